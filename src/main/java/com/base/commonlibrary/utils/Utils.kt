package com.base.commonlibrary.utils

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.ArrayRes
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds the application and the list of live activities (oldest first, the one last resumed at
 * the end). init must run first, from Application.onCreate.
 */
object Utils {
    private lateinit var app: Application
    internal val activityList = ArrayList<Activity>()

    @JvmStatic
    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityList.remove(activity)
                activityList.add(activity)
            }

            override fun onActivityResumed(activity: Activity) = onActivityCreated(activity, null)
            override fun onActivityDestroyed(activity: Activity) {
                activityList.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    @JvmStatic
    fun getApp(): Application = app

    @JvmStatic
    fun getResources(): Resources = app.resources

    @JvmStatic
    fun getStringArray(@ArrayRes id: Int): Array<String> = app.resources.getStringArray(id)

    /**
     * Money in yuan as text with a unit and two decimals, no "元": 123456789 gives "1.23亿",
     * 56780 gives "5.68万", 999 gives "999.00". Text that is no number is returned unchanged.
     */
    private fun money(value: String?): String {
        val number = value?.trim()?.toBigDecimalOrNull() ?: return value ?: ""
        val abs = number.abs()
        return when {
            abs >= BigDecimal(100000000) -> number.divide(BigDecimal(100000000)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "亿"
            abs >= BigDecimal(10000) -> number.divide(BigDecimal(10000)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "万"
            else -> number.setScale(2, RoundingMode.HALF_UP).toPlainString()
        }
    }

    /** The amount in 万/亿 followed by "元", for example "1.23亿元". */
    @JvmStatic
    fun setMoneyStr(value: String?): String = money(value) + "元"

    /** Writes the amount in 万/亿 without "元" into the view. */
    @JvmStatic
    fun setMoneyNoYuan(textView: TextView, value: String?) {
        textView.text = money(value)
    }
}
