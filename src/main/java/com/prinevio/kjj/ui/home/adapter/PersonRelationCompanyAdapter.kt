/*
 * Binds PersonalRelationCompanyItemBean entries into rows showing a name with an optional stock
 * code, a label/value pair chosen by type, and either a remote logo or a text badge cut from the
 * name. setType switches the pair: type 1 shows an office label with item.type as the value; any
 * other type shows a holding-ratio label with percent, or "--" when percent is empty. The bind
 * body sits in try/catch, so a failure leaves the row partly filled and only prints a stack trace.
 * Tapping a row opens company detail by infoId when present, otherwise by companyName.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyItemBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import java.text.NumberFormat

class PersonRelationCompanyAdapter(var mContext: Context) : BaseQuickAdapter<PersonalRelationCompanyItemBean, BaseViewHolder>(R.layout.item_person_relation_company) {
    /**
     * 1 selects the office view in convert; every other value, including the default 0, selects
     * the holding-ratio view.
     */
    private var type = 0

    private var searchContent = ""

    override fun convert(helper: BaseViewHolder, item: PersonalRelationCompanyItemBean) {
        val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPercent = helper.getView<TextView>(R.id.tv_percent)
        val tvTengu = helper.getView<TextView>(R.id.tv_tengu)
        val tvStockCode = helper.getView<TextView>(R.id.tv_stockCode)
        val tvLogonText = helper.getView<TextView>(R.id.tv_joblogo)
        val tvStatus = helper.getView<TextView>(R.id.tv_titlestatus)
        val ivLogo = helper.getView<ImageView>(R.id.iv_joblogo)
        try {
            // Entries with a stock code are treated as listed and show shortName plus the code;
            // others show companyName and hide the code view.
            if (!TextUtils.isEmpty(item.stockCode)){
                tvName.text = item.shortName
                tvStockCode.text = item.stockCode
                tvStockCode.visibility=View.VISIBLE
            }else{
                tvName.text = item.companyName
                tvStockCode.visibility=View.GONE
            }
            tvTengu.visibility=View.GONE


            val nf: NumberFormat = NumberFormat.getPercentInstance()
            nf.setMaximumFractionDigits(2) // 保留小数位数
            if (type==1){
                tvStatus.text="任职"
                tvPercent.text = item.type
            }else{
                tvStatus.text="持股比例"
                if (!TextUtils.isEmpty(item.percent)){
                    tvPercent.text = item.percent
                }else{
                    tvPercent.text ="--"
                }
            }

            // With a logo URL, Glide loads it into ivLogo and falls back to ic_no_head if loading
            // fails, while the text badge is hidden.
            if (!TextUtils.isEmpty(item.logo)) {
                ivLogo.visibility = View.VISIBLE
                tvLogonText.visibility = View.GONE
                Glide.with(context).load(item.logo).error(R.mipmap.ic_no_head)
                    .into(ivLogo)
            } else {
                ivLogo.visibility = View.GONE
                tvLogonText.visibility = View.VISIBLE
                // Without a logo the badge shows at most the first four characters, taking
                // shortName before companyName, so a six-character name shows only its first four.
                if (!TextUtils.isEmpty(item.shortName)){
                    if (item.shortName.length>4){
                        val sliceName= item.shortName.substring(0,4)
                        TextViewUtil.setTextBackColor1(tvLogonText,sliceName,13)
                    }else{
                        TextViewUtil.setTextBackColor1(tvLogonText,item.shortName,13)
                    }
                }else if(!TextUtils.isEmpty(item.companyName)){
                    val sliceName= if (item.companyName.length>4) item.companyName.substring(0,4) else item.companyName
                    TextViewUtil.setTextBackColor1(tvLogonText,sliceName,13)
                }
            }
            // A non-empty infoId takes precedence; without one the company is requested by name
            // with an empty id, and rapid repeat taps are ignored.
            llRoot.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if(!TextUtils.isEmpty(item.infoId)){
                        BehaviorRequest.requestCompanyDetail(mContext, "", item.infoId)
                    }else{
                        BehaviorRequest.requestCompanyDetail(mContext, item.companyName, "")
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }

    fun setType(types:Int){
        this.type=types
    }
}
