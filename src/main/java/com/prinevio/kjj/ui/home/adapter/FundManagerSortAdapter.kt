/*
 * Binds ranked fund-manager rows from FundBestManagerListBean, showing the name, company, tenure,
 * maximum drawdown and a signed, colored return. Tenure is formatted one of two ways depending on
 * the infoId text. The avatar comes from Glide when a head image URL exists, and otherwise a name
 * badge built from the name is shown. Each bind runs inside one try block, and any exception is
 * only printed.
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
class FundManagerSortAdapter(context: Context) : BaseQuickAdapter<FundBestManagerListBean,
        BaseViewHolder>(R.layout.item_fund_sortfundmanager, null) {

    /**
     * Values are written fresh on each bind because holders are recycled between items.
     */
    override fun convert(helper: BaseViewHolder, item: FundBestManagerListBean) {
        try {
        val ivUserPic: CircleImageView = helper.getView(R.id.ivUserPic)
        val tvNumberName: TextView = helper.getView(R.id.tv_numberName)
        val tvManageName: TextView = helper.getView(R.id.tv_manageName)
        val tvTimeCurrent: TextView = helper.getView(R.id.tv_time_current)
        val tvCompany: TextView = helper.getView(R.id.tv_company)
        val tvGailv: TextView = helper.getView(R.id.tv_gailv)
        val tvCurrentraded: TextView = helper.getView(R.id.tv_currentraded)

        tvManageName.text = item.name
        if(!TextUtils.isEmpty(item.workTotalDays)){
            // An infoId containing "baseFundManager" marks workTotalDays as a day count converted
            // by dayToYear; otherwise the value is already in years and gets the unit appended,
            // e.g. "3" gives "3年".
            val isEs = item.infoId.contains("baseFundManager")
            if (isEs){
                tvTimeCurrent.text = dayToYear(item.workTotalDays)
            }else{
            tvTimeCurrent.text = "${item.workTotalDays}年"
            }
        }
        tvCompany.text = item.companyName
        //展示头像
        if (!TextUtils.isEmpty(item.headImg)) {
            ivUserPic.visibility = View.VISIBLE
            tvNumberName.visibility = View.INVISIBLE
            // The Kotlin literal is two backslash characters, so every double backslash is removed
            // from the URL before loading.
            val replaceHead = item.headImg.replace("\\\\","")
            // A failed load shows the default head image.
            Glide.with(context).load(replaceHead).error(R.mipmap.ic_no_head).into(ivUserPic)
        } else {
            ivUserPic.visibility = View.INVISIBLE
            tvNumberName.visibility = View.VISIBLE
            TextViewUtil.setTextBackColor(tvNumberName, item.name)
        }

        //用于显示最大回撤
            if(item.maxretra.isNotEmpty()){
                tvCurrentraded.text = item.maxretra
            }else{
                tvCurrentraded.text = "--"
            }
            //当前经理收益率大于0时字体为红色
            tvGailv.setTextColor(ContextCompat.getColor(context,R.color.green_00A200))
            // For example, "12.3%" becomes a red "+12.3%", "-4.1%" stays green and unchanged, and
            // an empty value gives a green "--".
            if (item.nowBestRepay.isNotEmpty()) {
                if(item.nowBestRepay.contains("-")){
                    tvGailv.text = item.nowBestRepay
                }else{
                    tvGailv.text = "+"+item.nowBestRepay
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
