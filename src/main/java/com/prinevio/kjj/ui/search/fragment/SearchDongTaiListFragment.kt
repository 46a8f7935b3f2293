/*
 * Searches the dynamic feed for one dynamicType and shows the results as a paged list, and turns a
 * tapped item into a share image. A search starts from an event bus message. onMessageEvent stores
 * the keyword, resets page and calls requestSearchDongTaiList, which passes the keyword, page and
 * type to the presenter. searchDongTaiListSuccess turns each returned bean into a list entity,
 * replaces the list on page 0 or appends to it otherwise, then advances page. Load-more repeats
 * the request with the current page. For sharing, productionShareBitMapNew fills the layout's
 * share views, then a posted getBitmapByView draws them into a bitmap and opens the share popup.
 */
package com.prinevio.kjj.ui.search.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DongTaiLabel
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.MainPageDongTaiAdapter
import com.prinevio.kjj.ui.main.bean.CompanyDetailSentenceEntity
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.contract.DongTaiSearchContract
import com.prinevio.kjj.ui.search.presenter.SearchDongTaiTabPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_dongtai_search_item_list.*

import java.util.Collections

/**
 *  动态搜索列表fragment
 */
@SuppressLint("UseRequireInsteadOfGet")
class SearchDongTaiListFragment : BaseKotlinListFragmenthome<SearchDongTaiTabPresenter>(), OnClickListener,
        OnHeaderClickListener, ShareCompleteListener, DongTaiSearchContract.View {

    /**
     * Read on first access from the arguments written by newInstance; the double `!!` throws if
     * the fragment was created without the "dynamicType" key.
     */
    private val dynamicType: String by lazy {
        arguments!!.getString("dynamicType")!!
    }
    /**
     * Built on first access, which happens in initView, so mContext must already be set by then.
     */
    private val mAdapter: MainPageDongTaiAdapter by lazy {
        MainPageDongTaiAdapter(mContext!!)
    }
    private var showTime: String = ""
    private var timeUtils: AppTimeUtils? = AppTimeUtils
    private var listener: OnHeaderClickListener? = null
    /**
     * Bean of the row whose share icon was last tapped, with sharePosition holding that row's
     * index; it becomes null when that row has no homeSentence.
     */
    var onesharebean: CompanyDetailSentenceBean? = null
    /**
     * Mirrors the adapter rows: it is replaced on page 0 and appended to on later pages, and its
     * size decides whether the empty state is shown.
     */
    var resultDataList: ArrayList<CompanyDetailSentenceEntity> = ArrayList()//资讯数据
    private var sharePosition: Int = 0

    /**
     * While true on page 0, the next entity built gets isTopData = true, so only the first row of
     * a fresh result set is flagged.
     */
    var isFirsttime = true

    /**
     * Sent as searchWord on every request; it is emptied by the clear event, and a repeat of the
     * same non-empty keyword is ignored.
     */
    var currentSearchKeyWoed = "" //当前搜索的关键字

    companion object {
        /**
         * The type is stored in the arguments Bundle so the lazy dynamicType field can read it.
         */
        fun newInstance(dynamicType: String): SearchDongTaiListFragment {
            val args = Bundle().apply {
                putString("dynamicType", dynamicType)
            }
            return SearchDongTaiListFragment().apply {
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dongtai_search_item_list
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Hands this view to the presenter, which reports results back through
     * searchDongTaiListSuccess.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Left empty because requests are started only by the search event and by load-more.
     */
    override fun loadData() {

    }

    /**
     * Attaches the adapter and its child-click handling, then sets up the refresh layout with only
     * load-more enabled.
     */
    override fun initView(mView: View) {
        super.initView(mView)
        listener = this
        showTime = ""

        recyclerView_list.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.iv_dongtai_share -> {
                    //动态分享
                    LogUtil.d("动态分享")
                    // Rapid repeat taps are ignored, so a second render of the shared share views
                    // cannot start while one is under way.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val item = mAdapter.data[position]
                        onesharebean = item.homeSentence
                        // A row without homeSentence starts no rendering, even though onesharebean
                        // has already been overwritten with null.
                        item.homeSentence?.let {
                            productionShareBitMapNew(it)
                        }
                    }
                }

                R.id.iv_monitor -> {
                    // The monitor request is built inside the callback given to needLoginJump, and
                    // the row is looked up by position from the adapter data only when that
                    // callback runs.
                    needLoginJump(mAdapter.mContext, object : NeedLoginListener {
                        override fun callBack() {
                            val mItem = mAdapter.data.get(position)
                            BehaviorRequest.monitorRequest(
                                    mAdapter.mContext,
                                    mItem.homeSentence?.esId.toString(), 1
                            )
                        }
                    })

                }
            }
        }
        //不要下拉刷新
        smartrefreshlayout.setEnableRefresh(false)
        // Pull-to-refresh is off and load-more is on, so the list only ever grows page by page
        // until a new search resets it.
        smartrefreshlayout.setEnableLoadMore(true)
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {


            }

        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                // Uses the current page, which searchDongTaiListSuccess has already advanced past
                // the last loaded page.
                requestSearchDongTaiList()
                // The footer is closed after a fixed 1000 ms whether or not the response has
                // arrived yet.
                Handler().postDelayed({ refreshLayout.finishLoadMore() }, 1000)
            }
        })


    }

    /**
     * 把ScrollView的内容绘制成图片并弹出分享窗口
     * @param scrollView ScrollView
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        // The content height is the sum of the children's heights, not the visible height. For
        // example, children of 800 and 1200 px give a 2000 px tall bitmap as wide as the
        // ScrollView.
        var h = 0
        var bitmap: Bitmap?
        // 获取scrollView实际高度
        val count = scrollView.childCount
        for (i in 0 until count) {
            h += scrollView.getChildAt(i).height
            // Each child gets a solid background before drawing, since RGB_565 has no alpha
            // channel.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FBFBFB"))
        }
        // RGB_565 uses 2 bytes per pixel, so a 1080 by 2000 capture takes about 4.3 MB.
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        // This fragment is passed as the ShareCompleteListener for the popup.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * 公共调取生成分享图片方法 内容
     */
    private fun productionShareBitMapNew(detailsBean: CompanyDetailSentenceBean) {

        //设置主日历
        view!!.findViewById<TextView>(R.id.txt_time).text =
                DateUtil.timeToNewType(detailsBean.publishTime, AppTimeUtils.timeType2)
        // The date text uses the shared typeface held in MainActivity.typeFace.
        view!!.findViewById<TextView>(R.id.txt_time).typeface = MainActivity.typeFace

        //设置副日历
        view!!.findViewById<TextView>(R.id.txt_time_md).text = detailsBean.recordTime

        //设置内容(高亮)
        var txtcontent = detailsBean.sentence!!
        // sentence is asserted non-null just above. When it is empty, the content text, colours
        // and highlighting are left as the previous share set them.
        if (txtcontent.isNotEmpty()) {
            txtcontent = txtcontent.trim()

            //快讯特殊处理
            if (detailsBean.dynamicType == 4) {
                // A flash item puts the title directly before the trimmed sentence with no
                // separator, so title "A" and sentence " b " become "Ab".
                txtcontent = detailsBean.title + detailsBean.sentence!!.trim()
            }
            // dynamicType 4 with `imId` 2 colours the title and content red. Every other share
            // resets them to the dark default, which is needed because these views are reused
            // between shares.
            if (detailsBean.dynamicType == 4 && detailsBean.imId == 2) {
                    view!!.findViewById<TextView>(R.id.txt_title).setTextColor(
                            ContextCompat.getColor(
                                    mContext!!, R.color.color_FA2820
                            )
                    )
                    view!!.findViewById<TextView>(R.id.txt_content).setTextColor(
                            ContextCompat.getColor(
                                    mContext!!, R.color.color_FA2820
                            )
                    )
                } else {
                    view!!.findViewById<TextView>(R.id.txt_title).setTextColor(
                            ContextCompat.getColor(
                                    mContext!!, R.color.color_222222
                            )
                    )
                    view!!.findViewById<TextView>(R.id.txt_content).setTextColor(
                            ContextCompat.getColor(
                                    mContext!!, R.color.color_222222
                            )
                    )
            }
            // TextSpanClicks receives the builder together with the parsed keyword list, which is
            // null when keywordInfoArr is empty, and the builder is then set as the content text.
            val style = SpannableStringBuilder(txtcontent)
            var keyworldBeanlist: ArrayList<KeyNameBean>? = null
            // keywordInfoArr is asserted non-null, and the parsed JSON is cast to ArrayList.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                keyworldBeanlist = JsonUtils.deserialize<List<KeyNameBean>>(
                        detailsBean.keywordInfoArr,
                        object : TypeToken<List<KeyNameBean>>() {}.type
                ) as ArrayList<KeyNameBean>

            }
            TextSpanClicks(
                    mContext!!,
                    keyworldBeanlist, style
            )
            view!!.findViewById<TextView>(R.id.txt_content).text = style
        }
        //标签隐藏

        if (detailsBean.dynamicType == 3 || detailsBean.dynamicType == 4) {
            // Types 3 and 4 show an icon in place of the type name; the icon image is chosen by
            // the inner check.
            view!!.findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_typeicon).visibility = View.VISIBLE

            if (detailsBean.dynamicType == 3) {
                view!!.findViewById<ImageView>(R.id.iv_typeicon)
                        .setImageResource(R.drawable.iv_dongtai_share_typeicon_ai)
            } else if (detailsBean.dynamicType == 4) {
                view!!.findViewById<ImageView>(R.id.iv_typeicon)
                        .setImageResource(R.drawable.iv_dongtai_share_typeicon_kuaixun)//快讯
            } else {
                view!!.findViewById<ImageView>(R.id.iv_typeicon).visibility = View.GONE
            }

        } else {
            // All other types hide the icon. The type name shows only for dynamicType 1 whose
            // first tool label has labelType 2 and a labelId starting with "2508".
            view!!.findViewById<ImageView>(R.id.iv_typeicon).visibility = View.GONE
            //根据类型不同显示不同的标签
            if (detailsBean.dynamicType == 1 && detailsBean.toolLabels.size > 0) {
                val topToolLabels = detailsBean.toolLabels.first()

                if (topToolLabels.labelType != null && topToolLabels.labelType == 2 && topToolLabels.labelId.toString()
                                .startsWith("2508")
                ) {
                    //只取第一个 不然展示混乱
                    view!!.findViewById<TextView>(R.id.txt_typename).text = "究竟工具 - ${topToolLabels.labelName}"
                    view!!.findViewById<TextView>(R.id.txt_typename).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
                }

            } else {
                view!!.findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
            }


        }

        //隐藏事件分类

        if (detailsBean.toolLabels.size > 0) {
            //只取第一个 不然展示混乱

            val topToolLabels = detailsBean.toolLabels.first()
            // Only the first label is checked; its name is shown only when its labelType is 1.
            if (topToolLabels.labelType != null && topToolLabels.labelType == 1) {
                view!!.findViewById<TextView>(R.id.txt_ai_typename).text = topToolLabels.labelName
                view!!.findViewById<TextView>(R.id.txt_ai_typename).visibility = View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.txt_ai_typename).visibility = View.GONE
            }
        } else {
            view!!.findViewById<TextView>(R.id.txt_ai_typename).visibility = View.GONE
        }

        //设置标题
        if (detailsBean.dynamicType == 4) {
            // A flash item uses its title. Other items take the title from infoType, and an
            // infoType outside 1 to 3 leaves the title from the previous share.
            view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.title
        } else {
            if (detailsBean.infoType != null && detailsBean.infoType == 1) {
                // For a listed-company infoId, the last six characters are appended. For example,
                // infoId "baseListedGpdm600001" gives "Name 600001", and an infoId of six
                // characters or fewer gives the name followed by a space.
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    var subCompanyCode = ""
                    if (detailsBean.infoId.length > 6) {
                        subCompanyCode = detailsBean.infoId.substring(
                                detailsBean.infoId.length - 6,
                                detailsBean.infoId.length
                        )
                    }
                    //显示股票简称 + 代码
                    view!!.findViewById<TextView>(R.id.txt_title).text =
                            "${detailsBean.infoName} $subCompanyCode"
                } else {
                    view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
                }
            } else if (detailsBean.infoType != null && detailsBean.infoType == 2) {
                view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            } else if (detailsBean.infoType != null && detailsBean.infoType == 3) {
                view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }

        }


        // The capture is posted so that it runs after the views have been laid out with the new
        // text, and the child heights it sums are then up to date.
        view!!.findViewById<LinearLayout>(R.id.lin_share_view).post {
            getBitmapByView(view!!.findViewById<ScrollView>(R.id.scrollview))
        }


    }

    override fun onClick(v: View?) {

    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }


    override fun completed() {
        TODO("Not yet implemented")
    }


    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun noSearchLocalTag() {
        TODO("Not yet implemented")
    }

    override fun successSearchLocalTag(datas: List<String>) {
        TODO("Not yet implemented")
    }

    override fun searchHotCompanySuccess(mlist: List<SearchHomeCompanyhotBean>) {
        TODO("Not yet implemented")
    }


    //区分hearder 事件
    override fun onHeaderClick(view: View?, i: Int, position: Int) {
        // Only the checkbox header id is handled, and it just logs.
        when (i) {
            R.id.cb_checkbox_topData -> {
                LogUtil.d("只看重要")
            }
        }
    }

    override fun onHeaderLongClick(view: View?, i: Int, position: Int) {
        TODO("Not yet implemented")
    }



    /**
     * The base handling runs first, then the three event codes are checked independently.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // JUMP_DongTai_SURE_SEARCH_REFRESH starts a new search from page 0 with the keyword carried in `event.data`.
        if (event.eventCode == EventConstants.JUMP_DongTai_SURE_SEARCH_REFRESH) {
            LogUtil.d("search content = ${event.data}")
            // A null data value becomes the string "null" and is searched for like any other
            // keyword.
            val searchKeyworld = event.data.toString()
            // A search for the same non-empty keyword returns without a request, before `page` and
            // `isFirsttime` are reset, so a later load-more still asks for the next page.
            if (currentSearchKeyWoed.isNotEmpty() && searchKeyworld == currentSearchKeyWoed) return
            //指针重置
            page = 0
            // Reset here so the first row of the new result set is flagged;
            // searchDongTaiListSuccess resets it again on page 0.
            isFirsttime = true //首次标题

            //更新状态
            currentSearchKeyWoed = searchKeyworld

            requestSearchDongTaiList()
        }
        // JUMP_DongTai_SEARCH_CLEAR empties the keyword and both lists but leaves `page` unchanged. The next event
        // JUMP_DongTai_SURE_SEARCH_REFRESH resets `page` before requesting.
        if (event.eventCode == EventConstants.JUMP_DongTai_SEARCH_CLEAR) {
            //清空关键字
            currentSearchKeyWoed = ""
            // Rows are cleared, but the status view is not switched, so the empty state only
            // appears after the next successful response.
            mAdapter.setList(Collections.emptyList())
            resultDataList.clear()

        }
        // REFRESH_ATTION_MONITOR follows a monitor change: the rows show the stored monitor state again
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) mAdapter.notifyDataSetChanged()
    }


    /**
     * Parses the labelArr JSON into toolLabels and marks the bean with isOtherPage = true,
     * changing the bean in place. It must run before entities are built, because rendering and
     * productionShareBitMapNew read toolLabels. A blank string or an empty JSON array both give an
     * empty list.
     */
    fun parseLabelArr(dynamicBean: CompanyDetailSentenceBean) {
        val dongTaiLabel = if (!TextUtils.isEmpty(dynamicBean.labelArr)) {
            val tempLabels = JsonUtils.deserialize<List<DongTaiLabel>>(
                dynamicBean.labelArr,
                object : TypeToken<List<DongTaiLabel>>() {}.type
            ) as List<DongTaiLabel>
            if (tempLabels.isEmpty()) {
                emptyList<DongTaiLabel>()
            } else {
                tempLabels
            }
        } else {
            emptyList<DongTaiLabel>()
        }
        dynamicBean.toolLabels = dongTaiLabel
        dynamicBean.isOtherPage = true
    }


    /**
     *  搜索动态list
     */
    fun requestSearchDongTaiList() {
        // pageIndex is zero-based and pageSize is fixed at 10. dynamicType and searchWord come
        // from the fragment's state at call time.
        val params = HashMap<String, String>()
        params["pageIndex"] = page.toString()
        params["pageSize"] = "10"
        params["dynamicType"] = dynamicType
        params["searchWord"] = currentSearchKeyWoed

        mPresenter?.searchDongTaiList(params)
    }


    /**
     * Builds an entity of type 2 for each bean after its labels are parsed. Page 0 replaces the
     * whole list, and later pages append to it.
     */
    override fun searchDongTaiListSuccess(bean: List<CompanyDetailSentenceBean>) {

        val cacheSearchList = ArrayList<CompanyDetailSentenceEntity>()

        if (page == 0) {

            isFirsttime = true //首次标题

            showTime = ""

            for (homeSentenceBean: CompanyDetailSentenceBean in bean) {
                parseLabelArr(homeSentenceBean)
                if (isFirsttime) {
                    cacheSearchList.add(
                        CompanyDetailSentenceEntity(
                            homeSentenceBean, 2,
                            isTopData = true
                        )
                    )
                    isFirsttime = false
                } else {
                    cacheSearchList.add(
                        CompanyDetailSentenceEntity(
                            homeSentenceBean, 2
                        )
                    )
                }
            }
            LogUtil.d("新数据 data size = " + cacheSearchList.size)
            // The new page replaces both resultDataList and the adapter contents together, keeping
            // them aligned for the empty check below.
            resultDataList = cacheSearchList
            mAdapter.setList(cacheSearchList)

        } else {
            for (homeSentenceBean: CompanyDetailSentenceBean in bean) {
                parseLabelArr(homeSentenceBean)
                cacheSearchList.add(
                    CompanyDetailSentenceEntity(
                        homeSentenceBean, 2
                    )
                )
            }

            resultDataList.addAll(cacheSearchList)
            mAdapter.addData(cacheSearchList)
        }
        // Advanced after every response, including an empty one. For example, a first search sends
        // pageIndex 0, and the following load-more sends pageIndex 1.
        page += 1
        // The empty state depends on the accumulated count, so an empty later page keeps the rows
        // already shown.
        if (resultDataList.size == 0) {

            //隐藏数据显示空状态
            LogUtil.d("搜索暂无结果")

            multipleStatusView.showEmpty()
            recyclerView_list.visibility = View.GONE

            txt_no_data_hint.text = "暂无相关内容"
        } else {

            multipleStatusView.showContent()
            recyclerView_list.visibility = View.VISIBLE
        }
    }


}
