/*
 * Binds one search-result row for a fund manager. It shows the name, work cycle, current best
 * return coloured by sign, fund count, maximum retracement as a percentage and fund scale in 亿. It
 * also shows a 现任/历任 tag, a head image or name badge, and an attention icon. The types value set
 * through setType hides the tag when it is 1. Taps on the attention icon go to the host's
 * child-click listener, while a tap elsewhere on the row opens the person's detail by infoId. The
 * whole bind runs in one try block, so an exception is printed and later views keep what the
 * reused holder had.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.views.CircleImageView
import java.text.NumberFormat

/**
 * @Description 基金经理
 */
class FundManagerListRecycleAdapter(var mContext: Context) : BaseQuickAdapter<ManagerBean, BaseViewHolder>(
        R.layout.search_item_fund_relation_boss
) {

    var types: Int = 0

    /**
     * Selects the icon only when a user is logged in and MainActivity.mEsIds holds esId parsed as
     * an Int.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        tv_attetion.isSelected = UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())
    }

    init {
        // Registering tv_add_attetion means its taps are reported through the adapter's
        // child-click listener instead of the row click set in convert.
        addChildClickViewIds(R.id.tv_add_attetion)
    }

    override fun convert(helper: BaseViewHolder, item: ManagerBean) {
        try {
            val layoutAll = helper.getView<LinearLayout>(R.id.layout_all)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvTag = helper.getView<TextView>(R.id.tv_tag)
            val tvWorkCycle = helper.getView<TextView>(R.id.tv_workCycle)
            val ivAttention = helper.getView<ImageView>(R.id.tv_add_attetion)
            val tvBestRepay = helper.getView<TextView>(R.id.tv_bestRepay)
            val tvScale = helper.getView<TextView>(R.id.tv_scale)
            val tvFundNum = helper.getView<TextView>(R.id.tv_fundNum)
            val tvMaxRetracement = helper.getView<TextView>(R.id.tv_maxRetracement)
            val tvNameBg = helper.getView<TextView>(R.id.tv_name_bg)
            val ivHead = helper.getView<CircleImageView>(R.id.iv_head)

            tvName.text = item.fullName
            tvWorkCycle.text = item.workCycle
            tvBestRepay.text = item.nowBestRepay
            // A "-" anywhere picks green, and every other value, including an empty one, picks
            // red. For example, "-4.5%" is green and "8.0%" is red.
            if (item.nowBestRepay.contains("-")) {
                tvBestRepay.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
            } else {
                tvBestRepay.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
            }
            tvFundNum.text = item.fundNum.toString()
            // The percent format multiplies by 100 and keeps at most two decimals. A
            // maxRetracement of 0.0525 shows as "5.25%" and 0.1 shows as "10%".
            val de = NumberFormat.getPercentInstance()
            de.maximumFractionDigits = 2
            tvMaxRetracement.text = de.format(item.maxRetracement)
            tvScale.text = item.nowFundScale.toString() + "亿"
            if (types == 1) {
                tvTag.visibility = View.GONE
            } else {
                tvTag.visibility = View.VISIBLE
            }
            // The tag text and background are set whatever types is. isTakeOffice 1 gives 现任 with
            // shape_bg1_378ee1_3, and any other value gives 历任 with shape_bg_999_3.
            if (item.isTakeOffice == 1) {
                tvTag.text = "现任"
                tvTag.setBackgroundResource(R.drawable.shape_bg1_378ee1_3)
            } else {
                tvTag.text = "历任"
                tvTag.setBackgroundResource(R.drawable.shape_bg_999_3)
            }
            if (!TextUtils.isEmpty(item.headImg)) {
                ivHead.visibility = View.VISIBLE
                tvNameBg.visibility = View.GONE
                ImageUtils.setContent(context).loadRoundRoundImage(item.headImg, ivHead, R.mipmap.ic_no_head, R.mipmap.ic_no_head, 5)
            } else {
                ivHead.visibility = View.GONE
                tvNameBg.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.fullName)) {
                    TextViewUtil.setTextBackColor(tvNameBg, item.fullName)
                }
            }
            monitorType(ivAttention, item.esId.toString(), 2)
            layoutAll.setOnClickListener {
                BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets types. Rows bound before the change keep their tag visibility until they are bound
     * again.
     */
    fun setType(type: Int) {
        this.types = type
    }


}
