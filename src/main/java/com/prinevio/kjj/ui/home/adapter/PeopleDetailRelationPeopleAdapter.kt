/*
 * Lays out related people as a row of cards, each showing a name, the relationship and an optional
 * position. Each card's margins depend on where it sits in the list: extra space before the first
 * card and after the last one. Tapping a card opens that person's detail page through
 * BehaviorRequest, using the Activity passed to the constructor.
 */
package com.prinevio.kjj.ui.home.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.ColleagueKinships
import com.prinevio.kjj.utils.BehaviorRequest

class PeopleDetailRelationPeopleAdapter(mContext: Activity) :
    BaseQuickAdapter<ColleagueKinships, BaseViewHolder>(R.layout.item_relation_people) {
    /**
     * Activity passed to BehaviorRequest.requestPeopleDetail when a card is tapped.
     */
    var mContext: Activity = mContext
    override fun convert(helper: BaseViewHolder, item: ColleagueKinships) {
        val itemLayout = helper.getView<LinearLayout>(R.id.ll_item_layout)
        val tv_relationll = helper.getView<LinearLayout>(R.id.ll_look_all)
        // These layout params are changed in place. Each branch below sets all four margins, so a
        // recycled view keeps no margin from an earlier position.
        val mLayoutParamsll = itemLayout.layoutParams as LinearLayout.LayoutParams

        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_relation = helper.getView<TextView>(R.id.tv_relation)
        val tv_position = helper.getView<TextView>(R.id.tv_position)

        val layoutPosition = helper!!.layoutPosition
        // Example with 3 items: position 0 gets a 10dp left margin, position 2 gets a 10dp right
        // margin, and position 1 gets a 5px right margin. With a single item, position 0 matches
        // the first branch, so the card gets only the left margin.
        if (layoutPosition == 0) {
            mLayoutParamsll.setMargins(context.dp2px(10f), 0, 0, 0)
        } else if (layoutPosition == data.size - 1) {
            mLayoutParamsll.setMargins(0, 0, context.dp2px(10f), 0)
        } else {
            mLayoutParamsll.setMargins(0, 0, 5, 0)
        }

        tv_name.text =item!!.name
        if (!TextUtils.isEmpty(item.position)) {
            tv_position.text = item.position
            tv_position.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, so the position slot still takes space and cards stay
            // the same height.
            tv_position.visibility = View.INVISIBLE

        }
        tv_relation.text = item.kinship
        // Opens the person detail by infoId, skipping fast double taps. An empty infoId shows a
        // toast instead.
        itemLayout.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                if (!TextUtils.isEmpty(item.infoId)) //跳转人物详情
                    BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
                else
                    ToastUtils.showShort("暂无详情")
            }
        }

    }
}
