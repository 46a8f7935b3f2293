/*
 * Shows a list of same-day similar dynamics for the dynamic id passed in the intent, and turns a
 * chosen row into a picture for sharing. initView reads the intent extras and wires the header and
 * row taps, loadData asks the presenter for the first 30 items, and similarDynamicListSuccess
 * fills the header from the first item and hands the whole list to the adapter. Row taps send
 * presenter requests with a flag of 1 to expand the row inline or 2 to build a picture. The
 * matching success callback either updates the row at seeMorePosition or fills one of the hidden
 * share layouts. Each picture path posts a task that draws a scroll view into a bitmap and opens
 * the share popup, which reports back through completed.
 */
package com.prinevio.kjj.ui.usertwopage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MsgdetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MeOptionalMessageContract
import com.prinevio.kjj.ui.usertwopage.presenter.MeOptionalMessagePresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TimeBeforeUtil
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_mine_optional_msg.*

/**
 * 当日同类动态列表
 */
class SimilarDynamicActivity : BaseKotlinActivity<MeOptionalMessagePresenter>(), MeOptionalMessageContract.View, ShareCompleteListener {
    // 分享图片标题
    var shareTitles: String = ""
    // Created on first use. It owns the row list that sharePosition and seeMorePosition index
    // into, so both positions are only meaningful against its current data.
    private val zhiAdapter: SentenceAdapter by lazy { SentenceAdapter(mActivity) }
    var msgId: String = ""

    // Filled from the "movelevel" extra. A value above zero shows the move-level block. Callback
    // parameters also named types shadow this field.
    var types: Int = 0
    // Count from the "num" extra, shown only in the tv_status summary.
    var num: Int = 0
    // First item of the last non-empty list. It stays null until data arrives, so a header tap
    // before then does nothing.
    var bean: CompanyDetailSentenceBean? = null
    // Shown in tv_yidong, and moveDescr in tv_yidongstr, only when types is above zero.
    var movelevelDescr: String = ""
    var moveDescr: String = ""
    // These are the adapter positions of the rows whose share and expand requests are in flight.
    var sharePosition: Int = 0
    // Unlike sharePosition, only the see-more tap sets this. Inline fills therefore land on the
    // last expanded row, even if a share tap came later.
    private var seeMorePosition: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_optional_msg
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun messageDynamicListSuccess(beans: MsgdetailsBean) {
    }

    // A null or empty list leaves the header and adapter untouched and only hides the loading
    // view. Any exception while binding is printed and swallowed.
    override fun similarDynamicListSuccess(beans: MutableList<CompanyDetailSentenceBean>?) {
        try {
            // Posting defers hiding the loading view to a later message on this thread's looper,
            // after the binding below has run.
            Handler().post {
                ll_loading.visibility = View.GONE
            }
            if (beans != null && beans.size > 0) {
                val bean = beans.get(0)
                this.bean = bean
                tv_type.text = bean.tagStr

                tv_time.text = TimeBeforeUtil.friendlyTime(DateUtil.stringToDate(bean.createTime))
                // For listed-company ids the last six characters are shown as a code. An id ending
                // in 600519 with infoName Foo gives "Foo(600519)".
                if (bean.infoId.contains("baseListedGpdm")) {
                    val aimStr = if (bean.infoId.length > 6) {
                        bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)
                    } else {
                        ""
                    }
                    tv_companyname.text = "${bean.infoName}(${aimStr})"
                } else {
                    tv_companyname.text = bean.infoName
                }

                // The adapter mode is set before the list so that the rows are bound in mode 3.
                zhiAdapter.setType(3)
                zhiAdapter.setList(beans)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun messageTrackerListSuccess(beans: MsgdetailsBean?) {
    }

    override fun newsLetterDetailsSuccess(beans: NewsletterAndNewsBean?) {
        TODO("Not yet implemented")
    }

    // An empty list does nothing, so neither the row nor a picture changes.
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, types: Int) {
        if (mlist.size > 0) {
            if (types == 1) {
                // seeMorePosition is set when see-more is tapped, before the request is sent. A
                // types value of 1 fills that row inline; any other value builds a share picture.
                val bean = zhiAdapter.data[seeMorePosition]
                bean.agentResearch = mlist
                zhiAdapter.notifyItemChanged(seeMorePosition)
            } else {
                // 图片分享
                productionShareBitMap2(mlist)
            }

        }
    }

    // The flag test is the reverse of the other list callbacks: 2 builds a picture and any other
    // value fills the row's hedge list. Errors are printed and swallowed.
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        try {


            if (mlist.size > 0) {
                if (types == 2) {
                    // 图片分享
                    productionShareBitMap(mlist, 2)
                } else {
                    val bean = zhiAdapter.data[seeMorePosition]
                    bean.tenShareHolderHedgeList = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A flag of 1 fills the row's holder list inline. Otherwise the picture uses layout variant 1.
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        if (mlist.size > 0) {
            if (types == 1) {
                val bean = zhiAdapter.data[seeMorePosition]
                bean.tenShareHolderList = mlist
                zhiAdapter.notifyItemChanged(seeMorePosition)
            } else {
                // 图片分享
                productionShareBitMap(mlist, 1)
            }
        }
    }

    // No flag is needed, because this request is only sent from the share tap for sentenceType 5.
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        // 图片分享
        productionShareBitMap1(mlist)
    }

    // Combines the tapped row, read again at sharePosition, with the server's share detail.
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        val bean = zhiAdapter.data[sharePosition]
        productionShareBitMap(bean, detail)
    }

    // Variant 1 shows rl_sharestatus1 with the holder adapter, and any other value shows
    // rl_sharestatus3 with the hedge adapter. rl_sharestatus2 is reserved for agency research. A
    // new adapter replaces whatever an earlier share left in rv_shareList.
    private fun productionShareBitMap(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        tv_tenshareTitle.setText(shareTitles)
        if (types == 1) {
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            val adapter = TenHolderSharePicAdapter(mActivity)
            rv_shareList.adapter = adapter
            adapter.setList(mlist)
        } else {
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            val adapter = TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.adapter = adapter
            adapter.setList(mlist)
        }
        // The capture is posted so that it runs after the current message, giving the new list
        // rows a pass to lay out before the child heights are summed.
        tenscrollview.post {
            val view = tenscrollview
            getBitmapByView(view)
        }
    }

    // 图片分享
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        // Only publishTime drives the date line, formatted with the two time types.
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2)
        // Requires sentence to be non-null, and keywordInfoArr to be non-null whenever sentence is
        // non-empty, because both are force-unwrapped.
        if (detailsBean.sentence!!.length > 0) {
            val builder = SpannableStringBuilder(detailsBean.sentence!!.trim())
            val list = if (detailsBean.keywordInfoArr!!.length > 0) {
                // keywordInfoArr holds a JSON array of KeyNameBean. An empty string passes null,
                // so TextSpanClicks gets no keywords to mark in the builder.
                JsonUtils.deserialize<ArrayList<KeyNameBean>>(detailsBean.keywordInfoArr,
                        object : TypeToken<List<KeyNameBean>>() {}.type)
            } else {
                null
            }
            TextSpanClicks(mContext, list, builder)
            txt_content.text = builder
        } else {
            txt_content.text = ""
        }
        // For example, a dynamicTypeDesc of "A" and a tagStr of "B" give "A - B".
        txt_typename.text = "${bean.dynamicTypeDesc} - ${detailsBean.tagStr}"
        // infoType 1 uses the name plus the code, 2 the name and 3 the title. Any other type
        // leaves the previous share's title in place.
        if (detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                val aimStr = if (detailsBean.infoId.length > 6) {
                    detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                } else {
                    ""
                }
                txt_title.text = "${detailsBean.infoName} ${aimStr}"
            } else {
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType == 2) {
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            txt_title.text = detailsBean.title
        }
        // The first non-empty field wins, in this order: controlPersion, managerName with a
        // fund-manager suffix, stockName with the code, then companyName. If all are empty, the
        // line is hidden.
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = "${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }
        // The task is posted on lin_share_view, but scrollview is what gets captured.
        lin_share_view.post {
            val view = scrollview
            getBitmapByView(view)
        }
    }

    // 图片分享
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {
        // This variant shows only rl_sharestatus2, with the agency research adapter in the shared
        // rv_shareList.
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.setText(shareTitles)
        val adapter = AgentResearchSharePicAdapter(mActivity)
        rv_shareList.adapter = adapter
        adapter.setList(mlist)
        tenscrollview.post {
            val view = tenscrollview
            getBitmapByView(view)
        }


    }

    // A null argument throws at the unwrap, so the later null check on beans only guards
    // objectList.
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean?) {
        val dynamicSentenceBase = beans!!.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles

        if (!TextUtils.isEmpty(dynamicSentenceBase.sentence)) {
            tv_increaseshareContent.text = dynamicSentenceBase.sentence
        } else {
            tv_increaseshareContent.text = ""
        }

        if (!TextUtils.isEmpty(dynamicSentenceBase.publishTime)) {
            tv_increaseshareTime.text = dynamicSentenceBase.publishTime
        } else {
            tv_increaseshareTime.text = ""
        }
        val adapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.adapter = adapter
        // A null or empty objectList leaves the list empty and keeps the see-more hint's previous
        // visibility.
        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            // The request asks for 11 items, so an eleventh one signals more. With 11 returned,
            // rows 0 to 9 are shown and the hint becomes visible.
            if (beans.objectList.size > 10) {
                tv_increasedownSeeMore.visibility = View.VISIBLE
                adapter.setList(beans.objectList.subList(0, 10))
            } else {
                tv_increasedownSeeMore.visibility = View.GONE
                adapter.setList(beans.objectList)
            }
        }
        increasescrollview.post {
            val view = increasescrollview
            getBitmapByView(view)
        }
    }


    // The bitmap's height is the sum of the children's heights rather than the visible height, so
    // off-screen content is captured too. A zero width or height makes createBitmap throw.
    private fun getBitmapByView(scrollView: ScrollView) {
        var height = 0
        for (i in 0 until scrollView.childCount) {
            height += scrollView.getChildAt(i).height
            /**
             * 给子视图设置白色背景
             */
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        //获取整个布局的大小
        val bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.RGB_565)
        // RGB_565 has no alpha channel. The white fill and white child backgrounds keep
        // transparent areas from showing as black.
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        //将ScrollView中的内容画到Canvas上以生成Bitmap
        scrollView.draw(canvas)

        // Passing this as the listener routes a finished share to completed.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }


    // Errors, loading states and network completion are ignored here. Only
    // similarDynamicListSuccess hides ll_loading.
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    // Reads the extras, which are each optional and keep their defaults when absent, and then
    // wires the header and row tap handlers.
    override fun initView() {
        if (intent.hasExtra("movelevel")) {
            types = intent.getIntExtra("movelevel", 0)
        }



        if (intent.hasExtra("num")) {
            num = intent.getIntExtra("num", 0)
            // A num of 5 reads "发生5条同类信息".
            tv_status.text = String.format("发生%s条同类信息", "${num}")
        }

        if (intent.hasExtra("movelevelDescr")) {
            movelevelDescr = intent.getStringExtra("movelevelDescr")
        }

        if (intent.hasExtra("moveDescr")) {
            moveDescr = intent.getStringExtra("moveDescr")
        }
        if (types > 0) {
            ll_yidongcontent.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
            tv_yidong.text = movelevelDescr
            tv_yidongstr.text = moveDescr
        } else {
            ll_yidongcontent.visibility = View.GONE
            line.visibility = View.GONE
        }
        mTitle.setTitle(true, "当日同类")
        // Jumps for the first item of the list, not for a tapped row.
        ll_name.setOnClickListener {
            bean?.let {
                jump(it)
            }
        }
        rv_list.adapter = zhiAdapter
        // Only the see-more and share child views are handled. Each one is guarded against fast
        // double taps.
        zhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_seeTenMore -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        seeMorePosition = position
                        val bean = zhiAdapter.data[position]
                        // The first expand fetches with flag 1 and marks isShowHide: sentenceType
                        // 4 gets agency research, 6 gets hedge holders, and any other type gets
                        // holders with that type as shareholderType. Later taps only toggle
                        // isShowHide without fetching again.
                        if (!bean.isShowmore && !bean.isShowHide) {
                            val map = HashMap<String, String>()
                            map["eventId"] = "${bean.eventId}"
                            if (bean.sentenceType == 4 || bean.sentenceType == 6) {
                                //机构调研
                                if (bean.sentenceType == 4) {
                                    mPresenter?.agencyResearchShareList(map, 1)
                                } else {
                                    mPresenter?.tenHolderShareHedgeList(map, 1)
                                }

                            } else {
                                map["shareholderType"] = "${bean.sentenceType}"
                                mPresenter?.tenHolderShareList(map, 1)
                            }
                            bean.isShowHide = true
                        } else {
                            if (bean.isShowHide) {
                                bean.isShowHide = false
                            } else {
                                bean.isShowHide = true
                            }
                            // sharePosition equals seeMorePosition at this point, because both
                            // were just set.
                            zhiAdapter.notifyItemChanged(sharePosition)
                        }
                    }
                }
                R.id.iv_share -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val bean = zhiAdapter.data[position]
                        // Types outside 2 to 6 share a single sentence by id and come back through
                        // sentenceShareSuccess. The other types build shareTitles first, because
                        // their picture callbacks read it.
                        if (bean.sentenceType != 2 && bean.sentenceType != 3 && bean.sentenceType != 4 && bean.sentenceType != 5 && bean.sentenceType != 6) {
                            val map = HashMap<String, String>()
                            map["id"] = "${bean.id}"
                            mPresenter?.sentenceShare(map)
                        } else {
                            if (bean.infoId.contains("baseListedGpdm")) {
                                val aimStr = if (bean.infoId.length > 6)
                                    bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)
                                else
                                ""
                                // Type 5 titles omit the sentence, so "Foo(600519) " keeps a
                                // trailing space. Other listed types get "Foo(600519) sentence".
                                shareTitles = if (bean.sentenceType == 5) {
                                    "${bean.infoName}(${aimStr}) "
                                } else {
                                    "${bean.infoName}${"(${aimStr})"} ${bean.sentence}"
                                }
                            } else {
                                shareTitles = "${bean.infoName} ${bean.sentence}"
                            }

                            val map = HashMap<String, String>()
                            map["eventId"] = "${bean.eventId}"
                            // Type 4 asks for agency research and 6 for hedge holders, both with
                            // flag 2. Type 5 asks for increase detail. Types 2 and 3 fall through
                            // to holders with shareholderType.
                            if (bean.sentenceType == 4 || bean.sentenceType == 6 || bean.sentenceType == 5) {
                                if (bean.sentenceType == 4) {
                                    mPresenter?.agencyResearchShareList(map, 2)
                                } else if (bean.sentenceType == 6) {
                                    mPresenter?.tenHolderShareHedgeList(map, 2)
                                } else {
                                    // This map shadows the eventId map and pages from 0 with a
                                    // size of 11. That page size is what lets
                                    // productionShareBitMap1 detect more than 10 items.
                                    val map = HashMap<String, String>()
                                    map["dynamicId"] = "${bean.id}"
                                    map["pageSize"] = "11"
                                    map["pageIndex"] = "0"
                                    mPresenter?.sentenceIncreaseDetail(map)
                                }
                            } else {
                                map["shareholderType"] = "${bean.sentenceType}"
                                mPresenter?.tenHolderShareList(map, 2)
                            }
                        }
                    }
                }
            }
        }
    }


    // Without a "msgID" extra, msgId stays empty and is still sent as dynamicId. Only the first
    // page of 30 is ever requested.
    override fun loadData() {
        if (intent.hasExtra("msgID")) {
            msgId = intent.getStringExtra("msgID")
        }
        val map = HashMap<String, String>()
        map["dynamicId"] = msgId
        map["pageIndex"] = "0"
        map["pageSize"] = "30"
        mPresenter?.similarDynamicList(map)

    }

    /**
     * 分享成功回调
     */
    override fun completed() {
        // Called through the share popup once sharing finishes.
        ToastUtils.showShort("分享成功！")
    }

    // infoType 1 opens company detail and 2 opens person detail. Type 3 picks a product screen by
    // id prefix. Other types, or type 3 ids matching no prefix, do nothing.
    private fun jump(bean: CompanyDetailSentenceBean) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        if (bean.infoType == 1) {
            BehaviorRequest.requestCompanyDetail(mActivity, bean.companyName, bean.infoId)
        } else if (bean.infoType == 2) {
            BehaviorRequest.requestPeopleDetail(mActivity, bean.infoId)
        } else if (bean.infoType == 3) {
            if (bean.infoId.contains("baseProduct")) {
                //基金
                BehaviorRequest.requestFundDetail(mActivity, bean.infoId, "")
            } else if (bean.infoId.contains("basePrivetProduct")) {
                //基金私募
                val intent = Intent(mActivity, SimuProductDetailsActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                startActivity(intent)
            } else if (bean.infoId.contains("baseBankProduct")) {
                val intent = Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                // Both bank and broker products open the same screen, and this type extra (1 for
                // bank, 2 for broker) tells them apart.
                intent.putExtra("type", 1)
                startActivity(intent)
            } else if (bean.infoId.contains("baseBrokersProduct")) {
                val intent = Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
        }
    }

    // Pairs with MobclickAgent.onPause below so the analytics session brackets the visible time.
    override fun onResume() { super.onResume()
        MobclickAgent.onResume( this)
    }

    override fun onPause() { super.onPause()
        MobclickAgent.onPause( this)
    }
}
