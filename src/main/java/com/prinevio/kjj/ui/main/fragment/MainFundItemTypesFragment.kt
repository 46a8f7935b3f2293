/*
 * Shows one fund category as a paged list under a fixed header, and opens a detail page when a row
 * is tapped. newInstance stores the category in the arguments bundle, and typeName reads it
 * lazily, so a fragment built any other way throws on its first load. loadData sends the inherited
 * page value, a page size of 5 and fixed sort values to MainFundSortPresenter. The presenter
 * answers through fundProductSortListSuccess, which passes a non-empty result to the adapter's
 * setList. A LOGINREFRESH event reloads through the same path.
 */
package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.main.adapter.FundproductTypeAdapter
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean
import com.prinevio.kjj.ui.main.contract.MainFundSortContract
import com.prinevio.kjj.ui.main.presenter.MainFundSortPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent

class MainFundItemTypesFragment : BaseKotlinListFragmentToSignNew<MainFundSortPresenter>(),
    MainFundSortContract.View {

    /**
     * Needs the bundle that newInstance sets; the two !! operators throw if the arguments or the
     * key are missing.
     */
    private val typeName by lazy { arguments!!.getString("typeName")!! }

    /**
     * Inflated without a parent view, so the layout attributes on the XML root have no container
     * to resolve against.
     */
    private val headView by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_fund_sort_top, null) }
    /**
     * activity!! throws if this is first read while the fragment is detached; it is first read in
     * initView.
     */
    private val fundtypAdapter by lazy { FundproductTypeAdapter(activity!!) }

    companion object {
        fun newInstance(type: String): MainFundItemTypesFragment {

            val threeHomeFragment = MainFundItemTypesFragment()
            val bundle = Bundle()
            bundle.putString("typeName", type)
            threeHomeFragment.arguments = bundle
            return threeHomeFragment
        }
    }


    override fun fundManagerSortList(mlist: MutableList<FundBestManagerListBean>) {
    }

    override fun fundProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
        // An empty result leaves the rows the adapter already shows in place rather than clearing
        // them.
        if (mlist.isNotEmpty()) {
            fundtypAdapter.setList(mlist)
        }
    }

    override fun fundSimuProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
    }

    override fun companyFundTypeSuccess(bean: MutableList<String>) {
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Uses the fragment's view property, not mView; if that is still null here, the safe call
        // skips attaching the adapter without any error.
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = fundtypAdapter
        fundtypAdapter.setHeaderView(headView)
        fundtypAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // Each row must have an infoId, because the !! in the check below throws for a row
                // without one.
                val bean = fundtypAdapter.data[position]
                // Public fund products open the fund detail; others open the private product page
                if (bean.infoId!!.contains("baseProduct")) {
                    BehaviorRequest.requestFundDetail(context, bean.infoId, "")
                } else {
                    val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", bean.infoId)
                    startActivity(intent)
                }
            }

        }
    }


    /**
     * The type argument is ignored. Each call asks for the page held in the inherited page field,
     * so page 3 sends pageIndex "3" with pageSize "5", sort "0" and sortName "2".
     */
    override fun loadData(type: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "5"
        map["sort"] = "0"
        map["typeName"] = typeName
        map["sortName"] = "2"
        mPresenter?.fundProductSortList(map)
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }
            // LOGINREFRESH reloads with whatever page value is current. JUMP_HOME_SEARCH_SUBJECT_REFRESH is accepted with no
            // action.
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
        }
    }


    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The loading, error and network-finish callbacks below are empty, so a failed request shows
     * nothing in this fragment.
     */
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

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

}
