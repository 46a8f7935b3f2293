/*
 * Fills each item_trackdetail_sentence row from a CompanyDetailSentenceBean with price change
 * figures, dates, move-level badges and a sentence whose keywords become clickable links. convert
 * lays out the views and builds the sentence text. It then passes the text to TextSpanClick, which
 * links each keyword parsed from keywordInfoArr. For sentence types 2 to 6, convert also adds a
 * trailing icon and link that call seeMoreDetail. TextSpanClick and seeMoreDetail each turn a tap
 * into a BehaviorRequest call or an activity start, chosen by infoType or sentenceType. Beyond its
 * list, the adapter keeps only mContext, which the click handlers share.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.NewSentenceIncreaseDetailActivity
import com.prinevio.kjj.ui.home.PublicTrackerDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.collectType
import com.prinevio.kjj.utils.needLoginJump
import org.jetbrains.anko.textColor
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.utils.StringUtils
import java.util.HashMap

class TrackerSentenceRecyclerViewAdapter(
    mContext: Context
) : BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_trackdetail_sentence) {
    /**
     * This is a non-null Context, so the !! applied to it below never throws. It starts most
     * activities and supplies most colors, though a few spots use the adapter's own context
     * property instead.
     */
    var mContext = mContext

    /**
     * Both icons are registered as child-click views for the adapter's item-child listener. A View
     * holds one OnClickListener, so the listener convert later sets on iv_message_collect replaces
     * the adapter's own for that view.
     */
    init {
        addChildClickViewIds(R.id.iv_unlike)
        addChildClickViewIds(R.id.iv_message_collect)
    }

    /**
     * Binding runs in a fixed order: prices and change, dates, the move-level row, the share-list
     * handler, the sentence spans, the publish time and finally the collect icon.
     */
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        // Any exception here, from a null !! or an out-of-range substring, is only
        // printed, so the row can be left partly bound.
        try {
            val tv_sentence = helper.getView(R.id.tv_sentence) as TextView
            val tv_time = helper.getView(R.id.tv_time) as TextView
            val lineBottom =helper.getView<View>(R.id.line_bottom)
            val ll_tenHolder =helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tv_tenTitle =helper.getView<TextView>(R.id.tv_tenTitle)
            val tv_seeTenMore =helper.getView<TextView>(R.id.tv_seeTenMore)
            var tv_dingzeng =helper.getView<TextView>(R.id.tv_dingzeng)
            val iv_unlike = helper.getView<ImageView>(R.id.iv_unlike)
            val iv_collect = helper.getView<ImageView>(R.id.iv_message_collect)
            var ll_moveLevel =helper.getView<LinearLayout>(R.id.ll_moveLevel)
            var tv_moveLevelDescr =helper.getView<TextView>(R.id.tv_moveLevelDescr)
            val tv_detail =helper.getView<TextView>(R.id.tv_detail)
            val tv_similar =helper.getView<TextView>(R.id.tv_similar)

            val ll_yiBottom =helper.getView<LinearLayout>(R.id.ll_yiBottom)
            val tv_oldDate =helper.getView<TextView>(R.id.tv_oldDate)
            val tv_newDate =helper.getView<TextView>(R.id.tv_newDate)
            val tv_priceOld =helper.getView<TextView>(R.id.tv_priceOld)
            val tv_priceNow =helper.getView<TextView>(R.id.tv_priceNow)
            val tv_summary =helper.getView<TextView>(R.id.tv_summary)
            val tv_chgMax =helper.getView<TextView>(R.id.tv_chgMax)

            // Both branches set VISIBLE, so every row shows the bottom line, the last one
            // included.
            if (helper.layoutPosition == data!!.size -1){
                lineBottom.visibility = View.VISIBLE
            }else{
                lineBottom.visibility = View.VISIBLE
            }

            tv_priceOld.typeface = PublicTrackerDetailsActivity.typeFace
            tv_priceNow.typeface = PublicTrackerDetailsActivity.typeFace


            tv_priceOld.text = item.oldPrice.toString()
            tv_priceNow.text = item.newPrice.toString()
            var summaryPrefix = ""
            // The value needs at least 10 characters so that substring(5,10) stays in range. For a
            // value shaped like "YYYY-MM-DD ..." it takes "MM-DD", turns it into "MM/DD" and
            // appends the marker text. A shorter or empty oldDate leaves summaryPrefix empty.
            if (!TextUtils.isEmpty(item.oldDate) && item.oldDate!!.length > 9 ){
                var toTime2 = item.oldDate!!.substring(5,10)
                toTime2 = toTime2.replace("-", "/")
                toTime2= "${toTime2}提示异动,"
                summaryPrefix = toTime2
            }

            tv_chgMax.text = "${item.chgMax}%"
            // Only a strictly positive chgMax is shown in red, while zero and negative values are
            // green. tv_priceNow always takes the same color as tv_chgMax.
            if (item.chgMax > 0){
                tv_chgMax.textColor =  ContextCompat.getColor(mContext,R.color.red_FA2820)
                tv_priceNow.textColor =  ContextCompat.getColor(mContext,R.color.red_FA2820)
            }else{
                tv_chgMax.textColor = ContextCompat.getColor(mContext,R.color.green_00A200)
                tv_priceNow.textColor =  ContextCompat.getColor(mContext,R.color.green_00A200)
            }
            // Example: with the prefix "MM/DD提示异动," and dateNum 5, the summary is that prefix
            // followed by "5个交易日累计涨幅".
            tv_summary.text = "$summaryPrefix${item.dateNum}个交易日累计涨幅"


            // This uses the same slicing as the summary prefix. When a date is too short or empty,
            // tv_oldDate or tv_newDate keeps its earlier text.
            if (!TextUtils.isEmpty(item.oldDate) && item.oldDate!!.length > 9 ){
                var toTime2 = item.oldDate!!.substring(5,10)
                toTime2 = toTime2.replace("-", "/")
                tv_oldDate.text = toTime2
            }
            if (!TextUtils.isEmpty(item.newDate) && item.newDate!!.length > 9 ){
                var toTime2 = item.newDate!!.substring(5,10)
                toTime2 = toTime2.replace("-", "/")
                tv_newDate.text = toTime2
            }

            val sentenceType =item.sentenceType
            // isDetailType marks sentence types 2 through 6, the same set that gets the
            // tv_seeTenMore handler and the trailing detail link.
            val isDetailType = sentenceType in 2..6
            // The badge row shows when any one of the three conditions holds, and each child
            // inside it is toggled by its own condition. Example: similarStatus 1 with movelevel 0
            // and type 3 shows only tv_similar.
            if (item.movelevel > 0 || item.similarStatus == 1 || sentenceType == 1){
                ll_moveLevel.visibility = View.VISIBLE

                if (item.movelevel > 0){
                    tv_moveLevelDescr.text = item.movelevelDescr
                    tv_moveLevelDescr.visibility = View.VISIBLE
                }else{
                    tv_moveLevelDescr.visibility = View.GONE
                }

                if (item.similarStatus == 1){
                    tv_similar.visibility =View.VISIBLE
                }else{
                    tv_similar.visibility =View.GONE
                }
                if (sentenceType  == 1){
                    tv_detail.visibility =View.VISIBLE
                }else{
                    tv_detail.visibility =View.GONE
                }

            }else{
                ll_moveLevel.visibility = View.GONE
            }

            // This listener is set on every bind, whether tv_detail is visible or not. A tap does
            // nothing when fileUrl is empty; otherwise it opens PdfWebActivity with the raw
            // sentence as its title.
            tv_detail.setOnClickListener {
                if (!TextUtils.isEmpty(item.fileUrl)){
                    var intent = Intent(context, PdfWebActivity::class.java)
                    intent.putExtra("title", item.sentence)
                    intent.putExtra("pdfurl", item.fileUrl)
                    mContext!!.startActivity(intent)
                }
            }
            // id is sent as a String. The two description extras are added only when non-empty, so
            // the receiving screen finds them absent rather than empty.
            tv_similar.setOnClickListener {
                var intent= Intent(mContext,SimilarDynamicActivity::class.java)
                intent.putExtra("msgID",item.id.toString())
                intent.putExtra("num",item.similarNum)
                intent.putExtra("movelevel",item.movelevel)
                if (!TextUtils.isEmpty(item.movelevelDescr)){
                    intent.putExtra("movelevelDescr",item.movelevelDescr)
                }
                if (!TextUtils.isEmpty(item.moveDescr)){
                    intent.putExtra("moveDescr",item.moveDescr)
                }
                mContext!!.startActivity(intent)
            }

            var stockCode: String =""
            var list: ArrayList<KeyNameBean>? = null
            // A null infoId counts as empty. When it contains "baseListedGpdm" it has at least 14
            // characters, so taking the last 6 is in range. Otherwise stockCode stays empty and
            // the share text shows "()".
            val infoId = item.infoId ?: ""
            if (infoId.contains("baseListedGpdm")) {
                stockCode = infoId.substring(infoId.length - 6, infoId.length)
            }

            // Both branches hide ll_tenHolder and tv_dingzeng and show tv_sentence. They differ
            // only in that types 2 to 6 get a tv_seeTenMore click handler.
            if (sentenceType  == 4 || sentenceType  == 5 || sentenceType  == 6 || sentenceType  == 2 || sentenceType  == 3){
                ll_tenHolder.visibility =View.GONE
                tv_sentence.visibility =View.VISIBLE
                tv_dingzeng.visibility = View.GONE

                tv_seeTenMore.setOnClickListener {
                    val map = HashMap<String?, String?>()
                    map["eventId"] = item.eventId.toString()
                    // Only types 2 to 6 reach this block, so the else branch covers types 2 and 3,
                    // which add shareholderType. Types 4, 2 and 3 send "infoName(stockCode)
                    // sentence". Type 6 sends "infoName sentence" without the code, unlike
                    // seeMoreDetail.
                    when(sentenceType){
                        4->{
                            BehaviorRequest.requestAgentResearchShareList(mContext,item.infoName + "(" + stockCode+ ") " +item.sentence,map)
                        }
                        5->{
                            var intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
                            intent.putExtra("dynamicId",item.id.toString())
                            mContext!!.startActivity(intent)
                        }
                        6->{
                            BehaviorRequest.requestLTTenHolderShareList(mContext,item.infoName + " " +item.sentence,map)
                        }
                        else->{
                            map["shareholderType"] = item.sentenceType.toString()
                            BehaviorRequest.requestTenHolderShareList(mContext,item.infoName + "(" + stockCode+ ") " +item.sentence,map)
                        }
                    }
                }
            }else{
                ll_tenHolder.visibility =View.GONE
                tv_dingzeng.visibility =View.GONE
                tv_sentence.visibility =View.VISIBLE
            }

            tv_sentence.setOnTouchListener(ClickableSpanTouchListener())

            var sentenceStr = item.sentence ?: ""
            var builder: SpannableStringBuilder? = null
            // A null sentence counts as empty. An empty sentence leaves builder null, so no spans
            // are set and the text is cleared.
            if (sentenceStr.length > 0) {
                // Detail types get a three-character suffix. Its last character is later drawn as
                // the icon, and all three characters form the detail link.
                if (isDetailType){
                    sentenceStr = "${sentenceStr}详情告"
                }
                // iconType 2 adds a one-character prefix. The detail span offsets are measured
                // from the end of the text, so the prefix does not shift them.
                if (item.iconType == 2) {
                    sentenceStr = "爱$sentenceStr"
                }
                builder = SpannableStringBuilder(sentenceStr)

            }
            if (builder != null) {
                // When keywords are given and parse, the item's own info is appended as one more
                // entry. Otherwise list stays null for TextSpanClick.
                if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                    // runCatching swallows malformed JSON or a failed cast to ArrayList and leaves
                    // list null.
                    list = runCatching {
                        JsonUtils.deserialize(
                            item?.keywordInfoArr,
                            object : TypeToken<List<KeyNameBean?>?>() {}.type
                        ) as ArrayList<KeyNameBean>
                    }.getOrNull()
                    list?.add(KeyNameBean(item.infoId, item.infoName, item.infoType))
                }

                TextSpanClick(mContext, list, builder)

                // Example: sentence "ABC" with type 3 and iconType 2 gives "爱ABC详情告", of length 7.
                // The icon covers index 6 to 7, and the detail link covers index 4 to 7.
                if (isDetailType) {
                    // The bounds are raw pixels, not scaled for screen density: 6 in from the
                    // left, 34 wide and 38 tall. The ImageSpan over the last character draws the
                    // icon in place of that character.
                    val drawable: Drawable = mContext!!.resources.getDrawable(R.mipmap.ic_share_blue_down)
                    drawable.setBounds(6, 0, 40, 38)

                    drawable?.let { ImageSpan(it, ImageSpan.ALIGN_CENTER) }
                        ?.let { builder!!.setSpan(it, sentenceStr.length -1, sentenceStr.length, 2) }

                    // Tapping this span calls seeMoreDetail with the same stockCode that the
                    // tv_seeTenMore handler uses. Its color comes from the adapter's own context.
                    builder!!.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            seeMoreDetail(mContext,item,stockCode)
                        }
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context,R.color.color_378EE1)
                            ds.isUnderlineText = false
                        }
                    },sentenceStr.length -3, sentenceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }



            // trim() returns a subSequence of the builder, and that subSequence keeps the spans on
            // the text that remains. An empty sentence leaves builder null, and the view is
            // cleared.
            if (builder != null) {
                tv_sentence.text = builder.trim()
            } else {
                tv_sentence.text = ""
            }
            // An empty publishTime leaves tv_time with the text it already had.
            if (!TextUtils.isEmpty(item.publishTime)) {
                tv_time.text = DateUtil.timeToNewType(item.publishTime)
            }

            // The icon state is set from the item id on every bind. A tap skips fast double taps.
            // Only after needLoginJump calls back does the handler send the collect request,
            // record the id and refresh the icon.
            val idS: String = item.id.toString()
            collectType(iv_collect, idS)
            iv_collect.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect(item.id.toString())
                            UserConstans.collectSaveId( item.id)
                            collectType(iv_collect, item.id.toString())
                        }
                    })
                }
            }




        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Keywords are linked in place. For each entry, the method finds the first occurrence of its
     * infoName and makes that range clickable, so later repeats of the same name stay plain. A
     * name that is not in the text is skipped. A null infoName makes key!! throw, and the
     * exception passes up to convert's catch. Taps route by infoType: 1 goes to a company detail
     * request, 2 to a person detail request, and 3 to a screen chosen by which product marker
     * infoId contains. Any other type does nothing.
     */
    fun TextSpanClick(c: Context, a: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (a != null && a.size > 0) {
            for (b in 0 until a.size) {
                val key = a[b].infoName
                var index = span.indexOf(key!!)
                var crowd = StringUtils.subStringCount(span.toString(), key)
                if (index >= 0) {
                    span.setSpan(
                        object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(c, R.color.color_378EE1)
                                ds.isUnderlineText = false
                            }

                            override fun onClick(widget: View) {
                                // Fast repeated taps are dropped before any routing.
                                if (DeviceUtils.isFastDoubleClick()) {
                                    return
                                }
                                if (a[b].infoType == 1) {
                                    BehaviorRequest.requestCompanyDetail(c, "", a[b].infoId)
                                } else if (a[b].infoType == 3) {
                                    // The markers are checked in order. An infoType 3 id that
                                    // matches none of the four markers does nothing, and a null
                                    // infoId throws from !!.
                                    if (a[b].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(c, a[b].infoId, "")
                                    } else if (a[b].infoId!!.contains("basePrivetProduct")) {
                                        val intent = Intent(c, SimuProductDetailsActivity::class.java)
                                        intent.putExtra("infoId", a[b].infoId)
                                        c.startActivity(intent)
                                    } else if (a[b].infoId!!.contains("baseBankProduct")) {
                                        val intent =
                                            Intent(c, CompanyBrokerAndBankDetailActivity::class.java)
                                        intent.putExtra("infoId", a[b].infoId)
                                        intent.putExtra("type", 1)
                                        c.startActivity(intent)
                                    } else if (a[b].infoId!!.contains("baseBrokersProduct")) {
                                        val intent =
                                            Intent(c, CompanyBrokerAndBankDetailActivity::class.java)
                                        intent.putExtra("infoId", a[b].infoId)
                                        intent.putExtra("type", 2)
                                        c.startActivity(intent)
                                    }
                                } else if (a[b].infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(c, a[b].infoId)
                                }
                            }

                        }, index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

    }

    /**
     * Opens the detail target for a row. For sentence types 2 to 6 it sends a share-list request
     * with the text "infoName(code) sentence", except type 5, which opens
     * NewSentenceIncreaseDetailActivity. For any other type it routes by infoType: 1 goes to a
     * company request that also passes infoName, 2 to a person request, and other values do
     * nothing. An empty code gives "()" in the text.
     */
    fun seeMoreDetail(mContext: Context, dynamic: CompanyDetailSentenceBean, code: String) {
        val map = HashMap<String, String>()
        map["eventId"] = dynamic.eventId.toString()
        if (dynamic.sentenceType == 4 || dynamic.sentenceType == 5 || dynamic.sentenceType == 6 || dynamic.sentenceType == 2 ||
            dynamic.sentenceType == 3
        ) {
            if (dynamic.sentenceType == 4) {
                BehaviorRequest.requestAgentResearchShareList(
                    mContext,
                    dynamic.infoName + "(" + code + ")" + " " + dynamic.sentence,
                    map
                )
            } else if (dynamic.sentenceType == 5) {
                val intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
                intent.putExtra("dynamicId", dynamic.id.toString())
                mContext.startActivity(intent)
            } else if (dynamic.sentenceType == 6) {
                BehaviorRequest.requestLTTenHolderShareList(
                    mContext,
                    dynamic.infoName + "(" + code + ")" + " " + dynamic.sentence,
                    map
                )
            } else if (dynamic.sentenceType == 2 || dynamic.sentenceType == 3) {
                // Only types 2 and 3 carry shareholderType, and its value is the type number
                // itself.
                map["shareholderType"] = dynamic.sentenceType.toString()
                BehaviorRequest.requestTenHolderShareList(
                    mContext,
                    dynamic.infoName + "(" + code + ")" + " " + dynamic.sentence,
                    map
                )
            }
        } else {
            if (dynamic.infoType == 1) {
                BehaviorRequest.requestCompanyDetail(mContext, dynamic.infoName, dynamic.infoId)
            } else if (dynamic.infoType == 2) {
                BehaviorRequest.requestPeopleDetail(mContext, dynamic.infoId)
            }
        }
    }
}
