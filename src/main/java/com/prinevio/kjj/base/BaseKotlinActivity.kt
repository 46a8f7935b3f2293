/*
 * Common base for activities that use a presenter. onCreate optionally greys out the whole window,
 * inflates getLayoutId, binds views and stores itself in the context fields. It then registers
 * with EventBus on request, obtains the presenter and runs initView, initPresenter and loadData in
 * that order, before reporting the screen to GsManager. onDestroy undoes the presenter and
 * EventBus parts. A counted progress dialog lets overlapping requests share one dialog, helpers
 * start other activities (optionally only after a login check), touch dispatch hides the soft
 * keyboard on finger-up, and getResources forces a default configuration.
 */
package com.prinevio.kjj.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import butterknife.ButterKnife
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.TitleUtil
import com.getui.gs.sdk.GsManager
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.ProgressbarDialog
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.KeyBoardUtil
import com.prinevio.kjj.utils.TUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.MessageEvent
import me.yokeyword.fragmentation.SupportActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException

abstract class BaseKotlinActivity<T: BasePresenter<*>> : SupportActivity() {
    /**
     * Assigned in onCreate from TUtil.getT(this, 0), before initView and initPresenter run.
     */
    var mPresenter: T? = null
    lateinit var mContext: Context

    lateinit var mActivity: BaseKotlinActivity<*>

    lateinit var activity: Activity
    var progressDialog: ProgressbarDialog? = null

    lateinit var mTitle: TitleUtil

    /**
     * 必须判断是否是登陆状态，跳转到页面
     */
    @JvmOverloads
    protected fun startActivityToLogin(cls: Class<*>, bundle: Bundle? = null) {
        // When the user is not logged in they go to LoginActivity, and cls and bundle are dropped.
        if (UserConstans.isLogin()) {
            val intent = Intent()
            intent.setClass(mContext, cls)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        } else {
            startActivity<LoginActivity>()
        }
    }


    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initPresenter()

    abstract fun loadData()

    open fun isNeedRegisterEventBus(): Boolean {
        return false
    }


    fun showLoading(text: String? = "加载中...") {
        if (lifecycle.currentState == Lifecycle.State.STARTED) {


        }
    }

    fun showProgressBar(){
        if (progressDialog == null ){
            progressDialog = ProgressbarDialog(this).cancelable(false)
        }
        // Each call adds one to showCount even if the dialog is already visible, so
        // hideProgressBar must be called once per show.
        showCount ++
        if (!progressDialog!!.isShowing){
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }

        // Back with no repeat dismisses the dialog; returning false lets the key event continue.
        progressDialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode==KeyEvent.KEYCODE_BACK && event.repeatCount==0){
                progressDialog!!.dismiss()
            }
            false
        }
    }

    @Volatile private var showCount = 0

    /**
     * Counts down and dismisses only when the count reaches 0, and never lets it go below 0.
     * Example: two shows give 2; the first hide leaves 1 and the dialog open, and the second
     * reaches 0 and dismisses it.
     */
    fun hideProgressBar(){
        try {
            showCount --
            if (showCount < 0){
                showCount = 0
            }
            if (showCount == 0 ){
                if( progressDialog?.isShowing?: false) {
                    progressDialog?.dismiss()
                    // Dropping the dialog makes the next showProgressBar build a fresh one.
                    progressDialog = null
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    fun dismissLoading() {
    }

    @JvmOverloads
    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent()
        intent.setClass(this@BaseKotlinActivity, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    fun startActivityForResult(cls: Class<*>, requestCode: Int) {
        startActivityForResult(cls, null, requestCode)
    }

    private fun startActivityForResult(cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }


    //监听touch事件
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_UP -> {
                    val v = currentFocus
                    if (KeyBoardUtil.isHideKeyboard(v, ev)) {
                        KeyBoardUtil.hideKeyBoard(this, v)
                    }
                }
            }
        }
        // The event is always passed on, so keyboard handling never blocks normal touch dispatch.
        return super.dispatchTouchEvent(ev)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {}

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        progressDialog?.apply {
            if (this.isShowing){
                this.dismiss()
                progressDialog = null
            }
        }
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        // Every read of resources applies a default configuration, so system settings such as font
        // scale are replaced by defaults.
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val timeStr = UserConstans.getGrayPatternTime()
        val isOhne = UserConstans.getGrayPatternSwitch()
        if (!TextUtils.isEmpty(timeStr)){
            try {
                // Saturation 0 draws the decor view through a grey filter, so the whole window is
                // monochrome when the stored date is today and the switch is on.
                if (DateUtil.IsToday(timeStr) && isOhne){
                    val mPaint = Paint()
                    val cm = ColorMatrix()
                    cm.setSaturation(0F)
                    mPaint.colorFilter = ColorMatrixColorFilter(cm)
                    val localView = window.decorView
                    localView.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint)
                }
            }catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // The layout must be set before ButterKnife.bind and initView, which work on its views.
        setContentView(getLayoutId())
        ButterKnife.bind(this)
        mContext = this
        mActivity = this
        activity = this
        // The same isNeedRegisterEventBus answer decides unregistering in onDestroy, so it should
        // stay constant for the activity's life.
        if (isNeedRegisterEventBus()) {
            EventBusUtils.register(this)
        }
        mPresenter = TUtil.getT(this,0)
        mTitle = TitleUtil(this, window.decorView)
        // Subclasses can rely on this order: views first, then the presenter, then loadData.
        initView()
        initPresenter()
        loadData()

        try {
            var objectData = JSONObject()
            objectData.put("eventId","onclick")
            GsManager.getInstance().onEvent(activity.localClassName, objectData)
            LogUtil.d("Gtui_eventId===${activity.localClassName}")
        }catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told to clean up after the activity's own teardown.
        mPresenter?.onDestroy()
        if (isNeedRegisterEventBus()){
            EventBusUtils.unregister(this)
        }
        AppUtils.unregisterAppStatusChangedListener(this);
    }
}
