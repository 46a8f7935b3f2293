/*
 * Touch-dispatch hook taking a MotionEvent and a flag, returning a boolean.
 */
package com.prinevio.kjj.listener;

import android.view.MotionEvent;

public interface DispatchTouchEventListener {
    boolean dispatchTouchEvent(MotionEvent event, boolean flag);
}
