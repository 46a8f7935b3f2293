package com.prinevio.kjj.listener;

/**
 * desc : 判断scrollView 是否在 ListView中滑动
 */
public interface ScrollInListViewListener {
    /**
     * Touch down and up, plus whether scrolling happens inside the ListView.
     */
    void actionDown();
    void actionUp();
    void scrollIn(boolean isIn);

}
