/*
 * Shows a paged feed of dated items for one dynamicType. Each item gets a day header when its day
 * changes, the header pins to the top, and tapping an item's share icon renders it into an image.
 * Loading runs requestDongTaiList, which sends page, size, type and the importance filter to the
 * presenter; the presenter answers through homepageSentenceListSuccess, which builds header and
 * content rows and then advances page. The shared state is page, showTime, isFirsttime and
 * importantValue, and this order of calls relies on it. Sharing fills the hidden share layout,
 * waits for layout with post, then draws it into a bitmap for the share popup.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DongTaiLabel
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.MainPageDongTaiAdapter
import com.prinevio.kjj.ui.main.bean.CompanyDetailSentenceEntity
import com.prinevio.kjj.ui.main.bean.DongTaiTabBean
import com.prinevio.kjj.ui.main.contract.MainDongTaiPageContract
import com.prinevio.kjj.ui.main.presenter.MainDongTaiPagePresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_main_dongtai_item_list.*
import java.lang.reflect.Type

@SuppressLint("UseRequireInsteadOfGet")
class MainDongTaiListItemFragment   : BaseKotlinListFragmenthome<MainDongTaiPagePresenter>() , View.OnClickListener, OnHeaderClickListener, ShareCompleteListener, MainDongTaiPageContract.View {

    /**
     * Set to this fragment in initView so the pinned-header decoration sends header clicks to
     * onHeaderClick.
     */
    private var listener: OnHeaderClickListener? = null
    /**
     * onesharebean and sharePosition hold the item and adapter position of the last share tap.
     */
    var onesharebean: CompanyDetailSentenceBean? = null
    private var sharePosition = 0
    /**
     * True while the page-0 rebuild has not yet emitted its first header; the first header gets
     * different flags from later ones.
     */
    var isFirsttime = true
    /**
     * Importance filter, either 1 or 2: onHeaderClick swaps it, requestDongTaiList sends it as
     * imId, and the first header of type 4 is flagged when it is 2.
     */
    var importantValue = 1
    /**
     * Lazy because the adapter needs mContext, which is only usable once the fragment is attached.
     */
    private val mAdapter: MainPageDongTaiAdapter by lazy {
        MainPageDongTaiAdapter(mContext!!)
    }
    /**
     * Formatted day of the last header added; it survives across pages, so an appended page only
     * adds a header when its day differs.
     */
    private var showTime: String = ""
    private var timeUtils:AppTimeUtils? = AppTimeUtils

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_dongtai_item_list
    }

    companion object{
        /**
         * The only way shown to set the "dynamicType" argument; a fragment built any other way
         * fails at the arguments!! read in dynamicType.
         */
        fun newInstance(dynamicType:String): MainDongTaiListItemFragment {
            val bundle =  Bundle()
            bundle.putString("dynamicType",dynamicType)
            val msdf = MainDongTaiListItemFragment()
            msdf.arguments = bundle
            return msdf
        }
    }

    /**
     * Read once on first use. It must be a numeric string because homepageSentenceListSuccess
     * calls toInt() on it.
     */
    private val dynamicType:String by lazy {
        arguments!!.getString("dynamicType")!!
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // The pinned header is item view type 1, the same type that homepageSentenceListSuccess
        // gives to day headers. The click ids register taps on those views inside the pinned copy,
        // and only tv_right_txt is acted on.
        listener = this
        showTime = ""
        val recyclerView: RecyclerView = view?.findViewById(R.id.recyclerView_list)!!
        recyclerView.addItemDecoration(
            PinnedHeaderItemDecoration.Builder(1)
                .setClickIds(R.id.tv_right_txt,R.id.webview_view,R.id.iv_important_switchbtn)
                .disableHeaderClick(false)
                .setHeaderClickListener(listener)
                .create()
        )
        // With change animations off, items that are updated or notified redraw in place instead
        // of cross-fading.
        val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator?
        itemAnimator!!.supportsChangeAnimations = false
        recyclerView.adapter = mAdapter
        // Child clicks resolve the tapped row through mAdapter.data[position], so the position
        // must still match the adapter's current list.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_dongtai_share -> { // 动态分享
                    LogUtil.d("动态分享")
                    // Repeated fast taps are ignored so the share image is not built twice.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val entity = mAdapter.data[position]
                        val homeSentence = entity.homeSentence
                        onesharebean = entity.homeSentence
                        // Rows without homeSentence, such as day headers with a null item, produce
                        // no share image.
                        homeSentence?.let { productionShareBitMapNew(it) }
                    }
                }
                R.id.iv_monitor -> {
                    // The monitor request sits inside the needLoginJump callback and sends the
                    // row's esId with the value 1.
                    needLoginJump(mAdapter.mContext, object : NeedLoginListener {
                        override fun callBack() {
                            val entity1 = mAdapter.data[position]
                            BehaviorRequest.monitorRequest(
                                mAdapter.mContext,
                                entity1.homeSentence?.esId.toString(),
                                1
                            )
                        }
                    })
                }
            }
        }
        smartrefreshlayout.setEnableRefresh(true)
        // 是否启用上拉加载功能
        smartrefreshlayout.setEnableLoadMore(true)
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts from page 0, so the response rebuilds the whole list with
                // setList instead of appending.
                page = 0
                LogUtil.e("e==onRefresh")
                requestDongTaiList()
                // The spinner closes after a fixed 1000 ms no matter when or whether the response
                // arrives.
                Handler().postDelayed({ refreshLayout.finishRefresh() }, 1000)
            }
        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtil.e("e==onloadMore")
                // Load more sends the current page unchanged; it already points at the next page
                // because each success increments it.
                requestDongTaiList()
                Handler().postDelayed({ refreshLayout.finishLoadMore() }, 1000)
            }

        })
        // Initial load; page is expected to be 0 here so the first response takes the rebuild
        // branch.
        requestDongTaiList()
    }

    override fun loadData() {
    }

    /**
     * Opts in to EventBus so onMessageEvent receives broadcast events.
     */
    override fun isNeedRegisterEventBus(): Boolean = true

    // REFRESH_ATTION_MONITOR follows a monitor change: the rows show the stored monitor state again
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) mAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    /**
     * Turns one server page into adapter rows: a type-1 day header whenever the formatted day
     * changes, then type-2 content rows. Example for items on days A, A, B: header A, item1
     * (fourth flag true), item2 (false), header B, item3 (true). The fourth flag therefore marks
     * the first content row under each header.
     */
    override fun homepageSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>) {
        // 条目类型：1 为日期头，2 为动态内容
        val list: ArrayList<CompanyDetailSentenceEntity> = ArrayList<CompanyDetailSentenceEntity>()

        // Page 0 resets showTime and isFirsttime so the first item always opens a header. Later
        // pages continue from the showTime left by the previous page.
        if (page == 0) {
            isFirsttime = true
            showTime = "";
            for (i in bean.indices) {
                val item = bean[i]
                parseLabelArr(item)
                if (TextUtils.isEmpty(showTime)) {
                    // publishTime is reformatted from "yyyy-MM-dd" to "yyyy年MM月dd日", and this
                    // formatted string is what gets compared between items. publishTime must not
                    // be null.
                    val showtime = timeUtils?.showDataTampShowData(item.publishTime!!,  "yyyy-MM-dd", "yyyy年MM月dd日")
                    showTime = showtime!!
                    if (isFirsttime) {

                        // Only type 4 gives the first header a true third flag and sets its fourth
                        // flag from importantValue == 2. Every other type passes false, false.
                        if(this.dynamicType.toInt() == 4){
                            if(importantValue == 2){
                                list.add(
                                    CompanyDetailSentenceEntity(
                                        null,
                                        1,
                                        showTime,
                                        false,
                                        true,
                                        true,
                                        true
                                    )
                                )
                            }else{
                                list.add(
                                    CompanyDetailSentenceEntity(
                                        null,
                                        1,
                                        showTime,
                                        false,
                                        true,
                                        true,
                                        false
                                    )
                                )
                            }
                        }else{
                            list.add(
                                CompanyDetailSentenceEntity(
                                    null,
                                    1,
                                    showTime,
                                    false,
                                    true,
                                    false,
                                    false
                                )
                            )
                        }
                        // The first content row on page 0 is marked as following a header, like
                        // the rows after later headers.
                        list.add(
                            CompanyDetailSentenceEntity(
                                item,
                                2,
                                null,
                                true,
                                false,
                                false,
                                false
                            )
                        )
                        isFirsttime = false
                    } else {
                        list.add(
                            CompanyDetailSentenceEntity(
                                item,
                                2,
                                null,
                                false,
                                false,
                                false,
                                false
                            )
                        )
                        list.add(
                            CompanyDetailSentenceEntity(
                                null,
                                1,
                                showTime,
                                false,
                                false,
                                false,
                                false
                            )
                        )
                    }
                } else {
                    // Each later item on page 0 is compared with the day of the previous header.
                    // For example, if showTime is day A and the item is day B, a header for B is
                    // added and the item is marked first under it.
                    isFirsttime = false
                    val newDate = timeUtils?.showDataTampShowData(item.publishTime!!, "yyyy-MM-dd", "yyyy年MM月dd日")
                    if (!TextUtils.equals(newDate, showTime)) {
                        showTime = newDate!!
                        list.add(
                            CompanyDetailSentenceEntity(
                                null,
                                1,
                                showTime,
                                false,
                                false,
                                false,
                                false
                            )
                        )
                        list.add(
                            CompanyDetailSentenceEntity(
                                item,
                                2,
                                null,
                                true,
                                false,
                                false,
                                false
                            )
                        )
                    } else {
                        list.add(
                            CompanyDetailSentenceEntity(
                                item,
                                2,
                                null,
                                false,
                                false,
                                false,
                                false
                            )
                        )
                    }
                }
            }
            LogUtil.d("新数据 data size = " + list.size)
            mAdapter.setList(list)
        } else {
            for (i in bean.indices) {
                val item = bean[i]
                parseLabelArr(item)
                val newDate = timeUtils?.showDataTampShowData(item.publishTime!!, "yyyy-MM-dd", "yyyy年MM月dd日")
                // On appended pages, an item on the same day as the last loaded item joins that
                // group without a repeated header.
                if (!TextUtils.equals(newDate, showTime)) {
                    showTime = newDate!!
                    list.add(CompanyDetailSentenceEntity(null, 1, showTime, false, false, false,false))
                    list.add(CompanyDetailSentenceEntity(item, 2, null, true, false, false,false))
                } else {
                    list.add(CompanyDetailSentenceEntity(item, 2, null, false, false, false,false))
                }
            }
            // addData appends after the existing rows, so earlier headers and content are kept.
            mAdapter.addData(list)
        }
        // Incremented after both branches, so the next requestDongTaiList asks for the following
        // page. A refresh or header toggle sets it back to 0.
        page++
    }

    override fun dongtaiTabListRequestSuccess(mlist: MutableList<DongTaiTabBean>) {

    }

    override fun completed() {
    }

    override fun onClick(v: View?) {
    }

    /**
     * The toggle on the pinned header swaps importantValue between 1 and 2 and reloads from page
     * 0. The rebuilt first header then shows the new state for type 4.
     */
    override fun onHeaderClick(view: View?, id: Int, position: Int) {
        when (id) {
            R.id.tv_right_txt -> {
                if (importantValue == 1) {
                    importantValue = 2
                } else {
                    importantValue = 1
                }
                LogUtil.d("只看重要  importantValue = $importantValue")
                page = 0
                requestDongTaiList()
            }
        }


    }

    override fun onHeaderLongClick(view: View?, id: Int, position: Int) {
        TODO("Not yet implemented")
    }



    //解析标签
    fun parseLabelArr(dynamicBean:CompanyDetailSentenceBean){
        // An empty or missing labelArr gives an empty list; otherwise the JSON is read as a list
        // of DongTaiLabel.
        var list :List<DongTaiLabel> = emptyList()
        if(!TextUtils.isEmpty(dynamicBean.labelArr)){
            var type:Type  = object : TypeToken<List<DongTaiLabel>>(){}.type
            var strjson:String = dynamicBean.labelArr!!
            list =  JsonUtils.deserialize(strjson, type) as List<DongTaiLabel>
            if(list.isEmpty()){
                list = listOf()
            }
        }
        // toolLabels is read later by productionShareBitMapNew, where only its first entry decides
        // which type labels appear.
        dynamicBean.toolLabels = list
    }

    /**
     * Writes one item into the share layout's views in this fragment's own view and then schedules
     * the bitmap capture. The fields of detailsBean that it uses with !! (sentence,
     * keywordInfoArr) must not be null.
     */
    private fun productionShareBitMapNew(detailsBean: CompanyDetailSentenceBean) {
        // The time text uses the timeType2 pattern and the app-wide typeface from MainActivity.
        view?.findViewById<TextView>(R.id.txt_time)!!.text= DateUtil.timeToNewType(detailsBean.publishTime,AppTimeUtils.timeType2)
        view?.findViewById<TextView>(R.id.txt_time)!!.typeface = MainActivity.typeFace
        view?.findViewById<TextView>(R.id.txt_time_md)!!.text=detailsBean.recordTime
        if (detailsBean.sentence!!.isNotEmpty()) {
            var sentence = detailsBean.sentence!!.trim()
            // Kind 4 puts the title before the sentence. Kind 4 with imId 2 colours the title and
            // content red; any other share uses the dark colour.
            if(detailsBean.dynamicType == 4){
                sentence = detailsBean.title+ detailsBean.sentence!!.trim()
            }
            if(detailsBean.dynamicType == 4 && detailsBean!!.imId == 2){
                    view?.findViewById<TextView>(R.id.txt_title)!!.setTextColor(ContextCompat.getColor(mContext!!, com.prinevio.kjj.R.color.color_FA2820))
                    view?.findViewById<TextView>(R.id.txt_content)!!.setTextColor(ContextCompat.getColor(mContext!!, com.prinevio.kjj.R.color.color_FA2820))
                }else{
                    view?.findViewById<TextView>(R.id.txt_title)!!.setTextColor(ContextCompat.getColor(mContext!!, com.prinevio.kjj.R.color.color_222222))
                    view?.findViewById<TextView>(R.id.txt_content)!!.setTextColor(ContextCompat.getColor(mContext!!, com.prinevio.kjj.R.color.color_222222))
            }
            // The sentence goes into a SpannableStringBuilder so TextSpanClicks can work on the
            // same builder with the parsed keyword list before it becomes the content text. keyArr
            // is null when keywordInfoArr is empty.
            val sentences  = SpannableStringBuilder(sentence)
            //关键词列表
            val keyArr: ArrayList<KeyNameBean>?
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                val strjson: String = detailsBean.keywordInfoArr!!
                val type: Type = object : TypeToken<List<KeyNameBean?>?>() {}.type
                keyArr = JsonUtils.deserialize<ArrayList<KeyNameBean>>(strjson, type)
            } else {
                keyArr = null
            }
            TextSpanClicks(mContext!!, keyArr, sentences)
            view?.findViewById<TextView>(R.id.txt_content)!!.text = sentences
        }
        // Types 3 and 4 replace the type-name text with an icon, with 3 and 4 each having their
        // own drawable.
        if(detailsBean.dynamicType == 3 || detailsBean.dynamicType == 4){
            view?.findViewById<TextView>(R.id.txt_typename)!!.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.iv_typeicon)!!.visibility = View.VISIBLE
            if(detailsBean.dynamicType == 3){
                view?.findViewById<ImageView>(R.id.iv_typeicon)!!.setImageResource(com.prinevio.kjj.R.drawable.iv_dongtai_share_typeicon_ai)
            }else if(detailsBean.dynamicType == 4){
                view?.findViewById<ImageView>(R.id.iv_typeicon)!!.setImageResource(com.prinevio.kjj.R.drawable.iv_dongtai_share_typeicon_kuaixun)
            }else{
                view?.findViewById<ImageView>(R.id.iv_typeicon)!!.visibility = View.GONE
            }

        }else{
            view?.findViewById<ImageView>(R.id.iv_typeicon)!!.visibility  = View.GONE
            // For type 1, the type-name text shows only when the first label has labelType 2 and a
            // labelId whose text starts with "2508". The text is "究竟工具 - " followed by that
            // label's name.
            if(detailsBean.dynamicType == 1){
                if(detailsBean.toolLabels.size > 0){
                    val bean1 = detailsBean.toolLabels.first()
                    if(bean1.labelType != null && bean1.labelType == 2 && bean1.labelId.toString().startsWith("2508") ){
                        view?.findViewById<TextView>(R.id.txt_typename)!!.text = "究竟工具 - "+bean1.labelName
                        view?.findViewById<TextView>(R.id.txt_typename)!!.visibility = View.VISIBLE
                    }else{
                        view?.findViewById<TextView>(R.id.txt_typename)!!.visibility = View.GONE
                    }
                }else{
                    view?.findViewById<TextView>(R.id.txt_typename)!!.visibility = View.GONE
                }
            }else{
                view?.findViewById<TextView>(R.id.txt_typename)!!.visibility = View.GONE
            }
        }
        // A first label with labelType 1 shows its name in txt_ai_typename; anything else hides
        // that view.
        if(detailsBean.toolLabels.size > 0){
            val bean1 = detailsBean.toolLabels.first()
            if(bean1.labelType != null && bean1.labelType == 1){
                view?.findViewById<TextView>(R.id.txt_ai_typename)!!.text = bean1.labelName
                view?.findViewById<TextView>(R.id.txt_ai_typename)!!.visibility = View.VISIBLE
            }else{
                view?.findViewById<TextView>(R.id.txt_ai_typename)!!.visibility = View.GONE
            }
        }else{
            view?.findViewById<TextView>(R.id.txt_ai_typename)!!.visibility = View.GONE
        }
        // Title source: type 4 uses title, and infoType 1, 2 or 3 uses infoName. No other case
        // sets the title, so it keeps its previous text.
        if(detailsBean.dynamicType == 4){
            view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.title
        }else if (detailsBean.infoType != null && detailsBean.infoType == 1){
            // When infoId contains "baseListedGpdm", the last six characters of infoId are added
            // after the name. For example, "xbaseListedGpdm123456" gives infoName + " 123456".
            // Those characters are only taken when infoId is longer than 6.
            if(detailsBean.infoId.contains("baseListedGpdm")){
                var showgpid = ""
                if(detailsBean.infoId.isNullOrEmpty() == false && detailsBean.infoId.length > 6){
                    showgpid = detailsBean.infoId.substring(detailsBean.infoId.length-6,detailsBean.infoId.length)
                }
                view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName+" "+showgpid
            }else{
                view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
            }
        }else if (detailsBean.infoType != null && detailsBean.infoType == 2){
            view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
        }else if (detailsBean.infoType != null && detailsBean.infoType == 3){
            view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
        }

        // post delays the capture until the views have been laid out with the new text, so the
        // measured heights include it.
        view?.findViewById<LinearLayout>(R.id.lin_share_view)!!.post {
            val shareview = view?.findViewById<ScrollView>(R.id.scrollview)!!
            getBitmapByView(shareview!!)
        }


    }

    //根据设计图截取视图生成图片
    private fun getBitmapByView(mShareView: ScrollView) {
        // The bitmap height is the sum of the ScrollView's children's heights, and each child gets
        // a white background first. For example, a single child 900 px tall gives a 900 px tall
        // bitmap as wide as the ScrollView.
        val h: Int = mShareView.getChildCount()
        var heightAll1 = 0
        if (h > 0) {
            var i = 0
            var heightAll2 = 0
            var heightAll3: Int
            while (true) {
                heightAll3 = heightAll2
                if (i >= h) {
                    break
                }
                heightAll3 += mShareView.getChildAt(i).height
                mShareView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
                val i1 = i + 1
                if (i1 >= h) {
                    break
                }
                heightAll2 = heightAll3
                i = i1
            }
            heightAll1 = heightAll3
        }
        // RGB_565 has no alpha channel, so the canvas is filled white before the view is drawn
        // onto it.
        val bitmap = Bitmap.createBitmap(mShareView.width, heightAll1, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))

        // draw renders the ScrollView and its children into the bitmap without showing it on
        // screen.
        mShareView.draw(canvas)
        // The bitmap goes to the share popup, with this fragment as the ShareCompleteListener
        // whose completed() is called back.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    override fun sentenceShareSuccess(bean: SentenceShareBean) {

    }

    /**
     * Request body for one page of 10. pageIndex is the 0-based page counter, dynamicType comes
     * from the arguments, and imId is the current importance filter.
     */
    fun requestDongTaiList() {
        val arguments = HashMap<String, String>()
        arguments["pageIndex"] = page.toString()
        arguments["pageSize"] = 10.toString()
        arguments["dynamicType"] = dynamicType
        arguments["imId"] = importantValue.toString()
        mPresenter?.homepageSentenceList(arguments)
    }
}
