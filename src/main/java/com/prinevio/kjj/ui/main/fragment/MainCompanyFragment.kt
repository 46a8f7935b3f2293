/*
 * Runs the company tab of the main screen: a search bar with a rotating banner of hot companies, a
 * message icon with a red dot, and a pager that holds one company list page. initView reads the
 * module switches from MainActivity, draws the red dot, builds the pager and asks the presenter
 * for hot companies. The presenter answers through searchHomeCompanyHot, which fills the banner.
 * Event bus messages redraw the dot or reset the page, and the visibility callbacks start and stop
 * the banner animation.
 */
package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyListedItemBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.contract.MainCompanyContract
import com.prinevio.kjj.ui.main.presenter.MainCompanyPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.widget.easyfloat.EasyFloat
import kotlinx.android.synthetic.main.fragment_main_fund.*

/**
 *    desc   : 公司
 */
class MainCompanyFragment: BaseKotlinListFragmenthome<MainCompanyPresenter>(),MainCompanyContract.View {
    // Views such as tab_layout, viewpager, banner_search, ll_search and iv_msg are reached through
    // synthetic properties of this layout, so they exist only after the view is inflated.
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_fund
    }

    private var mAdapter: ViewPagerFragmentAdapter? = null
    private var  isShowAttentionCompany=0 //是否显示 我关注的公司
    val strMap = HashMap<String, String>()
    // The annotation restricts initView to API 23 and above, so any caller must honour that level.
    @RequiresApi(23)
    override fun initView(mView: View) {
        super.initView(mView)
        //主页部分组件的展示配置
        isShowControl()
        // freshView runs after isShowControl but does not depend on it, since it only reads login
        // state and the new-message flag.
        freshView()
        // The safe call means no request is sent if the presenter is still null, and the banner
        // then stays empty.
        mPresenter?.searchHomeCompanyHot()
        // The indicator width is a fifth of one sixth of the converted screen width. For example,
        // if px2dip returns 360, every slot is 60 and the indicator is 12.
        val px2dip = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)).toFloat()
        val assumeNum = 6.0f
        val everyWidth = px2dip / assumeNum
        val width=  everyWidth/5.0f
        tab_layout.setIndicatorWidth(width)
        var strarr=Utils.getStringArray(R.array.main_company_tab)
        var list_Title= mutableListOf<String>()
        val fragments: MutableList<Fragment>   = ArrayList()
        var list_Title1= mutableListOf<String>()

        // titletab2 is declared further down, but property initialisers run when the object is
        // built, so the value is already set here.
        list_Title1.add(titletab2)
        fragments.add(MainCompanyItemFragment.newInstance())
        // childFragmentManager ties the inner page to this fragment's lifecycle rather than the
        // activity's.
        mAdapter= ViewPagerFragmentAdapter(childFragmentManager, fragments, list_Title1)
        viewpager.adapter =mAdapter
        // The adapter is attached first because the tab layout takes its titles and page count
        // from the pager.
        tab_layout.setViewPager(viewpager)
        // The pager and the tab strip are both set to 0 so that they start in step.
        viewpager.currentItem=0
        tab_layout.currentTab=0

        ll_search.setOnClickListener {
            // Rapid repeat taps are dropped so that only one search screen opens.
            if(DeviceUtils.isFastDoubleClick()){
                return@setOnClickListener
            }
            startActivity(Intent(mContext, SearchTotalActivity::class.java))
        }
        iv_msg.setOnClickListener{
            if(DeviceUtils.isFastDoubleClick()){
                return@setOnClickListener
            }
            startActivity(MyMassageActivity::class.java)
        }

    }
    // isShowControl replaces this default with the title of the Control_3010 module when that
    // module is present.
    private var titletab1 = "关注"
    private var titletab2 = "公司"
    override fun loadData() {
        var social_mob = HashMap<String, String>()
    }



    override fun showLoading() {  }

    override fun hideLoading() {  }

    override fun showError(msg: String?) {  }

    override fun onErrorCode(model: BaseModel<*>?) {   }

    override fun netWorkFinish() {  }
    override fun initPresenter() {
        // This binds this view to the presenter, so the presenter can call back methods such as
        // searchHomeCompanyHot.
        mPresenter?.init(this)
    }
    /**
     * 搜索 热点
     * */
    override fun searchHomeCompanyHot(mlist: List<SearchHomeCompanyhotBean>) {
        // Any exception while filling the banner is printed, and the banner keeps its previous
        // content.
        try {
            if (mlist.size > 0) {
                // at most five entries go into the banner
                val hotList = if (mlist.size > 5) mlist.subList(0, 5) else mlist

                var strlist=ArrayList<String>()
                for (item in hotList){
                    // Each banner line is the stock name and the stock code joined by a single
                    // space.
                    strlist.add(item.stockName+" "+item.stockCode)
                }
                banner_search.setDatas(strlist)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }
    override fun homeListedCompanyList(mlist: List<CompanyListedItemBean>) {
        TODO("Not yet implemented")
    }
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>, types: Int){
        TODO("Not yet implemented")
    }
    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, types: Int) { }
    override fun sentenceShareSuccess(detail: SentenceShareBean) {    }
    override fun sentenceIncreaseDetailSuccess(detail: SentenceIncreaseDetailBean) {
        TODO("Not yet implemented")
    }
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int){
    }
    override fun homePersonRankSuccess(mlist: List<CompanyDetailSentenceBean>, types: Int){
        TODO("Not yet implemented")
    }
    override fun homeListedCompanyItemList(mlist: List<MainHotCompanyBean>){
        TODO("Not yet implemented")
    }
    override fun companyTodayList(mlist: List<MainHotCompanyBean>) {   }
    override fun hightAttentionCompanyListSuccess(mlist: List<MainHotCompanyBean>) {  }
    override fun companySentenceList(mlist: List<CompanyDetailSentenceBean>) { }

    override fun isNeedRegisterEventBus(): Boolean {
        // Returning true makes the base class subscribe this fragment, which is how onMessageEvent
        // gets called.
        return true
    }


    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Each check is separate, so one event can match several branches. LOGINREFRESH and OUTLOGINREFRESH refresh
        // and reload, REFRESH_MSG_Dot only updates the red dot, and THEME_LOOK_COMPANY returns to the first page.
        if (event.eventCode == EventConstants.LOGINREFRESH||event.eventCode == EventConstants.OUTLOGINREFRESH) {
            freshView()
            loadData()
        }
        if (event.eventCode == EventConstants.REFRESH_MSG_Dot) {
            freshRedDot()
        }
        if (event.eventCode == EventConstants.THEME_LOOK_COMPANY) {
           // Page 0 is the only page the pager holds.
           viewpager.currentItem=0
        }


    }
    //红点
    fun freshRedDot(){
        // Both conditions must hold, so a logged-out user sees the plain icon even when the
        // new-message flag is set.
        if(UserConstans.isLogin()&& MainActivity.isNewMsg){
            iv_msg.setImageResource(R.mipmap.ic_navi_msg_icon_new_hot)
        }else{
            iv_msg.setImageResource(R.mipmap.ic_navi_msg_icon_new)
        }
    }
    //刷新界面
    fun freshView() {
        freshRedDot()
    }
    /**
     * 主页各模块显示控制
     * */
    private fun isShowControl(){
        // This reads a static list shared through MainActivity. If the list is null or empty, the
        // defaults are kept.
        var allbeans= MainActivity.allControlbean
        if(allbeans!=null&&allbeans.size>0){
            for (i in allbeans.indices){
                // When several entries carry this id, the last one wins, because the loop does not
                // stop at a match.
                if(allbeans[i].id== ModuleControls.Control_3010){
                    isShowAttentionCompany=allbeans[i].state.toInt()
                    titletab1=allbeans[i].title
                }
            }
        }
    }
    companion object {
        fun newInstance(): MainCompanyFragment {
            return MainCompanyFragment()
        }
    }
    override fun onSupportVisible() {
        super.onSupportVisible()
        // The banner animates only while this page is visible, and onSupportInvisible stops it
        // again.
        banner_search.startViewAnimator()
        // The floating window is hidden each time this page becomes visible, and nothing here
        // shows it again.
        EasyFloat?.hide()
    }
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        banner_search.stopViewAnimator()
    }
}
