/*
 * Shows a list of plain strings, one per row, in the layout's tv_shareholderName view, and also
 * offers a parser for colour strings.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R

class TextMarkerAdapter(mContext: Context) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_marker_yidong) {

    var mContext = mContext
    override fun convert(helper: BaseViewHolder, item: String) {
        try {
            var tv_name_one = helper.getView<TextView>(R.id.tv_shareholderName)
            // A null or empty string skips setText, so the reused row keeps the text it showed
            // before.
            if (!TextUtils.isEmpty(item)) {
                tv_name_one.setText(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 转换类型的函数
     * 字符串类型自定义
     */
    fun strToHextColor(color: String?, defaultColor: String): Int {
        // Only a 7-character string starting with # is parsed; for example, "#FA2820" is used,
        // while "#F00", "FA2820" or null fall back to defaultColor. defaultColor must itself be a
        // format Color.parseColor accepts, or it throws IllegalArgumentException.
        if (TextUtils.isEmpty(color)) {
            return Color.parseColor(defaultColor)
        } else {
            if (!TextUtils.isEmpty(color) && color!!.length == 7 && color.startsWith("#")) {
                return Color.parseColor(color)
            } else {
                return Color.parseColor(defaultColor)
            }
        }
    }

}
