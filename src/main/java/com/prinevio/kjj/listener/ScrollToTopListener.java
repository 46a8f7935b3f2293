/*
 * No-argument callback; implementers react to scrolling reaching the top.
 */
package com.prinevio.kjj.listener;

/**
 * desc :  滑动到顶部回调
 */
public interface ScrollToTopListener {
    void scrolltoTop();
}
