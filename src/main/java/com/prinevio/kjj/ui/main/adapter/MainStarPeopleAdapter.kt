/*
 * Binds rows of notable people, showing each person's name, company or stock, and a head image, or
 * a text placeholder when there is no image. Below that it shows a trimmed summary sentence whose
 * keywords become tappable spans. The keyword list is parsed from a JSON array using
 * KeyNameListType. Each bind resets the views it changes, because holders are recycled.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class MainStarPeopleAdapter(context: Context) :
    BaseQuickAdapter<ReportSentanceStarBean, BaseViewHolder>(R.layout.star_people_item) {

    /**
     * The whole bind runs inside a try block; any exception is printed, and the row stays as far
     * as it had been bound.
     */
    override fun convert(helper: BaseViewHolder, item: ReportSentanceStarBean) {
        try {

            val ivHead = helper.getView<CircleImageView>(R.id.iv_head)
            val tvNoOwn = helper.getView<TextView>(R.id.tv_no_own)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvCompanyName = helper.getView<TextView>(R.id.tv_company_name)
            val tvSource = helper.getView<TextView>(R.id.tv_source)
            val tvContent = helper.getView<TextView>(R.id.tv_dongtai_conetnt)

            val starInfo = item.personageStar
            // With no star info the name and company are cleared and the Glide request is
            // cancelled, so a recycled holder does not show the previous person's image.
            if (starInfo != null) {
                tvName.text = starInfo.persionName
                // An empty stockCode shows companyName; otherwise the text is stockName followed
                // by the code in parentheses, e.g. "A" with "600000" gives "A(600000)".
                if(TextUtils.isEmpty(starInfo.stockCode)){
                    tvCompanyName.text = starInfo.companyName
                }else{
                    tvCompanyName.text = "${starInfo.stockName}(${starInfo.stockCode})"
                }

                when {
                    // A non-empty headImg is loaded by Glide, falling back to ic_no_head on error;
                    // otherwise the image is hidden and tvNoOwn is styled from persionName by
                    // TextViewUtil.
                    !TextUtils.isEmpty(starInfo.headImg) -> {
                        ivHead.visibility = View.VISIBLE
                        tvNoOwn.visibility = View.GONE
                        Glide.with(context).load(starInfo.headImg)
                            .error(R.mipmap.ic_no_head)
                            .into(ivHead)
                    }
                    else -> {
                        ivHead.visibility = View.GONE
                        tvNoOwn.visibility = View.VISIBLE
                        TextViewUtil.setTextBackColor(tvNoOwn, starInfo.persionName)
                    }
                }
            } else {
                tvName.text = ""
                tvCompanyName.text = ""
                Glide.with(context).clear(ivHead)
                ivHead.visibility = View.GONE
                tvNoOwn.visibility = View.GONE
            }

            //摘要处理
            var sentence: SpannableStringBuilder? = null
            // A non-empty sentence is trimmed into a SpannableStringBuilder; an empty sentence or
            // a missing record leaves it null.
            if (item.dynamicSentenceRecord != null) {
                val value = item.dynamicSentenceRecord.sentence
                if (value!!.isNotEmpty()) {
                    var tt = value.trim()
                    sentence = SpannableStringBuilder(tt)
                }
            }
            tvContent.setOnTouchListener(ClickableSpanTouchListener())
            // keywordInfoArr is parsed as a JSON array of KeyNameBean; there is no list when the
            // record is missing.
            val keyNameList: List<KeyNameBean>? =
                if (item.dynamicSentenceRecord == null) null else JsonUtils.deserialize(
                    item.dynamicSentenceRecord.keywordInfoArr,
                    KeyNameListType().type
                )
            // TextSpanClicks receives the keywords and the sentence only when both exist; a null
            // sentence clears the content text on the line after.
            if (sentence != null && keyNameList != null) {
                TextSpanClicks(context, keyNameList, sentence)
            }

            //设置摘要数据
            tvContent.text = sentence?.trim()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
