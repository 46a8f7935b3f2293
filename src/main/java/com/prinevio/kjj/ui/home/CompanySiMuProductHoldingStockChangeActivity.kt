/*
 * Shows a paged list with pull-to-refresh of holding-stock changes for the infoId from the
 * launching Intent. Refresh resets page to 0 and load-more increments it, and both call
 * requestloadData, which asks the presenter for 10 items of that page. The result arrives in
 * companySiMuHoldingStockChangeSuccess: page 0 replaces the adapter's list or shows the empty
 * view, and later pages append, with an empty later page ending load-more. The page counter comes
 * from the base class and is read both when the request is built and when its result arrives.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import android.os.Handler
import android.view.View
import androidx.annotation.RequiresApi
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.CompanySiMuProductChiCangListAdapter
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean
import com.prinevio.kjj.ui.home.contract.CompanySiMuContract
import com.prinevio.kjj.ui.home.presenter.SiMuCompanyHoldingStockChangePresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_news_letters_list.*
import java.util.HashMap

class CompanySiMuProductHoldingStockChangeActivity :
    BaseKotlinListActivityToSign<SiMuCompanyHoldingStockChangePresenter>(),
    CompanySiMuContract.View {
    private val simuCompanyHoldingStockAdapter by lazy { CompanySiMuProductChiCangListAdapter(mActivity) }
    /**
     * Stays empty unless the Intent has an "infoId" extra; it is sent as-is in every request.
     */
    var infoId: String = ""

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_news_letters_list
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")
        }
        if (intent.hasExtra("title")) {
            tv_title.text = intent.getStringExtra("title")
        } else {
            tv_title.text = "产品持股变动"
        }
        iv_back.setOnClickListener { finish() }
        recyclerView_list?.adapter = simuCompanyHoldingStockAdapter
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)

        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to the first page makes the result replace the list instead of
                // appending to it.
                page = 0
                requestloadData()
                LogUtil.e("e==onRefresh")
                // The refresh spinner closes after a fixed 1000 ms, whether or not the response
                // has arrived.
                Handler().postDelayed(Runnable {
                    refreshLayout!!.finishRefresh()
                }, 1000)
            }
        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Pages are zero-based, so the first load-more asks for page 1.
                page = page + 1
                LogUtil.e("e==onloadMore")
                requestloadData()
                Handler().postDelayed(Runnable {
                    refreshLayout!!.finishLoadMore()
                }, 1000)

            }
        })
    }

    /**
     * loadType is ignored; every load requests whatever page is current.
     */
    override fun loadData(loadType: Int) {
        requestloadData()
    }

    fun requestloadData() {
        val params = HashMap<String, String>()
        // pageIndex is the zero-based page counter; pageSize is fixed at 10 per request.
        params["pageIndex"] = page.toString()
        params["pageSize"] = "10"
        params["infoId"] = infoId

        mPresenter?.companySiMuHoldingStockChangeList(params)

    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {


        // The branch uses the page value at the time the response arrives, not the value sent with
        // the request.
        if (page == 0) {
            // A null list and an empty list are handled the same way.
            if (mlist != null && mlist.isNotEmpty()) {
                simuCompanyHoldingStockAdapter.setList(mlist)
                recyclerView_list.visibility = View.VISIBLE
                ll_nodate.visibility = View.GONE
            } else {
                recyclerView_list.visibility = View.GONE
                ll_nodate.visibility = View.VISIBLE
            }
        } else {
            if (mlist != null && mlist.isNotEmpty()) {
                simuCompanyHoldingStockAdapter.addData(mlist)
            } else {
                // An empty or null later page turns off further load-more; page keeps its
                // incremented value.
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }
}
