/*
 * Shows a paged list of daily sentence items for one type, read from the "type" argument, and
 * builds a share image for a chosen item. loadData asks the presenter for today's list, or for a
 * dated list once a JUMP_DAILY_REFRESH event with a date string has set isHistory and nowTime. The
 * presenter answers through todayDailySuccess or somedayDailySuccess, which replace the list on
 * page 0 and append on later pages. Tapping an item's share control keeps that item in shareBean
 * and requests share details. sentenceShareSuccess then fills the share layout from both, waits
 * for layout, and draws the scroll view into a bitmap for the share popup.
 */
package com.prinevio.kjj.ui.persondaily.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.PersonalityDailyActivity
import com.prinevio.kjj.ui.persondaily.adapter.AllSingleRecyclerAdapter
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean
import com.prinevio.kjj.ui.persondaily.contract.PersonDailyContract
import com.prinevio.kjj.ui.persondaily.prsenter.PersonDailyPresenter
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import kotlinx.android.synthetic.main.fragment_single_daily.*

/**
 *全部
 */

class PersonDailyAllFragment: BaseKotlinListFragmentToSignNew<PersonDailyPresenter>(),
    PersonDailyContract.View, ShareCompleteListener {

    // Built on first use with activity!!, so it must first be touched while the fragment is
    // attached; initView is where that happens.
    private val mAdapter: AllSingleRecyclerAdapter by lazy {
        AllSingleRecyclerAdapter(activity!!)
    }
    // Both success callbacks set this to true; loadData's today branch and a history refresh copy
    // it from PersonalityDailyActivity.isSaved.
    var isAttentionList = false
    // List position of the most recent share tap.
    var sharePosition = 0
    // Item whose share request is pending; sentenceShareSuccess does nothing while this is null.
    private var shareBean: SentenceBean? = null
    // Only JUMP_DAILY_REFRESH sets this here; while it is true, every loadData call requests the
    // dated list for nowTime instead of today's list.
    var isHistory = false
    // Date string taken from the last JUMP_DAILY_REFRESH event and sent as dateStr.
    var nowTime = ""
    // Read lazily, so arguments!! throws if the fragment has no arguments; a missing "type" key
    // gives null, and the statuss!! calls in loadData would then throw.
    private val statuss: String? by lazy {
        arguments!!.getString("type")
    }
    companion object {
        /**
         * Stores the code under "type", which loadData later sends as the request's "type" field.
         */
        fun newInstance(code: String): PersonDailyAllFragment{
            val bundle = Bundle()
            bundle.putString("type", code)
            val mFragment = PersonDailyAllFragment()
            mFragment.arguments = bundle
            return mFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_single_daily
    }

    override fun isNeedRegisterEventBus(): Boolean = true

    // The base handling runs first, then this code reacts to three event codes;
    // JUMP_HOME_SEARCH_SUBJECT_REFRESH is matched but does nothing.
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }
            EventConstants.LOGINREFRESH ->{
                loadData()
            }
            EventConstants.JUMP_DAILY_REFRESH ->{
                // Only a String is a history date; the page index (an Int) that jumpHome and the
                // home screens post is not. An empty string skips the reload.
                if (event.data !is String) return
                nowTime = "${event.data}"
                isHistory = true
                // Copies the activity's shared saved flag before reloading.
                isAttentionList = PersonalityDailyActivity.isSaved
                if(nowTime.isNotEmpty()){
                    // isHistory is already true here, so loadData builds the dated request with
                    // the new nowTime.
                    loadData(0)
                }
            }
        }
    }

    // Switches between the list state and the empty state; both states hide ll_noAttention, and
    // the empty state also sets the prompt text over txt_just, whose click leads home.
    fun IsHasList(isHas: Boolean) {
        if(isHas){
            multipleStatusView.showContent()
            ll_content.visibility = View.VISIBLE
            ll_noList.visibility = View.GONE
            ll_noAttention.visibility = View.GONE
            recyclerView_list.visibility = View.VISIBLE
        }else{
            multipleStatusView.showEmpty()
            recyclerView_list.visibility = View.GONE
            ll_content.visibility = View.GONE
            ll_noList.visibility = View.VISIBLE
            ll_noAttention.visibility = View.GONE
            txt_just_hint.text = "去看看公司"
        }
    }

    override fun initView(mView: View) {
        super.initView(mView)
        ScreenUtil.init(mActivity)
        // The page starts in the empty state until the first response arrives.
        IsHasList(false)
        recyclerView_list?.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    var mbean = mAdapter.data[position]
                }
            })
        }
        // Taps arriving too quickly are dropped by the check below; lin_single_share is the only
        // child view that triggers an action.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (DeviceUtils.isFastDoubleClick()) {
                //过滤重复点击
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.lin_single_share -> {
                    // The share reply arrives later and uses the item kept here, so it does not
                    // depend on the list staying the same in between.
                    sharePosition = position
                    var bean = mAdapter.data[position]
                    shareBean = bean
                    var map = HashMap<String, String>()
                    // The item id is sent as a string under "id"; the reply comes back through
                    // sentenceShareSuccess.
                    map.put("id", "${bean!!.id}")
                    mPresenter?.sentenceShare(map)
                }
                else -> {
                }
            }
        }
        //去关注
        txt_just.setOnClickListener {
            jumpHome()
        }
    }

    private fun jumpHome() {
        // JUMP_HOME_PAGE with data 0 is posted before the activity closes, so fragments still registered
        // receive it.
        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_PAGE,0))
        mActivity.finish()
    }

    // Both branches ask for pages of 10 using the inherited page value and the fragment type. For
    // example, on page 2 the map holds pageIndex "2", pageSize "10" and the type. The history
    // branch also adds dateStr and calls somedayDaily instead of todayDaily.
    override fun loadData(type: Int) {
        if(isHistory){
            //历史数据
            var map = HashMap<String, String>()
            map.put("pageIndex", "${page}")
            map.put("pageSize", "10")
            map.put("type", statuss!!)
            map.put("dateStr", nowTime)
            mPresenter?.somedayDaily(map)
        }else{
            // The today branch refreshes the flag from the activity before each request.
            isAttentionList = PersonalityDailyActivity.isSaved
            var map = HashMap<String, String>()
            map.put("pageIndex", "${page}")
            map.put("pageSize", "10")
            map.put("type", statuss!!)
            mPresenter?.todayDaily(map)
        }

    }

    override fun initPresenter() {
        // Registers this fragment as the view, so the presenter's success callbacks below are
        // called on it.
        mPresenter?.init(this)
    }

    override fun allRecommendSuccess(mlist: List<List<AllRecommendBean>>) {
    }

    override fun singleRecommendSuccess(mlist: List<AllRecommendBean>) {
    }

    override fun attentionOtherSuccess(mlist: Int) {
    }

    override fun isAttentionNumSuccess(datas: List<AttentionNumBean>) {
    }

    // On page 0 a non-empty list replaces the adapter data and an empty or null list shows the
    // empty state. On later pages a non-empty list is appended, and an empty one ends load-more
    // with the no-more-data state.
    override fun somedayDailySuccess(bean: SentenceListBean) {
        isAttentionList = true
        var mlist = bean.list
        if(page == 0){
           if(mlist!=null && mlist.size>0){
               IsHasList(true)
               mAdapter.setList(mlist?: mutableListOf())
           }else{
               IsHasList(false)
           }
        }else{
            if(mlist!=null && mlist.size>0) {
                mAdapter.addData(mlist?: mutableListOf())
            }else{
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }


    }

    override fun todayDailySuccess(bean: SentenceListBean) {
        isAttentionList = true
        // Any saveStatus other than 0 counts as unsaved. The flag is static on the activity, so
        // later loads and history refreshes read the value written here.
        if(bean.saveStatus == 0){//0 已保存，1 未保存
            PersonalityDailyActivity.isSaved = true
        }else{
            PersonalityDailyActivity.isSaved = false
        }
        var mlist = bean.list
        // Same page handling as somedayDailySuccess: replace or show the empty state on page 0,
        // and append or end load-more on later pages.
        if(page == 0){
            if(mlist!=null && mlist.size>0){
                IsHasList(true)
                mAdapter.setList(mlist?: mutableListOf())
            }else{
                IsHasList(false)
            }
        }else{
            if(mlist!=null && mlist.size>0){
                mAdapter.addData(mlist?: mutableListOf())
            }else{
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun historyDailyListSuccess(mlist: List<String>) {
        TODO("Not yet implemented")
    }

    override fun saveDailySuccess(mlist: MainControlBean) {
        TODO("Not yet implemented")
    }

    override fun shareDailySuccess(mlist: List<MainControlBean>) {
        TODO("Not yet implemented")
    }





    // Pairs the server reply with the item kept at tap time, because the reply itself is not tied
    // to a list position.
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        //处理分享
        var bean = shareBean ?: return
        productionShareBitMap(bean!!,detail)//制作 宣传图
    }

    // Writes the item and the share reply into the txt_time, txt_content, txt_typename, txt_title
    // and txt_code views of this fragment's layout, then schedules the bitmap capture.
    private fun productionShareBitMap(
        detailsBean: SentenceBean,
        bean: SentenceShareBean,
    ) {
        //时间
        view!!.findViewById<TextView>(R.id.txt_time).text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        //内容标星
        var mcontent = detailsBean.sentence!!

        // An empty sentence leaves txt_content with whatever text it held before, possibly from an
        // earlier share.
        if (mcontent.length > 0) {
            var materials = mcontent.trim()
            var ssBuilder = SpannableStringBuilder(materials)
            // keywordInfoArr must be non-null; an empty value skips JSON parsing, so
            // TextSpanClicks gets null keywords.
            var key_jsons = detailsBean.keywordInfoArr!!
            var keyNameBeans: java.util.ArrayList<KeyNameBean>? = null
            if (key_jsons.length > 0) {
                keyNameBeans = JsonUtils
                    .deserialize(
                        detailsBean.keywordInfoArr,
                        object : TypeToken<List<KeyNameBean>>() {}.type
                    )
            }
            TextSpanClicks(mContext!!, keyNameBeans, ssBuilder)
            view!!.findViewById<TextView>(R.id.txt_content).text = ssBuilder.trim()
        }
        //标签type
        view!!.findViewById<TextView>(R.id.txt_typename).text = "${detailsBean.tagStr}-智能动态"//新闻展示标签
        //标题
        when (detailsBean.infoType) {
            // For infoType 1, stock items get the last six characters of infoId appended to the
            // name. For example, a 20-character infoId gives substring(14, 20). An infoId of six
            // characters or fewer leaves gpCode empty. infoType values outside 1 to 4 leave
            // txt_title unchanged from before.
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    //股票，截取后的股票代码
                    var gpCode = ""
                    var infoId = detailsBean.infoId
                    if (infoId.length > 6) {
                        var startStr = infoId.length - 6
                        var endStr = infoId.length
                        gpCode = infoId.substring(startStr, endStr)
                    }
                    view!!.findViewById<TextView>(R.id.txt_title).text =
                        "${detailsBean.infoName} ${gpCode}"
                } else {
                    view!!.findViewById<TextView>(R.id.txt_title).text =
                        detailsBean.infoName
                }
            }
            2 -> {
                view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }
            3, 4 -> {
                view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }

        }
        // txt_code is shown again first because an earlier share may have hidden it. Then the
        // first non-empty field among controlPersion, managerName, stockCode and companyName
        // decides its text. If all four are empty it is hidden.
        view!!.findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            view!!.findViewById<TextView>(R.id.txt_code).text = "${bean.controlPersion}"
        }
        else if (!TextUtils.isEmpty(bean.managerName)) {
            view!!.findViewById<TextView>(R.id.txt_code).text =
                "${bean.managerName}-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            view!!.findViewById<TextView>(R.id.txt_code).text =
                "${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            view!!.findViewById<TextView>(R.id.txt_code).text =
                "${bean.companyName}"
        } else {
            view!!.findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }

        // post delays the capture until after the next layout pass, so the measured sizes include
        // the text just set.
        view!!.findViewById<LinearLayout>(R.id.lin_share_view).post {
            getBitmapByView(scrollview)
        }
    }

    // The bitmap height is the sum of the scroll view's child heights, so content beyond the
    // visible area is included. For example, one child 1800 pixels tall gives a width by 1800
    // bitmap. RGB_565 has no alpha, so the canvas and children are filled white first.
    // Bitmap.createBitmap throws if the width or the summed height is zero.
    private fun getBitmapByView(scrollView: ScrollView) {
        val h = scrollView!!.childCount
        //获取scrollview实际高度
        var mheight = 0
        for (i in 0 until h) {
            mheight += scrollView!!.getChildAt(i).height
            scrollView!!.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        val bitmap = Bitmap.createBitmap(scrollView!!.width, mheight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passing this as the listener makes the popup call completed after sharing.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun netWorkFinish() {
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    // Loading and error callbacks from the presenter do nothing here, so a failed request leaves
    // the current list or empty state unchanged.
    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }
    // Called through ShareCompleteListener by the share popup opened in getBitmapByView.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }
}
