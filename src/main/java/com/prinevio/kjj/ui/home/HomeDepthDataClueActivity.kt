/*
 * Hosts two DataDepthClueListFragment pages, built with arguments 0 and 1, in a ViewPager joined
 * to a sliding tab bar. initView does all the setup: it hides the loading view, sizes the tabs
 * from the screen width, then builds the fragment and title lists and binds them. The presenter is
 * not initialized and loadData is empty, so this activity requests no data itself.
 */
package com.prinevio.kjj.ui.home

import android.view.View

import androidx.fragment.app.Fragment

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.contract.HomeDepthDataClueListContract
import com.prinevio.kjj.ui.home.fragment.DataDepthClueListFragment
import com.prinevio.kjj.ui.home.presenter.HomeDepthDataClueListPresenter
import kotlinx.android.synthetic.main.activity_home_depth_data_clue.*

class HomeDepthDataClueActivity : BaseKotlinActivity<HomeDepthDataClueListPresenter>(), HomeDepthDataClueListContract.ListActivity {

    override fun getLayoutId(): Int {
        return R.layout.activity_home_depth_data_clue
    }

    override fun initPresenter() {
    }

    // Set once in initView and kept so the pager's adapter stays referenced by the activity.
    private var mAdapter: ViewPagerFragmentAdapter?= null

    override fun initView() {
        rl_loading.visibility=View.GONE
        tv_title.text = "数据线索"
        iv_back.setOnClickListener { finish() }
        // The converted screen width is halved so the two tabs share the width; if px2dip returns
        // 360, each tab is 180 and the indicator 22.5.
        val widthPx= DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)).toFloat() /2f
        sliding_tab.setTabWidth(widthPx)
        sliding_tab.setIndicatorWidth(widthPx/8f)
        var fragmentList= ArrayList<Fragment>()
        var titleList= ArrayList<String>()
        // Fragment and title lists are filled in the same order, so index 0 pairs with the first
        // title and index 1 with the second; they must keep equal length.
        fragmentList.add(DataDepthClueListFragment.newInstance(0))
        titleList.add("全部")
        fragmentList.add(DataDepthClueListFragment.newInstance(1))
        titleList.add("已解锁")
        mAdapter=ViewPagerFragmentAdapter(supportFragmentManager,fragmentList,titleList)
        viewpager.adapter=mAdapter

        // Linked after the adapter is set so the tab bar can read the page titles.
        sliding_tab.setViewPager(viewpager)
        // A limit equal to the page count, 2 here, keeps both fragments alive when switching tabs.
        viewpager.offscreenPageLimit=fragmentList.size
        viewpager.currentItem=0//设置默认页
    }

    override fun loadData() {
    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }
}
