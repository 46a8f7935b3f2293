/*
 * Binds capital-market company results into the same item_search_company_listed layout as the
 * listed-company adapter. Here companyName is shown plainly with no search-term highlight, and the
 * whole bind runs inside a catch that prints any exception. A row shows the stock code, the
 * company name, and either a logo or a text badge. Badge text falls back from shortName or
 * stockName to the first four characters of companyName. setSearchContent ignores its argument, so
 * searchContent stays empty.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TextViewUtil

class SearchFuzzyZibenCompanyAdapter(mContext: Context) : BaseQuickAdapter<SearchHomeResultBean, BaseViewHolder>(R.layout.item_search_company_listed) {
    /**
     * Assigned in init from the constructor parameter and used only for ImgUtil logo loading.
     */
    var mContext: Context

    /**
     * Nothing in this class writes it after initialisation, so it stays empty.
     */
    private var searchContent: String = ""

    // 此列表不做搜索词高亮，传入的内容不保存
    fun setSearchContent(searchContent: String) {
    }

    init {
        this.mContext = mContext
    }

   /**
    * Links the first occurrence of each infoName in span to company, person or fund detail by
    * infoType; a null or empty list does nothing, and each infoName must be non-null and present
    * in span.
    */
   private fun TextSpanClick(
       mlist: List<KeyNameBean>?,
        span: SpannableStringBuilder
    ) {
        if (mlist != null && mlist.size > 0) {
            for (i in 0 until mlist.size) {
                val sAtSeeAllTeacher = mlist[i].infoName
                val idx1 = span.indexOf(sAtSeeAllTeacher!!)
                StringUtils.subStringCount(span.toString(), sAtSeeAllTeacher)

                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // isFastDoubleClick drops rapid repeat taps before any detail request is
                        // made.
                        if (!DeviceUtils.isFastDoubleClick) {
                            //1指公司，2指人物，其余为基金
                            if (mlist[i].infoType != null && mlist[i].infoType == 1) {
                                BehaviorRequest.requestCompanyDetail(context, "", mlist[i].infoId)
                            } else if (mlist[i].infoType != null && mlist[i].infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(context, mlist[i].infoId);
                            } else {
                                BehaviorRequest.requestFundDetail(context, mlist[i].infoId, "");
                            }
                        }
                    }

                    // Link colour is color_378EE1, with no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false //去掉下划线
                    }
                }, idx1, idx1 + sAtSeeAllTeacher.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: SearchHomeResultBean) {

        // Any exception during binding is printed and swallowed, so the row keeps what was set
        // before the failure, which for a recycled holder can include the previous item's values.
        try {
            var ll_industry: LinearLayout = helper.getView(R.id.ll_industry);
            var tvNmae: TextView = helper.getView(R.id.tv_stock_name)
            var tv_stockCode: TextView = helper.getView(R.id.tv_stock_code)
            var tvSimpleName: TextView = helper.getView(R.id.tv_simpleName)
            var mShortImg: ImageView = helper.getView(R.id.tv_short_name)
            if (!TextUtils.isEmpty(item.stockCode)) {
                tv_stockCode.setText(item.stockCode)
            } else {
                // Cleared so a recycled holder does not keep the previous row's code.
                tv_stockCode.setText("")
            }
            // Always companyName, unlike the listed adapter, which picks stockName when a code
            // exists.
            tvNmae.setText(item.companyName)

            if (!TextUtils.isEmpty(item.logo)){
                mShortImg.visibility = View.VISIBLE ;
                tvSimpleName.visibility = View.GONE;

                // Badge text passed to ImgUtil is shortName when present, otherwise companyName
                // cut to four characters, e.g. "Greenfield Capital" gives "Gree".
                ImgUtil.loadImageAndTextview(mContext,item.logo,mShortImg,tvSimpleName,if (TextUtils.isEmpty(item.shortName)) if (item.companyName.length>4)   item.companyName.substring(0,4) else item.companyName else item.shortName,
                    14,
                    1);

            }else{
                mShortImg.visibility = View.GONE
                tvSimpleName.visibility =View.VISIBLE;
                // Without a logo the badge uses stockName cut to four characters, falling back to
                // companyName cut the same way; shortName is not used on this path.
                if (!TextUtils.isEmpty(item.stockName)) {

                    if (item.stockName.length>4){
                        TextViewUtil.setTextBackColor1(tvSimpleName, item.stockName.substring(0,4),14)
                    }else{
                        TextViewUtil.setTextBackColor1(tvSimpleName, item.stockName,14)
                    }

                }else{
                    if (item.companyName.length>4){
                        TextViewUtil.setTextBackColor1(tvSimpleName, item.companyName.substring(0,4),14)
                    }else{
                        TextViewUtil.setTextBackColor1(tvSimpleName, item.companyName,14)
                    }
                }

            }

        }catch (e : Exception){
            e.printStackTrace()
        }

    }

}
