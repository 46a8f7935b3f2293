package com.base.commonlibrary.utils.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.util.WeakHashMap

object StatusBarUtil {

    private val baseTopMargins = WeakHashMap<View, Int>()

    /** A solid status bar of the given colour, with the content laid out below it. */
    @JvmStatic
    fun setColorNoTranslucent(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * Lets the content (an image) run under the status bar, which is tinted black with the given
     * alpha (0 to 255). needOffsetView, when given, is pushed down by the status bar height.
     */
    @JvmStatic
    fun setTranslucentForImageViewInFragment(activity: Activity, statusBarAlpha: Int, needOffsetView: View?) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.argb(statusBarAlpha, 0, 0, 0)
        val params = needOffsetView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val res = activity.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val baseTopMargin = baseTopMargins.getOrPut(needOffsetView) { params.topMargin }
        params.topMargin = baseTopMargin + if (id > 0) res.getDimensionPixelSize(id) else 0
        needOffsetView.layoutParams = params
    }
}
