/*
 * Shows a list of purchase records: loadData asks the presenter for the history, and the
 * presenter's myPayEquityHistorylistSuccess callback either fills the adapter or switches the
 * status view to its empty state. The activity serves as the MyEquityContract view, so it must
 * implement every contract callback, though only the history callback acts on its data. Page open
 * and close are reported to Umeng analytics in onResume and onPause.
 */
package com.prinevio.kjj.ui.usertwopage

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.usertwopage.adapter.EquityPayHistoryAdapter
import com.prinevio.kjj.ui.usertwopage.bean.EquityBean
import com.prinevio.kjj.ui.usertwopage.bean.EquityItemBean
import com.prinevio.kjj.ui.usertwopage.bean.EquityNumBean
import com.prinevio.kjj.ui.usertwopage.contract.MyEquityContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyEquityPresenter
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_kotlin_list.*

/**
 * 权益购买记录--
 */
class MyPayHistoryActivity : BaseKotlinListActivity<MyEquityPresenter>(), MyEquityContract.View {

    // Built on first access, in initView at the latest.
    private val mAdapter by lazy { EquityPayHistoryAdapter(activity) }

    override fun getAdBeanSuccess(bean: AdBeanner?) {
    }

    override fun myEquitynumSuccess(bean: EquityNumBean?) {
    }

    override fun myPayEquitylistSuccess(bean: EquityBean?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun initPresenter() {
        // Hands this activity to the presenter as its view, so presenter results come back through
        // the callbacks below.
        mPresenter?.init(this)
    }
    override fun dynamicDetailSuccess(bean: CompanyDetailSentenceBean?) {
        TODO("Not yet implemented")
    }

    override fun dynamicShareDetailSuccess(bean: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    override fun getAdBeanPopwinSuccess(bean: AdBeanner?) {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_list
    }

    override fun myPayEquityHistorylistSuccess(bean: MutableList<EquityItemBean>) {
        // A non-empty list replaces the adapter's items and shows the content; an empty list shows
        // the empty state and leaves any earlier rows untouched in the adapter.
        if (bean.size>0){
            mAdapter.setList(bean)
            multipleStatusView.showContent()
        }else{
            multipleStatusView.showEmpty()
        }
    }

    override fun initView() {
        tv_title.text="购买记录"
        iv_back.setOnClickListener {
            finish()
        }
        iv_share.visibility = View.GONE
        smartrefreshlayout.setEnableRefresh(true)
        var list= ArrayList<String>()
        for (i in 0..10){
            list.add(i.toString())
        }
        recyclerView_list.setBackgroundResource(R.color.white_f2)//设置背景色
        // Reading mAdapter here triggers its lazy creation with the activity as context.
        recyclerView_list.adapter=mAdapter
    }

    override fun loadData() {
        // No result returns here; the list arrives later in myPayEquityHistorylistSuccess.
        mPresenter?.myPayEquityHistorylist()

    }

    override fun onResume() {
        super.onResume()
        // Paired with MobclickAgent.onPause below so Umeng can time this page's sessions.
        MobclickAgent.onResume(this)
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

}
