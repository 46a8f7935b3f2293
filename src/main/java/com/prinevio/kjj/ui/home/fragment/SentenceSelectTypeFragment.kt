/*
 * Shows a paged list of sentence items, grouped under date headers and filtered by an info class
 * from the arguments plus three selector values, and turns chosen items into shareable images.
 * Loading starts on first visibility, and the presenter's replies arrive in the ...Success
 * callbacks, which either replace or append adapter data. Expand clicks and share clicks both call
 * presenter methods with a mode argument (1 fills the row, 2 builds an image), and the reply
 * handlers route on that mode. Click handlers store sharePosition, seeMorePosition and shareTitles
 * before each request, and the reply handlers read them back. Every share renderer fills a hidden
 * layout in this fragment's view, draws its ScrollView to a bitmap and opens the share popup.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.SentenceTypeItemClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.NewSentenceIncreaseDetailActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.HomeRecyclerAdapterNew
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.ReportDetailsContract
import com.prinevio.kjj.ui.home.presenter.ReportDetailPresenter
import com.prinevio.kjj.ui.main.bean.EventTypeListBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Acts as its own presenter view, share-complete listener and adapter click listener; the lint
 * suppression covers the activity!! and arguments!! calls in the lazy fields.
 */
@SuppressLint("UseRequireInsteadOfGet")
class SentenceSelectTypeFragment : BaseKotlinListFragmentToSignNew<ReportDetailPresenter>(),
    ReportDetailsContract.View,
    ShareCompleteListener, StrPositionOnClickListener, SentenceTypeItemClickListener,
    SentencePositionOnClickListener {

    /**
     * Selector values sent with every list request; each starts at 0 and is replaced by the
     * matching onItemClick callback, which also reloads.
     */
    private var objectTypeId: Int = 0
    private var dateTypeId: Int = 0
    private var abnormalLevel: Int = 0//异动等级id

    companion object {
        /**
         * Stores both ints in the argument bundle; the lazy types and jumptype fields read them
         * back, so an instance made without this factory throws on first access to those fields.
         */
        fun newInstance(jumptype: Int, strId: Int): SentenceSelectTypeFragment {
            val args = Bundle()
            args.putInt("jumptype", jumptype)
            args.putInt("type", strId)
            val fragment = SentenceSelectTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Gate checked by loadData; set true in onSupportVisible and never reset in this class, so
     * after the first visibility, filter changes load even while the fragment is hidden.
     */
    var isShow: Boolean = false

    /**
     * Both point at this fragment once initView runs; zhiAdapter's lazy initializer dereferences
     * sentencelistener with !!, so the adapter must not be touched before that assignment.
     */
    var listener: StrPositionOnClickListener? = null
    var sentencelistener: SentencePositionOnClickListener? = null

    /**
     * Built on first access, which happens in initView after sentencelistener is set; it needs the
     * fragment attached to an activity.
     */
    private val zhiAdapter: HomeRecyclerAdapterNew by lazy {
        HomeRecyclerAdapterNew(activity!!, sentencelistener!!)
    }
    /**
     * Read once from the bundle written by newInstance and sent as infoClass on every list
     * request.
     */
    private val types: Int by lazy {
        arguments!!.getInt("type")
    }
    private val jumptype: Int by lazy {
        arguments!!.getInt("jumptype")
    }
    /**
     * Title text built by the share click and read later by the type 4, 5 and 6 share renderers,
     * so it must be set before their request goes out.
     */
    private var shareTitles: String = ""
    /**
     * Row index that sentenceShareSuccess reads; set by each share click.
     */
    private var sharePosition: Int = 0
    /**
     * Row index that the mode-1 replies write their lists into.
     */
    private var seeMorePosition: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_sentence_list

    /**
     * Binds the presenter to this fragment so its replies reach the callbacks below.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        listener = this
        sentencelistener = this
        // Pull-to-refresh is off and load-more is on, so further pages come only from scrolling to
        // the end; other loads come from first visibility or the selector callbacks.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(
            true
        )
        requireView().findViewById<RecyclerView?>(R.id.recyclerView_list)?.apply {
            // Rows of view type 1 are the date headers built in sentenceSelectResultListSuccess;
            // this decoration keeps the current one pinned at the top while scrolling.
            addItemDecoration(PinnedHeaderItemDecoration.Builder(1).disableHeaderClick(false).create())
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = zhiAdapter
        }
        // Handles the expand and share buttons inside item rows; header rows carry no sentence, so
        // the homeSentence!! lookups rely on only item rows having these buttons.
        zhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.tv_seeTenMore -> {//查看十大股东
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // The reply handlers read seeMorePosition, not the clicked row. If a second
                        // expand click lands before the first reply, the reply is applied to the
                        // newer row.
                        sharePosition = position
                        seeMorePosition = position
                        val bean =
                            zhiAdapter.data[position].homeSentence!!
                        // If the data was already fetched or is shown, this only flips isShowHide
                        // and redraws. Otherwise it fetches in mode 1 and marks the row shown at
                        // once, and the reply stores the list and redraws. Example: a type 6 row
                        // with both flags false calls tenHolderShareHedgeList(map, 1) and sets
                        // isShowHide; a second click finds isShowHide true and collapses it.
                        if (bean.isShowmore || bean.isShowHide) {
                            if (bean.isShowHide) {
                                bean.isShowHide = false
                            } else {
                                bean.isShowHide = true
                            }
                            zhiAdapter.notifyItemChanged(sharePosition)
                        } else {
                            val map = HashMap<String, String>()
                            map["eventId"] = bean.eventId.toString()
                            // Routing by sentenceType: 4 asks for agency research, 6 for the hedge
                            // list, and any other type for the shareholder list with
                            // shareholderType equal to the type.
                            if (bean.sentenceType == 4) {
                                mPresenter?.agencyResearchShareList(map, 1)
                            } else if (bean.sentenceType == 6) {
                                mPresenter?.tenHolderShareHedgeList(map, 1)
                            } else {
                                map["shareholderType"] = bean.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(map, 1)
                            }
                            bean.isShowHide = true
                        }

                    }


                }
                R.id.tv_sharecomment -> {  //   评论分享
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position

                        val bean =
                            zhiAdapter.data[position].homeSentence!!
                        LogUtil.e("bean sentenceType===" + bean.sentenceType)
                        // Types 2 to 6 get a title and an image built from a list request; every
                        // other type asks sentenceShare by row id, which is answered in
                        // sentenceShareSuccess.
                        if (bean.sentenceType == 2 || bean.sentenceType == 3 || bean.sentenceType == 4 || bean.sentenceType == 5 || bean.sentenceType == 6) {
                            if (bean.infoId.contains("baseListedGpdm")) {
                                var mincode = ""
                                // The code is the last six characters of infoId; for an infoId of
                                // six characters or fewer it stays empty, giving "Name() ".
                                // Example: an infoId ending in 123456 gives "Name(123456) "
                                // followed by the sentence.
                                if (bean.infoId.length > 6) {
                                    mincode =
                                        bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)
                                }
                                // Type 5 leaves the sentence out of the title because
                                // productionShareBitMap1 shows it in its own content view.
                                if (bean.sentenceType == 5) {
                                    shareTitles = bean.infoName + "(" + mincode + ") "
                                } else {
                                    shareTitles = bean.infoName + "(" + mincode + ") " + bean.sentence
                                }

                            } else {
                                shareTitles = bean.infoName + " " + bean.sentence
                            }
                            val map = HashMap<String, String>()
                            map["eventId"] = bean.eventId.toString()
                            if (bean.sentenceType == 4) {
                                // Mode 2 makes the reply handler build a share image instead of
                                // filling the row.
                                mPresenter?.agencyResearchShareList(map, 2)//2:图片 分享
                            } else if (bean.sentenceType == 6) {
                                mPresenter?.tenHolderShareHedgeList(map, 2)
                            } else if (bean.sentenceType == 5) {
                                // Type 5 shares its detail page rather than an event list: first
                                // page, at most eleven rows.
                                val map = HashMap<String, String>()
                                map["dynamicId"] = bean.id.toString()
                                map["pageSize"] = "11"
                                map["pageIndex"] = "0"
                                mPresenter?.sentenceIncreaseDetail(map)
                            } else {
                                map["shareholderType"] = bean.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(map, 2)//2:图片 分享
                            }
                        } else {
                            val map1 = HashMap<String, String>()
                            map1["id"] = bean.id.toString()
                            mPresenter?.sentenceShare(map1)
                        }

                    }
                }
            }

        }
    }

    /**
     * Requests are sent only after the fragment has become visible once (isShow). Calls made
     * before that are dropped. Pages hold 15 items, filtered by the "type" argument and the
     * stored filter choices.
     */
    override fun loadData(loadtype: Int) {
        if (isShow) {
            val map = mutableMapOf<String, String>()
            map.put("infoClass", types.toString())
            map.put("abnormalLevel", abnormalLevel.toString())
            map.put("dateTypeId", dateTypeId.toString())
            map.put("objectTypeId", objectTypeId.toString())
            map.put("pageIndex", page.toString())
            map.put("pageSize", "15")
            mPresenter?.sentenceSelectResultList(map)
        }
    }

    /**
     * Share callback from the adapter: string is sent as the share id, and posion is kept so
     * sentenceShareSuccess reads the same row.
     */
    override fun onClickContent(string: String, posion: Int) {
        LogUtil.e("fenxiang==" + posion)
        sharePosition = posion
        val bean =
            zhiAdapter.data[posion]
        val map = HashMap<String, String>()
        map["id"] = string
        mPresenter?.sentenceShare(map)
    }

    /**
     * Called through the share popup, which receives this fragment in getBitmapByView.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    var isRefreshingLocal = true

    /**
     * Adapter-driven twin of the tv_seeTenMore branch. Index 0 is ignored because after a
     * non-empty first page it always holds a date header with no sentence. Unlike that branch,
     * type 5 opens the detail screen with the row id as dynamicId instead of fetching, and the row
     * is still marked shown afterwards.
     */
    override fun onClickContent(pos: Int) {
        if (pos == 0) return
        sharePosition = pos
        seeMorePosition = pos
        val bean =
            zhiAdapter.data[pos].homeSentence!!
        LogUtil.e("bean.sentenceType====${bean.sentenceType} id=== ${bean.id}")

        if (bean.isShowmore || bean.isShowHide) {
            if (bean.isShowHide) {
                bean.isShowHide = false
            } else {
                bean.isShowHide = true
            }
            zhiAdapter.notifyItemChanged(sharePosition)
        } else {
            val map = java.util.HashMap<String, String>()
            map["eventId"] = bean.eventId.toString()
            if (bean.sentenceType == 4) {  //经营机构动向
                mPresenter?.agencyResearchShareList(map, 1)
            } else if (bean.sentenceType == 6) {
                mPresenter?.tenHolderShareHedgeList(map, 1)
            } else if (bean.sentenceType == 5) {
                mActivity.startActivity(
                    Intent(
                        mContext,
                        NewSentenceIncreaseDetailActivity::class.java
                    ).putExtra(
                        "dynamicId",
                        bean.id.toString()
                    )

                )
            } else {
                map["shareholderType"] = bean.sentenceType.toString()
                mPresenter?.seeMoreShareTenHolder(map, 1)
            }
            bean.isShowHide = true
        }
    }

    /**
     * Each selector stores its choice in the matching filter field and reloads through
     * refreshData; the text argument is not used.
     */
    override fun onItemClickFirst(pos: Int, text: String?) {
        objectTypeId = pos
        refreshData()
    }

    override fun onItemClickSecond(pos: Int, text: String?) {
        dateTypeId = pos
        refreshData()
    }

    override fun onItemClickThird(pos: Int, text: String) {
        abnormalLevel = pos
        refreshData()
    }

    /**
     * Events are handed unchanged to the base handler.
     */
    override fun isNeedRegisterEventBus(): Boolean = true

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun todayChangeIncreaseSuccess(mlist: MutableList<CompanyDetailSentenceBean>) {
    }


    /**
     * Day of the last header emitted. It survives between pages, so a page that continues the same
     * day adds no duplicate header, and it is cleared only when page 0 arrives.
     */
    private var showTime: String = ""
    var isFirsttime = true
    /**
     * One-shot flag so only the first visibility triggers a load.
     */
    var isfirst = true
    private var popupViews = ArrayList<View>()

    /**
     * Turns each reply into adapter entities: a header (no sentence, type 1, "day weekday" text)
     * whenever the day changes, then the item itself (type 2). Page 0 replaces the list and clears
     * the no-more-data state; later pages append, and an empty later page ends load-more. Example:
     * three items on days A, A and B yield header A, item, item, header B, item, five entities in
     * all; if the next page starts on day B, its first item gets no header.
     */
    override fun sentenceSelectResultListSuccess(mlist: MutableList<CompanyDetailSentenceBean>) {
        try {
            val msgModelsList = ArrayList<HomeMultiEntity>()
            if (page == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setNoMoreData(false)
                showTime = ""
                isFirsttime = true
                for (i in 0 until mlist.size) {
                    // The day key is the first ten characters of publishTime. A null publishTime
                    // becomes the text "null"; a shorter string throws, and the catch below prints
                    // it without applying any of this reply.
                    val time = mlist.get(i).publishTime?.subSequence(0, 10).toString()
                    if (TextUtils.isEmpty(showTime)) {//=====第一次加载时调用
                        showTime = time

                        if (isFirsttime) {
                            msgModelsList.add(
                                HomeMultiEntity(
                                    null,
                                    1,
                                    showTime + " " + DateUtil.getWeekDay(time)
                                )
                            )
                            isFirsttime = false
                        } else {
                            msgModelsList.add(
                                HomeMultiEntity(
                                    null,
                                    1,
                                    showTime + " " + DateUtil.getWeekDay(time)
                                )
                            )
                        }
                        msgModelsList.add(HomeMultiEntity(mlist.get(i), 2, null))
                    } else {
                        isFirsttime = false
                        //=====每次新加载的时间 大于 上一次加载的时间 重新赋值==============
                        if (!TextUtils.equals(time, showTime)) {
                            showTime = time
                            msgModelsList.add(
                                HomeMultiEntity(
                                    null,
                                    1,
                                    showTime + " " + DateUtil.getWeekDay(time)
                                )
                            )
                        }
                        msgModelsList.add(HomeMultiEntity(mlist.get(i), 2, null))
                    }
                }
                // Replaces all rows, so an empty first page leaves the list empty.
                zhiAdapter.setList(msgModelsList)
            } else {
                if (mlist.isEmpty()) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                        .finishLoadMoreWithNoMoreData()
                } else {
                    for (i in 0 until mlist.size) {
                        val time = mlist.get(i).publishTime?.subSequence(0, 10).toString()
                        //=====每次新加载的时间 大于 上一次加载的时间 重新赋值==============
                        if (!TextUtils.equals(time, showTime)) {
                            showTime = time
                            msgModelsList.add(
                                HomeMultiEntity(
                                    null,
                                    1,
                                    showTime + " " + DateUtil.getWeekDay(time)
                                )
                            )
                        }
                        msgModelsList.add(HomeMultiEntity(mlist.get(i), 2, null))
                    }
                    zhiAdapter.addData(msgModelsList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {
    }


    /**
     * Sets the gate before the first load, since loadData sends nothing while isShow is false;
     * later visibility changes do not reload.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        isShow = true
        if (isfirst) {
            loadData(0)
            isfirst = false
        }
    }

    override fun reportSentanceStarListSuccess(detail: MutableList<ReportSentanceStarBean>?) {
    }

    override fun dynamicCollectListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun eventTypeListSuccess(detail: MutableList<EventTypeListBean>?) {
    }

    override fun eventTypeDetailsListSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
    }


    /**
     * The row index comes from the share click or onClickContent(string, posion); the reply must
     * be non-null because of detail!!.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        val bean =
            zhiAdapter.data[sharePosition].homeSentence!!
        productionShareBitMap(bean, detail!!)
    }

    /**
     * i echoes the mode sent with the request: 2 renders the list as a share image with layout
     * variant 1, and any other value stores it on the row at seeMorePosition and redraws that row.
     * A null or empty list changes nothing, so the row keeps the isShowHide set at click time.
     */
    override fun seeMoreShareTenHolderSuccess(
        mlist: MutableList<TenShareHolderListBean>?,
        i: Int
    ) {
        if (mlist != null) {
            if (mlist.size > 0) {
                if (i == 2) {
                    productionShareBitMap(mlist, 1)
                } else {
                    val bean =
                        zhiAdapter.data[seeMorePosition].homeSentence!!
                    bean.tenShareHolderList = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition)
                }

            }
        }
    }

    /**
     * Same routing as the shareholder reply: mode 2 builds the agency image, and otherwise the
     * list is stored on the row at seeMorePosition.
     */
    override fun agencyResearchShareListSuccess(
        mlist: MutableList<AgentResearchShareBean>?,
        i: Int
    ) {
        if (mlist != null)
            if (mlist.size > 0) {
                if (i == 2) {
                    productionShareBitMap2(mlist)
                } else {
                    val bean =
                        zhiAdapter.data[seeMorePosition].homeSentence!!
                    bean.agentResearch = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition)
                }

            }

    }

    /**
     * Hedge reply uses layout variant 2 of the shared renderer; exceptions, such as an index
     * beyond the current data, are printed and dropped.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>, i: Int) {
        try {
            if (mlist.size > 0) {
                if (i == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    val bean =
                        zhiAdapter.data[seeMorePosition].homeSentence!!
                    bean.tenShareHolderHedgeList = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The type 5 detail request is sent only from the share click, so this reply always goes to
     * the share image.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * Captures a ScrollView's whole content, not just the visible part: the bitmap is as wide as
     * the view and as tall as the summed child heights. Children and canvas are filled white so
     * the opaque RGB_565 image has a white background. The view must be laid out with non-zero
     * size, since Bitmap.createBitmap rejects a zero width or height.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var mheight = 0
        var index = 0
        var count: Int = scrollView.childCount;
        if (count > 0) {
            do {
                mheight += scrollView.getChildAt(index).height
                scrollView.getChildAt(index).setBackgroundColor(Color.parseColor("#FFFFFF"))
            } while (++index < count);
        }
        val bitmap = Bitmap.createBitmap(
            scrollView.width, mheight, Bitmap.Config.RGB_565
        );
        val canvas = Canvas(bitmap);
        canvas.drawColor(
            Color
                .parseColor("#FFFFFF")
        );
        scrollView.draw(canvas);

        // Passes the fragment as the completion listener, so a finished share triggers
        // completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Fills the generic share card from the row's sentence and the sentenceShare reply, then
     * captures scrollview. sentence and keywordInfoArr must be non-null because both are read with
     * !!.
     */
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        requireView().findViewById<TextView>(R.id.txt_time).text =
            AppTimeUtils.getTimeYMDAndWeekMedia(
                detailsBean.publishTime,
                AppTimeUtils.timeType1,
                AppTimeUtils.timeType2
            )
        if (detailsBean.sentence!!.length > 0) {
            val sentence = detailsBean.sentence!!.trim().toString()
            val builderContent = SpannableStringBuilder(sentence)
            var mKeyNameList: ArrayList<KeyNameBean>? = null
            // Keyword info is parsed from its JSON text only when non-empty; otherwise a null list
            // goes to TextSpanClicks along with the builder.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                mKeyNameList =
                    JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                        detailsBean.keywordInfoArr,
                        object :
                            TypeToken<List<KeyNameBean>>() {}.type
                    )
            }
            TextSpanClicks(mContext!!, mKeyNameList, builderContent)
            requireView().findViewById<TextView>(R.id.txt_content)
                .text = builderContent.trim()
        } else {
            requireView().findViewById<TextView>(R.id.txt_content).text = ""
        }
        requireView().findViewById<TextView>(R.id.txt_typename)
            .setText(bean.dynamicTypeDesc + " - " + detailsBean.tagStr)
        // Title by infoType: 1 with the marker in infoId adds the six-character code after a
        // space; 1 otherwise, 2 and 3 show the name alone; any other value leaves the previous
        // title text in place.
        if (detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var mincode = ""
                if (detailsBean.infoId.length > 6) {
                    mincode = detailsBean.infoId.substring(
                        detailsBean.infoId.length - 6,
                        detailsBean.infoId.length
                    )
                }
                requireView().findViewById<TextView>(R.id.txt_title)
                    .setText(detailsBean.infoName + " " + mincode)
            } else {
                requireView().findViewById<TextView>(R.id.txt_title)
                    .setText(detailsBean.infoName)
            }
        } else if (detailsBean.infoType == 2) {
            requireView().findViewById<TextView>(R.id.txt_title)
                .setText(detailsBean.infoName)
        } else if (detailsBean.infoType == 3) {
            requireView().findViewById<TextView>(R.id.txt_title)
                .setText(detailsBean.infoName)
        }
        // Reset to visible because an earlier share may have hidden it. The first non-empty source
        // wins: controlPersion, then managerName with a fund-manager suffix, then
        // stockName(stockCode), then companyName; if all are empty the line is hidden.
        requireView().findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            requireView().findViewById<TextView>(R.id.txt_code)
                .setText(bean.controlPersion)
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            requireView().findViewById<TextView>(R.id.txt_code)
                .setText(bean.managerName + "-基金经理")
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            requireView().findViewById<TextView>(R.id.txt_code)
                .setText(
                    bean.stockName + "(" + bean.stockCode + ")"
                )
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            requireView().findViewById<TextView>(R.id.txt_code)
                .setText(bean.companyName)
        } else {
            requireView().findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }
        // The capture is posted so it runs after the views updated above have been laid out with
        // their new content.
        requireView().findViewById<LinearLayout>(R.id.lin_share_view)!!.post {
            getBitmapByView(
                requireView().findViewById<ScrollView>(
                    R.id.scrollview
                )
            )
        }
    }


    /**
     * Called by the three selector callbacks; loadData still sends nothing until the fragment has
     * been visible.
     */
    private fun refreshData() {
        //刷新数据
        loadData()
    }


    /**
     * Builds the type 5 card. The request asks for eleven rows so that more than ten can be
     * detected: with 11 rows the first 10 are shown and the see-more line appears; with 7, all are
     * shown and it is hidden. A null or empty objectList leaves the new adapter empty and the
     * see-more visibility as it was.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val bean = beans.dynamicSentenceBase
        requireView().findViewById<TextView>(R.id.tv_increaseshareTitle)
            .setText(shareTitles)
        if (!TextUtils.isEmpty(bean.sentence)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent)
                .setText(
                    bean.sentence
                )
        } else {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
        }
        val mPicAdapter =
            SentenceSharePicIncreaseItemAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_increateshareList)
            .adapter = mPicAdapter
        if (beans.objectList != null && beans.objectList.size > 0) {
            if (beans.objectList.size > 10) {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility =
                    View.VISIBLE
                mPicAdapter.setList(beans.objectList.subList(0, 10))
            } else {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility =
                    View.GONE
                mPicAdapter.setList(beans.objectList)
            }
        }
        requireView().findViewById<ScrollView>(R.id.increasescrollview)!!.post {
            getBitmapByView(
                requireView().findViewById<ScrollView>(
                    R.id.increasescrollview
                )
            )
        }

    }

    /**
     * Shared renderer for shareholder replies: type 1 shows status block 1 with
     * TenHolderSharePicAdapter, and any other type shows block 3 with
     * TenLTHolderShareDialogAdapter. The list, title and tenscrollview are shared with
     * productionShareBitMap2, so each call sets all three blocks to leave exactly one visible.
     */
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>, type: Int) {
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle)
            .setText(shareTitles)
        if (type == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility =
                View.GONE
            val mPicAdapter =
                TenHolderSharePicAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList)
                .adapter = mPicAdapter
            mPicAdapter.setList(mlist)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility =
                View.VISIBLE
            val mPicAdapter =
                TenLTHolderShareDialogAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList)
                .adapter = mPicAdapter
            mPicAdapter.setList(mlist)
        }
        requireView().findViewById<ScrollView>(R.id.tenscrollview)!!.post {
            getBitmapByView(
                requireView().findViewById<ScrollView>(
                    R.id.tenscrollview
                )
            )
        }
    }

    /**
     * Agency research variant of the same card: shows only block 2 and fills the shared list with
     * AgentResearchSharePicAdapter, creating a new adapter for each share.
     */
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility =
            View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle)
            .setText(shareTitles)
        val mPicAdapter =
            AgentResearchSharePicAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_shareList)
            .adapter = mPicAdapter
        mPicAdapter.setList(mlist)
        requireView().findViewById<ScrollView>(R.id.tenscrollview)!!.post {
            getBitmapByView(
                requireView().findViewById<ScrollView>(
                    R.id.tenscrollview
                )
            )
        }
    }
}
