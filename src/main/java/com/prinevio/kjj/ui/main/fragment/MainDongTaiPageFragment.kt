/*
 * Hosts the dynamic-feed home page. On view setup it asks the presenter for the tab list, and the
 * presenter's callback either builds one list page per returned tab, with a tab strip and pager
 * kept in step, or falls back to a single page with the strip hidden. Tab clicks move the pager
 * and swipes move the tab; both paths end in updateTabSelectedFont. The floating customer-service
 * button gets its click listener in initView, and again in the fallback. Its visibility follows
 * REFRESH_SERVICE_STATUS events, which arrive because isNeedRegisterEventBus returns true.
 */
package com.prinevio.kjj.ui.main.fragment

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.MagnetViewListener
import com.prinevio.kjj.ui.entity.TabEntity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.DongTaiTabBean
import com.prinevio.kjj.ui.main.contract.MainDongTaiPageContract
import com.prinevio.kjj.ui.main.presenter.MainDongTaiPagePresenter
import com.prinevio.kjj.ui.search.SearchDongTaiActivity
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.isShowAppServiceFt
import com.prinevio.kjj.utils.jumpAppService
import com.prinevio.kjj.views.FloatingMagnetView
import kotlinx.android.synthetic.main.fragment_main_dongtai.*

//动态首页
class MainDongTaiPageFragment : BaseKotlinListFragmenthome<MainDongTaiPagePresenter>(),
    MainDongTaiPageContract.View {
    val specialTabIndex = 1
    // Cleared before each refill in dongtaiTabConfigNetWork, so a repeated tab response replaces
    // the entries instead of appending to them.
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private var mAdapter: ViewPagerFragmentAdapter? = null

    // 辅助方法，更新 Tab 图标
    private fun updateTabIcon(position: Int, iconRes: Int) {
        // If the title view or its iv_tab_icon child is missing, the null-aware chain skips
        // setting the icon.
        val tabView = dongtai_tab_layout.getTitleView(position)
        val imageView = tabView?.findViewById<ImageView>(R.id.iv_tab_icon)
        imageView?.setImageResource(iconRes)
    }


    fun dongtaiTabConfigNetWork(mlist: MutableList<DongTaiTabBean>) {
        // 计算每个tab的宽度
        val mScreenMetricsDensity: Float =
            DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)).toFloat() / 6f
        // Tab width is the px2dip result of the screen width divided by 6, so about six tabs fill
        // one screen. The indicator is a quarter of that width: a result of 360 gives 60 per tab
        // and a 15 indicator.
        dongtai_tab_layout.setIndicatorWidth(mScreenMetricsDensity / 4f)
        dongtai_tab_layout.setTabWidth(mScreenMetricsDensity)
        val tabFragment = ArrayList<Fragment>()
        val tabTitle = ArrayList<String>()
        // Each bean supplies a title from value and a page from dynamicType, so titles and
        // fragments share the same index.
        for (i in mlist.indices) {
            val mItem = mlist[i]
            val mTitle: String = mItem.value
            tabTitle.add(mTitle)
            val mValue: String = mItem.dynamicType.toString()
            //tab数据
            tabFragment.add(MainDongTaiListItemFragment.newInstance(mValue))
        }
        // Pages are owned by childFragmentManager, which ties their lifecycle to this fragment
        // rather than the activity.
        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, tabFragment, tabTitle)
        view_pager.adapter = mAdapter

        mTabEntities.clear()
        for (i in tabTitle.indices) {
            mTabEntities.add(TabEntity(tabTitle[i], 0, 0))
        }

        //为Tab绑定数据
        dongtai_tab_layout.setTabData(mTabEntities)

        // Tab 点击监听
        dongtai_tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {

                // 切换页面
                view_pager.setCurrentItem(position, true)
                // The title font is refreshed after each click, mirroring what onPageSelected does
                // after a swipe.
                LogUtil.d("onTabSelect position = $position")
                updateTabSelectedFont(position, tabTitle)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // ViewPager 滑动监听
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // 更新 Tab 选中状态
                dongtai_tab_layout.currentTab = position
                // Swipes update the strip's selection and title fonts, the reverse direction of
                // onTabSelect.
                updateTabSelectedFont(position, tabTitle)

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // 预加载所有页面
        view_pager.offscreenPageLimit = mlist.size - 1
        //初次进入默认第一
        view_pager.setCurrentItem(0)
        // The initial tab selection and font are set directly here rather than left to the page
        // listener.
        dongtai_tab_layout.currentTab = 0
        updateTabSelectedFont(0, tabTitle)
    }

    override fun dongtaiTabListRequestSuccess(mlist: MutableList<DongTaiTabBean>) {
        LogUtil.d("动态tab = $mlist")
        // An empty response falls through to a single local page instead of an empty pager.
        if (mlist.size > 0) {
            dongtaiTabConfigNetWork(mlist)
        } else {
            localDongTaiTabInit()
        }
    }

    companion object {
        fun newInstance(): MainDongTaiPageFragment {
            return MainDongTaiPageFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_dongtai

    override fun initPresenter() {
        // The presenter must be bound to this view before initView sends the tab request.
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // The request's result comes back through dongtaiTabListRequestSuccess, which builds the
        // pager.
        mPresenter?.dongtaiTabListRequest()
        iv_dongtai_navi_search.setOnClickListener {
            startActivity(SearchDongTaiActivity::class.java)
        }
        //客服悬浮按钮
        ft_layout_add_kefu.setMagnetViewListener(object : MagnetViewListener {
            override fun onClick(mContext: FloatingMagnetView) {
                this@MainDongTaiPageFragment.context?.let { jumpAppService(it) }
            }

            override fun onRemove(mContext: FloatingMagnetView) {

            }

        })
    }

    fun localDongTaiTabInit(){
        val tabFragment = ArrayList<Fragment>()
        val tabTitle = ArrayList<String>()

        // With the strip hidden and an empty title list, only one page of type "1" shows.
        // updateTabSelectedFont is not called, so no title view is touched.
        dongtai_tab_layout.visibility = View.GONE
        tabFragment.add(MainDongTaiListItemFragment.newInstance("1"))
        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, tabFragment, tabTitle)
        view_pager.adapter = mAdapter
        view_pager.setCurrentItem(0)

        //客服悬浮按钮
        ft_layout_add_kefu.setMagnetViewListener(object : MagnetViewListener {
            override fun onClick(mContext: FloatingMagnetView) {
                this@MainDongTaiPageFragment.context?.let { jumpAppService(it) }
            }

            override fun onRemove(mContext: FloatingMagnetView) {

            }

        })
    }

    override fun loadData() {
    }


    // Calls getTitleView(i) without a null check, so tabTitleList must not be longer than the
    // strip's tab list set by setTabData.
    fun updateTabSelectedFont(position: Int, tabTitleList: List<String>) {
        for (i in tabTitleList.indices) {
            if (i == position) {
                dongtai_tab_layout.getTitleView(i).typeface = MainActivity.typeFace
            } else {
                dongtai_tab_layout.getTitleView(i).typeface = Typeface.DEFAULT
            }
        }
    }


    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.REFRESH_SERVICE_STATUS -> {// 根据配置显示或隐藏客服悬浮按钮
                // Button visibility is recomputed from isShowAppServiceFt each time the event
                // arrives.
                val isShow = isShowAppServiceFt()
                if (isShow) {
                    ft_layout_add_kefu.visibility = View.VISIBLE
                } else {
                    ft_layout_add_kefu.visibility = View.GONE
                }
            }
        }
    }

    // This and the remaining contract callbacks below do nothing on this page.
    override fun netWorkFinish() {
    }

    override fun sentenceShareSuccess(bean: SentenceShareBean) {
    }

    override fun homepageSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>) {

    }


    override fun onErrorCode(model: BaseModel<*>?) {

    }

    // Returning true subscribes this fragment, which is what lets onMessageEvent receive
    // REFRESH_SERVICE_STATUS.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

}
