package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.widget.CustomPopWindow
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyWorksBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.jumpUrl
import org.jetbrains.anko.startActivity

/**
 * Each request helper forwards to the presenter. When mPresenter is null, the request is skipped
 * silently.
 */
class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(),
    MainHomePageContract.View, View.OnClickListener, ShareCompleteListener,
    SentencePositionOnClickListener {

    private var homepage_refresh:EasyRefreshLayout?=null

    /**
     * 获取商城精彩展示
     */
    private fun homepageShoppingMallBannerDataRequest() {
        mPresenter?.getHomeShoppingMallBannerData()
    }

    /**
     * 获取首页小工具列表
     */
    private fun homepageSmallToolListDataRequest() {
        mPresenter?.homepageSmallToolsList()
    }

    /**
     * 获取限售解禁列表
     */
    private fun homepageXianShouJieJinListDataRequest() {
        mPresenter?.homepageXianShouJieJinList()
    }

    /**
     * 获取朋友圈列表
     */
    private fun homepageFriendCycleDataRequest() {
        mPresenter?.homepageFriendCyclesList()
    }

    /**
     * 获取股东协同列表
     */
    private fun homepageGudongxietongDataRequest() {
        mPresenter?.homepageGuDongXieTongList()
    }

    /**
     * 获取重点合约列表
     */
    private fun homepageImportantContractListDataRequest() {
        mPresenter?.homepageImportantContractList()
    }

    /**
     * 获取牛散报告
     */
    private fun homepageNiusanReportDataRequest() {
        mPresenter?.homepageNiuSanReportDataRequest()
    }

    /**
     * 获取牛散追踪列表
     */
    private fun homepageNiusanTrackListDataRequest() {
        mPresenter?.homeniusanTrackList()
    }

    /**
     * 获取业绩预告
     */
    private fun homepagePerformanceListDataRequest(preType: String) {
        val map = HashMap<String, String>()
        map["preType"] = preType
        mPresenter?.homeperformanceList(map)
    }

    /**
     * 获取机构调研
     */
    private fun homepageJiGouDiaoYanDataRequest() {
        var map = HashMap<String, String>()
        map["pageIndex"] = "0"
        map["pageSize"] = "3"
        mPresenter?.homepageJiGouDiaoYanList(map)
    }

    /**
     * 获取机构动向列表
     */
    private fun homepageJiGouDongXiangDataRequest() {
        mPresenter?.homepageJiGouDongXiangList()
    }

    /**
     * 获取龙虎榜动态
     */
    private fun homepageLongHuBangListRequest() {
        mPresenter?.homepageLongHuBangList()
    }

    /**
     * 获取亲属持股、家族持股数据
     */
    private fun homepageRelativeShareHoldingDataRequest() {
        val map = HashMap<String, String>()
        map["pageIndex"] = "0"
        map["pageSize"] = "1"
        LogUtil.d("亲属持股 $map")
        mPresenter?.homerelativeshareholdingList(map)
    }

    /**
     * 获取热门版块
     */
    private fun homepageHotPlateListRequest() {
        mPresenter?.homepageHotPlateList()
    }

    /**
     * 获取最新异动
     */
    private fun homepageNewestAbnormalRequest() {
        mPresenter?.homepageNewestAbnormalRequest()
    }

    /**
     * 获取小贴士
     */
    private fun homepageMiniBannerDataRequest() {
        val map = HashMap<String, String>()
        map["type"]="0"
        mPresenter?.homepageMiniBannerList(map)
    }

    /**
     *获取策略组合
     **/
    private fun homepageStrategyCombinationRequest() {
        mPresenter?.homepageStrategyCombinationList()
    }

    /**
     * 首页模块控制
     */
    private fun homepageMoudleControlListRequest() {
        val map = HashMap<String, String>()
        map["pid"] = "1000"
        mPresenter?.homepageMoudleControlRequest(map)
    }

    private var adPopWindow: CustomPopWindow? = null

    /**
     * Sizes the ad image from the adsense dimensions, loads it, and wires the close and jump taps.
     */
    private fun initHomeAdPopWindow(adBean: AdBeanner, contentView: View) {
        val imageView = contentView.findViewById<ImageView>(R.id.image_ad)
        val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
        // The adsense width and height are halved and treated as dp, then converted to px. For
        // example, a width of 600 becomes 300dp, which is 900px at density 3.
        layoutParams.width = DeviceUtils.dip2px(context, (adBean.adsense.width.toFloat() / 2f))
        // The height comes from the field named hight. Float division keeps odd values, so 375
        // becomes 187.5dp before conversion.
        layoutParams.height = DeviceUtils.dip2px(context, (adBean.adsense.hight.toFloat() / 2))
        imageView.adjustViewBounds = true
        imageView.layoutParams = layoutParams
        ImageUtils.setContent(mContext)
            .loadRoundRoundImage(adBean.adsense.images, imageView, 3)
        /**
         *关闭广告
         * */
        contentView.findViewById<View>(R.id.image_close).setOnClickListener {
            // Fast repeated taps are ignored. The popup is dismissed only when it exists and is
            // showing, so a null or hidden popup makes this a no-op.
            if (!DeviceUtils.isFastDoubleClick()) {
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }
        /**
         *跳转广告
         * */
        imageView.setOnClickListener {
            // Navigation starts before the popup is dismissed. A tap while the popup is null still
            // navigates.
            if (!DeviceUtils.isFastDoubleClick()) {
                jumpAdDetailPage(adBean)
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }
    }

    private fun jumpAdDetailPage(adBean: AdBeanner) {
        val bean = adBean.adsense
        Log.e("adbean.url", bean.url)
        // URLs containing "kanjiujing:" stay inside the app. Those also containing
        // "openkanjiujing" need a logged-in user and send everyone else to LoginActivity. Any
        // other match goes to the system with ACTION_VIEW.
        if (bean.url.contains("kanjiujing:")) {
            if (bean.url.contains("openkanjiujing")) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (UserConstans.isLogin()) {
                        jumpUrl(mActivity, bean.url)
                    } else {
                        mActivity.startActivity<LoginActivity>()
                    }
                }
            } else {
                var intent = Intent(Intent.ACTION_VIEW, Uri.parse(bean.url))
                mActivity.startActivity(intent)
            }

        } else {
            // An empty URL does nothing here. navigationState 0 shows the web page header, and any
            // other value hides it.
            if (!TextUtils.isEmpty(bean.url)) {
                val intent = Intent(context, CommonWebActivity::class.java)
                intent.putExtra("url", bean.url)
                if (bean.navigationState == 0) {
                    intent.putExtra("isShowHead", true)
                } else {
                    intent.putExtra("isShowHead", false)
                }
                intent.putExtra("title", bean.navigationText)
                mActivity.startActivity(intent)
            }
        }

    }

    /**
     * Fills the sentence share card, then captures the scrollview as a bitmap.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {

        // Every view!! here throws if the fragment's view is not created, so call this only while
        // the view exists.
        view?.findViewById<TextView>(R.id.txt_time)!!.text =
            with(AppTimeUtils) {
                detailsBean.publishTime.getTimeYMDAndWeekMedia(
                    type1 = timeType1,
                    type2 = timeType2
                )
            }
        // A null sentence throws. An empty sentence leaves txt_content with whatever text it had
        // before.
        if (detailsBean.sentence!!.length > 0) {
            val content: String = detailsBean.sentence.trim()
            val stringBuilder: SpannableStringBuilder = SpannableStringBuilder(content)
            var key: ArrayList<KeyWorksBean>? = null
            // With an empty keywordInfoArr, key stays null and TextSpanClicks gets null keywords.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                key = JsonUtils.deserialize<ArrayList<KeyWorksBean>>(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<java.util.ArrayList<KeyWorksBean?>?>() {
                    }.type
                )

            }

            TextSpanClicks(mActivity, key, stringBuilder)
            view?.findViewById<TextView>(R.id.txt_content)!!.text = stringBuilder.trim()
        }
        view?.findViewById<TextView>(R.id.txt_typename)!!.text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // An infoType other than 1, 2 or 3 leaves txt_title unchanged.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {

                    // 取 infoId 末尾 6 位作为代码
                    var code: String = ""
                    // An infoId of 6 characters or fewer leaves code empty, so the title becomes
                    // infoName plus a trailing space.
                    if (detailsBean.infoId.length > 6) {
                        code = detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6,
                            detailsBean.infoId.length
                        )
                    }
                    view?.findViewById<TextView>(R.id.txt_title)!!.text =
                        detailsBean.infoName + " " + code
                } else {
                    view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
                }
            }
            2 -> {
                view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
            }
            3 -> {
                view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName

            }

        }
        // Visibility is reset first, because an earlier call may have left txt_code GONE. The
        // label then comes from the first non-empty field in this order: controlPersion,
        // managerName, stockCode (shown as stockName(stockCode)), companyName. If all are empty,
        // txt_code is hidden.
        view?.findViewById<TextView>(R.id.txt_code)!!.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion) && bean.controlPersion.length > 0) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName) && bean.managerName.length > 0) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode) && bean.stockCode.length > 0) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text = bean.companyName
        } else {
            view?.findViewById<TextView>(R.id.txt_code)!!.visibility = View.GONE
        }

        // post defers the capture until the queued layout has run, so the bitmap includes the text
        // set above.
        view?.findViewById<LinearLayout>(R.id.lin_share_view)!!.post {
            getBitmapByView(
                view?.findViewById<ScrollView>(R.id.scrollview)!!
            )
        }
    }

    /**
     * Fills the top-ten holder share card for the given types, then captures tenscrollview.
     */
    private fun productionTenHolderShareBitMap(mlist: List<TenShareHolderListBean>, types: Int) {

        // shareTitles must be assigned before this call, or the title is empty.
        view?.findViewById<TextView>(R.id.tv_tenshareTitle)!!.text = shareTitles
        // types 1 shows rl_sharestatus1 with TenHolderSharePicAdapter. Every other value shows
        // rl_sharestatus3 with TenLTHolderShareDialogAdapter. rl_sharestatus2 is always hidden.
        if (types == 1) {
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus1)!!.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus2)!!.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus3)!!.visibility = View.GONE
            val sharepic_adapter = TenHolderSharePicAdapter(mActivity)
            view?.findViewById<RecyclerView>(R.id.rv_shareList)!!.adapter = sharepic_adapter
            sharepic_adapter.setList(mlist)
        } else {
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus1)!!.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus2)!!.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus3)!!.visibility = View.VISIBLE
            val sharedialog_adapter: TenLTHolderShareDialogAdapter =
                TenLTHolderShareDialogAdapter(mActivity)
            view?.findViewById<RecyclerView>(R.id.rv_shareList)!!.adapter = sharedialog_adapter
            sharedialog_adapter.setList(mlist)
        }

        // As with the sentence card, the capture waits for the new adapter rows to be laid out.
        view?.findViewById<LinearLayout>(R.id.ll_tenscrollview)!!.post {
            getBitmapByView(
                view?.findViewById<ScrollView>(R.id.tenscrollview)!!
            )
        }
    }
    private var shareTitles: String = ""

    private fun refreshComplete(fragment: MainHomePageFragment) {
        // Throws if homepage_refresh has not been assigned.
        fragment.homepage_refresh!!.refreshComplete();
    }
    private fun mainAdvertRequest() {
        val map = hashMapOf<String, String>()
        map["seatId"] = "first_page"
        map.put("uniqueId",AppConstans.getUUid())
        map["uniqueId"] = AppConstans.getUUid()
        mPresenter?.getMainAd(map)
    }
    private fun requestMonitorOptionalStatictisc() {
        mPresenter?.getMonitorOptionalData()
    }

}
