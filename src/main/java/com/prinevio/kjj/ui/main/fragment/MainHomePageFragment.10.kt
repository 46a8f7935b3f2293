package com.prinevio.kjj.ui.main.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.widget.textview.TextBannerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.kline.bean.XNewsBanner
import com.prinevio.kjj.ui.main.View.MainHomePageCompositePlateView
import com.prinevio.kjj.ui.main.bean.HomePerformancebadBean
import com.prinevio.kjj.ui.main.bean.HomeRelativeShareHoldingBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.isShowAppServiceFt
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.FloatingMagnetView
import com.stx.xhb.xbanner.XBanner

class MainHomePageFragment :
    BaseKotlinListFragmenthome<MianHomePagePresenter>(), MainHomePageContract.View,
    View.OnClickListener, ShareCompleteListener, SentencePositionOnClickListener {


    var abnormalView: View? = null

    //股东协同
    var gudongxietongView: View? = null


    //机构
    var jigouRankListView: View? = null

    //机构调研
    var jigoudiaoyanView: View? = null



    //高管
    var relativeshareholdingView: View? = null

    var blockTradeView: View? = null
    var performanceBestView: View? = null
    var performancebadView: View? = null
    var friendsCycleView: View? = null
    var miniBannerView: View? = null
    var hotPlateView: View? = null
    var compositePlateView: MainHomePageCompositePlateView? = null
    var importantContractView: View? = null
    var // 动态箱
            dynamicListView: View? = null
    var aiAnnouncementView: View? = null
    var depthdataView: View? = null
    private var relativeShareHoldingBean: HomeRelativeShareHoldingBean? = null
    private var banner_search1: TextBannerView? = null
    var isFirstLoad = true
    /**
     * This starts as an empty list rather than null, so it can be iterated before any data
     * arrives.
     */
    var compositeMoudleList: List<MainControlBean> = ArrayList()
    var isFirsttime = true
    var companylist = ArrayList<String>()
    var fundlist = ArrayList<String>()


    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {

        // This runs on every enter transition, not only on first creation, so the advert request
        // repeats each time the fragment enters.
        if (enter) {
            Log.d("HomeFragment/","每次都执行")
            mainAdvertRequest() //需要 广告通知接口
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    //重写 事件转发管理类 监听
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Codes 1 (login) and 5 (logout) both refresh the header, reload the data and reload the
        // web page. Login also requests user info before reloading.
        if (event.eventCode==1){
            //登录完成
            freshHeadView()
            Log.d("HomePage","收到 登录状态通知")
            //请求用户信息
            BehaviorRequest.getUserInfoRequest()
            loadData()
            updateWebCookidAndLoadWeb()
        }else if (event.eventCode==5){
            Log.d("HomePage","收到 退出状态通知")
            //退出登录完成
            freshHeadView()
            loadData()
            updateWebCookidAndLoadWeb() // 刷新 web url
        }else if (event.eventCode==97){
            // Code 97 refreshes every adapter and then re-requests the monitor statistics.
            updateAllAdapter()
            //请求一遍 首页监控统计接口
            requestMonitorOptionalStatictisc()
        }
        else if (event.eventCode==67){
            updateAllAdapter()
            BehaviorRequest.getUserInfoRequest()
        }
        else if (event.eventCode==33){
            freshRedDot()
        }
        else if (event.eventCode==96){
            updateAllAdapter()
        }
        else if (event.eventCode==34){
            zhiAdapter.notifyDataSetChanged()
        }
        //刷新监控统计
        else if (event.eventCode==98){
            requestMonitorOptionalStatictisc()
        }
        else if (event.eventCode==100){
            toolsAdapter.notifyDataSetChanged()
        }else if (event.eventCode == 101){
            freshHeadView()
        }else if (event.eventCode == 105){
            // Code 105 shows or hides the floating view according to isShowAppServiceFt.
            // requireView throws if the fragment has no view yet.
            val showAppServiceFt = isShowAppServiceFt()
            if (showAppServiceFt){
                requireView().findViewById<FloatingMagnetView>(R.id.ft_layout_jiankong_remind).visibility = View.VISIBLE
            }else{
                requireView().findViewById<FloatingMagnetView>(R.id.ft_layout_jiankong_remind).visibility =View.GONE
            }
        }
    }




    override fun onPause() {
        Log.d("HomeFragment/","每次都执行 onPause")
        super.onPause()
    }

    override fun onResume() {
        Log.d("HomeFragment/","每次都执行 onResume")
        super.onResume()
    }




    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The header is refreshed each time the fragment becomes visible, so login changes made
        // while it was hidden appear.
        freshHeadView()
    }

    /**
     * 业绩列表请求回调  要显示的便是 绩优  绩差股
     * preType 0 绩差 1 绩优
     */
    override fun performancebadListSuccess(mlist: List<HomePerformancebadBean>?, preType: String) {
        // preType.toInt() throws NumberFormatException for non-numeric input. Values other than 0
        // and 1 change nothing.
        if(preType.toInt()==0) {

            if (mlist != null && mlist.size>0) {
                performancebadView?.visibility = View.VISIBLE
                performancebadAdapter.setType(0)
                // Only the top three are listed. For example, 5 results show items 0 to 2.
                if(mlist.size>3) {
                    performancebadAdapter.setList(mlist.subList(0,3))
                } else {
                    performancebadAdapter.setList(mlist)
                }
            } else {
               performancebadView?.visibility = View.GONE
            }

        } else if (preType.toInt()==1) {
            performancebestAdapter.setType(1)
            if (mlist != null && mlist.size>0) {
                performanceBestView?.visibility = View.VISIBLE
                 if(mlist.size>3) {
                     performancebestAdapter.setList(mlist.subList(0,3))
                 }else {
                     performancebestAdapter.setList(mlist)
                 }

            } else {
                performanceBestView?.visibility = View.GONE
            }
        }


    }



    //高管成功回调
    override fun relativeshareholdingListSuccess(bean: HomeRelativeShareHoldingBean?) {
         if (bean != null) {
             relativeShareHoldingBean = bean
             relativeshareholdingView?.visibility = View.VISIBLE
             relativeShareHoldingAdapter.setList(bean.kinshipSharesDtos)

             // requireView throws IllegalStateException if this callback arrives after the view is
             // destroyed.
             requireView().findViewById<TextView>(R.id.tv_shareholding_stockname).text = bean.stockName
             requireView().findViewById<TextView>(R.id.tv_shareholding_stockcode).text = bean.stockCode

             // Only the first tag is shown. An empty tag list hides the tag view.
             if(bean.tag.size>0) {
                 requireView().findViewById<TextView>(R.id.tv_shareholding_tag).text = bean.tag.first()
                 requireView().findViewById<TextView>(R.id.tv_shareholding_tag).visibility = View.VISIBLE
             } else {
                 requireView().findViewById<TextView>(R.id.tv_shareholding_tag).visibility = View.GONE
             }

             // mContext!! throws if the context is null at callback time.
             Glide.with(mContext!!)
                 .load(relativeShareHoldingBean?.logo)
                 .error(R.mipmap.ic_no_head)
                 .into(requireView().findViewById<ImageView>(R.id.iv_shareholding_head))

             val shareChangesKinshipDto = relativeShareHoldingBean?.shareChangesKinshipDto
             // The safe call makes a null shareChangesKinshipDto count as empty, so the line is
             // hidden in that case too.
             if (!shareChangesKinshipDto?.peopleName.isNullOrEmpty()) {
                 requireView().findViewById<TextView>(R.id.tv_shareholding_personnames).text = shareChangesKinshipDto?.peopleName+"(${shareChangesKinshipDto?.peopleJobPost})" +
                         "与${shareChangesKinshipDto?.relativeName}(${shareChangesKinshipDto?.relativeJobPost})为${shareChangesKinshipDto?.kinshipName}"
                 requireView().findViewById<TextView>(R.id.tv_shareholding_personnames).visibility = View.VISIBLE
             } else {
                 requireView().findViewById<TextView>(R.id.tv_shareholding_personnames).visibility = View.GONE
             }

         } else {
             relativeshareholdingView?.visibility = View.GONE
         }
    }


    /**
     * 请求 mini banner 数据后 设置 xbanner 数据
     */
    fun reloadMiniBannerListData(mlist: List<XNewsBanner>){
        // An empty list leaves the banner showing its previous data.
        if (mlist.size > 0) {
            miniBannerView?.findViewById<XBanner>(R.id.mini_banner)?.setBannerData(
                R.layout.banner_childview,
                mlist
            )
        }

    }

    //加载公司列表轮播
    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>?) {
        try {
            if(mlist!=null && mlist.size>0) {
                // This local list is built first and only then stored in the field. A null or
                // empty result, or an exception, leaves the previous companylist in place.
                var companylist = ArrayList<String>()

                 for (item in mlist) {
                      companylist.add(item.stockName)
                 }
                banner_search1?.setDatas(companylist)

                this.companylist = companylist
            }
        } catch (e:Exception) {
             e.printStackTrace()
        }

    }

    //查看更多股东持股 响应 成功回调  type 1  准备截图分享
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>?) {
        try {

            // A bitmap is produced only for a non-empty list. The 1 is the type passed through for
            // sharing.
            if(mlist!=null && mlist.size>0) {

                productionTenHolderShareBitMap(mlist,1)

            }
        } catch (e: java.lang.Exception) {
              e.printStackTrace()
        }
    }

    var onesharebean: CompanyDetailSentenceBean? = null
    private var shareTitles : String = ""
    /**
     * 股本增发
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
       if(mlist!=null) {
         val dynamicSentenceBase = mlist.dynamicSentenceBase
           // The title shows whatever shareTitles holds when this callback arrives.
           requireView().findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
           if(!TextUtils.isEmpty(dynamicSentenceBase.sentence)) {
               requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text = dynamicSentenceBase.sentence
           }
           val timeString = dynamicSentenceBase.publishTime
           requireView().findViewById<TextView>(R.id.tv_increaseshareTime).text = timeString
           // A fresh adapter is attached on every call, so rows from a previous result never carry
           // over.
           val adapter: BaseQuickAdapter<RightsIssueObject, BaseViewHolder> = SentenceSharePicIncreaseItemAdapter(mActivity) //基础 adapter 非 viewbinding 的
           requireView().findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = adapter
           // With an empty objectList the new adapter stays empty, and the see-more text keeps
           // whatever visibility it had before.
           if (!mlist.objectList.isEmpty()) {
               // More than 10 rows shows only the first 10 and reveals the "see more" text. For
               // example, 14 objects display items 0 to 9.
               if (mlist.objectList.size>10){
                   requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                   adapter.setList(mlist.objectList.subList(0,10))
               }else{
                   requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                   adapter.setList(mlist.objectList)
               }
           }
           val sv = requireView().findViewById<LinearLayout>(R.id.ll_increasescrollview)
           //scrollview 渲染后回调后再进行截图
           sv.post {
               val sv1 =
                   requireView().findViewById<NestedScrollView>(R.id.sv_increaseshareRefreshSscrollView)
               val bitmap = Bitmap.createBitmap(
                   sv1.getChildAt(0).width,
                   sv1.getChildAt(0).height,
                   Bitmap.Config.ARGB_8888
               )
               val canvas = Canvas(bitmap)
               // A new ARGB_8888 bitmap starts fully transparent, so it is filled white first.
               // Otherwise areas without their own background would come out transparent.
               canvas.drawColor(Color.WHITE)
               sv1.getChildAt(0).draw(canvas)
           }

       }

    }

    //一句话
    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
           // Both onesharebean, assigned before the request, and the response must be non-null, or
           // nothing is shared.
           if(onesharebean!=null && detail!=null) {
                productionShareBitMap(onesharebean!!,detail)
           }
    }

    companion object {
        const val blockStr =
            "[{'aboutType':'FundInfo'},{'aboutType':'CompInfo'},{'aboutType':'TeamInfo'},{'aboutType':'MeetingInfo'},{'aboutType':'CircleInfo'},{'aboutType':'','aboutCode':'-2'},{'aboutType':'ProductInfo'},{'aboutType':'ParentCompanyInfo'},{'aboutType':'AssociateCompanyInfo'}]"
        const val blockReqJson =
            "[{'aboutType':'all','aboutCode':'all'},{'aboutType':'CircleInfo'},{'aboutType':'','aboutCode':'-2'},{'aboutType':'ProductInfo'},{'aboutType':'ParentCompanyInfo'},{'aboutType':'AssociateCompanyInfo'}]"

    }

}
