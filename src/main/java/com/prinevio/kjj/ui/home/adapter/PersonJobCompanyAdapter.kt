/*
 * Binds PersonalRelationCompanyItemBean entries into cards showing a name, an optional stock code
 * with latest price and change, a type label and a nested MarkerAdapter list of tags. Margins
 * depend on position, so the first card gets a left inset and the last a right inset. When the
 * last item has showMore set, its card is hidden and the look-all view appears in its place, so
 * that flag on the final entry turns it into that link. The shown code attaches no click handling.
 */
package com.prinevio.kjj.ui.home.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyItemBean

class PersonJobCompanyAdapter(var mContext: Activity) : BaseQuickAdapter<PersonalRelationCompanyItemBean, BaseViewHolder>(R.layout.item_job_company) {
    override fun convert(helper: BaseViewHolder, item: PersonalRelationCompanyItemBean) {
        val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
        val llLookAll = helper.getView<LinearLayout>(R.id.ll_look_all)
        // The layout params are cast and then changed in place, so the cast throws if ll_root's
        // parent is not a LinearLayout.
        val params = llRoot.layoutParams as LinearLayout.LayoutParams
        val tvStockName = helper.getView<TextView>(R.id.tv_stockName)
        val tvStockCode = helper.getView<TextView>(R.id.tv_stockCode)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        //涨跌幅
        val llRate=helper.getView<LinearLayout>(R.id.ll_rate)
        val tvNewPrice=helper.getView<TextView>(R.id.tv_holderNum)
        val tvUpRate=helper.getView<TextView>(R.id.tv_uprate)
        val ivUpRate=helper.getView<ImageView>(R.id.iv_upRate)
        //其他
        val rvTypes = helper.getView<RecyclerView>(R.id.rl_types)

        // Margins are reset on every bind because holders are recycled: 10dp on the left for the
        // first card, 10dp on the right for the last, 5 pixels on the right otherwise. A
        // single-item list matches position 0 first, so it gets only the left inset.
        val position = helper.layoutPosition
        if (position == 0) {
            params.setMargins(dp2px(context,10F), 0, 0, 0)
        } else if (position == data.size - 1) {
            params.setMargins(0, 0, dp2px(context,10F), 0)
        } else {
            params.setMargins(0, 0, 5, 0)
        }
        // showMore has an effect only on the last position; on any other item the normal card is
        // shown.
        if (item.showMore && helper.layoutPosition == data.size - 1) {
            llRoot.visibility = View.GONE
            llLookAll.visibility = View.VISIBLE
        } else {
            llRoot.visibility = View.VISIBLE
            llLookAll.visibility = View.GONE
            // Each bind with tags builds a new MarkerAdapter; with a null or empty list the
            // adapter is cleared so tags from a recycled item do not linger.
            if (null != item.typesArr && item.typesArr.size > 0) {
                //多标签
                val markerAdapter= MarkerAdapter(mContext)
                rvTypes.adapter=markerAdapter
                markerAdapter.setList(item.typesArr)
            } else {
                rvTypes.adapter = null
            }
            // The code view is hidden first and shown only for listed entries, which use
            // shortName; unlisted ones fall back to companyName.
            tvStockCode.visibility=View.GONE
            if (!TextUtils.isEmpty(item.stockCode)) {
                tvStockName.text = item.shortName
                tvStockCode.text = item.stockCode
                tvStockCode.visibility = View.VISIBLE
                llRate.visibility=View.GONE
                if (!TextUtils.isEmpty(item.chg)){
                    tvNewPrice.text=item.newPrice
                    tvUpRate.text = item.chg
                    // A minus sign anywhere in chg selects green text and the down icon; otherwise
                    // red text and the up icon are used.
                    if (item.chg.isNotEmpty()) {
                        if (item.chg.contains("-")) {
                            tvNewPrice.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                            tvUpRate.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                            ivUpRate.setImageResource(R.mipmap.ic_funds_green_down)
                        } else {
                            tvNewPrice.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                            tvUpRate.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                            ivUpRate.setImageResource(R.mipmap.ic_funds_red_up)
                        }
                    }
                }
            } else {
                llRate.visibility=View.GONE
                tvStockName.text = item.companyName
                tvStockCode.visibility = View.GONE
            }
            tvType.text = item.type
        }
    }
}
