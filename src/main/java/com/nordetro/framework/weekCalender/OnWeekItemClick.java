/*
 * Callback receiving the clicked week view and its BeWeekReck item.
 */
package com.nordetro.framework.weekCalender;

import android.view.View;

public interface OnWeekItemClick {
    public void onMyItemClick(View view, BeWeekReck msg);
}
