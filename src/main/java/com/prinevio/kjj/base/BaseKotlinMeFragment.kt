/*
 * Provides a base for SupportFragment screens. onCreateView inflates getLayoutId, binds
 * ButterKnife, caches the context and host activity, takes the presenter from TUtil.getT,
 * registers with EventBus if asked, and calls initTitle and then initPresenter. onViewCreated then
 * runs initView and loadData in that order, so both can rely on these fields. onDestroyView calls
 * the presenter's onDestroy and undoes the EventBus registration. The startActivity helpers build
 * explicit intents from a class plus an optional Bundle or map, and startActivityToLogin sends
 * users who are not logged in to LoginActivity instead.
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
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseKotlinMeFragment<T : BasePresenter<*>> : SupportFragment() {
    abstract fun getLayoutId(): Int

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    protected lateinit var rootView: View
    var mContext: Context? = null
    /**
     * Cast from the host activity, so onCreateView throws if the host is not a SupportActivity.
     */
    lateinit var mActivity: SupportActivity
    var mPresenter: T? = null
    /**
     * Created on first access, which reads mActivity, so it must not be touched before
     * onCreateView.
     */
    val recyclerManager by lazy { LinearLayoutManager(mActivity) }

    abstract fun initPresenter()

    abstract fun loadData()

    abstract fun initView(mView: View)

    /**
     * Subclasses return true to be registered in onCreateView and unregistered in onDestroyView;
     * both read it, so it should return the same value each time.
     */
    open fun isNeedRegisterEventBus(): Boolean {
        return false
    }

    /**
     * Gets a TitleUtil built from the host activity and the inflated root view; the body here is
     * empty.
     */
    protected fun initTitle(title: TitleUtil) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getLayoutId(), null)
        ButterKnife.bind(this, rootView)
        mContext = context
        mActivity = getActivity() as SupportActivity
        // Assigned before initPresenter runs, so initPresenter can use mPresenter; it may be null,
        // which is why later uses check it.
        mPresenter = TUtil.getT(this, 0)
        if (isNeedRegisterEventBus()) {
            EventBusUtils.register(this)
        }
        initTitle(TitleUtil(mActivity, rootView))
        initPresenter()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mPresenter != null) {
            mPresenter!!.onDestroy()
        }
        if (isNeedRegisterEventBus()) {
            EventBusUtils.unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before loadData so that loading can use views already set up.
        initView(view)
        loadData()
    }

    /**
     * With JvmOverloads, Java callers also get a one-argument form; mContext!! throws if this is
     * called before onCreateView.
     */
    @JvmOverloads
    fun startActivity(cls: Class<*>, bundle: Bundle?=null) {
        val intent = Intent()
        intent.setClass(mContext!!, cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    @JvmOverloads
    protected fun startActivityToLogin(cls: Class<*>, bundle: Bundle?=null) {
        // Login is checked at call time; when it fails, cls and bundle are dropped and
        // LoginActivity opens with no extras.
        if (UserConstans.isLogin()) {
            val intent = Intent()
            intent.setClass(mContext!!, cls)
            if (bundle != null) intent.putExtras(bundle)
            startActivity(intent)
        } else {
            startActivity(LoginActivity::class.java)
        }
    }

    open fun startActivityMap(cls: Class<*>?, map: Map<String, Any?>) {
        val intent = Intent()
        intent.setClass(mContext!!, cls!!)
        // Only String, Boolean, Int and Parcelable values are copied; null or any other type is
        // skipped, e.g. mapOf("id" to 5, "r" to 1.5) puts only "id".
        for (key in map.keys) {
            val value = map[key]
            if (value is String) {
                intent.putExtra(key, value)
            } else if (value is Boolean) {
                intent.putExtra(key, value as Boolean?)
            } else if (value is Int) {
                intent.putExtra(key, value as Int?)
            } else if (value is Parcelable) {
                intent.putExtra(key, value as Parcelable?)
            }
        }
        startActivity(intent)
    }

    /**
     * Same as the three-argument form with no extras.
     */
    fun startActivityForResult(cls: Class<*>, requestCode: Int) {
        startActivityForResult(cls, null, requestCode)
    }

    fun startActivityForResult(cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(mContext!!, cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivityForResult(intent, requestCode)
    }

    /**
     * EventBus delivers events on the main thread, but only while the fragment is registered
     * through isNeedRegisterEventBus; the default does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {
    }
}
