package com.base.commonlibrary.base

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px

/**
 * A full-size state page laid over a screen: loading, no data or no network. Each call switches
 * the page to that state.
 */
open class LoadingPage(context: Context) : FrameLayout(context) {
    private val progress = ProgressBar(context)
    private val image = ImageView(context)
    private val hint = TextView(context).apply {
        setTextColor(Color.parseColor("#999999"))
        textSize = 14f
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(Color.WHITE)
        isClickable = true
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val size = context.dp2px(120f)
        box.addView(progress)
        box.addView(image, LinearLayout.LayoutParams(size, size))
        box.addView(hint)
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    private fun show(loading: Boolean, text: CharSequence?, click: OnClickListener?) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        image.visibility = View.GONE
        hint.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        hint.text = text
        setOnClickListener(click)
        if (click == null) isClickable = true
    }

    /** The spinner; textRes, when not 0, is a string shown under it. */
    fun loading(textRes: Int) = show(true, if (textRes != 0) context.getText(textRes) else null, null)

    fun loadingNullData(hintText: String?) = show(false, hintText ?: "暂无数据", null)

    /** As above with an image from imgUrl above the hint; a tap on the page calls clickListener. */
    fun loadingNullData(hintText: String?, imgUrl: String?, clickListener: OnClickListener?) {
        show(false, hintText ?: "暂无数据", clickListener)
        if (!imgUrl.isNullOrEmpty()) {
            image.visibility = View.VISIBLE
            ImageUtils.setContent(context).loadImage(imgUrl, image, 0, 0)
        }
    }

    /** No network: a tap on the page calls clickListener, which should retry. */
    fun loadingNoWifi(clickListener: OnClickListener?) = show(false, "网络异常，点击重试", clickListener)
}
