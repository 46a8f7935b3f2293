/*
 * Binds followed-company feed entries to item_company_attention rows in a RecyclerView list.
 * convert fills each row in a fixed order: the tag strip, the mediation/similar/file box, an
 * optional shareholder section that picks one of three inner adapters, the message text with
 * clickable keyword spans built by TextSpanClick, the name and logo, a red dot, and the collect
 * icon. The collect icon's selected state comes from collectType, which reads
 * MainActivity.mEventIds. The message format depends on isOrientation, so setOrientation should be
 * called before rows are bound. convert also writes item.isShowmore and reads item.isShowHide, so
 * both flags live on the shared bean.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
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
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderShareAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.needLoginJump

/**
 * 我的关注-公司
 */
class AttentionCompanyAdapter(mContext: Context) :
    BaseQuickAdapter<AttentionCompanyListBean, BaseViewHolder>(R.layout.item_company_attention) {

    /**
     * Chooses how the message text is built. A value of 1 keeps the sentence's spaces and prefixes
     * infoName when agency is non-empty; any other value, including the default 0, removes every
     * space from the sentence.
     */
    private var isOrientation: Int = 0

    init {

        // Taps on these two child ids are sent to the adapter's item-child click listener and are
        // not handled inside this class.
        addChildClickViewIds(R.id.iv_collect)
        addChildClickViewIds(R.id.tv_seeTenMore)

    }

    /**
     * Used to start activities and to load drawables and markers. Some calls below use the base
     * adapter's own context property instead.
     */
    var mContext: Context = mContext

    override fun convert(helper: BaseViewHolder, item: AttentionCompanyListBean) {
        var tv_logo = helper.getView<TextView>(R.id.tv_logo)
        var iv_logo = helper.getView<ImageView>(R.id.iv_logo)
        var tv_time = helper.getView<TextView>(R.id.tv_time)
        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_nature = helper.getView<TextView>(R.id.tv_nature)
        var tv_msg = helper.getView<TextView>(R.id.tv_msg)
        var red_dot = helper.getView<TextView>(R.id.red_dot)
        var iv_collect = helper.getView<ImageView>(R.id.iv_collect)
        var s_collect = helper.getView<ImageView>(R.id.s_collect)
        var tv_seeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore) //查看更多
        var tv_tenTitle = helper.getView<TextView>(R.id.tv_tenTitle) ///前十大股东
        var rv_tenHoldList = helper.getView<RecyclerView>(R.id.rv_tenHoldList) ///股东列表
        var ll_tenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)//股东大类
        var ll_holdList = helper.getView<LinearLayout>(R.id.ll_holdList)//股东列表
        var rl_sharesHoldList = helper.getView<RelativeLayout>(R.id.rl_sharesHoldList)//重要股东列表
        var rl_sharesHedgeList = helper.getView<RelativeLayout>(R.id.rl_sharesHedgeList)
        var rl_materialInvestigation = helper.getView<RelativeLayout>(R.id.rl_materialInvestigation)
        var rv_markers = helper.getView<RecyclerView>(R.id.rv_markers)
        val llSimilar = helper.getView<LinearLayout>(R.id.ll_similar)///调解说明框
        val tv_moveLevel = helper.getView<TextView>(R.id.tv_moveLevel)///调解说明框
        val tv_file = helper.getView<TextView>(R.id.tv_file)///文件
        val tv_similar = helper.getView<TextView>(R.id.tv_similar)///同类型


        // Rows are recycled, so any exception leaves the views set so far in place; the catch only
        // logs and hides tv_msg. A null publishTime hitting the !! below lands here.
        try {
            if (null != item.typesArr && item.typesArr.size > 0) {
                // A new MarkerAdapter is made on every bind. Setting a null adapter in the else
                // branch clears tags left over from a recycled row.
                val markerAdapter = MarkerAdapter(mContext)
                rv_markers.adapter = markerAdapter

                markerAdapter.setList(item.typesArr)



            } else {
                rv_markers.adapter = null
            }

            //调解说明框
            if (item.movelevel > 0 || item?.similarStatus == 1 || item.sentenceType==1) {
                llSimilar.visibility = View.VISIBLE
                //调解说明
                if (item.movelevel > 0) {
                    tv_moveLevel.text = item.movelevelDescr
                    tv_moveLevel.visibility = View.VISIBLE
                } else {
                    tv_moveLevel.visibility = View.GONE
                }
                //同类型解说说明
                if (item?.similarStatus == 1) {
                    tv_similar.visibility = View.VISIBLE
                } else {
                    tv_similar.visibility = View.GONE
                }
                //文件
                if (item.sentenceType == 1) {
                    tv_file.visibility = View.VISIBLE
                }else{
                    tv_file.visibility = View.GONE
                }
            } else {
                llSimilar.visibility = View.GONE
            }

            // The listener is set again on every bind so it captures the current item. The tap
            // does nothing when fileUrl is null or empty.
            tv_file.setOnClickListener {
                if(!TextUtils.isEmpty(item?.fileUrl)){
                    val intent = Intent(context, PdfWebActivity::class.java)
                    intent.putExtra("title",item.sentence)
                    intent.putExtra("pdfurl",item.fileUrl)
                    mContext.startActivity(intent)
                }
            }

            tv_similar.setOnClickListener {
                // The id is passed as a String, while similarNum and movelevel go in their own
                // extra types.
                val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID", item.id.toString())
                intent.putExtra("num", item.similarNum)
                intent.putExtra("movelevel", item.movelevel)
                intent.putExtra("movelevelDescr", item.movelevelDescr)
                intent.putExtra("moveDescr", item.moveDescr)

                mContext.startActivity(intent)


            }


            // Types 2, 3, 4 and 6 show the shareholder section. tv_msg is hidden here but shown
            // again below whenever sentence is non-empty.
            if (item?.sentenceType == 2 || item?.sentenceType == 3 || item?.sentenceType == 4|| item?.sentenceType ==6) {
                //股东
                //10大股东
                ll_tenHolder.visibility = View.VISIBLE
                tv_msg.visibility = View.GONE

                tv_tenTitle.text = item.sentence


                // Keeps the nested list from taking touch focus while the outer list scrolls.
                // requestFocus is then called on it.
                rv_tenHoldList.isFocusableInTouchMode = false;
                rv_tenHoldList.requestFocus()
                // The lists are checked in a fixed order: tenShareHolderList, then
                // tenShareHolderHedgeList, then agentResearch. For example, an item that has both
                // a shareholder list and agentResearch only shows TenHolderShareAdapter. Each
                // branch that matches sets isShowmore to true.
                if (null != item.tenShareHolderList && item.tenShareHolderList.size > 0) {
                    item.isShowmore = true;

                    rl_sharesHoldList.visibility = View.VISIBLE
                    rl_sharesHedgeList.visibility = View.GONE
                    rl_materialInvestigation.visibility = View.GONE
                    val adapter = TenHolderShareAdapter(mContext)
                    adapter.setList(item.tenShareHolderList)
                    rv_tenHoldList.adapter = adapter

                } else if (null != item.tenShareHolderHedgeList && item.tenShareHolderHedgeList.size > 0) {
                    item.isShowmore = true;

                    rl_sharesHoldList.visibility = View.GONE
                    rl_sharesHedgeList.visibility = View.GONE
                    rl_materialInvestigation.visibility = View.VISIBLE
                    val adapter = TenLTHolderShareDialogAdapter(mContext)

                    adapter.setList(item.tenShareHolderHedgeList)
                    rv_tenHoldList.adapter = adapter

                } else if (null != item.agentResearch && item.agentResearch.size > 0) {
                    item.isShowmore = true;
                    if (item?.sentenceType == 4) {
                        rl_sharesHoldList.visibility = View.GONE
                        rl_sharesHedgeList.visibility = View.VISIBLE
                        rl_materialInvestigation.visibility = View.GONE
                        val adapter =
                            AgentResearchShareAdapter(mContext)

                        adapter.setList(item.agentResearch)
                        rv_tenHoldList.adapter = adapter


                    }
                } else {
                    // The isShowHide check right below sets ll_holdList visibility again, so this
                    // value is always overwritten.
                    ll_holdList.visibility = View.GONE
                }




                // item.isShowHide decides whether the list is expanded. It also picks the arrow:
                // pointing up when expanded and down when collapsed.
                var moreTu: Drawable?
                if (item.isShowHide) {
                    ll_holdList.visibility = View.VISIBLE
                    moreTu =
                        ContextCompat.getDrawable(mContext, R.mipmap.ic_share_blue_up)
                } else {
                    ll_holdList.visibility = View.GONE
                    moreTu =
                        ContextCompat.getDrawable(mContext, R.mipmap.ic_share_blue_down)
                }
                if (moreTu != null) {
                    // setCompoundDrawables uses the drawable's existing bounds, so without this
                    // call the arrow would draw with zero size.
                    moreTu.setBounds(0, 0, moreTu.minimumWidth, moreTu.minimumHeight)
                }
                tv_seeTenMore.setCompoundDrawables(null, null, moreTu, null)

            } else {
                //消息
                ll_tenHolder.visibility = View.GONE
                tv_msg.visibility = View.GONE

            }


            var showMessage: String
            // Example: with isOrientation 0, the sentence " A B " becomes "AB". With isOrientation
            // 1 and a non-empty agency, it becomes infoName + " " + "A B".
            if (item.sentence.length > 0) {
                tv_msg.visibility = View.VISIBLE

                if (isOrientation == 1) {
                    showMessage = if (!TextUtils.isEmpty(item.agency)) {
                        "${item.infoName} ${item.sentence.trim()}"
                    } else {
                        "${item.sentence.trim()}"
                    }
                } else {
                    showMessage = "${item.sentence.trim().replace(" ", "")}"
                }

                if (item.iconType == 2) {
                    // Keyword spans are found later with indexOf on the final string, so adding
                    // this prefix does not shift where they land.
                    showMessage = "爱$showMessage"
                }


                var builder = SpannableStringBuilder(showMessage)
                if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                    // The JSON keyword list is cast to ArrayList so the item's own
                    // infoId/infoName/infoType can be appended, which makes the entity's name
                    // clickable too. Spans are only added when keywordInfoArr is non-empty.
                    val keyListBeans =
                        JsonUtils.deserialize<List<KeyNameBean?>>(
                            item.keywordInfoArr,
                            object : TypeToken<List<KeyNameBean?>?>() {}.type
                        ) as ArrayList<KeyNameBean>

                    keyListBeans.add(
                        KeyNameBean(
                            item.infoId,
                            item.infoName,
                            item.infoType
                        )
                    )
                    TextSpanClick(keyListBeans, builder)
                }
                tv_msg.text = builder
            }


            // name is stockName when a stockCode exists, otherwise companyName, otherwise
            // infoName. tv_name shows the stock name and code separated by two spaces, but name
            // keeps only the stock name for the text logo.
            var name = ""
            if (!TextUtils.isEmpty(item.stockCode)) {
                name = item.stockName
                tv_name.text = item.stockName + "  " + item.stockCode
            } else {
                name =
                    if (!TextUtils.isEmpty(item.companyName)) item.companyName else item.infoName
                tv_name.text = name
            }

            tv_nature.text = item.companyTypeDesc
            if (!TextUtils.isEmpty(item.logo)) {
                tv_logo.visibility = View.GONE
                iv_logo.visibility = View.VISIBLE
                // The Kotlin literal "\\\\" is two backslash characters, and every such pair is
                // removed from the logo URL before loading. The image has 5-unit rounded corners
                // and uses ic_no_head while loading and on error.
                ImageUtils.setContent(context)
                    .loadRoundRoundImage(
                        item.logo.replace("\\\\", ""),
                        iv_logo,
                        R.mipmap.ic_no_head,
                        R.mipmap.ic_no_head,
                        5
                    )
            } else {
                tv_logo.visibility = View.VISIBLE
                iv_logo.visibility = View.GONE
                if (!TextUtils.isEmpty(name)) {
                    // With no logo image, the name is drawn as text instead. infoType 2 uses the
                    // whole name. Any other type is cut to four characters at size 14, so
                    // "ABCDEFG" shows as "ABCD".
                    if (item.infoType == 2) {
                        TextViewUtil.setTextBackColor(tv_logo, name)
                    } else {
                        if (name.length > 4) {
                            name = name.substring(0, 4);
                        }
                        TextViewUtil.setTextBackColor1(tv_logo, name, 14)
                    }
                }
            }
            // Needed so taps on the ClickableSpans in tv_msg reach their onClick.
            tv_msg.setOnTouchListener(ClickableSpanTouchListener())



            // The dot is reset first because rows are recycled. It is shown only when publishTime
            // contains the string returned by DateUtil.getTime().
            red_dot.visibility = View.GONE
            var text: String = item.publishTime!!

            val time = DateUtil.getTime()
            if (text.contains(time)) {
                red_dot.visibility = View.VISIBLE
            }

            tv_time.text = DateUtil.timeToNewType(item.publishTime)

            // The icon state is set on bind. A click passes the fast-click guard, then the login
            // check, then sends dynamicCollect, saves the id in UserConstans, and refreshes the
            // icon from collectType.
            collectType(s_collect, item.id.toString())
            s_collect.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect(item.id.toString())

                            UserConstans.collectSaveId(item.id)
                            //临时数据手动刷新
                            collectType(s_collect, item.id.toString())


                        }
                    })
                }


            }


        } catch (e: Exception) {
            e.printStackTrace()
            tv_msg.visibility = View.GONE
        }

    }


    /**
     * Attaches one ClickableSpan per keyword, at the first place its infoName appears in span. A
     * keyword whose name is absent gets no span. A null infoName throws at the !! below. Clicks
     * route by infoType: 1 opens a company, 2 opens a person, and 3 opens a product according to
     * the text inside infoId.
     */
    private fun TextSpanClick(
        mlist: List<KeyNameBean>?,
        span: SpannableStringBuilder
    ) {
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                val spanClick: ClickableSpan =
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()) {

                                if (mlist[i].infoType == 1) {
                                    BehaviorRequest.requestCompanyDetail(
                                        context,
                                        "", mlist[i].infoId
                                    )
                                } else if (mlist[i].infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(
                                        context,
                                        mlist[i].infoId
                                    )
                                } else if (mlist[i].infoType == 3) {
                                    // The infoId checks run in order: baseProduct goes to fund
                                    // detail, basePrivetProduct to SimuProductDetailsActivity, and
                                    // the bank and broker ids to
                                    // CompanyBrokerAndBankDetailActivity with type 1 or 2. An
                                    // infoType 3 id that matches none of them does nothing.
                                    if (mlist[i].infoId!!
                                            .contains("baseProduct")
                                    ) {
                                        BehaviorRequest.requestFundDetail(
                                            context,
                                            mlist[i].infoId,
                                            ""

                                        )
                                    } else if (mlist[i].infoId!!
                                            .contains("basePrivetProduct")
                                    ) {
                                        val intent =
                                            Intent(
                                                context,
                                                SimuProductDetailsActivity::class.java
                                            )
                                        intent.putExtra(
                                            "infoId",
                                            mlist[i].infoId
                                        )
                                        context.startActivity(intent)
                                    } else if (mlist[i].infoId!!
                                            .contains("baseBankProduct")
                                    ) {
                                        val intent =
                                            Intent(
                                                mContext,
                                                CompanyBrokerAndBankDetailActivity::class.java
                                            )
                                        intent.putExtra("infoId", mlist[i].infoId)
                                        intent.putExtra("type", 1)
                                        mContext
                                            .startActivity(intent)
                                    } else if (mlist[i].infoId!!
                                            .contains("baseBrokersProduct")
                                    ) {
                                        val intent =
                                            Intent(
                                                mContext,
                                                CompanyBrokerAndBankDetailActivity::class.java
                                            )
                                        intent.putExtra("infoId", mlist[i].infoId)
                                        intent.putExtra("type", 2)
                                        mContext
                                            .startActivity(intent)
                                    }
                                }
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Gives keyword spans the link colour without an underline. This runs
                            // each time the span is drawn.
                            ds.color =
                                ContextCompat.getColor(context, R.color.color_378EE1)
                            ds.isUnderlineText = false //去除超链接的下划线
                        }
                    }
                val start = mlist[i].infoName!!
                // This local i shadows the loop index only from here on. The click handler created
                // above still reads mlist by the loop index.
                val i = span.indexOf(start)
                if (i >= 0) {
                    span.setSpan(spanClick, i, i + start.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * Marks the icon selected only when the user is logged in and mEventIds holds the id. toInt
     * throws NumberFormatException on a non-numeric id.
     */
    private fun collectType(
        iv_collect: ImageView,
        id: String
    ) {

        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(id.toInt())) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    /**
     * Only affects rows bound after this call. Rows already on screen keep their old text until
     * they are bound again.
     */
    fun setOrientation(orientation: Int) {
        isOrientation = orientation
    }

}
