/*
 * Binds related-company search results into rows of item_search_company. Each row shows the
 * company name, a legal-representative line, and either the farenUrl image or a text avatar.
 * convert reads only the item it is given and sets both avatar visibilities on every bind, so a
 * recycled row never keeps the wrong avatar showing. The private TextSpanClick helper marks each
 * KeyNameBean name inside a SpannableStringBuilder as a blue, underline-free link that opens
 * company, person or fund detail according to infoType.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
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
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TextViewUtil

class SearchCompanyAdapter(context:Context):BaseQuickAdapter<SearchRelationCompanyBean,BaseViewHolder>(R.layout.item_search_company) {
    override fun convert(helper: BaseViewHolder, item: SearchRelationCompanyBean) {
        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
        val tvCompanyName = helper.getView<TextView>(R.id.tv_company_name)
        val tvPosition = helper.getView<TextView>(R.id.tv_position)
        val tvAvatarText = helper.getView<TextView>(R.id.tv_avatar_text)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_head)

        tvCompanyName.text = item.companyName

        // An empty legalPerson keeps the label and shows "--" after it.
        if (!TextUtils.isEmpty(item.legalPerson)) {
            tvPosition.text = "法定代表人: " + item.legalPerson
        } else {
            tvPosition.text = "法定代表人: --"
        }

        if(TextUtils.isEmpty(item.farenUrl)){
            ivAvatar.visibility = View.GONE
            tvAvatarText.visibility = View.VISIBLE
            //公司简称不为空时显示简称,否则取公司名前四个字显示
            if (!TextUtils.isEmpty(item.gsjc)) {
                // gsjc is used when present; otherwise take(4) shortens companyName, so "ABCDEFG"
                // becomes "ABCD" and "ABC" stays whole.
                TextViewUtil.setTextBackColor1(tvAvatarText, item.gsjc, 14)
            } else if (!TextUtils.isEmpty(item.companyName)) {
                TextViewUtil.setTextBackColor1(tvAvatarText, item.companyName!!.take(4), 14)
            }
        }else {
            ivAvatar.visibility = View.VISIBLE
            tvAvatarText.visibility = View.GONE
            // The image is loaded only when farenUrl is non-empty, with ic_no_head passed for both
            // resource arguments.
            ImageUtils.setContent(context).loadRoundRoundImage(
                item.farenUrl, ivAvatar, R.mipmap.ic_no_head, R.mipmap.ic_no_head, 5
            )
        }
    }

    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                // infoName must be non-null, because !! throws NullPointerException otherwise.
                val infoName: String = mlist[i].infoName!!
                // indexOf links only the first copy of the name, and a missing name gives -1,
                // which makes setSpan throw.
                val start = span.indexOf(infoName)
                //获取字符重复次数
                StringUtils.subStringCount(span.toString(), infoName)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // 1 opens company detail, 2 opens person detail, and every other
                            // infoType goes to requestFundDetail with no check on the infoId text.
                            if (mlist[i].infoType == 1) {
                                //跳转私募
                                BehaviorRequest.requestCompanyDetail(
                                    context,
                                    "",
                                    mlist.get(i).infoId
                                )
                            } else if (mlist[i].infoType == 2) {
                                //跳转人员
                                BehaviorRequest.requestPeopleDetail(
                                    context,
                                    mlist.get(i).infoId
                                )
                            } else {
                                //跳转产品

                                BehaviorRequest.requestFundDetail(
                                    context,
                                    mlist.get(i).infoId, ""
                                )
                            }
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super applies the default link paint before the color and underline are
                        // overridden.
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1) //设置链接后文字的颜色
                        ds.isUnderlineText = false //设置链接后文字是否加下划线
                    }
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the name
                // out of the link.
                span.setSpan(clickableSpan, start, start + infoName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
