/*
 * Click callback for hotspot items, passing the clicked position.
 */
package com.prinevio.kjj.listener;

/**
 * desc : 热点回调
 */
public interface HMyItemListClickListener {
    void onItemClick(int pos);
}
