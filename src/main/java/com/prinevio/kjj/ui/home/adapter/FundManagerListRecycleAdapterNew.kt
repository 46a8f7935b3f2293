/*
 * Binds one fund-manager row per ManagerBean, filling in the name, tenure, return, fund count,
 * maximum drawdown, scale, a tenure badge, an avatar or name badge, and the follow and monitor
 * icons. The types value is stored through setType and read on every bind, so it decides the badge
 * for all rows together. Follow state comes from the login state and MainActivity.mEsIds at bind
 * time. Taps on the two icons go to the adapter's child-click listener, and a tap on the row body
 * opens the person detail.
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
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

import java.text.NumberFormat

/**
 * @Description: 基金经理列表
 */
class FundManagerListRecycleAdapterNew(mContext: Context) : BaseQuickAdapter<ManagerBean,
        BaseViewHolder>(R.layout.search_item_fund_relation_boss_new, data = null) {

    //1现任，其他历任
    var types = 0
    /**
     * Colors and the detail request use this constructor context, while image loading uses the
     * library's own context property.
     */
    var mContext = mContext

    init {
        // Registering these ids sends taps on the follow and monitor icons to whatever
        // item-child-click listener the owner sets on this adapter, so neither icon has a handler
        // here.
        addChildClickViewIds(R.id.tv_attention)
        addChildClickViewIds(R.id.iv_monitor)
    }

    //根据登录状态和已订阅列表设置关注状态
    private fun attentionType(attetionView: ImageView, esId: String) {
        // A logged-out user always gets the unselected state, whatever the set holds; when logged
        // in, the row is selected only if its numeric id is in the set.
        if (UserConstans.isLogin()) {
            //已登陆
            attetionView.isSelected = MainActivity.mEsIds.contains(esId.toInt())
        } else {
            //未登陆
            attetionView.isSelected = false
        }
    }

    /**
     * Every view is set on each bind because holders are recycled. Any exception is printed and
     * skips the remaining binding steps for that row, including the follow and monitor icons and
     * the row click.
     */
    override fun convert(helper: BaseViewHolder, item: ManagerBean) {
        try {
            val llMain: LinearLayout = helper.getView(R.id.ll_main)
            val tvManageName: TextView = helper.getView(R.id.tv_manageName)
            val tvCurrent: TextView = helper.getView(R.id.tv_current)
            val tvTimeCurrent: TextView = helper.getView(R.id.tv_time_current)
            val tvAttention: ImageView = helper.getView(R.id.tv_attention)
            val ivMonitor: ImageView = helper.getView(R.id.iv_monitor)
            val tvGailv: TextView = helper.getView(R.id.tv_gailv)
            val tvCurrentAccount: TextView = helper.getView(R.id.tv_currentAccount)
            val tvCurrentRiseEnd: TextView = helper.getView(R.id.tv_current_rise_end)
            val tvCurrentlMaxress: TextView = helper.getView(R.id.tv_current_maxress)
            val tvNumberText: TextView = helper.getView(R.id.tv_number_text)
            val ivUserPic: CircleImageView = helper.getView(R.id.ivUserPic)

            tvManageName.text = item.fullName
            tvTimeCurrent.text = item.workCycle
            tvGailv.text = item.nowBestRepay
            //当前经理收益率大于0时字体为红色
            if(item.nowBestRepay.contains("-")){
                tvGailv.setTextColor(ContextCompat.getColor(mContext,R.color.green_00A200))
            }else{
                tvGailv.setTextColor(ContextCompat.getColor(mContext,R.color.red_FA2820))
            }

            tvCurrentRiseEnd.text = item.fundNum.toString()
            // The percent formatter multiplies by 100 and allows at most two fraction digits, so
            // in a default English locale 0.123456 becomes "12.35%" and 0.05 becomes "5%";
            // maxRetracement is therefore expected as a fraction.
            val percentFormat = NumberFormat.getPercentInstance()
            percentFormat.maximumFractionDigits = 2
            var percentageStr = percentFormat.format(item.maxRetracement)
            tvCurrentlMaxress.text = percentageStr
            // The scale is shown as received with the unit appended, e.g. 12.5 gives "12.5亿".
            tvCurrentAccount.text = "${item.nowFundScale}亿"
            if (types == 1) {
                tvCurrent.visibility = View.GONE
            } else {
                tvCurrent.visibility = View.VISIBLE
            }
            tvCurrent.visibility = View.VISIBLE
            // Only 1 gives the current badge and its blue background; 0 or any other value gives
            // the former badge in grey.
            if (types == 1) {
                tvCurrent.text = "现任"
                tvCurrent.setBackgroundResource(R.drawable.shape_bg1_378ee1_3)
            } else {
                tvCurrent.text = "历任"
                tvCurrent.setBackgroundResource(R.drawable.shape_bg_999_3)
            }

            //展示头像
            if (!TextUtils.isEmpty(item.headImg)) {
                ivUserPic.visibility = View.VISIBLE
                tvNumberText.visibility = View.GONE
                ImageUtils.setContent(context).loadRoundRoundImage(
                    item.headImg,
                    ivUserPic,
                    R.mipmap.ic_no_head,
                    R.mipmap.ic_no_head,
                    5
                )
            } else {
                ivUserPic.visibility = View.GONE
                tvNumberText.visibility = View.VISIBLE
                // The name badge is filled only when a name exists.
                if (!TextUtils.isEmpty(item.fullName)) {
                    TextViewUtil.setTextBackColor(tvNumberText, item.fullName)
                }
            }

            // The id is passed to both helpers as a string. attentionType converts it back to an
            // Int and throws for a non-numeric id.
            attentionType(tvAttention, item.esId.toString())
            monitorType(ivMonitor, item.esId.toString(), 2)
            // The listener is replaced on each bind so that it captures this item's infoId, not
            // one from an earlier row.
            llMain.setOnClickListener {
                BehaviorRequest.requestPeopleDetail(mContext,item.infoId)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Only the field is stored; rows already on screen keep their badge until they are rebound,
     * for example after notifyDataSetChanged.
     */
    fun setType(type: Int) {
        this.types = type
    }
}
