/*
 * Shows a paged, sortable table of fund managers in a table view with a locked first row and first
 * column. loadData sends the page index, a page size of 15, the fragment's type argument and the
 * current sort code to the presenter. The presenter calls fundManagerSortList, which rebuilds the
 * table for page 0 and appends rows for later pages. Row text, head images and company names are
 * kept in parallel lists, and mDatalist holds the beans in the same order. Header clicks change
 * the sort code and reload, and the table's load-more callback advances page after a one-second
 * delay.
 */
package com.prinevio.kjj.ui.home.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.FundManagerSortAdapter
import com.prinevio.kjj.ui.home.adapter.VHTableAdapter
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean
import com.prinevio.kjj.ui.main.contract.MainFundSortContract
import com.prinevio.kjj.ui.main.presenter.MainFundSortPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.dayToYear
import com.pelmeria.locktableview.DisplayUtil
import com.pelmeria.locktableview.LockTableView1
import com.pelmeria.xrecyclerview.XRecyclerView

class FundManagerSortListFragmentNew : BaseKotlinListFragmentToSignNew<MainFundSortPresenter>
    (), MainFundSortContract.View {

    companion object {
        /**
         * Stores type in the arguments bundle under "type", which the lazy type property reads
         * back; a fragment built any other way has no arguments, and the first read of type throws
         * there.
         */
        fun newInstance(type: Int): FundManagerSortListFragmentNew {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FundManagerSortListFragmentNew()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Read on first use, in loadData, so arguments must already be set by then.
     */
    private val type by lazy { arguments!!.getInt("type") }

    /**
     * Created by initTable on the first non-empty page-0 response; later responses only replace
     * its data.
     */
    var mLockTableView: LockTableView1? = null
    /**
     * Set only from the table's onLoadMore callback; fundManagerSortList dereferences it for pages
     * after 0, which are requested only from that callback.
     */
    var mRecyclerView: XRecyclerView? = null
    /**
     * Index of the last clicked header column; together with the 0/1 direction flag types it is
     * passed to selectPostionTitle to mark that header.
     */
    var postion: Int = 0
    var tableAdapter: VHTableAdapter? = null
    var types: Int = 0
    /**
     * Copies screen metrics into DisplayUtil's static fields; initView calls it before any
     * response can build the table.
     */
    private fun initDisplayOpinion() {
        val dm = resources.displayMetrics
        DisplayUtil.density = dm.density
        DisplayUtil.densityDPI = dm.densityDpi
        DisplayUtil.screenWidthPx = dm.widthPixels
        DisplayUtil.screenhightPx = dm.heightPixels
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(mContext, dm.widthPixels)
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(mContext, dm.heightPixels)
    }

    var mlist = arrayListOf<String>()
    var titleData: ArrayList<String> = arrayListOf()
    /**
     * Row 0 is the header row mfristData, then one row per manager, so headList and companyList
     * always hold one entry fewer than mTableDatas.
     */
    val mTableDatas = arrayListOf<ArrayList<String>>()
    val mfristData = arrayListOf<String>()
    val companyList = arrayListOf<String>()
    val headList = arrayListOf<String>()
    /**
     * Clears all four lists first, so a page-0 response replaces the table content instead of
     * appending to it. Each manager row holds name, best return, max drawdown and tenure; an empty
     * workTotalDays becomes "--", otherwise dayToYear converts it.
     */
    private fun initTable(mlist: List<FundBestManagerListBean>) {
        mfristData.clear()
        mTableDatas.clear()
        companyList.clear()
        headList.clear()
        mfristData.add("名称")
        mfristData.add("在管最佳回报")
        mfristData.add("最大回撤")
        mfristData.add("任职年限")
        mTableDatas.add(mfristData)
        for (bean in mlist) {
            val data1 = arrayListOf<String>()
            data1.add(bean.name)
            data1.add(bean.nowBestRepay)
            data1.add(bean.maxretra)
            if (!TextUtils.isEmpty(bean.workTotalDays))
                data1.add(dayToYear(bean.workTotalDays))
            else
                data1.add("--")
            mTableDatas.add(data1)

            headList.add(bean.headImg)
            companyList.add(bean.companyName)
        }

        // When the table already exists, only its data and header selection are reset. The builder
        // chain below therefore runs once, and its listeners are registered only once.
        if (mLockTableView != null) {
            mLockTableView!!.setTableDatas(mTableDatas, headList, companyList)
            mLockTableView!!.selectPostionTitle(postion, types)
        } else {
            mLockTableView = LockTableView1(mContext, view?.findViewById<ViewGroup>(R.id.ll_contentView), mTableDatas, headList, companyList)
            Log.e("表格加载开始", ("当前线程：" + Thread.currentThread()).toString())
            mLockTableView!!.setLockFristColumn(true) //是否锁定第一列
                    .setLockFristRow(true) //是否锁定第一行
                    .setMaxColumnWidth(200) //列最大宽度
                    .setMinColumnWidth(70) //列最小宽度
                    .setColumnWidth(0, 120) //设置指定列的宽度
                    .setFristRowBackGroudColor(R.color.white) //设置第一行背景色
                    .setTableHeadTextColor(R.color.color333333) //设置表头字体颜色
                    .setNullableString("--") //空值替换值
                    .setTextViewSize(13) //单元格字体大小
                    .selectPostionTitle(postion,types)
                    .setTableContentTextColor(R.color.color333333) //设置单元格字体颜色
                    .setCellPadding(cellPadding) //设置单元格内边距
                    .setTableViewListener(object : LockTableView1.OnTableViewListener {
                        override fun onTableViewScrollChange(x: Int, y: Int) {

                        }
                    }) //设置滚动监听
                    .setTableViewRangeListener(object : LockTableView1.OnTableViewRangeListener {
                        override fun onLeft(view: HorizontalScrollView) {
                            Log.e("滚动边界", "滚动到最左边")
                        }

                        override fun onRight(view: HorizontalScrollView) {
                            Log.e("滚动边界", "滚动到最右边")
                        }
                    }) //设置横向滚动边界监听
                    .setOnLoadingListener(object : LockTableView1.OnLoadingListener {
                        // Keeps the XRecyclerView so fundManagerSortList can end the load later.
                        // page is incremented before the request, so from page 0 the request sends
                        // pageIndex 1.
                        override fun onLoadMore(mXRecyclerView: XRecyclerView, mTableDatas: ArrayList<ArrayList<String>>) {
                            Log.e("onLoadMore", Thread.currentThread().toString() + "")
                            mRecyclerView = mXRecyclerView
                            Handler().postDelayed({
                                page++
                                loadData(loadMore)
                            }, 1000)
                        }

                        // Only ends the pull-to-refresh indicator after one second; no data is
                        // requested here.
                        override fun onRefresh(mXRecyclerView: XRecyclerView, mTableDatas: ArrayList<ArrayList<String>>) {

                            Log.e("onRefresh", Thread.currentThread().toString() + "")


                            //要调用mXRecyclerView的refreshComplete方法
                            Handler().postDelayed({ mXRecyclerView.refreshComplete() }, 1000)
                        }
                    }) //设置加载监听
                    .setOnItemClickListenter(object : LockTableView1.OnItemClickListenter {
                        // position is used directly as an index into mDatalist.
                        override fun onItemClick(item: View, position: Int) {
                            if(!DeviceUtils.isFastDoubleClick()){
                                Log.e("点击事件", "" + position)
                                BehaviorRequest.requestPeopleDetail(mContext, mDatalist[position].infoId)
                            }
                        }
                    }) //设置Item点击监听
                    .setOnItemTitleClickListenter(object :LockTableView1.OnItemTitleClickListenter{
                        // Clicking the same column again flips types between 0 and 1, and a new
                        // column resets it to 0. Each sortable column alternates between two
                        // codes: column 0 between 3 and 2, column 1 between 7 and 6, column 2
                        // between 1 and 0; column 3 leaves sort unchanged. For example, from the
                        // starting sort 3, clicking column 0 sends 2, clicking it again sends 3,
                        // and then clicking column 1 sends 7.
                        override fun onItemTitleClick(item: View, position: Int) {
                            if(postion == position){
                                if(types == 0){
                                    types = 1
                                }else{
                                    types = 0
                                }
                            }else{
                                types = 0
                            }
                            postion = position
                            when (position) {
                                0 -> {
                                    if(sort == 3)sort = 2 else sort = 3
                                }
                                1 -> {
                                    if(sort == 7)sort = 6 else sort = 7
                                }
                                2 -> {
                                    if(sort == 1)sort = 0 else sort = 1
                                }
                            }
                            loadData()
                        }

                    })
                    .setOnItemLongClickListenter(object : LockTableView1.OnItemLongClickListenter {
                        override fun onItemLongClick(item: View, position: Int) {
                            Log.e("长按事件", "" + position)
                        }
                    }) //设置Item长按监听
                    .setOnItemSeletor(R.color.white) //设置Item背景选择器
                    .show()
            mLockTableView!!.tableScrollView.setPullRefreshEnabled(true)
            //设置是否可以下拉刷新
            mLockTableView!!.tableScrollView.setLoadingMoreEnabled(true)
            mLockTableView!!.tableScrollView.setRefreshProgressStyle(4)
            //设置下拉刷新样式
        }

    }

    private val cellPadding = 8
    var isFirst = true
    /**
     * Sort code sent with every request; it starts at 3, one of column 0's two codes.
     */
    var sort = 3

    /**
     * For page 0, an empty list changes nothing and the previous table stays. A non-empty list
     * replaces mDatalist and rebuilds the table. For later pages, beans and rows are appended in
     * the same column order as initTable. An empty page marks the list as having no more items,
     * and loadMoreComplete runs in both cases.
     */
    override fun fundManagerSortList(mlist: MutableList<FundBestManagerListBean>) {
        if (page == 0) {
            if(mlist.size > 0){
                mDatalist.clear()
                mDatalist.addAll(mlist)
                isFirst = false
                initTable(mlist)
            }
        } else {
            if(mlist.size > 0){
            mDatalist.addAll(mlist)
            for (bean in mlist) {
                val data = arrayListOf<String>()
                data.add(bean.name)
                data.add(bean.nowBestRepay)
                data.add(bean.maxretra)
                if (!TextUtils.isEmpty(bean.workTotalDays))
                    data.add(dayToYear(bean.workTotalDays))
                else
                    data.add("--")
                mTableDatas.add(data)
                headList.add(bean.headImg)
                companyList.add(bean.companyName)
            }
                // Passes the same lists, grown in place, back to the table so it shows the
                // appended rows.
                mLockTableView!!.setTableDatas(mTableDatas, headList, companyList)
            }else{
                mRecyclerView!!.setNoMore(true)
            }
            mRecyclerView!!.loadMoreComplete()
        }

    }

    override fun companyFundTypeSuccess(bean: MutableList<String>) {

    }

    override fun fundProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {

    }

    override fun fundSimuProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {

    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun initPresenter() {
        // Registers this fragment as the presenter's view; nothing is registered while mPresenter
        // is null.
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fundmanager_sort
    }

    /**
     * Sets the display metrics first, then opens a manager's detail by infoId when an adapter item
     * is clicked, ignoring rapid repeat clicks.
     */
    override fun initView(view: View) {
        super.initView(view)
        initDisplayOpinion()
        mRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if(!DeviceUtils.isFastDoubleClick()){
                val data = mRecyclerAdapter.data[position]
                BehaviorRequest.requestPeopleDetail(mContext, data.infoId)
            }
        }
    }

    /**
     * loadType is not used; every request carries the current page, a fixed page size of 15, the
     * type argument and the sort code, all as strings.
     */
    override fun loadData(loadType: Int) {
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] =  page.toString()
        map["pageSize"] = "15"
        map["type"] = type.toString()
        map["sort"] = sort.toString()
        mPresenter?.fundManagerSortList(map)
    }

    var mDatalist = arrayListOf<FundBestManagerListBean>()
    /**
     * Built on first access, which happens in initView.
     */
    private val mRecyclerAdapter by lazy {
        FundManagerSortAdapter(mActivity)
    }

}
