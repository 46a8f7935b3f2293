package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.1.x (not served here): only the members this app calls.
 * The view shown above the content while refreshing; a View implementing this is its own view.
 */
public interface RefreshHeader {
    default View getView() {
        return this instanceof View ? (View) this : null;
    }
}
