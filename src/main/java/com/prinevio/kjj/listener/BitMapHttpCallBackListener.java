/*
 * Callback receiving a finished Bitmap, or the Exception on failure.
 */
package com.prinevio.kjj.listener;

import android.graphics.Bitmap;

/**
 * desc : 二进制回调
 */
public interface BitMapHttpCallBackListener {
    void onFinish(Bitmap bitmap);

    void onError(Exception e);

}
