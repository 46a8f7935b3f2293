/*
 * Binds a person's related companies into rows showing the company name and item.type, where
 * tapping a row requests that company's detail by name.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.PeopleStarRelationCompany
import com.prinevio.kjj.utils.BehaviorRequest

class StarRelationCompanyAdapter(var mContext: Context) : BaseQuickAdapter<PeopleStarRelationCompany, BaseViewHolder>(R.layout.search_item_boss_star_relationcompany, null) {

    override fun convert(helper: BaseViewHolder, item: PeopleStarRelationCompany) {
        var ll: LinearLayout = helper.getView(R.id.line_postion)
        var tv_content: TextView = helper.getView(2131364088)
        var tv_status: TextView = helper.getView(R.id.tv_persition)
        // The cast throws if the container's params are not LinearLayout.LayoutParams, and nothing
        // here catches it. The params object is changed in place.
        var lp = ll?.layoutParams as LinearLayout.LayoutParams
        // Only the first item gets a 10dp left margin. Every other row resets to zero because
        // recycled holders keep margins set for an earlier position.
        if (helper?.layoutPosition == 0) {
            lp.setMargins(dp2px(mContext, 10f), 0, 0, 0)
        }else{
            lp.setMargins(0, 0, 0, 0)
        }
        tv_content.setText(item.companyName)
        tv_status.setText(item.type)
        ll.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The company is looked up by name with an empty id, whereas the sentence adapter
                // passes an id and an empty name.
                BehaviorRequest.requestCompanyDetail(mContext, item?.companyName, "")
            }
        }
    }
}
