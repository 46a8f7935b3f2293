/*
 * Shows the logged-in user's monitored companies, people, funds and Hong Kong stocks as a list,
 * and adds price-change quotes to each page before the list shows it. loadData asks the presenter
 * for one page of up to 100 entries. myMonitorRequestTypeListSuccess either shows the empty state
 * or passes the rows to requestStockMarketConditionList. That method keeps the rows in currentList
 * and asks for quotes for their joined stock codes. stockMarketConditionListSuccess writes the
 * quotes into those same objects, then replaces or extends monitorList for the adapter. Event bus
 * messages for login, logout and monitor changes reset page to 0 and then reload or clear the
 * list.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNewLazy
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.AppRightsManager
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.adapter.MyMonitorCompanyAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MyMonitorContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyMonitorPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_minemonitormainbody_list.view.*
import org.jetbrains.anko.startActivity
import com.prinevio.kjj.R

@SuppressLint("UseRequireInsteadOfGet")
class MineMonitorCompanyFragment:BaseKotlinListFragmentToSignNewLazy<MyMonitorPresenter>(),MyMonitorContract.View {

    companion object {
        /**
         * The type is stored under the "type" argument key, which is the key types reads back.
         */
        fun newInstance(type:String): MineMonitorCompanyFragment {
            val fragment = MineMonitorCompanyFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }
    var pos = 0
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_text_top, null)
    }

    private val monitorAdapter: MyMonitorCompanyAdapter by lazy {
        // The adapter needs the host activity, so its first use must come after the fragment is
        // attached, or the forced non-null throws.
        MyMonitorCompanyAdapter(activity!!)
    }

    /**
     * Reading this on a fragment not built through newInstance throws, because both the arguments
     * and the "type" entry are forced non-null.
     */
    private val types: String by lazy {
        arguments!!.getString("type")!!
    }
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    private var showTime = ""
    override fun initView(mView: View) {
        super.initView(mView)
        // The empty state is shown before any data arrives; its prompt depends on whether the user
        // is logged in.
        IsHasList(false)
        showTime = ""
        view?.recyclerView_list?.adapter = monitorAdapter
        monitorAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            var baseBean = monitorAdapter.data[position]
            if (baseBean!=null){
                //监控类型  1：公司       2:人物   3：基金 4：港股
                if (baseBean.monitorType == 1 || baseBean.monitorType == 4){//股票（港股)
                    if (TextUtils.isEmpty(baseBean.stockCode)){
                        BehaviorRequest.requestCompanyDetail1(mActivity, baseBean.companyName)
                    }else{
                        BehaviorRequest.requestCompanyDetail2(mActivity, baseBean.stockCode)
                    }
                }else if (baseBean.monitorType == 2){
                    BehaviorRequest.requestPeopleDetail(mActivity, baseBean!!.infoId)
                }else if (baseBean.monitorType == 3){
                    // A fund detail needs both infoId and fundCode; any other monitorType does
                    // nothing on tap.
                    BehaviorRequest.requestFundDetail(context, baseBean.infoId, baseBean.fundCode)
                }
            }

        }
        //删除子view监听
        monitorAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.tv_monitor -> {
                    // The row is remembered here so that REFRESH_MONITOR_Statistics can redraw it after the monitor
                    // request.
                    pos = position
                    var baseBean = monitorAdapter.data[position]
                    BehaviorRequest.monitorRequest(monitorAdapter.mContext, baseBean.esId.toString(), baseBean.monitorType)
                }
            }
        }
            // A view holds one click listener, so this one replaces the listener that
            // IsHasList(false) set a few lines above; any later IsHasList(false) call installs its
            // own listener again.
            view?.txt_just_hint!!.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            startActivity(SearchTotalActivity::class.java)
                        }
                    })

                }
            }
            // A bean is looked up for rights id 2; if none is found, the tap does nothing.
            view?.monitor_buy_enter!!.setOnClickListener {
                var appMineIssue = AppRightsManager.getIssueBeanWithRightsId(2)
                if (appMineIssue!=null){
                    openWebUrl(mActivity, appMineIssue.jumpOnlyCode,false,false)
                }
            }
    }

    /**
     * 网络请求
     */
    override fun loadData(type:Int) {
        // When logged out, no request is made and the list keeps whatever state IsHasList last
        // set. The current page is sent as pageIndex.
        if (UserConstans.isLogin()){
            var map = HashMap<String,String?>()
            map["pageIndex"]=page.toString()
            map["pageSize"] = "100"
            mPresenter?.myMonitorRequestTypeList(map)
        }


    }

    /**
     * Each of these visibility hooks calls loadData, so how often the list loads depends on which
     * hooks the base class fires.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        loadData()
    }

    override fun lazyLoad() {
        loadData()
    }
    //区分是否数据显示页面
    fun IsHasList(isHas:Boolean){
        // true shows the list; false hides it and shows the empty image and text with a button:
        // "立即登录" opens LoginActivity when logged out, and "添加自选" posts JUMP_ADDOPTIONAL_PAGE when
        // logged in.
        if (isHas){
            view?.multipleStatusView!!.showContent()
            view?.recyclerView_list!!.visibility = View.VISIBLE
        }else{
            view?.multipleStatusView!!.showEmpty()
            view?.recyclerView_list!!.visibility = View.GONE
            view?.image_empty_view!!.setImageResource(R.mipmap.ic_noattention)
            view?.txt_no_data_hint!!.text = "暂无自选股"

            if (!UserConstans.isLogin()){
                view?.txt_just_hint!!.text = "立即登录"
                view?.txt_just_hint!!.visibility = View.VISIBLE
                view?.txt_just_hint!!.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()){
                        mContext!!.startActivity<LoginActivity>()
                    }
                }
            }else{
                view?.txt_just_hint!!.text = "添加自选"
                view?.txt_just_hint!!.visibility = View.VISIBLE
                view?.txt_just_hint!!.setOnClickListener {
                    EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_ADDOPTIONAL_PAGE, null))
                }
            }
        }
    }
    /**
     * The loading and error callbacks are empty, so a failed request leaves the list as it was.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }


    /**
     * 监控
     */
    override fun myMonitorRequestTypeListSuccess(bean: List<AttentionCompanyListBean>?,) {
        Log.d("监控列表", bean.toString())

        // On page 0, an empty result shows the empty state. On a later page, for example page 2
        // returning no rows, load-more ends with no more data.
        if (page == 0){
            if (bean!=null && bean!!.size>0){
                IsHasList(true)
                requestStockMarketConditionList(bean)
            }else{
                IsHasList(false)
            }
        }else{
            if(bean!=null && bean!!.size>0){
                requestStockMarketConditionList(bean)
            } else{
                view?.smartrefreshlayout!!.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun netWorkFinish() {
    }
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.LOGINREFRESH ->{
                page = 0
                loadData()
            }
            // Logging out clears the adapter without a request and restarts paging at 0.
            EventConstants.OUTLOGINREFRESH ->{
                page = 0
                IsHasList(false)
                monitorAdapter.setList(emptyList())
            }
            EventConstants.REFRESH_ATTION_MONITOR -> {
                page = 0
                loadData()
            }
            EventConstants.REFRESH_MONITOR_Statistics ->{
                // For REFRESH_MONITOR_Statistics, the event data must be a HashMap<String,String>, or the cast
                // throws. Only the text "true" for needLoad reloads from page 0. Anything else
                // redraws just the row at pos.
                var mapInfo = event.data as HashMap<String,String>
                // A missing needLoad key turns into the text "null" here, so it also takes the
                // redraw branch.
                var needLoad = mapInfo["needLoad"].toString()
                if (needLoad == "true"){
                    page = 0
                    loadData()
                }else{
                    // pos is the row last set by a tv_monitor tap, and 0 before any tap.
                    monitorAdapter.notifyItemChanged(pos)
                }

            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // isFirstCome is cleared after the first load, so later returns to this page do not
        // reload.
        if (isFirstCome) {
            loadData()
            isFirstCome = false
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_minemonitormainbody_list
    }
    /**
     * 请求涨跌幅数据
     */
    var monitorList = mutableListOf<AttentionCompanyListBean>()
    /**
     * Holds the page waiting for quotes; the quote answer is written into these same objects.
     */
    var currentList: List<AttentionCompanyListBean> = emptyList() // 存储当前页的数据

    fun requestStockMarketConditionList(mlist: List<AttentionCompanyListBean>){
        // The codes are joined with commas, so rows with codes X and Y send stockCodes "X,Y" in a
        // single request.
        if (mlist!=null && mlist.size>0){
            val stocks = mlist.map { it.stockCode }
            currentList = mlist
            LogUtil.d("拼接好的 stocks = "+ stocks.joinToString(","))
            var requestMap: MutableMap<String,String> = mutableMapOf()
            requestMap["stockCodes"] = stocks.joinToString(",")
            mPresenter?.requestStockMarketConditionList(requestMap)
        }

    }
    /**
     * A quote is matched to a row by exact, case-sensitive stockCode, and only the first matching
     * map is used.
     */
    override fun stockMarketConditionListSuccess(mlist: List<Map<String, String>?>?) {
        // An empty answer (no quotes, or a failed request) still shows the rows, without quotes.
        if (mlist!=null){
            // 创建一个辅助函数来处理更新
            fun updateItem(item: AttentionCompanyListBean, newData: Map<String, String>?) {
                if (newData == null) return
                // A missing "zdf" or "zdfStr" key keeps the row's old value.
                val newZdf = newData["zdf"]?.toFloat() ?: item.zdf
                newData["zdfStr"]?.let { item.zdfStr = it }
                item.zdf = newZdf
            }

            // 遍历 currentList 来更新数据
            currentList.forEach { item ->
                val newData = mlist.find { newItem ->
                    newItem?.get("stockCode").equals(item.stockCode, ignoreCase = false)
                }
                // Rows with no matching quote keep their earlier zdf and zdfStr.
                updateItem(item, newData)
            }

            LogUtil.d("监控列表的数据 - " + currentList.size)

            // Page 0 replaces the shown list with a copy of this page, and later pages append to
            // it. For example, 100 rows on page 0 and then 40 on page 1 show 140 rows.
            if (page == 0) {
                monitorList = currentList.toMutableList()
            } else {
                monitorList.addAll(currentList)
            }

            // The whole list is handed to the adapter and fully redrawn, rather than inserting
            // only the new range.
            monitorAdapter.setList(monitorList)
            monitorAdapter.notifyDataSetChanged()

        }
    }
}
