/*
 * Binds ManagerListBean rows for people. Each row shows the name, a work line, a tenure badge, the
 * best return colored by sign, the fund count, max retracement as a percentage, fund scale in 亿,
 * and either an avatar or a text badge. The row layout depends on type, which setType changes:
 * type 1 shows the company name and hides the tenure badge, and any other value shows workCycle
 * plus a current/former badge. The focus icon is passed to monitorType when the row is bound.
 * Tapping it goes through needLoginJump, then BehaviorRequest.monitorRequest with kind 2, and when
 * the result returns it calls monitorType again to refresh the icon.
 */
package com.prinevio.kjj.ui.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.listener.KJJMonitorCallBackListener
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.search.bean.ManagerListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.CircleImageView
import java.text.NumberFormat

/**
 * 关联人员()
 */
class SearchFundRelationManagerAdapter(mContext: Context) :
    BaseQuickAdapter<ManagerListBean, BaseViewHolder>(R.layout.search_item_fund_relation_boss) {
    var mContext: Context = mContext
    /**
     * Defaults to 0, so until setType(1) is called rows take the workCycle and tenure-badge
     * branch.
     */
    private var type = 0

    /**
     * Nothing here redraws the list, so rows already on screen keep their old layout until they
     * are bound again.
     */
    fun setType(types: Int) {
        this.type = types
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseViewHolder,
        bean: ManagerListBean
    ) {
        try {
            var llBoss: LinearLayout? = helper.getView(R.id.ll_company)
            var etBossName: TextView? = helper.getView(R.id.et_boss_name)
            var tvTenure: TextView? = helper.getView(R.id.tvBondTag)
            var tvWork: TextView? = helper.getView(R.id.tv_work)
            var mIvAddFocus: ImageView? = helper.getView(R.id.iv_add_Focus)
            var tvProfitRate: TextView? = helper.getView(R.id.tvRatio)
            var et_sizeyi: TextView? = helper.getView(R.id.et_sizeyi)
            var et_fundNumZhi: TextView? = helper.getView(R.id.et_fundNumZhi)
            var et_maxRetracement: TextView? = helper.getView(R.id.et_maxRetracement)
            var tv_logo: TextView? = helper.getView(R.id.tv_company_logo)
            var iv_logo: ImageView? = helper.getView<CircleImageView>(R.id.iv_logo)
            val manager = bean.manger
            etBossName?.setText(manager.fullName)
            if (type == 1){
                tvWork?.setText(bean.companyName)
                tvTenure?.visibility = View.GONE
            }else{
                tvWork?.setText(manager.workCycle)
                tvTenure?.visibility = View.VISIBLE
                // Only isTakeOffice == 1 gives "现任" with the blue background. Every other value
                // gives "历任" with the gray one, and each branch sets its own background so
                // recycled rows do not keep the other's.
                if (manager.isTakeOffice==1){
                    tvTenure?.text="现任"
                    tvTenure?.setBackgroundResource(R.drawable.shape_bg1_378ee1_3)
                }else{
                    tvTenure?.text="历任"
                    tvTenure?.setBackgroundResource(R.drawable.shape_bg_999_3)
                }
            }
            tvProfitRate?.setText(manager.nowBestRepay)
            // A "-" anywhere in nowBestRepay makes it green, for example "-5.20%". Anything else,
            // including an empty string, is red.
            if (manager.nowBestRepay.contains("-")){
                tvProfitRate?.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
            }else{
                tvProfitRate?.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
            }

            et_fundNumZhi?.setText("${manager.fundNum}只")
            // A percent formatter multiplies by 100 and follows the device's default locale, so
            // maxRetracement is read as a fraction: 0.1234 shows as "12.34%". A value that is not
            // a Number makes format throw, and the catch at the end absorbs it.
            val percentInstance = NumberFormat.getPercentInstance()
            percentInstance.maximumFractionDigits = 2 //百分比小数点后的位数
            et_maxRetracement?.setText("${percentInstance.format(manager.maxRetracement)}")//最大回撤率
            et_sizeyi?.setText("${manager.nowFundScale}亿")
            if (!TextUtils.isEmpty(manager.headImg)){
                iv_logo?.visibility = View.VISIBLE
                tv_logo?.visibility = View.GONE
                // The head image is loaded with ic_no_head as both placeholder and error image,
                // and 5 as the rounding argument.
                ImageUtils.setContent(context).loadRoundRoundImage(manager.headImg,iv_logo,R.mipmap.ic_no_head,R.mipmap.ic_no_head,5)
            }else{
                iv_logo?.visibility = View.GONE
                tv_logo?.visibility = View.VISIBLE
                // With no head image, the text badge gets the full name. When the name is also
                // empty, the badge text is left untouched.
                if (!TextUtils.isEmpty(manager.fullName)){
                    TextViewUtil.setTextBackColor(tv_logo, manager.fullName)
                }
            }
            //监控
            monitorType(mIvAddFocus!!,manager.esId.toString(),2)
            mIvAddFocus?.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext,object : NeedLoginListener{
                        override fun callBack() {
                            // Runs only after needLoginJump invokes callBack. The esId is sent as
                            // a string with kind 2, and kind 3 is used for funds.
                            BehaviorRequest.monitorRequest(mContext,manager.esId.toString(),2
                                ,object : KJJMonitorCallBackListener {
                                    override fun callResultBack(status: Int) {
                                        LogUtil.d("监控结果  - $status")
                                        // The result callback re-runs monitorType on the same
                                        // icon, so the selected state follows the request's
                                        // outcome, whose status is only logged.
                                        monitorType(mIvAddFocus,manager.esId.toString(),2)
                                    }
                                })
                        }

                    })
                }
            }

            // Opens the person detail using the row bean's infoId, not a field of manager. This
            // listener has no double-click guard.
            llBoss?.setOnClickListener {
                BehaviorRequest.requestPeopleDetail(mContext,bean.infoId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
