package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served here): the pull-down header.
 */
public interface RefreshHeader extends RefreshInternal {
}
