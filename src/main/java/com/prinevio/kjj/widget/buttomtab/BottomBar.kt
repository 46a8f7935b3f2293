package com.prinevio.kjj.widget.buttomtab

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * The main screen's bottom bar: one tab per item, an icon above its text, side by side in equal
 * widths. The selected tab shows the item's checked image and text colour, the others the unchecked
 * ones. An item without image URLs shows its default icon, a selector drawn by the selected state;
 * an unparsable or empty colour falls back to the default colours.
 */
class BottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val items = ArrayList<BottomTableBean>()
    private val icons = ArrayList<ImageView>()
    private val texts = ArrayList<TextView>()
    private var onTabClick: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** Rebuilds the tabs from the items; defaultIcons[i] is used where item i has no image URLs. */
    fun setTabs(tabs: List<BottomTableBean>, defaultIcons: IntArray) {
        removeAllViews()
        items.clear(); icons.clear(); texts.clear()
        val density = resources.displayMetrics.density
        tabs.forEachIndexed { i, bean ->
            val tab = LinearLayout(context)
            tab.orientation = VERTICAL
            tab.gravity = Gravity.CENTER
            val icon = ImageView(context)
            if (i < defaultIcons.size) icon.setImageResource(defaultIcons[i])
            tab.addView(icon, LayoutParams((24 * density).toInt(), (24 * density).toInt()))
            val text = TextView(context)
            text.text = bean.text
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            tab.addView(text)
            tab.setOnClickListener { onTabClick?.invoke(i) }
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            items.add(bean); icons.add(icon); texts.add(text)
        }
    }

    /** The listener gets the position of the tapped tab; selecting it is the listener's call. */
    fun setOnTabClickListener(listener: (Int) -> Unit) {
        onTabClick = listener
    }

    fun setCurrentItem(position: Int) {
        items.forEachIndexed { i, bean ->
            val checked = i == position
            icons[i].isSelected = checked
            val url = if (checked) bean.checkImg else bean.uncheckImg
            if (!TextUtils.isEmpty(url)) Glide.with(this).load(url).into(icons[i])
            texts[i].setTextColor(color(if (checked) bean.textCheckColor else bean.textUncheckColor,
                if (checked) DEFAULT_CHECK_COLOR else DEFAULT_UNCHECK_COLOR))
        }
    }

    private fun color(value: String, default: Int): Int =
        try { Color.parseColor(value) } catch (e: Exception) { default }

    companion object {
        private const val DEFAULT_CHECK_COLOR = 0xFF222222.toInt()
        private const val DEFAULT_UNCHECK_COLOR = 0xFF999999.toInt()
    }
}
