/*
 * Shows a paged feed of company dynamic entries in a read-only browse mode, with the entries
 * grouped under date header rows. initView sets up a RecyclerView with pinned headers and a
 * pull-to-refresh layout. Both refresh and load-more call requestDongTaiList, which sends the
 * inherited page counter to the presenter. The result comes back in homepageSentenceListSuccess.
 * That method parses each entry's labels and inserts a header row (type 1) whenever the formatted
 * publish date changes. It replaces the adapter's rows on page 0, appends them otherwise, and then
 * increments page. showTime carries over between pages, so an appended page adds a header only
 * when its date differs from the last date shown.
 */
package com.prinevio.kjj.ui.startup

import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DongTaiLabel
import com.prinevio.kjj.ui.main.adapter.MainPageDongTaiAdapter
import com.prinevio.kjj.ui.main.bean.CompanyDetailSentenceEntity
import com.prinevio.kjj.ui.startup.contract.KJJBrowseModeContract
import com.prinevio.kjj.ui.startup.presenter.KJJBrowseModePresenter
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class KJJBrowseModeActivity :
    BaseKotlinListActivityToSign<KJJBrowseModePresenter>(),
    KJJBrowseModeContract.View {

    /**
     * Created on first access, which happens in initView; the !! throws if mContext is still null
     * at that point.
     */
    private val mAdapter: MainPageDongTaiAdapter by lazy {
        MainPageDongTaiAdapter(mContext!!)
    }
    private var listener: OnHeaderClickListener? = null

    /**
     * True only until the first header of a fresh list is built. That header is the only one made
     * with the fifth constructor argument true.
     */
    var isFirsttime = true
    private var showTime: String = ""
    /**
     * Nullable holder for the AppTimeUtils object, so every use below goes through ?. and then !!.
     */
    private var timeUtils: AppTimeUtils? = AppTimeUtils

    companion object {
        /**
         * Calls the constructor directly and sets up no arguments.
         */
        fun newInstance(): KJJBrowseModeActivity {
            val fragment = KJJBrowseModeActivity()
            return fragment
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Converts one page of entries into adapter rows. Each entry becomes a type 2 row with its
     * bean, and a type 1 header row carrying the date text plus weekday is added before the first
     * entry of each new date.
     */
    override fun homepageSentenceListSuccess(bean: List<CompanyDetailSentenceBean>) {
        val data = ArrayList<CompanyDetailSentenceEntity>()
        // Page 0 means a fresh list, so the grouping state is reset and the first entry is
        // guaranteed to open the first header.
        if (page == 0) {
            isFirsttime = true
            showTime = ""
            for (item in bean) {
                parseLabelArr(item)
                if (TextUtils.isEmpty(showTime)) {
                    // Converts the publish time from the yyyy-MM-dd pattern to the yyyy年MM月dd日
                    // pattern. The !! throws if the formatter result is null.
                    showTime = timeUtils?.showDataTampShowData(
                        item.publishTime,
                        "yyyy-MM-dd",
                        "yyyy年MM月dd日"
                    )!!
                    if (isFirsttime) {
                        data.add(
                            CompanyDetailSentenceEntity(
                                null,
                                1,
                                showTime + " " + DateUtil.getWeekDay(item.publishTime),
                                false,
                                true,
                                isKuaixun = false,
                                isImportant = false
                            )
                        )
                        // An entry placed directly after a header gets the fourth argument true;
                        // entries that continue the same date get false.
                        data.add(CompanyDetailSentenceEntity(item, 2, null, true, false, isKuaixun = false, isImportant = false))
                        isFirsttime = false
                    } else {
                        // This branch runs only while showTime is still empty after the first
                        // entry, which happens when the formatter returned an empty string. Here
                        // the entry row is added before its header.
                        data.add(CompanyDetailSentenceEntity(item, 2, null, false, false, isKuaixun = false, isImportant = false))
                        data.add(
                            CompanyDetailSentenceEntity(
                                null,
                                1,
                                showTime + " " + DateUtil.getWeekDay(item.publishTime),
                                false,
                                false,
                                isKuaixun = false,
                                isImportant = false
                            )
                        )
                    }
                } else {
                    isFirsttime = false
                    val currentShowTime = timeUtils?.showDataTampShowData(
                        item.publishTime,
                        "yyyy-MM-dd", "yyyy年MM月dd日"
                    )
                    // For example, entries dated A, A, B give: header A, entry (true), entry
                    // (false), header B, entry (true).
                    if (!TextUtils.equals(currentShowTime, showTime)) {
                        showTime = currentShowTime!!
                        data.add(
                            CompanyDetailSentenceEntity(
                                null,
                                1,
                                showTime + " " + DateUtil.getWeekDay(item.publishTime),
                                false,
                                false,
                                isKuaixun = false,
                                isImportant = false
                            )
                        )
                        data.add(CompanyDetailSentenceEntity(item, 2, null, true, false, isKuaixun = false, isImportant = false))
                    } else {
                        data.add(CompanyDetailSentenceEntity(item, 2, null, false, false, isKuaixun = false, isImportant = false))
                    }
                }
            }
            LogUtil.d("新数据 data size = ${data.size}")
            // Replaces all existing rows, so a refresh drops any previously appended pages.
            mAdapter.setList(data)
        } else {
            // showTime keeps the last date from the previous page. If the first entry here has the
            // same date, it joins that group and no duplicate header is added.
            for (item in bean) {
                parseLabelArr(item)
                val currentShowTime = timeUtils?.showDataTampShowData(
                   item.publishTime,
                    "yyyy-MM-dd", "yyyy年MM月dd日"
                )
                if (!TextUtils.equals(currentShowTime, showTime)) {
                    showTime = currentShowTime!!
                    data.add(
                        CompanyDetailSentenceEntity(
                            null,
                            1,
                            showTime + " " + DateUtil.getWeekDay(item.publishTime),
                            false,
                            false,
                            isKuaixun = false,
                            isImportant = false
                        )
                    )
                    data.add(CompanyDetailSentenceEntity(item, 2, null, true, false, isKuaixun = false, isImportant = false))
                } else {
                    data.add(CompanyDetailSentenceEntity(item, 2, null, false, false, isKuaixun = false, isImportant = false))
                }
            }
            mAdapter.addData(data)
        }
        // page advances only after a successful result, so a failed load-more asks for the same
        // index again.
        page++
    }

    /**
     * Stores the labels parsed from the labelArr JSON on the bean. An empty labelArr string or an
     * empty parsed array both leave toolLabels as an empty list.
     */
    fun  parseLabelArr(dynamicBean: CompanyDetailSentenceBean) {
        var list = emptyList<DongTaiLabel>()
        if (!TextUtils.isEmpty(dynamicBean.labelArr)) {
            val labelArr: List<DongTaiLabel> = JsonUtils.deserialize(
                dynamicBean.labelArr,
                object : TypeToken<List<DongTaiLabel>>() {}.type
            )
            if(labelArr.isNotEmpty()) {
                list =  labelArr
            }

        }
        dynamicBean.toolLabels = list
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }


    override fun initView() {
        super.initView()
        mTitle.setTitle(true, "浏览模式")
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_list)
        // Header type 1 matches the type used for the date rows above, so those rows stay pinned
        // while scrolling.
        val headersDecor = PinnedHeaderItemDecoration.Builder(1)
            .setClickIds(R.id.bg_dornot_status, R.id.tv_title, R.id.iv_important_switchbtn)
            .disableHeaderClick(false).setHeaderClickListener(listener).create()
        recyclerView.addItemDecoration(headersDecor)
        // Turning off change animations stops rows from flashing when they are updated. The cast
        // throws if the animator is not a SimpleItemAnimator.
        var animator = recyclerView.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
        recyclerView.adapter = mAdapter

        val mSmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)

        // Share and monitor buttons only show a not-supported toast in this mode.
        mAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.iv_dongtai_share -> {
                    ToastUtils.showShort("浏览模式下不支持")
                }
                R.id.iv_monitor -> {
                    ToastUtils.showShort("浏览模式下不支持")
                }
            }
        }
        mSmartRefreshLayout.setEnableRefresh(true) //是否启用下拉刷新功能
        mSmartRefreshLayout.setEnableLoadMore(true) //是否启用上拉加载功能
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 0 before the request makes the success handler rebuild the list
                // instead of appending to it.
                page = 0
                LogUtil.e("e==onRefresh")
                requestDongTaiList()
                // The spinner closes after a fixed 1000 ms whether or not the request has
                // finished.
                Handler().postDelayed({ refreshLayout.finishRefresh() }, 1000)
            }
        })
        mSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            //上拉加载更多
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtil.e("e==onloadMore")
                // Uses the current page unchanged; it was already advanced by the previous
                // successful load.
                requestDongTaiList()
                Handler().postDelayed({ refreshLayout.finishLoadMore() }, 1000)
            }

        })
    }

    /**
     * Always requests 10 entries for the current page index, with fixed dynamicType and imId
     * values.
     */
    fun requestDongTaiList() {
        val hashMap = HashMap<String, String>()
        hashMap["pageIndex"] = page.toString()
        hashMap["pageSize"] = 10.toString()
        hashMap["dynamicType"] = "1"
        hashMap["imId"] = "1"
        mPresenter?.homepageSentenceList(hashMap)


    }

    /**
     * loadType is ignored; every load type issues the same request.
     */
    override fun loadData(loadType: Int) {
        requestDongTaiList()
    }
}
