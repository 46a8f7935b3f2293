/*
 * Shows a page of recommended stocks that the user can tick or untick, then submits the ticked
 * ones as a monitoring list. initView wires the clicks and calls loadData, which asks the
 * presenter for the page at nextPage. allRecommendSuccess replaces recommendList, ticks every item
 * and triggers a quote request by stock code. stockMarketConditionListSuccess then merges zdf
 * values into the same beans. Confirm runs attentionList behind a login check, and
 * allMonitorListSuccess branches on the returned status, reloading the next page on success.
 */
package com.prinevio.kjj.ui.usertwopage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.AppRightsManager
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.TwoClickBottomListener
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.main.adapter.HomeMineDailyRecommendAdapter
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionOVBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.contract.MineAddMonitorContract
import com.prinevio.kjj.ui.usertwopage.presenter.MineAddMonitorPresenter
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.views.dialog.TwoButtonCommonDialog

// 我的自选
@SuppressLint("UseRequireInsteadOfGet")
class MineAddMonitorActivity : BaseKotlinActivity<MineAddMonitorPresenter>(),
                               MineAddMonitorContract.View {
    /**
     * Starts at 0 and is incremented by updateRecommendList before each reload, both for the
     * change button and after a successful submit. It is never reset or bounded here.
     */
    var nextPage = 0
    /**
     * Holds the batch on screen. It is cleared and refilled only when a non-empty page arrives, so
     * an empty page leaves the previous batch in place.
     */
    var recommendList: ArrayList<AllRecommendBean> = ArrayList()
    /**
     * Collects items the user switched off (monitored 1 to 0) and drops them when they are ticked
     * again. It is cleared whenever a new batch arrives.
     */
    var recommendSelectList: ArrayList<AllRecommendBean> = ArrayList()
    /**
     * Refilled with the esIds of ticked items on every confirm, so it reflects only the latest
     * submit.
     */
    val esIdsLocal = arrayListOf<Int>()
    /**
     * Built on first access, which happens in initView when the RecyclerView gets its adapter.
     */
    private val mRecommendAdapter: HomeMineDailyRecommendAdapter by lazy {
        HomeMineDailyRecommendAdapter(activity!!)
    }
    /**
     * Assigned only in showCustomToast. The click listener and the delayed dismiss read whichever
     * popup was created last.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * Bound to the main looper so that the delayed dismiss runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_add_monitor
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        ScreenUtil.init(mActivity)

        findViewById<RecyclerView>(R.id.monitor_recommend).adapter = mRecommendAdapter
        // Items arrive ticked (monitored = 1), so a first click unticks. Position i is used for
        // both adapter data and recommendList, which relies on the adapter having been filled from
        // recommendList in the same order.
        mRecommendAdapter.setOnItemClickListener { baseAdapter, view, i ->
            val itemData = mRecommendAdapter.data[i]
            LogUtil.e("monitored==" + itemData.monitored)
            if (itemData.monitored == 1) {
                itemData.monitored = 0
                recommendList[i].monitored = 0
                recommendSelectList.add(itemData)
            } else {
                recommendSelectList.remove(itemData)
                itemData.monitored = 1
                recommendList[i].monitored = 1
            }
            mRecommendAdapter.notifyItemChanged(i)
        }
        findViewById<TextView>(R.id.tv_nextChange).setOnClickListener {
            updateRecommendList()
        }
        findViewById<TextView>(R.id.confirm_monitor).setOnClickListener {
            // attentionList runs only from the callback, that is, once needLoginJump lets the user
            // through.
            needLoginJump(mActivity, object : NeedLoginListener {
            override fun callBack() {
                attentionList()
            }
        })
        }
        findViewById<TextView>(R.id.add_optional).setOnClickListener {
            startActivity(SearchTotalActivity::class.java)
        }
        findViewById<ImageView>(R.id.iv_navi_search).setOnClickListener {
            startActivity(SearchTotalActivity::class.java)
        }
        // The first request uses page 0.
        loadData()
    }

    override fun loadData() {
        // The page index goes as a string, for example nextPage 2 becomes "2".
        var prams: MutableMap<String, String> = HashMap()
        prams.put("pageIndex", nextPage.toString())
        mPresenter?.mainMonitorRecommen(prams)
    }

    //确定监测列表 制作的
    private fun attentionList() {
        // 只保留勾选（monitored == 1）的
        val roundBeans: MutableList<AttentionOVBean> = mutableListOf()
        esIdsLocal?.clear()
        // With an empty batch nothing is sent and no result callback follows.
        if (recommendList != null && recommendList.size > 0) {
        val filteredList = arrayListOf<Int>()
            for (i in 0..recommendList.count() - 1) {
                val bean = recommendList[i]
                if(bean.monitored == 1){
                    // Only the first component, esId, is taken from the destructured bean.
                    val (esId, _, _, _, _, _, _, _, _, _, monitored) = recommendList[i]
                    filteredList.add(esId)
                    esIdsLocal.add(esId)
                }
            }

            // 把值转换成一个
            if(filteredList.size > 0){
                val param2 = AttentionOVBean()
                param2.esIds = filteredList
                param2.infoType = 1
                roundBeans.add(param2)
            }
            val map: HashMap<String, String> = HashMap<String, String>()
            LogUtil.e("json str======" + JsonUtils.serialize(roundBeans))
            map["listVo"] = JsonUtils.serialize(roundBeans)
            // Unlike the safe call in loadData, this throws if mPresenter is null.
            mPresenter!!.allMonitorList(map)
        }
    }
    /**
     * Shows a popup centred on the content view and shifted down by a quarter of the screen height
     * (for example 600 px on a 2400 px screen). Tapping its link closes the activity; otherwise it
     * is dismissed after two seconds. Each call replaces popupWindow, so a pending dismiss from an
     * earlier call acts on the newest popup.
     */
    fun showCustomToast(context: Context, message: String) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.zixuan_custom_toast, null)
        val textView: TextView = layout.findViewById(R.id.toast_text)
        val tvclick: TextView = layout.findViewById(R.id.toast_click_text)

        textView.text = message

        popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val popupView = findViewById<View>(android.R.id.content)
        // 设置弹出窗口的位置为屏幕中心
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, ScreenUtil.getScreenHeight() / 4)

        // 设置弹出窗口的点击事件监听器
        tvclick.setOnClickListener {
            finish()
            popupWindow.dismiss()
        }
        // 设置弹出窗口的消失时间
        val delayMillis = 2000L // 弹出窗口显示的时间（毫秒）
        // The isShowing check skips the dismiss when the popup was already closed by its link.
        handler.postDelayed({
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, delayMillis)
    }



    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun allMonitorListSuccess(bean: AttentionBean) {
        LogUtil.d("monitor result" + bean)
        // Only status 5 counts as success. It shows the popup, posts REFRESH_MONITOR_Data and REFRESH_MONITOR_Statistics (the latter
        // with needLoad = "true"), and then loads the next batch. Status 2 (over the limit) and 3
        // or 4 (not bought) show their dialogs, as BehaviorRequest does.
        if(bean.status == 5){
            // 接口成功
            // 展示弹窗
            showCustomToast(mContext,"添加自选成功")
            EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_MONITOR_Data,null));
            val mapData = HashMap<String, String>()
            mapData.put("needLoad","true")
            EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_MONITOR_Statistics,mapData))
            // Loading the next page clears the selection and ticks every new item again.
            updateRecommendList()
        }else if (bean.status == 2) {
            showMonitorOutofLimmitAlertDualog(bean.msg)
        }else if (bean.status == 3 || bean.status == 4) {
            showMonitorNeedBuyAlertDialog(bean)
        }else{
            // Any other status only shows the server message, and only when that message is
            // non-empty.
            val message = bean.msg
            if (message.length>0){
                ToastUtils.showShort(message)
            }
        }
    }

    /**
     * Two-button dialog for the not-bought statuses. Its positive button looks up the rights entry
     * with id 2 and opens its jumpOnlyCode only when that code is non-empty. The dialog closes
     * either way.
     */
    fun showMonitorNeedBuyAlertDialog(bean: AttentionBean) {
        val whatEverDialog = TwoButtonCommonDialog(mContext)
        whatEverDialog.setMessage(bean.msg).setNegtive("取消")
            .setPositive("去购买").setOnClickBottomListener(object : TwoClickBottomListener {
            override fun onCancelClick() {
                whatEverDialog.dismiss()
            }

            override fun onSureClick() {
                val issueBean = AppRightsManager.getIssueBeanWithRightsId(2)
                if(!TextUtils.isEmpty(issueBean?.jumpOnlyCode)){
                    openWebUrl(mContext!!, issueBean!!.jumpOnlyCode, false, false)
                }
                whatEverDialog.dismiss()
            }
        }).setSingle(false).show()
    }

    /**
     * Single-button dialog; only the sure button dismisses it.
     */
    fun showMonitorOutofLimmitAlertDualog(message: String) {
        val whatEverDialog = TwoButtonCommonDialog(mContext)
        whatEverDialog.setTitle("提示").setMessage(message)
            .setPositive("我知道了").setOnClickBottomListener(object : TwoClickBottomListener {
            override fun onSureClick() {
                LogUtil.d("alert message 返回上一级")
                whatEverDialog.dismiss()
            }

            override fun onCancelClick() {
            }
        }).setSingle(true).show()
    }

    /**
     * Single-button dialog whose sure button closes the activity as well as the dialog.
     */
    fun showMonitorSucessAlertDialog(message: String) {
        val whatEverDialog = TwoButtonCommonDialog(mContext)
        whatEverDialog.setMessage(message).setTitle("提示")
            .setPositive("我知道了").setOnClickBottomListener(object : TwoClickBottomListener {
            override fun onCancelClick() {
                whatEverDialog.dismiss()
            }

            override fun onSureClick() {
                finish()
                whatEverDialog.dismiss()
            }
        }).setSingle(true).show()

    }
    /**
     * A non-empty page replaces the batch, ticks every item and then requests quotes for the new
     * codes. An empty page changes nothing, although nextPage has already advanced.
     */
    override fun allRecommendSuccess(mlist: List<AllRecommendBean>) {
        try {
            if (mlist.size > 0) {
                if (recommendSelectList != null) {
                    recommendSelectList.clear()
                }
                if (recommendList != null) {
                    recommendList.clear()
                }
                for (bean in mlist) {
                    bean.monitored = 1
                }
                recommendList.addAll(mlist)
                mRecommendAdapter.setList(recommendList)
                getStockMarketConditionList()
            }
        } catch (e: Exception) {
            // Any exception while rebuilding the list is printed and swallowed, so the screen
            // keeps whatever state it had reached.
            e.printStackTrace()
        }

    }

    //获取股票行情
    fun getStockMarketConditionList() {
        // Codes are collected in list order and joined with commas, for example "A", "B" gives
        // "A,B".
        val codeList: MutableList<String> = ArrayList()
        for (model in recommendList) {
            codeList.add(model.stockCode)
        }
        // 拼接好的 stocks  string
        val joinedStocks = codeList.joinToString(",")
        LogUtil.d("拼接好的 stocks = $joinedStocks")
        val map: MutableMap<String, String> = HashMap()
        map["stockCodes"] = joinedStocks
        mPresenter?.requestStockMarketConditionList(map)
    }

    override fun stockMarketConditionListSuccess(mlist: List<Map<String, String>>) {
        LogUtil.d("获取股票行情" + mlist)
        // Quote values are applied to the shown batch only after quotes arrive with at least one
        // entry. Until then the batch is shown without updated quotes.
        if (mlist.size > 0) {
            // Every bean is compared with every quote entry. If several entries match, the last
            // one wins. A missing zdf keeps the old value, while a non-numeric zdf makes toFloat
            // throw.
            for (model in recommendList) {
                for (info in mlist) {
                    val stockCodeTemp = info["stockCode"]
                    if (model.stockCode == stockCodeTemp) {
                        val zdfStr = info["zdfStr"]
                        model.zdf = info["zdf"]?.toFloat() ?: model.zdf
                        zdfStr?.let { model.zdfStr = it }
                    }
                }
            }
            mRecommendAdapter.setList(recommendList)
            mRecommendAdapter.notifyDataSetChanged()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    /**
     * Advances the page before loading, so the first call after start requests page 1.
     */
    fun updateRecommendList() {
        nextPage++
        loadData()
    }
}
