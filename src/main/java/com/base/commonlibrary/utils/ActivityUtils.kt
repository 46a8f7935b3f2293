package com.base.commonlibrary.utils

import android.app.Activity
import android.content.Intent

object ActivityUtils {

    /** Live activities, oldest first. */
    @JvmStatic
    fun getActivityList(): List<Activity> = ArrayList(Utils.activityList)

    /** The activity resumed last; callers use it at once, so there must be one alive. */
    @JvmStatic
    fun getTopActivity(): Activity = topOrNull() ?: throw IllegalStateException("no activity alive")

    private fun topOrNull() = Utils.activityList.lastOrNull { !it.isFinishing }

    /** Starts from the top activity, or from the application in a new task when there is none. */
    @JvmStatic
    fun startActivity(intent: Intent) {
        val top = topOrNull()
        if (top != null) {
            top.startActivity(intent)
        } else {
            Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
