/*
 * Gesture callbacks for down, cancel and move, plus a horizontal distance.
 */
package com.prinevio.kjj.listener;

/**
 * desc : 同步滚动横向区域手指滑动回调
 */
public interface SyncHScrollViewGestureListener {
    void actionDown();
    void actionCANCEL();

    void actionMove();
    void action(int distanceX);


}
