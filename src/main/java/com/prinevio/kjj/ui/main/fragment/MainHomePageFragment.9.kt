package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.HistoryContentActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.kline.bean.XNewsBanner
import com.prinevio.kjj.ui.main.bean.HomeJiGouDongXiangBean
import com.prinevio.kjj.ui.main.bean.HomeLongHuBangBean
import com.prinevio.kjj.ui.main.bean.HomeNiuSanFollowBean
import com.prinevio.kjj.ui.main.bean.LongHuMarketHighBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.utils.ScreenUtil
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.gotoLogin
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager

/**
 * Home page fragment. It requests each module listed in the control list and fills or hides that
 * module's section when the presenter reports results.
 */
class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(), MainHomePageContract.View,
    View.OnClickListener, ShareCompleteListener, SentencePositionOnClickListener {


    private var type = 0

    private var isFirstLoad = false

    private var moudleList: List<MainControlBean> = ArrayList()

    private var longhuRankListView: View? = null//龙虎榜数据
    private var jigoudongxiangView: View? = null//机构动向数据
    private var niuSanFollowView: View? = null//牛散动向数据
    private var monitorStatisticView: View? = null //监控统计
    private var niusanreportView: View? = null //牛散报告

    private var totalList: ArrayList<Map<String, String>> = ArrayList()
    private var youziList: ArrayList<LongHuMarketHighBean> = ArrayList()
    private var stockLonghuList: ArrayList<LongHuMarketHighBean> = ArrayList()
    private var marketHighLongHuList: ArrayList<LongHuMarketHighBean> = ArrayList()

    private var niusanReportMap: Map<String, Any>? = null

    override fun loadData() {

        // The module control list is requested only while no modules are known. The per-module
        // requests below run only once that list is filled.
        if (moudleList.size == 0) {
            homepageMoudleControlListRequest()
        }

        if (!isFirstLoad) {

            if (moudleList.size > 0) {
                // Requests are issued in the order of moudleList. Ids not listed here are ignored.
                for (item in moudleList) {
                    when (item.id) {
                        1021 -> {
                            homepageDepthdataClueListDataRequest()//深度线索板块
                        }

                        1050 -> {
                            homeAbnormalTrack()//异常追踪
                        }

                        1022 -> {
                            homepageBlockTradeListDataRequest()//大宗交易模块
                        }

                        1023 -> {
                            homepageNiusanTrackListDataRequest()//牛散追踪模块
                        }

                        1070 -> {
                            requestMonitorOptionalStatictisc()
                        }

                        1024 -> {
                            // The same request serves two modules, told apart by the "0" and "1"
                            // argument.
                            homepagePerformanceListDataRequest("0")//预告板块
                        }

                        1025 -> {
                            homepageRelativeShareHoldingDataRequest()//举牌公告
                        }

                        1080 -> {
                            homepageFriendCycleDataRequest() //好友动态提示
                        }

                        1040 -> {
                            sentenceRequest()//金九问答
                        }

                        1060 -> {
                            homepageAIAnnouncementDataRequest()//AI公告
                        }

                        1090 -> {
                            homepageShoppingMallBannerDataRequest()//积分商城
                        }

                        1031 -> {
                            homepageSmallToolListDataRequest()//小工具
                        }

                        1029 -> {
                            homepagePerformanceListDataRequest("1") //业绩快报公告
                        }

                        1028 -> {
                            homepageImportantContractListDataRequest()//重大合同
                        }

                        1027 -> {
                            homepageXianShouJieJinListDataRequest()//限售股解禁
                        }

                        1026 -> {
                            homepageJiGouDiaoYanDataRequest()//机构调研
                        }

                        1033 -> {
                            homepageJiGouDongXiangDataRequest()//机构动向
                        }

                        1035 -> {
                            homepageHotPlateListRequest()//热门板块
                        }

                        1034 -> {
                            homepageLongHuBangListRequest()//龙虎榜
                        }

                        1036 -> {
                            homepageStrategyCombinationRequest() //策略组
                        }

                        1037 -> {
                            homepageNiusanReportDataRequest()//牛散报告
                        }

                        1041 -> {
                            homepageMiniBannerDataRequest()//精选推荐
                        }

                    }
                }
            }
            LogUtil.d("HomePage load data")
        }

        val fragment = this

        // 延迟一秒后执行
        Handler().postDelayed({
            try {
                fragment.mPresenter?.getHomePageSentence()
            } catch (e: Exception) {
                LogUtil.e("$e")
            }
        }, 1000)
    }

    /**
     * Forwards the locked sentence to the share-list request.
     */
    fun lockRequest(bean: CompanyDetailSentenceBean) {
        requestShareList(bean)
    }

    /**
     * 龙虎榜数据请求成功
     */

    override fun longhubangListSuccess(longHuBangBean: HomeLongHuBangBean?) {
        if (longHuBangBean != null) {
            LogUtil.d("龙虎榜 数据" + longHuBangBean)
            // All four lists are cleared first so that a repeated success replaces the rows
            // instead of appending to them.
            totalList.clear()
            youziList.clear()
            stockLonghuList.clear()
            marketHighLongHuList.clear()
            for (hotitem in longHuBangBean.hotMoneyList) { //刷新游资数据
                // Only the first child of each hot-money entry becomes a row, so every entry needs
                // at least one child, since first() throws on an empty list.
                val firstItem = hotitem.children.first()
                if (firstItem != null) {
                    val youzi = LongHuMarketHighBean(
                        firstItem.stockName,
                        firstItem.stockCode,
                        firstItem.pctChg,
                        "",
                        hotitem.buyAmountClean,
                        hotitem.hotMoneyName,
                        hotitem.jumpUrl,
                    )

                    getYouziList().add(youzi)
                }
            }

            stockLonghuList.addAll(longHuBangBean.stockRankList) // 刷新个股数据
            marketHighLongHuList.addAll(longHuBangBean.marketHighList) // 刷新大盘新高数据

            // requireView() throws if the fragment's view does not exist, so this callback must
            // arrive while the view is created.
            requireView().findViewById<TextView>(R.id.tv_longhu_update_date).text =
                longHuBangBean.lastTradeDate //更新的时间

            // youziList is never null, so this branch always runs and the section stays visible.
            // On an empty list the adapter is not given new data and keeps its previous rows.
            if (youziList != null) {
                if (youziList.isNotEmpty()) {
                    getLongHuBangYZListAdapter().setList(youziList)
                }
                longhuRankListView?.visibility = View.VISIBLE
            } else {
                longhuRankListView?.visibility = View.GONE
            }


        }
    }

    /**
     * @param mlist
     *
     * 机构动向数据请求成功
     */
    override fun jigoudongxiangListSuccess(mlist: List<HomeJiGouDongXiangBean>?) {
        if (mlist != null && mlist.size > 0) {
            jigoudongxiangView?.visibility = View.VISIBLE
            getJiGouDongXiangAdapter().setList(mlist)
            getJiGouDongXiangAdapter().notifyDataSetChanged()
        } else {
            jigoudongxiangView?.visibility = View.GONE
        }

    }

    /**
     * @param mlist
     *
     * 牛散追踪数据请求成功，最多显示6条
     */
    override fun niusanTrackListSuccess(mlist: List<HomeNiuSanFollowBean>?) {

        if (mlist != null && mlist.size > 0) {
            niuSanFollowView?.visibility = View.VISIBLE
            // At most 6 rows are shown. With 9 items, the adapter gets subList(0, 6), which is the
            // first six.
            if (mlist.size > 6) {
                val mlistTemp = mlist.subList(0, 6)
                getNiuSanFollowAdapter().setList(mlistTemp)
            } else {
                getNiuSanFollowAdapter().setList(mlist)
            }

        } else {
            niuSanFollowView?.visibility = View.GONE
        }
    }


    override fun miniBannerListSuccess(mlist: List<XNewsBanner>?) {

        // A null banner list leaves the current banner content untouched.
        if (mlist != null) {
            reloadMiniBannerListData(mlist)
        }
    }


    override fun monitorOptionStatisticsSuccess(dataObj: MutableMap<String, String>?) {

        LogUtil.d("监控统计" + dataObj)
        // The optional-monitor status is refreshed before the counts are written.
        updateMonitorOptionalStatus()
        val dingdangLeftNumView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_company_dynamic_num)
        if (dingdangLeftNumView != null) {
            // A null dataObj or a missing key sets these texts to null.
            dingdangLeftNumView.text = dataObj?.get("listedCompanyNum")?.toString()
        }

        val dingdangRightNumView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_person_dynamic_num)
        if (dingdangRightNumView != null) {
            dingdangRightNumView.text = dataObj?.get("personNum")?.toString()
        }
        val dingdangPersonNumView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_fund_dynamic_num)
        if (dingdangPersonNumView != null) {
            dingdangPersonNumView.text = dataObj?.get("prodNum")?.toString()
        }

        val dingdangFundNumView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_finanaial_dynamic_num)
        if (dingdangFundNumView != null) {
            dingdangFundNumView.text = dataObj?.get("finacialOrgNum")?.toString()
        }

        val dingdangYesterDayDynamicNumberView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_dynamic_num)
        if (dingdangYesterDayDynamicNumberView != null) {
            // String concatenation turns a missing latestDynamicNum into the word "null" inside
            // the sentence.
            dingdangYesterDayDynamicNumberView.text =
                "近30日共发生" + dataObj?.get("latestDynamicNum")?.toString() + "条动态"
        }

        val monitorBodyView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_mainbody_num)
        if (monitorBodyView != null) {
            // This count comes from local monitoring storage, not from the response.
            monitorBodyView.text =
                MonitoringStorageManager.getTotalMonitoredEntities().toString() + "个主体监控中"
        }
        // 加载自定义字体
        val typeface = Typeface.createFromAsset(mContext!!.assets, "fonts/dngtalk_jinbuti.ttf")

        // 设置字体到 TextView
        monitorStatisticView?.findViewById<TextView>(R.id.monitor_company_dynamic_num)?.typeface =
            typeface
        monitorStatisticView?.findViewById<TextView>(R.id.monitor_person_dynamic_num)?.typeface =
            typeface
        monitorStatisticView?.findViewById<TextView>(R.id.monitor_fund_dynamic_num)?.typeface =
            typeface
        monitorStatisticView?.findViewById<TextView>(R.id.monitor_finanaial_dynamic_num)?.typeface =
            typeface
    }

    /**
     * @param map 数据
     *
     * 刷新数据
     */
    override fun niusanReportDataRequestSuccess(map: MutableMap<String, Any>?) {
        LogUtil.d("牛散报告 - $map")
        if(map != null) {
            niusanreportView?.visibility = View.VISIBLE

            // A missing key becomes the text "null" here, because toString is applied to the
            // nullable map value.
            val bgUrl = map["homeModuleImgUrl"].toString()
            val title = map["name"].toString()

            // If the image fails to load, the bundled report background is shown instead.
            Glide.with(mContext!!).load(bgUrl).error(R.mipmap.kjj_homepage_niusanreport_bg).into(requireView().findViewById<ImageView>(R.id.iv_niusan_report_bg))

            // Holds the last non-null report map. A null response hides the section but keeps the
            // earlier map.
            niusanReportMap = map

            // The background URL must carry w and h query parameters that parse as floats, because
            // the ratio below is built from them.
            val imageSizeMap = StringUtils.extractParamsWithUri(bgUrl)

            val w = imageSizeMap["w"].toString().toFloat()
            val h = imageSizeMap["h"].toString().toFloat()
            LogUtil.d("牛散报告 - imageSizeMap = $imageSizeMap")
            // The report view height scales the background image to the screen width minus 20
            // while keeping its aspect ratio. For example, a screen width of 1080 with w=750 and
            // h=300 gives a ratio of 2.5, so (1080 - 20) / 2.5 = 424.
            val reportviewHeight = (ScreenUtil.getScreenWidth(mContext) - 20) / (w / h)
            LogUtil.d("reportviewHeight = $reportviewHeight  screenwidth = ${ScreenUtil.getScreenWidth(mContext)}")
            // 45 is added to the scaled image height before dp2px converts it. With the 424 above,
            // the value passed is 469.
            niusanreportView!!.layoutParams.height =  mContext!!.dp2px(reportviewHeight + 45f)

        } else {
            niusanreportView?.visibility = View.GONE
        }
    }

    override fun onClickContent(position: Int) {
        TODO("Not yet implemented ")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View?) {

        // Every click goes through the fast double-click check. Rapid repeats do nothing.
        if (!DeviceUtils.isFastDoubleClick()) {
            when (v?.id) {
                R.id.tv_homepage_search -> {
                    val intent = Intent(mContext, SearchTotalActivity::class.java)
                    // The search screen receives the fragment's current type value.
                    intent.putExtra("type", type)
                    startActivity(intent)
                }

                R.id.dialog_jiujing_sentence_iv_lock -> {
                    gotoLogin(mContext!!)
                }

                R.id.tv_jiujingmore,//金九问答 历史
                -> {
                    startActivity(HistoryContentActivity::class.java)
                }

                R.id.iv_homepage_notice,//消息
                -> {
                    startActivity(MyMassageActivity::class.java)
                }

                R.id.tv_read_knowledge -> {
                    jumpWebUrl(mContext!!, "https://www.finance-app.example/app/003/homeScd2.4.3.html", true)
                }

                R.id.iv_user_icon -> {//切换底部导航
                    if (!DeviceUtils.isFastDoubleClick()) {
                        EventBusUtils.sendEvent(MessageEvent(72, 3))
                    }
                }

                R.id.tv_pointsMall -> {
                    LogUtil.d("跳转 商城 pointsMall")
                    val intent = Intent(mContext, SearchTotalActivity::class.java)
                    intent.putExtra("type", 0)
                    startActivity(intent)
                }

                R.id.iv_vip_enter -> {//会员中心
                    jumpWebUrl(
                        mContext!!, "https://www.finance-app.example/app/003/memberCenter.html", true
                    )
                }
            }
        }


    }


}
