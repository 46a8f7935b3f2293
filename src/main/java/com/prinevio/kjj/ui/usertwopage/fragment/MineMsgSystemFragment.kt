/*
 * Shows one page of the user's message center as a paged list and turns a tap on a message into
 * navigation. The integer passed to newInstance is kept in the arguments and read as type; it goes
 * into every list request, into the adapter and into the analytics event picked on each click. The
 * first visible moment triggers loadData, which calls requestList; the presenter then reports back
 * through successMessage, which fills or extends msgAdapter according to the inherited page
 * counter. The click handler branches first on dataStatus and then on jumpPosition to pick a
 * native screen, a PDF viewer or a web page built from stockCode, infoId or paramsStr.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNewLazy
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.fundpk.ManyStockKlinesActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.persondaily.JiujingDailyActivity
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.MyMonitorActivity
import com.prinevio.kjj.ui.usertwopage.MyOptionalMassageActivity
import com.prinevio.kjj.ui.usertwopage.MyProductTrackersMassageActivity
import com.prinevio.kjj.ui.usertwopage.adapter.MsgRecyclerAdapter
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean
import com.prinevio.kjj.ui.usertwopage.contract.MeMessageContract
import com.prinevio.kjj.ui.usertwopage.presenter.MeMessagePresenter
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.MobClick.KJJMobClickManager
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.openSentenceDetail
import kotlinx.android.synthetic.main.fragment_common_list.*

@SuppressLint("UseRequireInsteadOfGet")
class MineMsgSystemFragment : BaseKotlinListFragmentToSignNewLazy<MeMessagePresenter>(),
    MeMessageContract.View {

    // Read lazily from the arguments Bundle, so the fragment must be built through newInstance;
    // with no arguments set, the !! throws on first access.
    private val type by lazy { arguments!!.getInt("type") }

    // Created on first use with the host activity, then reused for every page, so successive pages
    // build up in one adapter.
    private val msgAdapter by lazy {
        MsgRecyclerAdapter(mActivity)
    }

    companion object{
        //type:1自选，2监控，3系统消息
        fun newInstance(type: Int): MineMsgSystemFragment{
            // Keeps type in the arguments Bundle, so the value is still there when the fragment is
            // created again from saved state.
            val args = Bundle()
            args.putInt("type",type)
            val fragment = MineMsgSystemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    // Starts in the empty state; successMessage switches to the list once a first page with items
    // arrives.
    override fun initView(mView: View) {
        super.initView(mView)
        IsHasList(false)
        recyclerView_list?.adapter = msgAdapter
        // Each tap reads the bean at that adapter position, runs navigation only for dataStatus 1,
        // and then always logs one analytics event chosen by type.
        msgAdapter.setOnItemClickListener { _, _, position ->
            //接口返回数据
            val messageBean = msgAdapter!!.data[position]
            Log.d("Message center", "点击事件  " + messageBean!!.dataStatus);
            if (messageBean != null){
                if (messageBean!!.dataStatus == 1){
                    // A dynamic with sentenceType 1 is shown as a PDF, titled with its sentence.
                    // If fileUrl is empty, nothing opens and jumpPosition is not checked.
                    if (messageBean!!.dynamic != null && messageBean!!.dynamic.sentenceType == 1) {
                        if (!TextUtils.isEmpty(messageBean!!.dynamic.fileUrl)){
                            val intent = Intent(context, PdfWebActivity::class.java)
                            intent.putExtra("title", messageBean!!.dynamic.sentence);
                            intent.putExtra("pdfurl", messageBean!!.dynamic.fileUrl)
                            msgAdapter.mContext.startActivity(intent);
                        }
                    }else{
                        if (messageBean!!.jumpPosition == 1) {
                            BehaviorRequest.requestCompanyDetail(context, "", messageBean!!.infoId)
                        } else if (messageBean!!.jumpPosition == 2) {
                            BehaviorRequest.requestPeopleDetail(msgAdapter.mContext, messageBean!!.infoId)
                        } else if (messageBean!!.jumpPosition == 3) {
                            val intent = Intent(msgAdapter.mContext, JiujingDailyActivity::class.java);
                            if (!TextUtils.isEmpty(messageBean!!.createTime)) {
                                // Passes only the first ten characters of createTime as the time
                                // extra; an empty createTime sends no extra at all.
                                intent.putExtra("time", messageBean!!.createTime.subSequence(0, 10));
                            }
                            startActivity(intent);
                        } else if (messageBean!!.jumpPosition == 6) {//基金详情
                            // An infoId containing "baseProduct" goes through the fund-detail
                            // request; any other infoId opens SimuProductDetailsActivity directly
                            // with that id.
                            if (messageBean!!.infoId.contains("baseProduct")) {
                                BehaviorRequest.requestFundDetail(context, messageBean!!.infoId, "")
                            } else {
                                val productDetailsIntent = Intent(msgAdapter.mContext, SimuProductDetailsActivity::class.java)
                                productDetailsIntent.putExtra("infoId", messageBean!!.infoId);
                                startActivity(productDetailsIntent)
                            }
                        } else if (messageBean!!.jumpPosition == 8 || messageBean!!.jumpPosition == 9) {//jumpPosition=8或者9
                            // With more than one dynamic, the message id and this fragment's type
                            // open a list screen. With one or none, the single detail opens only
                            // when infoName is set and sentenceType is not 0.
                            if (messageBean!!.dynamicNum > 1) {
                                //跳转
                                val intent = Intent(msgAdapter.mContext, MyOptionalMassageActivity::class.java);
                                intent.putExtra("msgID", messageBean!!.id.toString());

                                intent.putExtra("type", type);
                                startActivity(intent);
                            } else {
                                //动态详情
                                if (messageBean!!.dynamic == null || TextUtils.isEmpty(messageBean!!.dynamic.infoName)) {

                                } else {
                                    if (messageBean!!.dynamic.sentenceType != 0) {
                                        openSentenceDetail(msgAdapter.mContext, messageBean!!.dynamic.id.toString());
                                    }
                                }
                            }
                        } else if (messageBean!!.jumpPosition == 10) {
                            //k线图
                            startActivity(Intent(msgAdapter.mContext, ManyStockKlinesActivity::class.java))
                        } else if (messageBean!!.jumpPosition == 11) {
                            // A null dynamic does nothing here; otherwise its id, as a string,
                            // opens the sentence detail.
                            messageBean!!.dynamic?.let { openSentenceDetail(msgAdapter.mContext, it.id.toString()) }
                        } else if (messageBean!!.jumpPosition == 12) {
                            //我的监控消息详情
                            val intent = Intent(msgAdapter.mContext, MyProductTrackersMassageActivity::class.java);
                            intent.putExtra("msgID", messageBean!!.id.toString());
                            startActivity(intent);
                        } else if (messageBean!!.jumpPosition == 13) {
                            messageBean!!.dynamic?.let { openSentenceDetail(msgAdapter.mContext, it.id.toString()) }
                        } else if (messageBean!!.jumpPosition == 15) {
                            //我的监控列表
                            startActivity(Intent(msgAdapter.mContext, MyMonitorActivity::class.java))
                        } else if (messageBean!!.jumpPosition == 16) {
                            //重大变更
                            var url = "https://www.app-host.example/web_app/003/MajorchangesZj243.html?stockCode=" + messageBean.stockCode;
                            // dealType 1 picks the second page; every other dealType keeps the
                            // first page. stockCode is appended as is.
                            if (messageBean.dealType == 1) {
                                url = "https://www.app-host.example/web_app/003/MajorchangesYj243.html?stockCode=" + messageBean.stockCode;
                            }
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else if (messageBean!!.jumpPosition == 17) {
                            val url = "https://www.app-host.example/web_app/003/perforDetail243.html?stockCode=" + messageBean.stockCode;
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else if (messageBean!!.jumpPosition == 18) {
                            //近亲属交易
                            var typeDe = "${JsonUtils.JsonToMap(messageBean.paramsStr)["changeType"]}"
                            // changeType is read from paramsStr and compared as text. A value that
                            // prints as "-1" gives type=1; any other value gives type=0. A missing
                            // key prints as "null" and also gives 0.
                            if (typeDe == "-1") {
                                typeDe = "1"
                            } else {
                                typeDe = "0"
                            }
                            val url = "https://www.app-host.example/web_app/003/RelativesCgDetail243.html?infoId=" + messageBean.infoId + "&type=" + typeDe;
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else if (messageBean!!.jumpPosition == 19) {
                            val url = "https://www.app-host.example/web_app/003/dist/NiusanDetails?infoId=" + messageBean.infoId;
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else if (messageBean!!.jumpPosition == 20) {
                            // Jump positions 20 and 21 open the same page and differ only in the
                            // type query value, 0 or 1.
                            val url = "https://www.app-host.example/web_app/003/DivtransferDetail243.html?stockCode=" + messageBean.stockCode + "&type=0";
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else if (messageBean!!.jumpPosition == 21) {
                            val url = "https://www.app-host.example/web_app/003/DivtransferDetail243.html?stockCode=" + messageBean.stockCode + "&type=1";
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else if (messageBean!!.jumpPosition == 22) {
                            //参数中直接给出的链接
                            val url = JsonUtils.JsonToMap(messageBean.paramsStr).get("url");
                            // The url is taken unchanged from the parsed paramsStr and cast to
                            // String before opening.
                            jumpWebUrl(msgAdapter.mContext, url as String, true);
                        } else if (messageBean!!.jumpPosition == 23) {
                            val url = "https://www.app-host.example/web_app/003/importantHtDetail243.html?stockCode=" + messageBean.stockCode;
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else if (messageBean!!.jumpPosition == 24) {
                            //业绩预告
                            val url = "https://www.app-host.example/web_app/003/perforYzDetail243.html?stockCode=" + messageBean.stockCode;
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else if (messageBean!!.jumpPosition == 25) {
                            //机构评级
                            val url = "https://www.app-host.example/web_app/003/institutionDetail243.html?stockCode=" + messageBean.stockCode;
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else if (messageBean!!.jumpPosition == 26) {
                            val url = "https://www.app-host.example/web_app/003/RestricteDetail243.html?stockCode=" + messageBean.stockCode;
                            jumpWebUrl(msgAdapter.mContext, url, true);
                        } else {//其他：按参数中的url或pathUrl跳转
                            // Fallback for jump positions not handled above. An empty paramsStr,
                            // or one that parses to no keys, does nothing.
                            if (messageBean!!.paramsStr.length > 0) {
                                val map = JsonUtils.JsonToMap(messageBean.paramsStr);
                                if (map.keys.size > 0) {
                                    var url = "";
                                    var extraUrl = "";
                                    if (map.containsKey("url")) {
                                        url = map.get("url") as String;
                                    }
                                    if (map.containsKey("pathUrl")) {
                                        extraUrl = map.get("pathUrl") as String;
                                    }
                                    // A non-empty url wins over pathUrl. Only when url is empty is
                                    // pathUrl appended to the fixed web prefix. For example,
                                    // pathUrl "/a.html" opens the prefix followed by "/a.html"; if
                                    // both are empty, nothing opens.
                                    if (url.length > 0) {
                                        LogUtil.d("url = " + url);
                                        jumpWebUrl(msgAdapter.mContext, url, true);
                                    } else if (extraUrl.length > 0) {
                                        val url = "https://www.app-host.example/web_app/003" + extraUrl
                                        jumpWebUrl(msgAdapter.mContext, url, true);
                                    }
                                }
                            }

                        }
                    }
                }
                //消息中心点击统计：1自选，2监控，3系统消息
                if (type ==  1){
                    // The event id comes from a string resource for types 1, 2 and 3; any other
                    // type logs nothing.
                    val clickEvent = getString(R.string.kjj_mobclick_messagecenter_zixuan)
                    KJJMobClickManager.mobclickeventId(mActivity,clickEvent)
                }else if (type == 2){
                    val clickEvent = getString(R.string.kjj_mobclick_messagecenter_jiankong)
                    KJJMobClickManager.mobclickeventId(mActivity,clickEvent)
                }else if (type  == 3){
                    val clickEvent = getString(R.string.kjj_mobclick_messagecenter_xitong)
                    KJJMobClickManager.mobclickeventId(mActivity,clickEvent)
                }
            }
        }

        // Opens the search screen unless DeviceUtils reports a fast double click, which keeps a
        // quick double tap from starting two screens.
        txt_just_hint.setOnClickListener{
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity(SearchTotalActivity::class.java);
            }
        }
    }

    // Left empty; in this class the first load is driven from onSupportVisible instead.
    override fun lazyLoad() {

    }

    override fun onFirstVisible() {

    }

    override fun onInvisible() {

    }

    override fun onVisible() {

    }

    //type:1自选，2监控，3系统消息
    override fun loadData(types: Int) {
        // The types parameter is not read; the request always uses the type held in the arguments.
        if (type != 4 || type != 1) {
            // In this branch, nothing is requested unless the user is logged in. The loading view
            // appears only while isFirstCome is still true.
            if (UserConstans.isLogin()) {
                if (isFirstCome) {
                    multipleStatusView.showLoading()
                }
                requestList()
            }
        } else {
            requestList()
        }
    }

    // Sends the type, the inherited page counter as pageIndex, and a fixed page size of 10.
    // successMessage treats page 0 as the first page.
    private fun requestList() {
        val params = HashMap<String, String>()
        params.put("type", "$type");
        params.put("pageIndex", "$page");
        params.put("pageSize", "10");
        mPresenter?.getMessageList(params, true)
    }

    // Switches between the list and the empty-state view. The empty state also sets its image and
    // hint text and hides txt_just_hint.
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            multipleStatusView.showContent()
            recyclerView_list.visibility = View.VISIBLE
        } else {
            multipleStatusView.showEmpty()
            recyclerView_list.visibility = View.GONE
            image_empty_view.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint.text = ("暂无数据")
            if (type == 0) {
                txt_just_hint.visibility = View.GONE
            } else {
                txt_just_hint.visibility = View.GONE
            }
        }
    }

    // Only hands on to the base class. Because isNeedRegisterEventBus returns true, events can
    // reach this method.
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    override fun onResume() {
        super.onResume()
    }

    // Loads the list the first time the fragment becomes visible, then clears isFirstCome so that
    // later visibility changes do not request the list again.
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isFirstCome) {
            loadData()
            isFirstCome = false;
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    // Returning true tells the base class this fragment wants to receive event-bus messages.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }



    // On page 0 the list is replaced and the adapter gets the current type; an empty first page
    // shows the empty state. On later pages, items are appended, and an empty result ends
    // load-more with no more data.
    override fun successMessage(bean: MutableList<MeSystemMessageBean>) {
        //判断是否是第一页
        if (page == 0) {
            multipleStatusView.showContent()
            if (bean.size > 0) {
                IsHasList(true)
                msgAdapter.setType(type)
                msgAdapter.setList(bean)

            } else {
                IsHasList(false)
            }
        } else {
            if (bean.size > 0) {
            msgAdapter.addData(bean)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    // Left empty; neither a no-data callback, an error code nor network completion changes the
    // view here.
    override fun noDataMessage() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {

    }

    // No loading indicator is driven by the presenter; the only loading view is the one loadData
    // shows on the first load.
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }


}
