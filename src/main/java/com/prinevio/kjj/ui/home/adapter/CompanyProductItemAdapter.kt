/*
 * Shows a company's fund or bank wealth-management products, one row per product, with a value
 * coloured by its sign. The types field, set through setTypes, decides which bean field is shown
 * and which code is sent to CompanyBrokerAndBankDetailActivity on tap. It should therefore be set
 * before the list is bound.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.bean.CompanyProductBean

/**
 * 企业的基金和银行理财
 * */
class CompanyProductItemAdapter( var mContext: Context ) :
    BaseQuickAdapter<CompanyProductBean, BaseViewHolder>(R.layout.item_company_bankproduct) {
    /**
     * Stays 0 until setTypes is called. The click handler reads it at tap time, but rows already
     * bound keep the colour and text chosen under the old value until they are rebound.
     */
    private var types = 0
    override fun convert(helper: BaseViewHolder, item: CompanyProductBean) {
        // Any exception during binding is only printed, which leaves that row partly bound.
        try {
            val fundinfo = helper.getView<LinearLayout>(R.id.lnevfund)
            val fundName = helper.getView<TextView>(R.id.tv_name)
            val tx_abnumber = helper.getView<TextView>(2131364006)
            val lineBottom = helper.getView<View>(R.id.line_bottom)
            // The last row hides its bottom divider with INVISIBLE, so the divider's space is
            // kept.
            if (helper.getLayoutPosition() == data.size - 1) {
                lineBottom.visibility = View.INVISIBLE
            } else {
                lineBottom.visibility = View.VISIBLE
            }
            fundName.text = item.productName
            if (types == 1) {
                // A ljjz that contains "-" or is empty turns green, and anything else, including
                // null, turns red. For example "-0.52" is green and "1.03" is red. Null or empty
                // text is shown as "-- --".
                if (item.ljjz != null && (item.ljjz.contains("-") || item.ljjz.equals(""))) {
                    tx_abnumber.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                } else {
                    tx_abnumber.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                }
                tx_abnumber.text = if (TextUtils.isEmpty(item.ljjz)) "-- --" else item.ljjz
            } else {
                // untval is turned into a string first, so a null value becomes the text "null",
                // which has no "-" and shows red.
                if ("${item.untval}".contains("-")) {
                    tx_abnumber.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                } else {
                    tx_abnumber.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                }
                tx_abnumber.text = "" + item.untval
            }
            fundinfo.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                    // infoId wins when present. Otherwise the code extra comes from productId for
                    // type 1 or from productCode for type 2, and with type 0 no identifier is
                    // sent.
                    if (!TextUtils.isEmpty(item.infoId)) {
                        intent.putExtra("infoId", item.infoId)
                    } else if (types == 1) {
                        intent.putExtra("code", item.productId)
                    } else if (types == 2) {
                        intent.putExtra("code", item.productCode)
                    }
                    intent.putExtra("type", types)
                    mContext.startActivity(intent)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    //type 1:基金理财 2：银行理财
    fun setTypes(type: Int) {
        types = type
    }
}
