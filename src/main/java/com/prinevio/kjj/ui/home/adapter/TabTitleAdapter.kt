/*
 * Binds tab titles and marks one as selected by comparing each row's position with the stored
 * index.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.TypeChildrenBean

class TabTitleAdapter(var mContext: Context) : BaseQuickAdapter<TypeChildrenBean, BaseViewHolder>(R.layout.item_title_tab1, null) {
    /**
     * Stored as text and compared with the position string; "-1" matches no row, so no tab starts
     * selected.
     */
    var types = "-1"
    override fun convert(helper: BaseViewHolder, item: TypeChildrenBean) {
        var title: TextView = helper.getView(R.id.tv_title)

        title.setText(item.eventType)
        if (types == helper.layoutPosition.toString()) {
            title.setSelected(true)
        } else {
            title.setSelected(false)
        }
    }

    /**
     * Only records the index, and rows already bound keep their old state until the adapter
     * rebinds them. For example, setTypes(2) selects the third tab on the next bind.
     */
    fun setTypes(type: Int) {
        types = type.toString()
    }

}
