/*
 * Binds one institutional holding-change row per HomeJiGouDongXiangBean: a title made from the
 * agency and company names, the stock name, the change amount, the date formatted as MM/dd, a
 * colored direction label, an optional tag list and a tap target. The changeDirect code sets the
 * label's text, background and color, and separately the amount color. Tags are shown through a
 * new MarkerAdapter attached to the row's nested RecyclerView. A tap on the row opens item.jumpUrl
 * through jumpWebUrl with true as the third argument.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.main.bean.HomeJiGouDongXiangBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ScreenUtil
import com.prinevio.kjj.utils.jumpWebUrl

import org.jetbrains.anko.textColor

class HomePageJiGouDongXiangAdapter(var mContext: Context)  : BaseQuickAdapter<HomeJiGouDongXiangBean, BaseViewHolder>(R.layout.home_jigoudongxiang_adapter_item) {
    override fun convert(holder: BaseViewHolder, item: HomeJiGouDongXiangBean) {

        val layoutItem = holder.getView<LinearLayout>(R.id.ll_jigoudongxiang_item)
        val tvStockAgencyName = holder.getView<TextView>(R.id.tv_jigoudongxiang_agencyname)
        val tvChangeDirect = holder.getView<TextView>(R.id.tv_jigoudongxiang_changeDirect)
        val tvStockName = holder.getView<TextView>(R.id.tv_jigoudongxiang_stockname)
        val tvDate = holder.getView<TextView>(R.id.tv_jigoudongxiang_date)
        val tvStockNum = holder.getView<TextView>(R.id.tv_jigoudongxiang_stocknum)
        val rvTags = holder.getView<RecyclerView>(R.id.rv_jigoudongxiang_tags)

        val width = ScreenUtil.getScreenWidth(mContext)
        // The title's maxWidth is the width from ScreenUtil minus 130, passed through dp2px, and
        // it is recomputed on every bind.
        tvStockAgencyName.maxWidth = context.dp2px((width.toFloat()-130f))

        val typeCode:String
        val dirColor:Int
        val bgResources:Int
        // The title uses showAgencyName and falls back to agencyName only when showAgencyName is
        // null or empty. Either name is followed by a space and companyShortName, or by
        // fundCompany when the short name is null or empty; for example showAgencyName "A",
        // companyShortName "" and fundCompany "F" give "A F".
        if(!item.showAgencyName.isNullOrEmpty()){

            tvStockAgencyName.text = if(!item.companyShortName.isNullOrEmpty()) {"${item.showAgencyName} ${item.companyShortName}"}else{"${item.showAgencyName} ${item.fundCompany}"}
        }else {

            tvStockAgencyName.text = if(!item.companyShortName.isNullOrEmpty()) {"${item.agencyName} ${item.companyShortName}"}else{"${item.agencyName} ${item.fundCompany}"}
        }
        tvStockName.text = item.stockName
        tvStockNum.text = item.changeNum
        tvDate.text = DateUtil.timeToNewType(item.publicDate,"MM/dd")


        // Codes 1 and 3 share the red-toned background and color, and codes 2 and 4 share the
        // green-toned ones, with the text chosen inside each branch. Any other code gives empty
        // text, and 0 for both color and background to mean "none".
        when(item.changeDirect){
            1,3 -> {
                typeCode  = if(item.changeDirect ==1) "新进"  else "增持"
                bgResources = R.drawable.shape_feefef_2dp_bg
                dirColor = R.color.color_FA2820
            }

            2,4 -> {
                typeCode = if(item.changeDirect == 2) "退出" else "减持"
                bgResources = R.drawable.shape_e6fff4_2dp_bg
                dirColor = R.color.color_08CE73
            }
            else -> {
                typeCode = ""
                dirColor = 0
                bgResources = 0
            }
        }

        // The amount color checks only for 1 or 3, so every other code, unknown ones included,
        // turns the amount green.
        if(item.changeDirect==1||item.changeDirect==3){
            tvStockNum.textColor = ContextCompat.getColor(mContext,R.color.color_ED3437)
        }else{
            tvStockNum.textColor = ContextCompat.getColor(mContext,R.color.color_08CE73)
        }
        // When dirColor is 0 the label color is not set, so a recycled row keeps the color from
        // its previous item, while its text and background are still reset on the next two lines.
        if(dirColor != 0) tvChangeDirect.textColor = ContextCompat.getColor(mContext,dirColor)
        tvChangeDirect.text = typeCode
        tvChangeDirect.background = if(bgResources != 0) ContextCompat.getDrawable(mContext, bgResources) else null

        // With a null or empty typesArr, rvTags has any adapter from an earlier row cleared.
        if(item.typesArr!=null && item.typesArr.isNotEmpty()){
            val tagAdapter:BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> = MarkerAdapter(mContext)
            rvTags.adapter = tagAdapter
            tagAdapter.setList(item.typesArr)
        }else{
            rvTags.adapter = null
        }

        layoutItem.setOnClickListener {
            jumpWebUrl(mContext,item.jumpUrl,true)
        }

    }
}
