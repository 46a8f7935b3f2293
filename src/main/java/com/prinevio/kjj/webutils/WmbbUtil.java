/*
 * Detects wmbb links, null-safe and in any letter case, and opens them in whichever installed app
 * handles that scheme.
 */
package com.prinevio.kjj.webutils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.base.commonlibrary.utils.ToastUtils;

/**
 * Links with the "wmbb:" scheme belong to another app and are handed to it.
 */
public class WmbbUtil {

    public static boolean isWmbbScheme(String url) {
        return url != null && url.toLowerCase().startsWith("wmbb:");
    }

    public static void openWmbbScheme(Context context, String url) {
        try {
            // NEW_TASK lets a non-activity context start the view; with no handler installed, the
            // ActivityNotFoundException becomes a short toast instead of a crash.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未安装相关应用");
        }
    }
}
