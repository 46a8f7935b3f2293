/*
 * Shows the detail screen for one dynamic sentence record and turns it into share images. initView
 * sends the dynamicId extra to the presenter. dynamicEnventsSuccess stores the returned record in
 * beans, binds the header and body, and builds a tab pager of related events. The share button
 * picks a presenter request by sentenceType. Each success callback fills a share layout, renders
 * its ScrollView into a bitmap after layout, and passes it to a share popup that calls back into
 * completed(). beans and shareTitles are shared between the binding, share and collect paths, so
 * they must be set before those clicks do anything.
 */
package com.prinevio.kjj.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DynamicDetialsBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.SentenceTypeListContract
import com.prinevio.kjj.ui.home.fragment.SentenceTypeListFragment
import com.prinevio.kjj.ui.home.presenter.SentenceTypeListPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import kotlinx.android.synthetic.main.activity_sentence_increase_detail_new.*

/**
 * 动态语句详情页
 */
class NewSentenceIncreaseDetailActivity :
    BaseKotlinListActivity<SentenceTypeListPresenter>(), SentenceTypeListContract.View,
    ShareCompleteListener {
    // Current record, assigned only in dynamicEnventsSuccess. Click handlers read it through let,
    // so they do nothing until it arrives. requestSentenceType and sentenceShareSuccess
    // dereference it with !!, so they depend on it already being set.
    var beans: CompanyDetailSentenceBean? = null
    var myViewPager: ViewPagerFragmentAdapter? = null
    var sharePosition: Int = 0
    // Title text used by the share layouts. bindData sets it first, and the share click overwrites
    // it for sentenceType 2 to 6 before requesting share data.
    var shareTitles = ""
    // Holds the dynamicId intent extra. It stays empty if the extra is absent, and the empty value
    // is still sent to the presenter.
    var sentenceId = ""
    // Last six characters of a listed-company infoId, set in bindData when infoType is 1.
    var code = ""

    override fun onResume() {
        super.onResume()
        // Paired with the onPause call so the analytics SDK can time the page session.
        com.umeng.analytics.MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        com.umeng.analytics.MobclickAgent.onPause(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sentence_increase_detail_new
    }

    override fun initPresenter() {
        // Hands this activity to the presenter as the view that receives the success callbacks
        // below.
        mPresenter?.init(this)
    }

    override fun loadData() {


    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true).fitsSystemWindows(false)
            .init()

        iv_back.setOnClickListener {
            finish()
        }

        if (intent.hasExtra("dynamicId")){
            // The id must be read before the request on the next statement, which is the only
            // place the detail data is fetched.
            sentenceId = intent.getStringExtra("dynamicId")
        }
        mPresenter?.dynamicEnvents(mapOf("dynamicId" to sentenceId))

        // Converts the screen width to dp so the indicator width is also in dp.
        var width = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))
        // Subtracts 100, then divides by 4 and again by 3. For a 360dp screen: (360 - 100) / 4 / 3
        // ≈ 21.67.
        val ab = (width - 100) / 4.0f / 3
        tab_layout.setIndicatorWidth(ab)

        //点击 分享
        iv_share.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // sentenceType 2 to 6 each fetch list data for a picture-style share. Every other type
            // fetches share metadata by id and draws the sentence card instead.
            beans?.let { data ->
                if (data.sentenceType == 2 || data.sentenceType == 3 || data.sentenceType == 4 || data.sentenceType == 5 || data.sentenceType == 6) {
                    // The title gets a six-character code suffix only for listed-company ids. If
                    // the id has six or fewer characters, the suffix is empty and the parentheses
                    // stay.
                    if (data.infoId.contains("baseListedGpdm")) {
                        var length = ""
                        if (data.infoId.length > 6) {
                            // Takes the last six characters. For a 20-character id, substring(14,
                            // 20) keeps indices 14 to 19.
                            length = data.infoId.substring(
                                data.infoId.length - 6,
                                data.infoId.length
                            )
                        }
                        if (data.sentenceType == 5) {
                            // Type 5 titles omit the sentence because that share layout shows the
                            // sentence in its own content view.
                            shareTitles = data.infoName + "(" + length + ") "
                        } else {
                            shareTitles = data.infoName.toString() + "(" + length + ") " + data.sentence
                        }
                    } else {
                        shareTitles = data.infoName.toString() + " " + data.sentence
                    }
                    // hashMapOf is mutable, so the ten-holder branch below can add shareholderType
                    // to the same map.
                    val params = hashMapOf(
                        "eventId" to data.eventId.toString()
                    )
                    //代理研报展示
                    if (data.sentenceType == 4) {
                        mPresenter?.agencyResearchShareList(params)
                    } else if (data.sentenceType == 6) {
                        //十倍大户
                        mPresenter?.tenHolderShareHedgeList(params)
                    } else if (data.sentenceType == 5) {
                        // Requests 15 rows starting at page 0. productionShareBitMap1 then shows
                        // at most 10 of them.
                        var pagramas = mapOf(
                            "dynamicId" to data.id.toString(),
                            "pageSize" to "15",
                            "pageIndex" to "0"
                        )
                        mPresenter?.sentenceIncreaseDetail(pagramas)
                    } else {
                        //十大股东
                        params["shareholderType"] = data.sentenceType.toString()
                        mPresenter?.seeMoreShareTenHolder(params)
                    }
                } else {
                    var shareBaths =
                        mapOf(
                            "id" to data.id.toString()
                        )
                    mPresenter?.sentenceShare(shareBaths)
                }
            }
        }

        iv_collect.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The collect work runs only inside the NeedLoginListener callback given to
            // needLoginJump.
            needLoginJump(mContext, object : NeedLoginListener {
                override fun callBack() {
                    beans?.let { data ->
                        BehaviorRequest.dynamicCollect(data.id.toString())
                        UserConstans.collectSaveId(data.id)
                        val view = iv_collect as ImageView
                        // Selected state is recomputed from MainActivity.mEventIds rather than
                        // toggled here, so the icon follows whatever that set holds after the
                        // collect calls.
                        collectType(view, data.id.toString())
                    }
                }
            })
        }

        tv_companyname.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            beans?.let {
                // Opens the detail page matching the record's infoType.
                jump(it)
            }
        }
    }


    // Error codes and network completion are ignored, so a failed request leaves the loading view
    // and empty layout as they are.
    override fun onErrorCode(model: BaseModel<*>?) {}

    override fun netWorkFinish() {}


    /**
     * 智能动态 - 相关动态 附近类
     */
    override fun dynamicEnventsSuccess(mlist: DynamicDetialsBean) {
        //Loading 消失
        Handler().postDelayed(
            {
                // Hidden 500 ms after the response arrives, not immediately.
                ll_loading.visibility = View.GONE
            }, 500
        )

        LogUtil.d("智能动态 - ${mlist.dynamicSentenceRecordVo?.sentence}")
        if (mlist.dynamicSentenceRecordVo != null) {
            // beans must be assigned before bindData, because bindData calls requestSentenceType,
            // which reads beans with !!.
            beans = mlist.dynamicSentenceRecordVo
            bindData(mlist.dynamicSentenceRecordVo)
        }
        //绑定相关联想
        if (mlist.eventVoList != null && mlist.eventVoList.size > 0) {
            tab_layout.visibility = View.VISIBLE
            val fragmentList = ArrayList<Fragment>()
            val titleList = ArrayList<String>()
            if (fragmentList.size > 0) {
                fragmentList.clear()
            }
            //只有一个直接展示！
            if (mlist.eventVoList.size == 1) {
                tv_oneTitle.visibility = View.VISIBLE
                tab_layout.visibility = View.INVISIBLE
                tv_oneTitle.text = mlist.eventVoList[0].eventName
            } else {
                tv_oneTitle.visibility = View.GONE
                tab_layout.visibility = View.VISIBLE
            }
            for (bean in mlist.eventVoList) {
                fragmentList.add(
                    SentenceTypeListFragment.newInstance(
                        bean.eventType,
                        bean.eventId.toString()
                    )
                )
                titleList.add(bean.eventName)
            }
            // One fragment and one title per event, in the same order, so tab titles line up with
            // pages.
            myViewPager = ViewPagerFragmentAdapter(
                supportFragmentManager,
                fragmentList,
                titleList
            )

            viewPager.adapter = myViewPager
            tab_layout.setViewPager(viewPager)
            // Setting the limit to the page count keeps every related-event fragment alive while
            // swiping.
            viewPager.offscreenPageLimit = fragmentList.size
            viewPager.currentItem = 0
        } else {
            // With a null or empty event list, no pager adapter is set and the tab strip is
            // removed from layout.
            tab_layout.visibility = View.GONE
        }
    }

    /**
     * 绑定数据
     */
    private fun bindData(bean: CompanyDetailSentenceBean) {
        // Any exception in binding is only printed. Views after the failing statement stay unbound
        // and listeners stay unset.
        try {
            requestSentenceType()
            var infoName = bean.infoName
            LogUtil.d("动态语句 = $infoName")
            // Only infoType 1 changes the displayed name. Other types show infoName unchanged.
            when (bean.infoType) {
                1 -> {
                    if (bean.infoId.contains("baseListedGpdm")) {
                        // Unlike the share click, there is no length check here. For a listed id
                        // the name shows the last six characters, for example "Name(xxxxxx)".
                        code = bean.infoId.substring(
                            bean.infoId.length - 6,
                            bean.infoId.length
                        )
                        shareTitles = bean.infoName + "(" + code + ")"
                        infoName += "($code)"
                    } else {
                        shareTitles = bean.infoName!!
                    }
                }
            }
            tv_companyname.text = infoName

            fun setDynamicSentenceTD(bean: CompanyDetailSentenceBean) {
                // The strip appears if any of the three flags is set, and each label inside is
                // then toggled on its own. For example, movelevel 0, similarStatus 1 and
                // sentenceType 2 shows only tv_same.
                if (bean.movelevel > 0 || bean.similarStatus == 1 || bean.sentenceType == 1) {
                    ll_yidong.visibility = View.VISIBLE
                    if (bean.movelevel > 0) {
                        tv_yidong.text = bean.movelevelDescr
                        tv_yidong.visibility = View.VISIBLE
                    } else {
                        tv_yidong.visibility = View.GONE
                    }
                    if (bean.similarStatus == 1) { //同类事件
                        tv_same.visibility = View.VISIBLE
                    } else {
                        tv_same.visibility = View.GONE
                    }
                    if (bean.sentenceType == 1) { //查看原文
                        tv_seeText.visibility = View.VISIBLE
                    } else {
                        tv_seeText.visibility = View.GONE
                    }
                } else {
                    ll_yidong.visibility = View.GONE
                }
            }
            setDynamicSentenceTD(bean)

            // Listeners capture this bean, so a later bindData call replaces them with ones bound
            // to the new record.
            tv_seeText.setOnClickListener {
                // Without a fileUrl the click does nothing.
                if (!TextUtils.isEmpty(bean.fileUrl)) {
                    val intent = Intent(mActivity, PdfWebActivity::class.java)
                    intent.putExtra("title", bean.sentence)
                    intent.putExtra("pdfurl", bean.fileUrl)
                    mContext.startActivity(intent)
                }
            }
            tv_same.setOnClickListener {
                val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID", bean.id.toString() + "")
                intent.putExtra("num", bean.similarNum)
                intent.putExtra("movelevel", bean.movelevel)
                // Optional extras are added only when non-empty, so the receiving screen sees them
                // as missing rather than empty.
                if (!TextUtils.isEmpty(bean.movelevelDescr))
                    intent.putExtra("movelevelDescr", bean.movelevelDescr)
                if (!TextUtils.isEmpty(bean.moveDescr))
                    intent.putExtra("moveDescr", bean.moveDescr)
                mContext.startActivity(intent)
            }
            // The custom touch listener is installed so clickable spans applied to the sentence
            // can react to taps.
            tv_content.setOnTouchListener(
                ClickableSpanTouchListener()
            )
            val builder = SpannableStringBuilder(bean.sentence)
            LogUtil.d("动态语句  详情  sence = " + bean.sentence)
            // keywordInfoArr is a JSON array of KeyNameBean. A blank value gives an empty list, so
            // TextSpanClicks always receives a non-null list here.
            val keys: ArrayList<KeyNameBean> = if (!TextUtils.isEmpty(bean.keywordInfoArr)) {
                JsonUtils.deserialize(
                    bean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {
                    }.type
                ) as ArrayList<KeyNameBean>
            } else {
                ArrayList()
            }
            TextSpanClicks(mContext, keys, builder)
            // trim() removes leading and trailing whitespace from the spanned text.
            tv_content.text = builder.trim()
            tv_time.text = DateUtil.timeToNewType(bean.publishTime)
            // A local lookup of the collect icon that shadows the synthetic property, so the icon
            // reflects the record's collected state as soon as it binds.
            val iv_collect: ImageView = findViewById(R.id.iv_collect)
            collectType(iv_collect, bean.id.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 顶部：监控标记、背景图标与发布日期
     */
    private fun requestSentenceType() {
        val data = beans!!
        // The monitor badge needs both a login and the record id being stored as a monitored
        // COMPANY entity.
        if (UserConstans.isLogin() && MonitoringStorageManager.isEntityIdExists(EntityType.COMPANY, data.id.toString())) {
            ll_topMonitor.visibility = View.VISIBLE
        } else {
            ll_topMonitor.visibility = View.GONE
        }
        // Header style precedence: a positive movelevel wins over sentenceType 1, and everything
        // else gets the default style.
        if (data.movelevel > 0) {
            iv_topbg.setImageResource(R.mipmap.ic_msg_yidong_details_topbg)
            iv_TextIcon.setImageResource(R.mipmap.ic_msg_yidongdata_white_txt)
            iv_TextIconRight.setImageResource(R.mipmap.ic_msg_yidong_red_s)
        } else if (data.sentenceType == 1) {
            iv_topbg.setImageResource(R.mipmap.ic_msg_ai_details_topbg)
            iv_TextIcon.setImageResource(R.mipmap.ic_msg_ai_white_txt)
            iv_TextIconRight.setImageResource(R.mipmap.ic_msg_ai_s_white)
        } else {
            iv_topbg.setImageResource(R.mipmap.ic_msg_sentent_detail_topbg)
            iv_TextIcon.setImageResource(R.mipmap.ic_msg_sentent_white_txt)
            iv_TextIconRight.setImageResource(R.mipmap.ic_msg_sentent_s_white)
        }
        // Keeps the first ten characters of publishTime as the date. The weekday is appended, and
        // every hyphen becomes a slash.
        val day = data.publishTime?.subSequence(0, 10).toString()
        tv_toptime.text = (day + " " + DateUtil.getWeekDay(day)).replace("-", "/")
        tv_toptime.typeface = MainActivity.typeFace
    }

    /**
     * 文字点击
     */
    private fun jump(bean: CompanyDetailSentenceBean) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // infoType 1 to 3 each open a detail page. Other values do nothing.
        when (bean.infoType) {
            //公司详情
            1 -> {
                BehaviorRequest.requestCompanyDetail(
                    mActivity,
                    bean.companyName, bean.infoId
                )
            }

            //人物详情
            2 -> {
                BehaviorRequest.requestPeopleDetail(
                    mActivity,
                    bean.infoId
                )
            }

            //产品详情
            3 -> {
                // Product ids are routed by which marker substring they contain. An id matching
                // none of them opens nothing.
                when {
                    bean.infoId.contains("baseProduct") -> {
                        BehaviorRequest.requestFundDetail(mActivity, bean.infoId, "")
                    }

                    bean.infoId.contains("basePrivetProduct") -> {
                        val intent = Intent(mActivity, SimuProductDetailsActivity::class.java)
                        intent.putExtra("infoId", bean.infoId)
                        startActivity(intent)
                    }

                    bean.infoId.contains("baseBankProduct") -> {
                        val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                        intent.putExtra("infoId", bean.infoId)
                        // The bank and broker branches open the same screen and are told apart
                        // only by type 1 or 2.
                        intent.putExtra("type", 1)
                        startActivity(intent)
                    }

                    bean.infoId.contains("baseBrokersProduct") -> {
                        val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                        intent.putExtra("infoId", bean.infoId)
                        intent.putExtra("type", 2)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>) {
        //十大分享
        if (mlist.size > 0) {
            productionShareBitMap(mlist, 1)
        }
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>) {
        //十大对冲基金分享
        if (mlist.size > 0) {
            // Status 2 selects the hedge-fund layout in productionShareBitMap.
            productionShareBitMap(mlist, 2)
        }
    }

    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>) {
        if (mlist.size > 0) {
            productionShareBitMap2(mlist)
        }
    }

    /**
     * 动态 - 分享信息
     */
    override fun sentenceShareSuccess(bean: SentenceShareBean) {
        // Needs beans to be set. It is, because the share click only sends this request from
        // inside beans?.let.
        productionShareBitMap(beans!!, bean)
    }

    override fun completed() {
        // Called by the share popup, which receives this activity as its ShareCompleteListener.
        ToastUtils.showShort("分享成功!")
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean) {
        productionShareBitMap1(bean)
    }

    private fun productionShareBitMap1(
        beans: SentenceIncreaseDetailBean
    ) {
        val detailBean =
            beans.dynamicSentenceBase

        tv_increaseshareTitle.text = shareTitles

        if (!TextUtils.isEmpty(detailBean.sentence)) {
            tv_increaseshareContent.text = detailBean.sentence
        }

        if (!TextUtils.isEmpty(detailBean.publishTime)) {
            tv_increaseshareTime.text = detailBean.publishTime
        }


        val dynamicItemAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.adapter = dynamicItemAdapter

        // With a null or empty objectList, the adapter stays empty but the image is still
        // rendered.
        if (beans.objectList != null && beans.objectList.size > 0) {
            // Caps the list at ten rows and shows the "see more" hint when rows are cut. For
            // example, 15 rows shows rows 0 to 9 with the hint visible, and exactly 10 shows all
            // of them with the hint hidden.
            if (beans.objectList.size > 10) {
                tv_increasedownSeeMore.visibility = View.VISIBLE
                dynamicItemAdapter.setList(beans.objectList.subList(0, 10))
            } else {
                tv_increasedownSeeMore.visibility = View.GONE
                dynamicItemAdapter.setList(beans.objectList)
            }
        }

        // Posting defers the capture until after the new content is laid out, so child heights are
        // measured.
        increasescrollview.post {
            getBitmapByView(increasescrollview)
        }
    }

    private fun productionShareBitMap2(
        mlist: List<AgentResearchShareBean>
    ) {
        //代理研报
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.text = shareTitles
        val agentAdapter = AgentResearchSharePicAdapter(mActivity)
        rv_shareList.adapter = agentAdapter
        agentAdapter.setList(mlist)

        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    /**
     * 股东分享信息
     */
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>, status: Int) {
        tv_tenshareTitle.text = shareTitles
        if (status == 1) {
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            val tenAdapter = TenHolderSharePicAdapter(mActivity)
            // The adapter is told the sentence type, 2 or 3, when beans holds one.
            beans?.sentenceType?.let {
                tenAdapter.setType(it)
            }
            rv_shareList.adapter = tenAdapter
            tenAdapter.setList(mlist)
        } else {
            //十大对冲基金
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            val hedge = TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.adapter = hedge
            hedge.setList(mlist)
        }
        // The same posted capture as the other share builders, run after the list is laid out.
        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    /**
     * 根据scrollView生成bitmap
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val count: Int = scrollView.childCount
        if (count > 0) {
            for (i in 0 until count) {
                // Sums the heights of all children so the bitmap covers the full scrollable
                // content, not just the visible viewport.
                h += scrollView.getChildAt(i).height
            }
        }

        // RGB_565 uses 2 bytes per pixel with no alpha. A 1080 × 3000 capture takes 1080 × 3000 ×
        // 2 = 6,480,000 bytes.
        val screenshot: Bitmap = Bitmap.createBitmap(
            scrollView.width, h,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(screenshot)
        // draw renders the whole view tree onto the canvas, including parts scrolled out of view.
        scrollView.draw(canvas)

        // Passing this activity as the listener routes the popup's completion back to completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, screenshot, this)
    }

    /**
     * 动态分享图
     */
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2
        )
        val text = detailsBean.sentence
        // The sentence is trimmed and given keyword spans. Here a blank keywordInfoArr passes null
        // keys, unlike bindData's empty list.
        if (text!!.isNotEmpty()) {
            val html = text.trim()
            val builder = SpannableStringBuilder(html)
            val keys: ArrayList<KeyNameBean>? =
                if (!TextUtils.isEmpty(detailsBean.keywordInfoArr)) {
                    JsonUtils.deserialize(
                        detailsBean.keywordInfoArr,
                        object : TypeToken<List<KeyNameBean>>() {
                        }.type
                    ) as ArrayList<KeyNameBean>
                } else {
                    null
                }
            TextSpanClicks(mContext, keys, builder)

            txt_content.text = builder.trim()
        }
        // Combines the share metadata's type description with the record's tag string.
        txt_typename.text = bean.dynamicTypeDesc + " - " + detailsBean.tagStr

        when (detailsBean.infoType) {
            1 -> {
                // The code is appended after a space, and only when the id is longer than six
                // characters.
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    var code = ""
                    if (detailsBean.infoId.length > 6) {
                        code = detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6, detailsBean.infoId.length
                        )
                    }
                    txt_title.text = detailsBean.infoName + " " + code
                } else {
                    txt_title.text = detailsBean.infoName
                }
            }

            2 -> {
                //其他个人
                txt_title.text = detailsBean.infoName
            }

            3 -> {
                //产品名称
                txt_title.text = detailsBean.infoName
            }
        }

        //公司
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            //基金
            txt_code.text = bean.managerName + "-基金经理"
        } else {
            if (!TextUtils.isEmpty(bean.stockCode)) {
                txt_code.text = "${bean.stockName}(${bean.stockCode})"
            } else if (!TextUtils.isEmpty(bean.companyName)) {
                txt_code.text = "${bean.companyName}"
            } else {
                txt_code.visibility = View.GONE
            }
        }
        // The post is queued on the share view, but the capture draws scrollview, its enclosing
        // container.
        lin_share_view.post {
            getBitmapByView(scrollview)
        }
    }

    private fun collectType(collect: ImageView, eventId: String) {
        // Collected means logged in and the id, parsed as an Int, is present in
        // MainActivity.mEventIds. Otherwise the icon is deselected.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            collect.isSelected = true
        } else {
            collect.isSelected = false
        }
    }


}
