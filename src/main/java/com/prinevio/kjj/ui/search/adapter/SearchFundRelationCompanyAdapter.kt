/*
 * Binds CompanyListBean rows: short name, stock code, an optional shareholder badge, the ratio as
 * a percentage, and a logo. The logo is either a loaded image or a text badge built from the
 * company's name. Each bind sets a fresh click listener on the row that opens the company detail
 * through BehaviorRequest, with a fast double-click guard. The constructor's Context is stored in
 * mContext and used for image loading and for the click request. Any exception while binding is
 * printed, and the rest of that row is left as it was.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.CompanyListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil

class SearchFundRelationCompanyAdapter(mContext: Context) : BaseQuickAdapter<CompanyListBean, BaseViewHolder>(R.layout.item_search_relation_company) {
    var mContext: Context= mContext
    private var searchContent = ""
   /**
    * Stores the search text in searchContent. convert does not read it.
    */
   public  fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }
    override fun convert(helper: BaseViewHolder, item: CompanyListBean) {
        var llCompany: LinearLayout?=helper.getView(R.id.ll_company)
        var tvCompanyName: TextView?=helper.getView(R.id.tvBondName)
        var tvPercent: TextView?=helper.getView(R.id.tv_percent)
        var tvTengu: TextView?=helper.getView(R.id.tv_tengu)
        var tvCode: TextView?=helper.getView(R.id.tvPublic)
        var tvCompanyLogo: TextView?=helper.getView(R.id.tv_company_logo)
        var ivLogo: ImageView?=helper.getView(R.id.iv_logo)
        try {
            tvCompanyName?.text=item.shortName
            tvCode?.text=item.stockCode
            // Type 1 shows "十大股东" and type 2 shows "十大流通股东". Any other value hides the badge with
            // GONE, so a recycled row cannot keep a badge from a previous item.
            if (item.shareholderType==1){
                tvTengu?.visibility= View.VISIBLE
                tvTengu?.text="十大股东"
            }else if (item.shareholderType==2){
                tvTengu?.visibility= View.VISIBLE
                tvTengu?.text="十大流通股东"
            }else{
                tvTengu?.visibility= View.GONE
            }
            // ratioAll is passed to keepPrecision with 2 and a "%" is appended to the result.
            tvPercent?.text="${NumberUtils.keepPrecision(item.ratioAll,2)}%"
            // With a logo URL, the image view is shown and the text badge hidden. Both views and a
            // fallback text are still handed to ImgUtil.loadImageAndTextview.
            if (!TextUtils.isEmpty(item.logo)){
                ivLogo?.visibility=View.VISIBLE
                tvCompanyLogo?.visibility=View.GONE
                // This fallback text is handed to the image loader along with the logo. It prefers
                // shortName, and otherwise takes at most the first four characters of
                // companyName.
                var logoName = if (!TextUtils.isEmpty(item.shortName)) item.shortName else item.companyName.take(4)
                ImgUtil.loadImageAndTextview(mContext,item.logo, ivLogo, tvCompanyLogo, logoName,13,1)
            }else{
                ivLogo?.visibility=View.GONE
                tvCompanyLogo?.visibility= View.VISIBLE
                if (!TextUtils.isEmpty(item.shortName)){
                    // A short name longer than four characters is cut to its first four, so
                    // "ABCDEF" shows "ABCD". Shorter names are shown whole.
                    if (item.shortName.length>4){
                        val s = item.shortName.substring(0, 4)
                        TextViewUtil.setTextBackColor1(tvCompanyLogo,s,13)
                    }else{
                        TextViewUtil.setTextBackColor1(tvCompanyLogo,item.shortName,13)
                    }
                }else{
                    // With no short name, the badge uses up to four leading characters of
                    // companyName. When companyName is also empty, no text is set here.
                    if (!TextUtils.isEmpty(item.companyName)){
                        // take(4) keeps at most the first four characters of companyName.
                        val substring = item.companyName.take(4)
                        TextViewUtil.setTextBackColor1(tvCompanyLogo,substring,13)
                    }
                }
            }
            // The listener is replaced on every bind so it captures this row's item and not one
            // from an earlier use of the view. It passes both companyName and infoId to the detail
            // request.
            llCompany?.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail(mContext, item.companyName,item.infoId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
