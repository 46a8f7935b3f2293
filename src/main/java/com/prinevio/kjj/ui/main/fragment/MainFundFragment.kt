/*
 * Builds the fund home screen: a tab strip over a view pager, a rotating hot-search banner, an
 * avatar, a message icon and an entry to the fund comparison selector. In initView, isShowControl
 * first copies module settings from MainActivity.allControlbean into the two show flags and the
 * attention tab title, and the tabs and comparison icon are then built from those values. The
 * presenter's hot-search request comes back through searchHomeFundHot, which fills the banner.
 * Event bus messages re-run freshView or freshRedDot, and the visible and invisible callbacks
 * start and stop the banner animation as a pair.
 */
package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.prinevio.kjj.data.FundPkDataConstans
import com.prinevio.kjj.ui.fundpk.FundPkSelectActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.MainMeActivity
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.main.bean.FundTodayListBean
import com.prinevio.kjj.ui.main.contract.MainFundContract
import com.prinevio.kjj.ui.main.presenter.MainFundPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_main_fund.*
import java.util.ArrayList
import java.util.HashMap

/**
 * 基金主页
 */
class MainFundFragment : BaseKotlinListFragmenthome<MainFundPresenter>(),MainFundContract.View {
    val strMap:HashMap<String,String> = HashMap();
    private var timeUtils: AppTimeUtils? = AppTimeUtils
    private var mAdapter: ViewPagerFragmentAdapter? = null

    /**
     * A value of 0, which is the default, adds the attention tab. Any other value leaves the pager
     * with only the fund tab.
     */
    private var isShowAttentionFund = 0//关注基金是否展示
    /**
     * A value of 0 shows iv_fundpk. Any other value hides it.
     */
    private var isShowFundPk = 0

    /**
     * Replaced in isShowControl by the title of the Control_2010 entry when that entry is present.
     */
    private var titletab1 = "关注"
    private var titletab2 = "基金"
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_fund

    }

    /**
     * Opts in to event bus registration, which onMessageEvent below relies on.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    companion object {
        fun newInstance(): MainFundFragment {
            return MainFundFragment()
        }

    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(mView: View) {
        super.initView(mView)
        // Must run before the tab list and iv_fundpk visibility are set up, because both read the
        // flags it assigns.
        isShowControl()
        freshView()
        mPresenter?.searchHomeFundHot()//热门搜索数据
        // The screen width in dp is divided by 6 and then by 4, so a 360 dp wide screen gives a 15
        // dp indicator.
        val ww = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)).toFloat()
        val indicatorWidth = ww / 6f / 4f
        tab_layout.setIndicatorWidth(indicatorWidth)
        val strings: Array<String> = Utils.getStringArray(R.array.main_fund_tab)
        val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        val mTitles: ArrayList<String> = ArrayList<String>()
        // The fund tab is always index 0, so setCurrentTab(0) and THEME_LOOK_FUND both land on it.
        mTitles.add(titletab2)
        fragments.add(MainFundItemFragment.newInstance())
        // When the module state is 0 the pager has two pages (fund, then attention); otherwise it
        // has one.
        if (isShowAttentionFund == 0) {
            mTitles.add(titletab1)
            fragments.add(
                AttentionFundFragment.newInstance()
            )
        }
        // childFragmentManager ties the pages to this fragment's lifecycle rather than to the
        // activity's.
        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, fragments, mTitles)
        viewpager.adapter = mAdapter
        tab_layout.setViewPager(viewpager)
        tab_layout.setCurrentTab(0)
        if (isShowFundPk == 0) {//展示时显示
            iv_fundpk.visibility = VISIBLE
        } else {
            iv_fundpk.visibility = GONE
        }
        iv_fundpk.setOnClickListener {
            if(!DeviceUtils.isFastDoubleClick()){
                // The previous comparison selection is cleared so the selector opens empty.
                FundPkDataConstans.clearDatas()//清除选择基金的数据
                val intent = Intent(mContext,FundPkSelectActivity::class.java)
                // The extra "type" is the String "2" here but the Int 2 for the search screen, so
                // each receiver must read it with the matching type.
                intent.putExtra("type","2")
                startActivity(intent);
            }
        }
        ll_search.setOnClickListener {
            if(!DeviceUtils.isFastDoubleClick()){
                val intent = Intent(mContext, SearchTotalActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
        }
        iv_head.setOnClickListener {
            startActivity(MainMeActivity::class.java);
        }
        iv_msg.setOnClickListener{
            startActivity(MyMassageActivity::class.java);
        }
    }
     /**
      * When logged in with a non-empty headImg, the avatar loads through Glide. When logged in
      * with an empty headImg, iv_head keeps whatever image it already shows. When logged out, it
      * resets to the default photo.
      */
     fun freshView(){
         if (UserConstans.isLogin()) {//登录
             if(!TextUtils.isEmpty(UserConstans.headImg)){
                 Glide.with(mActivity).load(UserConstans.headImg).into(iv_head)
             }
         }else{
             iv_head.setImageResource(R.mipmap.ic_mine_photo)
         }
         //显示消息
         freshRedDot()
     }

     /**
      * The dot icon appears only when the user is logged in and MainActivity.isNewMsg is true. The
      * early return skips the reset below, and every other case falls through to the plain icon.
      */
     fun freshRedDot(){
         if(UserConstans.isLogin()){
             if(MainActivity.isNewMsg){
                 iv_msg.setImageResource(R.mipmap.ic_hometop_msgdot)
                 return
             }
         }
         iv_msg.setImageResource(R.mipmap.ic_hometop_msg)
     }

    override fun loadData() {

        val map = HashMap<String,String>()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH refreshes the avatar, the dot and the data. REFRESH_MSG_Dot only refreshes the dot.
        // THEME_LOOK_FUND jumps back to the fund tab.
        if (event!!.eventCode == EventConstants.LOGINREFRESH) {
            freshView()
            loadData()
        } else  if(event!!.eventCode == EventConstants.REFRESH_MSG_Dot){//刷新消息
            freshRedDot()
        }else if (event!!.eventCode == EventConstants.THEME_LOOK_FUND) {//切换到首个tab
            viewpager.currentItem = 0
        }
    }

    /**
     * Stops the banner while the fragment is hidden; onSupportVisible restarts it.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        banner_search.stopViewAnimator()
    }

    override fun onSupportVisible() {

        super.onSupportVisible()
        banner_search.startViewAnimator()
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(data: BaseModel<*>?) {
    }


    /**
     * 首页热门搜索
     */
    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>) {
        // Any exception while filling the banner is printed and swallowed, so a bad result leaves
        // the banner as it was.
        try{
            // An empty list leaves the banner's previous entries in place.
            if(mlist.size >0){
                var listnew = mlist
                // Caps the banner at five names, so eight results give subList(0,5), which holds
                // the first five. subList is a view backed by mlist, not a copy.
                if(mlist.size >5){
                    listnew = listnew.subList(0,5)
                }
                var listStr:MutableList<String> = ArrayList<String>();
                listnew.forEach {
                    listStr.add(it.fundName)
                }
                banner_search.setDatas(listStr)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {

    }

    override fun funSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>) {

    }

    override fun fundTodayListSuccess(mlist: MutableList<FundTodayListBean>) {
    }

    override fun fundBestManagerListSuccess(mlist: MutableList<FundManagerListBean>) {
    }

    /**
     * 根据模块配置决定关注基金与基金PK是否展示
     */
    private fun isShowControl(){
        // Every entry is scanned. If an id appears more than once, the last match wins. A null or
        // empty list keeps the defaults of 0, so both modules are shown.
        val controlbeans = MainActivity.allControlbean
        if(controlbeans!=null&&controlbeans.size>0){
            for (i in 0..(controlbeans.size - 1)){
                if(controlbeans[i].id.equals(ModuleControls.Control_2010)){
                    // A state that is not numeric makes toInt throw NumberFormatException, and
                    // that propagates out of initView.
                    isShowAttentionFund = controlbeans[i].state.toInt()
                    titletab1= controlbeans[i].title
                }
                if(controlbeans[i].id.equals(ModuleControls.Control_2020)){
                    isShowFundPk = controlbeans[i].state.toInt()
                }
            }
        }

    }

}
