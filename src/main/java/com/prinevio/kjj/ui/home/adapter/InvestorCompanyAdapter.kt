/*
 * Binds each InvestCommonCompanyBean to a row in an institutional investor's list of invested
 * companies. A row shows a logo image or a text badge, the company name, tag chips in a nested
 * RecyclerView, and the invested amount and ratio. The divider is hidden on the last row, the tag
 * list gets a new MarkerAdapter on each bind, and a tap opens company details through
 * BehaviorRequest.requestCompanyDetail3. The whole bind runs inside a try block, so an exception
 * is printed and the row keeps whatever was set before it.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil

/*
* 机构投资者的旗下投资列表
* */
class InvestorCompanyAdapter(var mContext: Context) :
    BaseQuickAdapter<InvestCommonCompanyBean, BaseViewHolder>(
        R.layout.item_investor_company
    ) {

    override fun convert(helper: BaseViewHolder, bean: InvestCommonCompanyBean) {
        try {
            val itemLayout = helper.getView<LinearLayout>(R.id.ll_item)
            val logoFontTv = helper.getView<TextView>(R.id.font_logo)
            val tvName = helper.getView<TextView>(R.id.tv_companyName)
            val ivLogoImage = helper.getView<ImageView>(R.id.iv_logo)
            val markTypesRecycler = helper.getView<RecyclerView>(R.id.rv_mark_types)
            val tvInvestMoney = helper.getView<TextView>(R.id.tv_investMoney)
            val tvInvestRate = helper.getView<TextView>(R.id.tv_investRate)
            val lineBottom = helper.getView<View>(R.id.line_bottom)
            //去除最后一条绘制的线
            if (helper.layoutPosition == (data.size - 1)) {
                // INVISIBLE hides the divider but keeps its layout space, so the last row keeps
                // the same layout as the others.
                lineBottom.visibility = View.INVISIBLE
            } else {
                lineBottom.visibility = View.VISIBLE
            }
            tvName.text = bean.companyName
            // When logo is non-empty, the image view shows and the badge hides.
            // ImgUtil.loadImageAndTextview gets the image view, the badge view and the company
            // name.
            if (!TextUtils.isEmpty(bean.logo)) {
                ivLogoImage.visibility = View.VISIBLE
                logoFontTv.visibility = View.GONE
                ImgUtil.loadImageAndTextview(
                    mContext, bean.logo, ivLogoImage,
                    logoFontTv, bean.companyName, 14, 1
                )
            } else {
                // When there is no logo, the badge takes the company name through
                // TextViewUtil.setTextBackColor1 with size 14.
                ivLogoImage.visibility = View.GONE
                logoFontTv.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(bean.stockName)) {
                    TextViewUtil.setTextBackColor1(
                        logoFontTv, bean.companyName, 14
                    )
                } else {
                    TextViewUtil.setTextBackColor1(
                        logoFontTv, bean.companyName, 14
                    )
                }
            }
            //图标
            if (!bean.typesArr.isNullOrEmpty()) {
                val adapterHead = MarkerAdapter(mContext)
                markTypesRecycler.adapter = adapterHead
                adapterHead.setList(bean.typesArr)
            } else {
                markTypesRecycler.adapter = null
            }
            tvInvestMoney.text = bean.investMoney
            tvInvestRate.text = bean.investRatio
            // The listener is set again on every bind so that it captures the current bean. Fast
            // repeated taps are ignored, and companyName and infoId are passed on.
            itemLayout.setOnClickListener()
            {
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail3(mContext, bean.companyName, bean.infoId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
