/*
 * Binds fund-manager rows with a name, the workStateDate text in the position view, and either a
 * loaded avatar or a text placeholder. Tapping a row opens the person's detail by infoId. A
 * binding error is printed and skips the remaining steps for that row, including attaching the
 * click handler.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.ManagerFundBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class SearchFundBossRelationManagerListAdapter(var mContext: Context) :
    BaseQuickAdapter<ManagerFundBean, BaseViewHolder>(R.layout.item_search_fund_relation_people) {
    override fun convert(helper: BaseViewHolder, item: ManagerFundBean) {
        try {
            val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvPosition = helper.getView<TextView>(R.id.tv_position)
            val tvNoHead = helper.getView<TextView>(R.id.tv_nohead)
            val imgHead = helper.getView<CircleImageView>(R.id.img_head)
            tvName.text = item!!.name
            tvPosition.text = item!!.workStateDate
            // Visibility of the avatar and the placeholder is set in both branches, so a recycled
            // row always shows exactly one of them. The ic_no_head drawable is passed for both
            // drawable arguments of the loader.
            if (!TextUtils.isEmpty(item.headImg)) {
                imgHead.visibility = View.VISIBLE
                tvNoHead.visibility = View.GONE
                ImageUtils.setContent(context)
                    .loadRoundRoundImage(
                        item.headImg,
                        imgHead,
                        R.mipmap.ic_no_head,
                        R.mipmap.ic_no_head,
                        5
                    )
            } else {
                imgHead.visibility = View.GONE
                tvNoHead.visibility = View.VISIBLE
                // With an empty name, the placeholder keeps whatever TextViewUtil applied to this
                // holder in an earlier bind.
                if (!TextUtils.isEmpty(item.name)) {
                    TextViewUtil.setTextBackColor(tvNoHead, item.name)
                }
            }
            llRoot.setOnClickListener {
                    BehaviorRequest.requestPeopleDetail(mContext,item.infoId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
