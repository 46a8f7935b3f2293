/*
 * Pair of button callbacks, one for cancelling, one for confirming.
 */
package com.prinevio.kjj.listener;

/**
 * 确定切换订阅专栏
 */
public interface TwoClickBottomListener {
    void onCancelClick();
    void onSureClick();
}
