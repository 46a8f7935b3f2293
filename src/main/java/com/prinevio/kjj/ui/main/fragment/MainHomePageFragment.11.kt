package com.prinevio.kjj.ui.main.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.widget.CustomPopWindow
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.HomePageStrategyBean
import com.prinevio.kjj.ui.main.bean.HomeRelativeShareHoldingBean
import com.prinevio.kjj.ui.main.bean.HomeSmallToolBean
import com.prinevio.kjj.ui.main.bean.HomeXianShouJieJinBean
import com.prinevio.kjj.ui.main.bean.LongHuMarketHighBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.utils.DateUtil

class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(),MainHomePageContract.View,View.OnClickListener,
    ShareCompleteListener, SentencePositionOnClickListener {
    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }


    override fun hideLoading() {

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_homepage
    }

    /**
     * Returning true asks the base fragment to register this fragment with EventBus.
     */
    override fun isNeedRegisterEventBus():Boolean{
        return true
    }

    fun freshRedDot() {

    }

    override fun showLoading() {

    }

    var moudleList: List<MainControlBean> = ArrayList()
    var starlist: ArrayList<String> = ArrayList()
    var zibenlist: ArrayList<String> = ArrayList()
    var sentencelist: ArrayList<String> = ArrayList()
    var totalList: ArrayList<Map<String, String>> = ArrayList()
    var trackList: List<HomeTrackerBean>? = null
    var youziList: ArrayList<LongHuMarketHighBean> = ArrayList()
    var stockLonghuList: ArrayList<LongHuMarketHighBean> = ArrayList()
    var marketHighLongHuList: ArrayList<LongHuMarketHighBean> = ArrayList()
    var miniBannerView: View? = null
    var xianshoujiejinView: View? = null
    var monitorStatisticView: View? = null
    var performanceBestView: View? = null
    var performancebadView: View? = null
    var longhuRankListView: View? = null
    var niuSanFollowView: View? = null
    var jigoudongxiangView: View? = null
    var relativeshareholdingView: View? = null
    var relativeShareHoldingBean:HomeRelativeShareHoldingBean? = null
    var strategyCombinationView: View? = null
    var sentencelistener: SentencePositionOnClickListener? = null
    var onesharebean: CompanyDetailSentenceBean? = null
    var niusanreportView: View? = null
    var type:Int = 0
    var niusanReportMap: Map<String,*>? = null
    var isScrollViewBottom = false
    var toolsView:View? = null
    var shoppingMallView:View? = null
    override fun shoppingmallBannerSuccess(dataObj: Map<String?, String?>?) {
        // A null map or a missing url counts as empty and hides the shopping mall section.
        val imageurl = dataObj?.get("url") ?: ""
        LogUtil.d("image URL = $imageurl")
        if (imageurl.isEmpty()){
            shoppingMallView?.visibility = View.GONE
        }else{
            shoppingMallView?.visibility = View.VISIBLE
            val imageLoader=ImageUtils.setContent(mActivity)
            imageLoader.loadImage(imageurl, shoppingMallView?.findViewById<ImageView>(R.id.iv_enterService),R.mipmap.kjj_shouye_shoppingmall_bg,R.mipmap.kjj_shouye_shoppingmall_bg)
        }
    }

    override fun smalltoolsListSuccess(mlist: MutableList<HomeSmallToolBean>?) {
        if (!mlist.isNullOrEmpty()&&mlist.isNotEmpty()){
            toolsView?.visibility = View.VISIBLE
            toolsAdapter.setList(mlist)
            toolsAdapter.notifyDataSetChanged()
            // More than 10 tools always gets exactly two indicator dots, so 25 tools still shows
            // two pages.
            if (mlist.size>10){
                addPageIndicators(2)
                updateIndicator(0)
                // The fragment's view must exist here, because view!! throws once it is gone.
                view!!.findViewById<LinearLayout>(R.id.ll_pagedot).visibility = View.VISIBLE
            }else{
                view!!.findViewById<LinearLayout>(R.id.ll_pagedot).visibility = View.GONE
            }
        }else{
            toolsView?.visibility = View.GONE
        }
    }

    override fun xianshoujiejinListSuccess(mlist: MutableList<HomeXianShouJieJinBean>?) {
        if (!mlist.isNullOrEmpty()&&mlist.isNotEmpty()){
            xianshoujiejinView?.visibility = View.VISIBLE
            xianShouJieJinAdapter.setList(mlist)
            xianShouJieJinAdapter.notifyDataSetChanged()
        }else{
            xianshoujiejinView?.visibility = View.GONE
        }
    }

    override fun strategycombinationListSuccess(mlist: MutableList<HomePageStrategyBean>?) {
        if (!mlist.isNullOrEmpty()&&mlist.isNotEmpty()){
            strategyCombinationView?.visibility = View.VISIBLE
            val tempmlist =  mlist.toMutableList()
            // At most the first three strategies reach the adapter. A list of three or fewer goes
            // in as a copy.
            val templist = if (mlist.size > 3) {
                mlist.subList(0, 3)
            } else {
                tempmlist
            }
            strategyCombinationAdapter.setList(templist)
            strategyCombinationAdapter.notifyDataSetChanged()
            if (mlist.size>1){
                strategyaddPageIndicators(mlist.size)
                strategyupdateIndicator(0)
                view!!.findViewById<LinearLayout>(R.id.ll_celue_pagedot).visibility = View.VISIBLE
            }else{
                view!!.findViewById<LinearLayout>(R.id.ll_celue_pagedot).visibility = View.GONE
            }
        }else{
            strategyCombinationView?.visibility = View.GONE
        }
    }

    override fun searchHomeZibenHot(mlist: MutableList<HomeHotZibenBean>?) {

    }

    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>?) {

    }

    override fun searchHomeFundHot(mlist: List<ProductInfo>?) {

    }

    override fun searchSentenceHotSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        // Errors while building the bitmap are caught and printed, so they never propagate back to
        // the callback's caller.
        try {
            if (mlist?.isNotEmpty() == true){
                productionTenHolderShareBitMap(mlist,2)
            }
        }catch (e:Exception)
        {e.printStackTrace()}
    }


    override fun successMainAd(bean: AdBeanner?) {
        try {
            if (bean != null && bean.isShow == true) {
                // A popup that is still open ends the call early, so two popups never stack and
                // nothing is counted twice.
                if (adPopWindow != null && adPopWindow?.isShowing() == true) {
                    return
                }
                Log.d("successMainAd", "\u5e7f\u544a\u5f00\u542f")
                val currentTime = DateUtil.getTimeStr()
                val adid = bean.adsense.id
                // The request time is saved on every call with a shown ad, before any limit check,
                // whether or not the popup ends up showing.
                UserConstans.saveAdvertLastRequestTime(adid, currentTime)
                val lastVersion =
                    UserConstans.getAdvertLastVersion(adid)
                Log.d("successMainAd", "lastVersion $lastVersion")
                val lastTime =
                    UserConstans.getAdvertLastShowTime(adid)
                // A stored version that differs from the incoming adVersion clears this ad's local
                // counters, so a new version starts counting from scratch.
                if (lastVersion.isNotEmpty()) {
                    if (lastVersion.toInt() != bean.adsense.adVersion) {
                        UserConstans.cleanAdvertLocalInfo(adid)
                    }
                }
                // A last show time from an earlier day clears the ad's stored info, which makes
                // the triggerNum limit a per-day count.
                val bool = DateUtil.IsToday(lastTime)
                if (!bool) {
                    LogUtil.d("lastTime = $lastTime" + "\u4e0d\u662f\u4eca\u5929")
                    UserConstans.cleanAdvertLocalInfo(adid)
                }

                // Read after the resets above, so after a version change or on a new day this is
                // the fresh count rather than the stale one.
                val totalNum =  UserConstans.getAdvertShowTotalNum(adid)

                if (totalNum < bean.adsense.triggerNum) {
                    // pastMinutes stays 0 when no last show time is stored. The empty lastTime
                    // check below then lets the first showing through.
                    var pastMinutes = 0
                    Log.d(
                         "successMainAd", "currentTime $currentTime lastTime $lastTime lastVersion $lastVersion totalNum $totalNum"
                    )

                    val mCurrentTime = DateUtil.stringToDate(currentTime)
                    if (lastTime.isNotEmpty()) {
                        val mLastDate = DateUtil.stringToDate(lastTime)
                        pastMinutes =  DateUtil.pastMinutes(mCurrentTime, mLastDate)
                    }
                    Log.d("successMainAd", "pastMinutes = " + pastMinutes)
                    // show at most triggerNum times a day, spread evenly over the day
                    if (pastMinutes >= (24 * 60 / bean.adsense.triggerNum) || lastTime.isNullOrEmpty()) {
                        val view: View =
                            LayoutInflater.from(mActivity).inflate(R.layout.popup_main_ad, null)
                        initHomeAdPopWindow(bean,view)
                        adPopWindow = CustomPopWindow.PopupWindowBuilder(mActivity)
                            .setView(view)
                            .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            .setFocusable(true)
                            .enableBackgroundDark(true)
                            .enableOutsideTouchableDissmiss(true)
                            .setOutsideTouchable(true)
                            .create()
                        adPopWindow!!.showCenter(mActivity)
                        Log.d("successMainAd", "\u5c55\u793a\u5e7f\u544a\u6210\u529f")
                        // These records are written only after a successful showing. They feed the
                        // version, day and interval checks on the next call.
                        UserConstans.saveAdvertLastShowTime(adid, currentTime)
                        UserConstans.addAdvertShowTotalNum(adid,1)
                        UserConstans.saveAdvertLastVersion(adid, bean.adsense.adVersion)
                    }

                }
            }
        }finally {

        }

    }
    /**
     * Kept as a field so a later success callback can see whether the previous popup is still
     * showing.
     */
    private var adPopWindow: CustomPopWindow? = null

    /**
     * This only ever shows the floating login bar. Nothing here hides it again.
     */
    fun showLoginFloatingView() {
        if (UserConstans.isLogin().not()){
            view!!.findViewById<LinearLayout>(R.id.ll_floating_login).visibility = View.VISIBLE
        }

    }

    /**
     * Besides redrawing the four adapters, this fires a new depth-data clue request.
     */
    fun updateAllAdapter(){
        aiAdapter.notifyDataSetChanged()
        abnormalAdapter.notifyDataSetChanged()
        friendsAdapter.notifyDataSetChanged()
        niuSanFollowAdapter.notifyDataSetChanged()
        homepageDepthdataClueListDataRequest()
    }

    /**
     * The token cookie is set only when logged in. The page loads either way, so a logged-out user
     * gets it without a token.
     */
    fun updateWebCookidAndLoadWeb() {
        val url = "https://www.app-site.example/tools/003/dist/listtool"
        if (UserConstans.isLogin()) {
            val tokenCookie = "token=" + UserConstans.token
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            var cookie = "$tokenCookie;domain=app-site.example;path=/"
            // the cookie domain follows the host of the page
            cookie = if (url.contains("www.app-site.example")) {
                "$tokenCookie;domain=app-site.example;path=/"
            } else if (url.contains("pre.news-site.example")) {
                "$tokenCookie;domain=news-site.example;path=/"
            } else {
                "$tokenCookie;domain=app-site.example;path=/"
            }
            // The cookie is set and flushed to storage before loadUrl, so the page request can
            // carry it.
            cookieManager.setCookie(url, cookie)
            cookieManager.flush()
        }
        view!!.findViewById<WebView>(R.id.web_jigouranklist).loadUrl(url)
    }
}
