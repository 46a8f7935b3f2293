/*
 * Binds listed-company search results into item_search_company_listed rows. Each row shows the
 * stock code, a name with every match of the stored search term tinted, and either a logo image or
 * a short text badge. setSearchContent only stores the term, and convert reads it on each bind.
 * TextSpanClick is a separate helper that makes names inside a SpannableStringBuilder clickable,
 * opening company, person or fund detail according to infoType. mContext holds the constructor's
 * context for logo loading.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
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

class SearchFuzzyListedCompanyAdapter(mContext: Context) : BaseQuickAdapter<SearchHomeResultBean, BaseViewHolder>(R.layout.item_search_company_listed) {
    /**
     * Context passed to the constructor; it is handed to ImgUtil when logos load, while the click
     * spans use the adapter's own context property.
     */
    var mContext: Context = mContext

    /**
     * Current search term, empty until setSearchContent is called and read by convert on every
     * bind.
     */
    private var searchContent: String = ""
    /**
     * Only stores the term, so rows already on screen keep their old highlight until they are
     * bound again.
     */
    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }

    /**
     * For each KeyNameBean it finds the first occurrence of infoName in span and covers exactly
     * that range with a ClickableSpan; a null or empty list leaves span unchanged, and every
     * infoName must be non-null and present in span.
     */
    private fun TextSpanClick(
        mlist: List<KeyNameBean>?,
        span: SpannableStringBuilder
    ) {
        if (mlist != null && mlist.size > 0) {
            for (i in 0 until mlist.size) {
                val sAtSeeAllTeacher = mlist[i].infoName
                // indexOf returns only the first match, so a repeated name is linked once, e.g.
                // "AB" in "AB and AB" links characters 0 to 2.
                val idx1 = span.indexOf(sAtSeeAllTeacher!!)
                StringUtils.subStringCount(span.toString(), sAtSeeAllTeacher)

                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // isFastDoubleClick drops rapid repeat taps so one detail page is not
                        // opened twice.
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

                    // Draws the linked text in color_378EE1 and removes the default link
                    // underline.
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
        var ll_industry: LinearLayout = helper.getView(R.id.ll_industry);
        var tvNmae: TextView = helper.getView(R.id.tv_stock_name)
        var tv_stockCode: TextView = helper.getView(R.id.tv_stock_code)
        var tvSimpleName: TextView = helper.getView(R.id.tv_simpleName)
        var mShortImg: ImageView = helper.getView(R.id.tv_short_name)
        // The code is cleared explicitly because holders are recycled and would otherwise keep the
        // previous row's code.
        if (!TextUtils.isEmpty(item.stockCode)) {
            tv_stockCode.setText(item.stockCode)
        } else {
            tv_stockCode.setText("")
        }
        //股票名称高亮显示
        var stockName = if (!TextUtils.isEmpty(item.stockCode)) item.stockName else item.companyName;
        // Uses stockName when a stock code exists, else companyName; both name and term are
        // HTML-escaped before every case-sensitive match is wrapped in a font tag, so characters
        // like & or < in a name are not read as markup, e.g. "A&B Tech" with term "Tech" gives
        // "A&amp;B <font ...>Tech</font>".
        var fundNamebuffer = TextUtils.htmlEncode(stockName).replace(TextUtils.htmlEncode(searchContent),  "<font color= '#CD9E46'>" + TextUtils.htmlEncode(searchContent)+ "</font>");

        // fromHtml turns the font tag into a colour span, so only the matched text is tinted.
        var sp_stockName: Spanned = Html.fromHtml(fundNamebuffer)
        tvNmae.setText(sp_stockName)

    // With a logo the image is shown and the badge hidden; ImgUtil is also given tvSimpleName and
    // stockName along with the values 14 and 1.
    if (!TextUtils.isEmpty(item.logo)){
        mShortImg.visibility = View.VISIBLE ;
        tvSimpleName.visibility = View.GONE;

        ImgUtil.loadImageAndTextview(mContext,item.logo,mShortImg,tvSimpleName,item.stockName,14,1);

    }else{
        // Without a logo the badge shows at most the first four characters of stockName, e.g.
        // "Alphabeta" becomes "Alph"; an empty stockName leaves the badge text untouched.
        mShortImg.visibility = View.GONE
        tvSimpleName.visibility =View.VISIBLE;
        if (!TextUtils.isEmpty(item.stockName)) {

            if (item.stockName.length>4){
                TextViewUtil.setTextBackColor1(tvSimpleName, item.stockName.substring(0,4),14)
            }else{
                TextViewUtil.setTextBackColor1(tvSimpleName, item.stockName,14)
            }

        }

    }



    }

}
