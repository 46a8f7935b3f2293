/*
 * Shows a paged list of holding-stock changes for the item passed in as infoId, and can turn a
 * news item into a shareable image. Pull-to-refresh and load-more both change `page` and call
 * requestloadData, which asks the presenter for that page. The presenter answers through
 * companySiMuHoldingStockChangeSuccess, which reads the same `page` to decide whether to replace
 * or append rows. For sharing, productionNewsShareBitMap fills the share layout, then captures its
 * scroll view into a bitmap for the share popup. A finished share comes back through completed().
 */
package com.prinevio.kjj.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.CompanySiMuProductChiCangListAdapter
import com.prinevio.kjj.ui.home.adapter.HomeNewsLetterMoreRecyclerAdapter
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean
import com.prinevio.kjj.ui.home.contract.CompanySiMuContract
import com.prinevio.kjj.ui.home.presenter.SiMuCompanyHoldingStockChangePresenter
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_news_letters_list.*

class HomeNewsLettersListActivity : BaseKotlinListActivityToSign<SiMuCompanyHoldingStockChangePresenter>(),
    CompanySiMuContract.View, ShareCompleteListener, View.OnClickListener {

    lateinit var tabStr: Array<String>
    private var shareTitles: String = ""
    // Sent as the infoId parameter with every list request; it stays empty unless the launching
    // intent supplies it.
    var infoId:String = ""
    private val letterAdapter: HomeNewsLetterMoreRecyclerAdapter by lazy { HomeNewsLetterMoreRecyclerAdapter(mContext!!) }
    var title:String = ""

    // Created on first use and attached to recyclerView_list in initView.
    private val simuCompanyHoldingStockAdapter: CompanySiMuProductChiCangListAdapter by lazy { CompanySiMuProductChiCangListAdapter(mActivity) }
    var isFirsttime:Boolean = true

    private var sharePosition:Int = 0


    // Page 0 replaces the rows, or shows the no-data view when the result is null or empty. Later
    // pages append rows. An empty later page, for example page 2 returning nothing, only marks
    // load-more as finished with no more data, and the current rows stay visible.
    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        if (page == 0) {
            if (null != mlist && mlist.size > 0) {
                simuCompanyHoldingStockAdapter.setList(mlist)
                recyclerView_list.visibility = View.VISIBLE
                ll_nodate.visibility = View.GONE
            } else {
                recyclerView_list.visibility = View.GONE
                ll_nodate.visibility = View.VISIBLE
            }
        } else {
            if (null != mlist && mlist.size > 0) {
                simuCompanyHoldingStockAdapter.addData(mlist)
            } else smartrefreshlayout.finishLoadMoreWithNoMoreData() //全部加载完毕
        }
    }

    // loadType is ignored; each load uses the current `page`.
    override fun loadData(loadType: Int) {
        requestloadData()
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")
        }
        if (intent.hasExtra("title")) {
            tv_title.setText(intent.getStringExtra("title"))
        }else{
            tv_title.setText("产品持股变动")
        }
        iv_back.setOnClickListener { finish() }

        recyclerView_list?.let {
            it.adapter =  simuCompanyHoldingStockAdapter
        }

        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The page must be reset before the request, because requestloadData reads `page`
                // when it builds its parameters.
                page = 0
                requestloadData()
                LogUtil.e("e==onRefresh")
                // The refresh indicator is closed after a fixed 1000 ms, whether or not the
                // response has arrived.
                Handler().postDelayed(Runnable {
                    refreshLayout?.finishRefresh()
                },1000)
            }

        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Increments before requesting, so going from page 0 requests pageIndex 1.
                page = page+1
                LogUtil.e("e==onloadMore")
                requestloadData()
                Handler().postDelayed(Runnable {
                    refreshLayout?.finishLoadMore()
                },1000)
            }
        })
    }

    // Builds a new parameter map for each call, with a fixed pageSize of 10 and pageIndex taken
    // from the shared `page` counter.
    fun requestloadData(){
        var params: HashMap<String, String> = HashMap()
        params.put("pageIndex",page.toString())
        params.put("pageSize","10")
        params.put("infoId",infoId)
        mPresenter?.companySiMuHoldingStockChangeList(params)
    }

    override fun getLayoutId() = R.layout.activity_news_letters_list

    override fun isNeedRegisterEventBus() = true

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {

        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun hideLoading() {

    }

    // Shows the page-level loading view.
    override fun showLoading() {
        showPageLoading()
    }

    override fun netWorkFinish() {

    }

    override fun showError(msg: String?) {

    }

    //获取一个 View 的缓存视图
    private fun getBitmapByView(scrollView: ScrollView) {
        // Sums the heights of all children, so the bitmap covers the whole scrollable content and
        // not just the visible part. Each child also gets a white background.
        var h = 0
        var bitmap: Bitmap?
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // Fills the canvas with white first, because RGB_565 has no alpha channel and uncovered
        // areas would otherwise not be white.
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        // Draws the full content into the canvas, and the result is handed to the share popup with
        // this activity as its completion listener.
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap,this)
    }

    private fun initTag(layout: LinearLayout, mlist: List<String?>) {
        // Clears the old tags so that sharing again does not add a second set.
        layout.removeAllViews()
        for (m in mlist) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.add_view_newsletter_tag, null, false)
            view.findViewById<TextView>(R.id.text_tag).text = m
            view.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick())
                    return@setOnClickListener

            }
            layout.addView(view)
        }
    }
    // Entry point for sharing a news item; it builds the share image from the item's fields.
    fun newsShareSuccess(detail: NewsletterAndNewsBean) {
        productionNewsShareBitMap(detail)
    }

    private fun productionNewsShareBitMap(bean: NewsletterAndNewsBean) {
        findViewById<TextView>(R.id.tv_news_sharetime).setText(AppTimeUtils.getTimeYMDAndWeekMedia(bean.publishTime,AppTimeUtils.timeType1,AppTimeUtils.timeType2))
        findViewById<TextView>(R.id.tv_news_content).setText(bean.content)
        val lin_share_tag = findViewById<LinearLayout>(R.id.lin_share_tag)
        // tagList is asserted non-null, so an item without tags throws here.
        initTag(lin_share_tag,bean.tagList!!)

            // Posting delays the capture until after the next layout pass, so the child heights
            // reflect the new text and tags.
            findViewById<LinearLayout>(R.id.lin_news_share_view).post {
                val scrollView =  findViewById<ScrollView>(R.id.scrollview_news)
                getBitmapByView(scrollView)
            }

    }

    //分享成功
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

}
