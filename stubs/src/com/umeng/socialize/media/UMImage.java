// Stand-in for UMeng U-Share (com.umeng.socialize, not served here): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/** Image to share; nothing is sent from here, so it only takes its settings. */
public class UMImage {

    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }
}
