/*
 * Fragment screen with a top bar (search marquee, avatar and message icon) above a tab strip and a
 * pager that holds a single child fragment. initView first reads module control settings, then
 * draws the avatar and message dot, asks the presenter for hot search entries, sizes the tab
 * indicator and builds the pager. The presenter answers through searchHomeZibenHot, which fills
 * the marquee. The marquee animates only between onSupportVisible and onSupportInvisible. Event
 * bus codes redraw the avatar and dot or reset the pager page.
 */
package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.bumptech.glide.Glide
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
import com.prinevio.kjj.ui.main.MainMeActivity
import com.prinevio.kjj.ui.main.bean.HomeFinanceTypeBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.MainFundTodayBean
import com.prinevio.kjj.ui.main.contract.MainCapitalContract
import com.prinevio.kjj.ui.main.presenter.MainCapitalPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.widget.easyfloat.EasyFloat
import kotlinx.android.synthetic.main.fragment_main_fund.*

class MainCapitalFragment :BaseKotlinListFragmenthome<MainCapitalPresenter>(), MainCapitalContract.View  {


    // Created in initView and kept so the pager's adapter stays referenced by the fragment.
    private var mAdapter: ViewPagerFragmentAdapter? = null

    private var timeUtils: AppTimeUtils? = AppTimeUtils
    val strMap = HashMap<String, String>()


    override fun getLayoutId(): Int {
        return R.layout.fragment_main_fund
    }


    override fun showLoading() {


    }



    override fun hideLoading() {

    }

    override fun netWorkFinish() {


    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

      }


    // Binds this view to the presenter, so its results come back through the contract callbacks
    // such as searchHomeZibenHot.
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    companion object {

        fun newInstance(): MainCapitalFragment {
            return MainCapitalFragment()
        }
    }

    //控件树显示界面
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(mView: View) {
        // isShowControl runs before the views are filled, so titletab1 and isShowAttentionCapital
        // already hold their control values.
        super.initView(mView)
        isShowControl()
        freshView()
        // The hot entries arrive asynchronously in searchHomeZibenHot, which fills banner_search.
        mPresenter?.searchHomeZibenHot()


        // The value holds the screen width, since it comes from getScreenWidth. The indicator is
        // that width in dp split by 30: for example, 360 from px2dip gives 360 / 6 / 5 = 12.
        val screenHeight = DeviceUtils.getScreenWidth(mContext)
        val dp = DeviceUtils.px2dip(mActivity, screenHeight)
        val widthTab=(dp/6f/5f)
        tab_layout.setIndicatorWidth(widthTab)
        //顶部标题

        val mTitlesArray = Utils.getStringArray(R.array.main_capital_tab)


        // The pager has one page, titled titletab2, holding MainCapitaltemFragment.
        val mFragments: ArrayList<Fragment> = ArrayList<Fragment>()

        val mTitles: ArrayList<String> = ArrayList<String>()
        mTitles.add(titletab2)
        mFragments.add(MainCapitaltemFragment.newInstance())


        // childFragmentManager makes the page fragments children of this fragment, so they follow
        // its lifecycle.
        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, mFragments, mTitles)
        viewpager.adapter = mAdapter
        tab_layout.setViewPager(viewpager)
        tab_layout.setCurrentTab(0)

        // Each click handler returns early on a fast double click, so one tap opens at most one
        // screen. Search passes type 3 to SearchTotalActivity.
        ll_search.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            var  intent =  Intent(mContext, SearchTotalActivity::class.java)
            intent.putExtra("type",3)
            startActivity(intent)
        }

        iv_head.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            startActivity(MainMeActivity::class.java)
        }

        iv_msg.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            startActivity(MyMassageActivity::class.java)
        }

    }

    private var titletab1 = "关注"
    private var titletab2 = "金融"

    // Set from the state of the Control_4010 entry, otherwise 0.
    private var isShowAttentionCapital = 0


    // Scans MainActivity.allControlbean for Control_4010, and a later match overwrites an earlier
    // one. A null or empty list keeps the defaults. On a match, a null state or title throws
    // through !!, and a non-numeric state throws NumberFormatException.
    private fun isShowControl() {
        if (MainActivity.allControlbean != null && MainActivity.allControlbean.size > 0) {
            for (controlbeani in MainActivity.allControlbean) {
                if (controlbeani.id == ModuleControls.Control_4010) {
                    isShowAttentionCapital = controlbeani.state!!.toInt()
                    titletab1 = controlbeani.title!!
                }
            }
        }
    }

    override fun capitalTodayList(mlist: List<MainHotCompanyBean>) {
    }

    override fun capitalSentenceList(mlist: List<CompanyDetailSentenceBean>) {
    }

    override fun capitalPeopleList(mlist: List<CompanyDetailSentenceBean>) {
    }

    override fun capitalTypeList(mlist: List<HomeFinanceTypeBean>) {
        TODO("Not yet implemented")
    }

    override fun capitalOrganizeTypeListSuccess(mlist: List<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(mlist: SentenceShareBean) {
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        TODO("Not yet implemented")
    }


    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, types: Int) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        TODO("Not yet implemented")
    }

    override fun fundTodayListSuccess(mlist: List<MainFundTodayBean>) {
        TODO("Not yet implemented")
    }



    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }


    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)

        // LOGINREFRESH and OUTLOGINREFRESH reload the avatar and data, REFRESH_MSG_Dot redraws only the message icon, and THEME_LOOK_ZIBEN
        // returns the pager to its first page. Other codes are ignored here.
        when (event.eventCode) {
            EventConstants.LOGINREFRESH, EventConstants.OUTLOGINREFRESH -> {
                freshView()
                loadData()
            }
            EventConstants.REFRESH_MSG_Dot -> {
                freshRedDot()
            }
            EventConstants.THEME_LOOK_ZIBEN->{
                viewpager.setCurrentItem(0);
            }
            else -> {
            }
        }

    }


    override fun loadData() {
        var map = HashMap<String, String>()
    }

    override fun searchHomeZibenHot(mlist: List<HomeHotZibenBean>) {
        //将搜索数据变换为实体集

        if (mlist.size > 0) {
            // Shadows the parameter so it can be cut down. For example, 8 entries become the first
            // 5 through subList.
            var mlist = mlist
            if (mlist.size > 5) {
                mlist = mlist.subList(0, 5)
            }
            var marqueesDatas= ArrayList<String>()
            for (bean in mlist) {
                // A null companyName throws here through !!. An empty list skips this block and
                // leaves the marquee's earlier data as it was.
                marqueesDatas.add(
                    bean.companyName!!
                )
            }
            banner_search.setDatas(marqueesDatas);
        }
    }

    // Starts the marquee while the fragment is visible and hides the EasyFloat window on this
    // screen.
    override fun onSupportVisible() {
        super.onSupportVisible()
        banner_search.startViewAnimator();

        EasyFloat.hide()

    }

    // Pairs with onSupportVisible, so the marquee does not animate while the fragment is hidden.
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        banner_search.stopViewAnimator();

    }


    // When logged in with a non-empty headImg, Glide loads it into iv_head. When logged in with an
    // empty headImg, the current image stays. When logged out, the default photo is set. It always
    // ends by redrawing the message dot.
    fun freshView() {
        if (UserConstans.isLogin()) {
            if (!TextUtils.isEmpty(UserConstans.headImg)) {
                Glide.with(mActivity)
                    .load(UserConstans.headImg)
                    .into(iv_head);
            }
        } else {
            iv_head.setImageResource(R.mipmap.ic_mine_photo)
        }

        freshRedDot()
    }

    // The dot icon shows only when logged in and MainActivity.isNewMsg is true. When logged in, a
    // null isNewMsg throws through !!.
    fun freshRedDot() {
        if (UserConstans.isLogin()){
            if (MainActivity.isNewMsg!!) {
                iv_msg.setImageResource(R.mipmap.ic_hometop_msgdot)
            } else {
                iv_msg.setImageResource(R.mipmap.ic_hometop_msg)
            }
        }else{
            iv_msg.setImageResource(R.mipmap.ic_hometop_msg)
        }

    }


}
