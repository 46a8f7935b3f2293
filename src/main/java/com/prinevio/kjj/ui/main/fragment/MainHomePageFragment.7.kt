package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import com.github.penfeizhou.animation.webp.WebPDrawable
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeBlockTradeBean
import com.prinevio.kjj.ui.main.bean.HomeDepthDataBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import java.text.SimpleDateFormat

/**
 * 首页
 */
class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(),
    MainHomePageContract.View, View.OnClickListener,
    ShareCompleteListener,
    SentencePositionOnClickListener {

    private var shareTitles: String = ""
    private var blockTradeView: View? = null
    private var depthdataView: View? = null
    private var iv_navi_user: ImageView? = null
    private  var iv_navi_vip_xufei: ImageView? = null
    private  var iv_navi_vipenter: ImageView? = null
    private var performanceBestView:View?=null//业绩最佳
    private var hotPlateView:View?=null//热点板块
    private var relativeshareholdingView:View?=null//股东旗下
    private var shoppingMallView:View?=null//商城
    private var strategyCombinationView:View?=null//策略组合
    private var toolsView:View?=null //实用小工具
    private var xianshoujiejinView:View?=null //限时解禁

    /**
     * 业绩最佳
     */
    fun addPerformanceBestView(){
        // The card is inflated against bottomContainer so the container's layout params apply.
        // attachToRoot is false because the next line adds it explicitly. Each call appends
        // another card.
        performanceBestView = LayoutInflater.from(mContext).inflate(R.layout.homepage_performancebest_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(performanceBestView)

        view?.findViewById<RecyclerView>(R.id.rv_performancebest_list)?.adapter = getPerformancebestAdapter()

        view?.findViewById<TextView>(R.id.tv_performancebest_all)!!.setOnClickListener {
            homePageHuoWeiOnClick.homepageOnclick(5)
        }

        homepagePerformanceListDataRequest("1")
    }

    private val mPerformancebestAdapter: HomePagePerformancebadAdapter by lazy { HomePagePerformancebadAdapter(
        mActivity
    ) }
    private fun getPerformancebestAdapter(): HomePagePerformancebadAdapter {
        return mPerformancebestAdapter
    }
    private fun homepagePerformanceListDataRequest(preType:String) {
        mPresenter!!.homepagePerformanceListRequest(preType)
    }


    /**
     * 热点板块
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addReDianBanKuaiView(controlBean: MainControlBean) {
        // The card is appended on every call, while the lookups below take the first matching id
        // in the fragment's view.
        hotPlateView = LayoutInflater.from(mContext).inflate(R.layout.homepage_hotplate_view_new, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(hotPlateView)

        view?.findViewById<RecyclerView>(R.id.rv_redianbankuai_list)!!.adapter = getHotPalteAdapter()

        // PagerSnapHelper settles the list one item per fling, with that item centred.
        val mSnapHelper: SnapHelper = PagerSnapHelper() // 设置RecyclerView 滚动居中
        mSnapHelper.attachToRecyclerView(view?.findViewById<RecyclerView>(R.id.rv_redianbankuai_list))


        view?.findViewById<TextView>(R.id.tv_redianbankuai_all)!!.setOnClickListener {
            homePageHuoWeiOnClick.homepageOnclick(2)
        }

        // The card title comes from the server-side control entry, not from the layout.
        view?.findViewById<TextView>(R.id.tv_hotplate_title)!!.setText(controlBean.title)
        view?.findViewById<TextView>(R.id.tv_hotplate_title)!!.typeface = MainActivity.alimamaShuHei
        homepageHotPlateListRequest()
    }

    /**
     * 股东亲友
     */
    @SuppressLint("SetTextI18n")
    fun addRelativeShareHolderView() {
        relativeshareholdingView = LayoutInflater.from(mContext).inflate(R.layout.homepage_relativeshareholding_item, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(relativeshareholdingView)
        view?.findViewById<RecyclerView>(R.id.rv_shareholding_list)!!.adapter = getRelativeShareHoldingAdapter()
        //修改tv_shareholding_tag 样式
        val targetTypeface = Typeface.createFromAsset(mContext!!.assets, "fonts/dngtalk_jinbuti.ttf")
        view?.findViewById<TextView>(R.id.tv_shareholding_tag)!!.typeface = targetTypeface

        view?.findViewById<TextView>(R.id.tv_shareholding_all)!!.setOnClickListener {
            homePageHuoWeiOnClick.homepageOnclick(4)
        }
        view?.findViewById<LinearLayout>(R.id.ll_relativeshareholding)!!.setOnClickListener {
            homePageHuoWeiOnClick.homepageOnclick(4)
        }

        homepageRelativeShareHoldingDataRequest()
    }
    private fun homepageRelativeShareHoldingDataRequest() {
        mPresenter!!.homepageRelativeShareHolderrRequert()
    }

    private val mRelativeShareHoldingAdapter: HomePageRelativeShareHoldingAdapter by lazy { HomePageRelativeShareHoldingAdapter(
        mActivity
    ) }
    private fun getRelativeShareHoldingAdapter(): HomePageRelativeShareHoldingAdapter {
        return mRelativeShareHoldingAdapter
    }

    /**
     * 商城
     */
    fun addShoppingMallView(){
        shoppingMallView = LayoutInflater.from(mContext).inflate(R.layout.homepage_shoppingmall_item, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(shoppingMallView)

        // Clicks on this image go to onClick, which starts the service screen with type 0.
        shoppingMallView?.findViewById<ImageView>(R.id.iv_enterService)?.setOnClickListener(this)
        homepageShoppingMallBannerDataRequest()
    }
    private var listBannerDatas:MutableList<HomePageShoppingMallBanner>? = null

    private fun homepageShoppingMallBannerDataRequest() {
        mPresenter!!.homepageShoppingMallDataRequert()
    }

    override fun shoppingMallBannerDataSuccess(listBanner: MutableList<HomePageShoppingMallBanner>) {
        // Kept in a field so the click listener below reads the latest list delivered here, not
        // only the one passed on the first call.
        listBannerDatas = listBanner
        val banner = shoppingMallView?.findViewById<MZBannerView>(R.id.mzbv_banner)
        if (banner != null) {
            if (listBanner != null) {
                banner.setPages(listBanner,
                    MZHolderCreator { HomePageShoppingMallBannerHolderView() })
                // The banner turns automatically every 3000 ms.
                banner.setDelayedTime(3000)
                banner.setIndicatorVisible(false)
                banner.setBannerPageClickListener { view, i ->
                    if (listBannerDatas != null && listBannerDatas!!.size > 0) {
                        // The banner may report a page index beyond the list, so the index is
                        // wrapped back into range; with 3 banners, page 7 maps to banner 1.
                        val bannerPosi = i % listBannerDatas!!.size
                        var jiemuDataBean: HomePageShoppingMallBanner? = null
                        if (bannerPosi < listBannerDatas!!.size) {
                            jiemuDataBean = listBannerDatas!!.get(bannerPosi)
                        }
                        if (jiemuDataBean != null) {
                            // An is_goods of "0" opens the banner detail page with only the id
                            // filled in; any other value, including null, is treated as a shop
                            // product.
                            if (TextUtils.equals("0", jiemuDataBean.is_goods)) {//非商城商品
                                //1.点击跳转到详情，
                                val intent = Intent(context, HomeBannerDetailsActivity::class.java)
                                //跳转虎课详情页面，并传递需要的参数值
                                intent.putExtra("art_id", jiemuDataBean.id)
                                // The detail page receives only the id here. The type, name and
                                // image extras are empty strings.
                                intent.putExtra("art_type", "")
                                intent.putExtra("art_name", "")
                                intent.putExtra("jiemu_img", "")
                                startActivity(intent)
                            } else {
                                val intent = Intent(
                                    context,
                                    ProductDetailsActivity::class.java
                                )
                                intent.putExtra("id_goods", jiemuDataBean.id)
                                intent.putExtra(
                                    "id_promotion_activity",
                                    jiemuDataBean.id_promotion_activi
                                )
                                startActivity(intent)
                            }
                        }

                    }
                }
            }
        }


    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }
    fun freshHeadView(){
        // A value of 0 is treated as needing renewal: it shows the renewal animation here and the
        // renewal badge below. Any other value is treated as an active membership.
        if (UserConstans.isJinZuanVip() == 0) {
            val loader = ResourceStreamLoader(context, R.drawable.homepage_xufei_vip)
            val drawable = WebPDrawable(loader)
            iv_navi_vipenter?.setImageDrawable(drawable)
            //用户金砖vip是需要续费的状态
        } else {
            val loader = ResourceStreamLoader(context, R.drawable.homepage_kaitong_vip)
            val drawable = WebPDrawable(loader)
            iv_navi_vipenter?.setImageDrawable(drawable)
            //用户金砖vip是开通的状态
        }
        // A logged-in user without a head image keeps whatever image the view already had. Only
        // the logged-out branch resets it to the default icon.
        if (UserConstans.isLogin()){
            if(!TextUtils.isEmpty(UserConstans.headImg)){

                Glide.with(mActivity).load(UserConstans.headImg).into(iv_navi_user!!)
                ImageUtils.setContent(mActivity)
                    .loadContextCircleImage(UserConstans.headImg, iv_navi_user, R.mipmap.ic_navi_user_icon_new, R.mipmap.ic_navi_user_icon_new)
            }
            hideLoginFloatingView()
        }else{
            iv_navi_user?.setImageResource(R.mipmap.ic_navi_user_icon_new)
            //首页未登录，生成浮窗login
            showLoginFloatingView()
        }
        if (UserConstans.isJinZuanVip() == 0) {
            iv_navi_vip_xufei?.visibility = View.VISIBLE
        }else{
            iv_navi_vip_xufei?.visibility = View.GONE
        }

        // These adapters are rebound so their rows reflect the login and VIP state just applied.
        getNiuSanFollowAdapter().notifyDataSetChanged()
        getGuDongXieTongAdapter().notifyDataSetChanged()
        getStrategyCombinationAdapter().notifyDataSetChanged()
    }

    private val mDepthDataAdapter: HomePageDepthDataAdapter by lazy { HomePageDepthDataAdapter(
        mActivity
    ) }
    private fun getDepthDataAdapter(): HomePageDepthDataAdapter {
        return mDepthDataAdapter
    }
    private val mBlockTradeAdapter: HomePageBlockTradeAdapter by lazy { HomePageBlockTradeAdapter(
        mActivity
    ) }
    private fun getBlockTradeAdapter(): HomePageBlockTradeAdapter {
        return mBlockTradeAdapter
    }

    /**
     * 策略组合
     */
    @SuppressLint("SetTextI18n")
    fun addStrategyCombinationView(controlBean: MainControlBean) {
        strategyCombinationView = LayoutInflater.from(mContext).inflate(R.layout.homepage_strategycombination_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(strategyCombinationView)

        view?.findViewById<RecyclerView>(R.id.rv_strategy_list)!!.adapter = getStrategyCombinationAdapter()
        view?.findViewById<TextView>(R.id.tv_strategy_title)!!.setText(controlBean.title)
        view?.findViewById<TextView>(R.id.tv_strategy_title)!!.typeface = MainActivity.alimamaShuHei
        // 设置RecyclerView 滚动居中
        val mSnapHelper: SnapHelper = PagerSnapHelper()
        // Same one-item snapping as the hot-plate list, so the last visible position tracks the
        // item the user stopped on.
        mSnapHelper.attachToRecyclerView(view?.findViewById(R.id.rv_strategy_list))

        view?.findViewById<RecyclerView>(R.id.rv_strategy_list)!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtil.d("scroll x = $dx")
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    val lastVisibleItemPosition: Int = it.findLastVisibleItemPosition()
                    LogUtil.d("lastVisibleItemPosition = $lastVisibleItemPosition")
                    strategyupdateIndicator(lastVisibleItemPosition)
                }
            }
        })

        view?.findViewById<TextView>(R.id.tv_strategy_all)!!.setOnClickListener {
            homePageHuoWeiOnClick.homepageOnclick(6)
        }
        homepageStrategyCombinationRequest()
    }
    private val mStrategyCombinationAdapter: HomePageStrategyCombinationAdapter by lazy { HomePageStrategyCombinationAdapter(
        mActivity
    ) }
    private fun getStrategyCombinationAdapter(): HomePageStrategyCombinationAdapter {
        return mStrategyCombinationAdapter
    }
    private var strategyDotLists: MutableList<View>? = null // 保存所有小圆点视图
    private var scolledPositions = 0; // 获取当前view的坐标
    /**
     * Only the dot whose index equals the last visible item is selected. With no visible items the
     * position is -1, so every dot becomes normal.
     */
    private fun strategyupdateIndicator(position: Int) {
        LogUtil.d("lastVisibleItemPosition222 = $position")
        strategyDotLists?.forEachIndexed { index, dot ->
            val dotParams = dot.layoutParams as LinearLayout.LayoutParams
            dot.background = resources.getDrawable(if (index == position) R.drawable.jishutuwen_dot_selected else R.drawable.jishutuwen_dot_normal)
        }
    }


    /**
     * 实用小工具
     */
    fun addToolsView(){
        // The tools card is inflated and added only once, so repeated calls do not stack a second
        // card. The click handler and adapter below are reassigned on each call.
        if (toolsView == null){
            toolsView = LayoutInflater.from(mContext).inflate(R.layout.homepage_minitools_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
            view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(toolsView)
        }


        view?.findViewById<ImageView>(R.id.iv_minitools_introduce)!!.setOnClickListener {
            UmengTongJiEvent.onEvent(mContext,"E00089")
            homePageHuoWeiOnClick.homepageOnclick(7)
        }

        view?.findViewById<RecyclerView>(R.id.rv_tools_list)!!.adapter = getToolsAdapter()
        view?.findViewById<RecyclerView>(R.id.rv_tools_list)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtil.d("scroll x = " + dx)
                val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    val lastVisibleItemPosition = it.findLastVisibleItemPosition()
                    val lastComVisibleItemPosition = it.findLastCompletelyVisibleItemPosition()
                    LogUtil.d("lastVisibleItemPosition = " + lastVisibleItemPosition + "  lastComVisibleItemPosition == " + lastComVisibleItemPosition)
                    // State 1 means the item at index 10 (the eleventh tool) is fully visible;
                    // anything less, including -1 when nothing is fully visible, counts as state
                    // 0.
                    if (lastComVisibleItemPosition > 9){
                        updateIndicator(1)
                    }else{
                        updateIndicator(0)
                    }
                }
            }
        })
        homepageSmallToolListDataRequest()
    }
    private fun homepageSmallToolListDataRequest(){
        mPresenter!!.homepageToolsListDatarRequest()
    }
    private  val mToolsAdapter: HomePageMiniToolsAdapter by lazy { HomePageMiniToolsAdapter(
        mActivity
    ) }
    private fun getToolsAdapter(): HomePageMiniToolsAdapter {
        return mToolsAdapter
    }


    /**
     * 限时解禁
     */
    fun addXianShouJieJinView(){
        xianshoujiejinView = LayoutInflater.from(mContext).inflate(R.layout.homepage_xianshoujiejin_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(xianshoujiejinView)
        view?.findViewById<RecyclerView>(R.id.rv_xianshoujiejin_list)?.adapter = getXianShouJieJinAdapter()

        view?.findViewById<TextView>(R.id.tv_xianshoujiejin_all)!!.setOnClickListener {
            homePageHuoWeiOnClick.homepageOnclick(8)
        }
        homepageXianShouJieJinListDataRequest()
    }
    private fun homepageXianShouJieJinListDataRequest(){
        mPresenter!!.homepageXianShouJieJinListRequert()
    }
    private  val mXianShouJieJinAdapter: HomePageXianShouJIeJinAdapter by lazy { HomePageXianShouJIeJinAdapter(
        mActivity
    ) }
    private fun getXianShouJieJinAdapter(): HomePageXianShouJIeJinAdapter {
        return mXianShouJieJinAdapter
    }


     override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        // A null list leaves the three status panels as they were. An empty list still switches to
        // panel 2.
        if (mlist != null){
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus1)!!.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus2)!!.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus3)!!.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tv_tenshareTitle)!!.text = shareTitles
            // A new adapter is created on every success, so rows from an earlier load are never
            // carried over.
            val mAgentResearchShareAdapter: BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder> = AgentResearchShareAdapter(mActivity)
            view?.findViewById<RecyclerView>(R.id.rv_shareList)!!.adapter = mAgentResearchShareAdapter
            // More than 10 entries shows only the first ten, through a subList view of mlist, and
            // reveals the "see more" link. Exactly 10 or fewer hides the link and shows them all.
            if (mlist.size > 10){
                view?.findViewById<TextView>(R.id.tv_downSeeMore)!!.visibility = View.VISIBLE
                mAgentResearchShareAdapter.setList(mlist.subList(0, 10))
            }else{
                view?.findViewById<TextView>(R.id.tv_downSeeMore)!!.visibility = View.GONE
                mAgentResearchShareAdapter.setList(mlist)
            }


            // Posted so it runs after the new adapter has been attached. The title is made
            // focusable first because requestFocus has no effect on a view that cannot take focus.
            view?.findViewById<LinearLayout>(R.id.ll_tenscrollview)!!.post(Runnable {
                view?.findViewById<TextView>(R.id.tv_tenshareTitle)?.isFocusable = true
                view?.findViewById<TextView>(R.id.tv_tenshareTitle)?.isFocusableInTouchMode = true
                view?.findViewById<TextView>(R.id.tv_tenshareTitle)?.requestFocus()
            })

        }
    }

    fun signUpSuccess() {
        //签到成功
        if (signaResultBeans != null){
        SignSuccessDialog.newInstance(
            signaResultBeans!!.totalSignNum,
            signaResultBeans!!.rewardPoints
        ).show(
            childFragmentManager,
            "SignSuccessDialog"
        )
        getSignaDataRequest()
    }
    }
    fun onRefreashDataSuccess() {
        //每日签到数据更新通知

    }

    override fun hotPalteClueListCuccess(hotPlateKeyword: String?,hotPalteLists: MutableList<HomeHotPalteBean.HotPlateListDTO.PlateDTO>?) {
        // A null or empty list hides the whole card instead of showing an empty list.
        if (hotPalteLists != null && hotPalteLists.size > 0) {
            hotPlateView?.visibility = View.VISIBLE
            getHotPalteAdapter().setList(hotPalteLists)
            getHotPalteAdapter().notifyDataSetChanged()

            getHotPalteAdapter().setScrollToPosition(second)
            getHotPalteAdapter().scrollToKeyWord(hotPlateKeyword?:"")


        } else {
            hotPlateView?.visibility = View.GONE
        }
    }

    override fun blocktradeListSuccess(mlist: MutableList<HomeBlockTradeBean>?) {
        if (mlist != null && mlist.size > 0) {
            blockTradeView?.visibility = View.VISIBLE
            getBlockTradeAdapter().setList(mlist)
            getBlockTradeAdapter().notifyDataSetChanged()
        }else{
            blockTradeView?.visibility = View.GONE
        }
    }

    override fun depthdataclueListCuccess(mlist: MutableList<HomeDepthDataBean>?) {
        if (mlist != null && mlist.size > 0) {
            depthdataView?.visibility = View.VISIBLE
            getDepthDataAdapter().setList(mlist)
            getDepthDataAdapter().notifyDataSetChanged()
        }else{
            depthdataView?.visibility = View.GONE
        }
    }

    override fun homepageStrategyCombinationDataSuccess(listBanner: MutableList<HomePageStrategyCombinationBean>?) {
        if (listBanner != null && listBanner.size > 0){
            // The card is shown only when at least one strategy arrives. Otherwise it is hidden.
            strategyCombinationView?.visibility = View.VISIBLE
            getStrategyCombinationAdapter()?.setList(listBanner)
            getStrategyCombinationAdapter()?.notifyDataSetChanged()

            // The list is recreated on every load, so it tracks only the dots created during this
            // call, not the ones already in indicatorLayout.
            strategyDotLists = mutableListOf()
            strategyDotLists?.let { LIsts ->
                val index = 0 // 假设当前位置为0，实际中应通过RecyclerView的滑动监听来更新
                // Dots are created only for indices from the current child count up to the list
                // size. If the indicator already holds 4 children and 6 strategies arrive, only
                // dots 4 and 5 are added. A reload with the same or fewer items adds nothing.
                if (listBanner.size > indicatorLayout?.childCount!!) {
                    for (i in indicatorLayout?.childCount!! until listBanner.size) {
                        val dot = View(context)
                        // Each dot is an 8dp square. The 18 margin below is raw pixels, not dp, so
                        // the gap changes with screen density.
                        val params = ViewGroup.MarginLayoutParams(DensityUtils.dp2px(context,8f), DensityUtils.dp2px(context,8f))
                        params.leftMargin = 18 // 设置每个小圆点之间的间距
                        dot.layoutParams = params
                        // With index fixed at 0, a dot starts selected only when it is the first
                        // child ever added to the indicator.
                        dot.background = if (i == index) resources.getDrawable(R.drawable.jishutuwen_dot_selected) else resources.getDrawable(R.drawable.jishutuwen_dot_normal)
                        indicatorLayout?.addView(dot)
                        LIsts.add(dot) // 添加到列表中
                    }
                }
            }

        }else{
            strategyCombinationView?.visibility = View.GONE
        }
    }


    override fun homepageToolsListDataSuccess(listBanner: MutableList<HomePageHomeMiniTools>?) {

        // An empty or null tool list leaves the adapter and dots unchanged.
        if (listBanner != null&&listBanner.size > 0){
            getToolsAdapter().setList(listBanner)
            getToolsAdapter().notifyDataSetChanged()
            // Replaced on each load, so updateIndicator changes only the dots added during this
            // call.
            dotLists = mutableListOf()

            // 动态添加小圆点
            dotLists?.let {  LIsts ->
                val index = 0 // 假设当前位置为0，实际中应通过RecyclerView的滑动监听来更新
                // This uses the same indicatorLayout as the strategy list, so its child count
                // includes dots added by either list.
                if (listBanner.size > indicatorLayout?.childCount!!) {
                    for (i in indicatorLayout?.childCount!!  until listBanner.size) {
                        val dot = View(requireContext())
                        val params = ViewGroup.MarginLayoutParams(DensityUtils.dp2px(context,8f), DensityUtils.dp2px(context,8f))
                        params.leftMargin = 18 // 设置每个小圆点之间的间距
                        dot.layoutParams = params
                        dot.background = if (i == index) resources.getDrawable(R.drawable.jishutuwen_dot_selected) else resources.getDrawable(R.drawable.jishutuwen_dot_normal)
                        indicatorLayout?.addView(dot)
                        LIsts.add(dot) // 添加到列表中
                    }
                }
            }
        }else{

        }
    }

    override fun homepageXianShouJieJinListSuccess(mlist: MutableList<HomePageXIanShouJieJInBean>?) {
        if (mlist != null && mlist.size > 0) {
            xianshoujiejinView?.visibility = View.VISIBLE
            getXianShouJieJinAdapter().setList(mlist)
            getXianShouJieJinAdapter().notifyDataSetChanged()
        }else{
            xianshoujiejinView?.visibility = View.GONE
        }
    }

    override fun performanceListCuccess(mlist: MutableList<HomePagePerformanceListBean.ListDTO>?) {
        if (mlist != null && mlist.size > 0) {
            performanceBestView?.visibility = View.VISIBLE
            getPerformancebestAdapter().setList(mlist)
            getPerformancebestAdapter().notifyDataSetChanged()
            // After the new data is set, the list is moved to position 2.
            getPerformancebestAdapter().setScrollToPosition(2)
        }else{
            performanceBestView?.visibility = View.GONE
        }

    }

  private var dotLists: MutableList<View>? = null // 保存所有小圆点视图
    private var scolledPosition = 0; // 获取当前view的坐标
    /**
     * The state is remembered in scolledPosition. State 1 paints every dot normal and any other
     * value paints every dot selected, so all dots change together.
     */
    private fun updateIndicator(position: Int) {
        scolledPosition = position

        dotLists?.forEach {
            if (position == 1){
                //滚动到最后
                val dotParams = it.layoutParams as LinearLayout.LayoutParams
                it.background = resources.getDrawable(R.drawable.jishutuwen_dot_normal)

            }else{
                val dotsize = DensityUtils.dp2px(context,8f)
                val dotParams = it.layoutParams as LinearLayout.LayoutParams
                it.background = resources.getDrawable(R.drawable.jishutuwen_dot_selected)
            }

        }

    }

    /**
     * Converts "yyyy-MM-dd HH:mm" into "yyyy.MM.dd HH:mm". Both formatters use the default time
     * zone, so the clock time is not shifted. Input in any other pattern makes parse throw
     * ParseException.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getStrTimeFormat(strTime:String):String{
        //改变时间的显示格式为yyyy.MM.dd HH:mm
        val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm")
        val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val dateTime = sdf2.parse(strTime)
        val strTime2 = sdf.format(dateTime)
        return strTime2

    }

    override fun repeatCreateQuickAdapter() {
    }

    override fun showError(errorMsg: String?, errorType: Int) {

    }

    override fun getNewData(data: Any?) {

    }

    /**
     * 类说明： 首页牛三的跟踪荐文数据
     */
    override fun homePageNiuSanDataBack(mlist: MutableList<HomePageNiuSanBean>) {
    }
    /**
     * 类说明： 首页股东协同的数据
     */
    override fun homePageGuDongXieTongDataBack(mlist: MutableList<HomePageGuDonXieTongBean>) {
    }




    override fun homePageStockSearchBack(data: FuGuSearchBeanRespone?) {
        LogUtil.i("搜索股票成功 checkOptional== " + data?.checkOptional)

    }

    /**
     * The url is ignored. The user is asked to log in and sent to the personal home page.
     */
    override fun needGotoH5(url: String?) {
        ToastUtils.showShort("请先登录！")
        context?.startActivity(
            Intent(context, PersonalHomePageActivity::class.java)
        )
    }

    override fun showEmpty() {

    }

    override fun newADData(newADeBean: HomePageNewAdBean) {
    }

    override fun sentenceEvaluation(type: String?, needRefresh: Boolean) {

    }

    override fun showToast(bool: Boolean, position: Int) {
        if (bool) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_msg_titie -> {
                view?.findViewById<ImageView>(R.id.iv_msg_titie)?.let{ getRead(it) }
                if (UserConstans.isLogin()) {

                } else {

                }
            }
            R.id.iv_hot_straght -> {
                //热门搜索
                ToastUtils.showShort("热门搜索")
                if (UserConstans.isLogin()) {

                } else {

                }
            }
            R.id.iv_hot_research -> {
                //附股
                if (userVisibleHint) {
                    UmengTongJiEvent.onEvent(mContext, "E0006")
                }
                AppUtils.startPersonalHomePageActivity(
                    mContext,
                    "",
                    1
                )
            }

            R.id.iv_hot_float_window -> {
                // Closing the floating window only hides the login content. It does not change
                // login state.
                view?.findViewById<LinearLayout>(R.id.ll_login_content)?.visibility =
                    View.GONE

            }
            R.id.iv_hot_float_all_large -> {
                startActivity(Intent(context, PersonalHomePageActivity::class.java))
            }
            R.id.iv_navi_user_enter ->{
                //虎课牛股进入
                UmengTongJiEvent.onEvent(context,"E00082")
                activity?.let { HuHomepageEnterE00083TjUtil.onEvent(it,"E00083") }
                activity?.let { HuHomepageEnterXiaoshiyeTjUtil.onEvent(it,"",1) }
                context?.startActivity(Intent(context, NiuStockActivity::class.java))
            }
            R.id.iv_hot_pay_small -> {
                startActivity(Intent(context, VipCenterActivity::class.java))
            }
            R.id.iv_hot_pay_big -> {
                startActivity(Intent(context, VipCenterActivity::class.java))
            }
            R.id.iv_hot_stock -> {
                //牛股大全跳转btn
                context?.let {
                    CCs0005TjUtil.onEvent(it, "CCs-0005", "pageEventBtnClick")
                }
                context?.startActivity( Intent(context, NiuStockAllActivity::class.java).putExtra("from_state","2"))

            }
            R.id.iv_contact_customer -> {
                //智能客服
                UmengTongJiEvent.onEvent(context, "E00013")
                //1.支持登录状态
                //首页用户在未登录状态下启动呆萌看不了智能客服提示,进入一键登录页面
                SerivceCCs0001TjUtil.OnEvent(context)
                // A logged-out user is sent to the login screen with the soft keyboard hidden
                // first. The chat is never opened in that case.
                if (!UserConstans.isLogin()) {
                    SoftKeyBoardOperationNew.hideSoftKeyboard(activity)
                    val intent =
                        Intent(mContext, EventLoginActivity::class.java)
                    startActivity(intent)
                    AppUtils.setActivityIn(mActivity)
                } else {
                    //服务上传Log
                    FileUtils.uploadLog()
                    //已登录用户进入聊天,从首页底部按钮点入
                    UmengTongJiEvent.onEvent(mContext, "E00012")
                    // The chat opens 500 ms later on the current thread's looper. context is
                    // checked again at that point because the fragment may have been detached in
                    // the meantime.
                    Handler().postDelayed(Runnable {
                        context?.let { AppUtils.startChat(mActivity, it, null) }
                    }, 500)
                }

            }
            R.id.iv_btn_check -> {
                //去签到 点击进入签到界面
                context?.let { HomePageZhoubCcs0004TjUtil.onEvent(it, "CCs-0004","qiandao","") }
                context?.startActivity(Intent(context, TaskIntegralActivity::class.java))

            }

            R.id.iv_enterService -> {
                activity?.let {
                    AppUtils.startService(it,0) }
            }

        }
    }

    /**
     * 首页弹窗消失监听
     **/
    private var isNeedGetSigna = false
    private var homePageNewADDialog:HomePageNewADDialog? = null
    /**
     * Code 0 with data shows the sign-in dialog and reloads the sign-in data. Code 0 without data
     * does nothing. Code 3 opens login only when NATIONWIDE is set. Any other code shows the
     * server message as a toast.
     */
    override fun onEvent(likeBean: SignSuccessBean) {
        //每日任务签到成功
        if (likeBean != null && likeBean.code == 0) {
            if (likeBean.data!= null){
                SignSuccessDialog.newInstance(likeBean.data.totalSignNum, likeBean.data.rewardPoints).show(
                    childFragmentManager,
                    "SignSuccessDialog"
                )
                getSignaDataRequest() }else{}
        } else if (likeBean != null && likeBean.code == 3){
            if (RelationOriginHelper.NATIONWIDE){
                AppUtils.showLoginActivity(
                    mContext,
                    "每日任务签到",
                    Constant.SOURCE_FUGUINFO
                )

            }

        }else{
            ToastUtils.showShort(likeBean.msg)
        }
    }




    /**
     * 我的关注观察热点card
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun  addFollowListView(){
        followView = LayoutInflater.from(mContext).inflate(R.layout.home_follow_list_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)?.addView(followView)
        tv_follow_title = view?.findViewById<TextView>(R.id.tv_follow_title)!!
        ll_follow_card = view?.findViewById<LinearLayout>(R.id.ll_follow_card)!!
        //添加点击监听 添加关注
        ll_follow_card.setOnClickListener(this)
        // The follow card starts hidden. The click listener is still attached, so it responds once
        // it is made visible.
        ll_follow_card.visibility = View.GONE
        followView?.findViewById<TextView>(R.id.tv_see_more)?.setOnClickListener(this)
        lv_follow_mm = followView?.findViewById<RecyclerView>(R.id.lv_follow_main_mm)!!
        lv_follow_mm.layoutManager = LinearLayoutManager(mContext)
        // This list shares the fragment's list adapter instead of owning a separate one.
        lv_follow_mm.adapter  = mQuickAdapter
        refreashFollowHotRequest()
    }


    override fun shareLiveSuccess() {
    }
    /**
     * 获取到关注列表
     */
    override fun lableShareData(tempList: HotLableRecommendBean) {
        str_labels_ids = tempList.labelsId
        mLableShareBean = tempList
        tv_perfect_title.text = "为你推荐"
        tv_perfect_title.setOnClickListener(this)
        // The share card is made visible only when the bean and its labels are non-empty.
        // Otherwise it keeps its current visibility.
        if (AppUtils.isNotEmpty(tempList) && AppUtils.isNotEmpty(tempList.labels)) {
            filterAdapter1(tempList)
            rlShareFuguCard.visibility = View.VISIBLE
        } else {
        }
    }

    /**
     * 为你推荐
     */
    private fun filterAdapter1(tempList: HotLableRecommendBean) {
        if (tempList != null) {
            if (tempList.labels.size > 1) {
                // The backing list is cleared before refilling, so it always mirrors what
                // labelFollow displays.
                mLableShareBeanList.clear()
                var mList: List<Label?>? = null
                mList = ArrayList()
                // 0..2 is inclusive, so three labels are copied.
                for (i in 0..2) {
                    mList.add(tempList.labels[i])
                }
                mLableShareBeanList.addAll(mList!!)
                labelFollow.replaceData(mList!!)
            } else {
                mLableShareBeanList.clear()
                mLableShareBeanList.addAll(tempList.labels)
                labelFollow.replaceData(tempList.labels)
            }
        }
    }

    override fun lableShareDataError(str: String?) {
    }



    override  fun  stockYesterDataHighlight(dataBean : HomeYesterTodayhightLight?, action:Int){
        if (dataBean!= null){
            //获取未登陆昨日强势高亮数据展示
            ll_today_hot_item.visibility = View.VISIBLE
            // The text is cleared first so that a stockCode other than null, 1, 2 or 3 leaves the
            // button blank.
            btn_yester_action.text = ""
            btn_message_action.visibility = View.INVISIBLE
            btn_yester_action.typeface = kagutiTypeface
            // The counter restarts at zero each time highlight data arrives.
            mCount = 0
            btn_message_action.visibility = View.INVISIBLE
            rl_today_Hot.visibility = View.VISIBLE
            if (dataBean.stockCode == null){
                // A null stockCode means the highlight is for the whole market rather than a
                // single stock.
                btn_yester_action.text = "市场"
            }else if (dataBean.stockCode == 1){
                //不是强势
                btn_yester_action.text = "拐点"
            }else if (dataBean.stockCode == 2){
                //不是强势
                btn_yester_action.text = "金股"
            }else if (dataBean.stockCode == 3){
                //不是强势
                btn_yester_action.text = "曝光"
            }else {

            }
        }else{
        }
    }
}
