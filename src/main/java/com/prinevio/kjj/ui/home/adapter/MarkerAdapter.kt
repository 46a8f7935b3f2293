/*
 * Binds CompanyTypeBean items to the ShapeTextView in item_text_marker as tags. Each item's color
 * strings are turned into ints by strToHextColor, and isFill and backColor choose one of three
 * color sets. An exception thrown while binding is printed, and the row keeps whatever was set
 * before it.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.views.ShapeTextView

class MarkerAdapter(var mContext: Context) : BaseQuickAdapter<CompanyTypeBean, BaseViewHolder>(R.layout.item_text_marker) {
    override fun convert(helper: BaseViewHolder, item: CompanyTypeBean) {
        try {
            val shapeStrokechapeTvStroke: ShapeTextView = helper.getView<ShapeTextView>(R.id.shape_tv_stroke)
            // Items with an empty name are skipped entirely, so a recycled view keeps the text and
            // colors it showed for its previous item.
            if (!TextUtils.isEmpty(item.name)) {
                shapeStrokechapeTvStroke.setText(item.name)
                val strokeColor = strToHextColor(item.color, "#fc6062")
                // isFill == 1 with no backColor passes (stroke, white, stroke). isFill == 1 with a
                // backColor passes (back, stroke, back). Any other isFill value passes (white,
                // stroke, stroke).
                if (item.isFill == 1) {
                    if (item.backColor.isNullOrEmpty()) {
                        shapeStrokechapeTvStroke.setShapeDefaultColorStroke(
                            strokeColor, ContextCompat.getColor(
                                mContext,
                                R.color.white
                            ), strokeColor
                        )
                    } else {
                        val whiteColor = strToHextColor(item.backColor, "#ffffff")
                        shapeStrokechapeTvStroke.setShapeDefaultColorStroke(
                            whiteColor, strokeColor, whiteColor
                        )
                    }
                } else {
                    shapeStrokechapeTvStroke.setShapeDefaultColorStroke(
                        ContextCompat.getColor(mContext, R.color.white),
                        strokeColor,
                        strokeColor
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Only a 7-character string starting with "#", such as "#1a2b3c", is parsed. Null, empty or
     * other lengths, such as "#AARRGGBB", fall back to defaultColor. A 7-character string with
     * non-hex digits still makes Color.parseColor throw, and convert's catch absorbs it.
     */
    fun strToHextColor(color: String?, defaultColor: String): Int {
        return if (TextUtils.isEmpty(color)) {
            Color.parseColor(defaultColor)
        } else if (!TextUtils.isEmpty(color) && color!!.length == 7 && color.startsWith("#")) {
            Color.parseColor(color)
        } else {
            Color.parseColor(defaultColor)
        }
    }

}
