/*
 * Shows a paged list of event rows for one event type and date, and turns a tapped row into a
 * shareable picture. loadData asks the presenter for ten rows per page, and the success callbacks
 * replace the list on page 0 or append later pages, showing the empty view or ending load-more
 * when nothing comes back. A share tap picks a presenter request by the row's sentenceType. Its
 * reply fills one of several share layouts in this fragment's view and draws that layout into a
 * bitmap for the share popup. An expand tap fetches the same kinds of lists but stores them on the
 * row, and sharePosition, seeMorePosition and shareTitles carry the tapped row and title from the
 * tap to the asynchronous reply.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.JiujingTodayIncreaseAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.ReportDetailsContract
import com.prinevio.kjj.ui.home.presenter.ReportDetailPresenter
import com.prinevio.kjj.ui.main.bean.EventTypeListBean
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.HashMap

@SuppressLint("UseRequireInsteadOfGet")
class JiujingTodayIncreaseFragment :
    BaseKotlinListFragmentToSignNew<ReportDetailPresenter>(),
    ReportDetailsContract.View, ShareCompleteListener,
    StrPositionOnClickListener {
    /**
     * Created on first use, which happens in initView; activity!! throws if the fragment is not
     * attached at that moment.
     */
    private val increaseAdapter: JiujingTodayIncreaseAdapter by lazy {
        JiujingTodayIncreaseAdapter(
            activity!!

        )
    }
    /**
     * Both values are read once, on first access; a fragment not built through newInstance has no
     * such keys, so the !! throws there.
     */
    private val type: String by lazy { arguments!!.getString("type")!! }
    private val time: String by lazy { arguments!!.getString("time")!! }

    var listener: StrPositionOnClickListener? = null
    /**
     * Written on every share or expand tap and read later by sentenceShareSuccess. If a second row
     * is tapped before that reply arrives, the reply is applied to the later row. The expand
     * replies read seeMorePosition, which only the expand tap writes.
     */
    private var sharePosition: Int = 0
    private var seeMorePosition: Int = 0
    /**
     * Heading for the pictures built from list replies. It is set on each share tap of
     * sentenceType 2 to 6 and read by every image builder except the marketing one, so a marketing
     * share leaves it unchanged.
     */
    private var shareTitles: String = ""

    companion object {
        /**
         * Stores type and time as string arguments for the lazy fields; loadData sends them as
         * eventTypeId and dateStr on every page request.
         */
        fun newInstance(type: String, time: String): JiujingTodayIncreaseFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("time", time)
            val fragment = JiujingTodayIncreaseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_common_list
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(mView: View) {
        super.initView(mView)
        listener = this

        // Pull-to-refresh is off and load-more is on, so after the first load the list only grows
        // page by page.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setEnableLoadMore(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = increaseAdapter
        // tv_share builds a share picture and tv_seeTenMore expands or collapses the row's extra
        // list. Both ignore a tap that DeviceUtils.isFastDoubleClick reports as a fast repeat.
        increaseAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_share -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val bean =
                            increaseAdapter.data[position]
                        LogUtil.e("bean sentenceType===" + bean.sentenceType)
                        when (bean.sentenceType) {
                            // sentenceType 2 to 6 share a picture built from a fetched list; every
                            // other type goes through sentenceShare and the marketing layout.
                            2, 3, 4, 5, 6 -> {
                                var marketCode = ""
                                // When infoId holds that marker, its last six characters become
                                // the code: an infoId ending in 123456 gives "Name(123456)
                                // sentence". An infoId of six characters or fewer gives "Name()
                                // sentence".
                                if (bean.infoId.contains("baseListedGpdm")) {
                                    marketCode = if (bean.infoId.length > 6) {
                                        bean.infoId.substring(
                                            bean.infoId.length - 6, bean.infoId.length
                                        )
                                    } else ""
                                    // The type-5 picture puts the sentence into its own content
                                    // field, so its title carries only the name and code.
                                    shareTitles = if (bean.sentenceType != 5) {
                                        bean.infoName + "(" + marketCode + ") " + bean.sentence
                                    } else {
                                        bean.infoName + "(" + marketCode + ") "
                                    }
                                } else {
                                    shareTitles = bean.infoName + " " + bean.sentence
                                }

                                val map: MutableMap<String, String> =
                                    HashMap()
                                map["eventId"] = bean.eventId.toString()
                                // Share taps pass 2 as the second argument and expand taps pass 1;
                                // the reply handlers build a picture only when their types is 2.
                                when (bean.sentenceType) {
                                    4 -> {
                                        mPresenter?.agencyResearchShareList(map, 2)
                                    }
                                    6 -> {
                                        mPresenter?.tenHolderShareHedgeList(map, 2)
                                    }
                                    5 -> {
                                        val map1: MutableMap<String, String> = HashMap()
                                        map1["dynamicId"] = bean.id.toString()
                                        map1["pageSize"] = "11"
                                        map1["pageIndex"] = "0"
                                        // Type 5 fetches up to 11 detail rows from page 0; the
                                        // share image shows at most 10 of them.
                                        mPresenter?.sentenceIncreaseDetail(map1)
                                    }
                                    else -> {
                                        // Only types 2 and 3 reach this branch, and each sends its
                                        // own sentenceType as shareholderType.
                                        map["shareholderType"] = bean.sentenceType.toString()
                                        mPresenter?.seeMoreShareTenHolder(map, 2)
                                    }
                                }
                            }
                            else -> {//营销
                                // The row is shared by its id; sentenceShareSuccess later reads
                                // the row at sharePosition for the title, time and keywords.
                                val map1 = HashMap<String, String>()
                                map1["id"] = bean.id.toString()
                                mPresenter?.sentenceShare(map1)
                            }

                        }


                    }
                }
                R.id.tv_seeTenMore -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        seeMorePosition = position
                        val bean =
                            increaseAdapter.data[position]
                        // While isShowmore is false, taps alternate between a fetch that sets
                        // isShowHide and a collapse that clears it, so each reopen fetches again.
                        // When isShowmore is true, no fetch happens and the tap only flips
                        // isShowHide.
                        if (!bean.isShowmore && !bean.isShowHide) {
                            val map: MutableMap<String, String> =
                                HashMap()
                            map["eventId"] = bean.eventId.toString()
                            when (bean.sentenceType) {
                                4 -> {
                                    mPresenter?.agencyResearchShareList(map, 1)
                                }
                                6 -> {
                                    mPresenter?.tenHolderShareHedgeList(map, 1)
                                }

                                else -> {
                                    map["shareholderType"] = bean.sentenceType.toString()
                                    mPresenter?.seeMoreShareTenHolder(map, 1)
                                }
                            }
                            // Set before the reply arrives. The redraw for this row comes from the
                            // reply handler, and only when the returned list is non-empty.
                            bean.isShowHide = true
                        } else {
                            if (bean.isShowHide) {
                                bean.isShowHide = false
                            } else {
                                bean.isShowHide = true
                            }
                            increaseAdapter.notifyItemChanged(sharePosition)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the whole scroll content, not just its visible part, into one bitmap and opens the
     * share popup with it. The height is the sum of the children's heights, so one 800 px child in
     * a 1080 px wide view gives a 1080x800 bitmap. RGB_565 has no alpha channel, so the children
     * and the canvas are painted white first to get an opaque background. This fragment is passed
     * to the popup as its ShareCompleteListener, and completed() shows the toast.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val bitmap: Bitmap

        //计算ScrollView内容实际高度
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)

    }

    /**
     * Contract callbacks that this screen leaves empty.
     */
    override fun dynamicCollectListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
    }


    override fun reportSentanceStarListSuccess(detail: MutableList<ReportSentanceStarBean>?) {
    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {
    }

    override fun eventTypeListSuccess(detail: MutableList<EventTypeListBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceSelectResultListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * Page 0 replaces the list, or shows the empty view when the reply is null or empty. Later
     * pages append, and an empty later page marks load-more as having no more data, so the footer
     * stops asking for pages.
     */
    override fun eventTypeDetailsListSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
        if (page == 0) {
            if (mlist != null && mlist.size > 0) {
                increaseAdapter.setList(mlist)

            } else {
                requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                increaseAdapter.addData(mlist)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .finishLoadMoreWithNoMoreData()
            }

        }
    }

    /**
     * Same page handling as eventTypeDetailsListSuccess, for a list that cannot be null.
     */
    override fun todayChangeIncreaseSuccess(mlist: MutableList<CompanyDetailSentenceBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                increaseAdapter.setList(mlist)
            } else {
                requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            }
        } else {
            if (mlist.size > 0) {
                increaseAdapter.addData(mlist)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    /**
     * The query depends only on page, type and time, always with ten rows per page.
     */
    override fun loadData(loadtype: Int) {
        val map: MutableMap<String, String> = HashMap()
        map["eventTypeId"] = type
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        map["dateStr"] = time
        mPresenter?.eventTypeDetailsList(map)
    }

    /**
     * Shares a row by the given sentence id. sharePosition is set first so that
     * sentenceShareSuccess applies the reply to the row at posion.
     */
    override fun onClickContent(string: String, posion: Int) {
        //分享点击事件
        LogUtil.e("fenxiang==$posion")
        sharePosition = posion
        val bean =
            increaseAdapter.data[posion]
        val map1 = HashMap<String, String>()
        map1["id"] = string
        mPresenter?.sentenceShare(map1)
    }

    override fun seeMoreShareTenHolderSuccess(
        mlist: MutableList<TenShareHolderListBean>?,
        types: Int
    ) {
        // A null or empty reply is ignored in both modes, so no picture appears and an expanded
        // row gets no list. With types 2 the first ten-holder layout is drawn; otherwise the list
        // is stored on the row at seeMorePosition and that row redrawn.
        if (mlist != null && mlist.size > 0) {
            if (types == 2) {
                productionShareBitMap(mlist, 1)
            } else {
                val bean =
                    increaseAdapter.data[seeMorePosition]
                bean.tenShareHolderList = mlist
                increaseAdapter.notifyItemChanged(seeMorePosition)
            }
        }
    }

    override fun tenHolderShareHedgeListSuccess(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
        // Any exception while applying the reply, such as a stale seeMorePosition, is printed and
        // otherwise ignored.
        try {
            if (mlist.isNotEmpty()) {
                if (types == 2) {
                    // The hedge list uses the third share layout and its own adapter, whereas the
                    // plain holder list uses the first.
                    productionShareBitMap(mlist, 2)
                } else {
                    val bean =
                        increaseAdapter.data[seeMorePosition]
                    bean.tenShareHolderHedgeList = mlist
                    increaseAdapter.notifyItemChanged(seeMorePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only the share tap requests this detail, so the reply always goes straight to the type-5
     * picture, with no row-storing mode.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?, types: Int) {
        // With types 2 the research picture is built; otherwise the list becomes the row's
        // agentResearch and that row is redrawn.
        if (mlist != null && mlist.size > 0) {
            if (types == 2) {
                productionShareBitMap2(mlist)
            } else {
                val bean =
                    increaseAdapter.data[seeMorePosition]
                bean.agentResearch = mlist
                increaseAdapter.notifyItemChanged(seeMorePosition)
            }
        }
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    /**
     * A null detail throws at detail!!. The row supplies the time, sentence and title, while the
     * reply supplies the type line and subtitle.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        val bean =
            increaseAdapter.data[sharePosition]
        productionShareBitMap(bean, detail!!)
    }

    /**
     * Fills the marketing share layout from the row and the reply, then captures scrollview once
     * the layout has been updated.
     */
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        //营销
        requireView().findViewById<TextView>(R.id.txt_time).text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        // sentence and keywordInfoArr must be non-null, or the !! throws. An empty sentence leaves
        // txt_content as the previous share left it, and an empty keywordInfoArr passes a null
        // keyword list to TextSpanClicks.
        if (detailsBean.sentence!!.isNotEmpty()) {
            val s = detailsBean.sentence!!.trim()
            val builder = SpannableStringBuilder(s)
            val list: ArrayList<KeyNameBean>? =
                if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                    JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                        detailsBean.keywordInfoArr,
                        object : TypeToken<List<KeyNameBean>>() {}.type
                    )
                } else {
                    null
                }

            TextSpanClicks(mContext!!, list, builder)
            requireView().findViewById<TextView>(R.id.txt_content).text = builder.trim()
        }

        requireView().findViewById<TextView>(R.id.txt_typename).text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr


        // infoType 1 with the marker shows the name and the last six characters of infoId
        // separated by a space, without the parentheses used in shareTitles. Any other infoType
        // besides 1 to 3 leaves the title from an earlier share in place.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    var marketCode = ""
                    marketCode = if (detailsBean.infoId.length > 6) {
                        detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6, detailsBean.infoId.length
                        )
                    } else ""
                    requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName + " " + marketCode)
                } else {
                    requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
                }
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
            else -> {

            }
        }

        // Made visible first so that a hide from an earlier share does not carry over.
        requireView().findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        // The first non-empty field wins: controlPersion, then managerName with a suffix, then
        // stock name and code, then companyName. With none of them, the line is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            requireView().findViewById<TextView>(R.id.txt_code).text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            requireView().findViewById<TextView>(R.id.txt_code).text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            requireView().findViewById<TextView>(R.id.txt_code).text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            requireView().findViewById<TextView>(R.id.txt_code).text = bean.companyName
        } else {
            requireView().findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }

        // Posted so the capture runs after the current message, once the text set above can be
        // laid out and measured; measuring earlier could give stale heights.
        requireView().findViewById<LinearLayout>(R.id.lin_share_view).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.scrollview))
        }
    }

    /**
     * Research picture: only the second of the three share layouts is visible, titled with
     * shareTitles from the last share tap. A new adapter takes the list on each call.
     */
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {
        //机构调研图片生成
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        val adapter = AgentResearchSharePicAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
        adapter.setList(mlist)
        requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.tenscrollview))
        }
    }

    /**
     * types 1 shows the first layout with TenHolderSharePicAdapter; any other value shows the
     * third with TenLTHolderShareDialogAdapter. The three layouts share tv_tenshareTitle,
     * rv_shareList and tenscrollview, and the GONE ones take no space in the captured image.
     */
    private fun productionShareBitMap(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
        //十大股东图片生成
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        if (types == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility =
                View.GONE
            val adapter = TenHolderSharePicAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
            adapter.setList(mlist)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility =
                View.VISIBLE
            val adapter = TenLTHolderShareDialogAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
            adapter.setList(mlist)
        }
        // Captures tenscrollview after the new adapter's rows can be laid out, as with the
        // research picture.
        requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.tenscrollview))
        }

    }


    /**
     * Type-5 picture: a null or empty sentence or publishTime is shown as empty text, so no value
     * from an earlier share stays on screen.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val bean = beans.dynamicSentenceBase
        requireView().findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
        if (!TextUtils.isEmpty(bean.sentence)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text =
                bean.sentence
        } else {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
        }
        if (!TextUtils.isEmpty(bean.publishTime)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareTime).text = bean.publishTime
        } else {
            requireView().findViewById<TextView>(R.id.tv_increaseshareTime).text = ""
        }
        val adapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = adapter
        // With 11 rows, the first 10 are shown and tv_increasedownSeeMore is made visible; with 10
        // or fewer, all rows are shown and it is hidden. A null or empty objectList leaves the new
        // adapter empty and the see-more line as the last call left it.
        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            if (beans.objectList.size > 10) {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility =
                    View.VISIBLE
                val list = beans.objectList.subList(0, 10)
                adapter.setList(list)
            } else {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility =
                    View.GONE
                adapter.setList(beans.objectList)
            }
        }
        // Captured after layout like the other pictures, so the list rows count toward the bitmap
        // height.
        requireView().findViewById<ScrollView>(R.id.increasescrollview).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.increasescrollview))
        }
    }
}
