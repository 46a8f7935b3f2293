/*
 * Binds three kinds of home-screen cards from one multi-type list. convert dispatches on the view
 * type: type 1 is a fixed-width card for one dynamic item about a company, person or fund; type 2
 * hosts a nested tracking list through one shared HomeYidongTrackerAdapter; type 3 is an entry
 * card whose text and click target depend on rights and login. Each branch looks up child views,
 * fills them from the entity and attaches click listeners that start activities through mContext.
 * Login state from UserConstans and the id sets in MainActivity decide icon selection, and actions
 * that need an account go through needLoginJump.
 */
package com.prinevio.kjj.ui.main.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.AppRightsManager
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.TrackerExplainDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.AINoticeListActivity
import com.prinevio.kjj.ui.home.AbnormalAllListActivity
import com.prinevio.kjj.ui.home.HomeYiTrackerAllListActivity
import com.prinevio.kjj.ui.home.NewSentenceIncreaseDetailActivity
import com.prinevio.kjj.ui.home.SentenceDetailsDialogActivity2
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.MainDataItemObjBean
import com.prinevio.kjj.ui.home.bean.PoepleBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeTodayAbnormalDataAdapterMultiEntity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool
import com.prinevio.kjj.views.CustomClickableTextView

/**
 * Starts with a null list, so rows appear only after data is handed to the base adapter. mContext
 * is the context used to start every activity, and the type-2 title click casts it to Activity.
 */
class HomeTodayRecommendHotAdapter(var mContext: Context) : BaseMultiItemQuickAdapter<HomeTodayAbnormalDataAdapterMultiEntity, BaseViewHolder>(
    null
) {
    private var types: Int = 0
    /**
     * Created on the first bind of a type-2 row and reused afterwards. Every type-2 row therefore
     * attaches this same adapter instance and overwrites its list.
     */
    private val trackAdapter by lazy {
        HomeYidongTrackerAdapter(mContext)
    }

    /**
     * The view-type numbers here must match the itemType each entity reports, because convert
     * switches on the same numbers.
     */
    init {
        addItemType(1, R.layout.home_todayhot_recommend_item)//今日热门
        addItemType(3, R.layout.home_abnormaloraiannouncement_enter_item)//进入item AI公告或 者异动报告
        addItemType(2, R.layout.home_abnormal_track_item_layout)//异动追踪
        // Registers these ids with the base adapter's child-click mechanism, which is separate
        // from the setOnClickListener calls made inside convert.
        addChildClickViewIds(R.id.layout_main_recomd_desc)
        addChildClickViewIds(R.id.iv_monitor)//icon 监控
        addChildClickViewIds(R.id.home_abnormal_track_all)//查看全部 追踪
        addChildClickViewIds(R.id.layout_main_enter_desc)//查看全部 异动or公告
        addChildClickViewIds(R.id.home_abnormal_track_title)//追踪标题 提示说明
    }

    //是否关注
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        tv_attetion.isSelected = UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())
    }

    /*
    是否收藏
       */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        // Because of the short-circuit &&, eventId is parsed only when logged in. For example,
        // "123" with 123 in mEventIds gives a selected icon, and a logged-out user always gets an
        // unselected one.
        iv_collect.isSelected = UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())
    }

    private fun refreshText(
        tv_jj_name1: TextView,
        tv_jj_name2: TextView,
        tv_jj_name3: TextView,
        tv_jj_name4: TextView
    ) {
        tv_jj_name1.visibility = View.INVISIBLE
        tv_jj_name2.visibility = View.INVISIBLE
        tv_jj_name3.visibility = View.INVISIBLE
        tv_jj_name4.visibility = View.INVISIBLE
    }


    /*
    查看文案全部点击事件处理
     */
    fun seeMoreDetail(bean: MainDataItemObjBean) {
        // Called from the "查看更多" link after the text has been cut to four lines. sentenceType 2 to
        // 6 opens the detail screen with only the dynamic id, and any other type (for example 1)
        // opens the dialog activity with the whole bean.
        val dynamicBean = bean.dataItemObj.dynamic
        //句子类型2~6进入详情页面，其余进入弹框
        if (dynamicBean.sentenceType == 4 || dynamicBean.sentenceType == 5 || dynamicBean.sentenceType == 6 || dynamicBean.sentenceType == 2) {
            var intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
            intent.putExtra("dynamicId", dynamicBean.dynamicId.toString())
            mContext.startActivity(intent)
        } else if (dynamicBean.sentenceType == 3) {
            var intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
            intent.putExtra("dynamicId", dynamicBean.dynamicId.toString())
            mContext.startActivity(intent)
        } else {
            LogUtil.d("查看更多")
            val intent = Intent(mContext, SentenceDetailsDialogActivity2::class.java)
            // The whole bean travels as a JSON string, so the dialog activity has to deserialize
            // it into the same bean type.
            intent.putExtra("sentence_detail", JsonUtils.serialize(bean))
            mContext.startActivity(intent)
        }


    }


    /**
     * Suppresses lint's resource-type check, which covers the raw integer id passed to getView in
     * the type-1 branch.
     */
    @SuppressLint("ResourceType")
    override fun convert(helper: BaseViewHolder, item: HomeTodayAbnormalDataAdapterMultiEntity) {
        // Each branch sits in its own try block. An exception ends binding of that row where it
        // happens, and views not yet set keep whatever a recycled holder last showed.
        when (helper.itemViewType) {
            1 -> {//今日热门
                try {
                    val customLayout =
                        helper.getView<LinearLayout>(R.id.llParent)//整个item区域
                    val layout_main_infoall = helper.getView<LinearLayout>(R.id.layout_main_infoall)//info信息 头部区域
                    val sdv_change_type = helper.getView<ImageView>(R.id.sdv_change_type)//头像
                    val tv_headtitle = helper.getView<TextView>(R.id.tv_headtitle)//头像占位符
                    val tv_jj_name1 = helper.getView<TextView>(R.id.tv_jj_name1)//信息名称
                    val tv_describle =
                        helper.getView<CustomClickableTextView>(R.id.tv_describle)//动态文案
                    val tv_jj_time = helper.getView<TextView>(R.id.tv_jj_time)//时间
                    val tv_dynamic_num = helper.getView<TextView>(2131364265)//动态数量描述
                    val tv_monitor = helper.getView<ImageView>(R.id.iv_monitor)//是否点亮监测
                    val mIvCollect = helper.getView<ImageView>(R.id.iv_collect)//收藏
                    val rv_marker = helper.getView<RecyclerView>(R.id.rv_marker)//标签rlv
                    val tv_type_simiard =
                        helper.getView<TextView>(R.id.tv_type_simiard)//type基金基金代码
                    val tv_change = helper.getView<LinearLayout>(R.id.tv_change)//动（异动程度）区域
                    val tv_change_describle =
                        helper.getView<TextView>(R.id.tv_change_describle)//动（异动程度）描述
                    val tv_chatpdf =
                        helper.getView<TextView>(R.id.tv_chatpdf)//chatpdf
                    val tv_chatsimilar =
                        helper.getView<TextView>(R.id.tv_chatsimilar)//chatsimilar
                    val tv_scanmore =
                        helper.getView<TextView>(R.id.tv_scanmore)//查看更多
                    val layoutParams =
                        customLayout.layoutParams as RecyclerView.LayoutParams


                    // The first card gets 10dp on both sides and later cards get it only on the
                    // right. That keeps 10dp at the start and 10dp between neighbours instead of
                    // 20dp.
                    if (helper.layoutPosition == 0) {
                        layoutParams.setMargins(
                            dp2px(context, 10f),
                            0,
                            dp2px(context, 10f),
                            0
                        )
                    } else {
                        layoutParams.setMargins(
                            0,
                            0,
                            dp2px(context, 10f),
                            0
                        )
                    }

                    // Each card's width is fixed at 260dp whatever the parent's size.
                    layoutParams.width =
                        dp2px(context, 260f)


                    // A missing dataItemObjBean throws here and is caught by the surrounding try,
                    // so nothing else in the card is rebound.
                    val dataItemObjBean = item.dataItemObjBean!!
                    tv_dynamic_num.setText(dataItemObjBean.dynamicNumDesc)

                    // Holders are recycled, so the fund-code line and the marker list are reset
                    // here. Only the branches that need them turn them back on.
                    tv_type_simiard.visibility = View.GONE
                    rv_marker.adapter = null

                    tv_dynamic_num.setText(dataItemObjBean.dynamicNumDesc)

                    // infoType picks the header: 1 company, 2 person, 3 fund. Any other value
                    // leaves the header views as they were.
                    when (dataItemObjBean.dataItemObj.dynamic.infoType) {
                        1 -> {//公司
                            val company = dataItemObjBean.dataItemObj.company

                            // Markers are shown only for a non-empty typesArr, and each bind
                            // builds a new MarkerAdapter.
                            if (company.typesArr != null && company.typesArr!!.size > 0) {
                                val markerRv = MarkerAdapter(mContext)
                                rv_marker.adapter = markerRv
                                markerRv.setList(company.typesArr!!)
                            }
                            // With a stock code the name reads "stockName (stockCode)", for
                            // example "ABC (001)"; without one it falls back to companyName.
                            if (!TextUtils.isEmpty(company.stockCode)) {
                                var stockCode = company.stockCode
                                tv_jj_name1.text = company.stockName + " (" + stockCode + ")"

                            } else {
                                tv_jj_name1.text = company.companyName
                            }
                            // The placeholder text is at most four characters, taken from
                            // stockName and otherwise from companyName. A six-character name
                            // becomes its first four characters, and if both are empty it stays
                            // "".
                            var logo_desc = ""
                            if (!TextUtils.isEmpty(company.stockName)) {
                                logo_desc =
                                    if (company?.stockName!!.length > 4) company?.stockName!!.substring(
                                        0,
                                        4
                                    ) else company?.stockName!!
                            } else if (!TextUtils.isEmpty(company.companyName)) {
                                logo_desc =
                                    if (company?.companyName!!.length > 4) company?.companyName!!.substring(
                                        0,
                                        4
                                    ) else company?.companyName!!
                            }
                            // With a logo, the image is shown and the text placeholder hidden
                            // before loading, and both views and the text go to ImgUtil. Without
                            // one, only the styled text placeholder is used.
                            if (!TextUtils.isEmpty(company.logo)) {
                                sdv_change_type.visibility = View.VISIBLE
                                tv_headtitle.visibility = View.GONE
                                ImgUtil.loadImageAndTextview(
                                    mContext,
                                    company.logo,
                                    sdv_change_type,
                                    tv_headtitle,
                                    logo_desc,
                                    13,
                                    1
                                )

                            } else {
                                sdv_change_type.visibility = View.GONE
                                tv_headtitle.visibility = View.VISIBLE
                                TextViewUtil.setTextBackColor1(tv_headtitle, logo_desc, 13)

                            }
                        }
                        2 -> {//人物
                            val people: PoepleBean = dataItemObjBean.dataItemObj.poeple

                            // Same marker rule as the company branch.
                            if (people.typesArr != null && people.typesArr!!.size > 0) {
                                val markerRv = MarkerAdapter(mContext)
                                rv_marker.adapter = markerRv
                                markerRv.setList(people.typesArr!!)
                            }
                            var logo_desc = ""
                            // With a head image, the placeholder text stays "". Without one, the
                            // full peopleName is used with no four-character cut, and a null name
                            // throws.
                            if (!TextUtils.isEmpty(people?.headImg)) {
                                sdv_change_type.visibility = View.VISIBLE
                                tv_headtitle.visibility = View.GONE
                                logo_desc = ""
                            } else {
                                sdv_change_type.visibility = View.GONE
                                tv_headtitle.visibility = View.VISIBLE
                                logo_desc = people?.peopleName!!
                            }
                            // Called in both cases, so ImgUtil gets the same views whether or not
                            // an image URL exists.
                            ImgUtil.loadImageAndTextview(
                                mContext,
                                people?.headImg,
                                sdv_change_type,
                                tv_headtitle,
                                logo_desc,
                                18,
                                2
                            )
                            tv_jj_name1.text = people?.peopleName
                        }
                        // Funds have no remote logo; a bundled head icon is shown and the code
                        // line is turned back on after the reset above.
                        3 -> {
                            val fundProduct = dataItemObjBean.dataItemObj.fundProduct
                            tv_type_simiard.visibility = View.VISIBLE

                            sdv_change_type.visibility = View.VISIBLE
                            tv_headtitle.visibility = View.GONE
                            sdv_change_type.setImageResource(R.mipmap.ic_monitor_fund_head)


                            tv_jj_name1.text = fundProduct.fundName
                            var fundTypeDesc = "公募"
                            // Label is "公募/<fundType> <fundCode>", for example "公募/X 001". When
                            // fundType is null or empty it is "公募 001".
                            if (!fundProduct.fundType.isNullOrEmpty()) {
                                fundTypeDesc = "公募/" + fundProduct.fundType
                            }
                            var code = " " + fundProduct.fundCode
                            tv_type_simiard.setText(fundTypeDesc + code)

                        }

                    }


                    if (dataItemObjBean.dataItemObj.dynamic != null) {
                        // The degree area appears if any one of three conditions holds. Inside it,
                        // each child is switched by its own condition. For example, movelevel 0,
                        // similarStatus 1 and sentenceType 2 show the area with only the similar
                        // button visible.
                        if (dataItemObjBean.dataItemObj.dynamic.movelevel > 0
                            || dataItemObjBean.dataItemObj.dynamic.similarStatus == 1 ||
                            dataItemObjBean.dataItemObj.dynamic.sentenceType == 1
                        ) {

                            tv_change.visibility = View.VISIBLE

                            if (dataItemObjBean.dataItemObj.dynamic.movelevel > 0) {
                                tv_change_describle.setText(dataItemObjBean?.dataItemObj?.dynamic?.movelevelDescr)
                                tv_change_describle.visibility = View.VISIBLE

                            } else {
                                tv_change_describle.visibility = View.GONE
                            }
                            if (dataItemObjBean.dataItemObj.dynamic.similarStatus == 1) {
                                tv_chatsimilar.visibility = View.VISIBLE
                            } else {
                                tv_chatsimilar.visibility = View.GONE
                            }
                            if (dataItemObjBean.dataItemObj.dynamic.sentenceType == 1) {
                                tv_chatpdf.visibility = View.VISIBLE
                            } else {
                                tv_chatpdf.visibility = View.GONE
                            }

                        } else {
                            tv_change.visibility = View.GONE
                        }
                        // Does nothing when fileUrl is empty. Otherwise the sentence becomes the
                        // viewer title and fileUrl the PDF address.
                        tv_chatpdf.setOnClickListener {
                            if (!TextUtils.isEmpty(dataItemObjBean.dataItemObj.dynamic.fileUrl)) {
                                val storyDetailIntent =
                                    Intent(context, PdfWebActivity::class.java)
                                storyDetailIntent.putExtra(
                                    "title",
                                    dataItemObjBean?.dataItemObj?.dynamic?.sentence
                                )
                                storyDetailIntent.putExtra(
                                    "pdfurl",
                                    dataItemObjBean.dataItemObj.dynamic.fileUrl
                                )
                                mContext.startActivity(storyDetailIntent)
                            }
                        }
                        // Passes the dynamic's id as a string under "msgID" and the count of
                        // similar items under "num".
                        tv_chatsimilar.setOnClickListener {
                            val intent =
                                Intent(mContext, SimilarDynamicActivity::class.java)
                            intent.putExtra(
                                "msgID",
                                dataItemObjBean.dataItemObj.dynamic.id.toString()
                            )
                            intent.putExtra(
                                "num",
                                dataItemObjBean.dataItemObj.dynamic.similarNum
                            )
                            mContext.startActivity(intent)
                        }
                        // Text longer than this many laid-out lines is cut and gets a "查看更多" link.
                        val maxLineNum = 4
                        // mainBody is edited in place during truncation, so the span tool must
                        // return mutable text.
                        var mainBody = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(
                            mContext,
                            dataItemObjBean.dataItemObj.dynamic
                        )
                        tv_describle.setText(mainBody)
                        // Tapping the text leads to the same destination as tapping the whole
                        // card.
                        tv_describle.setOnClickListener {
                            DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(
                                mContext,
                                dataItemObjBean.dataItemObj.dynamic
                            )
                        }
                        // Line counts exist only after layout, so the check waits for the next
                        // global layout. The listener removes itself on its first call, so each
                        // bind adds exactly one check.
                        tv_describle.getViewTreeObserver().addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                //移除监听，即时调用避免重复回调
                                tv_describle.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this)
                                //超过4行时截断文案并显示查看更多


                                var layout = tv_describle.getLayout()
                                // Layout lines are zero-based, so index maxLineNum (4) is the
                                // start of the fifth line.
                                var lineCount = layout.lineCount
                                if (lineCount > maxLineNum) {
                                    LogUtil.d("lastLine " + lineCount)
                                    var lastLine = layout.getLineStart(maxLineNum)
                                    var lastLineEnd = layout.getLineEnd(layout.lineCount - 1)
                                    LogUtil.d(
                                        "lastLineStart =$lastLine" + "lastLineEnd = " + lastLineEnd + "more.length = " + "...".length
                                    )
                                    // Everything from three characters before the fifth line to
                                    // the end is replaced by "...", so the ellipsis ends the
                                    // fourth line. For example, a fifth line starting at 120 in a
                                    // 200-character text keeps characters 0 to 116 and ends with
                                    // "...". maxOf stops the start from going below 0.
                                    mainBody.replace(
                                        maxOf(0, lastLine - "...".length),
                                        lastLineEnd,
                                        "..."
                                    )
                                    // Setting the text again is needed for the shortened text to
                                    // show.
                                    tv_describle.setText(mainBody)

                                    // Clickable spans in the shortened text respond to taps only
                                    // with a link movement method.
                                    tv_describle.setMovementMethod(
                                        LinkMovementMethod.getInstance()
                                    )
                                    // The link is shown only when text was cut and hidden
                                    // otherwise, so a recycled holder does not keep a stale link.
                                    tv_scanmore.setText("查看更多")
                                    tv_scanmore.setVisibility(View.VISIBLE)
                                    tv_scanmore.setOnClickListener {
                                        seeMoreDetail(dataItemObjBean)
                                    }
                                } else {
                                    tv_scanmore.setVisibility(View.GONE)
                                }
                            }
                        })
                    }

                    /*
             时间转换
              */
                    if (!TextUtils.isEmpty(dataItemObjBean.dataItemObj.dynamic.publishTime)) {

                        tv_jj_time.setText(DateUtil.timeToNewType(dataItemObjBean.dataItemObj.dynamic.publishTime))
                    } else {
                        tv_jj_time.setText("")
                    }
                    // Sets the collect icon from the login state and MainActivity.mEventIds.
                    collectType(
                        mIvCollect,
                        dataItemObjBean.dataItemObj.dynamic.id.toString()
                    )

                    /**
                     * 点击收藏动态
                     */
                    mIvCollect.setOnClickListener {
                        // Fast repeated taps are dropped. Inside the login callback the collect
                        // request is sent and the id is saved locally. The icon is then recomputed
                        // from mEventIds, so it changes only if that set now holds the id.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            needLoginJump(mContext, object : NeedLoginListener {
                                override fun callBack() {
                                    BehaviorRequest.dynamicCollect(dataItemObjBean.dataItemObj.dynamic.id.toString())
                                    UserConstans.collectSaveId(dataItemObjBean.dataItemObj.dynamic.id)
                                    collectType(
                                        mIvCollect,
                                        dataItemObjBean.dataItemObj.dynamic.id.toString()
                                    )
                                }
                            })
                        }
                    }

                    // The monitor icon is set only when infoType is non-null, and monitorType gets
                    // the esId as a string.
                    dataItemObjBean.dataItemObj.dynamic.infoType?.let {
                        monitorType(
                            tv_monitor,
                            dataItemObjBean.dataItemObj.dynamic.esId.toString(),
                            it
                        )
                    }
                    // Header taps open the detail for the header's kind; the fund call passes ""
                    // as its third argument.
                    layout_main_infoall.setOnClickListener {
                        when (dataItemObjBean.dataItemObj.dynamic.infoType) {
                            1 -> BehaviorRequest.requestCompanyDetail(
                                mContext,
                                dataItemObjBean.dataItemObj.dynamic.companyName,
                                dataItemObjBean.dataItemObj.dynamic.infoId
                            )

                            2 -> BehaviorRequest.requestPeopleDetail(
                                mContext,
                                dataItemObjBean.dataItemObj.dynamic.infoId

                            )

                            3 -> BehaviorRequest.requestFundDetail(
                                context,
                                dataItemObjBean.dataItemObj.dynamic.infoId,
                                ""
                            )
                        }
                    }

                    // A tap anywhere else on the card opens the same target as a tap on the text.
                    customLayout.setOnClickListener {
                        DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(mContext, dataItemObjBean.dataItemObj.dynamic)
                    }

                } catch (e: Exception) {
                }

            }
            // The shared tracker adapter is attached and its list replaced with this item's
            // trackList. A null trackList throws and is caught, leaving the adapter on its
            // previous list.
            2 -> {//异动追踪
                try {
                    var mListView = helper.getView<RecyclerView>(R.id.home_abnormal_track_listview)
                    var mTrackAll = helper.getView<TextView>(R.id.home_abnormal_track_all)
                    var mTrackTitle = helper.getView<TextView>(R.id.home_abnormal_track_title)
                    mListView.adapter = trackAdapter
                    var mTrackAdapterData = item.trackList!!
                    trackAdapter.setList(mTrackAdapterData)
                    LogUtil.d("异动追踪 数据" + mTrackAdapterData.size)
                    // Redraws the nested list after its data is replaced.
                    trackAdapter.notifyDataSetChanged()
                    // Opening the full tracking list goes through the double-click filter and the
                    // login check.
                    mTrackAll.setOnClickListener {
                        LogUtil.d("点击跳转 异动跟踪全部")
                        if (!DeviceUtils.isFastDoubleClick()) {
                            needLoginJump(mContext, object : NeedLoginListener {
                                override fun callBack() {
                                    mContext.startActivity(
                                        Intent(
                                            mContext,
                                            HomeYiTrackerAllListActivity::class.java
                                        )
                                    )
                                }
                            })

                        }
                    }
                    // The explanation dialog is built on mContext cast to Activity, so this tap
                    // needs an Activity context.
                    mTrackTitle.setOnClickListener {
                        var explainDialog =
                            TrackerExplainDialog(mContext as Activity, "")
                        explainDialog.show()
                    }
                } catch (e: Exception) {
                }


            }
            // enterMap is a string map. rightsId comes from parsing "rightsId", and a missing or
            // non-numeric value throws and ends the bind.
            3 -> {//AI公告入口or异动数据入口 类型
                try {
                    var enterMap = item.enterMap!!
                    var mEnterProImg = helper.getView<ImageView>(R.id.home_ab_enter_product_icon)
                    var mEnterProName = helper.getView<TextView>(R.id.home_enter_product_name)
                    var mEnterProDesc = helper.getView<TextView>(R.id.home_enter_product_desc)
                    val layout_main_enter_desc =
                        helper.getView<LinearLayout>(R.id.layout_main_enter_desc)
                    val tv_news_all = helper.getView<TextView>(R.id.tv_news_all)
                    mEnterProName!!.setText(enterMap.get("rightsName"))
                    val rightsId = enterMap.get("rightsId")!!.toInt()

                    // rightsId 4 uses the AI-notice placeholder image; any other id uses the
                    // abnormal-data placeholder.
                    if (rightsId == 4){
                        ImageUtils.setContent(mContext).loadContextCircleImage(enterMap.get("rightsLogo"), mEnterProImg, R.mipmap.home_ai_enter_placeimage, R.mipmap.home_ai_enter_placeimage)
                    }else{
                        ImageUtils.setContent(mContext).loadContextCircleImage(enterMap.get("rightsLogo"), mEnterProImg, R.mipmap.home_abnormal_enter_placeimage, R.mipmap.home_abnormal_enter_placeimage)
                    }


                    // Both values come from AppRightsManager for this rightsId.
                    val hasRights =
                        AppRightsManager.isHasRithtsWithRightsId(rightsId)

                    val issueBeanWithRightsId =
                        AppRightsManager.getIssueBeanWithRightsId(rightsId)
                    // Unlocked means having the right and being logged in. Only then do the
                    // specific label and the spare description appear, the container is selected
                    // and the label unselected.
                    if (hasRights && UserConstans.isLogin()) {
                        when (rightsId) {
                            4 -> tv_news_all.setText("查看全部AI公告")

                            else -> tv_news_all.setText("查看全部异动数据")
                        }
                        layout_main_enter_desc.setSelected(true)
                        tv_news_all.setSelected(false)
                        mEnterProDesc!!.setText(enterMap.get("rightsDescSpare"))
                        // The label's original compound drawables are saved in its tag only once.
                        // The locked branch can then put them back after an unlocked bind cleared
                        // them on the same recycled view.
                        if (tv_news_all.tag == null) {
                            tv_news_all.tag = tv_news_all.compoundDrawables
                        }
                        // Passing four nulls removes every compound drawable in the unlocked
                        // state.
                        tv_news_all.setCompoundDrawablesWithIntrinsicBounds(

                            null,
                            null,
                            null,
                            null
                        )
                    } else {
                        tv_news_all.setText("查看全部")
                        layout_main_enter_desc.setSelected(false)
                        tv_news_all.setSelected(true)
                        (tv_news_all.tag as? Array<Drawable?>)?.let {
                            tv_news_all.setCompoundDrawables(it[0], it[1], it[2], it[3])
                        }
                        mEnterProDesc!!.setText(enterMap.get("rightsDesc"))
                    }


                    // hasRights and rightsId are captured from this bind. Unlocked taps open the
                    // AI notice list for id 4 or the abnormal list for id 3, and any other id does
                    // nothing.
                    layout_main_enter_desc.setOnClickListener {
                        if (hasRights && UserConstans.isLogin()) {
                            when (rightsId) {
                                4 -> {
                                    val intent = Intent(
                                        mContext,
                                        AINoticeListActivity::class.java
                                    )
                                    mContext.startActivity(intent)
                                }

                                3 -> {
                                    val intent = Intent(
                                        mContext,
                                        AbnormalAllListActivity::class.java
                                    )
                                    mContext.startActivity(intent)
                                }
                            }


                        } else {
                            // The locked tap passes an empty callback, so the only effect is
                            // whatever needLoginJump itself does.
                            needLoginJump(mContext, object : NeedLoginListener {
                                override fun callBack() {
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                }

            }

            else -> 0
        }
    }

    fun setType(type: Int) {
        types = type
    }

}
