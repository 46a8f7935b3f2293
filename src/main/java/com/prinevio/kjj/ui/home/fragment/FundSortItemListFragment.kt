/*
 * Requests one page of five fund products, filtered by a type name, from the shared fund-sort
 * presenter. The integer type from newInstance decides which of two presenter requests is made: 0
 * gives the product sort list and any other value gives the simu product sort list. Presenter
 * results come back through the MainFundSortContract.View overrides. The type and type name are
 * read lazily from the arguments Bundle, so the fragment must be created through newInstance.
 */
package com.prinevio.kjj.ui.home.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyFundProductAdapter
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean
import com.prinevio.kjj.ui.main.contract.MainFundSortContract
import com.prinevio.kjj.ui.main.presenter.MainFundSortPresenter

class FundSortItemListFragment : BaseKotlinListFragmentToSignNew<MainFundSortPresenter>(), MainFundSortContract.View {
    private val headView by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_fund_top, null) }

    private val mRecyclerAdapter: CompanyFundProductAdapter by lazy {
        CompanyFundProductAdapter(mActivity)
    }
    /**
     * Read on first access; arguments!! throws if the fragment was not built with a Bundle, which
     * newInstance always provides.
     */
    private val type by lazy { arguments!!.getInt("type") }
    /**
     * Reads the "typeName" entry, falling back to an empty string when newInstance left it out.
     */
    private val typeName by lazy { arguments!!.getString("typeName", "") }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    companion object {
        /**
         * Builds the fragment together with its arguments so the lazy type and typeName readers
         * find their keys once the fragment is attached.
         */
        fun newInstance(type: Int, typeName: String) =
                FundSortItemListFragment().apply {
                    arguments = Bundle().apply {
                        putInt("type", type)
                        // An empty or null-equivalent name is left out of the Bundle, and typeName
                        // then reads back as "".
                        if (!TextUtils.isEmpty(typeName)) {
                            putString("typeName", typeName)
                        }
                    }
                }
    }

    var mAdapter: ViewPagerFragmentAdapter? = null

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_list
    }

    /**
     * Each request fixes pageSize at 5, sort at "0" and sortName at "4", so only the page index
     * and the type name change between calls.
     */
    override fun loadData(loadType: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "5"
        map["sort"] = "0"
        map["typeName"] = typeName
        map["sortName"] = "4"
        // Type 0 routes to fundProductSortList and every other value to fundSimuProductSortList,
        // and the same parameter map is sent to either.
        if (type == 0) {
            mPresenter?.fundProductSortList(map)
        } else {
            mPresenter?.fundSimuProductSortList(map)
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun fundProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {

    }

    override fun fundManagerSortList(mlist: MutableList<FundBestManagerListBean>) {
    }

    override fun companyFundTypeSuccess(bean: MutableList<String>) {
    }

    override fun fundSimuProductSortListSuccess(mlist: MutableList<FundProductSortListBean>) {
    }

    override fun showError(msg: String?) {
    }
}
