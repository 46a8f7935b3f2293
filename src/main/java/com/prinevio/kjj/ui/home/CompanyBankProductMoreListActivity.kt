/*
 * Shows a paged list of one company's bank or broker products. initView reads the intent extras,
 * sets the title, configures the refresh layout and attaches the shared adapter to the
 * RecyclerView. loadData sends the current page and company name to the presenter's bank or broker
 * list request, depending on the type extra. The presenter answers through the two list callbacks,
 * which replace the list on page 0 and append on later pages. The inherited page counter is the
 * shared state: load-more bumps it before loadData reads it.
 */
package com.prinevio.kjj.ui.home

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.CompanyProductItemAdapter
import com.prinevio.kjj.ui.home.bean.BankDetailBean
import com.prinevio.kjj.ui.home.bean.BrokerDetailBean
import com.prinevio.kjj.ui.home.bean.CompanyProductBean
import com.prinevio.kjj.ui.home.contract.CompanyBankBrokerContract
import com.prinevio.kjj.ui.home.presenter.CompanyBankBrokerPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_kotlin_list.*

class CompanyBankProductMoreListActivity : BaseKotlinListActivityToSign<CompanyBankBrokerPresenter>(), CompanyBankBrokerContract.CompanyDetail {

    companion object {
        fun newInstance(): CompanyBankProductMoreListActivity{
            val fragment = CompanyBankProductMoreListActivity()
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_list
    }


    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    // Created on first use in initView, and the same instance is reused by both list callbacks, so
    // bank and broker results go into one adapter.
    private val mAdapter by lazy { CompanyProductItemAdapter(mActivity) }
    var companyname = ""
    var company = ""
    var title = ""
    // Defaults to "0", so when the type extra is missing, loadData takes the broker branch.
    var types = "0"

    // Page 0 with 10 items replaces the list and shows content, while page 0 with nothing shows
    // the empty view and hides the list. Page 2 with nothing calls finishLoadMoreWithNoMoreData,
    // so the footer stops offering more.
    override fun companyBankProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        try {
            // The adapter is tagged as bank before the rows are set or appended.
            mAdapter.setTypes(1)
            if (page == 0) {
                if (mlist != null && mlist.size>0) {
                    mAdapter.setList(mlist)
                    multipleStatusView.showContent()
                    recyclerView_list.visibility=View.VISIBLE
                } else {
                    multipleStatusView.showEmpty()
                    recyclerView_list.visibility=View.GONE
                }
            } else {
                if (mlist != null && mlist.size>0) {
                    mAdapter.addData(mlist)
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData()

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Mirrors the bank callback but tags the adapter with 2 for broker rows.
    override fun companyBrokerProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        try {
            mAdapter.setTypes(2)
            if (page == 0) {
                if (mlist != null && mlist.size>0) {
                    mAdapter.setList(mlist)
                    multipleStatusView.showContent()
                    recyclerView_list.visibility=View.VISIBLE
                } else {
                    multipleStatusView.showEmpty()
                    recyclerView_list.visibility=View.GONE
                }
            } else {
                if (mlist != null && mlist.size>0) {
                    mAdapter.addData(mlist)
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData()

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Required by the contract; this screen does nothing with detail results.
    override fun companyBankDetailsSuccess(detail: BankDetailBean?) {
    }

    override fun companyBrokerDetailsSuccess(detail: BrokerDetailBean?) {
    }

    override fun initView() {

        // Each extra overwrites its default only when present, so a missing extra keeps the empty
        // or "0" initial value.
        if (intent.hasExtra("companyname")) {
            companyname = intent.getStringExtra("companyname")
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        if (intent.hasExtra("company")) {
            company = intent.getStringExtra("company")
        }
        if (intent.hasExtra("type")) {
            types = intent.getStringExtra("type")
        }
        tv_title.setText(title)
        // The refresh gesture is off, so load-more is the only UI path that requests data here.
        smartrefreshlayout.setEnableRefresh(false)
        smartrefreshlayout.setEnableLoadMore(true)
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                loadData(0)
                LogUtil.e("e==onRefresh")
                //结束刷新
                Handler().postDelayed({
                    refreshLayout.finishRefresh() //结束刷新
                }, 1000)
            }
        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is incremented before loadData runs, and loadData reads page rather than
                // its argument. After page 0, the first load-more therefore requests pageIndex 1.
                page++
                LogUtil.e("e==onloadMore")
                loadData(page)
                // The load-more indicator is closed after a fixed second, whether or not the
                // response has arrived.
                Handler().postDelayed({
                    refreshLayout.finishLoadMore()
                }, 1000) // 结束加载更多

            }
        })
        iv_back.setOnClickListener(View.OnClickListener { finish() })
        iv_jiujin.setOnClickListener(View.OnClickListener { startActivity(MainActivity::class.java);finish()})
        // Hidden, so its click handler is set but not reachable on this screen.
        iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.GONE
        recyclerView_list?.let { recyclerView_list ->
            (recyclerView_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView_list.adapter = mAdapter

        }
    }

    // The type argument is not used; paging comes from page, and the extras are read again so each
    // request uses the current intent values.
    override fun loadData(type: Int) {
        if (intent.hasExtra("companyname")) {
            companyname = intent.getStringExtra("companyname")
        }
        if (intent.hasExtra("type")) {
            types = intent.getStringExtra("type")
        }
        val strMap = HashMap<String, String>()
        strMap["pageIndex"] = page.toString()
        // A fixed page size of 10 is sent with every request.
        strMap["pageSize"] = 10.toString()
        strMap["companyName"] = companyname

        if (types.equals("1")) {//银行
            mPresenter?.companyBankProductList(strMap)
        } else {
            mPresenter?.companyBrokerProductList(strMap)
        }
    }

    // Loading and error hooks do nothing, so a failed request leaves the list and status view as
    // they were.
    override fun showLoading() = Unit
    override fun hideLoading() = Unit
    override fun showError(msg: String?) = Unit
    override fun netWorkFinish() = Unit

    override fun onErrorCode(model: BaseModel<*>?) = Unit
}
