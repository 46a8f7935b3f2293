/*
 * Binds PeopleStarListBean entries as people rows: full name, job post, a company count and either
 * a head image or a coloured-initials fallback. Person fields come from the nested people object,
 * while the count comes from the outer bean. A row tap opens the person detail by infoId, or by
 * company name and full name when infoId is empty. Any exception during binding is caught and
 * printed.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.PeopleStarListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

/**
 * 公司 人物 列表
 */
class SearchBossCompanyListAdapter(var mContext: Context) :
    BaseQuickAdapter<PeopleStarListBean, BaseViewHolder>(R.layout.item_search_company_people) {

    override fun convert(helper: BaseViewHolder, bean: PeopleStarListBean) {
        try {
            val ll_search_item = helper.getView<LinearLayout>(R.id.ll_search_layout)
            val tv_boss_name = helper.getView<TextView>(R.id.tv_persion_name)
            val tv_boss_position = helper.getView<TextView>(R.id.tv_position)
            val tv_agency_mirro = helper.getView<TextView>(R.id.tv_agency_mirro)
            val tv_head_bg = helper.getView<TextView>(R.id.tv_head_bg)
            val iv_head = helper.getView<CircleImageView>(R.id.iv_head)


            val item = bean.people
            // companyNum is read from the outer bean and assigned as-is, while every other field
            // comes from bean.people.
            tv_agency_mirro.text = bean.companyNum
            tv_boss_name.text = item.fullName
            tv_boss_position.text = item.jobPost
            // The image and initials views are both toggled on every bind, so a recycled row never
            // keeps the previous person's state.
            if (!TextUtils.isEmpty(item.headImg)) {
                iv_head.visibility = View.VISIBLE
                tv_head_bg.visibility = View.GONE
                ImageUtils.setContent(context)
                    .loadRoundRoundImage(
                        item.headImg,
                        iv_head,
                        R.mipmap.ic_no_head,
                        R.mipmap.ic_no_head,
                        5
                    )
            } else {
                iv_head.visibility = View.GONE
                tv_head_bg.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.fullName)) {
                    TextViewUtil.setTextBackColor(
                        tv_head_bg,
                        item.fullName
                    )
                }
            }
            ll_search_item!!.setOnClickListener {

                // With an infoId the detail is requested by id; otherwise the lookup falls back to
                // companyName plus fullName.
                if (!TextUtils.isEmpty(item.infoId)) {
                    BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
                } else {
                    BehaviorRequest.requestPeopleDetail2(
                        mContext, item.companyName, item.fullName
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
