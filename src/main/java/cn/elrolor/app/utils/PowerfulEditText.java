package cn.elrolor.app.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.elrolor.app.utils.view.ClearEditText;

/**
 * The password field of the login and set-password screens: an input with the clear icon of
 * ClearEditText.
 */
public class PowerfulEditText extends ClearEditText {

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
