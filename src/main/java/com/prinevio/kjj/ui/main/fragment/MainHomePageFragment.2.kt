package com.prinevio.kjj.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.SentenceTypeSelectListActivity
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.kline.bean.XNewsBanner
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.HomePageFriendsCircleListAdapter
import com.prinevio.kjj.ui.main.adapter.HomeTodayRecommendHotAdapter
import com.prinevio.kjj.ui.main.bean.HomeTodayAbnormalDataAdapterMultiEntity
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import com.prinevio.kjj.ui.webview.interfac.HomePageWebInterface
import com.prinevio.kjj.utils.ScreenUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump
import com.stx.xhb.xbanner.XBanner

class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(),
    MainHomePageContract.View, View.OnClickListener, ShareCompleteListener,
    SentencePositionOnClickListener {

    private var miniBannerView: View? = null
    private var jigouRankListView: View? = null


    private fun onAiItemChildClick(
        aiAdapter: HomeTodayRecommendHotAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_monitor -> {
                // The row at this position must be a HomeTodayAbnormalDataAdapterMultiEntity with
                // a non-null dataItemObjBean, otherwise the cast or the !! throws. The item is
                // read before the login check, so the callback acts on the row that was tapped.
                val b = (getAiAdapter().data[position] as HomeTodayAbnormalDataAdapterMultiEntity).dataItemObjBean!!.dataItemObj.dynamic
                // The monitor request is sent only when needLoginJump invokes callBack.
                aiAdapter.mContext!!.needLoginJump(object : NeedLoginListener {
                    override fun callBack() {
                        com.prinevio.kjj.utils.BehaviorRequest.monitorRequest(
                            aiAdapter.mContext,
                            b.esId.toString(), 1
                        )
                    }
                })
            }
            R.id.iv_share -> {
                // Sharing runs only when isDelayInFo returns false.
                if (!DeviceUtils.isDelayInFo()) {
                    val b = (getAiAdapter().data[position] as HomeTodayAbnormalDataAdapterMultiEntity).dataItemObjBean!!.dataItemObj.dynamic
                    // The row index and bean are recorded on the fragment before shareContent
                    // runs, so later share callbacks can refer to this item.
                    sharePosition = position
                    onesharebean=b
                    shareContent(b)
                }
            }
            else -> {}
        }
    }

    private fun onFriendsItemChildClick(
        friendsAdapter: HomePageFriendsCircleListAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // The row is cast to FriendsCircleBean before the id is checked, so any child click casts
        // it, even one with no matching branch.
        val b = (getFriendsAdapter().data[i] as FriendsCircleBean)
        when (view.id) {
            R.id.iv_monitor ->
                friendsAdapter.mContext!!.needLoginJump(object : NeedLoginListener {
                    override fun callBack() {
                        com.prinevio.kjj.utils.BehaviorRequest.monitorRequest(
                            friendsAdapter.mContext,
                            b.esId.toString(),1
                        )
                    }
                })
        }
    }

    private fun onDynamicItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_share -> {
                if (!DeviceUtils.isDelayInFo()) {
                    sharePosition = position
                    // The row must be a HomeMultiEntity with a non-null homeSentence, or the !!
                    // throws.
                    val homeSentence = (getZhiAdapter().data[position] as HomeMultiEntity).homeSentence!!
                    onesharebean = homeSentence
                    shareContent(homeSentence)
                }
            }
            else -> {}
        }
    }

    private var sharePosition = 0

    private fun onDynamicMoreClick(v: View?) {
        if (DeviceUtils.isFastDoubleClick())
            return
        if (DeviceUtils.isFastDoubleClick())
            return
        val bundle = Bundle()
        bundle.putInt("type", 0)
        startActivity(SentenceTypeSelectListActivity::class.java, bundle)
    }

    private fun onFriendsCircleClick(v: View?) {
        if (DeviceUtils.isFastDoubleClick())
            return
        // The web page opens only from the login callback.
        mContext!!.needLoginJump(object : NeedLoginListener {
            override fun callBack() {
                mContext!!.jumpWebUrl("https://www.finance-web.example/web_app/003/circleFriends.html", true)
            }
        })
    }

    private fun onGuDongXieTongClick(v: View?) {
        mContext!!.jumpWebUrl("https://www.finance-web.example/web_app/003/gdXieT.html", true)
    }

    private fun onBlockTradeClick(v: View?) {
        mContext!!.jumpWebUrl("https://www.finance-web.example/web_app/003/Bulkdata243.html", true)
    }

    private fun onImportantContractClick(v: View?) {
        mContext!!.jumpWebUrl("https://www.finance-web.example/web_app/003/importantHt243.html", true)
    }

    private fun onJiGouDiaoYanClick(v: View?) {
        mContext!!.jumpWebUrl("https://www.finance-web.example/web_app/003/institution243.html", true)
    }

    private fun onJiGouDongXiangClick(v: View?) {
        LogUtil.d("跳转机构动向 列表")
        mContext!!.jumpWebUrl("https://www.finance-web.example/web_app/003/tenDency.html", true)
    }

    private fun onDepthDataClick(v: View?) {
        if (DeviceUtils.isFastDoubleClick())
            return
        mContext!!.needLoginJump(object : NeedLoginListener {
            override fun callBack() {
                mContext!!.jumpWebUrl("https://www.finance-web.example/web_app/003/Dataclues.html", true)
            }
        })
    }

    private fun addJiGouRankListView(bean: MainControlBean) {
        // The inflated view takes its layout params from bottomContainer but is not attached here.
        // addView attaches it in the next step. Unlike addMiniBannerView this has no guard, so
        // each call appends another copy.
        jigouRankListView = LayoutInflater.from(mContext).inflate(
            R.layout.homepage_jigouranklist_view,
            view?.findViewById(R.id.bottomContainer),
            false
        )
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(jigouRankListView)
        // These lookups go through the fragment's root view and only succeed after the addView
        // above. The !! throws if the fragment has no view.
        view?.findViewById<TextView>(R.id.tv_jigouranklist_title)!!.text = bean.title
        view?.findViewById<TextView>(R.id.tv_jigouranklist_title)!!.typeface =
            MainActivity.alimamaShuHei
        view?.findViewById<WebView>(R.id.web_jigouranklist)!!.isHorizontalScrollBarEnabled = false
        // Page scripts reach HomePageWebInterface under the name "App", which needs the JavaScript
        // setting enabled below.
        view?.findViewById<WebView>(R.id.web_jigouranklist)!!
            .addJavascriptInterface(HomePageWebInterface(mContext), "App")
        view?.findViewById<WebView>(R.id.web_jigouranklist)!!.isVerticalScrollBarEnabled = false
        val jigouranklistSettings = view?.findViewById<WebView>(R.id.web_jigouranklist)!!.settings
        jigouranklistSettings.javaScriptEnabled = true
        jigouranklistSettings.domStorageEnabled = true
        updateWebCookidAndLoadWeb()
        view?.findViewById<WebView>(R.id.web_jigouranklist)!!
            .setWebViewClient(JiGouRankWebViewClient())

        view?.findViewById<TextView>(R.id.tv_jigouranglist_all)!!.setOnClickListener {
            mContext!!.jumpWebUrl("https://www.finance-web.example/web_app/003/dist/agencylist", true)
        }
    }

    private fun onLongHuRankClick(v: View?) {
        mContext?.needLoginJump(object : NeedLoginListener {
            override fun callBack() {
                mContext!!.jumpWebUrl("https://www.finance-web.example/web_app/003/DragonBill.html", true)
            }
        })
    }

    private fun addMiniBannerView() {
        // The banner view is inflated and added only once. Later calls skip to the data request at
        // the end.
        if (null == miniBannerView) {
            miniBannerView = LayoutInflater.from(context).inflate(
                R.layout.homepage_minibanner_view,
                view?.findViewById(R.id.bottomContainer),
                false
            )

            // banner height follows a third of the screen width
            val miniBannerHeight = ((ScreenUtil.getScreenWidth(mContext) - 20) / 3).toFloat()
            // The division is on integers before toFloat. For example, a width of 380 gives (380 -
            // 20) / 3 = 120, and 110 is then passed to dp2px.
            miniBannerView!!.layoutParams.height = (mContext!!.dp2px(miniBannerHeight - 10))
            view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(miniBannerView)
            miniBannerView?.findViewById<XBanner>(R.id.mini_banner)?.run {
                setOnItemClickListener { banner, model, view, position ->
                    val bean = model as XNewsBanner
                    // Banners with a null or empty url ignore the click.
                    if (bean.url.isNullOrEmpty())
                        return@setOnItemClickListener
                    context.jumpWebUrl(bean.url, true)
                }
                loadImage { banner, model, view, position ->
                    val bean = model as XNewsBanner
                    val imageView = view.findViewById<ImageView>(R.id.imageView_pic)
                    // FIT_CENTER keeps the whole image inside the view without cropping.
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageUtils.setContent(context)
                        .loadRoundRoundImage(
                            bean.images, imageView,
                            R.mipmap.homepage_minibanne_placeholder_img_new,
                            R.mipmap.homepage_minibanne_placeholder_img_new, 3
                        )
                }
            }
        }

        homepageMiniBannerDataRequest()
    }

    private fun onMonitorOptionalIconClick(v: View?) {
        // The icon sends the same event as onMonitorOptionalClick but skips the login check. The
        // text click sends it only after login.
        EventBusUtils.sendEvent(MessageEvent(72, 2))
    }

    private fun onMonitorOptionalClick(v: View?) {
        mContext!!.needLoginJump(object : NeedLoginListener {
            override fun callBack() {
                EventBusUtils.sendEvent(MessageEvent(72, 2))
            }
        })
    }

}
