/*
 * Base fragment with the same layout, binding, presenter and EventBus setup, but the load step is
 * replaced by visibility hooks driven by onResume and onPause. The first onResume goes through
 * initPrepare to onFirstVisible. Each later onResume calls onVisible, which runs lazyLoad by
 * default, and every onPause calls onInvisible. onViewCreated only runs initView, so subclasses
 * choose which hook starts their requests. The start helpers build explicit intents from mContext
 * and need onCreateView to have run; recyclerManager is built on first read and needs mActivity
 * set.
 */
package com.prinevio.kjj.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.base.commonlibrary.utils.TitleUtil
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.utils.TUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.MessageEvent
import java.io.Serializable
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseKotlinLazyFragment<T : BasePresenter<*>> : SupportFragment() {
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
     * 是否已准备
     */
    private var isPrepared = false

    /**
     * 是否为第一次显示
     */
    private var isFirstVisible = true

    /**
     * 懒加载
     */
    @Synchronized
    private fun initPrepare() {
        // Reached from the first onResume only; while isPrepared is false this runs the
        // first-visible hook.
        if (!isPrepared) {
            onFirstVisible()
        } else {
            isPrepared = true
        }
    }

    /**
     * 第一次显示
     */
    protected abstract fun onFirstVisible()


    /**
     * @param cls  跳转到登录后对应的页面跳转类
     * @param bundle    带过来的数据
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
     * 设置标题工具（空实现）
     *
     * @param util
     */
    protected fun setTitleUtil(util: TitleUtil) {

    }

    /**
     * Same order as the eager base (view, binding, context, activity, presenter, EventBus, title
     * helper, then initPresenter), but nothing is loaded here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(getLayoutId(), null)
        ButterKnife.bind(this, mView)
        mContext = context
        mActivity = activity as SupportActivity
        // Cast to T and kept until onDestroyView calls its onDestroy.
        mPresenter = TUtil.getT(this, 0) as T?
        if (isNeedRegisterEventBus()) {
            EventBusUtils.register(this)
        }
        setTitleUtil(TitleUtil(mActivity, mView))
        initPresenter()
        return mView
    }

    /**
     * Undoes onCreateView's setup: the presenter's onDestroy, then EventBus unregistration when
     * opted in.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //网络请求的p层销毁
        mPresenter?.onDestroy()
        if (isNeedRegisterEventBus()) {
            EventBusUtils.unregister(this)
        }
    }


    protected abstract fun lazyLoad()

    /**
     * Every pause reports invisibility, including the one after the first visible resume.
     */
    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    protected abstract fun onInvisible()

    /**
     * isFirstVisible is cleared after the first call, so onFirstVisible runs at most once per
     * instance. Example: resume, pause, resume gives onFirstVisible, onInvisible, onVisible.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstVisible) {
            initPrepare()
            isFirstVisible = false
        } else {
            onVisible()
        }

    }

    /**
     * Open so subclasses can change what a repeat resume does; the default runs lazyLoad.
     */
    protected open fun onVisible(){
        lazyLoad()
    }

    /**
     * Only initView runs; unlike the eager base, no loadData call is made here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }


    /**
     * 带参跳转
     *
     * @param cls
     * @param bundle
     */
    @JvmOverloads
    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        // Explicit intent against mContext; a null bundle adds no extras.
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
        // are skipped. Boolean and Int go through the Serializable overload.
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
    val recyclerManager: LinearLayoutManager by lazy { LinearLayoutManager(mActivity) }
}
