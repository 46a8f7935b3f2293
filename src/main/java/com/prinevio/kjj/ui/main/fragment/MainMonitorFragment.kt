/*
 * Holds two monitor tabs in a ViewPager and runs the flow that restores monitoring. In initView,
 * if any entry of MainActivity.mineIssueBeans has rightsId 2, the fragment asks the presenter for
 * alert data. rightsAlertBoxDataResult shows a two-button dialog when the title is non-empty, and
 * confirming it sends monitorRecoverOperationRequest. The recover result then triggers
 * monitorAllId, and that response caches the company IDs, stores the total, posts
 * REFRESH_MONITOR_Statistics and shows a success toast. So the steps run alert request, dialog,
 * recover, ID fetch, each one started from the callback of the step before it.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.MagnetViewListener
import com.prinevio.kjj.listener.TwoClickBottomListener
import com.prinevio.kjj.ui.home.bean.MainMonitorIdsBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.bean.RightsAlertBean
import com.prinevio.kjj.ui.usertwopage.contract.MonitorOptionalMainContract
import com.prinevio.kjj.ui.usertwopage.fragment.MineMonitorCompanyFragment
import com.prinevio.kjj.ui.usertwopage.presenter.MonitorOptionalMainPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.views.FloatingMagnetView
import com.prinevio.kjj.views.dialog.TwoButtonCommonDialog

@SuppressLint("UseRequireInsteadOfGet")
class MainMonitorFragment : BaseKotlinListFragmentToSignNew<MonitorOptionalMainPresenter>(), MonitorOptionalMainContract.View {

    /**
     * Null until initView runs; after that it holds the two child fragments and their titles, in
     * matching order.
     */
    private var mViewPagerAdapter: ViewPagerFragmentAdapter? = null

    companion object {
        fun newInstance(): MainMonitorFragment {
            val threeHomeFragment = MainMonitorFragment()
            return threeHomeFragment
        }
    }

    // 一键恢复监控操作
    public fun requestMonitorRecoverOperationData() {
        mPresenter?.monitorRecoverOperationRequest()
    }

    // 请求监控恢复弹窗数据
    private fun requestRightsAlertData() {
        val requestMap = HashMap<String, String>()
        requestMap["requestType"] = "2"
        mPresenter?.getRightsAlertBoxDataRequest(requestMap)
    }

    // 监控恢复弹窗操作
    private fun rightsAlertOperation() {
        // Checks every entry without stopping at the first match. Any entry with rightsId 2 turns
        // on the alert request, and an empty list sends no request.
        var isMoniter = false
        MainActivity.mineIssueBeans.forEach {
            if (it.rightsId == 2) {
                isMoniter = true
            }
        }
        if (isMoniter) {
            requestRightsAlertData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_monitor_main
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        LogUtil.d("监控自选 - initView")
        
        val w = DeviceUtils.px2dip(
            mActivity,
            DeviceUtils.getScreenWidth(mContext).toFloat()
        )
        // The screen width in dp is split by 2 and then by 4, so a 360 dp wide screen gives an
        // indicator of 360 / 2 / 4 = 45 dp.
        val tablayW = w / 2f / 4f
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setIndicatorWidth(tablayW)

        val tablist: MutableList<String> = ArrayList()
        val flist: MutableList<String> = ArrayList()
        val fragments: MutableList<Fragment> = ArrayList()

        // Titles and fragments are added in pairs, so index i of tablist labels index i of
        // fragments, and the adapter depends on that order.
        tablist.add("监控自选")
        fragments.add(MainMonitorItemFragment.newInstance(1))

        tablist.add("我的监控")
        fragments.add(MineMonitorCompanyFragment.newInstance("0"))
        // childFragmentManager ties the pages to this fragment's lifecycle rather than to the
        // activity's.
        mViewPagerAdapter = ViewPagerFragmentAdapter(childFragmentManager, fragments, tablist)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = mViewPagerAdapter
        val mTabLayout = requireView().findViewById<SlidingTabLayout>(R.id.tab_layout)
        mTabLayout.setViewPager(requireView().findViewById(R.id.viewpager))
        // The limit equals the page count (2), so both pages stay alive offscreen and switching
        // tabs does not rebuild them.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = fragments.size
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 0


        // Tapping the floating view calls BehaviorRequest.mineServiceRequest, and removing it does
        // nothing.
        requireView().findViewById<FloatingMagnetView>(R.id.ft_layout_add_zixuan).setMagnetViewListener(object : MagnetViewListener {
            override fun onRemove(mContext: FloatingMagnetView) {

            }

            override fun onClick(mContext: FloatingMagnetView) {
                BehaviorRequest.mineServiceRequest(context)
            }
        })

        // Starts the restore-alert chain each time initView runs, after the pager and tabs are
        // already set up.
        rightsAlertOperation()
    }


    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Both load hooks are empty, so any reload the base class calls does nothing in this fragment.
     */
    override fun loadData() {

    }

    override fun loadData(loadType: Int) {

    }

    // 监控恢复
    override fun monitorRecoverOperationResult(result: Map<String, String>) {
        Log.d("一键恢复监控", result.toString())
        // Fetches all monitored IDs again after any recover result; the result map is only logged
        // and never checked.
        mPresenter?.monitorAllId()
    }

    override fun monitorAllIdSuccess(bean: MainMonitorIdsBean) {
        Log.d("监控ID获取", bean.toString())
        // Only company IDs are cached; the people and fund branches do nothing. The total,
        // REFRESH_MONITOR_Statistics and the toast happen even when every list is empty.
        bean.run {
            // 获取最新的监控数据的ID，
            if (companyEsIds.isNotEmpty()) {
                val cacheKey = MonitoringStorageManager.generateKey(EntityType.COMPANY)
                // 更新缓存
                MonitoringStorageManager.saveIds(cacheKey, companyEsIds)
            }

            if (peopleEsIds.isNotEmpty()) {
            }

            if (fundEsIds.isNotEmpty()) {
            }

            MonitoringStorageManager.setMaxMonitoringIds(totalNum)
            val msg = HashMap<String, String>()
            // The payload carries needLoad as the string "true", not as a boolean.
            msg["needLoad"] = "true"
            EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_MONITOR_Statistics, msg))
            ToastUtils.showShort("一键恢复监控成功")
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // REFRESH_ATTION_MONITOR currently only logs.
            EventConstants.REFRESH_ATTION_MONITOR -> {
                updateFtbuttonStatus()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("监控自选 - onResume")
    }

    // 监控恢复弹窗返回值
    override fun rightsAlertBoxDataResult(alertBean: RightsAlertBean) {
        // A null or empty title stops the restore chain here, and no dialog is shown.
        if (alertBean.title == null || alertBean.title.isEmpty()) {
            return
        }

        val dialog = TwoButtonCommonDialog(mActivity)
        // Only the title and the cancel label are fixed; the message and the confirm label come
        // from alertBean.
        dialog.setMessage(alertBean.content).setTitle("提示").setNegtive("取消")
            .setPositive(alertBean.botumStr)
            .setOnClickBottomListener(object : TwoClickBottomListener {
                override fun onCancelClick() {
                    dialog.dismiss()
                }

                // Confirming sends the recover request and then closes the dialog, while
                // cancelling only closes it.
                override fun onSureClick() {
                    requestMonitorRecoverOperationData()
                    dialog.dismiss()
                }
            })
            .setSingle(false).show()
    }

    /**
     * Runs on REFRESH_ATTION_MONITOR, writes its message to both Log and LogUtil, and changes no
     * view.
     */
    fun updateFtbuttonStatus() {
        Log.d("监控自选", "updateFtbuttonStatus...")
        LogUtil.d("监控自选 - updateFtbuttonStatus")
    }
}
