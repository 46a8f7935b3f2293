/*
 * Shows a peer comparison table for the company whose infoId comes in the launching intent, with
 * one row per peer and six columns: name, operating revenue, net profit attributable to the
 * parent, earnings per share, net assets per share and debt-to-asset ratio. initView asks the
 * presenter for the report periods, and the first period returned sets datestr and its label.
 * loadData sends the page, page size, infoId, datestr, sort order and sort field to the presenter.
 * companyContrastmoreListSuccess then either rebuilds the table for page 0 or appends rows for
 * later pages. Header clicks, the period dialog and onItemClickClassify reset page to 0 before
 * requesting again, while scrolling to the table's end advances page.
 */
package com.prinevio.kjj.ui.home

import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.dialog.JibaoListDialog
import com.prinevio.kjj.listener.MyItemListClickListener
import com.prinevio.kjj.ui.home.bean.CompanyContrastFirstBean
import com.prinevio.kjj.ui.home.bean.CompanyContrastListBean
import com.prinevio.kjj.ui.home.bean.CompanyContrastReportTimeBean
import com.prinevio.kjj.ui.main.contract.CompanyContrastSortContract
import com.prinevio.kjj.ui.main.presenter.CompanyContrastSortPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.views.lockcolumn.LockTableView2
import com.pelmeria.locktableview.DisplayUtil
import com.pelmeria.xrecyclerview.XRecyclerView

/**
 * 同业对比
 */
class CompanyContrastSortActivity : BaseKotlinListActivityToSign<CompanyContrastSortPresenter>(), CompanyContrastSortContract.View, MyItemListClickListener {

    /**
     * Set to this activity in initView.
     */
    var listener: MyItemListClickListener? = null

    /**
     * Index of the period last picked in the dialog, handed to each new JibaoListDialog.
     */
    private var kposition = 0

    companion object {
        private val columnSize = 6// 列数
        /**
         * Passed to the table through setCellPadding.
         */
        private val cellPadding = 8
    }

    /**
     * Read once from the "infoId" intent extra on first access; because getInfoId uses !!, a
     * missing extra throws a NullPointerException from initView.
     */
    private val infoIdValue: String? by lazy {
        intent!!.getStringExtra("infoId")
    }

    private fun getInfoId(): String {
        return infoIdValue!!
    }

    /**
     * Report period sent with every list request; stays empty until the period list arrives or the
     * dialog picks one.
     */
    var datestr: String = ""
    /**
     * Either "0" or "1", sent as stockOrder; a second click on the same header flips it.
     */
    private var sort = "0"
    /**
     * Header index plus one, sent as sortField, so the default "1" matches the default column 0.
     */
    private var sortName = "1"

    var mTimelist : List<CompanyContrastReportTimeBean>? = null


    var mlist = ArrayList<String>()
    var titleData = ArrayList<String>()
    /**
     * Beans in the same order as the table rows below the header; item clicks look up the stock
     * code here by position.
     */
    var mDatalist = ArrayList<CompanyContrastFirstBean>()
    /**
     * Row 0 is the header row mfristData, followed by one six-string row per company;
     * stockcodeList holds the stock codes in the same row order, with no entry for the header.
     */
    val mTableDatas = ArrayList<ArrayList<String>>()
    val mfristData = ArrayList<String>()
    val stockcodeList = ArrayList<String>()
    val timelist = ArrayList<String>()

    /**
     * Reference company taken from currentCompany of a page-0 answer and handed to the table with
     * every data set.
     */
    var firstBean: CompanyContrastFirstBean? = null
    var mLockTableView: LockTableView2? = null

    var mRecyclerView: XRecyclerView? = null

    /**
     * Copies the screen density and size into DisplayUtil's static fields, in pixels and in dip;
     * it is called from initView before any request is sent.
     */
    private fun initDisplayOpinion() {
        val dm: DisplayMetrics = resources.displayMetrics
        DisplayUtil.density = dm.density
        DisplayUtil.densityDPI = dm.densityDpi
        DisplayUtil.screenWidthPx = dm.widthPixels
        DisplayUtil.screenhightPx = dm.heightPixels
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(mContext, dm.widthPixels.toFloat())
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(mContext, dm.heightPixels.toFloat())
    }

    /**
     * Index of the column whose header was last clicked; together with sort it tells the table
     * which header to mark.
     */
    private var persitiontype = 0
    /**
     * Rebuilds the header and all rows from scratch; the first call creates the table view and
     * later calls only push the new data into it.
     */
    private fun initTable(mlist: List<CompanyContrastFirstBean>) {
        mfristData.clear()
        mTableDatas.clear()
        stockcodeList.clear()
        timelist.clear()
        mfristData.add("名称")
        mfristData.add("营业收入")
        mfristData.add("归母净利润")
        mfristData.add("每股收益")
        mfristData.add("每股净资产")
        mfristData.add("资产负债率")

        mTableDatas.add(mfristData)
        for (i in mlist.indices) {
            val mContentData = ArrayList<String>()
            mContentData.add(mlist[i].stockName)
            mContentData.add(mlist[i].yyzsr)
            mContentData.add(mlist[i].gsjlr)
            mContentData.add(mlist[i].epsjb)
            mContentData.add(mlist[i].bps)
            mContentData.add(mlist[i].zcfzl)

            mTableDatas.add(mContentData)
            stockcodeList.add(mlist[i].stockCode)

        }
        // Table already exists, so only its data and the marked header are replaced.
        if (mLockTableView != null) {
            mLockTableView!!.setTableDatas(mTableDatas, stockcodeList, firstBean)
            mLockTableView!!.selectPostionTitle(persitiontype, sort.toInt())
        } else {
            // First call: the table is created inside ll_contentView and configured once,
            // listeners included.
            mLockTableView = LockTableView2(mContext, findViewById<LinearLayout>(R.id.ll_contentView), mTableDatas, stockcodeList, firstBean)

            Log.e("表格加载开始", "当前线程：" + Thread.currentThread())
            mLockTableView!!.setLockFristColumn(true) //是否锁定第一列
                    .setLockFristRow(true) //是否锁定第一行
                    .setMaxColumnWidth(80) //列最大宽度
                    .setMinColumnWidth(80) //列最小宽度
                    .setFristRowBackGroudColor(R.color.white) //第一行背景色
                    .setTableHeadTextColor(R.color.color333333) //表头字体颜色
                    .setNullableString("--") //空值替换值
                    .setTextViewSize(13) //单元格字体大小
                    .selectPostionTitle(persitiontype, sort.toInt()) //列表默认选中项
                    .setTableContentTextColor(R.color.color333333) //单元格字体颜色
                    .setCellPadding(Companion.cellPadding) //设置单元格内边距
                    .setTableViewListener(object : LockTableView2.OnTableViewListener {
                        override fun onTableViewScrollChange(x: Int, y: Int) {
                        }
                    }).setTableViewRangeListener(object : LockTableView2.OnTableViewRangeListener {
                        override fun onLeft(view: HorizontalScrollView) {
                            Log.e("滚动边界", "滚动到最左边")
                        }

                        override fun onRight(view: HorizontalScrollView) {
                            Log.e("滚动边界", "滚动到最右边")
                        }
                    })
                    .setOnLoadingListener(object : LockTableView2.OnLoadingListener {
                        // After a one-second delay, page is advanced and the next page requested;
                        // its rows arrive through companyContrastmoreListSuccess with a non-zero
                        // pageIndex and are appended there.
                        override fun onLoadMore(mXRecyclerView: XRecyclerView, mTableDatas: ArrayList<ArrayList<String>>) {
                            Log.e("onLoadMore", Thread.currentThread().toString())
                            mRecyclerView = mXRecyclerView
                            Handler().postDelayed({
                                page++
                                loadData(loadMore)

                                mXRecyclerView.loadMoreComplete()
                            }, 1000)
                        }

                        // Sends no request; it only ends the refresh animation after one second,
                        // and pull refresh is turned off below anyway.
                        override fun onRefresh(mXRecyclerView: XRecyclerView, mTableDatas: ArrayList<ArrayList<String>>) {
                            Log.e("onRefresh", Thread.currentThread().toString())
                            Handler().postDelayed({
                                mXRecyclerView.refreshComplete()
                            }, 1000)
                        }
                    })
                    .setOnItemClickListenter(object : LockTableView2.OnItemClickListenter {
                        override fun onItemClick(item: View, position: Int) {
                            // Skips rapid repeat taps and rows without a stock code before opening
                            // the company detail.
                            if (!DeviceUtils.isFastDoubleClick() && !TextUtils.isEmpty(mDatalist!![position].stockCode)) {
                                BehaviorRequest.requestCompanyDetail2(mContext,mDatalist!![position].stockCode)
                            }
                        }
                    }).setOnItemTitleClickListenter(object : LockTableView2.OnItemTitleClickListenter {
                        // Example: with column 2 marked and sort "0", tapping column 2 gives sort
                        // "1", tapping it again gives "0", and tapping column 4 gives sort "0"
                        // with sortName "5".
                        override fun onItemTitleClick(item: View, position: Int) {
                            Log.e("title", "title==" + position)
                            if (persitiontype == position) {
                                if (sort == "0") {
                                    sort = "1"
                                } else {
                                    sort = "0"
                                }
                            } else {
                                sort = "0"
                            }
                            persitiontype = position
                            sortName = (position+1).toString()
                            // Page 0 makes the answer take the replace branch, so the re-sorted
                            // list starts over.
                            page = 0

                            loadData()
                        }
                    })
                    .setOnItemLongClickListenter(object : LockTableView2.OnItemLongClickListenter {
                        override fun onItemLongClick(item: View, position: Int) {
                            Log.e("长按事件", "" + position)
                        }
                    })
                    .setOnItemSeletor(R.color.white) //设置选中颜色
                    .show()
            // Only loading more is enabled, so onLoadMore is the one paging path from the table.
            mLockTableView!!.tableScrollView.setPullRefreshEnabled(false)
            mLockTableView!!.tableScrollView.setLoadingMoreEnabled(true)
            mLockTableView!!.tableScrollView.setRefreshProgressStyle(4)
        }
    }


    /**
     * An empty list leaves datestr, the label and mTimelist untouched, so the period dialog cannot
     * open.
     */
    override fun companyContrastReportTimeSuccess(mlist: List<CompanyContrastReportTimeBean>) {
        if (mlist.size>0){
            mTimelist = mlist
            datestr = mlist[0].dateStr
            findViewById<TextView>(R.id.tv_timeStr).text = mlist[0].descr
        }
    }

    override fun companyContrastmoreListSuccess(beans: CompanyContrastListBean, pageIndex: String?) {
        try {
            // The answer to page 0 replaces the whole table and the reference company. The answer
            // to any other page appends rows to the existing table.
            if (pageIndex == "0") {
                // firstBean is only replaced when the answer carries a currentCompany; otherwise
                // the previous reference company stays.
                beans.let { data ->
                    data.currentCompany?.let{ first ->
                        firstBean = first
                    }
                    val peersCompanyList = data.peersCompanyList
                    if (peersCompanyList != null && peersCompanyList.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_contentView).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                        // Empties the previous list before the field is pointed at the new one.
                        mDatalist?.let {da->
                            da.clear()
                        }
                        // Later pages append to this same list, keeping it aligned with the table
                        // rows.
                        mDatalist = peersCompanyList as ArrayList<CompanyContrastFirstBean>
                        initTable(peersCompanyList)
                        // Re-enables loading more after an earlier empty page set no-more;
                        // mRecyclerView stays null until the first load-more callback.
                        mRecyclerView?.let { mre ->
                            mre.setNoMore(false)
                        }
                    }else {
                        // An empty first page hides the table and shows the no-data layout
                        // instead.
                        findViewById<LinearLayout>(R.id.ll_contentView).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
                    }
                }
            }else {
                beans.let { data ->
                    val peersCompanyList = data.peersCompanyList
                    if (peersCompanyList != null && peersCompanyList.size > 0) {
                        // Rows are built as in initTable, so mDatalist, mTableDatas and
                        // stockcodeList grow together and stay index-aligned.
                        mDatalist!!.addAll(peersCompanyList)
                        for (i in peersCompanyList.indices) {
                            val mContentData = ArrayList<String>()
                            mContentData.add(peersCompanyList[i].stockName)
                            mContentData.add(peersCompanyList[i].yyzsr)
                            mContentData.add(peersCompanyList[i].gsjlr)
                            mContentData.add(peersCompanyList[i].epsjb)
                            mContentData.add(peersCompanyList[i].bps)
                            mContentData.add(peersCompanyList[i].zcfzl)
                            mTableDatas.add(mContentData)
                            stockcodeList.add(peersCompanyList[i].stockCode)
                        }
                        mLockTableView!!.selectPostionTitle(persitiontype, sort.toInt())
                        mLockTableView!!.setTableDatas(mTableDatas,stockcodeList,firstBean)
                    }else {
                        // An empty later page stops further loading until a page-0 answer with
                        // rows resets it.
                        mRecyclerView!!.setNoMore(true)
                    }
                    mRecyclerView!!.loadMoreComplete()
                }
            }
        } catch (e: Exception) {
            // Any exception while applying the answer is printed and the screen is left as it was.
            e.printStackTrace()
        }
    }


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "同业对比"

        initDisplayOpinion()
        listener = this
        val map = HashMap<String, String>()
        map["infoId"] = getInfoId()
        mPresenter?.companyContrastReportTime(map)

        // The period dialog opens only once a non-empty period list has arrived.
        findViewById<RelativeLayout>(R.id.rl_bottom).setOnClickListener {
            if (mTimelist != null) {
                if (mTimelist!!.size > 0) {
                    JibaoListDialog(mActivity, mTimelist, kposition).setFunction(fun(o: Any): Any? {
                        // The dialog hands back the chosen index as an Int.
                        dialogPersition = o as Int
                        kposition = dialogPersition
                        if (mTimelist != null && mTimelist!!.size > 0) {
                            datestr = mTimelist!![dialogPersition].dateStr
                            val tv_timeStr =findViewById<TextView>(R.id.tv_timeStr)
                            tv_timeStr.text = mTimelist!![dialogPersition].descr
                            // A new period restarts from page 0, so the answer replaces the table.
                            page = 0
                            loadData(0)
                        }
                        return null
                    }).show()
                }
            }

        }

    }

    /**
     * Last index returned by the period dialog, copied into kposition.
     */
    var dialogPersition = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_company_contrast_sort
    }


    /**
     * Requests 12 rows per page; for example page 2 is sent as pageIndex "2", together with the
     * current period, sort order and sort field.
     */
    override fun loadData(loadType: Int) {
        val paramsTemp = mapOf(
                "pageIndex" to page.toString(),
                "pageSize" to "12",
                "infoId" to getInfoId().toString(),
                "datestr" to datestr,
                "stockOrder" to sort,
                "sortField" to sortName
        )
        mPresenter?.companyContrastmoreList(paramsTemp)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    /**
     * Works like a header click but keeps the current sort direction instead of toggling it.
     */
    override fun onItemClickClassify(position: Int) {
        page = 0
        persitiontype = position
        sortName = (position+1).toString()
        loadData()
    }


}
