/*
 * Provides the settings screen, routing every registered row's click through one onClick switch.
 * Depending on the row, a click opens a fixed web page, starts another screen, or asks
 * SettingPresenter for a version check or a logout. The presenter answers through
 * successVersionCheck, which starts a download only when the server's version code is higher, and
 * through success. On a successful logout, success clears cached column, monitor and user data,
 * posts OUTLOGINREFRESH and closes the screen. Resetting the privacy agreement wipes the stored
 * flags and user data, schedules GuideActivity with AlarmManager and kills the process so the app
 * comes back from a clean start.
 */
package com.prinevio.kjj.ui.usertwopage

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.data.ColumnAttentionDataConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.startup.GuideActivity
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean
import com.prinevio.kjj.ui.usertwopage.contract.SettingContract
import com.prinevio.kjj.ui.usertwopage.presenter.SettingPresenter
import com.prinevio.kjj.utils.AppUpgradeUtils
import com.prinevio.kjj.utils.aop.CheckSingleClick
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.webutils.WebUtils
import org.jetbrains.anko.startActivity

class SettingActivity : BaseKotlinActivity<SettingPresenter>(), SettingContract.View,
    View.OnClickListener {


    /**
     * Tells the user that notification permission is off. The positive button opens this app's
     * system details page, built from a package: URI with the app's own package name, where the
     * permission can be granted by hand.
     */
    private fun showPermissionDialog(mActivity: Activity) {
        val alertDialog: AlertDialog
        alertDialog = AlertDialog.Builder(mActivity)
            .setMessage("已禁止通知权限,请手动授予")
            .setPositiveButton(
                "设置"
            ) { dialog, which ->
                dialog.cancel()
                //  打开系统设置界面
                val uri =
                    Uri.parse("package:" + mActivity.packageName)
                ActivityUtils.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        uri
                    )
                )
            }
            .setNegativeButton(
                "取消"
            ) { dialog, which -> dialog.cancel() }
            .create()
        alertDialog.show()
        // AlertDialog buttons exist only once the dialog has been shown, so the colors must be set
        // after show(); before that, getButton returns null.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(Color.parseColor("#378EE1"))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(Color.parseColor("#378EE1"))
    }


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Rows looked up with ?. are skipped if the layout lacks them. text_version_num,
     * tv_pushSetting and txt_reset_privacypolicy are dereferenced directly, so activity_setting
     * must contain them.
     */
    override fun initView() {
        mTitle.setTitle(true, "通用功能")
        // The version name is shown with a V prefix, so a version name of 2.3.1 displays as
        // V2.3.1.
        findViewById<TextView>(R.id.text_version_num).text = "V" + AppUtils.getAppVersionName()
        findViewById<TextView>(R.id.txt_feedback)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_disclaimer)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_threepart_sdk)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_app_permission)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_userinfo_permission)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lin_version_upgrade)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_about_us)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_out_login)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_update)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_accountSafety)?.setOnClickListener(this)
//        监控管理设置
        findViewById<TextView>(R.id.tv_pushSetting).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_reset_privacypolicy).setOnClickListener(this)
        // The logout row is shown only while a user is logged in.
        if (UserConstans.isLogin()) {
            findViewById<TextView>(R.id.txt_out_login).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.txt_out_login).visibility = View.GONE
        }
    }


    /**
     * Every row registered in initView arrives here. An id not listed in the when branches does
     * nothing.
     */
    @CheckSingleClick
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // lin_version_upgrade and txt_update send the same request, passing the version
                // code as versionNo and the channel name as channelNumber, both as strings. The
                // reply comes back in successVersionCheck.
                R.id.lin_version_upgrade -> {
                    val param: MutableMap<String, String> = HashMap()
                    param["versionNo"]= AppUtils.getAppVersionCode().toString()
                    val channelName: String = AppUtils.getChannel(this@SettingActivity)
                    param["channelNumber"]=channelName
                    mPresenter?.getVersionCheck(param)
                }
                R.id.txt_reset_privacypolicy->{
                    // Nothing is reset until the user confirms in the dialog.
                    restartAppDialog()
                }
                R.id.txt_feedback -> {
                    startActivity<FeedBackActivity>()
                }
                R.id.txt_disclaimer -> {
                    // These four rows each open a fixed web page through WebUtils.startBrower.
                    WebUtils.startBrower(
                        mActivity,
                        "https://www.app-docs.example/app/003/disclaimer.html"
                    )
                }
                R.id.txt_threepart_sdk -> {
                    WebUtils.startBrower(
                        mActivity,
                        "https://www.app-docs.example/app/003/threePart.html"
                    )
                }
                R.id.txt_app_permission -> {
                    WebUtils.startBrower(
                        mActivity,
                        "https://www.app-docs.example/app/003/power.html"
                    )
                }
                R.id.txt_userinfo_permission -> {
                    WebUtils.startBrower(
                        mActivity,
                        "https://www.app-docs.example/app/003/Copyright.html"
                    )
                }
                R.id.txt_about_us -> {
                    startActivity<AboutMeActivity>()
                }
                R.id.txt_out_login -> {
                    // The cleanup after logout runs in success(), which the presenter calls when
                    // the logout succeeds.
                    mPresenter?.outLogin()
                }
                R.id.txt_update -> {
                    var param: MutableMap<String, String> = HashMap()
                    param["versionNo"]= AppUtils.getAppVersionCode().toString()
                    val channelName: String = AppUtils.getChannel(mContext)
                    param["channelNumber"]=channelName
                    mPresenter?.getVersionCheck(param)
                }
                R.id.txt_accountSafety ->{
                    // The navigation is handed to needLoginJump as a NeedLoginListener callback
                    // instead of starting AcountSafelyActivity directly.
                    needLoginJump(mActivity,object :NeedLoginListener{
                        override fun callBack() {
                            startActivity<AcountSafelyActivity>()
                        }

                    })

                }
                R.id.tv_pushSetting->{
                    startActivity<MonitorSettingActivity>()
                }
            }
        }
    }

    /**
     * Every stored flag and piece of user data is cleared before the restart is scheduled, because
     * nothing after killProcess runs.
     */
    fun resetPrivacyPolicy(){
        MMKVUtils.encode("PrivacyAgreement",false)
        //清除第一次安装的标志位
        MMKVUtils.encode("first_installation" + AppUtils.getAppVersionName(), false)
        UserConstans.cleanUser(this)
        //切换栏目会话不保存处理
        ColumnAttentionDataConstans.clearDatas()

        val mStartActivity = Intent(
            mActivity,
            GuideActivity::class.java
        )
        // NEW_TASK together with CLEAR_TASK makes GuideActivity the root of a fresh task when it
        // is relaunched.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        var mPendingIntentId = 0
        // The request code is 0. FLAG_IMMUTABLE supplies the mutability flag that newer Android
        // versions demand for a PendingIntent.
        var mPendingIntent = PendingIntent.getActivity(
            mActivity, mPendingIntentId, mStartActivity,
            PendingIntent.FLAG_IMMUTABLE
        )
        val  mgr = mActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The indexed assignment maps to AlarmManager.set(RTC, triggerAtMillis, operation) and
        // fires 300 ms from now. The alarm is kept by the system, not by this process, so it can
        // relaunch the app after the kill below.
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 300] = mPendingIntent
        // Killing the process ends the current app state so that the alarm's GuideActivity launch
        // starts fresh.
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }

    // 关闭程序
    fun restartAppDialog() {
        // Only the positive button calls resetPrivacyPolicy. Choosing cancel leaves every stored
        // flag and the user data untouched.
        var dialog = AlertDialog.Builder(mActivity)
            .setTitle("提示")
            .setMessage("若重置协议, 需要重启客户端!")
            .setPositiveButton("确定") { dialog, which ->
                dialog.cancel()
                resetPrivacyPolicy()
            }
            .setNegativeButton("取消") { dialog, which ->
                dialog.cancel()
            }.create()
            .apply {
                // The dialog is shown before getButton, since the buttons are null until then.
                show()
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#378EE1"))
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#333333"))
            }
    }

    /**
     * Runs after a successful logout and clears, in order, the cached column data,
     * MainActivity.mEsIds, the stored monitor ids and the user.
     */
    override fun success(str: String) {

        ColumnAttentionDataConstans.clearDatas()

        MainActivity.mEsIds?.clear()
        // The stored monitor ids are cleared only when at least one entity is being monitored.
        if (MonitoringStorageManager.getTotalMonitoredEntities()>0){
            MonitoringStorageManager.clearAllStoredIds()
        }

        Log.d("out login", "退出成功")
        UserConstans.cleanUser(this);
        // The token is set to an empty string as well as going through cleanUser, so code that
        // reads UserConstans.token sees no session.
        UserConstans.token = ""
        // OUTLOGINREFRESH goes to EventBus subscribers before this screen closes.
        EventBusUtils.sendEvent(MessageEvent(EventConstants.OUTLOGINREFRESH, null))
        finish()
    }

    override fun successVersionCheck(checkBean: VersionCheckBean) {
        // The server's v_code is compared with the installed version code. For example, a v_code
        // of 25 against an installed 24 starts the upgrade download, while an equal or lower value
        // only shows the already-latest toast.
        if (checkBean.v_code>AppUtils.getAppVersionCode()){
            AppUpgradeUtils.INSTANCE.setContent(this, checkBean)
            AppUpgradeUtils.INSTANCE.startDown()
        }else{
            ToastUtils.showShort("已经是最新版本")
        }
    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun loadData() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(errorMsg: String?) {
    }
}
