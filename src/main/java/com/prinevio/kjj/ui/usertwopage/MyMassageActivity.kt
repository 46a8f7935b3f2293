/*
 * Message centre made of three tabs, each a MineMsgSystemFragment created with 1, 2 or 3. The
 * fragments sit in a ViewPager that is linked to a SlidingTabLayout. The optional intent extra
 * "type" picks the starting tab. MobclickAgent is told of each resume and pause so the Umeng
 * analytics can record the page.
 */
package com.prinevio.kjj.ui.usertwopage

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.login.presenter.LoginPresenter
import com.prinevio.kjj.ui.usertwopage.fragment.MineMsgSystemFragment
import com.umeng.analytics.MobclickAgent

class MyMassageActivity : BaseKotlinActivity<LoginPresenter>() {

    private var mAdapter: ViewPagerFragmentAdapter? = null

    var type:Int=0
    private var fragments: java.util.ArrayList<Fragment>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_msg
    }

    override fun initPresenter() {
    }

    override fun loadData() {

    }

    override fun initView() {
        // Without the extra, type stays 0 and the first tab opens. Tab 0 holds newInstance(1), tab
        // 1 holds newInstance(2), and tab 2 holds newInstance(3).
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type",0)
        }

        findViewById<TextView>(R.id.tv_title).text = "消息中心" //标题

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        val titles = Utils.getStringArray(R.array.me_message_type)
        // The screen width is converted to dp and split three ways. For example, 1080 px at
        // density 3 gives 360 dp, so each tab is 120 dp wide.
        val width = DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this))
        val itemWidth = width / 3 //设置滚动Tab宽度
        findViewById<SlidingTabLayout>(R.id.tab_layout).tabWidth = itemWidth
        findViewById<SlidingTabLayout>(R.id.tab_layout).indicatorWidth = 11f //设置滚动条宽

        fragments = java.util.ArrayList();
        fragments?.add(MineMsgSystemFragment.newInstance(1))
        fragments?.add(MineMsgSystemFragment.newInstance(2))
        fragments?.add(MineMsgSystemFragment.newInstance(3))

        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.viewPager))

        // A limit of 2 keeps both other pages alive next to the current one, so none of the three
        // fragments is rebuilt when switching tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        // The starting tab is set after setViewPager, so the tab layout can move the already
        // linked pager to it.
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = type
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
