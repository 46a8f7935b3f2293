/*
 * Binds fund-manager rows for this list from FundBestManagerListBean, showing the name, company,
 * tenure and the recent one-year income as a signed, colored value. Tenure text depends on whether
 * infoId marks a day count. The avatar is loaded with Glide when a head image exists, and
 * otherwise a name badge is shown. The whole bind is wrapped in one try block that only prints
 * exceptions.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.utils.dayToYear
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

/**
 * @Description: 基金经理列表
 */
class FundManagerSortSimuAdapter(context: Context) : BaseQuickAdapter<FundBestManagerListBean,
        BaseViewHolder>(R.layout.item_fund_sortsimu_fundmanager, null) {

    /**
     * Every view is assigned on each bind, so a recycled holder keeps nothing from its previous
     * item.
     */
    override fun convert(helper: BaseViewHolder, item: FundBestManagerListBean) {
        try {
            val ivUserPic: CircleImageView = helper.getView(R.id.ivUserPic)
            val tvNumberName: TextView = helper.getView(R.id.tv_numberName)
            val tvManageName: TextView = helper.getView(R.id.tv_manageName)
            val tvTimeCurrent: TextView = helper.getView(R.id.tv_time_current)
            val tvCompany: TextView = helper.getView(R.id.tv_company)
            val tvGailv: TextView = helper.getView(R.id.tv_gailv)
            tvManageName.text = item.name
            if(!TextUtils.isEmpty(item.workTotalDays)){
                // An infoId containing "baseFundManager" means workTotalDays is in days and goes
                // through dayToYear; otherwise the value is taken as years, e.g. "5" gives "5年".
                val isEs = item.infoId.contains("baseFundManager")
                if (isEs){
                    tvTimeCurrent.text = dayToYear(item.workTotalDays)
                }else{
                    tvTimeCurrent.text = "${item.workTotalDays}年"
                }
            }else{
                // An empty value shows "0年".
                tvTimeCurrent.text = "0年"
            }
            tvCompany.text = item.companyName
            //展示头像
            if (!TextUtils.isEmpty(item.headImg)) {
                // INVISIBLE rather than GONE keeps the avatar area's size fixed.
                ivUserPic.visibility = View.VISIBLE
                tvNumberName.visibility = View.INVISIBLE
                // Each double backslash is removed from the URL, and a failed load falls back to
                // the default head image.
                val replaceHead = item.headImg.replace("\\\\","")
                Glide.with(context).load(replaceHead).error(R.mipmap.ic_no_head).into(ivUserPic)
            } else {
                ivUserPic.visibility = View.INVISIBLE
                tvNumberName.visibility = View.VISIBLE
                TextViewUtil.setTextBackColor(tvNumberName, item.name)
            }
            //当前经理收益率大于0时字体为红色
            tvGailv.setTextColor(ContextCompat.getColor(context,R.color.green_00A200))
            // This list shows the one-year income: "8.2%" gives a red "+8.2%", "-1.5%" stays green
            // and unchanged, and empty gives a green "--".
            if (item.incomeRecentOneYear.isNotEmpty()) {
                if(item.incomeRecentOneYear.contains("-")){
                    tvGailv.text = item.incomeRecentOneYear
                }else{
                    tvGailv.text = "+"+item.incomeRecentOneYear
                    tvGailv.setTextColor(ContextCompat.getColor(context,R.color.red_FA2820))
                }
            }else{
                tvGailv.text = "--"
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
