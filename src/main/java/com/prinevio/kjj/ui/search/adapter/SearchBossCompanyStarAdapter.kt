/*
 * Binds PeopleStarListBean entries into a featured people block. Each row has name, position, a
 * head image or initials, a nested list of the person's roles and a monitor toggle. The toggle's
 * selected state comes from monitorType with type 2 for the row's esId. A tap goes through the
 * fast-click guard and needLoginJump before BehaviorRequest.monitorRequest runs. When that request
 * calls back, the icon state is read again through monitorType. A tap elsewhere on the row opens
 * the person detail by infoId.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.KJJMonitorCallBackListener
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.StarRelationCompanyAdapter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.search.bean.PeopleStarListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.BetterGesturesRecyclerView
import com.prinevio.kjj.views.CircleImageView

/**
 * 公司 人物 板块
 */
class SearchBossCompanyStarAdapter(var mContext: Context) :
    BaseQuickAdapter<PeopleStarListBean, BaseViewHolder>(R.layout.search_item_boss_star) {

    //根据是否关注
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        // The icon is selected only when the user is logged in and MainActivity.mEsIds holds this
        // esId. esId must be a decimal integer string, or toInt throws NumberFormatException. An
        // esId of "42" is selected only if 42 is in mEsIds.
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            //取消关注
            tv_attetion.isSelected = true
        } else {
            //加关注
            tv_attetion.isSelected = false
        }
    }

    override fun convert(helper: BaseViewHolder, bean: PeopleStarListBean) {
        try {
            val ll_search_item = helper.getView<LinearLayout>(R.id.ll_search_layout)
            val tv_persion_name = helper.getView<TextView>(R.id.tv_persion_name)
            val tv_persion_position = helper.getView<TextView>(R.id.tv_persition)
            val tv_head_bg = helper.getView<TextView>(R.id.tv_head_bg)
            val iv_monitor_attention = helper.getView<ImageView>(R.id.iv_monitor_attention)
            val iv_head = helper.getView<CircleImageView>(R.id.iv_head)
            val rv_company_search = helper.getView<BetterGesturesRecyclerView>(R.id.rv_company_search)

            val item = bean.people
            tv_persion_name.text = item.fullName
            tv_persion_position.text = item.jobPost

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

            //initAdapter
            val covernVos = bean.roleList
            // A new StarRelationCompanyAdapter is built on each bind; rows with no roles clear the
            // nested list.
            if (covernVos != null && covernVos.size > 0) {
                // A new StarRelationCompanyAdapter is built for each bind from bean.roleList. A
                // null or empty role list sets the adapter to null, which clears the nested list
                // left from a recycled row.
                val coverAdapter =
                    StarRelationCompanyAdapter(mContext)
                rv_company_search.adapter = coverAdapter
                coverAdapter.setList(covernVos)
            } else {
                rv_company_search.adapter = null
            }

            // This sets the monitor icon's state on bind. It uses the same type 2 that the click
            // handler sends to monitorRequest, so the displayed state and the request refer to one
            // kind of monitoring.
            monitorType(iv_monitor_attention, item.esId.toString(), 2)
            iv_monitor_attention!!.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The monitor request runs from the NeedLoginListener callback handed to
                    // needLoginJump, not directly from the click.
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(
                                mContext,
                                item.esId.toString(),
                                2,
                                object : KJJMonitorCallBackListener {
                                    // The returned status is only logged. The icon is then
                                    // refreshed through monitorType with the same esId and type,
                                    // so it shows whatever monitorType reports after the request.
                                    override fun callResultBack(status: Int) {
                                        LogUtil.d("监控结果  - $status")
                                        monitorType(iv_monitor_attention, item.esId.toString(), 2)
                                    }
                                }
                            )
                        }

                    })

                }

            }

            ll_search_item!!.setOnClickListener {
                // Unlike the monitor icon, this tap has no fast-double-click guard and no fallback
                // for an empty infoId.
                BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
