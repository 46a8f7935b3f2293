package com.prinevio.kjj.ui.main.fragment

import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.widget.textview.TextBannerView
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.constans.AppRightsManager
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.HistoryContentActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.MainMeActivity
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.aop.CheckSingleClick
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import org.jetbrains.anko.textColor
import java.util.HashMap

class HomeFragment : BaseKotlinListFragmenthome<HomeUserPresenter>(), HomeUserContract.View, View.OnClickListener,
    ShareCompleteListener, StrPositionOnClickListener, SentencePositionOnClickListener{

    var manyBuy :Boolean = false
    private var type =0
    private var starlist = arrayListOf<String>()
    private var companylist = arrayListOf<String>()
    private var zibenlist = arrayListOf<String>()
    private var sentencelist = arrayListOf<String>()
    private var fundlist = arrayListOf<String>()
    private var sharePosition = 0 //分享点击哪一条位置


    fun lockRequest( bean: CompanyDetailSentenceBean) {
        requestShareList( bean)
    }


    override fun monitorOptionStatisticsSuccess(dataObj: MutableMap<String, String>?) {

        Log.d("HomePage","监控统计"+dataObj)
        //更新 上方监控的状态
        updateMonitorOptionalStatus()

        // A missing key gives null, and the TextView then shows empty text.
        headView.findViewById<TextView>(R.id.monitor_company_dynamic_num).setText(dataObj?.get("listedCompanyNum")?.toString())
        headView.findViewById<TextView>(R.id.monitor_person_dynamic_num).setText(dataObj?.get("personNum")?.toString())
        headView.findViewById<TextView>(R.id.monitor_fund_dynamic_num).setText(dataObj?.get("prodNum")?.toString())
        headView.findViewById<TextView>(R.id.monitor_finanaial_dynamic_num).setText(dataObj?.get("finacialOrgNum")?.toString())

        // One colour is chosen here and applied at the end to all four counts and the tag: blue by
        // default, gold for holders of rights id 2.
        var textColorRes = ContextCompat.getColor(mActivity, R.color.color_378EE1)
        // Rights id 2 selects the 升级版 tag; every other user sees 基础版.
        if(AppRightsManager.isHasRithtsWithRightsId(2)){
            textColorRes=ContextCompat.getColor(mActivity, R.color.color_cd9e46)
            headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).setText("升级版")
            headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shapr_cd9e46_1dp))
        }else{
            headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).setText("基础版")
            headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_378ee1_1px))
        }

        headView.findViewById<TextView>(R.id.monitor_dynamic_num).setText("近30日共发生"+dataObj?.get("latestDynamicNum")+"条动态")

        // This count comes from MonitoringStorageManager, not from dataObj.
        headView.findViewById<TextView>(R.id.monitor_mainbody_num).setText("${MonitoringStorageManager.getTotalMonitoredEntities()}个主体监控中")

        headView.findViewById<TextView>(R.id.monitor_company_dynamic_num).textColor = textColorRes
        headView.findViewById<TextView>(R.id.monitor_person_dynamic_num).textColor = textColorRes
        headView.findViewById<TextView>(R.id.monitor_fund_dynamic_num).textColor = textColorRes
        headView.findViewById<TextView>(R.id.monitor_finanaial_dynamic_num).textColor = textColorRes
        headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).textColor = textColorRes
    }



    override fun myIssueListSuccess( bean: MineIssueAllBean) {
        if (bean.rightList.size>0&&bean.rightList!=null){
            if (bean.rightList.size>0){
                // Only the first entry's buy flag is used, and it is also stored globally through
                // UserConstans.
                manyBuy = bean.rightList[0].buy
                UserConstans.setManyBuy(manyBuy)
            }
        }
    }
    /**
     * 获取快讯数据
     */
    override fun newsLetterListSuccess(mlist: MutableList<NewsletterAndNewsBean>?) {
        Log.d("HomeFragment","快讯结果")
        // A null or empty list hides the whole block and leaves the adapter's previous data in
        // place.
        if (mlist != null && mlist.size > 0) {
            headView.findViewById<LinearLayout>(R.id.ll_news_letters).visibility = View.VISIBLE
            // Uses only the first item's time: its first 10 characters plus the weekday; a
            // publishTime shorter than 10 characters throws StringIndexOutOfBoundsException.
            headView.findViewById<TextView>(R.id.tv_news_time).text =
                mlist[0].publishTime?.substring(0, 10) + " " + DateUtil.getWeekDay(mlist[0].publishTime)
            letterAdapter.setList(mlist)
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_news_letters).visibility = View.GONE
        }
    }

    @CheckSingleClick
    override fun onClick(v: View?) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        when(v?.id){
            R.id.iv_msg, R.id.iv_metting -> {
                startActivity(MyMassageActivity::class.java)
            }
            R.id.tv_more -> {
                val intent = Intent(mContext, SearchTotalActivity::class.java)
                // The search screen gets the currently selected tab: 0 company, 1 boss, 2 fund, 3
                // ziben, 4 sentence, as set by the tab clicks below.
                intent.putExtra("type", type)
                startActivity(intent)
            }
            R.id.tv_seeCompany -> {
                type = 0
                // Styling for this tab is applied after noSelectTitle(), so it is the last state
                // set.
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeCompany).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_one).visibility = View.VISIBLE
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(companylist)
                // banner_search1 is looked up on the fragment root, not on headView; view is null
                // before the view is created or after it is destroyed, and then the !! throws.
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(companylist)
                headView.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
            }
            R.id.tv_seeBoss -> {
                type = 1
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeBoss).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_two).visibility = View.VISIBLE
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(starlist)
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(starlist)
                headView.findViewById<LinearLayout>(R.id.ll_people).visibility = View.VISIBLE
            }
            R.id.tv_seeFund -> {
                type = 2
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeFund).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_three).visibility = View.VISIBLE
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(fundlist)
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(fundlist)
                headView.findViewById<LinearLayout>(R.id.ll_fund).visibility = View.VISIBLE
            }
            R.id.tv_seeZiben -> {
                type = 3
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeZiben).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_four).visibility = View.VISIBLE
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(zibenlist)
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(zibenlist)
                headView.findViewById<LinearLayout>(R.id.ll_ziben).visibility = View.VISIBLE
            }
            R.id.tv_seeSentence -> {
                type = 4
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeSentence).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_five).visibility = View.VISIBLE
                // Unlike the other tabs, only the header banner receives the sentence list here.
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(sentencelist)
                headView.findViewById<LinearLayout>(R.id.ll_sentence).visibility = View.VISIBLE
            }

            R.id.tv_gengduo -> {
                EventBusUtils.sendEvent(MessageEvent(72, 2))
            }
            R.id.iv_my, R.id.iv_my2 -> {
                startActivity(MainMeActivity::class.java)
            }
            // Always opens search with type 0, whatever tab is selected.
            2131362896 -> {
                val intent = Intent(mContext, SearchTotalActivity::class.java)
                intent.putExtra("type", 0)
                startActivity(intent)
            }
            R.id.iv_sentence_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_sentence).nextView()
                }
            }
            R.id.iv_company_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_company).nextView()
                }

            }
            R.id.iv_people_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_people).nextView()}

            }
            R.id.iv_fund_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_fund).nextView()
                }

            }
            R.id.iv_ziben_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_ziben).nextView()
                }
            }
            R.id.tv_jiujingmore -> {
                startActivity(HistoryContentActivity::class.java)
            }
        }
    }

    /**
     * 点击分享：记录位置并请求分享
     */
    override fun onClickContent(string: String, position: Int) {
        LogUtil.e("fenxiang=="+position)
        sharePosition = position
        // Adapter data is indexed from zero while position is one higher, so position 1 reads
        // data[0]; a position of 0 throws IndexOutOfBoundsException.
        val entity =  getZhiAdapter().data.get(position-1)
        val map = HashMap<String, String>()
        map["id"] = string
        mPresenter?.sentenceShare(map)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (enter){
            // Runs on every enter transition, so the advert request repeats each time the fragment
            // is shown, not just once.
            Log.d("HomeFragment/","每次都执行")
            mainAdvertRequest()
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }


    override fun onMessageEvent( event: MessageEvent) {
        super.onMessageEvent(event)
        // 1 (login) and 5 (logout) both rebuild the header and reload; 97 refreshes lists and
        // monitor statistics; 67 and 96 lists only; 33 the red dot; 34 only redraws the adapter;
        // 98 statistics only. Other codes are left to super.
        if (event.eventCode == 1) {
            //登录状态通知
            freshHeadView()
            Log.d("HomePage","收到 登录状态通知")
            loadData()
        }else if(event.eventCode==5){
            //退出登录
            Log.d("HomePage","收到 退出状态通知")
            freshHeadView()
            loadData()
        }else if(event.eventCode == 97) { //刷新列表及监控统计
            updateAllAdapter()
            requestMonitorOptionalStatictisc()
        }else if(event.eventCode == 67) {
            updateAllAdapter()
        }else if(event.eventCode == 33){
            freshRedDot()
        }else if(event.eventCode == 96){
            updateAllAdapter()
        }else if(event.eventCode == 34){
            //刷新首页面板
            if(getZhiAdapter() != null){
                getZhiAdapter().notifyDataSetChanged()}
            return
        }else if(event.eventCode == 98){
            //刷新监控统计 数据
            requestMonitorOptionalStatictisc();
        }

    }


}
