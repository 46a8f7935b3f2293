/*
 * Renders one tool tag from a string map: the "label" text, a colour chosen from "jumpStatus", and
 * a tap that opens "jumpUrl" through jumpWebUrl. The chosen colour is used for the text, the
 * stroke and the shape's default colour, all on a white background.
 */
package com.prinevio.kjj.ui.home.adapter.DongTai

import android.content.Context
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.views.ShapeTextView

class DongTaiToolTagAdapter(var mContext: Context) :
    BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_text_tool_tag) {
    override fun convert(holder: BaseViewHolder, item: Map<String, String>) {
        val tv_tool_tag: ShapeTextView = holder.getView(R.id.tv_tool_tag)
        // With an empty or missing label, nothing on the view is set, including the click
        // listener.
        if (!TextUtils.isEmpty(item["label"])) {
            tv_tool_tag.text = item["label"]
            //文本颜色
            var textColor = ContextCompat.getColor(mContext, R.color.color_666666)
            // jumpStatus is parsed through Double, so "1" and "1.0" both give 1 and the blue
            // colour, while any other number keeps the grey. The key must hold a numeric string,
            // because a missing value becomes "null" and fails to parse.
            if (item["jumpStatus"].toString().toDouble().toInt() == 1) {
                textColor = ContextCompat.getColor(mContext, R.color.color_427BF7)//文本颜色
            }
            tv_tool_tag.setTextColor(textColor)
            tv_tool_tag.setShapeDefaultColorStroke(
                ContextCompat.getColor(mContext, R.color.white),//背景
                textColor,//边框
                textColor//默认颜色
            )
            // jumpStatus affects only the colour. A tap opens jumpUrl whenever that key is present
            // and does nothing when it is absent.
            tv_tool_tag.setOnClickListener {
                //点击的时候不需要判断状态，全都跳转
                item["jumpUrl"]?.let { it1 -> jumpWebUrl(mContext, it1, true) }
            }
        }
    }
}
