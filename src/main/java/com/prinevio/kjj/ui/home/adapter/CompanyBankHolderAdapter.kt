/*
 * Binds BankHolderCompany entries to cards that show the company name and share rate. Tapping a
 * card opens that company's detail through BehaviorRequest, unless DeviceUtils reports a fast
 * double click. Margins are chosen from the row position so that the list has outer spacing at
 * both ends.
 */
package com.prinevio.kjj.ui.home.adapter

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.BankHolderCompany
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyBankHolderAdapter(context: Activity) :
    BaseQuickAdapter<BankHolderCompany, BaseViewHolder>(R.layout.item_company_bankholder, null) {
    private var isListeds = 0
    private var company = ""

    override fun convert(helper: BaseViewHolder, item: BankHolderCompany) {
        val mainLayout = helper.getView<LinearLayout>(R.id.item_layout)
        val params = mainLayout.layoutParams as LinearLayout.LayoutParams
        val shareNum: TextView = helper.getView(R.id.tv_shareNum_bank)
        val title: TextView = helper.getView(R.id.tv_shareName_bank)
        val index = helper.layoutPosition
        // The first card gets a 10dp start gap, the last a 10dp end gap, and every other card a
        // 5px end gap. With a single item, only the first branch runs. Every branch sets all four
        // margins, so a recycled view never keeps an old value.
        if (index == 0) {
            params.setMargins(dp2px(context, 10F), 0, 0, 0)
        } else if (index == data.size - 1) {
            params.setMargins(0, 0, dp2px(context, 10F), 0)
        } else {
            params.setMargins(0, 0, 5, 0)
        }
        title.setText(item.companyName)
        shareNum.text = item.shareRate
        mainLayout.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestCompanyDetail1(context, item.companyName)
            }
        }
    }

}
