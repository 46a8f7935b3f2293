/*
 * Lists stocks that were selected in the past and draws each one's K-line chart beside the
 * matching stretch of a market index, with two tabs that show the same data through two adapters.
 * Filter options for industry, abnormal type and date arrive once from the presenter. Each filter
 * dialog writes a filter field, rebuilds the row of filter labels and reloads page 0. loadData
 * sends the page and filter fields to the presenter, and manyGroupHistoryListSuccess either
 * replaces or appends the list depending on page. Before display, it cuts the index K-line down to
 * each stock's own date window.
 */
package com.prinevio.kjj.ui.fundpk.fragment

import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator

import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.dialog.ManySelectListDialog
import com.prinevio.kjj.dialog.ManySelectListDialog2
import com.prinevio.kjj.listener.PopwindowPositionListener
import com.prinevio.kjj.ui.fundpk.adapter.StockklinesRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.StockklinesRecyclerAdapter2
import com.prinevio.kjj.ui.fundpk.bean.ManyGroupHistorySelectBean
import com.prinevio.kjj.ui.fundpk.bean.ManyHotRecommendBean
import com.prinevio.kjj.ui.fundpk.bean.ManySelectTypesBean
import com.prinevio.kjj.ui.fundpk.contract.ManyStockKlinesContract
import com.prinevio.kjj.ui.fundpk.presenter.MoreStockKlinesPresenter
import com.prinevio.kjj.ui.home.adapter.TextMarkerAdapter1
import com.prinevio.kjj.ui.home.bean.CompanyInfoListBean
import com.prinevio.kjj.ui.home.bean.CompanyStockListBean
import com.prinevio.kjj.ui.home.bean.KlineBeans
import com.prinevio.kjj.ui.home.bean.ManyStockBean
import com.prinevio.kjj.utils.DateUtil
import kotlinx.android.synthetic.main.fragment_manystock_kline_history.*

class ManyStockKlinesHistoryActivity : BaseKotlinListActivityToSign<MoreStockKlinesPresenter>(), ManyStockKlinesContract.View {

    // Built lazily on first use; it shows the labels of the active filters in rv_statusList.
    private val textAdapter by lazy { TextMarkerAdapter1(mActivity) }
    // Adapter for tab 0. It gets the same company list as klinesAdapter2, so switching tabs needs
    // no reload.
    private val klinesAdapter by lazy { StockklinesRecyclerAdapter(mActivity) }
    private val klinesAdapter2 by lazy { StockklinesRecyclerAdapter2(mActivity) }
    // Tab index; 0 picks klinesAdapter and any other value picks klinesAdapter2.
    var types: Int = 0
    // Filter options from the server. It is null until manyGroupHistorySelectTypesSuccess runs,
    // and the date callback and refreshStatusTypes dereference it with !!.
    var mBean: ManyGroupHistorySelectBean?=null
    // These three lists start as references to mBean's lists and are reassigned from mBean on
    // clear; the select click handlers do nothing while a list is null or empty.
    var abnormalList: List<ManySelectTypesBean>?=null
    var industryList: List<ManySelectTypesBean>?=null
    var dateList: List<ManySelectTypesBean>?=null
    var listCode: ArrayList<String> = arrayListOf()

    var dialog1: ManySelectListDialog? = null
    var dialog2: ManySelectListDialog? = null
    var dialog3: ManySelectListDialog2? = null
    // Index into dateList of the chosen date; it is passed to ManySelectListDialog2 as the current
    // choice and reset to 0 on clear.
    var timePosition = 0

    // These filter fields go into every request as they are, and all are set back to empty on
    // clear. industryCode and abnormalIds hold comma-separated codes, which refreshStatusTypes
    // splits on ",".
    var industryCode: String=""
    var abnormalIds: String=""
    var dateCode: String=""
    var dateStr: String=""

    var mlistener: PopwindowPositionListener?=null
    // Labels of the active filters, rebuilt by refreshStatusTypes and cleared by iv_clear.
    var mlistStr: ArrayList<String> = arrayListOf()
    var mlistAll: ArrayList<CompanyInfoListBean> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_manystock_kline_history
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        tv_title.text = "历史入选"

        iv_back.setOnClickListener {
            finish()
        }

        tv_tab1.setOnClickListener {
            types = 0
            viewpageSelect(types)
        }

        tv_tab2.setOnClickListener {
            types = 1
            viewpageSelect(types)
        }

        // Applies the initial tab state (types is 0 here) before any data arrives.
        viewpageSelect(types)

        //获取所有入选框架
        mPresenter?.manyGroupHistorySelectTypes()

        smartrefreshlayout.setEnableRefresh(true) //开启刷新功能
        smartrefreshlayout.setEnableLoadMore(true) //开启加载功能
        // A refresh resets to page 0. finishRefresh is called right away on a timer and does not
        // wait for the response.
        smartrefreshlayout.setOnRefreshListener { refreshLayout -> //刷新
            page = 0
            loadData(0)
            smartrefreshlayout?.finishRefresh(AppConstans.finishRefreshTime) //结束刷新
        }
        // Page numbers start at 0. loadData ignores its argument, so the page counter alone
        // decides between replace and append.
        smartrefreshlayout.setOnLoadMoreListener { refreshLayout -> //加载更多
            page += 1
            loadData(loadMore)
            smartrefreshlayout?.finishLoadMore(100) //结束加载更多
        }

        rv_statusList.adapter = textAdapter

        // Turning off change animations stops rows from flashing when they are updated; the cast
        // throws if the animator is not a SimpleItemAnimator.
        val animator: SimpleItemAnimator = recyclerView_list.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false

        // Repeats the adapter and header setup that viewpageSelect has already applied for the
        // current tab.
        if (types == 0) {
            recyclerView_list.adapter = klinesAdapter
            rl_topTypes.setBackgroundResource(R.color.white_f2)
            ll_dataTitle.visibility = View.GONE
        } else {
            recyclerView_list.adapter = klinesAdapter2
            rl_topTypes.setBackgroundResource(R.color.white)
            ll_dataTitle.visibility = View.VISIBLE
        }
        recyclerView_list.isNestedScrollingEnabled = false

        ll_select1.setOnClickListener {
            if (industryList==null){
                return@setOnClickListener
            }

            if (industryList!!.size>0){
                // The dialog's result is turned into a string and stored as the comma-separated
                // industry codes, then the labels are rebuilt and page 0 is requested again.
                dialog1 = ManySelectListDialog(mActivity, industryList, 1).setFunction {
                    industryCode =it.toString()
                    refreshStatusTypes()

                    page=0
                    loadData(0)
                }
                dialog1!!.show()
            }

        }

        ll_select2.setOnClickListener {
            if (abnormalList==null){
                return@setOnClickListener
            }

            if (abnormalList==null){
                return@setOnClickListener
            }

            if (abnormalList!!.size>0){
                // Same flow as the industry filter, but it fills abnormalIds.
                dialog2 = ManySelectListDialog(mActivity, abnormalList, 2).setFunction {
                    abnormalIds=it.toString()
                    refreshStatusTypes()
                    page = 0
                    loadData(0)
                }
                dialog2!!.show()
            }

        }

        ll_select3.setOnClickListener {
            if (dateList==null){
                return@setOnClickListener
            }

            if (dateList!!.size>0){
                // The callback receives an index into the date list. It reads code and description
                // from mBean.dateList, which is the list dateList was taken from.
                dialog3 = ManySelectListDialog2(mActivity, dateList,timePosition).setFunction {
                    timePosition=it as Int
                    dateCode=mBean!!.dateList.get(it).code.toString()
                    dateStr=mBean!!.dateList.get(it).descr
                    refreshStatusTypes()
                    page = 0
                    loadData(0)
                }
                dialog3!!.show()
            }
        }

        // Clears every filter and the label row, then reloads page 0. It also sets isSelect back
        // to false on every option so the dialogs open with nothing checked.
        iv_clear.setOnClickListener {
            iv_clear.visibility=View.GONE
            rv_statusList.visibility=View.GONE

            mlistStr!!.clear()
            industryCode=""
            abnormalIds=""
            dateCode=""
            dateStr = ""
            timePosition=0

            page=0
            loadData(0)

            if (mBean!=null){
                abnormalList=mBean!!.abnormalList
                industryList=mBean!!.industryList
                dateList=mBean!!.dateList

                if (abnormalList!=null){
                    for (dd in abnormalList!!){
                        dd!!.isSelect=false
                    }
                }

                if (industryList!=null){
                    for (dd in industryList!!){
                        dd!!.isSelect=false
                    }
                }

                if (dateList!=null){
                    for (dd in dateList!!){
                        dd!!.isSelect=false
                    }
                }
            }
        }

        // Hides the loading overlay after one second whether or not data has arrived.
        android.os.Handler().postDelayed({ ghideLoading() }, 1000)

    }

    /**
     * 隐藏加载层
     */
    fun ghideLoading() {
        rl_loading.visibility = View.GONE
    }

    /**
     * 切换数据源
     * @param position
     */
    private fun viewpageSelect(position: Int) {
        // Swaps the list adapter and header styling for the tab. ll_dataTitle appears only on tab
        // 1.
        if (position == 0) {
            tv_tab2.isSelected = false
            tv_tab1.isSelected = true
            ll_midContent.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.white_f2
                )
            )
            recyclerView_list.adapter = klinesAdapter

            rl_topTypes.setBackgroundResource(R.color.white_f2)
            ll_dataTitle.visibility = View.GONE

            // Rebinds the data the adapter already holds, because attaching it again does not
            // rebind by itself.
            klinesAdapter.notifyDataSetChanged()
        } else {
            ll_midContent.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.white
                )
            )
            tv_tab1.isSelected = false
            tv_tab2.isSelected = true
            recyclerView_list.adapter = klinesAdapter2

            rl_topTypes.setBackgroundResource(R.color.white)
            ll_dataTitle.visibility = View.VISIBLE

            klinesAdapter2.notifyDataSetChanged()
        }
    }

    /**
     * 查看更新数据
     */
    override fun loadData(loadType: Int) {
        // Sends a page of 15 using the 0-based page counter together with the three filter fields.
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString() + ""
        map["pageSize"] = "15"
        map["industryCode"] =industryCode
        map["abnormalId"] =abnormalIds
        map["dateCode"]=dateCode
        mPresenter?.manyGroupHistoryList(map)
    }

    /*
    * 查看更新数据
    */
    override fun manyGroupHistoryListSuccess(beans: ManyStockBean) {
        // On page 0 the adapters' data is replaced; on later pages the new rows are appended.
        try {
            if (page == 0) {
                // An empty first page shows the empty state and leaves the adapters unchanged.
                if (beans.companyInfoList == null || beans.companyInfoList.size <= 0) {
                    multipleStatusView.showEmpty()
                    return
                } else {
                    multipleStatusView.showContent()

                    //指数K线图
                    val dayKlineDataList: List<KlineBeans>? = beans.exponentKlineList.get(0).klines

                    val listSize = beans.companyInfoList!!.size
                    if (listSize > 0) {
                        // stockKlineList is read with the same index i, so it needs at least as
                        // many entries as companyInfoList; otherwise get throws and the catch
                        // below drops the whole page.
                        for (i in 0 until listSize) {
                            val startDate = beans.stockKlineList.get(i).startDate
                            val endDate = beans.stockKlineList.get(i).endDate
                            val klineList = ArrayList<KlineBeans>()
                            klineList.clear()
                            if (dayKlineDataList != null) {
                                if (dayKlineDataList!!.size > 0) {
                                    // Keeps index bars whose date falls in the stock's window,
                                    // both ends included. A bar dated exactly on startDate or
                                    // endDate is kept, and one dated a day before startDate is
                                    // left out.
                                    val startLong: Long = DateUtil.timeToLong(startDate)
                                    val endLong: Long = DateUtil.timeToLong(endDate)
                                    for (item in dayKlineDataList!!.indices) {
                                        val xLong: Long = DateUtil.timeToLong(dayKlineDataList!![item].dateStr)
                                        if (startLong <= xLong) {
                                            if (endLong >= DateUtil.timeToLong(dayKlineDataList!![item].dateStr)) {
                                                klineList.add(dayKlineDataList!![item])
                                            }
                                        }
                                    }
                                }
                            }

                            // Wraps the trimmed index bars with the index name and code so the
                            // adapters can draw them like a stock series.
                            val stockKlineList = CompanyStockListBean(
                                beans.exponentKlineList.get(0).exponentName,
                                beans.exponentKlineList.get(0).exponentCode,
                                "",
                                "",
                                beans.exponentKlineList.get(0).exponentName,
                                beans.exponentKlineList.get(0).exponentCode,
                                klineList
                            )

                            // Attaches both the stock's own K-line data and the trimmed index
                            // series to the company row that the adapters bind.
                            beans.companyInfoList.get(i).stockKlineBeans = beans.stockKlineList.get(i)
                            beans.companyInfoList.get(i).exponentKlineBeans = stockKlineList
                        }
                    }

                    // Both adapters receive the same list, which keeps the two tabs in step.
                    klinesAdapter.setList(beans.companyInfoList)
                    klinesAdapter2.setList(beans.companyInfoList)
                }
            } else {
                if (beans.companyInfoList == null || beans.companyInfoList.size <= 0) {
                    // An empty later page ends paging, and load-more stops firing until it is
                    // reset.
                    smartrefreshlayout.finishLoadMoreWithNoMoreData() // 将不会再次触发加载更多事件
                } else {
                        //指数K线图
                        val dayKlineDataList: List<KlineBeans>? = beans.exponentKlineList.get(0).klines

                        val listSize = beans.companyInfoList!!.size
                        if (listSize > 0) {
                            for (i in 0 until listSize) {
                                val startDate = beans.stockKlineList.get(i).startDate
                                val endDate = beans.stockKlineList.get(i).endDate
                                val klineList = ArrayList<KlineBeans>()
                                klineList.clear()
                                if (dayKlineDataList != null ) {
                                    if (dayKlineDataList!!.size > 0) {
                                        val startLong: Long = DateUtil.timeToLong(startDate)
                                        val endLong: Long = DateUtil.timeToLong(endDate)
                                        for (item in dayKlineDataList!!.indices) {
                                            val xLong: Long = DateUtil.timeToLong(dayKlineDataList!![item].dateStr)
                                            if (startLong <= xLong) {
                                                if (endLong >= DateUtil.timeToLong(dayKlineDataList!![item].dateStr)) {
                                                    klineList.add(dayKlineDataList!![item])
                                                }
                                            }
                                        }
                                    }
                                }

                                val stockKlineList = CompanyStockListBean(
                                    beans.exponentKlineList.get(0).exponentName,
                                    beans.exponentKlineList.get(0).exponentCode,
                                    "",
                                    "",
                                    beans.exponentKlineList.get(0).exponentName,
                                    beans.exponentKlineList.get(0).exponentCode,
                                    klineList
                                )

                                beans.companyInfoList.get(i).stockKlineBeans = beans.stockKlineList.get(i)
                                beans.companyInfoList.get(i).exponentKlineBeans = stockKlineList
                            }
                        }

                        // Appends to both adapters so the tabs stay the same length.
                        klinesAdapter.addData(beans.companyInfoList)
                        klinesAdapter2.addData(beans.companyInfoList)
                }
            }
        } catch (e: Exception) {
            // Any error while building the rows is only logged, and the adapters keep their
            // earlier data.
            e.printStackTrace()
        }
    }

    /**
     * 入选筛选分类
     */
    override fun manyGroupHistorySelectTypesSuccess(bean: ManyGroupHistorySelectBean) {
        // Stores the options. mBean keeps the lists so that clear can reassign them and the label
        // and date lookups can read them.
        mBean=bean
        abnormalList=bean!!.abnormalList
        industryList=bean!!.industryList
        dateList=bean!!.dateList
    }

    // Left empty: this screen only calls manyGroupHistorySelectTypes and manyGroupHistoryList, so
    // these results are not handled.
    override fun manyHotRecommendSuccess(bean: ManyHotRecommendBean) {

    }

    override fun manyFiveDayRecommendSuccess(beans: ManyStockBean) {

    }

    override fun manyGroupRecommendListSuccess(bean: ManyStockBean) {

    }

    // Errors and loading states are ignored. The overlay and the refresh spinners are closed only
    // by their timers.
    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun hideLoading() {

    }

    override fun netWorkFinish() {

    }

    override fun showError(msg: String?) {

    }

    override fun showLoading() {

    }

    // Rebuilds the label row from the current filter fields, in this order: industries, then
    // abnormal types, then the date. For example, industryCode "3,7" adds the descr of the
    // industry options whose code is 3 or 7, in the order of the option list.
    fun refreshStatusTypes(){
        if (mlistStr!=null){
            mlistStr!!.clear()
        }
        if (!TextUtils.isEmpty(industryCode)){
            val industryCodes = industryCode.split(",").toTypedArray()
            for (ibean in mBean!!.industryList){
                for (nnn in industryCodes) {
                    // The industry code is turned into a string before comparing, so each token
                    // must match its text exactly.
                    if ("" + ibean.code == nnn) {
                        mlistStr!!.add(ibean.descr)
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(abnormalIds)){
            val abnormalIdsCodes = abnormalIds.split(",").toTypedArray()
            for (ibean in mBean!!.abnormalList){
                for (nnn in abnormalIdsCodes) {
                    // Abnormal codes are compared as integers, so every token in abnormalIds must
                    // parse with toInt.
                    if (ibean.code == nnn.toInt()) {
                        mlistStr!!.add(ibean.descr)
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(dateStr)){
            mlistStr!!.add(dateStr)
        }

        // Shows the label row and the clear button only when at least one filter is active;
        // otherwise both are hidden.
        if (mlistStr!=null&&mlistStr!!.size>0){
            rv_statusList.visibility=View.VISIBLE
            iv_clear.visibility=View.VISIBLE
            textAdapter.setList(mlistStr)
        }else{
            rv_statusList.visibility=View.GONE
            iv_clear.visibility=View.GONE
        }
    }

}
