/*
 * Binds one card per HomeFinanceTypeBean: a category header tinted by companyType and the first
 * three companies of that category, each with a one-line description. Because holders are reused,
 * convert first clears every name, description and listener, then fills the three slots from
 * companyList. It then attaches tap handlers that open a company's detail through BehaviorRequest,
 * and a "see all" handler that starts CompanyOrganizeTypeListActivity for the whole category. Any
 * exception during binding is caught and printed, so a malformed item leaves the card partly bound
 * instead of crashing the list.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.CompanyOrganizeTypeListActivity
import com.prinevio.kjj.ui.main.bean.HomeFinanceTypeBean
import com.prinevio.kjj.utils.BehaviorRequest

/**
 * mContext is kept for color lookups, starting activities and the BehaviorRequest calls; the
 * layout finance_jigou_item must contain every view id that convert looks up.
 */
class FinanceOrganizeAdapter(var mContext: Context) : BaseQuickAdapter<HomeFinanceTypeBean, BaseViewHolder>(R.layout.finance_jigou_item, null) {

    /**
     * Called by BaseQuickAdapter for each bound position; every step below runs inside one try
     * block.
     */
    override fun convert(holder: BaseViewHolder, item: HomeFinanceTypeBean) {
        try {
            val tv_typename = holder.getView<TextView>(R.id.tv_typename)
            val tv_name1 = holder.getView<TextView>(R.id.tv_name1)
            val tv_name2 = holder.getView<TextView>(R.id.tv_name2)
            val tv_name3 = holder.getView<TextView>(R.id.tv_name3)
            val tv_desc1 = holder.getView<TextView>(R.id.tv_desc1)
            val tv_desc2 = holder.getView<TextView>(R.id.tv_desc2)
            val tv_desc3 = holder.getView<TextView>(R.id.tv_desc3)
            val tv_seeAll = holder.getView<TextView>(R.id.tv_seeAll)
            val it_layout = holder.getView<LinearLayout>(R.id.it_layout)
            val ll_yuan_bg_a = holder.getView<LinearLayout>(R.id.ll_yuan_bg_a)

            val ll_content1 = holder.getView<LinearLayout>(R.id.ll_content1)
            val ll_content2 = holder.getView<LinearLayout>(R.id.ll_content2)
            val ll_content3 = holder.getView<LinearLayout>(R.id.ll_content3)

            //设置布局左右边距
            val layoutParams = it_layout.layoutParams as RecyclerView.LayoutParams
            // The first card gets 10dp on both sides and every later card only on the right, so
            // the row starts and ends with 10dp and neighbours are split by a single gap. For
            // three cards that is 10 | card | 10 | card | 10 | card | 10.
            if (holder.layoutPosition == 0) {
                layoutParams.setMargins(
                    dp2px(context, 10F),
                    0,
                    dp2px(context, 10F),
                    0
                )
            } else {
                layoutParams.setMargins(0, 0, dp2px(context, 10F), 0)
            }

            // companyType picks the header background and text color. Values other than 8, 6, 9,
            // 7, 2, 3 and 11 change neither, so a recycled view keeps the colors of the item it
            // showed before.
            if (item.companyType == 8) {
                ll_yuan_bg_a.setBackgroundResource(R.drawable.finance_bg_eff8ff)
                tv_typename.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.color_1D9BF0
                    )
                )
            } else if (item.companyType == 6) {
                ll_yuan_bg_a.setBackgroundResource(R.drawable.finance_bg_e4f7ee)
                tv_typename.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.color_87BBA2
                    )
                )
            } else if (item.companyType == 9) {
                ll_yuan_bg_a.setBackgroundResource(R.drawable.finance_bg_e4f6fa)
                tv_typename.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.color_55828B
                    )
                )
            } else if (item.companyType == 7) {
                ll_yuan_bg_a.setBackgroundResource(R.drawable.finance_bg_f5fff4)
                tv_typename.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_A5CE9D))
            } else if (item.companyType == 2) {
                ll_yuan_bg_a.setBackgroundResource(R.drawable.finance_bg_fff6e5)
                tv_typename.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_E8AC65))
            } else if (item.companyType == 3) {
                ll_yuan_bg_a.setBackgroundResource(R.drawable.finance_bg_ece4ed)
                tv_typename.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_BBA0BE))
            } else if (item.companyType == 11) {
                ll_yuan_bg_a.setBackgroundResource(R.drawable.finance_bg_cce8ea)
                tv_typename.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_3A6064))
            }

            tv_typename.text = item.typeName
            // This reset runs before the slots are filled, so a slot whose company is null shows
            // an empty name, no description and no click handler rather than what the reused view
            // held before.
            tv_name1.text = ""
            tv_name2.text = ""
            tv_name3.text = ""
            tv_desc1.visibility = View.GONE
            tv_desc2.visibility = View.GONE
            tv_desc3.visibility = View.GONE
            ll_content1.setOnClickListener(null)
            ll_content2.setOnClickListener(null)
            ll_content3.setOnClickListener(null)
            tv_seeAll.setOnClickListener(null)

            // The list must hold at least three entries. A shorter list throws here, leaving the
            // row with empty names and no click listeners.
            val data1 = item.companyList[0]
            val data2 = item.companyList[1]
            val data3 = item.companyList[2]

            // The description uses the first non-empty field among descr, stockCode and
            // explainText. For example, with descr empty and stockCode set, the stock code is
            // shown. With all three empty, the line stays hidden.
            if (data1 != null) {
                tv_name1.text = data1.companyName

                if (!TextUtils.isEmpty(data1.descr)) {
                    tv_desc1.text = data1.descr
                    tv_desc1.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(data1.stockCode)) {
                    tv_desc1.text = data1.stockCode
                    tv_desc1.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(data1.explainText)) {
                    tv_desc1.text = data1.explainText
                    tv_desc1.visibility = View.VISIBLE
                } else {
                    tv_desc1.visibility = View.GONE
                }
            }

            // Same description rule as the first slot: descr, then stockCode, then explainText,
            // otherwise hidden.
            if (data2 != null) {
                tv_name2.text = data2.companyName
                if (!TextUtils.isEmpty(data2.descr)) {
                    tv_desc2.text = data2.descr
                    tv_desc2.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(data2.stockCode)) {
                    tv_desc2.text = data2.stockCode
                    tv_desc2.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(data2.explainText)) {
                    tv_desc2.text = data2.explainText
                    tv_desc2.visibility = View.VISIBLE
                } else {
                    tv_desc2.visibility = View.GONE
                }
            }

            // Same rule again for the third slot.
            if (data3 != null) {
                tv_name3.text = data3.companyName
                if (!TextUtils.isEmpty(data3.descr)) {
                    tv_desc3.text = data3.descr
                    tv_desc3.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(data3.stockCode)) {
                    tv_desc3.text = data3.stockCode
                    tv_desc3.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(data3.explainText)) {
                    tv_desc3.text = data3.explainText
                    tv_desc3.visibility = View.VISIBLE
                } else {
                    tv_desc3.visibility = View.GONE
                }
            }


            tv_typename.text = item.typeName

            // Each slot's listener captures that slot's company from this bind. A non-empty infoId
            // opens the detail by name and id; without one, requestCompanyDetail1 is called with
            // the name only.
            ll_content1.setOnClickListener {
                if (!TextUtils.isEmpty(data1.infoId)) {
                    BehaviorRequest.requestCompanyDetail(
                        mContext!!,
                        data1.companyName,
                        data1.infoId
                    )
                } else {
                    BehaviorRequest.requestCompanyDetail1(mContext!!, data1.companyName)
                }

            }

            // Same as the first slot, using the second company.
            ll_content2.setOnClickListener {
                if (!TextUtils.isEmpty(data2.infoId)) {
                    BehaviorRequest.requestCompanyDetail(
                        mContext!!,
                        data2.companyName,
                        data2.infoId
                    )
                } else {
                    BehaviorRequest.requestCompanyDetail1(mContext!!, data2.companyName)
                }

            }

            // Same as the first slot, using the third company.
            ll_content3.setOnClickListener {
                if (!TextUtils.isEmpty(data3.infoId)) {
                    BehaviorRequest.requestCompanyDetail(
                        mContext!!,
                        data3.companyName,
                        data3.infoId
                    )
                } else {
                    BehaviorRequest.requestCompanyDetail1(mContext!!, data3.companyName)
                }
            }

            // DeviceUtils.isFastDoubleClick filters rapid repeat taps so that only one list screen
            // opens. The category type is sent as a String under "type" and the name under
            // "title", so the receiving screen has to read both as string extras.
            tv_seeAll.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val intent = Intent(mContext!!, CompanyOrganizeTypeListActivity::class.java)
                    intent.putExtra("title", item.typeName)
                    intent.putExtra("type", item.companyType.toString())
                    mContext!!.startActivity(intent)
                }
            }

        } catch (e: Exception) {
            // Any exception, including the index error from a list shorter than three, stops
            // binding at that step. Everything set before it stays on the card.
            e.printStackTrace()
        }
    }
}
