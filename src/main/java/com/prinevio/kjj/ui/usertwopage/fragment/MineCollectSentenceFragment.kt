/*
 * Shows the signed-in user's saved dynamic sentence items in a paged, pull-to-refresh list and
 * turns a chosen item into a shareable image. loadData asks the presenter for one page.
 * dynamicCollectListSuccess parses each item's label JSON, wraps the items as list entities, and
 * either replaces or appends the adapter data, switching the empty state through IsHasList.
 * Tapping a row's share icon fills a share layout inside this fragment's view with that item's
 * fields, then posts getBitmapByView. That method draws the layout's scroll view into a bitmap and
 * opens the share popup, which later calls completed(). The other presenter callbacks fill
 * alternative share panels in the same way, so every view id they look up must exist in this
 * fragment's layout.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DongTaiLabel
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.ReportDetailsContract
import com.prinevio.kjj.ui.home.presenter.ReportDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.MainPageDongTaiAdapter
import com.prinevio.kjj.ui.main.bean.CompanyDetailSentenceEntity
import com.prinevio.kjj.ui.main.bean.EventTypeListBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 我的收藏- 数据动态收藏列表
 */
@SuppressLint("UseRequireInsteadOfGet")
class MineCollectSentenceFragment : BaseKotlinListFragmentToSignNew<ReportDetailPresenter>(),
    ReportDetailsContract.View, ShareCompleteListener {

    /**
     * Every share view looked up later through requireView().findViewById is read from this
     * layout's tree, and the results are used without null checks, so those ids must be present
     * here.
     */
    override fun getLayoutId(): Int = R.layout.fragment_common_list

    /**
     * Returning true has the base class register this fragment for EventBus, which is how
     * onMessageEvent receives LOGINREFRESH.
     */
    override fun isNeedRegisterEventBus() = true

    /**
     * Adapter index of the row being shared; the click handler sets it before reading
     * increaseAdapter.data, so it always refers to the last tapped row.
     */
    private var sharePosition = 0//分享item下标
    /**
     * Lazy, so activity!! is evaluated on first use in initView, when the fragment is attached;
     * touching it while detached would throw.
     */
    private val increaseAdapter: MainPageDongTaiAdapter by lazy {
        MainPageDongTaiAdapter(activity!!)
    }

    /**
     * Text written into the title views of the holder, increase and research share panels before
     * capture; it starts empty.
     */
    private var shareTitles = "";


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Sets up the list, the refresh behaviour and the share click routing; the list starts in its
     * empty state until a page arrives.
     */
    override fun initView(mView: View) {
        super.initView(mView)

        // Shows the empty placeholder first, so a logged-out user or a slow first request never
        // shows a blank list.
        IsHasList(false)

        mView.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setEnableRefresh(true)
        mView.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setEnableLoadMore(true)


        mView.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = increaseAdapter

        // Only iv_dongtai_share is registered as a clickable child here, so the adapter passes
        // taps on that id to the listener below.
        increaseAdapter.addChildClickViewIds(R.id.iv_dongtai_share)
        increaseAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_dongtai_share -> {
                    // Fast double-click guard, so one tap cannot trigger two bitmap renders and
                    // two share popups.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        // Rows with no homeSentence are skipped, and nothing is shared for them.
                        val itemsBean =
                            increaseAdapter.data[sharePosition].homeSentence
                        if (itemsBean != null) {
                            productionShareBitMapNew(itemsBean)
                        }
                    }
                }

                R.id.tv_seeTenMore -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val itemsBean =
                            increaseAdapter.data[sharePosition].homeSentence!!;
                        // Only sentenceType 2 to 6 opens the detail screen; for example,
                        // sentenceType 1 or 7 does nothing.
                        if (itemsBean.sentenceType == 2 || itemsBean.sentenceType == 3 || itemsBean.sentenceType == 4 || itemsBean.sentenceType == 5 || itemsBean.sentenceType == 6) {
                            openSentenceDetail(
                                increaseAdapter.mContext,
                                itemsBean.id.toString()
                            )
                        }

                    }
                }

            }
        }


    }


    /**
     * Renders the whole scroll view, including content scrolled out of sight, into one bitmap. It
     * adds up the heights of all direct children to get the full content height; for example,
     * children of 800 and 400 px give a 1200 px tall bitmap at the scroll view's width. Each child
     * gets a white background before drawing. It needs a laid-out view with real sizes, which is
     * why every caller runs it inside post.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val bitmap: Bitmap
        // 获取scrollView实际高度
        val childCount = scrollView.childCount;
        if (childCount > 0) {
            var i = 0
            while (true) {
                h += scrollView.getChildAt(i)
                    .getHeight()
                scrollView
                    .getChildAt(i)
                    .setBackgroundColor(Color.parseColor("#FFFFFF"));
                // Post-increment compares the old index with the last index, so children 0 to
                // childCount-1 are each handled once; with 3 children it processes 0, 1 and 2 and
                // then stops.
                if (i++ >= childCount - 1) break
            }
        }

        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(
            scrollView.width, h,
            Bitmap.Config.RGB_565
        );
        val canvas = Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        scrollView.draw(canvas);
        // Passing this as the listener is what leads the popup to call completed() after a share.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Fills the shareholder panel inside tenscrollview. types 1 shows panel 1 with
     * TenHolderSharePicAdapter; any other value shows panel 3 with TenLTHolderShareDialogAdapter.
     * Callers pass 1 from seeMoreShareTenHolderSuccess and 2 from tenHolderShareHedgeListSuccess.
     */
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>, types: Int) {
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        if (types == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE

            val adapterTen: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> =
                TenHolderSharePicAdapter(
                    mActivity
                );
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapterTen
            adapterTen.setList(mlist)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE

            val adapterTenLT: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> =
                TenLTHolderShareDialogAdapter(
                    mActivity
                );
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter =adapterTenLT
            adapterTenLT.setList(mlist)
        }

        // post defers the capture until after the new rows have been laid out, so the measured
        // height includes them.
        requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(requireView().findViewById(R.id.tenscrollview))
        };
    }


    /**
     * Fills the increase-detail share panel and captures increasescrollview. Sentence and publish
     * time are only overwritten when non-empty, so otherwise the previous values stay on screen.
     * The object list is capped at 10 rows: 15 rows show the first 10 with the see-more label
     * visible, 10 rows show all of them with the label hidden, and a null or empty list leaves the
     * adapter empty and the label unchanged.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val dynamicSentenceBase = beans.dynamicSentenceBase;
        requireView().findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
        if (!TextUtils.isEmpty(dynamicSentenceBase.sentence)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text = dynamicSentenceBase.sentence
        }
        if (!TextUtils.isEmpty(dynamicSentenceBase.publishTime)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareTime).text = dynamicSentenceBase.publishTime
        }
        val increaseDialogAdapter: BaseQuickAdapter<RightsIssueObject, BaseViewHolder> =
            SentenceSharePicIncreaseItemAdapter(
                mActivity
            )
        requireView().findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = increaseDialogAdapter

        if (beans.objectList != null && beans.objectList.size > 0) {
            if (beans.objectList.size > 10) {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                increaseDialogAdapter.setList(beans.objectList.subList(0, 10))
            } else {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                increaseDialogAdapter.setList(beans.objectList)
            }
        }
        requireView().findViewById<ScrollView>(R.id.increasescrollview).post {
            getBitmapByView(requireView().findViewById(R.id.increasescrollview))
        };
    }


    /**
     *
     * 机构研报分享
     */
    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>) {
        // Uses panel 2 of the same tenscrollview that productionShareBitMap uses, so only one of
        // the three panels is visible at capture time.
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles

        val adapterAgent: BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder> =
            AgentResearchSharePicAdapter(
                mActivity
            )
        requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapterAgent
        adapterAgent.setList(mlist)
        requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(requireView().findViewById(R.id.tenscrollview))
        };
    }


    /**
     * Fills the dynamic-item share card in lin_share_view from one saved item and captures the
     * scrollview. For dynamicType 4 the title is prepended to the sentence, and the text turns red
     * when imId is 2; otherwise it is dark. Keyword JSON is parsed and applied as spans. A type
     * icon or tool label and the AI label are chosen from dynamicType and the first tool label,
     * and the title is chosen from dynamicType and infoType.
     */
    private fun productionShareBitMapNew(detailsBean: CompanyDetailSentenceBean) {
        requireView().findViewById<TextView>(R.id.txt_time).text = DateUtil.timeToNewType(detailsBean.publishTime, AppTimeUtils.timeType2);
        requireView().findViewById<TextView>(R.id.txt_time).typeface = MainActivity.typeFace
        requireView().findViewById<TextView>(R.id.txt_time_md).text = detailsBean.recordTime
        var sentenceStr = "";
        // Content text, colours and spans are updated only for a non-empty sentence; otherwise
        // txt_content keeps what the previous share put there.
        if (detailsBean.sentence!!.isNotEmpty()) {
            sentenceStr = detailsBean.sentence!!.trim();
            if (detailsBean.dynamicType == 4) {
                sentenceStr =
                    detailsBean.title + detailsBean.sentence!!.trim();
            }
            if (detailsBean.dynamicType == 4 && detailsBean.imId == 2) {
                    requireView().findViewById<TextView>(R.id.txt_title)
                        .setTextColor(
                            ContextCompat.getColor(mContext!!, R.color.color_FA2820)
                        );
                    requireView().findViewById<TextView>(R.id.txt_content)
                        .setTextColor(
                            ContextCompat.getColor(mContext!!, R.color.color_FA2820)
                        );
                } else {
                    requireView().findViewById<TextView>(R.id.txt_title)
                        .setTextColor(
                            ContextCompat.getColor(mContext!!, R.color.color_222222)
                        )
                    requireView().findViewById<TextView>(R.id.txt_content)
                        .setTextColor(
                            ContextCompat.getColor(mContext!!, R.color.color_222222)
                        )
            }

            val word1 = SpannableStringBuilder(sentenceStr)
            var beans: ArrayList<KeyNameBean>? = null
            // beans stays null when keywordInfoArr is empty; TextSpanClicks receives it together
            // with word1 and works on that builder before it is assigned to txt_content.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                beans = JsonUtils.deserialize<List<KeyNameBean>?>(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>?>() {}.type
                ) as ArrayList<KeyNameBean>
            }
            TextSpanClicks(mContext!!, beans, word1)
            requireView().findViewById<TextView>(R.id.txt_content).text = word1

        }

        // dynamicType 3 shows the AI icon and 4 shows the newsflash icon, hiding the type name.
        // Other types hide the icon, and only dynamicType 1 can show the tool name: its first
        // label must have labelType 2 and a labelId whose text starts with 2508.
        if (detailsBean.dynamicType == 3 || detailsBean.dynamicType == 4) {
            requireView().findViewById<TextView>(R.id.txt_typename).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.iv_typeicon).visibility = View.VISIBLE
            if (detailsBean.dynamicType == 3) {
                requireView().findViewById<ImageView>(R.id.iv_typeicon)
                    .setImageResource(R.drawable.iv_dongtai_share_typeicon_ai)
            } else if (detailsBean.dynamicType == 4) {
                requireView().findViewById<ImageView>(R.id.iv_typeicon)
                    .setImageResource(R.drawable.iv_dongtai_share_typeicon_kuaixun)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_typeicon).visibility = View.GONE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.iv_typeicon).visibility = View.GONE
            if (detailsBean.dynamicType == 1) {
                if (detailsBean.toolLabels.size > 0) {
                    val dongTaiLabel = (detailsBean.toolLabels.first())
                    if (dongTaiLabel.labelType != null && dongTaiLabel.labelType == 2 && dongTaiLabel.labelId.toString()
                            .startsWith("2508")
                    ) {
                        requireView().findViewById<TextView>(R.id.txt_typename).text =
                            "究竟工具 - " + dongTaiLabel.labelName
                        requireView().findViewById<TextView>(R.id.txt_typename).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.txt_typename).visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
                }
            } else {
                requireView().findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
            }
        }

        // The AI label depends only on the first tool label having labelType 1, whatever the
        // dynamicType; items without labels hide it.
        if (detailsBean.toolLabels.size > 0) {
            val dongTaiLabel = (detailsBean.toolLabels.first())
            if (dongTaiLabel.labelType != null && dongTaiLabel.labelType == 1) {
                requireView().findViewById<TextView>(R.id.txt_ai_typename).text =
                    dongTaiLabel.labelName
                requireView().findViewById<TextView>(R.id.txt_ai_typename).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.txt_ai_typename).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.txt_ai_typename).visibility = View.GONE
        }

        // For infoType 1 with an infoId containing baseListedGpdm, the last 6 characters are
        // appended to the name; for example, infoId baseListedGpdm000123 gives "Name 000123". An
        // infoId of 6 characters or fewer appends nothing after the space. A null or other
        // infoType leaves the title as it was.
        if (detailsBean.dynamicType == 4) {
            requireView().findViewById<TextView>(R.id.txt_title).text = detailsBean.title
        } else {
            if (detailsBean.infoType != null && detailsBean.infoType == 1) {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    val lastInfoId =
                        if (detailsBean.infoId?.length!! > 6) {
                            detailsBean.infoId?.substring((detailsBean.infoId?.length!! - 6), (detailsBean.infoId?.length!!))
                        } else {
                            ""
                        }
                    requireView().findViewById<TextView>(R.id.txt_title).text =
                        "${detailsBean.infoName} ${lastInfoId}"
                } else {
                    requireView().findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
                }

            } else if (detailsBean.infoType != null && (detailsBean.infoType == 2)) {
                requireView().findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            } else if (detailsBean.infoType != null && (detailsBean.infoType == 3)) {
                requireView().findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }
        }

        // Waits for the filled card to lay out before capturing, so the new text heights are part
        // of the bitmap.
        requireView().findViewById<LinearLayout>(R.id.lin_share_view)
            .post {
                getBitmapByView(requireView().findViewById(R.id.scrollview))
            }

    }


    /**
     * Requests the current base-class page with a fixed page size of 10 and type 1. When logged
     * out, no request is sent and the empty state is shown instead.
     */
    override fun loadData(type: Int) {
        if (UserConstans.isLogin()) {
            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "10"
            map["type"] = "1"
            mPresenter?.dynamicCollectList(map)
        } else {
            IsHasList(false)
        }
    }


    /**
     * Called by the share popup through the listener passed in getBitmapByView.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }


    /**
     * true shows the list content; false shows the empty view and sets its image and hint texts,
     * hiding the RecyclerView.
     */
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.image_empty_view).setImageResource(R.mipmap.ic_noattention)
            requireView().findViewById<TextView>(R.id.txt_no_data_hint).text = "暂无数据"
            requireView().findViewById<TextView>(R.id.txt_just_hint).text = "去看看公司"
        }
    }


    /**
     * Each item has its labels parsed before being wrapped with the constant 2. On page 0 a
     * non-empty result replaces the list, while null or empty shows the empty state. On later
     * pages results are appended, and null or empty ends load-more with no more data, so the
     * footer stops asking.
     */
    override fun dynamicCollectListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
        val beanData = ArrayList<CompanyDetailSentenceEntity>()
        if (bean != null && bean.isNotEmpty()) {
            for (dataList in bean) {
                parseLabelArr(dataList);
                beanData.add(CompanyDetailSentenceEntity(dataList, 2));
            }
        }

        if (page == 0) {
            if (bean != null && bean.isNotEmpty()) {
                IsHasList(true)
                increaseAdapter.setList(beanData)
            } else {
                IsHasList(false)
            }
        } else {
            if (bean != null && bean.isNotEmpty()) {
                increaseAdapter.addData(beanData)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * A null or empty labelArr, or JSON that parses to an empty list, becomes emptyList, so later
     * code can call size and first() after a size check without null handling.
     */
    fun parseLabelArr(dynamicBean: CompanyDetailSentenceBean) {
        //标签数据解析
        dynamicBean.toolLabels = if (TextUtils.isEmpty(dynamicBean.labelArr)) emptyList() else
            JsonUtils.deserialize<List<DongTaiLabel>>(dynamicBean.labelArr,
                object : TypeToken<List<DongTaiLabel>>() {}.type).takeIf { it.isNotEmpty() }
                ?: emptyList()
        dynamicBean.isOtherPage = true;//判断是我的收藏页面列表UI
    }


    /**
     * Only types 2 with a non-empty list builds an image; it renders panel 1.
     */
    override fun seeMoreShareTenHolderSuccess(
        mlist: List<TenShareHolderListBean>?,
        types: Int
    ) {
        if (mlist != null && mlist.isNotEmpty()) {
            if (types == 2) {
                productionShareBitMap(mlist, 1);
            }
        }
    }

    /**
     * Only types 2 with a non-empty list builds an image, rendered on panel 3. Any exception while
     * building the view is printed and swallowed, so no popup appears.
     */
    override fun tenHolderShareHedgeListSuccess(
        mlist: List<TenShareHolderListBean>,
        types: Int
    ) {
        try {
            if (mlist.isNotEmpty()) {
                if (types == 2) {
                    productionShareBitMap(mlist, 2)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the detail straight to the increase share panel.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    /**
     * Only types 2 with a non-empty list builds the research share image.
     */
    override fun agencyResearchShareListSuccess(
        mlist: List<AgentResearchShareBean>?, types: Int
    ) {
        if (mlist != null && mlist.isNotEmpty()) {
            if (types == 2) {
                productionShareBitMap2(mlist)
            }
        }
    }

    /**
     * Errors produce no UI change in this fragment.
     */
    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun eventTypeListSuccess(detail: MutableList<EventTypeListBean>?) {
        TODO("Not yet implemented")
    }

    override fun eventTypeDetailsListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {

    }

    override fun sentenceSelectResultListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }


    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        val itemsBean =
            increaseAdapter.data[sharePosition]
    }

    override fun reportSentanceStarListSuccess(detail: MutableList<ReportSentanceStarBean>?) {

    }

    override fun todayChangeIncreaseSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

    }

    /**
     * Reloads whenever the fragment becomes visible, so items removed from favourites elsewhere
     * disappear on return.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        loadData()
    }


    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // JUMP_HOME_SEARCH_SUBJECT_REFRESH is matched but does nothing here, after the base
        // handling above.
        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }

            // LOGINREFRESH triggers a reload of the list.
            EventConstants.LOGINREFRESH -> {
                loadData()
            }

        }
    }

    override fun netWorkFinish() {
    }


}
