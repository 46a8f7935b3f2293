/*
 * Shows one paged list, chosen by the "type" argument, and can also render a share card into an
 * image. newInstance stores the type and eventId. initView picks the header row and adapter for
 * that type. loadData and requestloadData send a request map to the presenter, and the matching
 * success callback fills or extends the adapter depending on the inherited page counter, then
 * updates the status view and the load-more state. When a share result arrives,
 * productionShareBitMap fills the card views and posts getBitmapByView, which draws the scroll
 * view into a bitmap and opens the share popup with this fragment as its ShareCompleteListener.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderShareAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderDetailAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DynamicDetialsBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.SentenceTypeListContract
import com.prinevio.kjj.ui.home.presenter.SentenceTypeListPresenter
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * page, mPresenter, mActivity and mContext are inherited from BaseKotlinListFragment; page is 0
 * for the first request and rises with each load-more.
 */
@SuppressLint("UseRequireInsteadOfGet")
class SentenceTypeListFragment : BaseKotlinListFragment<SentenceTypeListPresenter>(), SentenceTypeListContract.View, ShareCompleteListener {


    /**
     * Each adapter is created on first use with activity!!, so it must first be touched while the
     * fragment is attached, or a NullPointerException is thrown; this one serves type 5.
     */
    private val increaseAdapter: SentenceIncreaseItemAdapter by lazy {
        SentenceIncreaseItemAdapter(activity!!)
    }


    /**
     * Shared by types 2 and 3; setType tells the adapter which of the two it is showing.
     */
    private val tenAdapter: TenHolderShareAdapter by lazy {
        TenHolderShareAdapter(activity!!)
    }
    /**
     * Serves type 6 only.
     */
    private val tenLTAdapter: TenLTHolderDetailAdapter by lazy {
        TenLTHolderDetailAdapter(activity!!)
    }


    /**
     * Serves type 4 only.
     */
    private val agentAdapter: AgentResearchShareAdapter by lazy {
        AgentResearchShareAdapter(activity!!)
    }

    /**
     * Read once from the arguments set by newInstance; arguments!! throws if the fragment was
     * built without them. A value other than 2 to 6 leaves the list without an adapter, and
     * requestloadData then sends nothing.
     */
    private val types by lazy {
        arguments!!.getInt("type")
    }


    /**
     * The string template turns a missing "eventId" into the text "null" rather than a null value.
     */
    private val eventId by lazy {
        "${arguments!!.getString("eventId")}"
    }

    /**
     * Set from outside; sentenceShareSuccess ignores share results while it is null.
     */
    var onesharebean: CompanyDetailSentenceBean? = null

    var stockName: String = ""

    var infoId: String = ""

    /**
     * The share card needs both the sentence details held in onesharebean and the detail delivered
     * here.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        if (onesharebean != null) {
                productionShareBitMap(onesharebean!!, detail)
        }
    }

    // 获取scrollview的bitmap
    private fun getBitmapByView(scrollView: ScrollView) {
        // h sums the heights of all children, so the bitmap covers the full scrolled content
        // rather than only the visible area; each child is painted white so the image has no
        // transparent gaps.
        var h = 0
        var bitmap: Bitmap? = null
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).getHeight()
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        // RGB_565 has no alpha channel, and the white fill gives an opaque background. If the
        // width or h is 0, createBitmap throws, so this must run after layout.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // This fragment is passed as the listener, so completed() is the callback it receives.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Fills the hidden share-card views from both beans, then captures them as an image once they
     * have been laid out again.
     */
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        requireView()?.findViewById<TextView>(R.id.txt_time)?.text = AppTimeUtils.getTimeYMDAndWeekMedia(
                        detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2
                    )

        // A null sentence throws here. An empty one skips the content text, leaving txt_content as
        // it was.
        val sentence = detailsBean.sentence
        if (sentence!!.length > 0) {
            val temp = sentence.trim()
            val spanStr = SpannableStringBuilder(temp)

            // Stays null when keywordInfoArr is empty, and TextSpanClicks then receives null.
            var keyNameArr: ArrayList<KeyNameBean>? = null
            val str = detailsBean.keywordInfoArr
            if (str!!.length > 0) {
                // The anonymous TypeToken subclass keeps the generic type List<KeyNameBean> at
                // runtime, so JsonUtils can build typed items.
                val mapType = object :
                    TypeToken<List<KeyNameBean>>() {
                }.type
                keyNameArr = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    mapType
                )
            }

            // The constructed TextSpanClicks is not kept; only spanStr is set on txt_content next.
            TextSpanClicks(
                mContext!!, keyNameArr,
                spanStr
            )
            requireView()?.findViewById<TextView>(R.id.txt_content)?.text = spanStr


        }

        requireView()?.findViewById<TextView>(R.id.txt_typename)?.text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // infoType 1 to 3 set the title, and any other value leaves txt_title unchanged.
        if (detailsBean.infoType == 1) {
            //事件
            if (detailsBean.infoId?.contains("baseListedGpdm") == true) {
                var temp = ""
                if (detailsBean.infoId.length > 6) {
                    temp = detailsBean.infoId.substring(
                        detailsBean.infoId.length - 6, detailsBean.infoId.length
                    )
                }
                requireView()?.findViewById<TextView>(R.id.txt_title)?.text =
                    detailsBean.infoName + " " + temp
            }
            else {
                requireView()?.findViewById<TextView>(R.id.txt_title)?.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType == 2) {
            //标签
            requireView()?.findViewById<TextView>(R.id.txt_title)?.text = detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            //观点
            requireView()?.findViewById<TextView>(R.id.txt_title)?.text = detailsBean.infoName
        }


        // txt_code is filled by the first non-empty field in this order: controlPersion, then
        // managerName with the "-基金经理" suffix, then stockName with stockCode in brackets, then
        // companyName. If none applies, the view is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            requireView()?.findViewById<TextView>(R.id.txt_code)?.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            requireView()?.findViewById<TextView>(R.id.txt_code)?.text =
                bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            requireView()?.findViewById<TextView>(R.id.txt_code)?.text =
                bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            requireView()?.findViewById<TextView>(R.id.txt_code)?.text = bean.companyName
        } else {
            requireView()?.findViewById<TextView>(R.id.txt_code)?.visibility = View.GONE

        }
        // post defers the capture until the new texts have been measured and laid out. The !!
        // throws if the layout has no scrollview.
        requireView()?.findViewById<LinearLayout>(R.id.lin_share_view)?.post {
            getBitmapByView(requireView()?.findViewById<ScrollView>(R.id.scrollview)!!)
        }
    }

    /**
     * On the first page, load-more is closed whether or not items came back, so for type 4 later
     * pages are only requested if load-more is opened again elsewhere.
     */
    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                agentAdapter.setList(mlist)
                requireView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
            }
            else {
                requireView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
            }

            requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                ?.finishLoadMoreWithNoMoreData()
        }
        else {
            if (mlist.size > 0) {
                agentAdapter.addData(mlist)
            }
            else {
                requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    ?.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Shows a toast once sharing is reported as done.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun dynamicEnventsSuccess(mlist: DynamicDetialsBean) {

    }

    /**
     * Binds this view to the presenter before any request is made.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * All three header rows are hidden first, then at most one is shown for the type; type 5 shows
     * none.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(view: View) {


        requireView()?.findViewById<RelativeLayout>(R.id.rl_status1)?.visibility = View.GONE
        requireView()?.findViewById<RelativeLayout>(R.id.rl_status2)?.visibility = View.GONE
        requireView()?.findViewById<RelativeLayout>(R.id.rl_status3)?.visibility = View.GONE
        val recyclerView =
            requireView()?.findViewById<RecyclerView>(R.id.recyclerView_list)
        if (recyclerView != null) {


            if (types == 2) {
                //十大流通股东

                requireView()?.findViewById<RelativeLayout>(R.id.rl_status1)?.visibility =
                    View.VISIBLE
                tenAdapter.setType(types)
                recyclerView.adapter = tenAdapter
            }
            else if (types == 3) {
                //十大股东
                requireView()?.findViewById<RelativeLayout>(R.id.rl_status1)?.visibility =
                    View.VISIBLE
                tenAdapter.setType(types)
                recyclerView.adapter = tenAdapter
            }
            else if (types == 4) {
                //券商研报
                requireView()?.findViewById<RelativeLayout>(R.id.rl_status2)?.visibility =
                    View.VISIBLE
                recyclerView.adapter = agentAdapter
            }
            else if (types == 5) {
                //句子增量详情
                recyclerView.adapter = increaseAdapter
            }
            else if (types == 6) {
                //十大股东-转融通
                requireView()?.findViewById<RelativeLayout>(R.id.rl_status3)?.visibility =
                    View.VISIBLE
                recyclerView.adapter = tenLTAdapter
            }
        }



        // Pull-to-refresh is disabled here, so the refresh listener below only runs if refresh is
        // enabled again. Load-more drives paging.
        requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            ?.setEnableRefresh(false)
        requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            ?.setEnableLoadMore(true)
        requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting page to 0 makes the success callbacks replace the list instead of
                // appending.
                page = 0
                requestloadData()
                LogUtil.e("e==onRefresh")
                // The spinner stops after a fixed 1000 ms, whether or not the response has
                // arrived.
                Handler().postDelayed({
                    refreshLayout.finishRefresh()
                }, 1000)
            }
        })


        requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request is sent, so any callback arriving with page >
                // 0 appends.
                page++
                LogUtil.e("e==onloadMore")
                requestloadData()
                Handler().postDelayed({
                    refreshLayout.finishLoadMore()
                }, 1000)
            }
        })
    }

    /**
     * Called by the base class; the first request runs with page as it stands, normally 0.
     */
    override fun loadData() {

        requestloadData()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.REFRESH_ATTION_MONITOR -> {

            }
            EventConstants.REFRESH_ATTION_LIMIT -> {

            }

        }
    }

    /**
     * Every request carries eventId, pageSize "10" and pageIndex "0". Only type 5 replaces
     * pageIndex with the current page and pageSize with "20": with page 2 it sends pageIndex "2"
     * and pageSize "20", plus dynamicId equal to eventId. Other types keep pageIndex "0" whatever
     * page is.
     */
    fun requestloadData() {
        var map: HashMap<String, String> = HashMap()
        map.put("eventId", eventId.toString())
        map.put("pageSize", "10")
        map.put("pageIndex", "0")
        // Types 2 and 3 share one endpoint; shareholderType carries the type number to tell them
        // apart.
        if (types == 2 || types == 3) {
            //十大流通股东
            map.put("shareholderType", types.toString())
            mPresenter?.seeMoreShareTenHolder(map)
        }
        else if (types == 4) {
            //券商研报
            mPresenter?.agencyResearchShareList(map)

        }
        else if (types == 6) {
            //十大股东-转融通
            mPresenter?.tenHolderShareHedgeList(map)

        }
        else if (types == 5) {
            //句子增量
            map.put("dynamicId", eventId.toString())
            map.put("pageIndex", page.toString())
            map.put("pageSize", "20")
            mPresenter?.sentenceIncreaseDetail(map)

        }


    }

    /**
     * setType is called again before setList, so the adapter matches the current type. On the
     * first page, load-more is closed once content is shown; later pages append until an empty
     * list arrives.
     */
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                tenAdapter.setType(types)
                tenAdapter.setList(mlist)
                requireView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
                requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    ?.finishLoadMoreWithNoMoreData()
            } else {
                requireView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)
                    ?.showEmpty()
            }

        } else {
            if (mlist.size > 0) {
                tenAdapter.addData(mlist)
            } else {
                requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    ?.finishLoadMoreWithNoMoreData()

            }

        }

    }

    /**
     * Handles type 5 paging against a pageSize of 20.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        //如果是第一页，显示空布局
        if (page == 0) {
            if (mlist.objectList != null && mlist.objectList.size > 0) {
                increaseAdapter.setList(mlist.objectList)
                // A first page of fewer than 9 items closes load-more. For example, 8 items end
                // paging, while 9 to 20 items keep load-more open until a later page comes back
                // empty.
                if (mlist.objectList.size < 9) {
                    requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                        ?.finishLoadMoreWithNoMoreData()
                }
                requireView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)
                    ?.showContent()
            } else {
                requireView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)
                    ?.showEmpty()
            }


        } else {
            // A null or empty objectList on a later page closes load-more and leaves the existing
            // items in place.
            if (mlist.objectList != null && mlist.objectList.size > 0) {

                increaseAdapter.addData(mlist.objectList)

            }
            else {
                requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    ?.finishLoadMoreWithNoMoreData()

            }
        }
    }

    /**
     * Same pattern as the other shareholder list, for type 6. The first page closes load-more
     * after showing content, and an empty later page also closes it.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                tenLTAdapter.setList(mlist)
                requireView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
                requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMoreWithNoMoreData()
            }
            else {
                requireView()?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
            }
        }
        else {
            if (mlist.size > 0) {
                tenLTAdapter.addData(mlist)
            }
            else {
                requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMoreWithNoMoreData()
            }
        }
    }

    companion object {

        /**
         * Builds the fragment with the arguments that the lazy types and eventId read. The type
         * must be 2 to 6 for a list to appear.
         */
        fun newInstance(type: Int, eventId: String): SentenceTypeListFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("eventId", eventId)
            val fragment = SentenceTypeListFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * This layout must contain every view id looked up above, including both the list views and
     * the share-card views.
     */
    override fun getLayoutId() = R.layout.fragment_kotlin_sentencetype_list


    /**
     * Registration is needed for onMessageEvent to receive events. REFRESH_ATTION_MONITOR and REFRESH_ATTION_LIMIT are matched but
     * take no action.
     */
    override fun isNeedRegisterEventBus() = true

    override fun showLoading() {

    }

    override fun hideLoading() {


    }

    override fun netWorkFinish() {
    }

    /**
     * Errors and network completion take no action, so the status view keeps whatever state it
     * last had.
     */
    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }
}
