/*
 * Reports a popup window's bottom edge with a text font view's bottom.
 */
package com.prinevio.kjj.listener;

/**
 * desc : popwindow高度位置
 */
public interface PopwindowPositionListener {
    void popPosition(int popwindowBottom, int txtFontViewBottom);

}
