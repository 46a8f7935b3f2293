package com.androidx.pagemenulayoutandroidx;

import android.content.Context;

/** Stand-in for PageMenuLayout, androidx build (not served here): only the members this app calls. */
public class ScreenUtil {
    private static int sScreenHeight;

    /** Keeps the screen height of the given context's display. */
    public static void init(Context context) {
        sScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }
}
