/*
 * Runs the callback's toNextPage only when UserConstans reports a logged-in user (a null callback
 * is skipped); otherwise it opens LoginActivity and drops the callback.
 */
package com.prinevio.kjj.utils;

import android.content.Context;
import android.content.Intent;

import com.base.commonlibrary.callback.LoginCallBack;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.LoginActivity;

public class AppLoginUtils {

    public static void needLogin(Context context, LoginCallBack back) {
        if (UserConstans.isLogin()) {
            if (back != null) back.toNextPage();
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
