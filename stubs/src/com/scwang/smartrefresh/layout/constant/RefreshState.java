package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout 1.1.x (not served here): only the members this app calls. */
public enum RefreshState {
    None, Refreshing, Loading
}
