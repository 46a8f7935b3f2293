/*
 * Binds CompanyListBean rows in a related-company list. Each row shows the short name, stock code,
 * an optional holder-type tag and the holder count. It also shows either a logo or a text badge.
 * Each bind recomputes the visibility of the tag, the logo and the badge, because row views are
 * reused across items. Tapping the row opens company detail with the company name and infoId.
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
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.CompanyListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil

class SearchPersonRelationCompanyAdapter(mContext: Context) :
    BaseQuickAdapter<CompanyListBean, BaseViewHolder>(R.layout.item_search_relation_company,null) {
    /**
     * Kept for the image loader and the detail request, which need the Context passed in at
     * construction.
     */
    var mContext = mContext
    var searchContent: String = ""
    override fun convert(helper: BaseViewHolder, item: CompanyListBean) {
        var llBg = helper.getView<LinearLayout>(R.id.ll_bg)
        var tvName = helper.getView<TextView>(R.id.tv_name)//公司简称
        var tvPercent = helper.getView<TextView>(R.id.tv_percent)//持股数
        var tvTengu = helper.getView<TextView>(R.id.tv_tengu)//股东类型
        var tvCompanyCode = helper.getView<TextView>(R.id.tv_company_code)//股票代码
        var tvImg = helper.getView<TextView>(R.id.tv_img)//无logo时的文字图
        var tvTitleStatus = helper.getView<TextView>(R.id.tv_titlestatus)//持股占比/持股数
        var ivQyImg = helper.getView<ImageView>(R.id.iv_qy_img)//企业logo
        if (item != null) {
            // Any exception during binding is printed and swallowed. The row then keeps whatever
            // fields were set before the failure.
            try {
                tvName.text = item!!.shortName
                tvCompanyCode.text = item.stockCode
                // The holder-type tag is shown only when shhdTypeDesc is non-null and non-empty.
                // Otherwise it is set to GONE, so a reused row does not keep a previous item's
                // tag.
                if (item.shhdTypeDesc != null && item.shhdTypeDesc!!.length > 0) {
                    tvTengu.visibility = View.VISIBLE
                    tvTengu.text =  item.shhdTypeDesc
                } else {
                    tvTengu.visibility = View.GONE
                }
                tvPercent.text = item.holderNumDesc
                // The column label is fixed to holder count for every row. The value comes from
                // holderNumDesc as preformatted text.
                tvTitleStatus.text = "持股数"
                // With a logo URL, the image view is shown and the text badge hidden before
                // loading. Without one, the badge alone is visible.
                if (!TextUtils.isEmpty(item.logo)) {
                    ivQyImg.visibility = View.VISIBLE
                    tvImg.visibility = View.GONE
                    // The badge text passed along is shortName, or the first 4 characters of
                    // companyName when shortName is empty. In that case a null companyName
                    // gives an empty text. For example, "ABCDEFG" gives "ABCD".
                    ImgUtil.loadImageAndTextview(
                        mContext,
                        item.logo,
                        ivQyImg,
                        tvImg,
                        if (TextUtils.isEmpty(item.shortName)) item.companyName.orEmpty().take(
                            4
                        ) else item.shortName,
                        13,
                        1
                    )

                } else {
                    // No logo path: the badge text is shortName, or companyName when shortName is
                    // empty, cut to at most 4 characters.
                    ivQyImg.visibility = View.GONE
                    tvImg.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(item.shortName)) {
                        // Names longer than 4 characters are cut to their first 4; names of 4 or
                        // fewer are passed whole. For example, "Alphabet" gives "Alph" and "Acme"
                        // stays "Acme".
                        if (item.shortName!!.length > 4) {
                            var subStr = item.shortName!!.substring(0, 4)
                            TextViewUtil.setTextBackColor1(
                                tvImg,
                                subStr,
                                13
                            )
                        } else {
                            TextViewUtil.setTextBackColor1(tvImg, item.shortName, 13)
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.companyName)) {
                            var subStr = item.companyName!!.take(4)
                            TextViewUtil.setTextBackColor1(
                                tvImg,
                                subStr,
                                13
                            )
                        } else {
                            // Clearing the text keeps a reused row from showing the previous
                            // company's badge when both names are empty.
                            tvImg.text = ""
                        }
                    }
                }
                // The listener is reset on every bind so it captures the current item rather than
                // one bound earlier to this view.
                llBg.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        BehaviorRequest.requestCompanyDetail(mContext, item.companyName, item.infoId)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }
}
