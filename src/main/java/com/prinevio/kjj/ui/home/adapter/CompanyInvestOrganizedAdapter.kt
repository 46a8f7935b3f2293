/*
 * Binds InvestOrganizeCompanyBean into item_invest_organize rows. Each row shows the stock name
 * and code, up to two holders from agencyList with their ratio text, and either a logo or a text
 * badge. Tapping a holder name opens company details by agencyName, and tapping the row opens them
 * by stockCode. The holder, logo and holder-click work all sits in one try block, so an exception
 * prints its stack trace and skips the rest of that block. The row listener set after the block is
 * still attached.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class CompanyInvestOrganizedAdapter(var mContext: Context) :
    BaseQuickAdapter<InvestOrganizeCompanyBean, BaseViewHolder>(R.layout.item_invest_organize) {

    override fun convert(helper: BaseViewHolder, item: InvestOrganizeCompanyBean) {
        val ll_content: LinearLayout = helper.getView(R.id.ll_content)
        val iv_companyImg: CircleImageView = helper.getView(R.id.iv_companyImg)
        val tv_nocompanyImg: TextView = helper.getView(R.id.tv_nocompanyImg)
        val tv_itemname: TextView = helper.getView(R.id.tv_itemname)
        val tv_itemtag: TextView = helper.getView(R.id.tv_itemtag)

        val tv_firstHoders: TextView = helper.getView(R.id.tv_itemname1)
        val tv_secondHoders: TextView = helper.getView(R.id.tv_itemname2)

        val tv_firstHodersRate: TextView = helper.getView(R.id.tv_itemRate1)
        val tv_secondHodersRate: TextView = helper.getView(R.id.tv_itemRate2)

        val view_line: View = helper.getView(R.id.line_bottom)

        // Only the last row hides its divider, and INVISIBLE keeps the row height unchanged.
        // Example: with 3 items, only position 2 hides it.
        if (helper.layoutPosition == data.size - 1) {
            view_line.visibility = View.INVISIBLE
        } else {
            view_line.visibility = View.VISIBLE
        }


        tv_itemname.text = item.stockName
        tv_itemtag.text = item.stockCode

        try {
            // A null or empty agencyList hides all four holder views. Entries past index 1 are
            // never shown; with three agencies, only indexes 0 and 1 appear.
            if (item.agencyList != null && item.agencyList.size > 0) {
                // Both strings start empty, so a holder with neither allRatio nor ccltRatio gets
                // an empty rate text.
                var hodersRate2 = ""
                var hodersRate = ""
                if (item.agencyList.size >= 2) {
                    tv_firstHoders.visibility = View.VISIBLE
                    tv_firstHodersRate.visibility = View.VISIBLE
                    tv_secondHoders.visibility = View.VISIBLE
                    tv_secondHodersRate.visibility = View.VISIBLE
                    tv_secondHoders.text = item.agencyList[1].agencyName
                    // For each holder, allRatio is used before ccltRatio. The text is the label,
                    // then keepPrecision(value, 2), then "%".
                    if (item.agencyList[1].allRatio.isNotEmpty()) {
                        hodersRate2 =
                            "占总股本比:" + NumberUtils.keepPrecision(item.agencyList[1].allRatio, 2)
                                .toString() + "%"
                    } else if (item.agencyList[1].ccltRatio.isNotEmpty()) {
                        hodersRate2 =
                            "占流通股比:" + NumberUtils.keepPrecision(item.agencyList[1].ccltRatio, 2)
                                .toString() + "%"
                    }
                    tv_secondHoders.text = item.agencyList[1].agencyName
                    tv_secondHodersRate.text = hodersRate2


                } else if (item.agencyList.size == 1) {
                    // With one holder, only the first holder's views are made visible. The second
                    // holder's views are hidden.
                    tv_firstHoders.visibility = View.VISIBLE
                    tv_firstHodersRate.visibility = View.VISIBLE
                    tv_secondHoders.visibility = View.GONE
                    tv_secondHodersRate.visibility = View.GONE

                }

                // Index 0 is filled here for both the one-holder and two-or-more cases, so the
                // branches above only need to handle visibility and the second holder.
                tv_firstHoders.text = item.agencyList[0].agencyName

                if (item.agencyList[0].allRatio.isNotEmpty()) {
                    hodersRate =
                        "占总股本比:" + NumberUtils.keepPrecision(item.agencyList[0].allRatio, 2)
                            .toString() + "%"
                } else if (item.agencyList[0].ccltRatio.isNotEmpty()) {
                    hodersRate =
                        "占流通股比:" + NumberUtils.keepPrecision(item.agencyList[0].ccltRatio, 2)
                            .toString() + "%"
                }
                tv_firstHodersRate.text = hodersRate

            } else {
                tv_firstHoders.visibility = View.GONE
                tv_secondHoders.visibility = View.GONE
                tv_firstHodersRate.visibility = View.GONE
                tv_secondHodersRate.visibility = View.GONE
            }


            if (!TextUtils.isEmpty(item.logo)) {
                iv_companyImg.visibility = View.VISIBLE
                tv_nocompanyImg.visibility = View.GONE
                // ImgUtil.loadImageAndTextview receives both the image view and the badge view,
                // plus stockName, 14 and 1. Which of the two views ends up shown after loading is
                // decided by that helper.
                ImgUtil.loadImageAndTextview(
                    mContext,
                    item.logo,
                    iv_companyImg,
                    tv_nocompanyImg,
                    item.stockName,
                    14,
                    1
                )

            } else {
                iv_companyImg.visibility = View.GONE
                tv_nocompanyImg.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.stockName)) {
                    // The badge is built from stockName with 14, and only when the name is
                    // non-empty.
                    TextViewUtil.setTextBackColor1(tv_nocompanyImg, item.stockName, 14)
                }

            }


            // The listener reads agencyList[0] when tapped, not at bind time. It is only reached
            // when the list is non-empty, because an empty list makes the indexing in this block
            // fail before it.
            tv_firstHoders.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail1(
                        context,
                        item.agencyList[0].agencyName
                    )
                }

            }

            tv_secondHoders.setOnClickListener {
                // The size guard stops index 1 from being read when the list has a single entry.
                if (!DeviceUtils.isFastDoubleClick() && item.agencyList.size > 1) {
                    BehaviorRequest.requestCompanyDetail1(
                        context,
                        item.agencyList[1].agencyName
                    )
                }
            }


        } catch (e: Exception) {
            // A failure inside the block is only printed. Binding then goes on to the row click
            // listener, and views not reached in the block keep their previous state.
            e.printStackTrace()
        }

        // This listener is set outside the try block, so row taps still open details by stockCode
        // even when holder binding failed.
        ll_content.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestCompanyDetail2(
                    context,
                    item.stockCode
                )
            }
        }

    }


}
