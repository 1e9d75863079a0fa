package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for TitleBar (com.hjq.bar, not served here): clicks on the bar's three parts.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
