package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

/** Stand-in for PinnedSectionItemDecoration 1.3.x (not served here): only the members this app calls. */
public interface OnHeaderClickListener {
    void onHeaderClick(View view, int id, int position);

    void onHeaderLongClick(View view, int id, int position);
}
