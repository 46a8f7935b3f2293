/*
 * Reports a finger position as top and bottom integer coordinates.
 */
package com.prinevio.kjj.listener;

/**
 * desc : 手指滑动到顶点位置
 */
public interface FingerPositionListener {
    void fingerPosition(int top, int bottom);

}
