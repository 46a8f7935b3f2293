/*
 * Binds one card per related company, with a "look all" card in place of the last row when that
 * item has showMore set. Each bind reads the position, sets the card's margins, and then fills
 * either the footer or the company card. Rows with a stock code show the short name, the code and
 * a price and change coloured by sign. Rows without a stock code show the full company name. The
 * types flag must be set through setType before rows are bound, because it decides how the percent
 * field and its label are shown.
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

class PersonRelationCompanykongAdapter(mContext: Activity) :
    BaseQuickAdapter<PersonalRelationCompanyItemBean, BaseViewHolder>(
        R.layout.item_relationcompany_kong,
        null
    ) {
    private var isListeds = 0
    private var types = 0
    var mContext:Activity = mContext

    override fun convert(
        helper: BaseViewHolder,
        item: PersonalRelationCompanyItemBean
    ) {
        var  ll_item_relation_company=helper.getView<LinearLayout>(R.id.ll_item_relation_company)
        var ll_look_all:LinearLayout=helper.getView(R.id.ll_look_all)
        var mlayoutparams = ll_item_relation_company.layoutParams as LinearLayout.LayoutParams
        var tag_ci_company_short_name = helper.getView<TextView>(R.id.tag_ci_company_short_name)
        var tag_ci_company_number = helper.getView<TextView>(R.id.tag_ci_company_number)
        var tag_ci_company_number1 = helper.getView<TextView>(R.id.tv_holderScale)
        var tag_ci_company_number2=helper.getView<TextView>(R.id.tv_holder)
        var rv_funtion=helper.getView<RecyclerView>(R.id.rv_funtion)
        var ll_rate = helper.getView<LinearLayout>(R.id.ll_rate)
        var tv_newPrice = helper.getView<TextView>(R.id.tv_newPrice)
        var tv_uprate = helper.getView<TextView>(R.id.tv_uprate)
        var iv_upRate = helper.getView<ImageView>(R.id.iv_upRate)
        // The layout params are changed in place, so every branch sets all four margins and none
        // keeps values from a recycled card. With three items, position 0 gets a 10dp left margin,
        // position 2 gets a 10dp right margin and position 1 gets a raw 5px right margin. A single
        // item only takes the first branch.
        var position = helper.layoutPosition
        if (position == 0) {
            mlayoutparams.setMargins(dp2px(context, 10f), 0, 0, 0)
        }else if (position==data.size -1){
            mlayoutparams.setMargins(0, 0, dp2px(context, 10f), 0)
        } else {
            mlayoutparams.setMargins(0, 0, 5, 0)
        }
        // The footer replaces only the last row, and only when that row's item has showMore set; a
        // showMore item anywhere else is drawn as a normal card.
        if(item.showMore && helper.layoutPosition==data.size-1){
            ll_item_relation_company.visibility=View.GONE
            ll_look_all.visibility=View.VISIBLE
        }else{
            // A new MarkerAdapter is made on each bind. Setting the adapter to null when there are
            // no tags stops a recycled card from showing the previous company's tags.
            if(item.typesArr!=null&&item.typesArr.size>0){
                var mTagAdapterTrade = MarkerAdapter(mContext)
                rv_funtion.adapter=mTagAdapterTrade
                mTagAdapterTrade.setList(item.typesArr)
            }else{
                rv_funtion.adapter=null
            }
            // Visibilities are set again on every bind because the holder may last have shown the
            // footer or a company without a stock code.
            ll_look_all.visibility=View.GONE
            ll_item_relation_company.visibility=View.VISIBLE
            tag_ci_company_number.visibility=View.VISIBLE
            if(!TextUtils.isEmpty(item.stockCode)){
                tag_ci_company_short_name.text=item.shortName
                tag_ci_company_number.text=item.stockCode
                ll_rate.visibility=View.GONE

                if(!TextUtils.isEmpty(item.chg)){
                    tv_newPrice.text=item.newPrice
                    tv_uprate.text=item.chg
                    if(item.chg.isNotEmpty()){
                        // Any minus sign in chg counts as a fall: "-1.2%" gets green text and a
                        // down arrow, while "0.8%" or "+0.8%" gets red text and an up arrow.
                        if(item.chg.contains("-")){
                            tv_newPrice.setTextColor(ContextCompat.getColor(mContext,R.color.green_00A200))
                            tv_uprate.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                            iv_upRate.setImageResource(R.mipmap.ic_funds_green_down)
                        }else{
                            tv_newPrice.setTextColor(ContextCompat.getColor(mContext,R.color.red_FA2820))
                            tv_uprate.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                            iv_upRate.setImageResource(R.mipmap.ic_funds_red_up)
                        }
                    }
                }

            }else{
                tag_ci_company_short_name.text=item.companyName
                tag_ci_company_number.visibility=View.GONE
                ll_rate.visibility=View.GONE
            }

            // In mode 1 a real percent such as "35.5%" is shown with one fixed label. An empty
            // value or one containing "--" hides the number and switches the label to the other
            // fixed text. Any other mode writes percent as it is.
            if (types == 1) {
                if(item.percent.isNotEmpty()&&!item.percent.contains("--")){
                    tag_ci_company_number1.text=item.percent
                    tag_ci_company_number1.visibility=View.VISIBLE
                    tag_ci_company_number2.text="持股比例"
                }else{
                    tag_ci_company_number1.visibility=View.GONE
                    tag_ci_company_number2.text="实控企业"
                }

            } else{
                tag_ci_company_number1.text=item.percent
            }
        }




    }

    /**
     * 0：关联企业对应的标签
     * 1：持股比例对应的标签
     */
    fun setType(type:Int){
        types=type
    }
}
