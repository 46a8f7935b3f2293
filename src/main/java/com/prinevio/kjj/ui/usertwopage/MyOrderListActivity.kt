/*
 * A paged list of the user's orders, backed by SmartRefreshLayout for pull-to-refresh and
 * load-more. Each request asks the presenter for 10 items at the inherited page counter. In
 * myOrderListSuccess, page 0 replaces the list or shows the empty view, while later pages are
 * appended, and an empty later page ends load-more. Item buttons either open a payment or detail
 * web page, open the invoicing screen, or cancel the order, and a successful cancel reloads from
 * page 0. The list also reloads from page 0 on every onResume and on JUMP_orderList_REFRESH
 * events, and the adapter's timers are cancelled in onDestroy.
 */
package com.prinevio.kjj.ui.usertwopage

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.ui.usertwopage.adapter.MyOrderlistAdapter
import com.prinevio.kjj.ui.usertwopage.bean.MineOrderBean
import com.prinevio.kjj.ui.usertwopage.contract.MyOrderListContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyOrderListPresenter
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MyOrderListActivity : BaseKotlinListActivityToSign<MyOrderListPresenter>(), MyOrderListContract.View {

    /**
     * Created lazily on first access in initView, once activity is available for the non-null
     * assertion.
     */
    private val mAdapter : MyOrderlistAdapter by lazy { MyOrderlistAdapter(activity!!) }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun isNeedRegisterEventBus(): Boolean = true

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * After a cancel the whole list is fetched again from the first page, so the cancelled order's
     * new state is shown.
     */
    override fun cancelOrderSuccess(str: String?) {
        page = 0
        loadData()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text="我的订单"

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_share).visibility = View.GONE

        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)

        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The reset to page 0 makes myOrderListSuccess replace the list instead of
                // appending. finishRefresh closes the spinner after AppConstans.finishRefreshTime,
                // whether or not the response has arrived.
                page = 0
                loadData(0)
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishRefresh(AppConstans.finishRefreshTime)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number goes up before the request, because loadData reads the page from
                // page and ignores its argument.
                page = page+1
                loadData(loadMore);
               // Closes the load-more indicator after 100 ms regardless of the response. The
               // no-more-data state is set later, in myOrderListSuccess.
               findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMore(100)
            }
        })

        findViewById<RecyclerView>(R.id.recyclerView_list).setBackgroundResource(R.color.white_f2)
        findViewById<RecyclerView>(R.id.recyclerView_list).setAdapter(mAdapter)

        // The position i indexes mAdapter.data directly to find the clicked order.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->

            val item = mAdapter.data[i]
            when(view.id) {
                R.id.tv_buy -> {//立即支付
                    // Unpaid orders branch on productType. Type 1 opens the item's jumpOnlyCode, 2
                    // opens a detail page keyed by rightsId, and 3 opens the member centre keyed
                    // by orderId. Any other productType does nothing.
                    if(item.orderStatus==0 ){//未支付
                        if(item.productType==1) {
                            var onlyCode=item.jumpOnlyCode
                            openWebUrl(mActivity, onlyCode, isDialog = false, isDetail = false)
                        }else if(item.productType==2) {
                            val ruleUrl="https://www.finance-app.example/mobile/003/Datadetails.html?dataRuleId="+item.rightsId
                            jumpWebUrl(mActivity!!, ruleUrl, true)
                        }else if(item.productType==3){
                            jumpWebUrl(mContext!!, "https://www.finance-app.example/mobile/003/memberCenter.html?orderId="+item.orderId, true)
                        }
                    }else if(item.orderStatus==1){//已支付
                        // Paid orders open invoicing only when invoiceStatus is 0. The amount is
                        // passed as an Int and orderId as a String.
                        if(item.invoiceStatus==0) {//未开票
                            var intent = Intent(mContext!!, OrderOpenBillActivity::class.java)
                            intent.putExtra("amount", item.amount.toInt())
                            intent.putExtra("orderId", item.orderId.toString())
                            startActivity(intent)
                        }
                    }
                }
                R.id.tv_cancel -> {//取消
                    val map= HashMap<String,String>()
                    map["orderId"]=item.orderId.toString()
                    // The list is not reloaded here; the reload happens in cancelOrderSuccess once
                    // the presenter reports success.
                    mPresenter?.cancelOrder(map)
                }
            }
        }

    }

    /**
     * The type argument is ignored. pageIndex comes from the inherited page field and pageNum is
     * fixed at 10, so page 2 requests pageIndex "2".
     */
    override fun loadData(type: Int) {
        val mapIndex:HashMap<String,String> = HashMap<String,String>()
        mapIndex["pageIndex"]=page.toString()
        mapIndex["pageNum"]="10"
        mPresenter?.myOrderList(mapIndex)
    }

    override fun myOrderListSuccess(bean: List<MineOrderBean>?) {
        // The loading overlay is hidden on any successful response, including empty ones.
        findViewById<LinearLayout>(R.id.ll_loading).visibility=View.GONE
        if (page == 0) {
            // Clearing no-more-data here re-enables load-more after an earlier page had ended the
            // list. A null or empty first page shows the empty view.
            findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setNoMoreData(false)
            if (bean != null && bean.size > 0) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                mAdapter.setList(bean)
            } else {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            }
        } else {
            if (bean != null && bean.size > 0) {
                mAdapter.addData(bean)
            } else {
                // An empty later page leaves page incremented, but load-more is disabled until the
                // next page-0 load resets it.
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }

    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // JUMP_orderList_REFRESH reloads the order list.
        if (event.eventCode == EventConstants.JUMP_orderList_REFRESH) {
            page = 0
            loadData()
        }
    }

    override fun OpenBillRequestSuccess(str: String?) {
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen, for example from a payment page or the invoicing screen,
        // reloads from page 0.
        page = 0
        loadData()
    }

    override fun onDestroy() {
        // Stops the adapter's timers before the Activity is torn down.
        mAdapter.cancelAllTimers()
        super.onDestroy()
    }

    /**
     * Loading, network and error callbacks are empty here, so they change nothing on screen.
     */
    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
}
