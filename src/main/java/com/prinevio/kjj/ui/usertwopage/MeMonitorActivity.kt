/*
 * Shows the user's monitored entities as a four-tab pager that reuses the attention screen's
 * layout. Unlike the attention screen, every tab is always built. The header adds a used/limit
 * counter read from MonitoringStorageManager, a settings icon, and an add button that opens
 * search. The counter is refreshed when a REFRESH_ATTION_MONITOR event reaches onMessageEvent,
 * which depends on the event-bus registration enabled at the end of the class.
 */
package com.prinevio.kjj.ui.usertwopage

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.OnClick
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.fragment.MineMonitorCompanyFragment
import com.prinevio.kjj.ui.usertwopage.fragment.MineMonitorFundFragment
import com.prinevio.kjj.ui.usertwopage.fragment.MineMonitorPeopleFragment
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import kotlinx.android.synthetic.main.activity_meattention.*

/**
 * 我的监控
 */
class MeMonitorActivity : BaseKotlinActivity<LoginPresenter>() {

    private var mAdapter: ViewPagerFragmentAdapter? = null
    private var fragments: ArrayList<Fragment>? = null

    @SuppressLint("ResourceType")
    override fun initView() {
        tv_title.text = "我的监控"
        iv_share.setImageResource(R.mipmap.ic_monitor_setting)
        iv_share.setOnClickListener {
            startActivity(MonitorSettingActivity::class.java)
        }
        ll_add.visibility = View.VISIBLE
        // Shows the used count over the limit, for example "3/20". It is re-read only here and
        // when REFRESH_ATTION_MONITOR arrives.
        tv_num.text = "${MonitoringStorageManager.getTotalMonitoredEntities()}/${MonitoringStorageManager.getMaxMonitoringIds()}"
        // Tapping the counter opens a help page in CommonWebActivity, passing the page address as
        // "url" and isShowHead set to true.
        tv_num.setOnClickListener {
            val intent = Intent(mActivity, CommonWebActivity::class.java)
            intent.putExtra(
                "url",
                "https://www.app-help.example/app_pages/003/homeScd2.4.3.html"
            )
            intent.putExtra("isShowHead", true)
            startActivity(intent)
        }
        ll_add.setOnClickListener {
            startActivity(SearchTotalActivity::class.java)
        }
        // Labels come straight from this array in index order, so the four fragments below must
        // stay in the array's order.
        val titletab = Utils.getStringArray(R.array.me_attention_tab)
        val screenWidth: Float = DeviceUtils.getScreenWidth(this).toFloat()
        val dpWidth: Float = DeviceUtils.px2dip(this, screenWidth)

        // Same indicator width as the attention screen: a twentieth of the width in dp, truncated.
        // For 360 dp this gives 72, then 18.
        val tabWidth = ((dpWidth / 5).toInt() / 4F).toInt()
        tab_layout.setIndicatorWidth(tabWidth)
        fragments = ArrayList<Fragment>()
        val tabList = ArrayList<String>()
        // Each fragment gets a type code string. The company fragment class is used for both the
        // first and the third tab, which are told apart only by this code.
        fragments!!.add(MineMonitorCompanyFragment.newInstance("1"))      //公司
        fragments!!.add(MineMonitorFundFragment.newInstance("3"))        //基金
        fragments!!.add(MineMonitorCompanyFragment.newInstance("4"))     // 资本
        fragments!!.add(MineMonitorPeopleFragment.newInstance("2"))       // 人物
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, titletab, )
        viewPager.adapter = mAdapter
        tab_layout.setViewPager(viewPager)
        tab_layout.setCurrentTab(0)
        // A limit of 4 covers more than the three neighbours any page can have, so all four
        // fragments stay alive while the user switches tabs.
        viewPager.offscreenPageLimit = 4
    }

    @OnClick(R.id.iv_close)
    fun onClickView(view: View) {
        when (view.id) {
        R.id.iv_close -> {
                finish()
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.REFRESH_ATTION_MONITOR -> {
                // Builds the same text as initView, so a change in the monitored count made
                // elsewhere updates the header while this screen is open.
                tv_num.text = "${MonitoringStorageManager.getTotalMonitoredEntities()}/${MonitoringStorageManager.getMaxMonitoringIds()}"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_meattention
    }

    override fun initPresenter() {
    }

    override fun loadData() {
    }

    // Returning true is what lets the refresh event above arrive.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
}
