package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served here): the load-more footer.
 */
public interface RefreshFooter extends RefreshInternal {

    /** Tells the footer whether all data is loaded; returns true when it shows that itself. */
    boolean setNoMoreData(boolean noMoreData);
}
