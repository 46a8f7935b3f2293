/*
 * Binds person search results into item_search_persion rows. Each row shows the person's name,
 * their company, and either a rounded head image or a text badge built from the name. Two text
 * views and a status image are hidden on every bind. TextSpanClick is a separate helper that makes
 * names inside a SpannableStringBuilder clickable, opening company, person or fund detail
 * according to infoType.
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
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class SearchFuzzyManagerAdapter(context: Context) : BaseQuickAdapter<SearchHomeResultBean, BaseViewHolder>(R.layout.item_search_persion) {
    /**
     * Search term stored by setSearchContent, empty until then.
     */
    private var searchContent: String = ""
    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }

    /**
     * For each KeyNameBean it finds the first occurrence of infoName in span and links exactly
     * that range; a null or empty list does nothing, and each infoName must be non-null and
     * present in span.
     */
    private fun TextSpanClick(
        mlist: List<KeyNameBean>?,
        span: SpannableStringBuilder
    ) {
        if (mlist != null && mlist.size > 0) {
            for (i in 0 until mlist.size) {
                val sAtSeeAllTeacher = mlist[i].infoName
                // Only the first occurrence is linked, e.g. "Li" in "Li and Li" covers characters
                // 0 to 2.
                val idx1 = span.indexOf(sAtSeeAllTeacher!!)
                StringUtils.subStringCount(span.toString(), sAtSeeAllTeacher)

                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // isFastDoubleClick drops rapid repeat taps so a detail page is not opened
                        // twice.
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

    /**
     * Binds one person row; companyName goes to content and personName to tv_name, with no
     * search-term highlight.
     */
    override fun convert(helper: BaseViewHolder, item: SearchHomeResultBean) {
        var ll_industry: LinearLayout = helper.getView(R.id.ll_industry);

        var content: TextView = helper.getView(R.id.content)
        var legality: TextView = helper.getView(R.id.tv_content)
        var manage_status: TextView = helper.getView(R.id.tv_manage_status)
        var name: TextView = helper.getView(R.id.tv_name)
        var tv_stockCode: TextView = helper.getView(R.id.tv_position)
        var tvSimpleName: TextView = helper.getView(R.id.tv_simpleName)
        // Looked up by a raw numeric resource id rather than an R.id constant, so that id must
        // resolve to an ImageView in this layout.
        var mStatusImg: ImageView = helper.getView(2131364300)
        var mShortImg: CircleImageView = helper.getView(R.id.tv_short_name)
        // tv_content, tv_manage_status and the status image are hidden on every bind, so recycled
        // rows never show them.
        legality.setVisibility(View.GONE)
        manage_status.setVisibility(View.GONE)
        content.setText(item.companyName)
        name.setText(item.personName)
        mStatusImg.setVisibility(View.GONE)
        if (!TextUtils.isEmpty(item.headImg)){
            mShortImg.visibility = View.VISIBLE ;
            tvSimpleName.visibility = View.GONE;
            // Loads headImg into the circle view, with ic_no_head as both fallback images and 5 as
            // the last argument.
            ImageUtils.setContent(context).loadRoundRoundImage(
                    item.headImg,
                    mShortImg,
                    R.mipmap.ic_no_head,
                    R.mipmap.ic_no_head,
                    5
            )
        }else{
            mShortImg.visibility = View.GONE
            tvSimpleName.visibility =View.VISIBLE;
            // The badge gets the full personName, not a four-character cut as in the company
            // adapters; an empty name leaves the badge text unchanged.
            if (!TextUtils.isEmpty(item.personName)) {
                TextViewUtil.setTextBackColor(tvSimpleName, item.personName)
            }

        }

    }
}
