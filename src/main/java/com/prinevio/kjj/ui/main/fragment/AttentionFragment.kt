/*
 * Shows a three-page tab pager inside this fragment. initView sizes the SlidingTabLayout from the
 * screen width, then builds the company, boss and fund child fragments in that order. It binds
 * those fragments and the main_attention_tab titles to the pager through a
 * ViewPagerFragmentAdapter on the child fragment manager. initPresenter attaches the
 * LoginPresenter to this view, and a LOGINREFRESH message event routes to loadData.
 */
package com.prinevio.kjj.ui.main.fragment

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.login.contract.LoginContract
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_attention.*
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class AttentionFragment : BaseKotlinListFragmenthome<LoginPresenter>(), LoginContract.View {
    private var mAdapter: ViewPagerFragmentAdapter? = null
    private var timeUtils = AppTimeUtils
    private var alreadyLookData: MutableSet<String> = HashSet()

    val strMap = HashMap<String, String>()
    var floatFirst = false

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // LOGINREFRESH triggers a reload; other codes only reach the base handler.
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
        }
    }

    companion object {
        fun newInstance(): AttentionFragment {
            return AttentionFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_attention
    }


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(mView: View) {
        super.initView(mView)
        // The value px2dip gives for the screen width is split three ways, one share per tab; for
        // example, if it returns 360, each tab is 120 wide and the indicator on the next line is
        // 120 / 5 = 24.
        val strTabWidth: Float = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) / 3f
        tab_layout.tabWidth = strTabWidth
        tab_layout.indicatorWidth = strTabWidth / 5f
        val mTitles = Utils.getStringArray(R.array.main_attention_tab)
        val mFragments: ArrayList<Any> = ArrayList<Any>()
        // Page positions follow this add order (0 company, 1 boss, 2 fund), and the titles array
        // is handed to the adapter alongside them, so both must stay in the same order.
        val list = ArrayList<Fragment>()
        list.add(AttentionCompanyFragment.newInstance())
        list.add(AttentionBossFragment.newInstance())
        list.add(AttentionFundFragment.newInstance())
        // childFragmentManager is used because these pages are nested inside this fragment rather
        // than owned by the activity.
        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, list, mTitles)
        viewpager.setAdapter(mAdapter)
        // The tab strip is bound only after the adapter is set, so it sees all three pages when it
        // builds its tabs.
        tab_layout.setViewPager(viewpager)
        viewpager.setCurrentItem(0)
        // A limit of 1 keeps one page on each side of the current one alive; starting on page 0,
        // pages 0 and 1 are retained and page 2 is built when the user reaches page 1.
        viewpager.setOffscreenPageLimit(1)
    }

    override fun loadData() {
        val maps = HashMap<String, String>()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun loginSuccess() {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun needBandingPhone(userId: String?) {
        TODO("Not yet implemented")
    }

    override fun outLoginAcountSuccess(bean: OutLoginAcountBean?) {
    }

    override fun successVerificationCode() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

}
