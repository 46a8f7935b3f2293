/*
 * Shows a paged list of fund products for one company, chosen by the infoId and typeName passed to
 * newInstance. The type argument selects the mode: "0" requests companyFundProductList and opens
 * details through BehaviorRequest. Any other value requests companyFundSimuProductList and opens
 * SimuProductDetailsActivity. Each presenter answer reaches its matching success callback, which
 * replaces the adapter data on page 0 and appends on later pages. The callbacks for the other
 * lists in the contract do nothing here.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.CompanyFundProductAdapter
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.contract.CompanyFundContract
import com.prinevio.kjj.ui.home.presenter.CompanyDetailPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import kotlinx.android.synthetic.main.fragment_kotlin_common_list_new.*

@SuppressLint("UseRequireInsteadOfGet")
class FundListFragment : BaseKotlinListFragmentToSignNew<CompanyDetailPresenter>(), CompanyFundContract.CompanyDetail {




    companion object {
        /**
         * typeName and infoId are stored only when non-empty. loadData reads typeName through !!,
         * so callers must pass a non-empty typeName; a missing infoId reads as an empty string.
         */
        fun newInstance(type: String, infoId: String, typeName: String): FundListFragment {
            val args = Bundle()
            args.putString("type", type)
            if (!TextUtils.isEmpty(typeName)) {
                args.putString("typeName", typeName)
            }
            if (!TextUtils.isEmpty(infoId)) {
                args.putString("infoId", infoId)
            }
            val fragment = FundListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_fund_top, null)
    }

    // Created on first access from mActivity, which is set up by the base class, so it is first
    // touched in initView.
    private val mRecyclerAdapter: CompanyFundProductAdapter by lazy {
        CompanyFundProductAdapter(mActivity)
    }

    override fun initView(view: View) {
        super.initView(view)
        recyclerView_list?.adapter = mRecyclerAdapter
        // The click uses the type argument, not the adapter mode. For "0" it sends the bean's
        // infoId with an empty second argument to BehaviorRequest; otherwise it starts
        // SimuProductDetailsActivity with the bean's infoId as the "infoId" extra.
        mRecyclerAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mRecyclerAdapter.data[position]
                if (type.equals("0")) {
                    BehaviorRequest.requestFundDetail(context, bean.infoId, "")
                } else {
                    val intent = Intent(mRecyclerAdapter.mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", bean.infoId)
                    startActivity(intent)
                }
            }
        }

    }


    // The !! throws if the type key is absent; newInstance always writes it.
    private val type by lazy {
        arguments!!.getString("type")!!
    }

    private val typeName by lazy {
        arguments!!.getString("typeName")!!
    }
    // Unlike typeName, a missing infoId falls back to "" instead of throwing.
    private val infoId by lazy {
        arguments!!.getString("infoId") ?: ""
    }

    // For example, with type "0", page 1 and infoId "12", the request is pageIndex 1, pageSize 20,
    // sort 4, infoIdStr "12" and the stored typeName, sent to companyFundProductList.
    override fun loadData(loadType: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "20"
        map["sort"] = "4"
        map["infoIdStr"] = infoId
        map["typeName"] = typeName
        // This compares strings by value, so only the exact text "0" picks the company product
        // list.
        if (type.equals("0")) {
            mPresenter?.companyFundProductList(map)
        } else {
            // This map shadows the outer one. It sends only infoId with pageSize 3, and
            // pageIndex follows paging.
            val map = HashMap<String, String>()
            map.put("infoId", infoId)
            map.put("pageIndex", page.toString())
            map.put("pageSize", "3")
            mPresenter?.companyFundSimuProductList(map)
        }


    }

    // This and the next two callbacks are left empty, since loadData only requests the two product
    // lists handled below.
    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
    }


    override fun companySimuImportProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun companyFundManagerListSuccess(detail: MutableList<CompanyFundManagerBean>?) {
    }

    override fun companyFundSimuManagerListSuccess(detail: MutableList<CompanyFundManagerBean>?) {

    }

    // If the first page has no items or is null, the empty state shows. A later empty page ends
    // load-more with the no-more-data state and keeps the rows already shown.
    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
        if (page == 0) {
            if (detail != null && detail.size > 0) {
                mRecyclerAdapter.setList(detail)
                multipleStatusView.showContent()
            } else {
                multipleStatusView.showEmpty()

            }
        } else {
            if (detail != null && detail.size > 0) {
                mRecyclerAdapter.addData(detail)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }


    // setTypes(1) runs only for a non-empty first page, before setList. Later pages are appended
    // in whatever mode the adapter already has.
    override fun companyFundSimuProductListSuccess(detail: MutableList<FundBean>?) {
        if (page == 0) {

            if (detail != null && detail.size > 0) {
                mRecyclerAdapter.setTypes(1)
                mRecyclerAdapter.setList(detail)
                multipleStatusView.showContent()
                recyclerView_list.visibility = View.VISIBLE
            } else {
                // Unlike the product list callback, this branch also hides the RecyclerView so
                // that only the empty view remains.
                recyclerView_list.visibility = View.GONE
                multipleStatusView.showEmpty()

            }
        } else {
            if (detail != null && detail.size > 0) {
                mRecyclerAdapter.addData(detail)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_common_list_new
    }

    override fun showLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun hideLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
