// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served here): only the members this app calls.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

/** Customer service is a service not reached from here: no chat opens and no user is signed in. */
public final class Unicorn {
    private Unicorn() {
    }

    public static void config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
    }

    public static void updateOptions(YSFOptions options) {
    }

    /** Returns false: the chat screen is not there. */
    public static boolean openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, "客服暂不可用", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Returns false: no user is signed in to the service. */
    public static boolean setUserInfo(YSFUserInfo userInfo) {
        return false;
    }
}
