/*
 * Shows a popup with a vertical seek bar that sets a WebView's text zoom in three steps and saves
 * the choice under the newsdetails_webfontsize key. showFontSetPopup builds the popup, passes its
 * content view to initFontSetPopWindow, then shows it below the anchor view. The init step
 * restores the saved position and step icons and installs the listener that applies later changes.
 */
package com.prinevio.kjj.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.base.commonlibrary.widget.seekbar.OnRangeChangedListener
import com.base.commonlibrary.widget.seekbar.RangeSeekBar
import com.base.commonlibrary.widget.seekbar.VerticalRangeSeekBar
import com.prinevio.kjj.R

/**
 * All three steps for the font popup; the first two are marked as reached. Used when the thumb is
 * at or past the middle but below the top.
 */
private val minMiddleIds = ArrayList(listOf(R.drawable.font_set_reach, R.drawable.font_set_reach, R.drawable.font_set_reach_no))
/**
 * Only the first step is marked as reached; used when the thumb is below the middle.
 */
private val minIds = ArrayList(listOf(R.drawable.font_set_reach, R.drawable.font_set_reach_no, R.drawable.font_set_reach_no))
/**
 * All three steps are marked as reached. Used at the top.
 */
private val maxIds = ArrayList(listOf(R.drawable.font_set_reach, R.drawable.font_set_reach, R.drawable.font_set_reach))


/**
 * --------------------------------------字体大小设置----------------------------------
 */

//webview 字体设置
private fun initFontSetPopWindow(a: WebView, window: View) {
    val contentView = window
    val seekBar = contentView.findViewById<VerticalRangeSeekBar>(R.id.seekbar_fontset)

    // Maps the stored step "1", "2" or "3" to 0, 50 or 100. A missing value defaults to "2", which
    // gives 50. A non-numeric stored string makes valueOf throw.
    val percent = (Integer.valueOf(MMKVUtils.decodeString("newsdetails_webfontsize", "2")!!) - 1) * 50f
    seekBar.setStepsDrawable(if (percent == 100f) maxIds else minMiddleIds)

    seekBar.setProgress(percent, percent)

    seekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
        @RequiresApi(19)
        override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            // Zoom and the stored step change only when the thumb lands exactly on 0, 50 or 100,
            // giving 90, 100 or 110 percent. In-between values only swap the icons: at 73 the last
            // zoom stays and the middle icons show.
            if (leftValue >= 50f) {
                if (leftValue == 50f) {
                    a.settings.textZoom = 100
                    MMKVUtils.encode("newsdetails_webfontsize", "2")
                } else if (leftValue == 100f) {
                    a.settings.textZoom = 110
                    MMKVUtils.encode("newsdetails_webfontsize", "3")
                }
                view.setStepsDrawable(if (leftValue == 100f) maxIds else minMiddleIds)
            } else {
                view.setStepsDrawable(minIds)
                if (leftValue == 0f) {
                    a.settings.textZoom = 90
                    MMKVUtils.encode("newsdetails_webfontsize", "1")
                }
            }
        }

        override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        }

        override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        }
    })
}

fun showFontSetPopup(mContext: Context, mWebView: WebView, mView: View) {
    val mPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(R.layout.popup_fontset)
            .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.pop_animation_center)
            .setFocusable(true)
            .enableBackgroundDark(false)
            .setOutsideTouchable(true)
            .create()
    val contentView = mPopWindow.popupWindow.contentView
    // Wiring runs before showAsDropDown, so the popup opens with the saved position already set.
    initFontSetPopWindow(mWebView, contentView)
    mPopWindow.showAsDropDown(mView)
}
