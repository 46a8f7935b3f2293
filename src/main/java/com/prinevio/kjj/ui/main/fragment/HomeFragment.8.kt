package com.prinevio.kjj.ui.main.fragment

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.widget.CustomPopWindow
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.ArticlePlateBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.home.bean.HomeSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.MainJiujingBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.StockBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.openSentenceDetail
import kotlinx.android.synthetic.main.fragment_home_new.*

class HomeFragment : BaseKotlinListFragmenthome<HomeUserPresenter?>(), HomeUserContract.View, View.OnClickListener,
    ShareCompleteListener ,
    StrPositionOnClickListener, SentencePositionOnClickListener {



    private var adPopWindow: CustomPopWindow? = null

    var todayHeadlineList: List<HomeHeadLineBean>? = null

    var trackList: List<HomeTrackerBean>? = null

    var type: Int = 0

    var ztype: Int = 0

    var starlist: ArrayList<String> = ArrayList()

    var zibenlist: ArrayList<String> = ArrayList()

    var timeNow: String = ""

    override fun shoppingmallBannerSuccess(dataObj: MutableMap<String, String?>?) {

        LogUtil.d("image URL = " + (dataObj?.get("url") ?: ""))
        // A missing or empty url hides the entry image rather than showing only the placeholder.
        if (dataObj?.get("url").isNullOrEmpty()) {
            iv_enterService.visibility = View.GONE
        } else {
            iv_enterService.visibility = View.VISIBLE

            ImageUtils.setContent(mActivity)
                .loadImage(dataObj?.get("url"), iv_enterService, R.mipmap.kjj_shouye_shoppingmall_bg, R.mipmap.kjj_shouye_shoppingmall_bg)
        }


    }


    override fun successMainAd(bean: AdBeanner?) {

        if (bean != null) {
            Log.d("successMainAd", bean.toString())
        }

        if (bean != null && bean.isShow) {
            // Returns while a popup is still open, so repeated callbacks never stack a second ad
            // window on top of the first.
            if (adPopWindow != null && adPopWindow!!.isShowing) return
            Log.d("successMainAd", "广告开启")
//            当前日期时间
            val currentTime = DateUtil.getTimeStr()
            val advertId: String = bean.adsense.id
            // The request time is saved on every enabled callback, even when the frequency checks
            // below end up showing nothing.
            UserConstans.saveAdvertLastRequestTime(advertId, currentTime)

            val advertLastVersion: String = UserConstans.getAdvertLastVersion(advertId)
            // An empty stored version means no earlier show was recorded, so there is nothing to
            // compare.
            if (advertLastVersion.isNotEmpty()) {
                // A new adVersion clears this advert's stored data before the show count and last
                // show time are read below, so those reads see the cleared state.
                if (advertLastVersion.toInt() != bean.adsense.adVersion) {
                    UserConstans.cleanAdvertLocalInfo(advertId)
                }
            }

            val advertShowTotalNum: Int = UserConstans.getAdvertShowTotalNum(advertId)

            // Caps the total shows at triggerNum; once the stored count reaches it, this advert is
            // never shown again until its local data is cleared.
            if (advertShowTotalNum < bean.adsense.triggerNum) {
//                最近一次显示的时间
                val lastTime: String = UserConstans.getAdvertLastShowTime(advertId)

                Log.d("successMainAd", "currentTime " + currentTime + " lastTime " + lastTime + " lastVersion " + advertLastVersion + " totalNum " + advertShowTotalNum)

                var pastMinutes = 0
                val currentTimeObject = DateUtil.stringToDate(currentTime)

                // pastMinutes stays 0 when there is no earlier show. The lastTime.isEmpty() test
                // below lets that first show through.
                if (lastTime.isNotEmpty()) {
                    pastMinutes = DateUtil.pastMinutes(currentTimeObject, DateUtil.stringToDate(lastTime))
                }
                Log.d("successMainAd", "pastMinutes = " + pastMinutes)
                // The ad shows again only after 1440 / triggerNum minutes (a day split evenly), or
                // when it has never been shown. For example, triggerNum 3 needs 480 minutes
                // between shows. Integer division rounds down, so triggerNum 7 gives 205 minutes.
                if ((pastMinutes >= (1440 / bean.adsense.triggerNum)) || (lastTime.isEmpty())) {

                    val popupView: View = LayoutInflater.from(mActivity).inflate(R.layout.popup_main_ad, null)
                    initHomeAdPopWindow(bean, popupView)
                    adPopWindow = CustomPopWindow.PopupWindowBuilder(mActivity)
                        .setView(popupView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setFocusable(true)
                        .enableBackgroundDark(true)
                        .enableOutsideTouchableDissmiss(true)
                        .setOutsideTouchable(true)
                        .create()

                    adPopWindow!!.showCenter(mActivity)

                    // The show time, count and version are recorded only after the popup is
                    // actually shown, so skipped callbacks never use up the cap.
                    UserConstans.saveAdvertLastShowTime(advertId, currentTime)
                    UserConstans.addAdvertShowTotalNum(advertId, 1)
                    UserConstans.saveAdvertLastVersion(advertId, bean.adsense.adVersion)

                }

            }
        }
    }


    private var sharePosition: Int = 0
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?, types: Int?) {
        try {
            if (mlist != null && mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    // sharePosition comes from the last onClickContent. With types other than 2,
                    // the result is attached to that row's sentence instead of being drawn into a
                    // share image.
                    val data: HomeMultiEntity = (zhiAdapter.data[sharePosition]) as HomeMultiEntity
                    data.homeSentence!!.tenShareHolderHedgeList = mlist
                    zhiAdapter.notifyItemChanged(sharePosition + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun updateAllAdapter() {
        aiAdapter.notifyDataSetChanged()
        abnormalAdapter.notifyDataSetChanged()
        friendsAdapter.notifyDataSetChanged()
    }

    fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap2(mlist)
                } else {
                    val data: HomeMultiEntity = (zhiAdapter.data[sharePosition]) as HomeMultiEntity
                    data.homeSentence!!.agentResearch = mlist
                    zhiAdapter.notifyItemChanged(sharePosition + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 1)
                } else {
                    val data: HomeMultiEntity = (zhiAdapter.data[sharePosition]) as HomeMultiEntity
                    data.homeSentence!!.tenShareHolderList = mlist
                    zhiAdapter.notifyItemChanged(sharePosition + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setALine(colorType: ColorType, values: ArrayList<Entry>, label: String): LineDataSet? {
        val set = LineDataSet(values, label)
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        set.setHighlightEnabled(false)
        set.setDrawValues(false)
        // Only red and blue get a colour and an axis: red plots against the left axis and blue
        // against the right. Other ColorType values keep the LineDataSet defaults.
        if (colorType == ColorType.red) {
            set.color = ContextCompat.getColor(mActivity, R.color.red_fc6062)
            set.axisDependency = AxisDependency.LEFT
        } else if (colorType == ColorType.blue) {
            set.color = ContextCompat.getColor(mActivity, R.color.color_378EE1)
            set.axisDependency = AxisDependency.RIGHT
        }
        set.lineWidth = 0.5f
        set.setDrawCircles(false)
        return set
    }
    override fun onClickContent(pos: Int) {
        if (pos!=0){
            // Adapter position 0 is skipped, and data index = position - 1. This is why the
            // callbacks above notify sharePosition + 1 to redraw the same row.
            sharePosition = pos -1
            val data = (zhiAdapter.data[sharePosition]) as HomeMultiEntity
            openSentenceDetail(mContext!!, data.homeSentence!!.id.toString())
        }

    }


    enum class ColorType {
        red, blue, yellow, green, purple
    }

    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1,
            AppTimeUtils.timeType2)
        if (detailsBean.sentence!!.length > 0) {
            val sentenceSp = SpannableStringBuilder(detailsBean.sentence!!.trim())
            var dataList: ArrayList<ArticlePlateBean>? = null
            // The keyword list stays null when keywordInfoArr is empty. The spans are then built
            // without keyword data.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                dataList = JsonUtils.deserialize<ArrayList<ArticlePlateBean>>(detailsBean.keywordInfoArr,
                    object : TypeToken<ArrayList<ArticlePlateBean>>() {}.type)
            }
            TextSpanClicks(mActivity, dataList, sentenceSp)
            txt_content.text = sentenceSp.trim()
        }
        txt_typename.setText(bean.dynamicTypeDesc + " - " + detailsBean.tagStr)
        if (detailsBean.infoType != null && detailsBean.infoType == 1) { //报升降解
            // For ids containing this marker, the last six characters are appended to the title.
            // For example, a 20-character id adds characters 14 to 19. Ids of six characters or
            // fewer add nothing.
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var temp = ""
                if (detailsBean.infoId.length > 6) {
                    temp = detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                }
                txt_title.text = detailsBean.infoName + " " + temp
            } else {
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) { //行业
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) { //热门概念
            txt_title.text = detailsBean.infoName
        }
        // The code line shows the first non-empty field in this order: control person, fund
        // manager, stock code, company name. If none is set, it is hidden.
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion) && bean.controlPersion.length > 0) { //实控人
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName) && bean.managerName.length > 0) { //基金经理
            txt_code.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode) && bean.stockCode.length > 0) { //股票
            txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) { //企业
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }
        // Queued on the share view's message queue, so the image is produced after the texts set
        // above have been applied.
        lin_share_view.post { productionShareBitMapLambda43(this) }
    }


    override fun historySentenceListSuccess(bean: List<HomeSentenceBean>) {}

    override fun onErrorCode(model: BaseModel<*>?) {}

    override fun superZibenSentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {}

    override fun supercompanySentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {}


    override val layoutId: Int
        get() = R.layout.fragment_home_new

    override fun showLoading() {}


    override fun homeHeadlineListSuccess(bean: List<HomeHeadLineBean?>) {}

    override fun homeHeadlineSharesSuccess(bean: List<StockBean?>?) {}

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean) {}

    fun homePersonRankSuccess(bean: List<CompanyDetailSentenceBean>, types: Int) {}

    override fun showError(msg: String?) {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        // Opts this fragment into event bus registration by the base class.
        return true
    }

    override fun homeJiujingListSuccess(mlist: List<MainJiujingBean?>?) {}


    override fun reportTodayHotSuccess(bean: List<MainHotCompanyBean?>) {}

    class TopLinearSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * Scrolls the target item so it lines up with the top of the list, instead of just coming
         * into view.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    fun newsShareSuccess(detail: NewsletterAndNewsBean) {
    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean) {}

    private fun productionNewsShareBitMap(bean: NewsletterAndNewsBean) {
    }

    private fun searchHomeCompanyHotSuccessLambda29(view: View) {
    }

    private fun searchHomeCompanyHotSuccessLambda30(view: View) {
    }

    private fun searchHomeCompanyHotSuccessLambda31(view: View) {
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
