/*
 * Inflates a plate row layout into this view and fills it from a map. setItemData writes the name,
 * appends a percent sign to the zdf value, and colors the background by the sign of zdf.
 */
package com.prinevio.kjj.ui.main.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.prinevio.kjj.R

class HomePageHotPlateItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var tv_plate_name: TextView? = null
    var tv_plate_zdf: TextView? = null
    var ll_content_bg: LinearLayout? = null

    init {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children it just added.
        val view = LayoutInflater.from(context).inflate(
            R.layout.homepage_hotplate_item_view, this, true
        )
        tv_plate_name = view.findViewById(R.id.tv_plate_name)
        tv_plate_zdf = view.findViewById(R.id.tv_plate_zdf)
        ll_content_bg = view.findViewById(R.id.ll_contentview_bg)
    }

    fun setItemData(map: Map<String, Any>) {
        tv_plate_name?.setText("${map["themeName"]}")
        tv_plate_zdf?.setText("${map["zdf"]}%")
        val zdf = map["zdf"].toString().toDouble()
        if (zdf == 0.0) {
            ll_content_bg?.background = ContextCompat.getDrawable(context, R.color.color_999999)
        } else if (zdf > 0.0) {
            ll_content_bg?.background = ContextCompat.getDrawable(context, R.color.color_F34C3E)
        } else {
            ll_content_bg?.background = ContextCompat.getDrawable(context, R.color.color_20955C)
        }
    }
}
