/*
 * Shows a sortable fund ranking table with a horizontal category strip above it. initView asks the
 * presenter for the fund type categories of this productType and fills the column titles by type.
 * companyFundTypeSuccess then builds the strip with an extra leading entry. Tapping a category
 * sets typeName, and a column callback through onItemClickClassify sets sortName and the
 * highlighted column; both trigger a reload. loadData sends page, size, sort, typeName and
 * sortName to one of two presenter calls chosen by type. Each success callback rebuilds the table
 * adapter from titleData and the returned rows. The listener must be set in initView before any
 * table response arrives.
 */
package com.prinevio.kjj.ui.home.fragment

import android.os.Bundle
import android.view.View
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.MyItemListClickListener
import com.prinevio.kjj.ui.home.adapter.HorizontalListViewAdapter
import com.prinevio.kjj.ui.home.adapter.VHTableAdapter
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean
import com.prinevio.kjj.ui.main.contract.MainFundSortContract
import com.prinevio.kjj.ui.main.presenter.MainFundSortPresenter
import com.prinevio.kjj.views.HorizontalListView
import com.prinevio.kjj.views.vhtableview.VHTableView
import com.prinevio.kjj.widget.easyfloat.utils.DisplayUtils

class FundSortListFragment : BaseKotlinListFragmentToSignNew<MainFundSortPresenter>(), MainFundSortContract.View,
    MyItemListClickListener {


    private val type by lazy { arguments!!.getInt("type") }
    private fun initDisplayOpinion() {
        val dm = resources.displayMetrics
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
    var mlist= arrayListOf<String>()
    override fun companyFundTypeSuccess(bean: MutableList<String>) {
        // An empty category list leaves the strip without an adapter, so no categories can be
        // tapped.
        if (bean.size >0){
            mlist= bean as ArrayList<String>
            // The entry inserted at index 0 shifts the server categories by one, so strip
            // positions line up with mlist indices in the click handler.
            mlist.add(0,"全部")
            // Passing the current persition lets a rebuilt strip keep the previously selected
            // category highlighted.
            horizontalListViewAdapter = HorizontalListViewAdapter(mContext,DisplayUtils.getScreenWidth(mContext!!),mlist,persition)
            view?.findViewById<HorizontalListView>(R.id.hlv_title)!!.setAdapter(horizontalListViewAdapter)
            horizontalListViewAdapter!!.notifyDataSetChanged()
        }
    }

    override fun fundProductSortListSuccess(bean: MutableList<FundProductSortListBean>) {
            run {
                // The cast requires the presenter to deliver an ArrayList.
                mDatalist= bean as ArrayList<FundProductSortListBean>
                tableAdapter = VHTableAdapter(mContext, titleData,mDatalist)
                // A fresh adapter is created on every response, so the highlighted column has to
                // be re-applied each time.
                tableAdapter!!.setCheckPosition(persitiontype)
                view?.findViewById<VHTableView>(R.id.vht_table)!!.setAdapter(tableAdapter)
                // listener is this fragment, assigned in initView, so column clicks on the new
                // table reach onItemClickClassify.
                tableAdapter!!.setListener(listener)
            }
    }

    override fun fundSimuProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
        run {
            mDatalist= mlist as ArrayList<FundProductSortListBean>
            tableAdapter = VHTableAdapter(mContext, titleData,mDatalist)
            tableAdapter!!.setCheckPosition(persitiontype)
            view?.findViewById<VHTableView>(R.id.vht_table)!!.setAdapter(tableAdapter)
            tableAdapter!!.setListener(listener)
        }
    }

    companion object {
        fun newInstance(type: Int) =
            FundSortListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }

    var mAdapter: ViewPagerFragmentAdapter? = null
    override fun initView(view: View) {
        super.initView(view)
        initDisplayOpinion()
        // Set before any request is made, because both success callbacks hand this listener to
        // every new table adapter.
        listener= this
        val map = HashMap<String, String>()
        map["productType"] = type.toString()
        mPresenter?.companyFundType(map)
        this.view?.findViewById<HorizontalListView>(R.id.hlv_title)!!.setOnItemClickListener { parent, view, position, id ->
            horizontalListViewAdapter!!.persition = position
            horizontalListViewAdapter!!.notifyDataSetChanged()
            persition=position
            // Position 0 is the leading entry and is sent as typeName "0". Any other position
            // sends that category's text; for example, position 2 sends mlist[2], which was the
            // server's second category before the insert.
            typeName = if (persition==0){
                "0"
            }else{
                mlist[persition]
            }

            loadData()
        }

        // Clearing first stops a repeated initView from appending the titles twice. Type 0 gets
        // nine columns and other types get four.
        titleData.clear()
        if (type==0){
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

        initTable()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_tab_viewpage
    }

    /**
     * persition is the selected strip index. persitiontype is the highlighted table column, and
     * its default of 1 matches the default sortName "0" through the position - 1 mapping in
     * onItemClickClassify.
     */
    private var persition: Int = 0
    private var persitiontype: Int = 1
    private var typeName = "0"
    private var sortName = "0"
    private var  sort="0"
    /**
     * Page size is 20 here. The same type switch as the category request picks fundProductSortList
     * for 0 and fundSimuProductSortList otherwise.
     */
    override fun loadData(loadType: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "20"
        map["sort"] = sort
        map["typeName"] = typeName
        map["sortName"] = sortName
        if (type == 0) {
            mPresenter?.fundProductSortList(map)
        } else {
            mPresenter?.fundSimuProductSortList(map)
        }
    }

    override fun fundManagerSortList(mlist: MutableList<FundBestManagerListBean>) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }
    var tableAdapter: VHTableAdapter? = null
    var horizontalListViewAdapter:HorizontalListViewAdapter?=null
    // Builds sample table rows that are not used afterwards
    private fun initTable() {
        val datas = ArrayList<ArrayList<String>>()
        val title = ArrayList<String>()
        title.add("标题")
        for (i in 0..9) {
            title.add("标题$i")
        }
        datas.add(title)

        for (row in 0..19) {
            val value = ArrayList<String>()
            value.add("标题$row")
            for (i in 0..9) {
                value.add("数据$i")
            }
            datas.add(value)

        }
    }

    var mDatalist:ArrayList<FundProductSortListBean>?=null
    var listener: MyItemListClickListener? = null
    override fun onItemClickClassify(position: Int) {
        persitiontype = position
        // The sort key is the column index minus one. Clicking column 3 sends sortName "2", and
        // clicking column 0 sends "-1".
        sortName="${position -1}"
        loadData()
    }

    /**
     * Filled in initView and passed to every VHTableAdapter, so its order must match the row
     * fields the adapter renders.
     */
    var titleData= arrayListOf<String>()
}
