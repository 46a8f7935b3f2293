package com.prinevio.kjj.ui.main.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.HomeRecyclerAdapterNew
import com.prinevio.kjj.ui.main.adapter.HomePageBlockTradeAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageDepthDataAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageFriendsCircleListAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageGuDongXieTongAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageHotPalteAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageImportmantcontractAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageJiGouDiaoYanAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageJiGouDongXiangAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageLongHuBangListAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageMiniToolsAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageNiuSanFollowAdapter
import com.prinevio.kjj.ui.main.adapter.HomePagePerformancebadAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageRelativeShareHoldingAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageStrategyCombinationAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageXianShouJIeJinAdapter
import com.prinevio.kjj.ui.main.adapter.HomeTodayRecommendHotAdapter
import com.prinevio.kjj.ui.main.adapter.NewsLetterAdapter
import com.prinevio.kjj.ui.main.bean.HomeRelativeShareHoldingBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils

class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(), MainHomePageContract.View, View.OnClickListener,ShareCompleteListener,SentencePositionOnClickListener{

    // 模块列表
    private lateinit var moudleList:List<MainControlBean>

    /**
     * Each adapter is created on first use, and those passing mContext!! throw if first touched
     * while mContext is null. The two recommend-hot adapters are separate instances so each module
     * keeps its own items.
     */
    private val abnormalAdapter by lazy { HomeTodayRecommendHotAdapter(this) }
    private val aiAdapter by lazy { HomeTodayRecommendHotAdapter(this) }
    private val letterAdapter by lazy { NewsLetterAdapter(this) }
    private val friendsAdapter by lazy { HomePageFriendsCircleListAdapter(mContext!!) }
    private val niuSanFollowAdapter by lazy { HomePageNiuSanFollowAdapter(mContext!!) }
    private val guDongXieTongAdapter by lazy { HomePageGuDongXieTongAdapter(mContext!!) }
    private val blockTradeAdapter by lazy { HomePageBlockTradeAdapter() }
    private val jigoudiaoyanAdapter by lazy { HomePageJiGouDiaoYanAdapter() }
    private val performancebadAdapter by lazy { HomePagePerformancebadAdapter() }
    /**
     * Same adapter type as performancebadAdapter, kept as a separate instance so the two lists
     * never share data.
     */
    private val performancebestAdapter by lazy { HomePagePerformancebadAdapter() }
    private val importmantcontractAdapter by lazy { HomePageImportmantcontractAdapter() }
    private val xianShouJieJinAdapter by lazy { HomePageXianShouJIeJinAdapter() }
    private val depthDataAdapter by lazy { HomePageDepthDataAdapter(mContext!!) }
    private val toolsAdapter by lazy { HomePageMiniToolsAdapter(mContext!!) }
    private val relativeShareHoldingAdapter by lazy { HomePageRelativeShareHoldingAdapter(mContext!!) }
    private val jiGouDongXiangAdapter by lazy { HomePageJiGouDongXiangAdapter( mContext!!,this) }
    private val zhiAdapter by lazy { HomeRecyclerAdapterNew(this) }
    private val longHuBangYZListAdapter by lazy { HomePageLongHuBangListAdapter(mContext!!) }
    private val hotPalteAdapter by lazy { HomePageHotPalteAdapter(mContext!!,this) }
    private val strategyCombinationAdapter by lazy { HomePageStrategyCombinationAdapter(mContext!!,this) }

    // 是否是第一次进来
    private var isFirstLoad:Boolean = false

    // 相关持仓点击变化列表数据
    private var relativeShareHoldingBean: HomeRelativeShareHoldingBean ?= null

    /**
     * Builds the home modules in the order the list gives them. Ids with no branch are skipped,
     * and a repeated id adds its view again.
     */
    private fun addMoudleView(moudles: List<MainControlBean>) {
        // 记录
        isFirstLoad = false

        // Keeps a copy, so later changes to the caller's list do not change moudleList.
        moudleList = moudles.toMutableList()
        // 遍历添加
        for (bean in moudleList) {
            when(bean.id) {
                1021-> {
                    addDepthDataView() // 深度线索
                }

                1050-> {
                    addAbnormalView() // 异动追踪
                }

                1022-> {
                    addBlockTradeView() // 大宗交易
                }

                1023-> {
                    addNiuSanFollowView(bean) // 牛三关注
                }

                1024-> {
                    addPerformanceBadView() // 业绩变脸
                }

                1025-> {
                    addRelativeShareHolderView() // 相关持仓
                }
                1080-> {
                    addFriendsCycleView() // 蚝人圈
                }

                1060-> {
                    addAiannouncementView() // Ai公告
                }

                1090 -> {
                    addShoppingMallView() // 生财商城
                }

                1031 -> {
                    addToolsView() // 迷你工具
                }

                1029 -> {
                    addPerformanceBestView() // 业绩变现
                }

                1028 -> {
                    addImportantContractView() // 重要合同
                }

                1027 -> {
                    addXianShouJieJinView() // 限售解禁
                }

                1026-> {
                    addJiGouDiaoYanView() // 机构调研
                }

                1032-> {
                    addGuDongXieTongView(bean) // 股东协同变动
                }

                1033-> {
                    addJiGouDongXiangView(bean) // 机构动向
                }

                1034-> {
                    addLongHuRankListView(bean) // 龙虎榜
                }

                1035-> {
                    addReDianBanKuaiView(bean) // 热点板块
                }

                1036-> {
                    addStrategyCombinationView(bean) // 策略组合
                }

                1037-> {
                    addNiuSanReportView(bean) // 牛三服务报告
                }

                1038-> {
                    addJiGouRankListView(bean) // 机构席位
                }

                1041-> {
                    addMiniBannerView() // 迷你Banner
                }
            }
        }
    }
    private fun jumpNiuSanFollowUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/NiuSan243.html",true)
    }
    private fun jumpNiuSanReportUrl(fragment:MainHomePageFragment,v:View){
        // A missing key yields the text "null" rather than a null value.
        val detailUrlPay = fragment.getNiusanReportMap()?.get("detailUrlPay").toString()
        val detailUrlNotPay = fragment.getNiusanReportMap()?.get("detailUrlNotPay").toString()
        @Suppress("UNCHECKED_CAST")
        val moduleRightsBaseInfo =
            fragment.getNiusanReportMap()?.get("moduleRightsBaseInfo") as Map<String, Any>
        LogUtil.d("moduleRightsBaseInfo = " + moduleRightsBaseInfo)
        // Parsing through Float accepts both "12" and "12.0", giving 12. A plain toInt() would
        // throw on "12.0".
        val rightsId = moduleRightsBaseInfo["rightsId"].toString().toFloat().toInt()
        val productType = moduleRightsBaseInfo["productType"].toString().toFloat().toInt()
        ( fragment.mContext )?.apply{
            // 权益未过期跳转付费详情，否则跳转未付费详情
            if (UserConstans.getRightsExpire(rightsId, productType) == 0) {
                jumpWebUrl(this, detailUrlPay, true)
            } else {
                jumpWebUrl(this, detailUrlNotPay, true)
            }
        }
    }
    /**
     * Clears the old dots first, so repeated calls never pile up indicators. A count of 0 leaves
     * the row empty.
     */
    private fun addPageIndicators(count: Int) {
        // 删除已有的指示项
        (view?.findViewById<View>(R.id.pageIndicator) as LinearLayout).removeAllViews()

        // 循环生成指示项
        for (i in 0 until count) {
            // 创建 ImageView 作为指示项
            val indicator = ImageView(mActivity)
            // 设置指示项的样式
            indicator.setBackgroundResource(R.drawable.drawable_gray_dot_6) // 设置指示项的背景

            (view?.findViewById<View>(R.id.pageIndicator) as LinearLayout).addView(indicator)
            // 设置指示项的间距
            val params = indicator.layoutParams as LinearLayout.LayoutParams
            // The cast only holds after addView, which gives the child LinearLayout params. The
            // margins are raw pixels, so neighbouring dots end up 20 px apart.
            params.setMargins(10, 0, 10, 0)
            indicator.layoutParams = params
        }
    }
    private fun jumpPerformanceBadUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/performance243.html",true)
    }
    private fun jumpPerformanceBestUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/performanceYz243.html",true)
    }
    private fun jumpReDianBanKuaiUrl(fragment:MainHomePageFragment,v:View){
        ( fragment.mContext )?.apply{
            needLoginJump(this, object: NeedLoginListener {
                override fun callBack() {
                    // The jump only happens inside the login callback, never directly.
                    jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/hoTtopics.html",true)
                }})
        }
    }
    private fun jumpRelativeShareHolderUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/relaHolding243.html",true)
    }
    /**
     * With no selected holding bean, nothing opens.
     */
    private fun jumpRelativeShareHolderDetail(fragment:MainHomePageFragment,v:View){
        if (fragment.getRelativeShareHoldingBean() != null){
            // changeType -1 maps to type 1. Every other value, including null, maps to 0.
            val type = if (fragment.getRelativeShareHoldingBean()?.changeType==-1){
                1 // 减仓
            }else {
                0 // 加仓
            }
            jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/RelativesCgDetail243.html?infoId=${fragment.getRelativeShareHoldingBean()?.infoId}&type=${type}",true)
        }
    }
    private fun jumpStrategyCombinationUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/strategyComb.html",true)
    }
    private fun jumpToolsUrl(fragment:MainHomePageFragment,v:View){
        ( fragment.mContext )?.apply{
            jumpWebUrl(this,"https://www.finance-portal.example/h5_app/003/instructionManual.html",true)
        }
    }
    private fun jumpXianShouJieJinUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/Restricted243.html",true)
    }
    private fun captureTenScrollView(fragment:MainHomePageFragment){
        //分享截屏
        val sv = fragment.view?.findViewById<View>(R.id.tenscrollview) as ScrollView
        // The cast throws if the fragment has no view or lacks the scroll view.
        fragment.getBitmapByView(sv)
    }
    /**
     * 对scrollview截屏
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        // Adding up the children's heights covers the full scrollable content, not just the
        // visible part. For example, children of 800 and 1200 give a 2000 px tall bitmap.
        var h = 0
        var bitmap: Bitmap? = null

        // scrollView高度，实际ScrollView高度  获取到真实的截图大小高度
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            // Children are painted white so transparent areas do not come out black in the
            // capture.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // createBitmap rejects a zero width or height, so the view must already be laid out with
        // content. RGB_565 has no alpha channel.
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)

        // The white fill comes before drawing so that uncovered pixels are white.
        canvas.drawColor(Color.parseColor("#FFFFFF"))

        scrollView.draw(canvas)

        // The finished bitmap goes to the share popup, with this fragment as its listener.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity,bitmap,this )
    }

    private fun homeAbnormalTrack() {
        val params = HashMap<String, String>()
        // Both values are sent to the presenter as strings.
        params["newStatus"] = "1"
        params["sortType"] = "2"
        getMPresenter()?.homepageAbnormalTrack(params)
    }
    private fun homepageAIAnnouncementDataRequest() {
        getMPresenter()?.homeAnnouncementNew()
    }
    private fun homepageBlockTradeListDataRequest() {
        getMPresenter()?.homeblocktradeList()
    }
    private fun homepageDepthdataClueListDataRequest() {
        getMPresenter()?.homedepthdataclueList()
    }
}
