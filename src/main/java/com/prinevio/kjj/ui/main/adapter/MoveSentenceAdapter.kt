/*
 * Binds CompanyDetailSentenceBean items into rows of R.layout.item_sentence_move_detail through
 * BaseQuickAdapter's convert callback. Each bind fills the stock header, the optional level,
 * similar and announcement row, the optional price-movement block, the sentence text with
 * clickable name spans and a trailing detail icon, the publish time, and the collect icon.
 * companyName and type are set from outside through setCompany and setType and are only read
 * inside convert, so they must be set before rows are bound or the rows must be rebound. Every
 * click opens an activity through the stored mContext. Repeated taps are filtered with
 * DeviceUtils.isFastDoubleClick.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.PublicTrackerDetailsActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail

/**
 * mContext starts the activities and resolves colours and drawables. Some places use the adapter's
 * own context property instead; both are used only to build intents and read colours.
 */
class MoveSentenceAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_sentence_move_detail) {

    /**
     * This is compared with each item's infoName. When the two match, the name prefix is left off
     * the sentence. It stays empty until setCompany is called.
     */
    private var companyName:String=""
    /**
     * The value 0 shows sentences without an infoName prefix, and the value 3 hides the similar
     * link. Other values add the prefix when the name differs from companyName.
     */
    private var type:Int=0
    init {
        // The icon and the see-more view are registered as child click views, so the host's
        // child-click listener receives their taps instead of this adapter handling them.
        addChildClickViewIds(R.id.iv_sentence)
        addChildClickViewIds(R.id.tv_seeTenMore)
    }

    private  var isShowLine = true
    /**
     * 可点击的字符串
     */
    private fun TextSpanClick(
        mlist: List<KeyNameBean>?, span: SpannableStringBuilder
    ) {
        // A null or empty list adds no spans, so the sentence stays plain text.
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                val politics = mlist[i].infoName ?: continue
                // Only the first occurrence of each name gets a span. A name missing from the text
                // is skipped. A null infoName is skipped as well.
                val clickIndex = span.indexOf(politics)
                val allindex = StringUtils.subStringCount(span.toString(), politics)
                if (clickIndex >= 0) {
                    // The span covers exactly the name's characters. For example, a
                    // three-character name found at index 4 covers indices 4 to 6, because the end
                    // index 7 is exclusive.
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                /**
                                 * 信息类型（1:公司,2:人物,3:金融产品）
                                 */
                                when (mlist[i].infoType) {
                                    1-> {//公司
                                        // The company request is sent with an empty second
                                        // argument. The item's infoId is its only identifier.
                                        BehaviorRequest.requestCompanyDetail(context,"",mlist[i].infoId)
                                    }
                                    2->{//人
                                        BehaviorRequest.requestPeopleDetail(mContext,mlist[i].infoId)
                                    }
                                    3->{//金融产品
                                        // The product kind is chosen by which marker substring
                                        // infoId contains, tested in this order. An infoId that
                                        // contains none of the markers makes the tap do nothing.
                                        if(mlist[i].infoId!!.contains("baseProduct")){//公募基金
                                            BehaviorRequest.requestFundDetail(context,mlist[i].infoId,"")
                                        }else if(mlist[i].infoId!!.contains("basePrivetProduct")){//私募
                                            val intent = Intent(context, SimuProductDetailsActivity::class.java)
                                            intent.putExtra("infoId", mlist[i].infoId)
                                            mContext!!.startActivity(intent)
                                        }else if(mlist[i].infoId!!.contains("baseBankProduct")){//银行理财
                                            val intent = Intent(
                                                mContext,
                                                CompanyBrokerAndBankDetailActivity::class.java
                                            )
                                            intent.putExtra("infoId", mlist[i].infoId)
                                            // The bank and broker products share one activity, and
                                            // the extra type tells them apart: 1 for a bank
                                            // product, 2 for a broker product.
                                            intent.putExtra("type", 1)
                                            mContext!!.startActivity(intent)
                                        }else if(mlist[i].infoId!!.contains("baseBrokersProduct")){//券商收益凭证
                                            val intent = Intent(
                                                mContext,
                                                CompanyBrokerAndBankDetailActivity::class.java
                                            )
                                            intent.putExtra("infoId", mlist[i].infoId)
                                            intent.putExtra("type", 2)
                                            mContext.startActivity(intent)
                                        }

                                    }
                                }

                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Every name link is drawn in the same blue with no underline.
                            // updateDrawState runs whenever the span is painted, not only when it
                            // is tapped.
                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                            ds.isUnderlineText = false
                        }
                    }, clickIndex, clickIndex + politics.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
    /**
     * The icon's selected state marks the item as collected when the user is logged in and the id,
     * parsed as an Int, is in MainActivity.mEventIds. A logged-out user always sees it unselected.
     */
    private fun collectType(ivCollect: ImageView, eventId: String) {
        //判断是否登陆，如果登陆了，再判断当前的事件id是否在收藏mlist中，在的话，设置true，否则false
        if (UserConstans.isLogin()) {
            if (MainActivity.mEventIds.contains(eventId.toInt()))
                ivCollect.isSelected = true
            else
                ivCollect.isSelected = false
        } else {
            ivCollect.isSelected = false
        }
    }
    /**
     * The detail page is opened by the bean id alone, so the code argument does not affect which
     * page opens.
     */
    private fun seeMoreDetail(bean: CompanyDetailSentenceBean,code:String){
        openSentenceDetail(mContext, bean.id.toString())
    }
    /**
     * The whole bind runs inside try. If any step throws, the exception is only printed, and the
     * row keeps whatever the earlier steps set, including values left over from a recycled view.
     */
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val llTop = helper.getView<LinearLayout>(R.id.ll_top)
            val tvSentence = helper.getView<TextView>(R.id.tv_sentence)
            val tvStockName = helper.getView<TextView>(R.id.tv_stockName)
            val tvPublishTime = helper.getView<TextView>(R.id.tv_publishTime)
            val lineBottom = helper.getView<View>(R.id.line_bottom)
            val ivIcon = helper.getView<ImageView>(R.id.iv_sentence)
            val ivCollect = helper.getView<ImageView>(R.id.iv_collect)

            val llTenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tvTenTitle = helper.getView<TextView>(R.id.tv_tenTitle)
            val tvSeeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore)
            val tvDingzeng = helper.getView<TextView>(R.id.tv_dingzeng)
            val llMoveLevel = helper.getView<LinearLayout>(R.id.ll_moveLevel)
            val tvMoveLevel = helper.getView<TextView>(R.id.tv_moveLevel)
            val tvDetail = helper.getView<TextView>(R.id.tv_detail)
            val tvSimilar = helper.getView<TextView>(R.id.tv_similar)

            val llYiBottom = helper.getView<LinearLayout>(R.id.ll_yiBottom)
            val tvDateNum = helper.getView<TextView>(R.id.tv_dateNum)
            val tvChgMax = helper.getView<TextView>(R.id.tv_chgMax)

            if (helper.layoutPosition == data.size - 1) {
                lineBottom.visibility=View.VISIBLE
            } else {
                lineBottom.visibility = View.VISIBLE
            }
            // This renders as the name followed by the code in parentheses. A null part prints as
            // "null" through string concatenation.
            tvStockName.text = item.stockName + "(" + item.stockCode + ")"

            // The level row is hidden only when all three are absent: no positive movelevel,
            // similarStatus not 1, and sentenceType not 1. For example, movelevel 0 with
            // sentenceType 1 still shows the row, holding only the detail link.
            if(item.movelevel<=0&&item.similarStatus!=1&&item.sentenceType!=1){
                llMoveLevel.visibility=View.GONE
            }else{
                llMoveLevel.visibility=View.VISIBLE
                if(item.movelevel>0){
                    tvMoveLevel.text=item.movelevelDescr
                    tvMoveLevel.visibility=View.VISIBLE
                }else{
                    tvMoveLevel.visibility=View.GONE
                }
                if(item.similarStatus==1){
                    // The similar link needs both similarStatus 1 and a type other than 3.
                    if(type==3){
                        tvSimilar.visibility=View.GONE
                    }else{
                        tvSimilar.visibility=View.VISIBLE
                    }
                }else{
                    tvSimilar.visibility=View.GONE
                }
                if(item.sentenceType==1){
                    tvDetail.visibility=View.VISIBLE
                }else{
                    tvDetail.visibility=View.GONE
                }

            }

            //businessType业务类型（0：短句，1：异动）
            if(item.businessType==1){
                llYiBottom.visibility=View.VISIBLE
                var tempOldDate=""
                // This expects oldDate in a yyyy-MM-dd form. Characters 5 to 9 give month and day,
                // and the dash becomes a slash, so MM-DD becomes MM/DD followed by the hint text.
                // A date of 9 characters or fewer leaves the prefix empty.
                if(!TextUtils.isEmpty(item.oldDate)&&item.oldDate!!.length>9){
                    tempOldDate=item.oldDate!!.substring(5,10).replace("-","/")+"提示异动,"
                }

                tvChgMax.text="${item.chgMax}%"
                // A positive change is shown in red. Zero and negative changes are shown in green.
                if(item.chgMax>0){
                    tvChgMax.setTextColor(ContextCompat.getColor(mContext,R.color.red_FA2820))
                }else{
                    tvChgMax.setTextColor(ContextCompat.getColor(mContext,R.color.green_00A200))
                }
                tvDateNum.text="${tempOldDate}${item.dateNum}个交易日累计涨幅"

                // The listener is replaced on every bind, so a recycled row always opens the
                // tracker for the item it currently shows. An empty stockCode makes the tap do
                // nothing.
                llYiBottom.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (!TextUtils.isEmpty(item.stockCode)) {
                        val intent = Intent(mContext, PublicTrackerDetailsActivity::class.java)
                        intent.putExtra("time", item.oldDate)
                        intent.putExtra("code", item.stockCode)
                        mContext.startActivity(intent)
                    }

                }
            }

            }else{
                llYiBottom.visibility=View.GONE
            }

            // This listener is set whether or not the detail link is visible. A tap with an empty
            // fileUrl is ignored.
            tvDetail.setOnClickListener {
                if (!TextUtils.isEmpty(item.fileUrl)) {
                    val intent = Intent(context, PdfWebActivity::class.java)
                    intent.putExtra("title", item.sentence)
                    intent.putExtra("pdfurl", item.fileUrl)
                    mContext.startActivity(intent)
                }
            }

            // The similar page receives the id, the count and the level. The two description
            // extras are added only when they are non-empty, so the receiver has to cope with them
            // being absent.
            tvSimilar.setOnClickListener {
                val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID",item.id.toString())
                intent.putExtra("num",item.similarNum)
                intent.putExtra("movelevel",item.movelevel)
                if(!TextUtils.isEmpty(item.movelevelDescr)){
                    intent.putExtra("movelevelDescr",item.movelevelDescr)
                }
                if(!TextUtils.isEmpty(item.moveDescr)){
                    intent.putExtra("moveDescr",item.moveDescr)
                }
                mContext.startActivity(intent)
            }



            var code=""
            // For a listed-stock infoId, code is the last six characters. For example, an id
            // ending in six digits yields those six digits. Any other id leaves code empty.
            if (item.infoId.contains("baseListedGpdm")) {
                code=item.infoId.substring(item.infoId.length-6,item.infoId.length)
            }
            //句子类型（1：公司公告，2：公司新闻，3：行业新闻，4：宏观新闻，5：公司提示，6：行业提示，7：宏观提示）
            when (item.sentenceType) {
                2 ->{//公司新闻
                    llTenHolder.visibility=View.GONE
                    tvDingzeng.visibility=View.GONE
                    tvSentence.visibility=View.VISIBLE
                }
                3 ->{
                    llTenHolder.visibility=View.GONE
                    tvSentence.visibility=View.VISIBLE
                    tvDingzeng.visibility=View.GONE
                }
                4 ->{
                    llTenHolder.visibility=View.GONE
                    tvSentence.visibility=View.VISIBLE
                    tvDingzeng.visibility=View.GONE
                }
                5 ->{//公司提示
                    llTenHolder.visibility=View.GONE
                    tvSentence.visibility=View.VISIBLE
                    tvDingzeng.visibility=View.GONE
                }
                6 ->{
                    llTenHolder.visibility=View.GONE
                    tvSentence.visibility=View.VISIBLE
                    tvDingzeng.visibility=View.GONE
                }
                else -> {

                    llTenHolder.visibility=View.GONE
                    tvDingzeng.visibility=View.GONE
                    tvSentence.visibility=View.VISIBLE
                }
            }


            // Tap handling for the spans set below comes from ClickableSpanTouchListener. No
            // movement method is set on tvSentence here.
            tvSentence.setOnTouchListener(ClickableSpanTouchListener())
            //item.sentence是短句内容
            //    当sentenceType为2到6时，显示item.sentence + "详情告"
            //    若iconType为2，则前面再加一个"爱"字
            var text = ""
            var span: SpannableStringBuilder? = null
            if (!item.sentence.isNullOrEmpty()) {
                // When type is not 0 and the item's infoName differs from companyName, the name
                // and a space are put in front. For example, with type 1, companyName "A" and
                // infoName "B", the text becomes "B " plus the sentence.
                text = when (item.sentenceType) {
                    2,3,4,5,6 -> {
                        if(type==0){
                            item.sentence + "详情告"
                        }else{
                            if(companyName==item.infoName){
                                item.sentence + "详情告"
                            }else{
                                "${item.infoName} " + item.sentence + "详情告"
                            }

                        }
                    }
                    else -> {

                        if(type==0){
                            item.sentence!!
                        }else{
                            if(companyName==item.infoName){
                                item.sentence!!
                            }else{
                                "${item.infoName} " + item.sentence
                            }
                        }
                    }
                }
                // The one-character prefix is added after the three-character suffix. Offsets
                // counted from the end of text therefore still point at the suffix.
                if (item.iconType == 2) {
                    text = "爱$text"
                }
                span = SpannableStringBuilder(text)
            }
            if (span != null) {
                //如果keywordInfoArr有数值的话，则解析它，并且与infoName拼接
                var keywordInfoBeans: ArrayList<KeyNameBean>?=null
                // Name spans are built only when keywordInfoArr is non-empty. Without it, the list
                // stays null, and even the item's own infoName is not made clickable.
                if (!TextUtils.isEmpty(
                        (item.keywordInfoArr)
                    )
                ) {
                    // This local type shadows the adapter's type field for the rest of the block.
                    val type = object : TypeToken<List<KeyNameBean>>() {}.type
                    keywordInfoBeans = JsonUtils.deserialize(item.keywordInfoArr, type)

                    // The item's own infoId, infoName and infoType are added last, so its name
                    // becomes a link alongside the deserialized keywords.
                    keywordInfoBeans!!.add(KeyNameBean(item.infoId, item.infoName, item.infoType))
                }
                TextSpanClick(
                    keywordInfoBeans,
                    span
                )

                // These are the same sentence types that received the three-character suffix, so
                // the last three characters of text are exactly that suffix.
                if(item.sentenceType == 2||item.sentenceType == 3||item.sentenceType == 4||item.sentenceType == 5||item.sentenceType == 6){
                    val drawable: Drawable =
                        mContext.resources.getDrawable(R.mipmap.ic_share_blue_down)
                    // The drawable is given fixed bounds from 6 to 40 horizontally and 0 to 38
                    // vertically. The ImageSpan then draws it in place of the suffix's last
                    // character.
                    drawable.setBounds(6, 0, 38 + 2, 38)
                    span.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_CENTER), text.length - 1, text.length, 2)
                    // The detail link spans all three suffix characters, including the one drawn
                    // as the icon, and opens the detail page by item id.
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {

                            seeMoreDetail(item,code)

                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                            ds.isUnderlineText = false
                        }
                    }, text.length - 3, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            if (span != null) {
                // Kotlin's trim returns a subSequence of the builder without leading or trailing
                // whitespace. The suffix does not end in whitespace, so the icon span stays at the
                // end.
                tvSentence.text = span.trim()
            } else {
                tvSentence.text = ""
            }
            // A publishTime of 9 characters or fewer, or an empty one, leaves the time blank
            // instead of being passed to DateUtil.
            if (!TextUtils.isEmpty(item.publishTime) && item.publishTime!!.length > 9) {
                tvPublishTime.text = DateUtil.timeToNewType(item.publishTime)
            } else {
                tvPublishTime.text = ""
            }

            /**
             * 判断这个item有没有被收藏，根据收藏的list中是否包含这个事件id
             */
            collectType(ivCollect, item.id.toString())

            // Collecting requires login through needLoginJump. In the callback, the collect
            // request is sent and the id is saved, and only then is the icon recomputed from
            // MainActivity.mEventIds.
            ivCollect.setOnClickListener {

                if(!DeviceUtils.isFastDoubleClick()){
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {

                            BehaviorRequest.dynamicCollect(item.id.toString())
                            UserConstans.collectSaveId(item.id)
                            collectType(ivCollect, item.id.toString())
                        }
                    })
                }


            }
        } catch (e: Exception) {
            // Failures are only logged. The list keeps scrolling, and the row may show partial
            // content.
            e.printStackTrace()
        }
    }

    /**
     * This affects only rows bound after the call. Rows already on screen keep their old prefix
     * until they are rebound.
     */
    fun setCompany(name:String){
        companyName=name
    }
    /**
     * 0 drops the infoName prefix and 3 hides the similar link. Like setCompany, the new value
     * applies only to later binds.
     */
    fun setType(types:Int){
        type=types
    }
}
