/*
 * Binds the hot-dynamic rows in search. Each CompanyDetailSentenceBean becomes a tag, a subject
 * name (with a six-character stock code when the subject is listed), a clickable sentence span, a
 * publish time, an optional fund arrow or person's company, and a strip of similar/level/detail
 * controls. convert sets each view's visibility and attaches new click listeners on every bind, so
 * a recycled holder acts on the item it currently shows. Taps go to PdfWebActivity,
 * SimilarDynamicActivity or jumpDetails, while seeMoreDetail routes by sentenceType and infoType.
 * Any exception during binding is printed, and the row is left as far as binding got.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.jumpDetails
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool

class SearchHotSentenceRecyclerAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_search_sentence_hot) {

    /**
     * 点击查看更多详情
     */
    private fun seeMoreDetail(dynamic: CompanyDetailSentenceBean, code: String) {
        // sentenceType 2 through 6 opens the sentence page by dynamicId. Any other type falls back
        // to infoType: 1 requests company detail, 2 requests people detail, and any other value
        // does nothing.
        if (dynamic.sentenceType == 2 || dynamic.sentenceType == 3 || dynamic.sentenceType == 4 || dynamic.sentenceType == 5 || dynamic.sentenceType == 6) {
            openSentenceDetail(mContext, dynamic.dynamicId.toString())
        } else {
            if (dynamic.infoType == 1) {//公司
                BehaviorRequest.requestCompanyDetail(context, "", dynamic.infoId)
            } else if (dynamic.infoType == 2) {//人脉
                BehaviorRequest.requestPeopleDetail(context, dynamic.infoId)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val imgRank = helper.getView<ImageView>(R.id.img)
            val tvTag = helper.getView<TextView>(R.id.tv_tag)
            val tvInfoName = helper.getView<TextView>(R.id.tv_info_name)
            val tvSentence = helper.getView<TextView>(R.id.tv_sentence)
            val imgFund = helper.getView<ImageView>(R.id.imgFund)
            val tvPeopleCompany = helper.getView<TextView>(R.id.tv_people_company)
            val tvTime = helper.getView<TextView>(R.id.tvTime)
            val layoutSimilar = helper.getView<LinearLayout>(R.id.layout_similar)
            val tvMoveLevel = helper.getView<TextView>(R.id.tv_movelevel)
            val tvSimilar = helper.getView<TextView>(R.id.tv_similar)
            val tvDetail = helper.getView<TextView>(R.id.tv_detail)

            // The strip is hidden only when all three parts are off. For example, movelevel 0,
            // similarStatus 0 and sentenceType 1 shows the strip with only tv_detail visible.
            if (item.movelevel<=0&&item.similarStatus!=1&&item.sentenceType!=1){
                layoutSimilar.visibility=View.GONE
            }else{
                layoutSimilar.visibility=View.VISIBLE
                if (item.movelevel>=1){
                    tvMoveLevel.text=item.movelevelDescr
                    tvMoveLevel.visibility=View.VISIBLE
                }else{
                    tvMoveLevel.visibility=View.GONE
                }
                if (item.similarStatus==1){
                    tvSimilar.visibility=View.VISIBLE
                }else{
                    tvSimilar.visibility=View.GONE
                }
                if (item.sentenceType!=1){
                    tvDetail.visibility=View.GONE
                }else{
                    tvDetail.visibility=View.VISIBLE
                }
            }
            // Opens the PDF viewer with the sentence as its title; an empty or null fileUrl makes
            // the tap do nothing.
            tvDetail.setOnClickListener {
                if (!TextUtils.isEmpty(item.fileUrl)) {
                    val intent = Intent(context, PdfWebActivity::class.java)
                    intent.putExtra("title", item.sentence)
                    intent.putExtra("pdfurl", item.fileUrl)
                    mContext.startActivity(intent)
                }
            }
            // Sends the item id as a string under msgID, plus the similar count and the move-level
            // fields, to the similar-dynamics screen.
            tvSimilar.setOnClickListener {
                val intent =
                    Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID", "${item.id}")
                intent.putExtra("num", item.similarNum)
                intent.putExtra("movelevel", item.movelevel)
                intent.putExtra("movelevelDescr", item.movelevelDescr)
                intent.putExtra("moveDescr", item.moveDescr)
                mContext.startActivity(intent)
            }
            if (item.infoId.contains("baseListedGpdm")) {
                val stockCode =
                    if (item.infoId.length > 6) item.infoId.substring(item.infoId.length - 6, item.infoId.length) else ""
            }

            //人名金额动态id
            val fundArr: Array<Int> = arrayOf(69, 70, 71, 72)

            // For infoType 3 the company line is hidden, and the arrow is shown only for the
            // listed ruleIds: a changeNum above 0 gives the red up arrow, and 0 or below gives the
            // green down arrow.
            if (item.infoType == 3) {
                tvPeopleCompany.visibility = View.GONE
                imgFund.visibility = View.GONE
                if (fundArr.contains(item.ruleId)) {
                    imgFund.visibility = View.VISIBLE
                    if (item.changeNum > 0) {
                        imgFund.setImageResource(R.mipmap.ic_fund_red_up)
                    } else {
                        imgFund.setImageResource(R.mipmap.ic_fund_green_down)
                    }
                }
            } else if (item.infoType == 2) {
                imgFund.visibility = View.GONE
                tvPeopleCompany.visibility = View.VISIBLE
                // Text is written only when peopleCompnayObj is non-null and has a companyName;
                // otherwise the view keeps the text from its previous bind. When a stockCode is
                // present the label is "stockName stockCode", otherwise it is the company name.
                item.peopleCompnayObj?.let { company ->
                    if (!TextUtils.isEmpty(company.companyName)) {
                        val name = if (!TextUtils.isEmpty(company.stockCode)) {
                            "${company.stockName} ${company.stockCode}"
                        } else {
                            company.companyName
                        }
                        tvPeopleCompany.text = name
                    }
                }
            } else {
                imgFund.visibility = View.GONE
                tvPeopleCompany.visibility = View.GONE
            }

            tvTag.text = item.tagStr

            // For listed subjects the code is the last six characters of infoId, so an infoId
            // ending in 600000 is shown as "infoName(600000)". The marker text alone is longer
            // than six characters, so the length guard always passes here.
            if (item.infoId.contains("baseListedGpdm")) {
                val stockCode =
                    if (item.infoId.length > 6) item.infoId.substring(item.infoId.length - 6, item.infoId.length) else ""
                tvInfoName.text = "${item.infoName}($stockCode)"
            } else {
                tvInfoName.text = item.infoName
            }
            var sentenceSpannable: SpannableStringBuilder? = null
            // A null or empty sentence clears tvSentence.
            if (!item.sentence.isNullOrEmpty()) {
                // LinkMovementMethod is what lets clickable spans in the built text receive taps;
                // without it the spans are drawn but do not respond.
                sentenceSpannable =
                    DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(
                        context,
                        item
                    )
                tvSentence.text = sentenceSpannable
                tvSentence.movementMethod =
                    LinkMovementMethod.getInstance() // 设置TextView可点击
            } else {
                tvSentence.text = ""
            }

            tvInfoName.setOnClickListener {
                // Taps that DeviceUtils.isFastDoubleClick reports as too quick are dropped before
                // jumpDetails is called.
                if (!DeviceUtils.isFastDoubleClick()) {
                    jumpDetails(mContext, item)
                }
            }

            tvTime.setText(DateUtil.timeToNewType(item.publishTime))


            // Reset to INVISIBLE first so a recycled holder does not keep an earlier medal.
            // Positions 0 to 2 set a medal and show it, and positions 3 to 9 only change the
            // drawable while the view stays invisible. From position 10 on, the drawable is left
            // unchanged.
            imgRank.visibility = View.INVISIBLE
            when (helper.adapterPosition) {
                0 -> {
                    imgRank.setImageResource(R.mipmap.ic_rise_red_one)
                    imgRank.visibility = View.VISIBLE
                }

                1 -> {
                    imgRank.setImageResource(R.mipmap.ic_rise_red_two)
                    imgRank.visibility = View.VISIBLE

                }

                2 -> {
                    imgRank.setImageResource(R.mipmap.ic_rise_red_three)
                    imgRank.visibility = View.VISIBLE
                }

                3 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_four)
                }

                4 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_five)
                }

                5 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_sex)
                }

                6 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_seven)
                }

                7 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_eight)
                }

                8 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_nine)
                }

                9 -> {
                    imgRank.setImageResource(R.mipmap.ic_search_ten)
                }

                else -> {
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
}
