/*
 * Shows a paged, sortable list of fund managers. Requests go through the presenter as a map built
 * from the current page, a fixed page size of 15, the type argument and the shared sort code. A
 * header view with two sort labels switches that code between the work-years pair and the average
 * pair, restyles both labels and icons, and reloads. Results come back in fundManagerSortList,
 * which replaces the rows on page 0 and appends them on later pages. The other contract callbacks
 * have empty bodies.
 */
package com.prinevio.kjj.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.FundManagerSortSimuAdapter
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean
import com.prinevio.kjj.ui.main.contract.MainFundSortContract
import com.prinevio.kjj.ui.main.presenter.MainFundSortPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class FundManagerSimuSortListFragment :
    BaseKotlinListFragmentToSignNew<MainFundSortPresenter>(), MainFundSortContract.View {

    companion object {
        /**
         * Puts type into the arguments under "type", where the lazy type property reads it back,
         * so the value survives the fragment being recreated.
         */
        fun newInstance(type: Int): FundManagerSimuSortListFragment {
            val args = Bundle().apply {
                putInt("type", type)
            }
            val fragment = FundManagerSimuSortListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Inflated with a null parent, so the layout's root params are not applied; it is added once,
     * as the adapter header, in initView.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_fundmanagerlist_simu_top, null)
    }
    //1 从业年限降序 0从业年限升序  5均值降序  4均值升序
    var sort = "1"

    private val mRecyclerAdapter: FundManagerSortSimuAdapter by lazy {
        FundManagerSortSimuAdapter(mActivity)
    }

    private val type: Int by lazy {
        // Non-null assertion on arguments: a fragment made without newInstance throws the first
        // time type is read.
        arguments!!.getInt("type")
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(view: View) {
        super.initView(view)
        this.view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        this.view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        this.view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mRecyclerAdapter
        }

        mRecyclerAdapter.addHeaderView(headView)
        initHeadView()
        // Taps inside the fast-double-click window are ignored; otherwise the tapped item's infoId
        // opens the person detail.
        mRecyclerAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val item = mRecyclerAdapter.data[position]
                BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
            }
        }

    }

    /**
     * Each label's click colours that label blue and greys the other label. It also resets the
     * other icon to gray down, then flips its own pair. Work years goes from 1 to 0 with an up
     * icon, and from anything else to 1 with a down icon. Average goes from 5 to 4 with an up
     * icon, and from anything else to 5 with a down icon. So moving from one pair to the other
     * always starts at descending.
     */
    private fun initHeadView() {
        headView.findViewById<TextView>(R.id.tv_workyear).setOnClickListener {
            headView.findViewById<TextView>(R.id.tv_workyear).setTextColor(
                ContextCompat.getColor(
                    mContext!!, R.color.blue_85
                )
            )
            headView.findViewById<TextView>(R.id.tv_yearType).setTextColor(
                ContextCompat.getColor(
                    mContext!!, R.color.color_999999
                )
            )
            headView.findViewById<ImageView>(R.id.iv_yearType)
                .setImageResource(R.mipmap.ic_gray_down)
            if (sort == "1") {
                sort = "0"
                headView.findViewById<ImageView>(R.id.iv_workyear)
                    .setImageResource(R.mipmap.ic_blue_up)
            } else {
                sort = "1"
                headView.findViewById<ImageView>(R.id.iv_workyear)
                    .setImageResource(R.mipmap.ic_blue_down)
            }
            // Requests data with the new sort value, which loadData(loadType) reads when it builds
            // the map.
            loadData()
        }
        headView.findViewById<TextView>(R.id.tv_yearType).setOnClickListener {
            headView.findViewById<ImageView>(R.id.iv_workyear)
                .setImageResource(R.mipmap.ic_gray_down)
            headView.findViewById<TextView>(R.id.tv_workyear).setTextColor(
                ContextCompat.getColor(
                    mContext!!, R.color.color_999999
                )
            )
            headView.findViewById<TextView>(R.id.tv_yearType).setTextColor(
                ContextCompat.getColor(
                    mContext!!, R.color.blue_85
                )
            )
            if (sort == "5") {
                sort = "4"
                headView.findViewById<ImageView>(R.id.iv_yearType)
                    .setImageResource(R.mipmap.ic_blue_up)
            } else {
                headView.findViewById<ImageView>(R.id.iv_yearType)
                    .setImageResource(R.mipmap.ic_blue_down)
                sort = "5"
            }
            loadData()
        }

    }

    /**
     * loadType is not used; page comes from the base class, and its value decides whether the
     * result replaces or extends the list.
     */
    override fun loadData(loadType: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "15"
        map["type"] = type.toString()
        map["sort"] = sort
        mPresenter?.fundManagerSortList(map)
    }


    /**
     * Error and loading callbacks have empty bodies, so a failed request leaves the current list
     * and status view as they were.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun fundManagerSortList(mlist: MutableList<FundBestManagerListBean>) {
        // A non-empty first page replaces all rows and shows the content. An empty one shows the
        // empty view and hides the list.
        if (page == 0) {
            if (mlist.size > 0) {
                mRecyclerAdapter.setList(mlist)
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                view!!.findViewById<RecyclerView>(R.id.recyclerView_list)
                    .setVisibility(View.VISIBLE)
            } else {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                view!!.findViewById<RecyclerView>(R.id.recyclerView_list)
                    .setVisibility(View.GONE)
            }
        } else {
            // A non-empty later page is appended. An empty one marks the refresh layout as having
            // no more data and keeps the existing rows.
            if (mlist.size > 0) {
                mRecyclerAdapter.addData(mlist)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * The product-list and company-type callbacks of the shared contract are not used by this
     * list.
     */
    override fun fundProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
    }

    override fun companyFundTypeSuccess(bean: MutableList<String>) {
    }

    override fun fundSimuProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
    }
}
