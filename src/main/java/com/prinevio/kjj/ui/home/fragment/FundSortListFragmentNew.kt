/*
 * Shows a ranked list of funds in a scrollable table with a locked header row and name column,
 * with a horizontal strip of category filters above it. On setup the fragment asks the presenter
 * for category names; tapping a filter, a table header or a classify item changes the request
 * fields (sort, typeName, sortName) and calls loadData. loadData sends one of two presenter
 * requests depending on the "type" argument. Type 0 results go to fundProductSortListSuccess,
 * which builds a VHTableAdapter. Other results go to fundSimuProductSortListSuccess, which
 * rebuilds the table on page 0 or appends rows on later pages, while mDatalist keeps the matching
 * beans in table order.
 */
package com.prinevio.kjj.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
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
import com.prinevio.kjj.views.HorizontalListView
import com.prinevio.kjj.widget.easyfloat.utils.DisplayUtils
import com.pelmeria.locktableview.DisplayUtil
import com.pelmeria.locktableview.LockTableView
import com.pelmeria.xrecyclerview.XRecyclerView

/**
 * Registers itself as the MyItemListClickListener passed to VHTableAdapter, so classify clicks
 * come back to onItemClickClassify.
 */
class FundSortListFragmentNew  : BaseKotlinListFragmentToSignNew<MainFundSortPresenter>(),
    MainFundSortContract.View, MyItemListClickListener {
  var  mAdapter: ViewPagerFragmentAdapter?=null
    /**
     * Either "0" or "1": tapping the sorted header again flips it, and tapping a new header resets
     * it to "0". It is also parsed with toInt for selectPostionTitle, so it must stay numeric.
     */
    private  var  sort:String="0"
    /**
     * Index of the selected entry in the category strip; index 0 is the "全部" entry added in
     * companyFundTypeSuccess.
     */
    private  var  persition:Int=0
    /**
     * Column index currently sorted on, used to tell a repeat header tap (flip direction) from a
     * tap on another column.
     */
    private  var  persitiontype:Int=0
    /**
     * Header taps set this to the column index, while onItemClickClassify sets it to the index
     * minus one.
     */
    private  var  sortName:String="0"
    /**
     * "0" means no category filter; otherwise it holds the category name taken from mlist.
     */
    private  var  typeName:String="0"
    var mlist = ArrayList<String>()
    var horizontalListViewAdapter: HorizontalListViewAdapter? = null
    var tableAdapter: VHTableAdapter? = null
    /**
     * Column titles for VHTableAdapter, filled in initView: nine for type 0, four otherwise.
     */
    var titleData = ArrayList<String>()
    /**
     * Beans in the same order as the table body rows; cleared only when a page-0 result arrives.
     */
    var  mDatalist = ArrayList<FundProductSortListBean>()
    var  listener: MyItemListClickListener? = null
    /**
     * Set only inside onLoadMore, so it is null until the table has asked for more data once.
     */
    var  mRecyclerView: XRecyclerView? = null
    var  mLockTableView: LockTableView? = null
    /**
     * Needs the "type" argument written by newInstance; getInt throws through the !! if the
     * fragment has no arguments.
     */
    private val type: Int by lazy { arguments!!.getInt("type") }


    companion object {
        fun newInstance(type: Int): FundSortListFragmentNew {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FundSortListFragmentNew()
            fragment.arguments = bundle
            return fragment
        }
    }




    /*-----初始化表格参数----------*/
    private val rowList: List<Int> = ArrayList()
    private val columnList: List<Int> = ArrayList()
    private val colorList: List<Int> = ArrayList()


    /**
     * Copies screen metrics into DisplayUtil's static fields for the table's sizing; initView
     * calls this before any table is built.
     */
    private fun initDisplayOpinion() {
        val dm = resources.displayMetrics
        DisplayUtil.density = dm.density
        DisplayUtil.densityDPI = dm.densityDpi
        DisplayUtil.screenWidthPx = dm.widthPixels
        DisplayUtil.screenhightPx = dm.heightPixels
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(mContext, dm.widthPixels.toFloat())
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(mContext, dm.heightPixels.toFloat())
    }
    /**
     * Row 0 is the header row (mfristData), and each later row is one fund. stockcodeList and
     * timeList hold fundCode and unitNetValueDate per body row in the same order.
     */
    val mTableDatas: ArrayList<ArrayList<String>> = ArrayList()
    val mfristData: ArrayList<String> = ArrayList()
    val stockcodeList: ArrayList<String> = ArrayList()
    val timeList: ArrayList<String> = ArrayList()


    /**
     * Rebuilds all rows from mlist. The first call creates and configures the LockTableView inside
     * ll_contentView; later calls only push the new data and re-mark the sorted header.
     */
    private fun initTable(mlist: MutableList<FundProductSortListBean>) {
        mfristData.clear()
        mTableDatas.clear()

        stockcodeList.clear()
        timeList.clear()
        mfristData.add("名称")
        mfristData.add("净值")
        mfristData.add("近一年")
        mfristData.add("成立以来")
        mTableDatas.add(mfristData)

        // Four cells per fund, matching the four header titles added above.
        for (i in mlist.indices) {
            val mTempDatas = ArrayList<String>()
            mTempDatas.add(mlist[i].fundName)
            mTempDatas.add(mlist[i].unitNetValue)
            mTempDatas.add(mlist[i].ratioYearOne)
            mTempDatas.add(mlist[i].ratioToNow)
            mTableDatas.add(mTempDatas)
            stockcodeList.add(mlist[i].fundCode)
            timeList.add(mlist[i].unitNetValueDate)
        }
        if (mLockTableView != null){
            mLockTableView!!.setTableDatas(mTableDatas,stockcodeList,timeList)
            // Marks the sorted column and its direction on the existing table.
            mLockTableView!!.selectPostionTitle(persitiontype,sort!!.toInt())
        }else{
            // First build: the table is created once and kept in mLockTableView for later pages
            // and reloads.
            mLockTableView = LockTableView(
                mContext, getView()?.findViewById<ViewGroup>(R.id.ll_contentView),
                mTableDatas,stockcodeList,timeList)
            Log.e("表格加载开始", "当前线程：" + Thread.currentThread())
            mLockTableView!!
                .setLockFristColumn(true)
                .setLockFristRow(true)
                .setMaxColumnWidth(150)
                .setMinColumnWidth(70)
                .setColumnWidth(0, 120) //设置表格宽度
                .setFristRowBackGroudColor(R.color.white)//设置表头背景色
                .setTableHeadTextColor(R.color.color333333) //设置表头字体颜色
                .setNullableString("--") //设置空值命名
                .setTextViewSize(13)
                .selectPostionTitle(persitiontype,sort!!.toInt())
                .setTableContentTextColor(R.color.color333333) //设置表格字体颜色
                .setCellPadding(cellPadding) //设置单元格字体距离四周的间隔
                .setTableViewListener(object : LockTableView.OnTableViewListener {
                    override fun onTableViewScrollChange(x: Int, y: Int) {
                    }
                })
                .setTableViewRangeListener(object : LockTableView.OnTableViewRangeListener {
                    override fun onLeft(view: HorizontalScrollView) {
                        //滚动达到左边界
                        Log.e("滚动边界", "滚动到最左边")
                    }

                    override fun onRight(view: HorizontalScrollView) {
                        //滚动达到右边界
                        Log.e("滚动边界", "滚动到最右边")
                    }
                })
                .setOnLoadingListener(object : LockTableView.OnLoadingListener {
                    // 表格加载监听
                    override fun onLoadMore(
                        mXRecyclerView: com.pelmeria.xrecyclerview.XRecyclerView,
                        mTableDatas: java.util.ArrayList<java.util.ArrayList<String>>
                    ) {
                        Log.e("onLoadMore", Thread.currentThread().toString())

                        mRecyclerView = mXRecyclerView
                        // After one second this advances page and loads with loadMore; the reply
                        // lands in the page-above-0 branch of fundSimuProductSortListSuccess.
                        val handler = Handler()

                        handler.postDelayed({
                            page += 1
                            loadData(loadMore)
                        }, 1000)
                    }

                    override fun onRefresh(
                        mXRecyclerView: com.pelmeria.xrecyclerview.XRecyclerView,
                        mTableDatas: java.util.ArrayList<java.util.ArrayList<String>>
                    ) {
                        Log.e("onRefresh", Thread.currentThread().toString())
                        val handler = Handler()
                        // Pull-to-refresh does not reload data here; it only ends the refresh
                        // indicator after one second.
                        handler.postDelayed({ mXRecyclerView.refreshComplete() }, 1000)
                    }
                })
                .setOnItemClickListenter(object : LockTableView.OnItemClickListenter {
                    override fun onItemClick(item: View, position: Int) {
                        // Ignores a second tap arriving too soon after the first.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            Log.e("点击事件", "" + position)

                            // Ids containing "baseProduct" are passed to
                            // BehaviorRequest.requestFundDetail; any other id opens
                            // SimuProductDetailsActivity with it as the "infoId" extra.
                            if (  mDatalist.get(position). infoId.contains("baseProduct")){
                                BehaviorRequest.requestFundDetail(context,mDatalist.get(position). infoId,"")
                            }else{
                                val intent = Intent(mContext
                                ,SimuProductDetailsActivity::class.java)
                                intent.putExtra("infoId",mDatalist.get(position). infoId)
                                startActivity(intent)
                            }


                        }
                    }
                })
                .setOnItemTitleClickListenter { item, position ->

                    if (persitiontype == position) {
                        // Example: sorted on column 2 with sort "0", tapping column 2 gives "1";
                        // tapping column 3 instead gives sort "0" and persitiontype 3.
                        if (sort == "0") {
                            sort = "1"
                        } else {
                            sort = "0"
                        }


                    } else {
                        sort = "0"
                        persitiontype = position

                    }
                     // Request sortName is the tapped column index, and the list reloads with the
                     // new order.
                     sortName = position.toString()
                    loadData()                }
                .setOnItemLongClickListenter(object : LockTableView.OnItemLongClickListenter {
                    override fun onItemLongClick(item: View, position: Int) {
                        Log.e("长按事件", "" + position)
                    }
                })
                .setOnItemSeletor(R.color.white)
                .show() //设置选中细胞的颜色

            // Pull-to-refresh and load-more are switched on only after show has attached the
            // table's XRecyclerView.
            mLockTableView!!.tableScrollView.setPullRefreshEnabled(true)
            mLockTableView!!.tableScrollView.setLoadingMoreEnabled(true)
            mLockTableView!!.tableScrollView.setRefreshProgressStyle(4)
        }

    }
    private val columnSize = 6
    private val cellPadding = 8
    /**
     * Requests the category list for this product type, hooks up the category strip, and picks the
     * column titles. The table itself is built later, when data arrives.
     */
    override fun initView(view: View) {
        super.initView(view)
        initDisplayOpinion()
        listener = this
        val map = HashMap<String, String>()
        map["productType"] = type.toString()

        mPresenter?.companyFundType(map)
        (getView()?.findViewById<View>(R.id.hlv_title) as HorizontalListView).onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                horizontalListViewAdapter!!.setPersition(position)
                horizontalListViewAdapter!!.notifyDataSetChanged()
                persition = position
                // Entry 0 is "全部", which is sent as typeName "0", meaning no filter.
                if (position == 0){
                    typeName = "0"
                }else{

                    typeName = mlist[persition]
                }
                loadData()

            }

        if (type== 0){
            titleData.add("名称")
            titleData.add("净值")
            titleData.add("日涨幅")
            titleData.add("近一月")
            titleData.add("近三月")
            titleData.add("近一年")
            titleData.add("近三年")
            titleData.add("成立以来")
            titleData.add("基金规模")
        }else{

            titleData.add("名称")
            titleData.add("净值")
            titleData.add("近一年")
            titleData.add("成立以来")
        }
    }
    override fun initPresenter() {
        mPresenter?.init(this)
    }


    /**
     * An empty reply leaves the strip without an adapter. The cast needs the presenter to hand
     * over an ArrayList, and "全部" is put first so strip positions match the filter logic in
     * initView.
     */
    override fun companyFundTypeSuccess(bean: MutableList<String>) {
        if (bean.size>0){
            mlist = bean as java.util.ArrayList<String>
            mlist.add(0,"全部")

            horizontalListViewAdapter = HorizontalListViewAdapter(
                mContext
                , DisplayUtils.getScreenWidth(mContext!!), mlist, persition
            )
            (getView()?.findViewById<View>(R.id.hlv_title) as HorizontalListView).adapter =
                horizontalListViewAdapter
            horizontalListViewAdapter!!.notifyDataSetChanged()


        }

    }

    /**
     * Type-0 reply: wraps the beans in a VHTableAdapter, marks the sorted column and routes
     * classify clicks back to this fragment. An empty reply changes nothing.
     */
    override fun fundProductSortListSuccess(bean: MutableList<FundProductSortListBean>) {
       if (bean.size>0){
           mDatalist = bean as java.util.ArrayList<FundProductSortListBean>
           tableAdapter = VHTableAdapter(mContext
               , titleData, mDatalist)
           tableAdapter!!.setCheckPosition(persitiontype)

           tableAdapter!!.setListener(listener)

       }





    }
    /**
     * Page 0 replaces everything; later pages append. Example: page 0 with 12 funds gives 13 table
     * rows, including the header, and then page 1 with 5 funds gives 18. An empty page 0 leaves
     * the old table as it was.
     */
    override fun fundSimuProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {

        if (page==0){

            if (mlist.size > 0) {
                mDatalist.clear()
                mDatalist.addAll(mlist)
                initTable(mlist)
            }
        }else{
            if (mlist.size > 0) {
                mDatalist.addAll(mlist)

                // Builds the same four cells as initTable so appended rows line up with the
                // header.
                for (i in mlist.indices) {
                    val mTempDatas = ArrayList<String>()
                    mTempDatas.add(mlist[i].fundName)
                    mTempDatas.add(mlist[i].unitNetValue)
                    mTempDatas.add(mlist[i].ratioYearOne)
                    mTempDatas.add(mlist[i].ratioToNow)
                    mTableDatas.add(mTempDatas)
                    stockcodeList.add(mlist[i].fundCode)
                    timeList.add(mlist[i].unitNetValueDate)
                }
                mLockTableView!!.setTableDatas(mTableDatas,stockcodeList,timeList)

            } else {
                // An empty later page tells the list that there is nothing more to load.
                mRecyclerView!!.setNoMore(true)

            }

            // Ends the load-more indicator whether or not rows were added.
            mRecyclerView!!.loadMoreComplete()
        }



    }
    override fun fundManagerSortList(mlist: MutableList<FundBestManagerListBean>) {

    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_fund_sort
    }
    /**
     * Builds the request map with a fixed page size of 12 and page as pageIndex, along with the
     * current sort and filter fields; type chooses which presenter request is sent.
     */
    override fun loadData(loadType: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "12"
        map["sort"] = sort
        map["typeName"] = typeName
        map["sortName"] = sortName
        if (type==0){
            mPresenter?.fundProductSortList(map)
        }else{
            mPresenter?.fundSimuProductSortList(map)
        }

    }
    /**
     * Example: position 3 sets persitiontype 3 and sortName "2"; the sort direction is left as it
     * was.
     */
    override fun onItemClickClassify(position: Int) {
        persitiontype = position
        sortName = (persitiontype-1).toString()
        loadData()
    }
    /**
     * The loading, error and finish callbacks do nothing, so a failed request leaves the current
     * table and list unchanged.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }



    override fun netWorkFinish() {

    }

}
