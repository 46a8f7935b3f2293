package com.prinevio.kjj.listener;

/**
 * desc : pdf layout高度回调
 */
public interface HeightListener {
    /**
     * Reports the height of the pdf layout.
     */
    void height(int height);


}
