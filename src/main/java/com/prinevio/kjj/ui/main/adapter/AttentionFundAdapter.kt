/*
 * Binds each AttentionCompanyListBean to an item_fund_attention row: name, fund code, tag list,
 * rise/fall arrow, an optional bottom bar, a rich-text sentence, a red dot, a publish time and a
 * collect icon. convert does all the binding inside one try/catch, so an exception leaves that row
 * only partly bound. TextSpanClick turns keyword names inside the sentence into clickable spans
 * that open company, person or product screens. collectType reads login state and
 * MainActivity.mEventIds to pick the collect icon state, and the collect click calls it again
 * after its request.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.needLoginJump

/**
 * 描述:公募
 **/
class AttentionFundAdapter(var mContext: Context) :
    BaseQuickAdapter<AttentionCompanyListBean, BaseViewHolder>(R.layout.item_fund_attention, null) {

    /**
     * Registering iv_icon sends taps on it to BaseQuickAdapter's child-click listener instead of
     * handling them inside convert.
     */
    init {
        addChildClickViewIds(
            R.id.iv_icon,
        )
    }

    /**
     * Marks only the first occurrence of each keyword, because indexOf stops at the first match.
     * Example: for "爱ABC and ABC" and keyword "ABC", i3 is 1 and only the range 1 to 4 becomes
     * clickable. A null or empty list returns without changes.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist == null || mlist.size <= 0) return
        for (i in mlist.indices) {
            val mText = mlist.get(i).infoName
            // A null infoName throws here. This runs inside convert's try, so the rest of that
            // row's binding is skipped.
            val i3 = span.indexOf(mText!!)
            StringUtils.subStringCount(span.toString(), mText)
            // A negative index means the keyword is absent from the sentence, so no span is added
            // for it.
            if (i3 >= 0) {
                val mClickSpanText: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Fast repeated taps are ignored, so one tap opens at most one screen.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // Routing goes by infoType: 1 is a company, 2 a person, 3 a product.
                            // Products are split further by which marker substring infoId
                            // contains. Any other infoType, or a product id with none of the
                            // markers, does nothing. The list entry is read when the span is
                            // tapped, not when it is built.
                            if (mlist[i].infoType == 1) {
                                //公司人物
                                BehaviorRequest.requestCompanyDetail(context, "", mlist.get(i).infoId)
                            } else if (mlist[i].infoType == 2) {
                                //人物
                                BehaviorRequest.requestPeopleDetail(
                                    context, mlist.get(
                                        i
                                    ).infoId
                                )
                            } else if (mlist[i].infoType == 3) {
                                //产品
                                if (mlist[i].infoId!!.contains("baseProduct")) {
                                    //点击公募基金，请求盘面，跳转到盘面
                                    BehaviorRequest.requestFundDetail(
                                        context,
                                        mlist[i].infoId,
                                        ""
                                    )
                                } else if (mlist[i].infoId!!.contains("basePrivetProduct")) {
                                    //私募产品
                                    val intent = Intent(
                                        context,
                                        SimuProductDetailsActivity::class.java
                                    )
                                    // The detail screen receives the keyword's own infoId, not the
                                    // row item's id.
                                    intent.putExtra("infoId", mlist.get(i).infoId)
                                    context.startActivity(intent)
                                } else if (mlist[i].infoId!!.contains("baseBankProduct")) {
                                    //银行理财产品
                                    val intent = Intent(
                                        mContext,
                                        CompanyBrokerAndBankDetailActivity::class.java
                                    )
                                    intent.putExtra("infoId", mlist.get(i).infoId)
                                    // Type 1 tells the shared detail screen this is a bank
                                    // product. The broker branch below passes 2.
                                    intent.putExtra("type", 1)
                                    mContext.startActivity(intent)
                                } else if (mlist[i].infoId!!.contains("baseBrokersProduct")) {
                                    //券商理财产品
                                    val intent = Intent(
                                        mContext,
                                        CompanyBrokerAndBankDetailActivity::class.java
                                    )
                                    intent.putExtra("infoId", mlist.get(i).infoId)
                                    intent.putExtra("type", 2)
                                    mContext.startActivity(intent)
                                }
                            }
                        }
                    }

                    // Shows the span in color_378EE1 with no underline, in place of the default
                    // link look.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false
                    }
                }
                // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the keyword is not
                // covered by the span.
                span.setSpan(mClickSpanText, i3, i3 + mText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * 收藏
     */
    private fun collectType(ivCollect: ImageView, eventId: String) {
        // The icon is selected only when the user is logged in and the numeric eventId is in
        // mEventIds, so a logged-out user always sees it unselected. eventId must parse as an Int,
        // or toInt throws.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            //收藏
            ivCollect.isSelected = true
        } else {
            //未收藏
            ivCollect.isSelected = false
        }
    }

    /**
     * Rows are recycled, so each view's visibility and adapter is set on every path that runs.
     * When infoName is null, only llTime is hidden and the other views keep whatever was last
     * bound to them.
     */
    override fun convert(holder: BaseViewHolder, item: AttentionCompanyListBean) {
        try {
            val llTops = holder.getView<LinearLayout>(R.id.ll_tops)
            val llTime = holder.getView<LinearLayout>(R.id.ll_time)
            val tvTimeContent = holder.getView<TextView>(R.id.tv_time_content)
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvFundCode = holder.getView<TextView>(R.id.tv_fund_code)
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            val tvType = holder.getView<TextView>(R.id.tv_type)
            val tvDot = holder.getView<TextView>(R.id.red_dot)
            val ivFundState = holder.getView<ImageView>(R.id.iv_fund_state)//基金涨跌箭头
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            val ivCollect = holder.getView<ImageView>(R.id.iv_collect)
            val rcvPeople = holder.getView<RecyclerView>(R.id.rcv_people)
            val llTopButtom = holder.getView<LinearLayout>(R.id.ll_top_buttom)
            val tvMoveLevel = holder.getView<TextView>(R.id.move_level)
            val tvPdf = holder.getView<TextView>(R.id.show_pdf)
            val tvSimilarNum = holder.getView<TextView>(R.id.similar_num)
            if (item.infoName != null) {
                //标签
                if (item.typesArr != null && item.typesArr.size > 0) {
                    // A new MarkerAdapter is built per bind. Setting the adapter to null when
                    // there are no tags drops the tags a recycled row showed before.
                    val rightleftMarkerAdapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> =
                        MarkerAdapter(mContext)
                    rcvPeople.adapter = rightleftMarkerAdapter
                    rightleftMarkerAdapter.setList(item.typesArr)
                } else {
                    rcvPeople.adapter = null
                }
                tvName.text = item.infoName
                tvFundCode.text = item.fundCode
                //红涨绿跌
                val rulesId = arrayOf(69, 70, 71, 72)
                // The arrow appears only for products (infoType 3) whose ruleId is 69 to 72. A
                // changeNum of 0 or below shows the green down arrow. Example: changeNum 0 gives
                // green down, and 0.5 gives red up.
                if (item.infoType == 3) {
                    //产品
                    if (rulesId.contains(item.ruleId)) {
                        ivFundState.setVisibility(View.VISIBLE)
                        if (item.changeNum > 0) {
                            ivFundState.setImageResource(R.mipmap.ic_fund_red_up)
                        } else {
                            ivFundState.setImageResource(R.mipmap.ic_fund_green_down)
                        }
                    } else {
                        ivFundState.setVisibility(View.GONE)
                    }
                } else {
                    ivFundState.setVisibility(View.GONE)
                }
                val similarStatus = item.similarStatus
                // The bar shows if any one of three conditions holds, and each child is then
                // toggled on its own. Example: movelevel 0, similarStatus 1 and sentenceType 0
                // show the bar with only similar_num.
                if ( item.movelevel > 0 || (similarStatus != null && similarStatus == 1)||item.sentenceType==1) {
                    llTopButtom.visibility=View.VISIBLE
                    if (item.movelevel > 0){
                        tvMoveLevel.text=item.movelevelDescr
                        tvMoveLevel.visibility=View.VISIBLE
                    }else{
                        tvMoveLevel.visibility=View.GONE
                    }
                    if (similarStatus != null && similarStatus == 1){
                        tvSimilarNum.visibility=View.VISIBLE
                    }else{
                        tvSimilarNum.visibility=View.GONE
                    }
                    if (item.sentenceType==1){
                        tvPdf.visibility=View.VISIBLE
                    }else{
                        tvPdf.visibility=View.GONE
                    }
                } else {
                    llTopButtom.visibility=View.GONE
                }

                // Listeners are set again on every bind so they capture the current item, not a
                // recycled one. The PDF screen opens only when fileUrl is non-empty.
                tvPdf.setOnClickListener {
                    if (!TextUtils.isEmpty(item.fileUrl)) {
                        val intent = Intent(context, PdfWebActivity::class.java)
                        intent.putExtra("title", item.sentence)
                        intent.putExtra("pdfurl", item.fileUrl)
                        mContext.startActivity(intent)
                    }
                }

                tvSimilarNum.setOnClickListener {
                    //启动同类动态
                    val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                    // The item id is passed as a String, together with the similar count and the
                    // move level fields for that screen.
                    intent.putExtra("msgID", item.id.toString())
                    intent.putExtra("num",item.similarNum)
                    intent.putExtra("movelevel",item.movelevel)
                    intent.putExtra("movelevelDescr",item.movelevelDescr)
                    intent.putExtra("moveDescr",item.moveDescr)
                    mContext.startActivity(intent)
                }


                // tvType stays hidden, but its text is still set: 公募 when infoId contains
                // "baseProduct", otherwise 私募.
                tvType.visibility = View.GONE
                if (item.infoId.contains("baseProduct")) {
                    tvType.text = "公募"
                } else {
                    tvType.text = "私募"
                }
                // The time row's visibility depends on createTime, while the text shown in it
                // comes from publishTime.
                if (item.createTime != null) {
                    llTime.visibility = View.VISIBLE
                } else {
                    llTime.visibility = View.GONE
                }
                //rich text
                tvTimeContent.setOnTouchListener(ClickableSpanTouchListener())
                // A null or empty sentence leaves span null, and the text is then cleared.
                val length = item.sentence?.length ?: 0
                var span: SpannableStringBuilder? = null
                // With iconType 2, one character is put before the sentence. Keyword positions are
                // found afterwards by indexOf, so they still line up.
                if (length > 0) {
                    var showtext = item.sentence
                    if (item.iconType == 2) {
                        showtext = "爱$showtext"
                    }
                    span = SpannableStringBuilder(showtext)
                }
                // Keywords come from the JSON string keywordInfoArr. The item itself is appended
                // as one more keyword, so its own name becomes clickable only when that JSON is
                // non-empty. A null result from deserialize throws at the !! and is caught below.
                if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                    val keyBeen: MutableList<KeyNameBean> =
                        JsonUtils.deserialize(
                            item.keywordInfoArr,
                            object : TypeToken<List<KeyNameBean>>() {}.type
                        )!!
                    keyBeen.add(KeyNameBean(item.infoId, item.infoName, item.infoType))
                    if (span != null) {
                        TextSpanClick(keyBeen, span)
                    }
                }
                // Kotlin's trim uses subSequence, and on a SpannableStringBuilder that keeps the
                // spans. A null span clears the text.
                tvTimeContent.text = span?.trim()
                tvDot.visibility = View.GONE
                // The red dot shows only when publishTime contains the string returned by
                // DateUtil.getTime(). It is hidden first so a recycled row does not keep an old
                // dot.
                val time = DateUtil.getTime()
                if (item.publishTime?.contains(time) == true) {
                    tvDot.visibility = View.VISIBLE
                }
                // A null publishTime leaves tvTime empty.
                tvTime.text = item.publishTime?.let { DateUtil.timeToNewType(it) }
                collectType(ivCollect, item.id.toString())
                ivCollect.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // After the login check, the callback sends the collect request, saves the
                        // id through UserConstans and then reruns collectType. The icon therefore
                        // changes only if MainActivity.mEventIds now holds the id.
                        needLoginJump(mContext, object : NeedLoginListener {
                            override fun callBack() {
                                BehaviorRequest.dynamicCollect(item.id.toString())
                                UserConstans.collectSaveId(item.id)
                                collectType(ivCollect, item.id.toString())
                            }
                        })
                    }
                }
            } else {
                llTime.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            // Any binding exception is only printed, and the row keeps whatever was bound before
            // the failure.
            e.printStackTrace()
        }
    }
}
