/*
 * Click callback for the first group's items, passing the clicked position.
 */
package com.prinevio.kjj.listener;

/**
 * desc : 前面一组数据的回调
 */
public interface MyItemListClickListener {
    void onItemClickClassify(int pos);
}
