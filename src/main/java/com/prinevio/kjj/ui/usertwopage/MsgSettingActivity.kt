/*
 * Shows two push-message switches, loads their saved state through the presenter and sends each
 * change back. loadData asks MsgSettingPresenter for the settings, msgSettingSuccess stores them
 * in zstatus and xstatus, and freshSwitch draws them as the selected state of two ImageViews.
 * zstatus is paired with iv_swichOne and request type 0, and xstatus with iv_swichTwo and type 1.
 * Turning a switch on first checks the system notification permission, and openAsOff then sends
 * the resulting status.
 */
package com.prinevio.kjj.ui.usertwopage

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.app.NotificationManagerCompat

import com.base.commonlibrary.utils.ActivityUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean
import com.prinevio.kjj.ui.usertwopage.contract.MsgSettingContract
import com.prinevio.kjj.ui.usertwopage.presenter.MsgSettingPresenter

class MsgSettingActivity : BaseKotlinActivity<MsgSettingPresenter>(),MsgSettingContract.View{
    /**
     * Only the value 1 counts as on for iv_swichTwo. This value is sent as the status for type 1.
     */
    var xstatus = 1
    /**
     * Only the value 1 counts as on for iv_swichOne. This value is sent as the status for type 0.
     */
    var zstatus = 1
    /**
     * The positive button opens this app's details page in the system settings, where
     * notifications can be allowed. The negative button only dismisses the dialog.
     */
    private fun showPermissionDialog(mActivity: Activity) {
        var dialog = AlertDialog.Builder(mActivity)
            .setMessage("已禁止通知权限,请手动授予")
            .setPositiveButton("设置") { dialog, _ ->
                dialog.cancel()
                val uri = Uri.parse("package:${mActivity.packageName}")
                ActivityUtils.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
            }
            .setNegativeButton("取消") { dialog, _ -> dialog.cancel() }
            .create()
        dialog.show()
        // The button colours are set after show(), because the dialog's buttons are created when
        // it is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#378EE1"))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#378EE1"))
    }
    /**
     * Any status other than exactly 1 leaves the switch unselected. For example, 0 or 2 both show
     * it as off.
     */
    fun freshSwitch(){
        if(zstatus==1){
            findViewById<ImageView>(R.id.iv_swichOne).setSelected(true)
        }else{
            findViewById<ImageView>(R.id.iv_swichOne).setSelected(false)
        }
        if(xstatus==1){
            findViewById<ImageView>(R.id.iv_swichTwo).setSelected(true)
        }else{
            findViewById<ImageView>(R.id.iv_swichTwo).setSelected(false)
        }
    }
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        mTitle.setTitle(true,"推送设置")
        freshSwitch()
        val llSystem = findViewById<LinearLayout>(R.id.ll_system)
        llSystem?.setOnClickListener {
            // An unselected switch means the user is turning it on. If notifications are disabled,
            // zstatus becomes 0 and the dialog opens. Status 0 is sent, and the switch stays off.
            if (!findViewById<ImageView>(R.id.iv_swichOne).isSelected) {
                val isOpened =
                    NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
                if (isOpened) {
                    zstatus = 1
                } else {
                    zstatus = 0
                    showPermissionDialog(mActivity)
                }
                Log.d("jiguang_push_message", "打开推送")
            }else{
                // Turning a switch off needs no permission check.
                zstatus = 0
                Log.d("jiguang_push_message", "关闭推送")
            }
            // The request is sent with the status chosen above. The switch below is updated
            // straight away and does not wait for a reply, since msgSettingChangeSuccess does
            // nothing.
            openAsOff(0)
            // A selected switch always becomes unselected. An unselected one becomes selected only
            // when zstatus ended up as 1.
            if (findViewById<ImageView>(R.id.iv_swichOne).isSelected) {
                findViewById<ImageView>(R.id.iv_swichOne).isSelected = false
            } else {
                findViewById<ImageView>(R.id.iv_swichOne).isSelected = zstatus == 1
            }
        }
        val llZxMsg = findViewById<LinearLayout>(R.id.ll_zx_msg)
        llZxMsg?.setOnClickListener {
            // This follows the same flow as the first row, but uses xstatus, iv_swichTwo and
            // request type 1.
            if (!findViewById<ImageView>(R.id.iv_swichTwo).isSelected) {
                val isOpened =
                    NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
                if (isOpened) {
                    xstatus = 1
                } else {
                    xstatus = 0
                    showPermissionDialog(mActivity)
                }
                Log.d("jiguang_push_message", "打开推送")
            }else{
                xstatus = 0
                Log.d("jiguang_push_message", "关闭推送")
            }
            openAsOff(1)
            if (findViewById<ImageView>(R.id.iv_swichTwo).isSelected) {
                findViewById<ImageView>(R.id.iv_swichTwo).isSelected = false
            } else {
                findViewById<ImageView>(R.id.iv_swichTwo).isSelected = xstatus == 1
            }
        }
    }

    override fun loadData() {
        // The result comes back through msgSettingSuccess.
        mPresenter?.msgSetting()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pushsetting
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

    override fun msgSettingSuccess(bean: MonitorSettingBean) {
         // pushSystemStatus drives the second switch and pushOptionStatus drives the first.
         xstatus = bean.pushSystemStatus
         zstatus = bean.pushOptionStatus
        freshSwitch()
     }

    override fun msgSettingChangeSuccess(str: MonitorSettingBean) {

    }

    /**
     * type picks which status is sent. For example, type 1 with xstatus 0 sends
     * {"type":"1","status":"0"}.
     */
    fun openAsOff(type:Int){
        var map = HashMap<String,String>()
        map.put("type",type.toString())
        if(type==0){
            map.put("status",zstatus.toString())
        }else{
            map.put("status",xstatus.toString())
        }
        mPresenter?.msgSettingChange(map)
    }
}
