/*
 * Shows a header with how many entities are monitored out of the allowed maximum, and two entry
 * points: tapping the count opens a web page, and tapping the add row opens search. initView fills
 * the label from MonitoringStorageManager and adds one child page to the fragments list.
 * onMessageEvent re-reads the same two counts when a REFRESH_ATTION_MONITOR event arrives, so the
 * label stays current.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSign
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import kotlinx.android.synthetic.main.fragment_meattention.*

import java.util.ArrayList

class MineMonitorFragment : BaseKotlinListFragmentToSign<LoginPresenter>(){

    companion object {
        /**
         * One instance, created the first time the companion is used and then returned to every
         * caller that reads it.
         */
        val fragment = MineMonitorFragment()
    }
    /**
     * Holds the child pages; initView adds one company-monitor page created with type "1".
     */
    private var fragments: ArrayList<Fragment>?=ArrayList()
    private var mAdapter: ViewPagerFragmentAdapter?=null
    override fun getLayoutId(): Int {
        return R.layout.fragment_meattention
    }


    @SuppressLint("ResourceType")
    override fun initView(view: View) {
        ll_add.setVisibility(View.VISIBLE)
        // The label reads used/max; for example, 3 monitored out of a maximum of 20 gives "3/20".
        tv_num.setText(MonitoringStorageManager.getTotalMonitoredEntities().toString() + "/" +
                MonitoringStorageManager.getMaxMonitoringIds());
        tv_num.setOnClickListener {
            // Opens CommonWebActivity on a fixed url, with isShowHead set to true.
            val intent = Intent(mActivity, CommonWebActivity::class.java)
            intent.putExtra("url", "https://www.finance-app.example/app/003/homeScd2.4.3.html")
            intent.putExtra("isShowHead",true)
            startActivity(intent)
        }

        ll_add.setOnClickListener {
            startActivity(SearchTotalActivity::class.java)
        }

        fragments!!.add(MineMonitorCompanyFragment.newInstance("1"))

    }

    override fun initPresenter() {

    }

    override fun loadData(type: Int) {
    }
    @SuppressLint("ResourceType")
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR re-reads both counts so the label follows changes made elsewhere; other
        // codes leave it unchanged.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            tv_num.setText(MonitoringStorageManager.getTotalMonitoredEntities().toString() + "/" +
                    MonitoringStorageManager.getMaxMonitoringIds());
        }
    }
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

}
