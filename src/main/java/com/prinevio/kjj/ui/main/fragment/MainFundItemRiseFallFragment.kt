/*
 * Lists one fund category's rise and fall entries, selected by the typeName string passed in
 * through the newInstance arguments. loadData sends typeName as the "type" parameter to the
 * presenter's fundTodayList. The result returns through fundTodayListSuccess, which switches the
 * adapter's display type when the list is non-empty and typeName is not "0". A LOGINREFRESH event
 * re-runs the load.
 */
package com.prinevio.kjj.ui.main.fragment

import android.os.Bundle
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.adapter.FundproductTypesAdapter
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.main.bean.FundTodayListBean
import com.prinevio.kjj.ui.main.bean.MainFundTodayBean
import com.prinevio.kjj.ui.main.contract.MainFundContract
import com.prinevio.kjj.ui.main.presenter.MainFundPresenter
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_list.*
import java.util.HashMap

/**
 * 基金今日涨/跌
 */

class MainFundItemRiseFallFragment : BaseKotlinListFragmentToSignNew<MainFundPresenter>(), MainFundContract.View {
    /**
     * Read lazily from arguments on first use. A fragment created without newInstance has no
     * "typeName" and throws NullPointerException at its first access in loadData.
     */
    private val typeName:String by lazy {
        arguments!!.getString("typeName")!!
    }
    /**
     * Created on first access using activity!!, so that access must happen while the fragment is
     * attached. Here it happens in initView.
     */
    private val fundtypAdapter: FundproductTypesAdapter by lazy {
        FundproductTypesAdapter(activity!!)
    }
    companion object {
        fun newInstance(type:String): MainFundItemRiseFallFragment {
            var bundle = Bundle()
            // Placing the value in arguments, rather than in a field, means the framework restores
            // it when the fragment is recreated.
            bundle.putString("typeName",type)
            val mainFundItemFragment = MainFundItemRiseFallFragment()
            mainFundItemFragment.arguments = bundle
            return mainFundItemFragment
        }

    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }


    override fun initPresenter() {
        mPresenter?.init(this)
    }


    override fun initView(mView: View) {
        super.initView(mView)
        // If the synthetic list view is null, no adapter is attached and the list stays empty.
        recyclerView_list?.let {
            it.adapter = fundtypAdapter
        }
        fundtypAdapter?.let {
            it.setOnItemClickListener { adapter, view, position ->
                if(!DeviceUtils.isFastDoubleClick()){
                    val item = fundtypAdapter.data.get(position)
                }
            }
        }
    }


    /**
     * The type argument is not used; the request depends only on typeName. For example,
     * newInstance("1") sends type=1.
     */
    override fun loadData(type: Int) {
        val map = HashMap<String,String>()
        map.put("type",typeName)
        mPresenter?.fundTodayList(map)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // JUMP_HOME_SEARCH_SUBJECT_REFRESH does nothing here; only LOGINREFRESH reloads the list.
        if (event!!.eventCode == EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH) {

        } else if (event!!.eventCode == EventConstants.LOGINREFRESH) {
            loadData()//刷新网路请求
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(data: BaseModel<*>?) {
    }

    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        TODO("Not yet implemented")
    }

    override fun funSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun fundTodayListSuccess(mlist: MutableList<FundTodayListBean>) {
        // With typeName "0", setType(1) is never called. With "1" and a non-empty result, the
        // adapter switches to type 1. An empty result leaves the adapter's type unchanged whatever
        // typeName is.
        if(mlist.isNotEmpty() && "0"!=typeName){
            fundtypAdapter.setType(1)
        }
    }

    override fun fundBestManagerListSuccess(mlist: MutableList<FundManagerListBean>) {
        TODO("Not yet implemented")
    }

}
