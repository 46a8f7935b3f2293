package com.base.commonlibrary.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

object AppUtils {
    /** Channel reported when the manifest names none. */
    private const val DEFAULT_CHANNEL = "official"

    /** versionName of the installed package, "" when it has none. */
    @JvmStatic
    fun getAppVersionName(): String = try {
        Utils.getApp().run { packageManager.getPackageInfo(packageName, 0).versionName } ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAppVersionCode(): Int = try {
        Utils.getApp().run { packageManager.getPackageInfo(packageName, 0).versionCode }
    } catch (e: PackageManager.NameNotFoundException) {
        -1
    }

    /** The UMENG_CHANNEL meta-data of the application, or "official" when it is not set. */
    @JvmStatic
    fun getChannel(context: Context?): String {
        val ctx = context ?: Utils.getApp()
        return try {
            ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("UMENG_CHANNEL")?.toString() ?: DEFAULT_CHANNEL
        } catch (e: PackageManager.NameNotFoundException) {
            DEFAULT_CHANNEL
        }
    }

    /** Finishes every activity and ends the process. */
    @JvmStatic
    fun exitApp() {
        for (activity in Utils.activityList.reversed()) activity.finish()
        Process.killProcess(Process.myPid())
    }

    /**
     * Nothing registers app-status listeners with this class (AppFrontBackHelper does that work),
     * so there is nothing to remove; the call is kept for the screens that make it on destroy.
     */
    @JvmStatic
    fun unregisterAppStatusChangedListener(listener: Any) {
    }
}
