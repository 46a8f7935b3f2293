/*
 * Drives a home page with a search bar, a rotating banner of person names, a message icon with a
 * red-dot state, and a ViewPager whose single tab holds MainBossItemFragment. initView reads
 * module switches from MainActivity.allControlbean and refreshes the message icon. It then asks
 * the presenter for star persons and wires up the tabs, pager and click handlers. The presenter
 * answers through searchHomePersionStar, which fills the banner. Visibility callbacks start and
 * stop the banner animation, and EventBus messages redraw the icon or move the pager back to its
 * first page.
 */
package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.base.commonlibrary.widget.textview.TextBannerView
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeBossTypeBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainBossContract
import com.prinevio.kjj.ui.main.presenter.MainBossPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.widget.easyfloat.EasyFloat

class MainBossFragment : BaseKotlinListFragmenthome<MainBossPresenter>(), MainBossContract.View {

    private  var mAdapter: ViewPagerFragmentAdapter? = null
    private  var timeUtils: AppTimeUtils? = AppTimeUtils
    /**
     * Both flags start at 0 and are overwritten by isShowControl with the state of the matching
     * control entry.
     */
    private var isShowAttentionFund = 0
    private var isShowFundPk = 0
    /**
     * These are the default tab titles: titletab1 may be replaced by the Control_2010 entry's
     * title, while the pager is built with titletab2.
     */
    private var titletab1 = "关注"
    private var titletab2 = "人物"
    val strMap = HashMap<String, String>()

    companion object {
        fun newInstance(): MainBossFragment {
            return MainBossFragment()
        }
    }

    /**
     * Scans every control bean. An entry with id Control_2010 sets isShowAttentionFund and
     * titletab1, and one with Control_2020 sets isShowFundPk. If the list is null or empty the
     * defaults stay, and if an id appears more than once the last match wins.
     */
    private fun isShowControl() { //	2010
        val mAllControlbean: List<MainControlBean>?
        mAllControlbean = MainActivity.allControlbean
        if (mAllControlbean !=null &&mAllControlbean.size>0){
                for (i in 0 until mAllControlbean.size) {
                    if (mAllControlbean[i].getId() == ModuleControls.Control_2010) {
                        isShowAttentionFund = mAllControlbean[i].getState()
                        titletab1 = mAllControlbean[i].getTitle()
                    }
                    if (mAllControlbean[i].getId() == ModuleControls.Control_2020) {
                        isShowFundPk = mAllControlbean[i].getState()
                    }
                }
        }

    }

  @RequiresApi(Build.VERSION_CODES.M)
  override fun initView(mView: View) {
      super.initView(mView)
      isShowControl()
      freshView()
      mPresenter?.searchHomePersionStar()
      //设置下划线的宽度
      val mWidth = (DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) / 6f / 4f) //"4" 根据项目需求设置
      view?.findViewById<SlidingTabLayout>(R.id.tab_layout)!!.setIndicatorWidth(mWidth)
      val mStringArray = Utils.getStringArray(R.array.main_fund_tab)
      val mTitles = ArrayList<String>()
        val mFragmentArray: MutableList<Fragment> = ArrayList()
        val mTabEntities= ArrayList<String>()

      // Only one title and one fragment are added, so the pager has a single page labelled with
      // titletab2.
      mTitles.add(titletab2)
        mFragmentArray.add(MainBossItemFragment.newInstance())

      mAdapter= ViewPagerFragmentAdapter(childFragmentManager, mFragmentArray,mTitles)
      view?.findViewById<ViewPager>(R.id.viewpager)!!.adapter=mAdapter
      view?.findViewById<SlidingTabLayout>(R.id.tab_layout)!!.setViewPager(view?.findViewById<ViewPager>(R.id.viewpager))
      view?.findViewById<SlidingTabLayout>(R.id.tab_layout)!!.setCurrentTab(0)
      view?.findViewById<LinearLayout>(R.id.ll_search)!!.setOnClickListener(View.OnClickListener {
            // Clicks that DeviceUtils.isFastDoubleClick flags are dropped; otherwise the search
            // screen opens with the extra "type" set to 1.
            if (DeviceUtils.isFastDoubleClick()) return@OnClickListener
          val mI = Intent(mContext, SearchTotalActivity::class.java)
            mI.putExtra("type", 1)
          startActivity(mI)
        })
      view?.findViewById<ImageView>(R.id.iv_msg)!!.setOnClickListener(View.OnClickListener {
          if (DeviceUtils.isFastDoubleClick()) return@OnClickListener
          startActivity(MyMassageActivity::class.java)
      })
  }
    /**
     * Shows the highlighted icon only when the user is logged in and MainActivity.isNewMsg is set;
     * in every other case the plain icon is restored, so logging out clears the dot on the next
     * refresh.
     */
    fun freshRedDot() {
          if (UserConstans.isLogin() && MainActivity.isNewMsg) {
              view?.findViewById<ImageView>(R.id.iv_msg)!!.setImageResource(R.mipmap.ic_navi_msg_icon_new_hot)
          } else {
              view?.findViewById<ImageView>(R.id.iv_msg)!!.setImageResource(R.mipmap.ic_navi_msg_icon_new)
          }
    }

    fun freshView() {
        freshRedDot()
    }

    /**
     * Feeds at most five names to the banner. For 8 results only the first 5 are shown, and for 3
     * results all 3 are shown. An empty list leaves the banner unchanged, and any exception is
     * printed while the banner stays as it was.
     */
    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>) {
        try {
            if (mlist.size > 0) {
                var stars: List<SearchHomePersionStarBean> = mlist
                if (mlist.size > 5) {
                    stars = mlist.subList(0, 5)
                }
                val datas = ArrayList<String>()
                for (i in stars.indices) {
                    datas.add(stars[i].persionName)
                }
                view?.findViewById<TextBannerView>(R.id.banner_search)!!.setDatas(datas)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The banner animation runs only while this page is visible; it is stopped here and restarted
     * in onSupportVisible.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        view?.findViewById<TextBannerView>(R.id.banner_search)!!.stopViewAnimator()
    }

    override fun onSupportVisible() {
        // The floating window is also hidden each time this page becomes visible.
        super.onSupportVisible()
        view?.findViewById<TextBannerView>(R.id.banner_search)!!.startViewAnimator()
        //隐藏悬浮窗
        EasyFloat.hide()
    }

    override fun loadData() {
        val params = HashMap<String, String>()
    }
    override fun netWorkFinish() {
    }

    override fun hideLoading() {
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_main_fund

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun initPresenter() {
        // Hands this view to the presenter so its callbacks reach the overrides below; if
        // mPresenter is null nothing is registered.
        mPresenter?.init(this)
    }

    override fun isNeedRegisterEventBus(): Boolean =
            true

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH and OUTLOGINREFRESH redraw the message icon and reload; REFRESH_MSG_Dot only refreshes the red dot; THEME_LOOK_BOSS
        // returns to the first page.
        if (event.eventCode == EventConstants.LOGINREFRESH || event.eventCode == EventConstants.OUTLOGINREFRESH) {
            freshView()
            loadData()
        } else if (event.eventCode == EventConstants.REFRESH_MSG_Dot) {
            //刷新消息
            freshRedDot()
        } else if (event.eventCode == EventConstants.THEME_LOOK_BOSS) {
            // Index 0 is the only page, since initView adds a single fragment.
            val index =0
            view?.findViewById<ViewPager>(R.id.viewpager)!!.currentItem = index
        }
    }

    //获取真并组合老板列表
    override fun BossTypesItemListSuccess(mlist: MutableList<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    override fun HotBossListSuccess(mlist: MutableList<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    override fun BossTypesListSuccess(mlist: MutableList<HomeBossTypeBean>) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
    }

    override fun bossSentenceList(mlist: MutableList<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, types: Int) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        TODO("Not yet implemented")
    }
}
