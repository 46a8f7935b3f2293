/*
 * Shows fund products as a sortable, paged LockTableView with a horizontal strip of category
 * filters above it. On start it asks the presenter for the category names, which fill the strip
 * with "全部" put first. A category tap, a column-title tap or onItemClickClassify changes typeName,
 * sort or sortName and reloads; loadData sends these with the page to one of two presenter
 * requests, chosen by the type argument. fundProductSortListSuccess rebuilds the table on page 0
 * and appends rows on later pages. mDatalist, mTableDatas, stockcodeList and timelist grow
 * together, one entry per fund, and the table's load-more callback advances page after a
 * one-second delay.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.MyItemListClickListener
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.HorizontalListViewAdapter
import com.prinevio.kjj.ui.home.adapter.VHTableAdapter
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean
import com.prinevio.kjj.ui.main.contract.MainFundSortContract
import com.prinevio.kjj.ui.main.presenter.MainFundSortPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.widget.easyfloat.utils.DisplayUtils
import com.pelmeria.locktableview.DisplayUtil
import com.pelmeria.locktableview.LockTableView
import com.pelmeria.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.fragment_fund_sort.*

@SuppressLint("UseRequireInsteadOfGet")
class FundSortListFragmentFirstNew : BaseKotlinListFragmentToSignNew<MainFundSortPresenter>(),
    MainFundSortContract.View , MyItemListClickListener {
    var mAdapter: ViewPagerFragmentAdapter? = null

    var listener: MyItemListClickListener? = null
    // The layout holds hlv_title, ll_contentView and ll_nodate, which this class reaches through
    // the synthetic import.
    override fun getLayoutId(): Int {
        return R.layout.fragment_fund_sort
    }

    // Read once from the arguments that newInstance fills; arguments!! throws if the fragment was
    // built without them. 0 selects fundProductSortList and the nine-column header, and any other
    // value selects fundSimuProductSortList.
    private val type: Int by lazy {
        arguments!!.getInt("type")
    }

    // Index of the chosen entry in the category strip; 0 is the "全部" entry added at the head, not
    // a server category.
    private var persition: Int =0
    var horizontalListViewAdapter: HorizontalListViewAdapter? = null

    // Category names; companyFundTypeSuccess replaces this list with the presenter's list plus
    // "全部" at index 0.
    var mlist= ArrayList<String>()
    var titleData= ArrayList<String>()


    override fun initView(view: View) {
        super.initView(view)
        // Fills the static DisplayUtil screen metrics before any LockTableView is created here.
        initDisplayOpinion()
        listener = this
        val map = HashMap<String, String>()
        map["productType"] = type.toString()
        // Asks for the category names of this product type; the answer arrives in
        // companyFundTypeSuccess.
        mPresenter?.companyFundType(map)
        // A category tap moves the highlight, stores the index and maps it to typeName before
        // reloading. Example: with mlist ["全部", "A", "B"], tapping 2 sends typeName "B" and
        // tapping 0 sends "0".
        hlv_title.setOnItemClickListener{ adapterView, view, position, l ->
            horizontalListViewAdapter!!.Persition = position
            horizontalListViewAdapter!!.notifyDataSetChanged()
            persition = position
            typeName=if (persition==0){
                "0"
            }else{
                mlist[persition]
            }
            loadData()
        }
        // Type 0 gets the same nine titles that initTable uses for the header row; other types get
        // four.
        if (type == 0) {
            titleData.add("名称")
            titleData.add("净值")
            titleData.add("日涨幅")
            titleData.add("近一月")
            titleData.add("近三月")
            titleData.add("近一年")
            titleData.add("近三年")
            titleData.add("成立以来" )
            titleData.add("基金规模")

        } else {
            titleData.add("名称")
            titleData.add("净值")
            titleData.add("近一年")
            titleData.add("成立以来")
        }
    }
    // Binds the presenter to this view so its results come back through the Success callbacks
    // below.
    override fun initPresenter() {
        mPresenter?.init(this)
    }
    override fun companyFundTypeSuccess(bean: MutableList<String>) {
        // An empty result leaves the strip without an adapter.
        if (bean.size > 0) {
            // The cast requires the presenter to pass an ArrayList, because "全部" is then inserted
            // into that same list at index 0, shifting every server category one place right.
            mlist=bean as ArrayList<String>
            mlist.add(0, "全部")
            // Gets the screen width and the current persition, so an earlier choice stays
            // highlighted.
            horizontalListViewAdapter = HorizontalListViewAdapter(
                mContext,
                DisplayUtils.getScreenWidth(mContext!!),
                mlist,
                persition
            )
            hlv_title.adapter = horizontalListViewAdapter
            horizontalListViewAdapter!!.notifyDataSetChanged()
        }
    }

    override fun loadData(loadType: Int) {
        // pageIndex comes from the base class's page counter and pageSize is fixed at 12; sort is
        // "0" or "1", and typeName "0" means all categories.
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "12"
        map["sort"] = sort
        map["typeName"] = typeName
        map["sortName"] = sortName
        if (type == 0) {
            mPresenter?.fundProductSortList(map)
        } else {
            mPresenter?.fundSimuProductSortList(map)
        }
    }

    // The parameter mlist hides the category field of the same name inside this method.
    override fun fundProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
        if (page == 0) {
            if(mlist.size>0){
                ll_contentView.visibility=View.VISIBLE
                ll_nodate.visibility=View.GONE
                // The old list is emptied, then mDatalist becomes the incoming list itself, so row
                // clicks look up beans in the newest first page.
                mDatalist.clear()
                mDatalist = mlist as ArrayList<FundProductSortListBean>
                initTable(mlist)
            }else{
                // An empty first page swaps the table for the no-data view.
                ll_contentView.visibility=View.GONE
                ll_nodate.visibility=View.VISIBLE
            }
        } else {
            if (mlist.size > 0) {
                mDatalist.addAll(mlist)
                // Each bean becomes nine strings in header order, and stockcodeList and timelist
                // get one entry per fund, so the three lists stay the same length.
                for((index,value) in mlist.withIndex()){
                    val bean=value
                    val list=ArrayList<String>()
                    list.add(bean.fundName)
                    list.add(bean.unitNetValue)
                    list.add(bean.unitNetValueRatio)
                    list.add(bean.ratioMonthOne)
                    list.add(bean.ratioMonthThree)
                    list.add(bean.ratioYearOne)
                    list.add(bean.ratioYearThree)
                    list.add(bean.ratioToNow)
                    list.add(bean.fundScale)
                    mTableDatas.add(list)
                    stockcodeList.add(bean.fundCode)
                    timelist.add(bean.unitNetValueDate)
                }
                // Hands the whole grown lists back to the table, then marks the sorted column
                // again; sort.toInt() works because sort only holds "0" or "1".
                mLockTableView!!.setTableDatas(mTableDatas,stockcodeList,timelist)
                mLockTableView!!.selectPostionTitle(persitiontype , sort.toInt())
            } else {
                // An empty later page means the end of the data, so the list stops offering
                // load-more.
                mRecyclerView!!.setNoMore(true)
            }
            // mRecyclerView is set only in onLoadMore, so this path relies on a load-more having
            // happened before.
            mRecyclerView!!.loadMoreComplete()
        }
    }


    override fun showLoading() {

    }

    override fun hideLoading() {
        // Ends the load-more spinner; ?. skips it while no load-more has set mRecyclerView yet.
        mRecyclerView?.loadMoreComplete()
    }

    override fun showError(msg: String?) {
    }

    override fun fundManagerSortList(mlist: MutableList<FundBestManagerListBean>) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }
    companion object {
        /**
         * Stores type under "type", the key the lazy type property reads.
         */
        fun newInstance(type: Int): FundSortListFragmentFirstNew {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FundSortListFragmentFirstNew()
            fragment.arguments = args
            return fragment
        }
    }
    private var sort = "0"
    private var typeName = "0"
    // Default sort column, paired with persitiontype 2 as the column marked at first.
    private var sortName = "2"
    private var persitiontype = 2

    override fun fundSimuProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
    }


    // Unlike a title tap, this uses position minus one as sortName, so position 3 sends "2"; sort
    // keeps its last direction.
    override fun onItemClickClassify(position: Int) {
        persitiontype = position
        sortName =(position-1).toString()
        loadData()
    }

    // Created on the first non-empty page and reused on later rebuilds.
    var mLockTableView: LockTableView? = null
    private val rowList: MutableList<Int> = ArrayList()
    private val columnList: MutableList<Int> = ArrayList()
    private val colorList: MutableList<Int> = ArrayList()
    // Row 0 is the header and each later row is one fund, parallel to stockcodeList and timelist.
    val mTableDatas = ArrayList<ArrayList<String>>()
    var tableAdapter: VHTableAdapter? = null
    val mfristData = ArrayList<String>()
    val stockcodeList = ArrayList<String>()
    val timelist = ArrayList<String>()

    var mRecyclerView: XRecyclerView? = null

    private val columnSize = 6
    private val cellPadding = 8
    // Beans behind the table rows, indexed by position in onItemClick.
    var mDatalist = ArrayList<FundProductSortListBean>()
    // Clears all row lists and the header, then refills them from the given page; the first call
    // builds the view, later calls only swap data.
    private fun initTable( mlist: List<FundProductSortListBean>) {
        mfristData.clear()
        mTableDatas.clear()
        stockcodeList.clear()
        timelist.clear()
        mfristData.add("名称")
        mfristData.add("净值")
        mfristData.add("日涨幅")
        mfristData.add("近一月")
        mfristData.add("近三月")
        mfristData.add("近一年")
        mfristData.add("近三年")
        mfristData.add("成立以来")
        mfristData.add("基金规模")
        // The header list is added by reference, which is why it is cleared and refilled on each
        // call.
        mTableDatas.add(mfristData)
        for((index,value) in mlist.withIndex()){
            val bean=value
            val mlist=ArrayList<String>()
            mlist.add(bean.fundName)
            mlist.add(bean.unitNetValue)
            mlist.add(bean.unitNetValueRatio)
            mlist.add(bean.ratioMonthOne)
            mlist.add(bean.ratioMonthThree)
            mlist.add(bean.ratioYearOne)
            mlist.add(bean.ratioYearThree)
            mlist.add(bean.ratioToNow)
            mlist.add(bean.fundScale)
            mTableDatas.add(mlist)
            stockcodeList.add(bean.fundCode)
            timelist.add(bean.unitNetValueDate)
        }
        if(mLockTableView!=null){
            mLockTableView!!.setTableDatas(mTableDatas,stockcodeList,timelist)
            mLockTableView!!.selectPostionTitle(persitiontype , sort.toInt())
        }else{
            // ll_contentView is the container the table is drawn into.
            mLockTableView = LockTableView(
                mContext,
                ll_contentView,
                mTableDatas, stockcodeList, timelist
            )

            Log.e("表格加载开始", "当前线程：" + Thread.currentThread())
            // The chain configures locking, widths, colours, "--" for empty values and listeners;
            // show() at its end builds the view.
            mLockTableView!!.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(150) //列最大宽度
                .setMinColumnWidth(50) //列最小宽度
                .setColumnWidth(0, 120) //设置指列宽 参数：列、宽
                .setFristRowBackGroudColor(R.color.white) //设置第一行背景色
                .setTableHeadTextColor(R.color.color333333) //设置表头字体颜色
                .setNullableString("--")//设置空值的默认字符串
                .setTextViewSize(13) //设置 TextView字体大小
                .selectPostionTitle(persitiontype , sort.toInt())
                .setTableContentTextColor(R.color.color333333) //设置表格内容字体颜色
                .setCellPadding(cellPadding) //设置表格内边距
                .setTableViewListener(object : LockTableView.OnTableViewListener {
                    //表格滑动监听
                    override fun onTableViewScrollChange(x: Int, y: Int) {
                    }
                })
                .setTableViewRangeListener(object : LockTableView.OnTableViewRangeListener {
                    //横向滚动边界监听
                    override fun onLeft(view: HorizontalScrollView) {
                        Log.e("滚动边界", "滚动到最左边")
                    }

                    override fun onRight(view: HorizontalScrollView) {
                        Log.e("滚动边界", "滚动到最右边")
                    }
                })
                .setOnLoadingListener(object : LockTableView.OnLoadingListener {   //加载更多监听
                    // Keeps the table's list so fundProductSortListSuccess and hideLoading can end
                    // its loading state.
                    override fun onLoadMore(
                        mXRecyclerView: XRecyclerView,
                        mTableDatas: ArrayList<ArrayList<String>>
                    ) {
                        Log.e("onLoadMore", Thread.currentThread().toString())
                        mRecyclerView = mXRecyclerView

                        // Handler() posts on the calling thread's Looper; after one second the
                        // page number grows by one and the next page is requested.
                        Handler().postDelayed({
                            page = page + 1
                            loadData(loadMore)
                        }, 1000)
                    }

                    // Nothing is reloaded here; the refresh indicator is only closed after one
                    // second.
                    override fun onRefresh(
                        mXRecyclerView: XRecyclerView,
                        mTableDatas: ArrayList<ArrayList<String>>
                    ) {
                        Log.e("onRefresh", Thread.currentThread().toString())
                        Handler().postDelayed({
                            mXRecyclerView.refreshComplete()
                        }, 1000)
                    }
                })
                .setOnItemClickListenter(object : LockTableView.OnItemClickListenter {   //点击事件监听
                    override fun onItemClick(item: View, position: Int) {
                        // isFastDoubleClick drops repeated taps so a detail screen is not opened
                        // twice.
                        if(!DeviceUtils.isFastDoubleClick()) {
                            Log.e("点击事件", "" + position)
                            // An infoId containing "baseProduct" goes to
                            // BehaviorRequest.requestFundDetail, any other opens
                            // SimuProductDetailsActivity with infoId as an extra.
                            if(mDatalist[position].infoId.contains("baseProduct")){
                                BehaviorRequest.requestFundDetail(context, mDatalist[position].infoId,"")
                            }else{
                                val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                                intent.putExtra("infoId", mDatalist.get(position).infoId)
                                startActivity(intent)
                            }

                        }
                    }
                }).setOnItemTitleClickListenter(object : LockTableView.OnItemTitleClickListenter {
                    //点击title事件监听
                    override fun onItemTitleClick(item: View, position: Int) {
                        Log.e("title","title=="+position)
                        // Tapping the marked column flips the direction, tapping another marks it
                        // and starts at "0". Example: column 4 marked with sort "0", tapping 4
                        // gives "1" and tapping 5 gives sort "0" and persitiontype 5.
                        if( persitiontype == position){
                           if( sort == "0"){
                               sort ="1"
                           }else{
                               sort ="0"
                           }
                        }else{
                            sort ="0"
                            persitiontype  = position
                        }
                        // Title taps send the column index itself as sortName.
                        sortName =position.toString()
                        loadData()
                    }
                })
                .setOnItemLongClickListenter(object : LockTableView.OnItemLongClickListenter {   //长按事件监听
                    override fun onItemLongClick(item: View, position: Int) {
                        Log.e("长按事件", "" + position)
                    }
                })
                .setOnItemSeletor(R.color.white).show() //设置Item被选中颜色
            // Runs after show(), on the scroll view the table built, turning on pull-to-refresh
            // and load-more.
            mLockTableView!!.tableScrollView.setPullRefreshEnabled(true)
            mLockTableView!!.tableScrollView.setLoadingMoreEnabled(true)
            mLockTableView!!.tableScrollView.setRefreshProgressStyle(4)
        }


    }

    // Copies the screen density and pixel size into DisplayUtil's static fields, and also stores
    // width and height in dip through px2dip.
    private fun initDisplayOpinion() {
        val dm = resources.displayMetrics
        DisplayUtil.density = dm.density
        DisplayUtil.densityDPI = dm.densityDpi
        DisplayUtil.screenWidthPx = dm.widthPixels
        DisplayUtil.screenhightPx = dm.heightPixels
        DisplayUtil.screenWidthDip =
            DisplayUtil.px2dip(mContext, dm.widthPixels)
        DisplayUtil.screenHightDip =
            DisplayUtil.px2dip(mContext, dm.heightPixels)
    }

}
