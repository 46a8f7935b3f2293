package com.prinevio.kjj.listener;

/**
 * 滚动监听
 */
public interface ISmartScrollChangedListener {

    /**
     * 滚动到顶部回调
     */
    void onScrolledToTop();

    /**
     * 滚动到底部回调
     */
    void onScrolledToBottom();

}
