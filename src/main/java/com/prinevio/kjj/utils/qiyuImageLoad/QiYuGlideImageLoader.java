package com.prinevio.kjj.utils.qiyuImageLoad;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * The image loader handed to the customer-service SDK at start-up.
 */
public class QiYuGlideImageLoader implements UnicornImageLoader {
    /** The SDK asks nothing of the loader here, so the context is not kept. */
    public QiYuGlideImageLoader(Context context) {
    }
}
