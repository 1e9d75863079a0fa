/*
 * Starts activities from a context, an activity or a fragment, optionally with extras, launch
 * flags or a request code. These are instance methods, so callers need a JumpUtil object.
 */
package com.nordetro.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class JumpUtil {

    public void startBaseActivity(Context context, Class to) {
        startBaseActivity(context, to, null, 0);
    }

    public void startBaseActivity(Context context, Class to, Bundle bundle, int flags) {
        Intent intent = new Intent(context, to);
        // Zero keeps the intent's default flags; any other value replaces all flags rather than
        // adding to them.
        if (flags != 0)
            intent.setFlags(flags);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public void startBaseActivityForResult(Activity mActivity, Class to, Bundle bundle,
                                           int requestCode) {
        // The intent is built from the application context, but launching through the activity
        // sends the result to that activity's onActivityResult.
        Intent intent = new Intent(mActivity.getApplicationContext(), to);
        if (bundle != null)
            intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, requestCode);
    }

    public void fragmentStartBaseActivityForResult(Activity mActivity, Class to, Fragment mFragment, Bundle bundle, int requestCode) {
        // A null fragment starts nothing and reports nothing; mActivity is used only to supply the
        // context for the intent.
        if (mFragment == null) return;
        Intent intent = new Intent(mActivity.getApplicationContext(), to);
        if (bundle != null)
            intent.putExtras(bundle);
        mFragment.startActivityForResult(intent, requestCode);
    }
}
