/*
 * Shows a paged list of company or people rows for one category, fetched through
 * MainBossPresenter, and can turn a row's sentence into a shareable image. The category id comes
 * from the intent extra "type" and the title from "title". loadData sends pageIndex, pageSize and
 * assortId, and BossTypesItemListSuccess replaces the list when page is 0 and appends otherwise.
 * Pull-to-refresh resets page to 0, and load-more increments it before requesting. A share tap
 * stores the row's dynamic bean in shareBean; sentenceShareSuccess then fills the share layout
 * views, captures the scrollview into a bitmap after layout, and hands it to the share popup,
 * which calls completed().
 */
package com.prinevio.kjj.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.adapter.MainBossTypeItemAdapter
import com.prinevio.kjj.ui.main.bean.HomeBossTypeBean
import com.prinevio.kjj.ui.main.contract.MainBossContract
import com.prinevio.kjj.ui.main.presenter.MainBossPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_list.*
import java.lang.reflect.Type

class PeopleCompanyTypeListActivity :
    BaseKotlinListActivityToSign<MainBossPresenter>(), MainBossContract.View, ShareCompleteListener {
    /**
     * Index of the row whose share button was last tapped, set in the item child click handler.
     */
    var sharePosition: Int = 0
    /**
     * Dynamic bean of the last tapped share row; sentenceShareSuccess returns early while it is
     * null, so a share image is only built after a share tap has set it.
     */
    private var shareBean: CompanyDetailSentenceBean? = null

    companion object {
        fun newInstance(): PeopleCompanyTypeListActivity {
            return PeopleCompanyTypeListActivity()
        }
    }

    /**
     * Created on first access with activity!!, which throws if activity is null at that moment;
     * initView is where it is first attached to the list.
     */
    private val mAdapter: MainBossTypeItemAdapter by lazy { MainBossTypeItemAdapter(activity!!) }
    /**
     * Toolbar title taken from the "title" extra; stays empty if the extra is absent.
     */
    var title = ""
    /**
     * Share caption built on a share tap from infoName, an optional six-character stock code and
     * the sentence.
     */
    private var shareTitles: String = ""
    /**
     * Category id string from the "type" extra, re-read in every loadData call; sent as assortId
     * and parsed with toInt for the adapter, so a non-numeric value throws NumberFormatException.
     */
    var types: String = ""
    override fun BossTypesListSuccess(mlist: MutableList<HomeBossTypeBean>) {
        TODO("Not yet implemented")
    }

    override fun BossTypesItemListSuccess(mlist: MutableList<MainHotCompanyBean>) {
        // Page 0 replaces the content and switches between the list and the empty view; later
        // pages only append, and an empty later page ends paging.
        if (page == 0) {
            if (mlist.size > 0) {
                mAdapter.setList(mlist)
                mAdapter.setType(types.toInt())
                recyclerView_list.visibility = View.VISIBLE
                ll_nodate.visibility = View.GONE
            } else {
                recyclerView_list.visibility = View.GONE
                ll_nodate.visibility = View.VISIBLE
            }
        } else {
            if (mlist.size > 0) {
                mAdapter.addData(mlist)
            } else {
                // Puts the refresh layout into its no-more-data state; page keeps the incremented
                // value.
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun HotBossListSuccess(mlist: MutableList<MainHotCompanyBean>) {

    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Uses the row stored by the last share tap; without one the response is ignored.
        val detailsBean: CompanyDetailSentenceBean = shareBean ?: return
        productionShareBitMap(detailsBean, detail)
    }

    override fun sentenceIncreaseDetailSuccess(detail: SentenceIncreaseDetailBean) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(
        mlist: MutableList<AgentResearchShareBean>,
        types: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
    }

    override fun bossSentenceList(mlist: MutableList<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>) {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initView() {
        // The title is only overwritten when the extra exists, so the empty default is shown
        // otherwise.
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        tv_title.text = title
        iv_back.setOnClickListener { finish() }
        iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.VISIBLE
        iv_logo.visibility = View.VISIBLE
        // The share icon is reused as a search entry: its image is replaced and tapping it opens
        // SearchTotalActivity.
        iv_share.setImageResource(R.mipmap.ic_black_search_right)
        iv_share.setOnClickListener { startActivity(SearchTotalActivity::class.java) }
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting page before loadData makes the request ask for pageIndex 0, so the
                // success handler replaces rather than appends.
                page = 0
                loadData(0)
                LogUtil.e("e==onRefresh")
                //延时1秒关闭加载
                Handler().postDelayed(Runnable {
                    refreshLayout.finishRefresh()
                }, 1000)
            }
        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before loadData so the request carries the next index; after the
                // first page (page 0) a pull-up sends pageIndex 1.
                page++
                LogUtil.e("e==onloadMore")
                loadData(0)
                //延时1秒关闭加载
                Handler().postDelayed(Runnable {
                    refreshLayout.finishLoadMore()
                }, 1000)
            }
        })
        if (recyclerView_list != null) {
            (recyclerView_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView_list.adapter = mAdapter
        }
        recyclerView_list.isNestedScrollingEnabled = false
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_boss_share -> {
                    // Ignores rapid repeat taps so one tap starts only one share request.
                    if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    sharePosition = position
                    val dynamicBean = mAdapter.data[position].dynamic
                    shareBean = dynamicBean
                    // Sentence types 2 to 6 go to type-specific presenter calls; every other type
                    // goes to sentenceShare, whose success callback is the path into
                    // productionShareBitMap.
                    if (dynamicBean.sentenceType == 2 || dynamicBean.sentenceType == 3 || dynamicBean.sentenceType == 4 || dynamicBean.sentenceType == 5 || dynamicBean.sentenceType == 6) {
                        var stockCode = ""
                        // When infoId contains "baseListedGpdm" and is longer than six characters,
                        // its last six characters become the stock code; for a 20-character infoId
                        // that is substring(14, 20). Otherwise stockCode stays empty and the
                        // caption reads "name() sentence".
                        if (dynamicBean.infoId.contains("baseListedGpdm")) {
                            if (dynamicBean.infoId.length > 6) stockCode = dynamicBean.infoId.substring(
                                dynamicBean.infoId.length - 6,
                                dynamicBean.infoId.length
                            )
                            // Type 5 captions carry only the name and code, without the sentence.
                            shareTitles = if (dynamicBean.sentenceType == 5) {
                                "${dynamicBean.infoName}($stockCode) "
                            } else {
                                "${dynamicBean.infoName}($stockCode) ${dynamicBean.sentence}"
                            }
                        } else {
                            shareTitles = "${dynamicBean.infoName} ${dynamicBean.sentence}"
                        }
                        val params = HashMap<String, String>()
                        params["eventId"] = dynamicBean.eventId.toString()
                        // Type 4 requests agency research shares, type 5 requests increase detail
                        // by dynamicId (first page of 10), type 6 requests ten-holder hedge data,
                        // and the remaining types 2 and 3 request ten-holder data with
                        // shareholderType set to the type itself.
                        when (dynamicBean.sentenceType) {
                            4 -> mPresenter?.agencyResearchShareList(params, 2)
                            5 -> {
                                val increaseParams = HashMap<String, String>()
                                increaseParams["dynamicId"] = "${dynamicBean.id}"
                                increaseParams["pageSize"] = "10"
                                increaseParams["pageIndex"] = "0"
                                mPresenter?.sentenceIncreaseDetail(increaseParams)
                            }
                            6 -> mPresenter?.tenHolderShareHedgeList(params, 2)
                            else -> {
                                params["shareholderType"] = dynamicBean.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(params, 2)
                            }
                        }
                    } else {
                        val params = HashMap<String, String>()
                        // This branch sends dynamicId as "id", unlike type 5, which sends the
                        // bean's id as "dynamicId".
                        params["id"] = "${dynamicBean.dynamicId}"
                        mPresenter?.sentenceShare(params)
                    }
                }

                R.id.tv_guanzhu -> {
                    // The follow action is wrapped in needLoginJump; its callback sends the
                    // person's peopleEsId to BehaviorRequest.monitorRequest with type 2.
                    val item = mAdapter.data[position].poeple
                    needLoginJump(mAdapter.mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(
                                mAdapter.mContext,
                                item.peopleEsId.toString(),
                                2
                            )
                        }
                    })
                }
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    /**
     * Re-reads the "type" extra on every call, so types is set before the first list response
     * reaches the adapter.
     */
    override fun loadData(type: Int) {
        if (intent.hasExtra("type")) {
            types = intent.getStringExtra("type")
        }
        val params = HashMap<String, String>()
        params["pageIndex"] = page.toString()
        // Page size 10 means a page with fewer than 10 rows is still appended; only an empty page
        // stops paging.
        params["pageSize"] = "10"
        params["assortId"] = types
        mPresenter?.BossTypesItemList(params)
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR redraws every row so the rows reflect the new state.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        // Fills the hidden share layout from the tapped row and the server response, starting with
        // the publish time formatted through AppTimeUtils.
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        // Content is only set when the sentence is non-empty; the !! throws if sentence is null.
        if (detailsBean.sentence!!.isNotEmpty()) {
            val keywordInfoArr = detailsBean.sentence!!.trim()
            val builder =
                SpannableStringBuilder(keywordInfoArr)
            //关键字拆分展示
            var strArr: ArrayList<KeyNameBean>? = null
            // The keyword JSON is deserialized with a TypeToken so the generic List<KeyNameBean>
            // type survives erasure; when it is empty strArr stays null and is passed on as null.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                //类型
                val type: Type =
                    object : TypeToken<List<KeyNameBean>>() {}.type
                strArr = JsonUtils.deserialize(detailsBean.keywordInfoArr, type)
            }
            // TextSpanClicks receives the builder and the keyword list; the builder is then
            // trimmed and shown as the content.
            TextSpanClicks(
                mContext!!,
                strArr,
                builder
            )
            txt_content.text = builder.trim()
        }
        txt_typename.text = bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // infoType 1 with a listed code shows the name followed by the six-character code; types 2
        // and 3 show the name only; null or other values leave the title as it was.
        if (detailsBean.infoType != null && detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var stockCode = ""
                if (detailsBean.infoId.length > 6) stockCode = detailsBean.infoId.substring(
                    detailsBean.infoId.length - 6,
                    detailsBean.infoId.length
                )
                txt_title.text = detailsBean.infoName + " " + stockCode
            } else {
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) {
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) {
            txt_title.text = detailsBean.infoName
        }
        // Subtitle fallback order: controlPersion, then managerName with a fixed suffix, then
        // stockName(stockCode) when stockCode is non-empty, then companyName; with none of them
        // the view is hidden.
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }
        // Posting defers the capture until the views have been laid out with the new text, so
        // child heights are measured before the bitmap is sized.
        lin_share_view.post {
            val view = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(view)
        }
    }

    /**
     * 屏幕截图
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        // Bitmap height is the sum of the scrollview's children heights, so content scrolled out
        // of view is included; the width is the scrollview's own width.
        var h = 0
        var bitmap: Bitmap? = null
        // 获取scrollview实际高度
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            // Children get an opaque white background because RGB_565 has no alpha channel, and
            // transparent areas would otherwise not come out white.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passing this as the ShareCompleteListener makes the popup call completed() when sharing
        // finishes.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Confirms a finished share with a short toast.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }
}
