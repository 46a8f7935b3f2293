package com.base.commonlibrary.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.base.commonlibrary.R

/**
 * Drives the shared title bar inside [view]: iv_back (finishes the activity), tv_title and
 * tv_righttitle. A screen without a title bar leaves every call without effect.
 */
class TitleUtil(private val activity: Activity, view: View) {
    private val back: View? = view.findViewById(R.id.iv_back)
    private val title: TextView? = view.findViewById(R.id.tv_title)
    private val rightTitle: TextView? = view.findViewById(R.id.tv_righttitle)

    init {
        back?.setOnClickListener { activity.finish() }
    }

    fun setTitle(showBack: Boolean, text: String?) {
        back?.visibility = if (showBack) View.VISIBLE else View.GONE
        title?.text = text
    }

    fun setRightTitle(text: String?, listener: View.OnClickListener?) {
        rightTitle?.visibility = View.VISIBLE
        rightTitle?.text = text
        rightTitle?.setOnClickListener(listener)
    }
}
