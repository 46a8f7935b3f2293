package com.base.commonlibrary.utils

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes

/**
 * One toast at a time: a new one cancels the one still showing. Toasts may be asked for from any
 * thread; they are shown on the main thread.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var toast: Toast? = null

    /** -1 in all three means the system's default position. */
    private var gravity = -1
    private var xOffset = -1
    private var yOffset = -1

    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    /** With args the text is a format string; without, it is shown as it is. */
    @JvmStatic
    fun showShort(text: CharSequence?, vararg args: Any?) = show(format(text, args), null, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(text: CharSequence?, vararg args: Any?) = show(format(text, args), null, Toast.LENGTH_LONG)

    /** Shows the given view as a short toast. */
    @JvmStatic
    fun showCustomShort(view: View) = show(null, view, Toast.LENGTH_SHORT)

    /** Inflates a layout to pass to showCustomShort. */
    @JvmStatic
    fun getView(@LayoutRes layoutId: Int): View = LayoutInflater.from(Utils.getApp()).inflate(layoutId, null)

    private fun format(text: CharSequence?, args: Array<out Any?>): CharSequence =
        if (text == null) "null" else if (args.isEmpty()) text else String.format(text.toString(), *args)

    private fun show(text: CharSequence?, view: View?, duration: Int) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(text, view, duration) }
            return
        }
        toast?.cancel()
        val t = if (view != null) {
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            Toast(Utils.getApp()).apply { this.view = view; this.duration = duration }
        } else {
            Toast.makeText(Utils.getApp(), text, duration)
        }
        if (gravity != -1 || xOffset != -1 || yOffset != -1) t.setGravity(gravity, xOffset, yOffset)
        toast = t
        t.show()
    }
}
