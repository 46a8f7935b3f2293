/*
 * Shows a five-tab pager of friends-circle lists. initView sizes each tab to a fifth of the screen
 * width, builds one FriendsCircleListFragment per tab, and binds the pager and tab strip through
 * ViewPagerFragmentAdapter.
 */
package com.prinevio.kjj.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseActivity
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.fragment.FriendsCircleListFragment
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import kotlinx.android.synthetic.main.activity_tab_viewpager.*

/**
 * 朋友圈列表
 */
class FriendsCircleListActivity :BaseActivity<LoginPresenter>() {


    override fun onResumeMobclickAgent() {
    }

    override fun onPauseMobclickAgent() {
    }

    private var fragments: ArrayList<Fragment>? = null
    private var mAdapter: ViewPagerFragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_tab_viewpager
    }

    override fun initPresenter() {
    }

    override fun initView() {
        mTitle.setTitle(true,"朋友圈")
        val listTitle = Utils.getStringArray(R.array.home_friends_circle_type)
        // Must equal the number of fragments added below so tab widths and pages line up.
        val tabNum = 5
        val width = DeviceUtils.getScreenWidth(this)
        val dp = DeviceUtils.px2dip(this, width)
        val widthD = dp / tabNum
        // Drops the fraction: if px2dip yields 361, widthD is 72.2, the tab width becomes 72 and
        // the indicator 24.
        val tabWidth = widthD.toInt().toFloat()
        tab_layout.setTabWidth(tabWidth)
        tab_layout.setIndicatorWidth((tabWidth / 3.0f).toInt())
        fragments = ArrayList()
        // Arguments go 0, 2, 1, 4, 3, so the middle tabs receive a value that differs from their
        // position; titles pair with fragments by position.
        fragments?.add(FriendsCircleListFragment.newInstance(0));
        fragments?.add(FriendsCircleListFragment.newInstance(2))
        fragments?.add(FriendsCircleListFragment.newInstance(1))
        fragments?.add(FriendsCircleListFragment.newInstance(4))
        fragments?.add(FriendsCircleListFragment.newInstance(3))
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, listTitle)
        viewPager.adapter = mAdapter
        tab_layout.setViewPager(viewPager)
        tab_layout.setTextsize(13f)
        tab_layout.currentTab = 0
        // With the limit equal to the page count, all five fragments stay alive instead of being
        // recreated on swipe.
        viewPager.offscreenPageLimit = tabNum
    }

    override fun loadData() {

    }
}
