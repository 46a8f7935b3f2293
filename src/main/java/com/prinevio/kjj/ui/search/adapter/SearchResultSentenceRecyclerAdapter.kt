/*
 * Binds search-result sentence beans into ranked rows. convert sets the level row and its level,
 * similar and download buttons from movelevel, similarStatus and sentenceType. It shows a move
 * icon or a company label depending on infoType, and formats the name, sentence and time. A rank
 * badge comes from the adapter position. Click listeners are rebuilt on each bind and capture that
 * row's bean, then launch PDF, similar-dynamic or detail screens through BehaviorRequest or
 * explicit intents. Each visibility branch sets both outcomes, so recycled rows do not carry a
 * previous item's state.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.content.Intent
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
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool

/**
 * mContext is kept apart from the base adapter's own context, and most click listeners start their
 * activities with mContext.
 */
class SearchResultSentenceRecyclerAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_search_sentence_hot_result) {


    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        // Any exception during binding is only printed, so the views not yet reached keep whatever
        // they showed before, possibly from a recycled item.
        try {
            var img = helper.getView<ImageView>(R.id.img)
            var txtTag = helper.getView<TextView>(R.id.txt_tag)
            var infoname = helper.getView<TextView>(R.id.tv_infoname)
            var sentencetxt = helper.getView<TextView>(R.id.tv_sentence)
            var ivMoveIcon = helper.getView<ImageView>(R.id.iv_move_icon)
            var tvCompany = helper.getView<TextView>(R.id.tv_company)
            var tvTime = helper.getView<TextView>(R.id.tv_time)
            val llLeve = helper.getView<LinearLayout>(R.id.ll_level)
            val tvLevel = helper.getView<TextView>(R.id.tv_level)
            val tvSimilar = helper.getView<TextView>(R.id.tv_similar)
            val tvDownloadFile = helper.getView<TextView>(R.id.tv_download_file)
            // The level row stays visible when any of its three children will show. Kotlin == on a
            // nullable similarStatus or sentenceType is false for null, so nulls hide the row
            // unless movelevel is positive.
            if (item.movelevel>0 || item.similarStatus==1 || item.sentenceType==1){
                llLeve.visibility = View.VISIBLE
            }else{
                llLeve.visibility = View.GONE
            }
            if (item.movelevel > 0) {
                tvLevel.text = item.movelevelDescr
                tvLevel.visibility = View.VISIBLE
            } else {
                tvLevel.visibility = View.GONE
            }
            /**
             * 是否展示类似异动句型 0-否 1-是
             */
            if (item.similarStatus != null && item.similarStatus == 1) {
                tvSimilar.visibility = View.VISIBLE
            } else {
                tvSimilar.visibility = View.GONE
            }
            if (item.sentenceType != null && item.sentenceType == 1) {
                tvDownloadFile.visibility = View.VISIBLE
            } else {
                tvDownloadFile.visibility = View.GONE
            }

            // Listeners are reassigned on every bind, so each closure holds the current item
            // rather than one from a recycled row. With a null or empty fileUrl the tap does
            // nothing.
            tvDownloadFile.setOnClickListener {
                if (!TextUtils.isEmpty(item.fileUrl)){
                    val intent = Intent(context, PdfWebActivity::class.java)
                    intent.putExtra("title", item.sentence)
                    intent.putExtra("pdfurl", item.fileUrl)
                    mContext.startActivity(intent)
                }
            }
            // Passes the id as a string, plus the similar count and the three move-level fields,
            // under these extra keys.
            tvSimilar.setOnClickListener {
                val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID", item.id.toString())
                intent.putExtra("num", item.similarNum)
                intent.putExtra("movelevel", item.movelevel)
                intent.putExtra("movelevelDescr", item.movelevelDescr)
                intent.putExtra("moveDescr", item.moveDescr)
                mContext.startActivity(intent)
            }

            // rule ids that show a rise/fall icon
            var icOld = arrayOf(69, 70, 71, 72)
            // Hidden up front so only the infoType 2 branch can show the company label. Types 1, 3
            // and any other keep it hidden.
            tvCompany.visibility = View.GONE
            if (item.infoType != null && item.infoType == 3) {
                if (icOld.contains(item.ruleId)) {
                    ivMoveIcon.visibility = View.VISIBLE
                    // A changeNum of zero or below takes the green down icon; for example,
                    // changeNum 0 shows down.
                    if (item.changeNum > 0) {
                        ivMoveIcon.setImageResource(R.mipmap.ic_fund_red_up)
                    } else {
                        ivMoveIcon.setImageResource(R.mipmap.ic_fund_green_down)
                    }
                } else {
                    ivMoveIcon.visibility = View.GONE
                }

            } else if (item.infoType != null && item.infoType == 2) {
                ivMoveIcon.visibility = View.GONE
                // A non-empty companyName is required even when the stock code is used. With a
                // stock code the label reads stockName, a space and the code; otherwise it is just
                // companyName.
                if (item.peopleCompnayObj != null && !TextUtils.isEmpty(item.peopleCompnayObj!!.companyName)) {
                    if (!TextUtils.isEmpty(item.peopleCompnayObj!!.stockCode)) {
                        tvCompany.text =
                            item.peopleCompnayObj!!.stockName + " " + item.peopleCompnayObj!!.stockCode
                    } else {
                        tvCompany.text = item.peopleCompnayObj!!.companyName
                    }
                    tvCompany.visibility = View.VISIBLE
                } else {
                    tvCompany.visibility = View.GONE
                }
            } else {
                ivMoveIcon.visibility = View.GONE
            }

            txtTag.text = item.tagStr
            // Listed-stock ids get their last six characters appended. For example, infoId
            // baseListedGpdm000001 has 20 characters, so substring(14, 20) is 000001 and the name
            // shows as infoName(000001).
            if (item.infoId.contains("baseListedGpdm")) {
                var subCode = ""
                if (item.infoId.length > 6) {
                    subCode = item.infoId.substring(item.infoId.length - 6, item.infoId.length)
                }
                infoname.text = item.infoName + "(" + subCode + ")"
            } else {
                infoname.text = item.infoName
            }
            // A null or empty sentence clears the sentence text.
            if (!item.sentence.isNullOrEmpty()) {
                sentencetxt.text =
                    DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(context, item)
                // LinkMovementMethod is needed for the clickable spans in the built sentence to
                // receive taps.
                sentencetxt.movementMethod = LinkMovementMethod.getInstance()
            } else {
                sentencetxt.text = ""
            }
            tvTime.text = DateUtil.timeToNewType(item.publishTime)
            infoname.setOnClickListener {
                // Taps inside the fast-double-click window are dropped. Routing goes by infoType:
                // 1 opens company detail, 2 opens person detail, and 3 splits by the marker
                // contained in infoId. Other types, or type 3 ids with none of the four markers,
                // do nothing.
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item.infoType != null && item.infoType == 1) {
                        BehaviorRequest.requestCompanyDetail(context, "", item.infoId)
                    } else if (item.infoType != null && item.infoType == 2) {
                        BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
                    } else if (item.infoType != null && item.infoType == 3) {
                        if (item.infoId.contains("baseProduct")) {
                            BehaviorRequest.requestFundDetail(mContext, item.infoId, "")
                        } else if (item.infoId.contains("basePrivetProduct")) {
                            val intent = Intent(context, SimuProductDetailsActivity::class.java)
                            intent.putExtra("infoId", item.infoId)
                            mContext.startActivity(intent)
                        } else if (item.infoId.contains("baseBankProduct")) {
                            val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                            intent.putExtra("infoId", item.infoId)
                            // The type extra is 1 for bank products here and 2 for broker products
                            // below, and both open the same activity.
                            intent.putExtra("type", 1)
                            mContext.startActivity(intent)
                        } else if (item.infoId.contains("baseBrokersProduct")) {
                            val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                            intent.putExtra("infoId", item.infoId)
                            intent.putExtra("type", 2)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
            // Rank badges cover only adapter positions 0 to 9. Later positions show no badge.
            when (helper.adapterPosition) {
                0 -> {
                    img.setImageResource(R.mipmap.ic_rise_red_one)
                }

                1 -> {
                    img.setImageResource(R.mipmap.ic_rise_red_two)
                }

                2 -> {
                    img.setImageResource(R.mipmap.ic_rise_red_three)
                }

                3 -> {
                    img.setImageResource(R.mipmap.ic_search_four)
                }

                4 -> {
                    img.setImageResource(R.mipmap.ic_search_five)
                }

                5 -> {
                    img.setImageResource(R.mipmap.ic_search_sex)
                }

                6 -> {
                    img.setImageResource(R.mipmap.ic_search_seven)
                }

                7 -> {
                    img.setImageResource(R.mipmap.ic_search_eight)
                }

                8 -> {
                    img.setImageResource(R.mipmap.ic_search_nine)
                }

                9 -> {
                    img.setImageResource(R.mipmap.ic_search_ten)
                }

                else -> {
                    // Clearing the drawable stops a recycled row from keeping an earlier top-ten
                    // badge.
                    img.setImageDrawable(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var searchContent = ""
    /**
     * Chooses a destination by sentenceType first: types 2 through 6 open the sentence detail by
     * id. Any other or null type falls through to infoType, where 1 opens company detail, 2 opens
     * people detail, and anything else returns without navigating.
     */
    private fun seeMoreDetail(dynamic: CompanyDetailSentenceBean, code: String) {
        if (dynamic.sentenceType == null || dynamic.sentenceType != 2) {
            if (dynamic.sentenceType == null || dynamic.sentenceType != 3) {
                if (dynamic.sentenceType == null || dynamic.sentenceType != 4) {
                    if (dynamic.sentenceType == null || dynamic.sentenceType != 5) {
                        if (dynamic.sentenceType == null || dynamic.sentenceType != 6) {
                            if (dynamic.infoType == null || dynamic.infoType != 1) {
                                if (dynamic.infoType != null && dynamic.infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(context, dynamic.infoId)
                                }
                                return
                            }
                            BehaviorRequest.requestCompanyDetail(context, "", dynamic.infoId)
                            return
                        }
                    }
                }
            }
        }
        openSentenceDetail(mContext, dynamic.id.toString())
    }

}
