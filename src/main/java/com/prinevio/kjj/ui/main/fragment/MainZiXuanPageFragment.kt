/*
 * Builds a two-tab screen: a ViewPager holding a MainMonitorItemFragment page and a
 * MineMonitorCompanyFragment page, bound to a SlidingTabLayout, plus a draggable floating view and
 * a search icon. initView wires all of this once when the view is created. Afterwards,
 * onMessageEvent reacts to EventBus codes by switching back to the first tab, showing or hiding
 * the floating view, or calling updateftbtnState again. The presenter receives this fragment in
 * initPresenter and reports its results through the contract callbacks declared below.
 */
package com.prinevio.kjj.ui.main.fragment

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.MagnetViewListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.DongTaiTabBean
import com.prinevio.kjj.ui.main.contract.MainDongTaiPageContract
import com.prinevio.kjj.ui.main.presenter.MainDongTaiPagePresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.fragment.MineMonitorCompanyFragment
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.isShowAppServiceFt
import com.prinevio.kjj.utils.jumpAppService
import com.prinevio.kjj.views.FloatingMagnetView

class MainZiXuanPageFragment : BaseKotlinListFragmenthome<MainDongTaiPagePresenter>(),
    MainDongTaiPageContract.View {


    /**
     * Created in initView from childFragmentManager, so the pages are nested fragments owned by
     * this fragment rather than by the activity.
     */
    private var mViewPagerAdapter: ViewPagerFragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_zixuan
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)

        // The indicator is 11 wide and the underline height is 0, so only the short indicator is
        // drawn under the selected title.
        view!!.findViewById<SlidingTabLayout>(R.id.tab_layout_zixuan).setIndicatorWidth(11f)
        view!!.findViewById<SlidingTabLayout>(R.id.tab_layout_zixuan).setUnderlineHeight(0f)
        // itemtags and fragments are parallel lists: the title at index i labels the page at index
        // i, so titles and pages must be added in pairs and in the same order.
        val itemtags: MutableList<String> = ArrayList<String>()
        val itemcontent: MutableList<String> = ArrayList<String>()
        val fragments: MutableList<Fragment> = ArrayList()
        itemtags.add("自选动态")
        fragments.add(MainMonitorItemFragment.newInstance(1))
        itemtags.add("我的自选")
        fragments.add(MineMonitorCompanyFragment.newInstance("0"))

        // childFragmentManager ties the lifecycle of the two pages to this fragment.
        mViewPagerAdapter = ViewPagerFragmentAdapter(childFragmentManager, fragments, itemtags)
        view!!.findViewById<ViewPager>(R.id.viewpager).adapter = mViewPagerAdapter
        // The adapter is assigned first, so the tab layout has pages and titles to read when it is
        // bound to the pager.
        view!!.findViewById<SlidingTabLayout>(R.id.tab_layout_zixuan).setViewPager(view!!.findViewById(R.id.viewpager))


        // The limit equals the page count, which is 2 here, so neither page is torn down when the
        // user swipes between them.
        view!!.findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = fragments.size  //设置缓存页限制
        view!!.findViewById<SlidingTabLayout>(R.id.tab_layout_zixuan).currentTab = 0

        // A tap opens the app service screen only while the fragment is attached, because context
        // is null otherwise. Removing the view triggers nothing.
        view!!.findViewById<FloatingMagnetView>(R.id.ft_layout_add_zixuan).setMagnetViewListener(object : MagnetViewListener {
            override fun onRemove(mContext: FloatingMagnetView) {
            }

            override fun onClick(mContext: FloatingMagnetView) {
                context?.let { jumpAppService(it) }
            }
        })
        // isFastDoubleClick filters rapid repeat taps, so a double tap starts the search activity
        // only once.
        view!!.findViewById<ImageView>(R.id.iv_navi_search).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity(SearchTotalActivity::class.java)
            }
        }

        // This runs at the end of setup and again from onMessageEvent for the four refresh codes,
        // so both paths share the same state update.
        updateftbtnState()
    }

    fun updateftbtnState() {


    }


    override fun dongtaiTabListRequestSuccess(mlist: MutableList<DongTaiTabBean>) {

    }


    override fun homepageSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(bean: SentenceShareBean) {
        TODO("Not yet implemented")
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun loadData() {
    }


    /**
     * REFRESH_ATTION_MONITOR, REFRESH_MONITOR_Statistics, LOGINREFRESH and OUTLOGINREFRESH re-run updateftbtnState. JUMP_ADDOPTIONAL_PAGE returns to the first tab. REFRESH_SERVICE_STATUS
     * shows or hides the floating button according to isShowAppServiceFt(). Any other code gets
     * only the base class handling.
     */
    override fun onMessageEvent(event: MessageEvent) {
        // The base class handles the event first. This switch then adds the screen-specific
        // reactions.
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.REFRESH_ATTION_MONITOR,
            EventConstants.REFRESH_MONITOR_Statistics,
            EventConstants.LOGINREFRESH,
            EventConstants.OUTLOGINREFRESH -> {
                updateftbtnState()
            }
            // This resets the pager to the first tab, the same tab initView selects at start.
            EventConstants.JUMP_ADDOPTIONAL_PAGE -> {
                view!!.findViewById<SlidingTabLayout>(R.id.tab_layout_zixuan).currentTab = 0
            }
            EventConstants.REFRESH_SERVICE_STATUS -> {
                // GONE rather than INVISIBLE, so the hidden floating view takes no layout space.
                if (isShowAppServiceFt()) view!!.findViewById<FloatingMagnetView>(R.id.ft_layout_add_zixuan).visibility = View.VISIBLE
                else view!!.findViewById<FloatingMagnetView>(R.id.ft_layout_add_zixuan).visibility = View.GONE

            }
        }
    }


}
