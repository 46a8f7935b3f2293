/*
 * Binds each string of the list into the content_txt view of an item_text_marker_yidong1 row. It
 * also has a helper that turns a "#RRGGBB" string into a color int and falls back to a default.
 * The helper is not called from convert.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R

class TextMarkerAdapter1(mContext: Context) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_marker_yidong1) {
    var mContext = mContext

    /**
     * The view is looked up on every bind, and an exception from the lookup or the cast is only
     * printed.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        try {
            var content_txt = helper.getView(R.id.content_txt) as TextView
            // An empty item leaves content_txt showing the text it already had.
            if (!TextUtils.isEmpty(item)) {
                content_txt.text = item
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /***
     * 使用Color.parseColor解析颜色值。
     * 颜色值为空或不是以#开头的7位字符串时，返回默认颜色。
     */
    fun strToHextColor(color: String?, defaultColor: String): Int {

        return if (TextUtils.isEmpty(color)) {
            Color.parseColor(defaultColor)
        } else {
            // Example: an eight-digit "#AARRGGBB" value has length 9, so it fails the length test
            // and defaultColor is parsed instead.
            if (!TextUtils.isEmpty(color) && (color?.length ?: 0) == 7 && color?.startsWith("#") == true) {
                Color.parseColor(color)
            } else {
                Color.parseColor(defaultColor)
            }
        }
    }

}
