/*
 * Shows a paged, sortable list of fund managers below a header row with three sortable columns.
 * Tapping a column highlights it, greys the other two, flips that column's sort code between its
 * own pair of values, and reloads. loadData sends the page, a fixed page size, the type from the
 * arguments and the current sort to the presenter. The presenter answers through
 * fundManagerSortList, which fills or empties the first page and appends to later ones. Tapping a
 * row opens that manager's detail through BehaviorRequest unless the tap counts as a fast double
 * click.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.FundManagerSortAdapter
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean
import com.prinevio.kjj.ui.main.contract.MainFundSortContract
import com.prinevio.kjj.ui.main.presenter.MainFundSortPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.head_fundmanagerlist_top.view.*
import java.util.HashMap

/**
 * 基金经理排行列表页
 */
@SuppressLint("UseRequireInsteadOfGet")
class FundManagerSortListFragment : BaseKotlinListFragmentToSignNew<MainFundSortPresenter>(),
    MainFundSortContract.View {
    companion object {
        /**
         * The type is stored under "type" so the lazy type property can read it back; a fragment
         * built without these arguments fails there on the `!!`.
         */
        fun newInstance(type: Int): FundManagerSortListFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FundManagerSortListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Inflated once with no parent on first use in initView; this same instance becomes the
     * adapter header and gets its click listeners in initHeadView.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_fundmanagerlist_top, null)
    }

    // Sort code sent to the server; each header column toggles between its own pair of codes
    var sort = 3

    private val mRecyclerAdapter: FundManagerSortAdapter by lazy {
        FundManagerSortAdapter(mActivity)
    }

    /**
     * Read on first access only, so a later change to the arguments is not seen.
     */
    private val type: Int by lazy {
        arguments!!.getInt("type")
    }

    override fun initView(view: View) {
        super.initView(view)
        // The `!!` throws if the view is not created yet or the layout lacks this id.
        this.view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableRefresh(true)//是否启用下拉刷新功能
        this.view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableLoadMore(true)//是否启用上拉加载功能
        this.view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            adapter = mRecyclerAdapter
        }
        mRecyclerAdapter.addHeaderView(headView)
        initHeadView()

        // The double-click guard stops two detail requests from one quick double tap.
        mRecyclerAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // The position is used directly as an index into the adapter's data list.
                val data = mRecyclerAdapter.data[position]
                BehaviorRequest.requestPeopleDetail(mContext, data.infoId)
            }
        }
    }

    private fun initHeadView() {
        headView.tv_managerReturn.setOnClickListener {
            headView.tv_managerReturn.setTextColor(ContextCompat.getColor(mContext!!, R.color.blue_85))
            headView.tv_bestreturn.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_999999))
            headView.tv_workyear.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_999999))
            headView.iv_bestreturn.setImageResource(R.mipmap.ic_gray_down)
            headView.iv_workyear.setImageResource(R.mipmap.ic_gray_down)
            // With the starting sort of 3, the first tap gives 2 and an up arrow, and the next tap
            // gives 3 and a down arrow. Any other current sort also gives 3.
            if (sort == 3) {
                sort = 2
                headView.iv_managerReturn.setImageResource(R.mipmap.ic_blue_up)
            } else {
                sort = 3
                headView.iv_managerReturn.setImageResource(R.mipmap.ic_blue_down)
            }
            loadData()
        }
        headView.tv_bestreturn.setOnClickListener {
            headView.tv_bestreturn.setTextColor(ContextCompat.getColor(mContext!!, R.color.blue_85))
            headView.tv_managerReturn.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_999999))
            headView.tv_workyear.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_999999))
            headView.iv_managerReturn.setImageResource(R.mipmap.ic_gray_down)
            headView.iv_workyear.setImageResource(R.mipmap.ic_gray_down)

            // Coming from another column, for example sort 3, this branch sets 7 with a down arrow
            // first; a second tap gives 6 with an up arrow.
            if (sort == 7) {
                sort = 6
                headView.iv_bestreturn.setImageResource(R.mipmap.ic_blue_up)
            } else {
                headView.iv_bestreturn.setImageResource(R.mipmap.ic_blue_down)
                sort = 7
            }
            loadData()
        }
        headView.tv_workyear.setOnClickListener {
            headView.tv_workyear.setTextColor(ContextCompat.getColor(mContext!!, R.color.blue_85))
            headView.tv_managerReturn.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_999999))
            headView.tv_bestreturn.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_999999))
            headView.iv_managerReturn.setImageResource(R.mipmap.ic_gray_down)
            headView.iv_bestreturn.setImageResource(R.mipmap.ic_gray_down)
            // The first tap from another column gives 1 with a down arrow; a repeat tap gives 0
            // with an up arrow.
            if (sort == 1) {
                sort = 0
                headView.iv_workyear.setImageResource(R.mipmap.ic_blue_up)
            } else {
                sort = 1
                headView.iv_workyear.setImageResource(R.mipmap.ic_blue_down)
            }
            loadData()
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData(loadType: Int) {
        val map = HashMap<String, String>()
        // page comes from the base list fragment and is sent as-is; fundManagerSortList treats 0
        // as the first page.
        map["pageIndex"] = page.toString()
        map["pageSize"] = "15"
        map["type"] = type.toString()
        map["sort"] = sort.toString()
        mPresenter?.fundManagerSortList(map)
    }

    override fun netWorkFinish() {
    }

    override fun fundManagerSortList(mlist: MutableList<FundBestManagerListBean>) {
        // On the first page an empty result hides the list and shows the empty state, and a
        // non-empty one replaces all rows.
        if (page == 0) {
            if (mlist.size > 0) {
                mRecyclerAdapter.setList(mlist)
                view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showContent()
                view?.findViewById<RecyclerView>(R.id.recyclerView_list)!!.visibility = View.VISIBLE
            } else {
                view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showEmpty()
                view?.findViewById<RecyclerView>(R.id.recyclerView_list)!!.visibility = View.GONE
            }
        } else {
            // On later pages rows are appended, and an empty page tells the refresh layout that no
            // more data remains.
            if (mlist.size > 0) {
                mRecyclerAdapter.addData(mlist)
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
            }
        }
    }

    //##########   以下不用实现   #################################################

    override fun companyFundTypeSuccess(bean: MutableList<String>) {
    }

    /**
     * Left empty because loadData only calls fundManagerSortList, so the product-list callbacks
     * have nothing to show on this screen.
     */
    override fun fundProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
    }

    override fun fundSimuProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

}
