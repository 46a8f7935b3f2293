/*
 * No-argument callback invoked when a countdown finishes.
 */
package com.prinevio.kjj.listener;

/**
 * desc : 倒计时结束
 */
public interface CountdownListener {
    void countdownFinished();
}
