package cn.elrolor.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.elrolor.app.utils.WeChatManager;

/**
 * The WeChat SDK delivers its replies to this activity; they go on to WeChatManager, which tells
 * the login callback.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatManager.handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WeChatManager.handleIntent(intent);
        finish();
    }
}
