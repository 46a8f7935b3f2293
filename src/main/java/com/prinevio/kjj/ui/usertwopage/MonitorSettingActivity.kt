/*
 * Shows and edits the user's push notification settings, keeping four on-screen switches in step
 * with the OS notification permission and with settings loaded through the presenter. On create
 * and on every resume, msgOpenSumSwitch checks whether the system allows this app's notifications.
 * If it does, it asks the presenter for the saved settings, which come back through
 * monitorSettingSuccess and freshSwitch; if not, it clears every switch. Each switch click flips
 * its view and reports the change through openAsOff with a numeric type code (4 message push, 5
 * WeChat, 7 monitor subscription, 8 abnormal tracking) and a 1/0 status. The isOpen flag, set by
 * the permission check, gates three of the switches, and a login event re-runs the load.
 */
package com.prinevio.kjj.ui.usertwopage

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.adapter.MonitorSettingItemAdapter
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean
import com.prinevio.kjj.ui.usertwopage.bean.MonitorTypeBean
import com.prinevio.kjj.ui.usertwopage.contract.MonitorSettingContract
import com.prinevio.kjj.ui.usertwopage.presenter.MonitorSettingPresenter
import com.prinevio.kjj.utils.WeichatUtil
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import kotlinx.android.synthetic.main.activity_monitorsetting_new.*
import java.util.HashMap

class MonitorSettingActivity : BaseKotlinActivity<MonitorSettingPresenter>(),MonitorSettingContract.View {
    /**
     * Event-type rows from the last successful load. It stays null until a response arrives with a
     * non-empty list, and isOpenAllSetting rewrites the status of each row in place.
     */
    var mtypeList:List<MonitorTypeBean>? = null
    /**
     * True only when the last msgOpenSumSwitch check found notifications enabled. While it is
     * false, the message, monitor-subscription and abnormal-tracking switches show the permission
     * dialog instead of toggling.
     */
    var isOpen = false
    private val mAdapter by lazy {
        MonitorSettingItemAdapter(activity!!)
    }
    var zstatus = 1
    var wstatus = 0
    var eventType = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_monitorsetting_new
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
    override fun initView() {
        mTitle.setTitle(true,"推送设置")
        // Runs before any click can happen, so isOpen is already set and, when notifications are
        // allowed, the saved switch states have been requested.
        msgOpenSumSwitch()
        //消息推送开关
        iv_msgSwich.setOnClickListener {
            if (isOpen){
                // zstatus is computed from the pre-toggle selection: turning on gives 1 only if
                // the system still allows notifications, and turning off always gives 0.
                if (!iv_msgSwich.isSelected){
                    if (NotificationManagerCompat.from(mActivity)
                            .areNotificationsEnabled()) {
                        zstatus = 1
                    } else {
                        zstatus = 0
                    }
                    Log.d("jiguang_push_message","打开推送")
                }else{
                    zstatus = 0
                    Log.d("jiguang_push_message","关闭推送")
                }
                // Flips the switch and pushes the matching state into every event-type row;
                // isOpenAllSetting(true) marks rows with status 0, and false marks them with
                // status 1.
                if (iv_msgSwich.isSelected){
                    iv_msgSwich.isSelected = false
                    isOpenAllSetting(false)
                }else{
                    iv_msgSwich.isSelected = true
                    isOpenAllSetting(true)
                }
                // Sends type 4 with the selection after the flip, so the request carries the new
                // state.
                openAsOff(4,iv_msgSwich.isSelected)
            }else{
                showPermissionDialog(mActivity)
            }
        }
        //微信推送开关
        iv_WxSwich?.setOnClickListener{
            // Runs only once needLoginJump invokes the callback; unlike the other three switches,
            // this one does not check isOpen first.
            needLoginJump(mContext, object : NeedLoginListener {
                override fun callBack() {
                    // Turning on sets MainActivity.isSubcrite to 1 and launches the WeChat mini
                    // program only when notifications are enabled; the switch still flips below in
                    // either case.
                    if (!iv_WxSwich.isSelected){
                        MainActivity.isSubcrite = 1
                        if (NotificationManagerCompat.from(mActivity)
                                .areNotificationsEnabled()) {
                            wstatus = 1
                            WeichatUtil.WXLaunchMiniProgram(mActivity, 1)
                        } else {
                            wstatus = 0
                        }
                    }else{
                        MainActivity.isSubcrite = 0
                        wstatus = 0
                    }
                    // The flip comes after the branch, so the branch tests the old state while
                    // openAsOff receives the new one.
                    iv_WxSwich.isSelected = !iv_WxSwich.isSelected
                    openAsOff(5,iv_WxSwich.isSelected)
                }
            })
        }
        //监控自选订阅的开关
        iv_monitor_optiona_swich?.setOnClickListener {
            needLoginJump(mContext, object : NeedLoginListener {
                override fun callBack() {
                    if (isOpen){
                        // The monitor-subscription switch changes only through the confirm button
                        // of one of the two dialogs; dismissing a dialog leaves both the switch
                        // and the stored setting untouched.
                        if (!iv_monitor_optiona_swich.isSelected){
                            showSubscriptionDialog(this@MonitorSettingActivity)
                        }else{//取消订阅
                            cancelSubscriptionDialog(this@MonitorSettingActivity)
                        }
                    }else{
                        showPermissionDialog(mActivity)
                    }
                }
            })
        }
        //异动跟踪的开关
        iv_abnormal_trace_swich?.setOnClickListener {
            needLoginJump(mContext, object : NeedLoginListener {
                override fun callBack() {
                    if (isOpen){
                        // Flips first, then sends type 8 with the new state; there is no
                        // confirmation dialog.
                        iv_abnormal_trace_swich.isSelected = !iv_abnormal_trace_swich.isSelected
                        openAsOff(8,iv_abnormal_trace_swich.isSelected)
                    }else{
                        showPermissionDialog(mActivity)
                    }
                }
            })

        }
        //点击请求通知权限
        ll_msgSum.setOnClickListener {
            // Tapping the summary row requests the notification permission, or sends the user to
            // settings, instead of toggling anything.
            requestNotificationPermission(mActivity)
        }
    }
    /**
     * Decides isOpen from NotificationManagerCompat and renders the summary text. It is called
     * again from onResume, so a change made in system settings shows when the user returns.
     */
    private fun msgOpenSumSwitch(){
        if (NotificationManagerCompat.from(mActivity)
                .areNotificationsEnabled()) {
            //开启状态
            tv_msgText.text = "已开启"
            tv_msgText.isSelected = true
            tv_statusSum.text = "开启状态下，系统会实时推送消息提醒"
            isOpen = true
            // Settings are fetched only while notifications are allowed, so switch states come
            // from the loaded settings only in this branch.
            loadData()
        } else {//关闭状态
            tv_msgText.text = "已关闭"
            tv_msgText.isSelected = false
            tv_statusSum.text = "你可能会错过重要消息哦"
            isOpen = false
            // With notifications blocked, every switch is shown off locally and no change request
            // is sent.
            iv_msgSwich.isSelected = isOpen
            iv_WxSwich.isSelected = isOpen
            iv_monitor_optiona_swich.isSelected = isOpen
            iv_abnormal_trace_swich.isSelected = isOpen
        }
    }
    //取消监控自选订阅
    private fun cancelSubscriptionDialog(mActivity: Activity) {
        val dialog = AlertDialog.Builder(mActivity)
                .setTitle("监控自选订阅设置")
                .setMessage("关闭订阅后, 您的监控自选主体的最新数据将不再通过推送消息进行提醒!")
                .setPositiveButton("取消订阅") { dialog, which ->
                    iv_monitor_optiona_swich.isSelected = !iv_monitor_optiona_swich.isSelected
                    // Same code as the enable dialog: the toggle is relative, so from a selected
                    // switch it sends type 7 with status 0.
                    openAsOff(7,iv_monitor_optiona_swich.isSelected)
                    dialog.cancel()
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.cancel()
                }
                .create()
        dialog.show()
        // getButton is called after show() because AlertDialog creates its buttons only when
        // shown; before that it returns null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#378EE1"))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#378EE1"))
    }


    private fun showPermissionDialog(mActivity: Activity) {
        val dialog = AlertDialog.Builder(mActivity)
            .setMessage("已禁止通知权限,请手动授予")
            .setPositiveButton("设置") { dialog, which ->
                enableNotification(activity!!)
                dialog.cancel()
            }
            .setNegativeButton("取消") { dialog, which ->
                dialog.cancel()
            }
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#378EE1"))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#378EE1"))
    }

    //开启监控自选订阅设置
    private fun showSubscriptionDialog(mActivity: Activity) {
        val dialog = AlertDialog.Builder(mActivity)
                .setTitle("监控自选订阅设置")
                .setMessage("开启订阅后, 您的监控自选主体的最新数据更新将通过推送消息进行提醒!")
                .setPositiveButton("开启订阅") { dialog, which ->
                    iv_monitor_optiona_swich.isSelected = !iv_monitor_optiona_swich.isSelected
                    // From an unselected switch this selects it and reports type 7 with status 1.
                    openAsOff(7,iv_monitor_optiona_swich.isSelected)
                    dialog.cancel()
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.cancel()
                }
                .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#378EE1"))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#378EE1"))
    }

    /**
     * 去系统设置页打开通知
     * @param context 可以是activity或Application
     */
    @SuppressLint("NewApi")
    fun enableNotification(context: Context) {
        // Tries the per-app notification settings screen first; if starting it throws, the catch
        // falls back to the general app details page for this package.
        try {
            val intent = Intent()
            //同时带上新旧两套参数，兼容不同系统版本
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName);
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid);
            intent.putExtra("app_package", context.packageName);
            intent.putExtra("app_uid", context.applicationInfo.uid);
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback start sits outside any try, so an exception here propagates to the
            // caller.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
    /**
     * Copies the four flags onto the switches: a flag of exactly 1 selects a switch and any other
     * value clears it. zstatus and wstatus take the raw message-push and WeChat values.
     */
    fun freshSwitch(bean:MonitorSettingBean){
        zstatus = bean.pushSystemStatus
        wstatus = bean.pushWixinStatus
        if (bean.pushSystemStatus == 1){
            iv_msgSwich.isSelected = true
        }else{
            iv_msgSwich.isSelected = false
        }
        if (bean.pushWixinStatus == 1){
            iv_WxSwich.isSelected = true
        }else{
            iv_WxSwich.isSelected = false
        }
        if (bean.pushMessageStatus == 1){
            iv_monitor_optiona_swich.isSelected = true
        }else{
            iv_monitor_optiona_swich.isSelected = false
        }
        if (bean.pushAbnormalTrackStatus == 1){
            iv_abnormal_trace_swich.isSelected = true
        }else{
            iv_abnormal_trace_swich.isSelected = false
        }
    }
    /**
     * Does nothing when mtypeList is null or empty; otherwise it sets every row's status to 0 when
     * opening and to 1 when closing.
     */
    fun isOpenAllSetting(isOpen:Boolean){
        if (mtypeList != null){
            if (mtypeList!!.size > 0){
                for (bean in mtypeList!!) {
                    if (isOpen){
                        bean.status = 0
                    }else{
                        bean.status = 1
                    }
                }
            }
        }
    }
    /**
     * Returns true so this screen receives bus events, which onMessageEvent uses to reload after
     * login.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun loadData() {
        mPresenter?.monitorSetting()
    }

    /**
     * Switches are refreshed on every success, but the row list is replaced only when the response
     * carries a non-null, non-empty eventTypeList; an empty list keeps the previous rows.
     */
    override fun monitorSettingSuccess(bean: MonitorSettingBean) {
        freshSwitch(bean)
        if (bean.eventTypeList != null && !bean.eventTypeList.isEmpty()) {
            mtypeList = bean.eventTypeList
            mAdapter.setList(mtypeList)
        }
    }

    override fun monitorSettingChangeSuccess(bean: MonitorSettingBean) {
    }
    @SuppressLint("ResourceType")
    override fun onMessageEvent(event: MessageEvent) {
        // super is called first so the base class still handles the event.
        super.onMessageEvent(event)
        when (event.eventCode) {
            // LOGINREFRESH reloads the settings from the server.
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
        }
    }

    /**
     * Re-checks the permission each time the screen returns to the front, for example after the
     * user comes back from the settings page opened by enableNotification.
     */
    override fun onResume() {
        super.onResume()
        msgOpenSumSwitch()
    }
    //消息推送配置相关
    fun openAsOff(type:Int,status:Boolean){
        val map: HashMap<String, String> = HashMap()
        map["type"] = type.toString()
        if (status){
            map["status"] = "1"
        }else{
            map["status"] = "0"
        }
        mPresenter?.msgSettingChange(map)
    }
    /**
     * 请求通知权限
     */
    fun requestNotificationPermission(activity: Activity) {
        // From Android 13 on, with POST_NOTIFICATIONS denied, the runtime prompt (request code
        // 100) is shown only when a rationale is expected. Otherwise, which includes a first
        // request and a permanent denial, the settings page opens. When the permission is already
        // granted nothing happens, and below Android 13 the settings page always opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 判断是否已经获得通知权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                // 没有通知权限，判断是否需要显示权限说明
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    // 跳转系统设置页
                    enableNotification(activity)
                } else {
                    // 请求权限
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 100)
                }
            }
        } else {
            NotificationManagerCompat.from(activity).areNotificationsEnabled()
            // 跳转系统设置页
            enableNotification(activity)
        }
    }
}
