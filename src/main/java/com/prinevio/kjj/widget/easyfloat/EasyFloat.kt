/*
 * Builds a float view for one activity and keeps it in a per-activity registry. The chained
 * setters collect side pattern, gravity, offsets, layout and callbacks. show() inflates the
 * layout, wraps it in a draggable magnet view for RESULT_HORIZONTAL, adds it to the decor view and
 * records the instance in the weak map, replacing any earlier float of that activity. The static
 * show and hide look the instance up and only toggle visibility, and a lifecycle callback
 * registered once drops an activity's entry when it is destroyed.
 */
package com.prinevio.kjj.widget.easyfloat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prinevio.kjj.views.FloatingMagnetView
import com.prinevio.kjj.widget.easyfloat.enums.SidePattern
import com.prinevio.kjj.widget.easyfloat.interfaces.OnFloatCallbacks
import com.prinevio.kjj.widget.easyfloat.interfaces.OnInvokeView
import java.util.WeakHashMap

/**
 * A float view over one activity: built by with(activity)...show(), it is added to the activity's
 * decor view, one per activity, and can then be shown and hidden again by the activity.
 */
class EasyFloat private constructor(private val activity: Activity) {
    private var sidePattern = SidePattern.DEFAULT
    private var gravity = Gravity.START or Gravity.TOP
    private var offsetX = 0
    private var offsetY = 0
    private var layoutId = 0
    private var invokeView: OnInvokeView? = null
    private var callbacks: OnFloatCallbacks? = null
    private var view: View? = null

    fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

    /** Places the float at gravity within the window, moved by the offsets in px. */
    fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) = apply {
        this.gravity = gravity
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    fun setLayout(layoutId: Int, invokeView: OnInvokeView?) = apply {
        this.layoutId = layoutId
        this.invokeView = invokeView
    }

    fun registerCallbacks(callbacks: OnFloatCallbacks) = apply { this.callbacks = callbacks }

    fun show() {
        val decor = activity.window.decorView as ViewGroup
        // Removing the previous float's view first keeps a single float per activity when show()
        // runs again.
        floats.remove(activity)?.view?.let { decor.removeView(it) }
        val content = LayoutInflater.from(activity).inflate(layoutId, decor, false)
        invokeView?.invoke(content)
        // A RESULT_HORIZONTAL float can be dragged and then slides to the nearer side.
        val float = if (sidePattern == SidePattern.RESULT_HORIZONTAL) {
            FloatingMagnetView(activity, null).apply { addView(content) }
        } else content
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
        // Offsets become left and top margins, so they move the float right and down from its
        // gravity position; with END or BOTTOM gravity the frame layout ignores them.
        params.setMargins(offsetX, offsetY, 0, 0)
        decor.addView(float, params)
        view = float
        floats[activity] = this
        // The lifecycle callback is static and shared, so it is registered on the application
        // once, at the first show.
        if (!cleanupRegistered) {
            activity.application.registerActivityLifecycleCallbacks(cleanup)
            cleanupRegistered = true
        }
        // createdResult reports success with no message, then show fires for the new float.
        callbacks?.createdResult(true, null, float)
        callbacks?.show(float)
    }

    private fun setShown(shown: Boolean) {
        // Before show() has added a view there is nothing to toggle and no callback fires.
        val float = view ?: return
        float.visibility = if (shown) View.VISIBLE else View.GONE
        if (shown) callbacks?.show(float) else callbacks?.hide(float)
    }

    companion object {
        /**
         * One EasyFloat per activity, keyed weakly; entries are removed in onActivityDestroyed.
         */
        private val floats = WeakHashMap<Activity, EasyFloat>()
        private var cleanupRegistered = false
        private val cleanup = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Only the map entry is dropped here; the float view stays in that activity's
                // decor view.
                floats.remove(activity)
            }
        }

        @JvmStatic
        fun with(activity: Activity) = EasyFloat(activity)

        @JvmStatic
        fun show(activity: Activity) {
            floats[activity]?.setShown(true)
        }

        /** Hides the float of the activity, or of every activity when none is given. */
        @JvmStatic
        @JvmOverloads
        fun hide(activity: Activity? = null) {
            // Without an activity the call hides every registered float, each firing its hide
            // callback.
            if (activity != null) floats[activity]?.setShown(false)
            else floats.values.forEach { it.setShown(false) }
        }
    }
}
