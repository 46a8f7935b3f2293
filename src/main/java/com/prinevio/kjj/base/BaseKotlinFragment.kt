/*
 * Base fragment that inflates the subclass layout, binds it, gets a presenter and calls the
 * subclass hooks in a fixed order. onCreateView ends with initPresenter, and onViewCreated then
 * runs initView and loadData. A counted progress dialog lets overlapping requests share one
 * dialog: it appears on the first showProgressBar and closes only when every call has a matching
 * hideProgressBar. EventBus registration is opt-in through isNeedRegisterEventBus and is paired
 * between onCreateView and onDestroyView.
 */
package com.prinevio.kjj.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.base.commonlibrary.utils.TitleUtil
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.ProgressbarDialog
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.utils.TUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.MessageEvent
import java.io.Serializable
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseKotlinFragment<T : BasePresenter<*>> : SupportFragment() {
    /**
     * View
     */
    protected lateinit var mView: View

    /**
     * Activity
     */
    lateinit var mActivity: SupportActivity

    /**
     * 上下文
     */
    var mContext: Context? = null

    /**
     * P层
     */
    var mPresenter: T? = null

    /**
     * 接口加载进度条
     */
    var progressDialog: ProgressbarDialog? = null

    /**
     * Number of showProgressBar calls not yet matched by hideProgressBar; the dialog is dismissed
     * only when this returns to zero.
     */
    @Volatile
    private var showCount = 0

    /**
     * 获取布局文件
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化
     */
    abstract fun initView(mView: View)

    /**
     * 初始化P层
     */
    abstract fun initPresenter()

    /**
     * 接口请求
     */
    abstract fun loadData()

    /**
     * 设置标题工具（空实现）
     *
     * @param util
     */
    protected fun setTitleUtil(util: TitleUtil) {

    }

    /**
     * Steps run in this order so mActivity and mView are set before the title helper and
     * initPresenter use them; until this runs mContext is null, so the start helpers throw on
     * mContext!!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(getLayoutId(), null)
        ButterKnife.bind(this, mView)
        mContext = context
        mActivity = activity as SupportActivity
        // A layout manager serves one list only, so each new view gets its own.
        recyclerManager = LinearLayoutManager(mActivity)
        // The object from TUtil.getT for index 0 is cast to T and kept until onDestroyView calls
        // its onDestroy.
        mPresenter = TUtil.getT(this, 0) as T?
        if (isNeedRegisterEventBus()) {
            EventBusUtils.register(this)
        }
        setTitleUtil(TitleUtil(mActivity, mView))
        initPresenter()
        return mView
    }

    /**
     * Only a dialog that is still showing is dismissed and released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
                progressDialog = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //网络请求的p层销毁
        mPresenter?.onDestroy()
        if (isNeedRegisterEventBus()) {
            EventBusUtils.unregister(this)
        }
    }

    /**
     * Runs after onCreateView returns, so initView and loadData see the bound view and the
     * presenter set up by initPresenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadData()
    }

    /**
     * 显示ProgressBar
     */
    fun showProgressBar() {
        // Created lazily and non-cancelable; hideProgressBar sets it to null after dismissing, so
        // a later call builds a new dialog.
        if (null == progressDialog) {
            progressDialog = ProgressbarDialog(mActivity).cancelable(false)
        }
        // Example: two overlapping requests raise the count to 2; the first hideProgressBar leaves
        // 1 and the dialog up, and the second reaches 0 and dismisses it.
        ++showCount
        if (!progressDialog!!.isShowing) {
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }
        // The listener is set again on each call; only the first back press (repeatCount 0)
        // dismisses, showCount is left unchanged, and returning false leaves the key event
        // unconsumed.
        progressDialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                progressDialog!!.dismiss()
            }
            false
        }
    }


    /**
     * 关闭ProgressBar
     */
    fun hideProgressBar() {
        try {
            // Clamping at zero stops extra hide calls from driving the count negative, so a later
            // show and hide pair still ends at zero.
            --showCount
            if (showCount < 0) {
                showCount = 0
            }
            if (showCount == 0) {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                    // Released so the next showProgressBar creates a fresh dialog.
                    progressDialog = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 带参跳转
     *
     * @param cls
     * @param bundle
     */
    @JvmOverloads
    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        // Explicit intent against mContext; a null bundle adds no extras, and @JvmOverloads also
        // gives Java callers a one-argument form.
        val intent = Intent()
        intent.setClass(mContext!!, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * 带参跳转
     *
     * @param cls
     * @param map
     */
    open fun startActivityMap(cls: Class<*>?, map: Map<String, Any?>) {
        val intent = Intent()
        intent.setClass(mContext!!, cls!!)

        // Only String, Boolean, Int and Parcelable values are copied, while null and other types
        // are skipped. Boolean and Int are cast so they take the putExtra(String, Serializable)
        // overload.
        for (s in map.keys) {
            val o = map[s]
            if (o is String) {
                intent.putExtra(s, o)
            } else if (o is Boolean) {
                intent.putExtra(s, o as Serializable)
            } else if (o is Int) {
                intent.putExtra(s, o as Serializable)
            } else if (o is Parcelable) {
                intent.putExtra(s, o)
            }
        }
        startActivity(intent)
    }

    /**
     * 不带参 跳转
     * @param cls
     */
    fun startActivityForResult(cls: Class<*>, requestCode: Int) {
        // Delegates with a null bundle, so the intent carries no extras.
        startActivityForResult(cls, null, requestCode)
    }

    /**
     * 带参 跳转
     * @param cls
     * @param bundle
     */
    fun startActivityForResult(cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(mContext!!, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * @param cls     跳转到登录后对应的页面跳转类，未登录时跳转登录页
     * @param bundle  带过来的数据
     */
    @JvmOverloads
    protected fun startActivityToLogin(cls: Class<*>, bundle: Bundle? = null) {
        // When not logged in, cls and bundle are dropped and the login screen opens with no
        // extras.
        if (UserConstans.isLogin()) {
            val intent = Intent()
            intent.setClass(mContext!!, cls)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        } else {
            startActivity(LoginActivity::class.java)
        }
    }

    /**
     * Override to return true to receive onMessageEvent.
     */
    open fun isNeedRegisterEventBus(): Boolean {
        return false
    }

    /**
     * Delivered on the main thread; the empty body leaves handling to subclasses that opt in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {

    }

    /**
     * 布局管理对象
     */
    lateinit var recyclerManager: LinearLayoutManager
        /**
         * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
         */
        private set
}
