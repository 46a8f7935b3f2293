/*
 * Binds a two-type home feed list: type 1 rows show a date header, and type 2 rows show one
 * sentence entry with clickable keyword spans, an optional holder or research sublist, a fund
 * change arrow and a collect toggle. convert picks the branch from the view type. For type 2 it
 * builds the sentence spans through TextSpanClick, wires row taps to jump and reads the collected
 * state through collectType. Span taps and jump share the same routing: infoType picks company,
 * people or product detail, and for products a substring of infoId picks the screen. init must
 * register both layouts and the child click views before rows are bound.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.needLoginJump

class OtherSentenceRecyclerAdapter(mContext: Context, listenter: StrPositionOnClickListener) :
    BaseMultiItemQuickAdapter<HomeMultiEntity, BaseViewHolder>(null) {

    /**
     * Used for resources, for the typeface asset and for starting the PDF screen. The span and
     * jump handlers start activities through the base adapter's context instead.
     */
    var mContext: Context
    var listenter: StrPositionOnClickListener
    /**
     * Loaded once from an asset font in init and reused on every bind of tv_infoName, so the font
     * file is not reopened for each row.
     */
    var typeFace: Typeface
    private val integers: MutableList<Int> = ArrayList()
    private val timeUtils = AppTimeUtils

    /**
     * Turns each keyword bean into a link on the sentence. For each bean, indexOf finds the first
     * occurrence of its infoName, and a ClickableSpan covers exactly that range. Later repeats of
     * the same name stay plain text. A name that is absent gives start -1 and is skipped. A null
     * or empty list changes nothing. Example: in "A rose and B fell" with infoName "B", start is
     * 11, so the span covers 11 to 12.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            var i = 0
            // index always equals i. It advances with i at the bottom of the loop and is the value
            // each span reads its bean from.
            var index = i
            val size = mlist.size
            while (i < size) {
                // A null infoName throws here. Because this runs inside convert's try, that
                // exception blanks the row.
                val infoName = mlist.get(index).infoName!!
                //设置所有要设置的keyName
                val start =
                    span.indexOf(infoName)
                val count: Int =
                    StringUtils.subStringCount(span.toString(), infoName)
                //设置所有要设置的keyName
                if (start >= 0) {
                    // Copying the var into a val fixes the position for this span. A Kotlin
                    // anonymous object that captures a var shares it, so every span would read the
                    // final index after the loop.
                    val it = index
                    val clickableSpan =
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Taps that arrive too soon after a previous one are ignored.
                                // infoType 1 opens company detail with an empty company name, 2
                                // opens people detail, and 3 is routed by infoId. Any other
                                // infoType does nothing.
                                if (!DeviceUtils.isFastDoubleClick()) {
                                    if (mlist.get(it).infoType != null && mlist.get(
                                            it
                                        ).infoType == 1
                                    ) {
                                        BehaviorRequest.requestCompanyDetail(
                                            context,
                                            "",
                                            mlist.get(it).infoId
                                        )
                                    } else if (mlist.get(it).infoType != null && mlist.get(it).infoType == 2) {
                                        BehaviorRequest.requestPeopleDetail(
                                            context,
                                            mlist.get(it).infoId
                                        )
                                    } else if (mlist.get(it).infoType != null && mlist.get(it).infoType == 3) {
                                        // Checks run in order: baseProduct, basePrivetProduct,
                                        // baseBankProduct, baseBrokersProduct. The first substring
                                        // found wins. An infoId that matches none of them opens
                                        // nothing.
                                        if (mlist.get(it).infoId!!
                                                .contains("baseProduct")
                                        ) {
                                            BehaviorRequest.requestFundDetail(
                                                context,
                                                mlist.get(it).infoId,
                                                ""
                                            )
                                        } else if (mlist.get(it).infoId!!
                                                .contains("basePrivetProduct")
                                        ) {
                                            val intent = Intent(
                                                context,
                                                SimuProductDetailsActivity::class.java
                                            )
                                            intent.putExtra(
                                                "infoId",
                                                mlist.get(it).infoId
                                            )
                                            context.startActivity(
                                                intent
                                            )
                                        } else if (mlist.get(it).infoId!!
                                                .contains("baseBankProduct")) {
                                            val intent = Intent(
                                                context,
                                                CompanyBrokerAndBankDetailActivity::class.java
                                            )
                                            intent.putExtra(
                                                "infoId", mlist.get(
                                                    it
                                                ).infoId
                                            )
                                            // Bank and broker products open the same activity, and
                                            // this extra tells it which kind: 1 for bank, 2 for
                                            // broker.
                                            intent.putExtra("type", 1)
                                            context.startActivity(
                                                intent
                                            )
                                        } else if (mlist.get(it).infoId!!
                                                .contains("baseBrokersProduct")
                                        ) {
                                            val intent = Intent(
                                                context,
                                                CompanyBrokerAndBankDetailActivity::class.java
                                            )
                                            intent.putExtra(
                                                "infoId",
                                                mlist.get(it).infoId
                                            )
                                            intent.putExtra("type", 2)
                                            context.startActivity(
                                                intent
                                            )
                                        }
                                    }
                                }
                            }

                            // super applies the default link styling first. The color and the
                            // underline lines then override it, so keywords show in the blue link
                            // color without an underline.
                            override fun updateDrawState(
                                ds: TextPaint,
                            ) {
                                super.updateDrawState(ds)
                                ds.color =
                                    ContextCompat.getColor(mContext, R.color.color_378EE1)
                                ds.isUnderlineText = false //设置下划线
                            }
                        }
                    // With exclusive-exclusive bounds, text later inserted right at either edge
                    // does not extend the link.
                    span.setSpan(clickableSpan, start, start + infoName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                index = ++i
            }
        }
    }

    /**
     * The icon is selected only when a user is logged in and the id is in MainActivity.mEventIds.
     * Otherwise it is reset, which clears a selected state left over from a recycled row. eventId
     * must parse as an Int, or toInt throws NumberFormatException.
     */
    private fun collectType(
        iv_collect: ImageView,
        eventId: String,
    ) {
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(
                eventId.toInt()
            )
        ) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    /**
     * Routes a tap on the row or on the name using the same rules as a keyword span. The one
     * difference is that company detail receives bean.companyName here instead of an empty name.
     */
    private fun jump(bean: CompanyDetailSentenceBean) {
        if (!DeviceUtils.isFastDoubleClick()) {
            if (bean.infoType != null && bean.infoType == 1) {
                BehaviorRequest.requestCompanyDetail(
                    context,
                    bean.companyName,
                    bean.infoId
                )
            } else if (bean.infoType != null && bean.infoType == 2) {
                BehaviorRequest.requestPeopleDetail(
                    context,
                    bean.infoId
                )
            } else if (bean.infoType != null && bean.infoType == 3) {
                if (bean.infoId!!
                        .contains("baseProduct")
                ) {
                    BehaviorRequest.requestFundDetail(
                        context,
                        bean.infoId,
                        ""
                    )
                } else if (bean.infoId!!
                        .contains("basePrivetProduct")
                ) {
                    val intent = Intent(
                        context,
                        SimuProductDetailsActivity::class.java
                    )
                    intent.putExtra(
                        "infoId",
                        bean.infoId
                    )
                    context.startActivity(
                        intent
                    )
                } else if (bean.infoId!!
                        .contains("baseBankProduct")) {
                    val intent = Intent(
                        context,
                        CompanyBrokerAndBankDetailActivity::class.java
                    )
                    intent.putExtra(
                        "infoId", bean.infoId
                    )
                    intent.putExtra("type", 1)
                    context.startActivity(
                        intent
                    )
                } else if (bean.infoId!!
                        .contains("baseBrokersProduct")
                ) {
                    val intent = Intent(
                        context,
                        CompanyBrokerAndBankDetailActivity::class.java
                    )
                    intent.putExtra(
                        "infoId",
                        bean.infoId
                    )
                    intent.putExtra("type", 2)
                    context.startActivity(
                        intent
                    )
                }
            }
        }
    }

    /**
     * Only view types 1 and 2 are bound. Type 1 is the sticky date header, and type 2 is the
     * sentence entry with all of its sub-views.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultiEntity) {
        when (helper.itemViewType) {
            1 -> {
                val stickyHeadName = item.stickyHeadName
                // A null stickyHeadName throws here, because this branch has no try. Dashes become
                // slashes, so a header in the yyyy-MM-dd form is shown as yyyy/MM/dd.
                helper.setText(R.id.tv_time, stickyHeadName!!.replace("-", "/"))
            }
            2 -> {
                // Any exception below is printed. Binding then stops at the failing line, and the
                // catch clears the row's texts and click listeners so no earlier row's data remains.
                try {
                    val homeSentence = item.homeSentence!!
                    val layoutRoot = helper.getView<LinearLayout>(R.id.layoutRoot)
                    val llTenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
                    val llHoldList = helper.getView<LinearLayout>(R.id.ll_holdList)
                    val rlHolder1 = helper.getView<RelativeLayout>(R.id.rl_holder1)
                    val rlHolder2 = helper.getView<RelativeLayout>(R.id.rl_holder2)
                    val rlHolder3 = helper.getView<RelativeLayout>(R.id.rl_holder3)
                    val ivFirst = helper.getView<ImageView>(R.id.ivFirst)
                    val ivCollect = helper.getView<ImageView>(R.id.iv_collect)
                    val ivFundChange = helper.getView<ImageView>(R.id.iv_fundChange)
                    val tvExtra = helper.getView<TextView>(R.id.tv_extra)
                    val tvPublishTime = helper.getView<TextView>(R.id.tv_publishTime)
                    val tvInfoName = helper.getView<TextView>(R.id.tv_infoName)
                    val tvSentence = helper.getView<TextView>(R.id.tv_sentence)
                    val tvDingzeng = helper.getView<TextView>(R.id.tv_dingzeng)
                    val tvSeeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore)
                    val tvTenTitle = helper.getView<TextView>(R.id.tv_tenTitle)
                    val rvTenHoldList = helper.getView<RecyclerView>(R.id.rv_tenHoldList)
                    // Sentence types 2, 3, 4 and 6 replace the plain sentence with the holder
                    // block. The sentence becomes that block's title, and tvSentence and
                    // tvDingzeng are hidden.
                    if (homeSentence.sentenceType != null && (homeSentence.sentenceType == 2 || homeSentence.sentenceType == 3 || homeSentence.sentenceType == 4 || homeSentence.sentenceType == 6)) {
                        llTenHolder.visibility = View.VISIBLE
                        tvSentence.visibility = View.GONE
                        tvDingzeng.visibility = View.GONE
                        tvTenTitle.text = homeSentence.sentence
                        rvTenHoldList.isFocusableInTouchMode = false
                        rvTenHoldList.requestFocus()
                        // The first non-empty list wins, in this order: tenShareHolderList, then
                        // tenShareHolderHedgeList, then agentResearch. Each one shows its own
                        // header row, rl_holder1, rl_holder3 or rl_holder2, and a new adapter is
                        // created on every bind. Each of these branches sets isShowmore to true.
                        if (homeSentence.tenShareHolderList != null && homeSentence.tenShareHolderList!!.size > 0) {
                            homeSentence.isShowmore = true
                            rlHolder1.visibility = View.VISIBLE
                            rlHolder2.visibility = View.GONE
                            rlHolder3.visibility = View.GONE
                            val tenHolderShareAdapter =
                                TenHolderShareAdapter(mContext)
                            tenHolderShareAdapter.setList(homeSentence.tenShareHolderList)
                            rvTenHoldList.adapter = tenHolderShareAdapter
                        } else if (homeSentence.tenShareHolderHedgeList != null && homeSentence.tenShareHolderHedgeList!!.size > 0) {
                            homeSentence.isShowmore = true
                            rlHolder1.visibility = View.GONE
                            rlHolder2.visibility = View.GONE
                            rlHolder3.visibility = View.VISIBLE
                            val tenHolderShareAdapter =
                                TenLTHolderShareDialogAdapter(mContext)
                            tenHolderShareAdapter.setList(homeSentence.tenShareHolderHedgeList)
                            rvTenHoldList.adapter = tenHolderShareAdapter
                        } else if (homeSentence.agentResearch != null && homeSentence.agentResearch!!.size > 0) {
                            homeSentence.isShowmore = true
                            // agentResearch is drawn only for type 4. Other types still get
                            // isShowmore set, but no header row or list is shown.
                            if (homeSentence.sentenceType != null && homeSentence.sentenceType == 4) {
                                rlHolder1.visibility = View.GONE
                                rlHolder2.visibility = View.VISIBLE
                                rlHolder3.visibility = View.GONE
                                val tenHolderShareAdapter =
                                    AgentResearchShareAdapter(mContext)
                                tenHolderShareAdapter.setList(homeSentence.agentResearch)
                                rvTenHoldList.adapter = tenHolderShareAdapter
                            } else {
                                rlHolder1.visibility = View.GONE
                                rlHolder2.visibility = View.GONE
                                rlHolder3.visibility = View.GONE
                                rvTenHoldList.adapter = null
                            }
                        } else {
                            // The isShowHide check below still runs and sets llHoldList visibility
                            // again, so this GONE lasts only when isShowHide is false.
                            llHoldList.visibility = View.GONE
                        }
                        // isShowHide controls whether the holder list is expanded. When it is
                        // expanded, the list is visible and the arrow next to tv_seeTenMore points
                        // up. When it is collapsed, the list is hidden and the arrow points down.
                        val drawable: Drawable?
                        if (homeSentence.isShowHide) {
                            llHoldList.visibility = View.VISIBLE
                            drawable =
                                ContextCompat.getDrawable(mContext, R.mipmap.ic_share_blue_up)
                        } else {
                            llHoldList.visibility = View.GONE
                            drawable =
                                ContextCompat.getDrawable(mContext, R.mipmap.ic_share_blue_down)
                        }
                        // setCompoundDrawables draws using the drawable's current bounds, which
                        // start empty. Without setBounds the arrow would not appear.
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        }
                        tvSeeTenMore.setCompoundDrawables(null, null, drawable, null)
                    } else if (homeSentence.sentenceType != null && homeSentence.sentenceType == 5) {
                        llTenHolder.visibility = View.GONE
                        tvSentence.visibility = View.VISIBLE
                        tvDingzeng.visibility = View.VISIBLE
                    } else {
                        llTenHolder.visibility = View.GONE
                        tvDingzeng.visibility = View.GONE
                        tvSentence.visibility = View.VISIBLE
                    }
                    tvInfoName.setElegantTextHeight(true)
                    tvInfoName.typeface = typeFace
                    //是否展示业务涨跌
                    val itemRuleIdArray = arrayOf(69, 70, 71, 72)
                    if (homeSentence.infoType != null && homeSentence.infoType == 3) {
                        if (itemRuleIdArray.contains(
                                homeSentence.ruleId
                            )
                        ) {
                            ivFundChange.visibility = View.VISIBLE
                            if (homeSentence.changeNum > 0) {
                                ivFundChange.setImageResource(R.mipmap.ic_fund_red_up)
                            } else {
                                ivFundChange.setImageResource(R.mipmap.ic_fund_green_down)
                            }
                        } else {
                            ivFundChange.visibility = View.GONE
                        }
                    } else {
                        ivFundChange.visibility = View.GONE
                    }
                    tvSentence.setOnTouchListener(ClickableSpanTouchListener())
                    val sentence = homeSentence.sentence
                    // The sentence is trimmed before the spans are placed, so the indexOf
                    // positions refer to the text that is shown. An empty sentence leaves result
                    // null, and result!! below then throws into the catch. A null sentence throws
                    // here.
                    val result: SpannableStringBuilder? = if (sentence!!.length > 0) {
                        val s = sentence.trim()
                        SpannableStringBuilder(s)
                    } else {
                        null
                    }
                    //设置keyName
                    val type = object : TypeToken<List<KeyNameBean>>() {}.getType()
                    // keywordInfoArr holds the keyword beans as JSON. A null result reaches
                    // TextSpanClick, which ignores it, so the sentence shows without links.
                    val list: ArrayList<KeyNameBean>? =
                        JsonUtils.deserialize(
                            homeSentence.keywordInfoArr,
                            type
                        ) as ArrayList<KeyNameBean>?
                    if (result != null) {
                        TextSpanClick(list, result)
                    }
                    // Kotlin's trim on a SpannableStringBuilder returns a subsequence, which keeps
                    // the clickable spans attached.
                    tvSentence.text = result!!.trim()
                    tvPublishTime.text = DateUtil.timeToNewType(homeSentence.publishTime)
                    // For infoIds containing baseListedGpdm, the last six characters are added in
                    // parentheses after the name. For example, an id ending in 600000 shows as
                    // Name(600000).
                    if (homeSentence.infoId!!.contains("baseListedGpdm")) {
                        var substring = ""
                        if (homeSentence.infoId!!.length > 6) {
                            substring = homeSentence.infoId!!.substring(
                                homeSentence.infoId!!.length - 6,
                                homeSentence.infoId!!.length
                            )
                        }
                        tvInfoName.text = homeSentence.infoName + "(" + substring + ")"
                    } else {
                        tvInfoName.text = homeSentence.infoName
                    }
                    // Only type 1 sentences open the PDF screen, and only when fileUrl is
                    // non-empty. The sentence is passed as the title.
                    if (homeSentence.sentenceType != null && homeSentence.sentenceType == 1) {
                        tvSentence.setOnClickListener {
                            if (!DeviceUtils.isFastDoubleClick() && !TextUtils.isEmpty(
                                    homeSentence.fileUrl
                                )
                            ) {
                                val intent = Intent(
                                    context,
                                    PdfWebActivity::class.java
                                )
                                intent.putExtra("title", homeSentence.sentence)
                                intent.putExtra("pdfurl", homeSentence.fileUrl)
                                mContext.startActivity(intent)
                            }
                        }
                    } else {
                        // View.setOnClickListener marks the view clickable even when the listener
                        // is null. Clickable must therefore be turned off afterwards, so that a
                        // recycled view stops consuming taps it got as a type 1 row.
                        tvSentence.setOnClickListener(null)
                        tvSentence.isClickable = false
                    }
                    tvInfoName.setOnClickListener { jump(homeSentence) }
                    layoutRoot.setOnClickListener { jump(homeSentence) }
                    // The entry id in string form serves as the collect key. collectType compares
                    // it as an Int against MainActivity.mEventIds.
                    var saveId = homeSentence.id.toString()
                    collectType(ivCollect, saveId)
                    // After needLoginJump runs the callback, the collect request is sent and the
                    // id is passed to UserConstans.collectSaveId. collectType then reads the state
                    // again to update the icon. Because the listener runs outside convert's try,
                    // exceptions in it are not caught there.
                    ivCollect.setOnClickListener {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            needLoginJump(
                                mContext,
                                object : NeedLoginListener {
                                    override fun callBack() {
                                        BehaviorRequest.dynamicCollect(
                                            homeSentence.id.toString()
                                        )
                                        UserConstans.collectSaveId(
                                            homeSentence.id
                                        )
                                        collectType(
                                            ivCollect,
                                            homeSentence.id.toString()
                                        )
                                    }
                                },
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    helper.setText(R.id.tv_sentence, "")
                    helper.setText(R.id.tv_publishTime, "")
                    helper.setText(R.id.tv_infoName, "")
                    helper.getView<View>(R.id.tv_sentence).setOnClickListener(null)
                    helper.getView<View>(R.id.tv_infoName).setOnClickListener(null)
                    helper.getView<View>(R.id.layoutRoot).setOnClickListener(null)
                    helper.getView<View>(R.id.iv_collect).setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Maps view type 1 to the time header layout and type 2 to the sentence layout. It also marks
     * ivFirst and tv_seeTenMore as child-click views, so taps on them go to the base adapter's
     * child click listener instead of the handlers set in convert.
     */
    init {
        this.mContext = mContext
        this.listenter = listenter
        typeFace =
            Typeface.createFromAsset(mContext.assets, "fonts/dngtalk_jinbuti.ttf")
        addItemType(1, R.layout.item_home_newsletter_time1)
        addItemType(2, R.layout.item_jiujing_others)
        addChildClickViewIds(R.id.ivFirst)
        addChildClickViewIds(R.id.tv_seeTenMore)
    }
}
