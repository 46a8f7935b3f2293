/*
 * Shows a paged feed of updates about monitored entities for a logged-in user, plus a panel of
 * recommended stocks that the user can tick and submit for monitoring when nothing is monitored
 * yet or no one is logged in. Feed pages are requested through the presenter and come back in
 * mainMonitorDataChartListSuccess. There, the base class's shared page counter decides whether
 * rows replace the list (page 0) or are appended to it. Recommendations arrive all preselected,
 * and a second request fetches quotes for their stock codes before the panel adapter is filled.
 * Sharing a row fills the share layout views, then on a posted pass draws a scroll view into a
 * bitmap that is handed to a share pop-up. Event-bus messages, the filter dialog and the tab
 * button trigger reloads or row rebinds.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNewLazy
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.NewMainMonitorSelectTypeDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.TwoClickBottomListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DongTaiLabel
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.HomeMineDailyRecommendAdapter
import com.prinevio.kjj.ui.main.adapter.MainPageDongTaiAdapter
import com.prinevio.kjj.ui.main.bean.CompanyDetailSentenceEntity
import com.prinevio.kjj.ui.main.bean.MainMonitorSelectTypesBean
import com.prinevio.kjj.ui.main.bean.MainMonitorSentenceNumBean
import com.prinevio.kjj.ui.main.contract.MainMonitorContract
import com.prinevio.kjj.ui.main.presenter.MainMonitorPresenter
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionOVBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.dialog.TwoButtonCommonDialog
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the presenter's view and as the share pop-up's completion listener. showLoading,
 * hideLoading, netWorkFinish, showError and onErrorCode have empty bodies here, so those callbacks
 * change nothing on screen.
 */
@SuppressLint("UseRequireInsteadOfGet")
class MainMonitorItemFragment : BaseKotlinListFragmentToSignNewLazy<MainMonitorPresenter>(),
    MainMonitorContract.View, ShareCompleteListener {

    /**
     * Read on first access from the "type" argument that newInstance writes. The !! throws if the
     * fragment was created without an arguments Bundle.
     */
    private val types: Int by lazy {
        arguments!!.getInt("type")
    }

    /**
     * Built on first use, which needs mContext to be non-null, so it must not be touched before
     * the fragment has a context. initView is its first user.
     */
    private val mDongTaiAdapter by lazy {
        MainPageDongTaiAdapter(mContext!!)
    }

    /**
     * Page index for recommendation batches. freshView resets it to 0 whenever it shows the panel,
     * each tap on tv_nextChange adds 1, and nextChange sends it as pageIndex. Nothing here bounds
     * or wraps it.
     */
    var nextPage=0

    /**
     * Row index that REFRESH_ATTION_MONITOR and REFRESH_MONITOR_Statistics rebind. Nothing in this
     * class assigns it, so it stays 0 unless set from outside.
     */
    var posj=0
    /**
     * Adapter position of the most recent share-icon tap, read back by sentenceShareSuccess.
     */
    private var sharePosition=0

    /**
     * Text copied into the title views of the ten-holder, agency and increase share layouts before
     * they are captured.
     */
    private var shareTitles=""


    /**
     * Mirrors the panel state set by freshView: true whenever ll_noAttention is made visible.
     */
    var showRecommend=false

    /**
     * recommendList holds the current batch, and an item counts as selected while its monitored is
     * 1. recommendSelectList collects items the user has switched from 1 to 0 and drops them again
     * when switched back. Only recommendList is read when submitting.
     */
    var recommendList= arrayListOf<AllRecommendBean>()
    var recommendSelectList= arrayListOf<AllRecommendBean>()
    /**
     * esIds sent in the latest submission, kept so that allMonitorListSuccess can store them
     * locally once the server answers with status 5. attentionList clears it first.
     */
    val esIdsLocal= arrayListOf<Int>()


    /**
     * Reacts by event code. LOGINREFRESH reloads from page 0. REFRESH_COLLECT rebinds every row. REFRESH_ATTION_MONITOR rebinds row posj. UPDATA_SELECT_MONITOR
     * loads the current page. OUTLOGINREFRESH only re-evaluates the recommendation panel. REFRESH_MONITOR_Statistics either reloads or
     * rebinds posj, depending on "needLoad".
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        LogUtil.d("MessageEvent ${event.eventCode}")
        // freshView runs before page is reset so that the panel matches the new login state.
        // Setting page to 0 makes the success handler replace the feed rather than append to it.
        if (event.eventCode ==EventConstants.LOGINREFRESH){
            freshView()
            page = 0
            loadData(FRISTDATA)
        }else if(event.eventCode ==EventConstants.REFRESH_COLLECT){
            mDongTaiAdapter.notifyDataSetChanged()
        }else if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR){
            freshView()
            mDongTaiAdapter.notifyItemChanged(posj)
        }else if (event.eventCode == EventConstants.UPDATA_SELECT_MONITOR){
            val nextPage = page
            loadData()
        }else if(event.eventCode ==EventConstants.OUTLOGINREFRESH){
            freshView()
        }else if(event.eventCode ==EventConstants.REFRESH_MONITOR_Statistics){
            // For REFRESH_MONITOR_Statistics the event data must be a HashMap, or this cast throws.
            val data = event.data as HashMap<String,Any>
            // A missing key gives "null" through toString, and a Boolean true gives "true". So
            // only a value that prints as exactly "true" (e.g. true or "true") reloads from page
            // 0; anything else just rebinds posj.
            val needLoad = data["needLoad"].toString()
            if (needLoad == "true"){
                page = 0
                loadData(FRISTDATA)
            }else{
                mDongTaiAdapter?.notifyItemChanged(posj)
            }
        }
    }

    override fun initPresenter() {
        // Hands this fragment to the presenter as its view, so presenter results come back to the
        // *Success callbacks below.
        mPresenter?.init(this)
    }
    override fun getLayoutId() = R.layout.fragment_monitor_item_list
    /**
     * Looks the id up under the base class's root view mView on every call. The type argument
     * picks the cast, so asking for the wrong view class throws ClassCastException at the call
     * site.
     */
    private fun <T : View> findViewById(id: Int): T = mView.findViewById(id)
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(mView: View) {
        super.initView(mView)

        ScreenUtil.init(mActivity)

        // Sets panel visibility first; when the panel is shown, this already requests
        // recommendation page 0 before the adapter below is attached.
        freshView()
        findViewById<RecyclerView>(R.id.rv_recommend).adapter=mRecommendAdapter
        // Toggles monitored between 1 and 0 on both the adapter item and recommendList at the same
        // index. This assumes position i means the same recommendation in both, which is the order
        // stockMarketConditionListSuccess fills the adapter in. Example: tapping position 2 while
        // it is 1 sets it to 0 and adds it to recommendSelectList; tapping again sets it back to 1
        // and removes it.
        mRecommendAdapter.setOnItemClickListener(OnItemClickListener { baseQuickAdapter, view, i ->
            val allRecommendBean = mRecommendAdapter.data[i]
            LogUtil.e("isRecommendAttetion=="+allRecommendBean.isRecommendAttetion)
            if (allRecommendBean.monitored == 1) {
                allRecommendBean.monitored = 0
                recommendList.get(i).monitored=0
                recommendSelectList.add(allRecommendBean)
            } else {
                recommendSelectList.remove(allRecommendBean)
                allRecommendBean.monitored = 1
                recommendList.get(i).monitored=1
            }
           mRecommendAdapter.notifyItemChanged(i)
        })

        findViewById<TextView>(R.id.tv_nextChange).setOnClickListener {
            nextPage+=1
            nextChange()
        }
        // The submission is wrapped in needLoginJump, and attentionList only runs from its
        // callBack.
        findViewById<TextView>(R.id.monitor_confirm).setOnClickListener {
            needLoginJump(mActivity,object : NeedLoginListener {
                override fun callBack() {
                    attentionList()
                }
            })

        }
        findViewById<TextView>(R.id.monitor_add_optional).setOnClickListener {
            startActivity(SearchTotalActivity::class.java)
        }

        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter=mDongTaiAdapter
        // Only taps on iv_dongtai_share are handled. A row whose homeSentence is null records
        // sharePosition but builds no image.
        mDongTaiAdapter.setOnItemChildClickListener { adapter, view, position ->
                if(view.id == R.id.iv_dongtai_share) {
                    val dynamicBean: CompanyDetailSentenceEntity = mDongTaiAdapter.data[position]
                    sharePosition=position
                    dynamicBean.homeSentence?.let { productionShareBitMapNew(it) }
                }
            }
        // Resetting page to 0 makes the load replace the current rows instead of appending.
        // selectTab has an empty body.
        findViewById<TextView>(R.id.tv_selectData).setOnClickListener {
            selectTab(0)
            page = 0
            loadData()
        }
        findViewById<TextView>(R.id.iv_select).visibility=View.VISIBLE
        // The dialog's choices; until they have arrived a tap does nothing.
        requestNum()
        findViewById<TextView>(R.id.iv_select).setOnClickListener {
            typesBean ?: return@setOnClickListener
            // The dialog opens with the current date range. Its four callback values are stored as
            // strings via toString, so a null becomes "null", and the stored dates are fed back
            // into the next dialog.
            NewMainMonitorSelectTypeDialog(mContext, typesBean, dateStartStr, dateEndStr).setFunction {
                    one, two, three, four ->
                monitorTypeArrStr = one.toString()
                eventTypeArrStr = two.toString()
                dateStartStr = three.toString()
                dateEndStr = four.toString()

                page = 0
                loadData()
            }.show()
        }

    }

     /**
      * Hides the panel only when a user is logged in and MonitoringStorageManager reports at least
      * one monitored entity. Example: a count of 3 hides it and sets showRecommend false. A count
      * of 0, or no login, shows it, resets nextPage and requests recommendation page 0 again.
      */
     fun freshView(){
        val isLogin=UserConstans.isLogin()
        if (isLogin){
            LogUtil.d("zixuan count - =${MonitoringStorageManager.getTotalMonitoredEntities()}")
            if (MonitoringStorageManager.getTotalMonitoredEntities()>0){
                findViewById<LinearLayout>(R.id.ll_noAttention).visibility=View.GONE
                showRecommend=false
            }else{
                showRecommend=true
                findViewById<LinearLayout>(R.id.ll_noAttention).visibility=View.VISIBLE
                nextPage=0
                nextChange()
            }
        }else{
            //没有登录的状态
            findViewById<LinearLayout>(R.id.ll_noAttention).visibility=View.VISIBLE
            nextPage=0
            nextChange()
            showRecommend=true
        }
    }

    /**
     * When logged in, requests page `page` with a fixed size of 10 and leaves loadType unread.
     * When logged out, only the panel is re-evaluated, so any rows already in the feed stay as
     * they were.
     */
    override fun loadData(loadType: Int) {
        if (UserConstans.isLogin()){
            val map=HashMap<String,String>()
            map["pageIndex"]=page.toString()
            map["pageSize"]="10";
            mPresenter?.mainMonitorDataChartList(map)
        }else{
            freshView()
        }
    }


    /**
     * Event-type filter text, set from the second value returned by the filter dialog.
     */
    var eventTypeArrStr = ""


    /**
     * Each bean gets its labels parsed and is wrapped as a type-2 entity. On page 0, a non-empty
     * result shows content and replaces the rows; an empty one shows the empty state but leaves
     * old rows in the adapter. On later pages, rows are appended, and an empty page ends
     * load-more. Example: page 2 returning 0 items calls finishLoadMoreWithNoMoreData.
     */
    override fun mainMonitorDataChartListSuccess(mlist: MutableList<CompanyDetailSentenceBean>) {
        LogUtil.d("监控的动态 - ${mlist}")
        val newStringList = ArrayList<CompanyDetailSentenceEntity>()
        if (mlist.size>0){
            for (bean in mlist) {
                //解析标签
                parseLabelArr(bean)
                val newStringBean: CompanyDetailSentenceEntity = CompanyDetailSentenceEntity(bean,2);
                newStringList.add(newStringBean);
            }
        }

        if(page == 0){
            //下拉刷新或第一次获取数据时
            if (mlist.size>0){
                IsHasList(true)
                mDongTaiAdapter.setList(newStringList)
            }else{
                IsHasList(false)
            }
        }else{
            if(mlist.size>0){
                mDongTaiAdapter.addData(newStringList)
            }else{
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun mainMonitorDataSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>) {
    }


    /**
     * Built on first use with activity!!, which throws if the fragment is not attached. initView
     * attaches it to rv_recommend.
     */
    private val mRecommendAdapter by lazy {
        HomeMineDailyRecommendAdapter(activity!!)
    }

    override fun mainMonitorSentenceNumSuccess(bean: MainMonitorSentenceNumBean) {
    }

    override fun allMonitorListSuccess(bean: AttentionBean) {
        LogUtil.d("monitor result${bean}")
        // Only status 5 stores the confirmed ids, refreshes the panel, reloads the list and sends REFRESH_MONITOR_Data and REFRESH_ATTION_MONITOR. Status 2
        // (over the limit) and 3 or 4 (not bought) show their dialogs, as BehaviorRequest does.
        if (bean.status==5){
            // Ids are stored before freshView, so the monitored count is already above 0 and the
            // panel hides. Only ids from the latest submission are added, all as COMPANY entities.
            esIdsLocal.forEach { MonitoringStorageManager.addEntityId(EntityType.COMPANY, it.toString()) }
            freshView()
            loadData()
            EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_MONITOR_Data,null))
            EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_ATTION_MONITOR,null))
        } else if (bean.status == 2) {
            showMonitorOutofLimmitAlertDualog(bean.msg)
        } else if (bean.status == 3 || bean.status == 4) {
            showMonitorNeedBuyAlertDialog(bean)
        }
    }

    /**
     * Every incoming item starts preselected (monitored = 1). Both lists are cleared so that
     * choices from the previous batch do not carry over. The adapter is not touched until quotes
     * arrive. An empty result keeps the previous batch, and exceptions are printed and swallowed.
     */
    override fun allRecommendSuccess(mlist: List<AllRecommendBean>) {
        try {
            if (mlist.isNotEmpty()){
                recommendSelectList.clear()
                recommendList.clear()

                mlist.forEach {
                    it.monitored=1
                }
                recommendList.addAll(mlist)
                getStockMarketConditionList()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Joins the batch's stock codes with commas into a single stockCodes value; e.g. codes a and b
     * become "a,b". An empty batch sends an empty string.
     */
    fun getStockMarketConditionList(){
        val strings= arrayListOf<String>()
        recommendList.forEach {
            strings.add(it.stockCode)
        }
        val join=strings.joinToString(",")
        LogUtil.d("拼接好的 stocks = "+join)

        val map=HashMap<String,String>()
        map["stockCodes"]=join
        mPresenter?.requestStockMarketConditionList(map)
    }

    /**
     * Quotes are matched to recommendations by stockCode. A matched map without "zdf" or "zdfStr"
     * keeps the old value. An empty quote list leaves the adapter untouched.
     */
    override fun stockMarketConditionListSuccess(mlist: List<Map<String, String>>) {
        LogUtil.d("获取股票行情"+mlist)
        if (mlist.isNotEmpty()){
            recommendList.forEach { bean ->
                mlist.forEach { map ->
                    if (bean.stockCode.equals(map.get("stockCode"))){
                        // Matching is a nested scan over every recommendation times every quote. A
                        // "zdf" value that is not a number makes toFloat throw
                        // NumberFormatException, which this method does not catch.
                        val zdfStr = map.get("zdfStr")
                        bean.zdf=map.get("zdf")?.toFloat() ?: bean.zdf
                        zdfStr?.let { bean.zdfStr=it }
                    }
                }
            }
            // Fills the panel adapter from recommendList, which fixes the index order that the
            // click listener relies on.
            mRecommendAdapter.setList(recommendList)
            mRecommendAdapter.notifyDataSetChanged()
        }
    }



    /**
     * Only responses tagged type 2 with at least one row build a share image; anything else is
     * ignored.
     */
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, type: Int) {
        if (mlist.size>0){
            if (type ==2){
                productionShareBitMap2(mlist)
            }
        }
    }

    /**
     * Type-2 results are drawn in ten-holder mode 1.
     */
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>, type: Int) {
        if (mlist.size>0){
            if (type ==2){
                productionShareBitMap(mlist,1)
            }
        }
    }

    /**
     * Type-2 results are drawn in mode 2; any exception while building is printed and swallowed.
     */
    override fun tenHolderShareHedgeListSuccess(
        mlist: MutableList<TenShareHolderListBean>,
        type: Int
    ) {
        try {
            if (mlist.size>0){
                if (type ==2){
                    productionShareBitMap(mlist,2)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Mode 1 shows rl_sharestatus1 with TenHolderSharePicAdapter; any other mode shows
     * rl_sharestatus3 with TenLTHolderShareDialogAdapter. A fresh adapter is set on each call, so
     * earlier rows are not kept.
     */
    private fun productionShareBitMap(mlist: MutableList<TenShareHolderListBean>?, mType: Int) {
        findViewById<TextView>(R.id.tv_tenshareTitle).text=shareTitles
        if (mType==1){
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility=View.GONE
            val shareAdapter= TenHolderSharePicAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).adapter=shareAdapter
            shareAdapter.setList(mlist)

        }else{
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility=View.VISIBLE
            val shareAdapter= TenLTHolderShareDialogAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).adapter=shareAdapter
            shareAdapter.setList(mlist)
        }
        // Capture is posted so it runs after the views just changed have had a layout pass and
        // report their new heights.
        findViewById<ScrollView>(R.id.tenscrollview).post(Runnable {
            getBitmapByView(findViewById<ScrollView>(R.id.tenscrollview))
        })

    }
    /**
     * An empty sentence or publishTime leaves whatever the view showed before. More than 10
     * objects shows only the first 10 plus the see-more text; e.g. 14 objects show 10. A null or
     * empty objectList leaves the new adapter with no rows.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val dynamicSentenceBase = beans.dynamicSentenceBase
        var increaseShareTitle=shareTitles
        findViewById<TextView>(R.id.tv_increaseshareTitle).text=increaseShareTitle
        if(!TextUtils.isEmpty(dynamicSentenceBase.sentence)){
            findViewById<TextView>(R.id.tv_increaseshareContent).text=dynamicSentenceBase.sentence
        }
        if(!TextUtils.isEmpty(dynamicSentenceBase.publishTime)){
            findViewById<TextView>(R.id.tv_increaseshareTime).text=dynamicSentenceBase.publishTime
        }
        val mPictureAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_increateshareList).adapter=mPictureAdapter
        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            if(beans.objectList.size > 10){
                findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility=View.VISIBLE
                mPictureAdapter.setList(beans.objectList.subList(0,10))
            }else{
                findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility=View.GONE
                mPictureAdapter.setList(beans.objectList)
            }
        }


        // Posts on the outer share view but captures increasescrollview.
        findViewById<LinearLayout>(R.id.lin_share_increaseview).post(Runnable {
            getBitmapByView(findViewById<ScrollView>(R.id.increasescrollview))
        })
    }

    /**
     * Shows only rl_sharestatus2 and caps the rows at 10, showing tv_downSeeMore when more exist.
     * A null list goes to the adapter through the else branch.
     */
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>?) {

        findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility=View.GONE
        findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility=View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility=View.GONE
        findViewById<TextView>(R.id.tv_tenshareTitle).text=shareTitles
        val shareAdapter= AgentResearchShareAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_shareList).adapter=shareAdapter

        if(mlist != null && mlist.size > 10){
            findViewById<TextView>(R.id.tv_downSeeMore).visibility=View.VISIBLE
            shareAdapter.setList(mlist.subList(0,10))
        }else{
            findViewById<TextView>(R.id.tv_downSeeMore).visibility=View.GONE
            shareAdapter.setList(mlist)
        }
        findViewById<ScrollView>(R.id.tenscrollview).post(Runnable {
            getBitmapByView(findViewById<ScrollView>(R.id.tenscrollview))
        })


    }

    /**
     * The bitmap takes the scroll view's width and the summed height of its children, so content
     * taller than the visible area still fits. Example: width 1080 and one 1200 px child give a
     * 1080x1200 RGB_565 bitmap of 2,592,000 bytes at 2 bytes per pixel. A width or height of 0
     * makes createBitmap throw IllegalArgumentException.
     */
    private fun getBitmapByView(scrollView: ScrollView) {

        var allHeight = 0;
        val childCount: Int = scrollView.getChildCount()
        for (i in 0 until childCount) {
            allHeight += scrollView.getChildAt(i).height;
            // Children are painted white because RGB_565 has no alpha channel, so unpainted areas
            // would not come out white.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        val bitmap = Bitmap.createBitmap(scrollView.width, allHeight, Bitmap.Config.RGB_565);
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        scrollView.draw(canvas);
        // Passing this as the listener routes a finished share to completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity,bitmap,this)
    }

    /**
     * Called by the share pop-up once sharing finishes; shows a short toast.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    /**
     * sentence and keywordInfoArr must be non-null, or the !! throws. For dynamicType 4 the title
     * is prepended to the content. dynamicType 4 with imId 2 selects color_FA2820, and any other
     * share selects color_222222.
     */
    private fun productionShareBitMapNew(detailsBean: CompanyDetailSentenceBean) {
        findViewById<TextView>(R.id.txt_time).text = DateUtil.timeToNewType(
            detailsBean.publishTime, AppTimeUtils.timeType2
        )
        findViewById<TextView>(R.id.txt_time).setTypeface(MainActivity.typeFace)
        findViewById<TextView>(R.id.txt_time_md).text = detailsBean.recordTime
        var sentence = detailsBean.sentence
        // An empty sentence skips the color, keyword spans and content text, so txt_content keeps
        // the values from the previous share. The title is only prepended for dynamicType 4.
        if(sentence!!.isNotEmpty()){
            sentence = sentence!!.trim()
            if (detailsBean.dynamicType == 4) {
                sentence = detailsBean.title + sentence!!.trim()
            }
            if (detailsBean.dynamicType == 4 && detailsBean.imId == 2) {
                    findViewById<TextView>(R.id.txt_title).setTextColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.color_FA2820
                        )
                    )
                    findViewById<TextView>(R.id.txt_content).setTextColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.color_FA2820
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.txt_title).setTextColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.color_222222
                        )
                    )
                    findViewById<TextView>(R.id.txt_content).setTextColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.color_222222
                        )
                    )
            }
            val builder  = SpannableStringBuilder(sentence)
            var listKeyName: ArrayList<KeyNameBean>? = null
            // Keywords are stored as a JSON array string. When it is empty, listKeyName stays null
            // and TextSpanClicks receives null.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                listKeyName = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                ) as java.util.ArrayList<KeyNameBean>?
            }
            TextSpanClicks(mContext!!, listKeyName, builder)
            findViewById<TextView>(R.id.txt_content).text=builder
        }
        //设置动态类型和图标
        if (detailsBean.dynamicType == 3 || detailsBean.dynamicType == 4) {
            findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_typeicon).visibility = View.VISIBLE
            if (detailsBean.dynamicType == 3) {
                findViewById<ImageView>(R.id.iv_typeicon).setImageResource(R.drawable.iv_dongtai_share_typeicon_ai)
            } else if (detailsBean.dynamicType == 4) {
                findViewById<ImageView>(R.id.iv_typeicon).setImageResource(R.drawable.iv_dongtai_share_typeicon_kuaixun)
            } else {
                findViewById<ImageView>(R.id.iv_typeicon).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.iv_typeicon).visibility = View.GONE
            if (detailsBean.dynamicType == 1) {
                // Only the first label of a dynamicType-1 row is checked. It must have labelType 2
                // and a labelId whose decimal text starts with "2508"; e.g. 25081 qualifies and
                // 2509 does not.
                if (detailsBean.toolLabels.size > 0) {
                    val label = detailsBean.toolLabels[0]
                    //工具
                    if (label.labelType == 2 && label.labelId.toString().startsWith("2508")) {
                        findViewById<TextView>(R.id.txt_typename).text = "究竟工具 - ${label.labelName }"
                        findViewById<TextView>(R.id.txt_typename).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
                }
            } else {
                findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
            }
        }
        //智能解读标识
        if (detailsBean.toolLabels.size > 0) {
            val label = detailsBean.toolLabels[0]
            if (label.labelType == 1) {
                findViewById<TextView>(R.id.txt_ai_typename).text = label.labelName
                findViewById<TextView>(R.id.txt_ai_typename).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.txt_ai_typename).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.txt_ai_typename).visibility = View.GONE
        }
        if (detailsBean.dynamicType == 4) {
            findViewById<TextView>(R.id.txt_title).text = detailsBean.title
        } else {
            if (detailsBean.infoType == 1) {
                // For ids containing "baseListedGpdm", the last 6 characters are appended after
                // the name; e.g. "baseListedGpdm600519" gives "Name 600519". An infoType other
                // than 1, 2 or 3 leaves the previous title in place.
                findViewById<TextView>(R.id.txt_title).text = if (detailsBean.infoId.contains("baseListedGpdm"))
                    detailsBean.infoName+" " + (if (detailsBean.infoId.length>6) detailsBean.infoId.substring(detailsBean.infoId.length-6) else "") else detailsBean.infoName

            } else if (detailsBean.infoType == 2 || detailsBean.infoType == 3) {
                findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }
        }

        // Capture is deferred by posting to lin_share_view, and the image is taken from
        // scrollview.
        findViewById<LinearLayout>(R.id.lin_share_view).post(Runnable {
            getBitmapByView(findViewById<ScrollView>(R.id.scrollview))
        })
    }
    /**
     * Fills txt_code by priority: controlPersion, then manager name with a suffix, then stock name
     * and code, then company name. When all are empty the view is hidden, and no branch here makes
     * it visible again.
     */
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        findViewById<TextView>(R.id.txt_time).text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2
        )
        var sentence = detailsBean.sentence
        if (sentence!!.length > 0) {
            sentence = sentence!!.trim()
            val builder  = SpannableStringBuilder(sentence)
            var listKeyName: ArrayList<KeyNameBean>? = null
            if (detailsBean.keywordInfoArr!!.length > 0) {
                listKeyName = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean?>?>() {}.type
                ) as ArrayList<KeyNameBean>?
            }
            TextSpanClicks(
                mContext!!,
                listKeyName,
                builder
            )
            // Sets the trimmed spanned text, so leading and trailing whitespace left after the
            // spans are applied is dropped.
            findViewById<TextView>(R.id.txt_content).text=builder.trim()
        }
        findViewById<TextView>(R.id.txt_typename).text="动态 - ${detailsBean.tagStr}"
        if (detailsBean.infoType == 1) {
            findViewById<TextView>(R.id.txt_title).text= if (detailsBean.infoId.contains("baseListedGpdm"))
                detailsBean.infoName+" " + (if (detailsBean.infoId.length>6) detailsBean.infoId.substring(detailsBean.infoId.length-6) else "") else detailsBean.infoName
        } else if (detailsBean.infoType == 2 || detailsBean.infoType == 3) {
            findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
        }

        if (!TextUtils.isEmpty(bean.controlPersion)) {
            findViewById<TextView>(R.id.txt_code).text=bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            findViewById<TextView>(R.id.txt_code).text="${bean.managerName}-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            findViewById<TextView>(R.id.txt_code).text="${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            findViewById<TextView>(R.id.txt_code).text=bean.companyName
        } else {
            findViewById<TextView>(R.id.txt_code).visibility=View.GONE
        }
        findViewById<LinearLayout>(R.id.lin_share_view).post(Runnable {
            getBitmapByView(findViewById<ScrollView>(R.id.scrollview))
        })
    }

    /**
     * Date range shared with the filter dialog; both start empty and are replaced by the dialog's
     * third and fourth values.
     */
    var dateStartStr = ""
    var dateEndStr = ""

    /**
     * Monitor-type filter text, set from the dialog's first value.
     */
    var monitorTypeArrStr = ""

    fun selectTab(pos:Int){

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with request 1002 and result 1001 are only logged; nothing else reacts to them.
        if (requestCode == 1002 && resultCode == 1001) {
            LogUtil.e("requestCode==" + requestCode)
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == 1001) {
            LogUtil.e("onFragmentResult==" + requestCode)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private var tabPos = 0
    /**
     * The first visible moment triggers the initial load. Clearing the base class's isFirstCome
     * flag stops later visibility changes from reloading.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isFirstCome){
            loadData()
            isFirstCome = false
        }

    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    /**
     * Stays null until requestMonitorSelectTypeSuccess runs; until then the filter button ignores
     * taps.
     */
    var typesBean: MainMonitorSelectTypesBean? = null

    override fun requestMonitorSelectTypeSuccess(bean: MainMonitorSelectTypesBean) {
        typesBean = bean
    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }

    /**
     * Empty here; the initial load comes from onSupportVisible instead.
     */
    override fun lazyLoad() {
    }

    /**
     * Sends only pageIndex, taken from nextPage; no page size is included.
     */
    private fun nextChange() {
        val map = HashMap<String, String>()
        map["pageIndex"]= "${nextPage}"
        mPresenter?.mainMonitorRecommen(map)
    }

    /**
     * Requests the filter dialog's choices with no parameters.
     */
    private fun requestNum() {
        val map = HashMap<String, String>()
        mPresenter?.requestMonitorSelectType(map)
    }

    /**
     * Sends the esId of every recommendation still at monitored 1, all in one AttentionOVBean with
     * infoType 1. Example: monitored 1, 0, 1 with esIds 11, 12, 13 sends [11, 13]. If none are
     * selected, an empty list is still serialized and sent. An empty recommendList sends nothing.
     * mPresenter!! throws if the presenter is null.
     */
    private fun attentionList(){
        val attentionBeans= arrayListOf<Any>()
        esIdsLocal.clear()
        if (recommendList.size >0) {
            val esIds = arrayListOf<Int>()
            for (i in 0 until recommendList.size) {
                val item = recommendList.get(i)
                if (item.monitored == 1) {
                    item.let {
                        val esid: Int = it.esId
                        esIds.add(esid)
                        esIdsLocal.add(esid)
                    }
                }
            }
            if (esIds.size > 0) {
                val attentionOVBean= AttentionOVBean()
                attentionOVBean.esIds=esIds
                attentionOVBean.infoType=1
                attentionBeans.add(attentionOVBean)
            }
            val map=HashMap<String,String>()
            LogUtil.e("json str======${JsonUtils.serialize(attentionBeans)}")
            val listVo=JsonUtils.serialize(attentionBeans)
            map["listVo"]=listVo
            mPresenter!!.allMonitorList(map)
        }
    }

    /**
     * Two-button dialog: the positive button opens jumpOnlyCode only when it is non-empty, and
     * both buttons dismiss.
     */
    fun showMonitorNeedBuyAlertDialog(bean: AttentionBean) {
        val dialog=TwoButtonCommonDialog(mContext)
        dialog.setMessage(bean.msg).setNegtive("取消").setPositive("去购买").setOnClickBottomListener(object :TwoClickBottomListener{
            override fun onCancelClick() {
                dialog.dismiss()
            }

            override fun onSureClick() {
                if (!TextUtils.isEmpty(bean.jumpOnlyCode)){
                    openWebUrl(mContext!!,bean.jumpOnlyCode,false,false)
                }
                dialog.dismiss()
            }
        }).setSingle(false).show()
    }

    /**
     * Single-button dialog showing the server message; only the sure button dismisses it.
     */
    fun showMonitorOutofLimmitAlertDualog(message: String) {
        val dialog=TwoButtonCommonDialog(mContext)
        dialog.setTitle("提示").setMessage(message).setPositive("我知道了").setOnClickBottomListener(object :TwoClickBottomListener{
            override fun onSureClick() {
                LogUtil.d("alert message 返回上一级")
                dialog.dismiss()
            }

            override fun onCancelClick() {
            }
        }).setSingle(true).show()
    }

    /**
     * Single-button notice with a fixed title; either callback dismisses it.
     */
    fun showMonitorSucessAlertDialog(message: String) {
        val dialog=TwoButtonCommonDialog(mContext)
        dialog.setMessage(message).setTitle("提示").setPositive("我知道了").setOnClickBottomListener(object :TwoClickBottomListener{
            override fun onCancelClick() {
                dialog.dismiss()
            }

            override fun onSureClick() {
                dialog.dismiss()
            }
        }).setSingle(true).show()
    }

    /**
     * Builds the increase-detail share image from the returned bean.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        val entity = mDongTaiAdapter.data.get(sharePosition)
    }

    /**
     * 解析动态的工具标签
     * @param dynamicBean
     */
    fun parseLabelArr(dynamicBean: CompanyDetailSentenceBean){
        // Defaults to an empty list, so rows without labelArr still get a non-null toolLabels. If
        // the deserializer returns null, the non-null cast throws. Every parsed bean is also
        // flagged isOtherPage.
        var toolLabels: List<DongTaiLabel> = emptyList()

        if (!TextUtils.isEmpty(dynamicBean.labelArr)){
            toolLabels = JsonUtils.deserialize(dynamicBean.labelArr, object : TypeToken<List<DongTaiLabel>>(){}.type) as List<DongTaiLabel>
            if (toolLabels.isEmpty()){
                toolLabels = emptyList()
            }
        }
        dynamicBean.toolLabels = toolLabels
        dynamicBean.isOtherPage = true
    }

    /**
     * true shows content and re-runs freshView so that the panel follows the monitored count.
     * false shows the empty state with its image and texts. The hint is hidden but still gets a
     * click handler that opens search, guarded against fast double taps. Exceptions are printed
     * and swallowed.
     */
    fun IsHasList(isHas: Boolean) {
        try {
            if (isHas) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                freshView()
            } else {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                findViewById<ImageView>(R.id.image_empty_view).setImageResource(R.mipmap.ic_noattention)
                findViewById<TextView>(R.id.txt_no_data_hint).text = "暂无相关数据"
                findViewById<TextView>(R.id.txt_just_hint).text = "添加自选"
                findViewById<TextView>(R.id.txt_just_hint).visibility=View.GONE
                findViewById<TextView>(R.id.txt_just_hint).setOnClickListener(View.OnClickListener {
                    if(!DeviceUtils.isFastDoubleClick()) {
                        startActivity(SearchTotalActivity::class.java)
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Stores type under "type", the key that the lazy types property reads back.
         */
        fun newInstance(type: Int): MainMonitorItemFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = MainMonitorItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
