/*
 * Supplies the view side of the add-monitor contract for a signed-in list screen: it registers
 * itself with its presenter and names its layout, while its loading, error and result callbacks
 * have empty bodies.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.view.View
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.usertwopage.contract.MineAddMonitorContract
import com.prinevio.kjj.ui.usertwopage.presenter.MineAddMonitorPresenter

class MineAddMonitorFragment : BaseKotlinListFragmentToSign<MineAddMonitorPresenter>(), MineAddMonitorContract.View {
    var pagePosition = 0//当前所在页
    /**
     * Two separate mutable lists of recommendation beans, both empty when the fragment is created.
     */
    var recommendList = ArrayList<AllRecommendBean>()
    var recommendSelectList = ArrayList<AllRecommendBean>()
    val esIdsLocal = arrayListOf<Int>()
    override fun initPresenter() {
        // The ?. call skips init when mPresenter is null, so the presenter then never receives
        // this view.
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun loadData(loadType: Int) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_add_monitor
    }

    override fun showError(msg: String?) {
    }


    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun allMonitorListSuccess(mlist: AttentionBean) {

    }

    override fun allRecommendSuccess(mlist: List<AllRecommendBean>) {

    }

    override fun stockMarketConditionListSuccess(mlist: List<Map<String, String>>) {
    }
}
