/*
 * Binds fund rows showing name, code, a composed type line and the one-month change. The change is
 * colored green when it contains a minus sign, red otherwise, and shown in the view's original
 * color as "--" when missing. Tapping a row opens fund detail with infoId and fundCode.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.ManagerthemeListBean
import com.prinevio.kjj.utils.BehaviorRequest
import org.jetbrains.anko.textColor

class SearchRelationFundRecyclerAdapter(mContext: Context) :
    BaseQuickAdapter<ManagerthemeListBean, BaseViewHolder>(R.layout.item_search_fundproduct,null) {
    var mContext = mContext
    override fun convert(helper: BaseViewHolder, item: ManagerthemeListBean) {
        // Binding failures are printed and swallowed, so a bad item leaves its row partly filled
        // instead of crashing the list.
        try {
            var llBg = helper.getView<LinearLayout>(R.id.ll_bg)
            var tvName = helper.getView<TextView>(R.id.tv_name)//基金名称
            var tvDec = helper.getView<TextView>(R.id.tv_yeild)//涨跌幅
            var tvType = helper.getView<TextView>(R.id.tv_type)//类型
            var tvCode = helper.getView<TextView>(R.id.tv_code)//基金代码
            helper.getView<TextView>(R.id.tv_text).text = "近1月涨跌幅"
            tvName.text = item.fundName
            tvCode.text = item.fundCode
            // The prefix depends only on whether infoId contains "baseProduct". fundType and
            // fundRisk are appended only when non-empty, for example "公募/股票型/R3", or just "私募"
            // when both are empty.
            var strType = if (item.infoId.contains("baseProduct")) "公募" else "私募"
            if (!TextUtils.isEmpty(item.fundType)) {
                strType = "$strType/${item.fundType}"
            }
            if (!TextUtils.isEmpty(item.fundRisk)) {
                strType = "$strType/${item.fundRisk}"
            }
            tvType.text = strType


            // The first time this TextView is bound, its layout text color is saved in a tag keyed
            // by R.id.tv_yeild. Later binds of the reused view can then restore it. Without this,
            // "--" would keep the green or red of the previous item.
            if (tvDec.getTag(R.id.tv_yeild) == null) tvDec.setTag(R.id.tv_yeild, tvDec.currentTextColor)
            if (!TextUtils.isEmpty(item.ratioMonthOne)) {
                // Any "-" in the string counts as negative. A value such as "0.00%" has none, so
                // it is shown red.
                if (item.ratioMonthOne.contains("-")) {
                    tvDec.text = item.ratioMonthOne
                    tvDec.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                } else {
                    tvDec.text = item.ratioMonthOne
                    tvDec.textColor = ContextCompat.getColor(context, R.color.red_ff1a17)
                }
            } else {
                tvDec.text = "--"
                tvDec.textColor = tvDec.getTag(R.id.tv_yeild) as Int
            }

            // The click passes both infoId and fundCode to the fund detail request.
            llBg.setOnClickListener {
                BehaviorRequest.requestFundDetail(mContext,item.infoId,item.fundCode)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
