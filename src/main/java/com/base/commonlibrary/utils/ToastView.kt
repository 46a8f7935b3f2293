/*
 * Custom toast body: a FrameLayout that inflates R.layout.toast_view into itself and passes text,
 * colour and size to the TextView with id toastText found there. Every constructor runs init, so
 * the setters work once construction ends, provided the layout contains that id.
 */
package com.base.commonlibrary.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.base.commonlibrary.R

class ToastView : FrameLayout {
    private var toastText: TextView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflating with a null root drops the layout_ attributes of the XML root, which gets
        // default FrameLayout parameters when added.
        addView(View.inflate(context, R.layout.toast_view, null))
        toastText = findViewById<TextView>(R.id.toastText)
    }

    fun setText(text: String) {
        toastText!!.setText(text)
    }

    fun setTextColor(color: Int) {
        toastText!!.setTextColor(color)
    }

    fun setTextSize(size: Int) {
        toastText!!.setTextSize(size.toFloat())
    }
}
