/*
 * An Activity that hosts a two-page ViewPager, with a first fragment built from
 * MainMonitorItemFragment.newInstance(1) and a second from
 * MineMonitorCompanyFragment.newInstance("0"), linked to a SlidingTabLayout, plus a floating
 * button that opens MineAddMonitorActivity. During initView it may ask the presenter for alert
 * data, and a result with a title shows a two-button dialog. The dialog's confirm button starts a
 * chain: a recover request, then monitorRecoverOperationResult, then monitorAllId, then
 * monitorAllIdSuccess. That last step writes ids and a total into MonitoringStorageManager,
 * broadcasts a refresh event and shows a toast. The floating button is shown only while
 * MonitoringStorageManager reports more than zero monitored entities, rechecked in onResume and on
 * REFRESH_ATTION_MONITOR events.
 */
package com.prinevio.kjj.ui.usertwopage

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.MagnetViewListener
import com.prinevio.kjj.listener.TwoClickBottomListener
import com.prinevio.kjj.ui.home.bean.MainMonitorIdsBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.fragment.MainMonitorItemFragment
import com.prinevio.kjj.ui.usertwopage.bean.RightsAlertBean
import com.prinevio.kjj.ui.usertwopage.contract.MonitorOptionalMainContract
import com.prinevio.kjj.ui.usertwopage.fragment.MineMonitorCompanyFragment
import com.prinevio.kjj.ui.usertwopage.presenter.MonitorOptionalMainPresenter
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.views.FloatingMagnetView
import com.prinevio.kjj.views.dialog.TwoButtonCommonDialog

@SuppressLint("UseRequireInsteadOfGet")
class MyMonitorActivity : BaseKotlinListActivityToSign<MonitorOptionalMainPresenter>(),
    MonitorOptionalMainContract.View {
    /**
     * Assigned once in initView and handed to the ViewPager; it owns the two page fragments
     * through supportFragmentManager.
     */
    private var mViewPagerAdapter: ViewPagerFragmentAdapter ?= null

    override fun getLayoutId(): Int {
        return R.layout.activity_monitor_main
    }

    /**
     * Returning true lets onMessageEvent below receive bus events.
     */
    override fun isNeedRegisterEventBus(): Boolean = true

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData() {
    }

    /**
     * Public entry point used by the dialog's confirm button; the presenter answers through
     * monitorRecoverOperationResult.
     */
    fun requestMonitorRecoverOperationData(){
        mPresenter?.monitorRecoverOperationRequest()
    }
    private fun requestRightsAlertData() {
        val map= HashMap<String,String>()
        map["requestType"]="2"
        mPresenter?.getRightsAlertBoxDataRequest(map)
    }
    /**
     * Scans every entry in MainActivity.mineIssueBeans without stopping early, but sends at most
     * one request. An empty list or no entry with rightsId 2 sends none.
     */
    private fun rightsAlertOperation(){
        var  isContainMonitor=false
        for (bean in MainActivity.mineIssueBeans){
            if(bean.rightsId==2){
                isContainMonitor=true
            }
        }
        if(isContainMonitor){
            requestRightsAlertData()
        }
    }
    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Converts the screen width to dp and divides it by 8, a quarter of half the screen. For
        // example, a 360 dp screen gives a 45 dp indicator.
        val mScreenWidth = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) / 2.0f / 4.0f
        findViewById<SlidingTabLayout>(R.id.tab_layout).setIndicatorWidth(mScreenWidth)
        val mTabTitles =  ArrayList<String>()
        val mTabViews=  ArrayList<Fragment>()
        val listFragment=  ArrayList<Fragment>()
        mTabTitles.add("监控自选")
        listFragment.add(
                MainMonitorItemFragment.newInstance(1)
        )
        mTabTitles.add("我的监控")
        listFragment.add(
                MineMonitorCompanyFragment.newInstance("0")
        )
        mViewPagerAdapter =
                ViewPagerFragmentAdapter(supportFragmentManager, listFragment, mTabTitles)
        findViewById<ViewPager>(R.id.viewpager).adapter = mViewPagerAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.viewpager))
        // The limit equals the page count (2), so the page not on screen stays created when the
        // user switches tabs.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = listFragment.size
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab=0
        // onRemove is left empty, so only a tap has an effect: it opens the add screen.
        findViewById<FloatingMagnetView>(R.id.ft_layout_add_zixuan).magnetViewListener = object : MagnetViewListener {
            override fun onRemove(mContext: FloatingMagnetView) {}
            override fun onClick(mContext: FloatingMagnetView) {
                startActivity(
                        MineAddMonitorActivity::class.java
                )
            }
        }
        // Runs on every initView call, after the views above exist, so a dialog can appear as soon
        // as the alert data returns.
        rightsAlertOperation()
    }

    override fun loadData(loadType: Int) {
        TODO("Not yet implemented")
    }

    override fun monitorAllIdSuccess(bean: MainMonitorIdsBean) {
        Log.d("监控ID获取",bean.toString())
        // Company ids are stored only when the list is non-empty, so an empty response leaves
        // previously stored ids untouched. The total is stored either way.
        if (bean.companyEsIds.isNotEmpty()) {
            val key = MonitoringStorageManager.generateKey(EntityType.COMPANY);
            MonitoringStorageManager.saveIds(key,bean.companyEsIds);
        }
        MonitoringStorageManager.setMaxMonitoringIds(bean.totalNum)
        val map= HashMap<String,String>()
        map["needLoad"]="true"
        // Broadcasts REFRESH_MONITOR_Statistics with needLoad=true so listeners reload after the recovery.
        EventBusUtils.sendEvent(
                MessageEvent(
                        EventConstants.REFRESH_MONITOR_Statistics,
                        map
                )
        )
        ToastUtils.showShort("一键恢复监控成功")
    }

    /**
     * The result map is only logged; monitorAllId is requested whatever it contains.
     */
    override fun monitorRecoverOperationResult(result: Map<String, String>) {
        Log.d("一键恢复监控",result.toString())
        mPresenter?.monitorAllId()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR only refreshes the floating button's visibility.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            updateFtbuttonStatus()
        }
    }

    /**
     * Same check as onResume. GONE removes the button from the layout rather than just hiding it.
     */
    fun updateFtbuttonStatus() {
        Log.d("监控自选", "onResume...")
        if (MonitoringStorageManager.getTotalMonitoredEntities()>0) {
            findViewById<FloatingMagnetView>(R.id.ft_layout_add_zixuan).visibility=View.VISIBLE
        }else{
            findViewById<FloatingMagnetView>(R.id.ft_layout_add_zixuan).visibility=View.GONE
        }
    }
    override fun onResume() {
        super.onResume()
        Log.d("监控自选","onResume...")
        if (MonitoringStorageManager.getTotalMonitoredEntities()>0) {
            findViewById<FloatingMagnetView>(R.id.ft_layout_add_zixuan).visibility=View.VISIBLE
        }else{
            findViewById<FloatingMagnetView>(R.id.ft_layout_add_zixuan).visibility=View.GONE
        }
    }


    /**
     * The dialog appears only for a non-null, non-empty title, and that title only gates the
     * dialog. The dialog shows a fixed title, alertBean.content as its message and botumStr as the
     * positive button text.
     */
    override fun rightsAlertBoxDataResult(alertBean: RightsAlertBean) {
            if(alertBean.title!=null&&alertBean.title.isNotEmpty()){
                val dialog = TwoButtonCommonDialog(mActivity)
                dialog.setMessage(alertBean.content).setTitle("提示").setNegtive("取消")
                    .setPositive(alertBean.botumStr)
                    .setOnClickBottomListener(object :
                        TwoClickBottomListener {
                        override fun onCancelClick() {
                            dialog.dismiss()
                        }
                        override fun onSureClick() {
                            // The recovery request is sent before the dialog is dismissed; the
                            // dialog gives no further feedback, and success is reported by the
                            // toast in monitorAllIdSuccess.
                            requestMonitorRecoverOperationData()
                            dialog.dismiss()
                        }
                    })
                    .setSingle(false).show()
            }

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
