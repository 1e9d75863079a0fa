package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served here): what the layout calls on its header and
 * footer.
 */
public interface RefreshInternal {

    /** The view the layout shows above (header) or below (footer) its content. */
    View getView();

    /** The refresh or load ended; returns how many ms the layout keeps it open before closing. */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
