/*
 * Shows the logged-in user's followed companies and people as a paged list, and renders share
 * images for rows on request. `loadData` asks the presenter for pages of 10, and
 * `attentionPeopleListSuccess` either replaces the adapter data or appends to it. A share or
 * see-more tap on a row sends a presenter request chosen by the row's `sentenceType`. Each reply
 * comes back through a `*Success` callback. For an expand, the callback stores the extra list on
 * the row bean and redraws that row; for a share, it fills one of the share layouts and passes
 * that layout's ScrollView to `getBitmapByView`, which opens the share popup. `sharePosition`,
 * `seeMorePosition` and `shareTitles` are set by the tap and read by the reply, so the tap must
 * run before its reply arrives.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.adapter.AttentionBossAdapter
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.main.contract.AttentionListContract
import com.prinevio.kjj.ui.main.presenter.AttentionListPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_attention_list.*
import java.lang.reflect.Type

/**
 * 我的关注
 */

@SuppressLint("UseRequireInsteadOfGet")
class AttentionBossFragment : BaseKotlinListFragmentToSignNew<AttentionListPresenter>(), ShareCompleteListener,
    AttentionListContract.View {
    /**
     * Built on first access from `activity!!`, so it must not be touched before the fragment is
     * attached to an activity.
     */
    private val attentionAdapter: AttentionBossAdapter by lazy {
        AttentionBossAdapter(activity!!)
    }
    /**
     * Row index of the last share or expand tap. Share callbacks read
     * `attentionAdapter.data[sharePosition]`, so a share reply is applied to the most recently
     * tapped row; expand replies use `seeMorePosition`, the row whose see-more sent the request.
     */
    private var sharePosition: Int = 0
    private var seeMorePosition: Int = 0
    override fun getLayoutId() = R.layout.fragment_attention_list

    /**
     * Turns on pull-to-refresh and load-more, attaches the adapter, and wires the row and child
     * click handlers.
     */
    override fun initView(mView: View) {
        super.initView(mView)
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableRefresh(true)
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableLoadMore(true)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = attentionAdapter
        // The detail page opens only inside the NeedLoginListener callback of `needLoginJump`.
        // infoType 1 opens company detail by `companyName` and infoType 2 opens person detail by
        // `infoId`; any other infoType does nothing.
        attentionAdapter?.setOnItemClickListener { _, view2, position ->
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    var bean = attentionAdapter!!.data[position]
                    if (bean != null) {
                        if (bean.infoType == 1) {
                            BehaviorRequest.requestCompanyDetail1(attentionAdapter!!.mContext, bean.companyName)
                        } else if (bean.infoType == 2) {
                            BehaviorRequest.requestPeopleDetail(attentionAdapter!!.mContext, bean.infoId)
                        }
                    }
                }

            })
        }
        attentionAdapter?.setOnItemChildClickListener { _, view2, position ->
            when (view2!!.id) {
                // Fast double taps are ignored. sentenceTypes 2 to 6 build a title and send a
                // type-specific request; every other type asks for the sentence share by row id.
                R.id.txt_share, -> {    //分享
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val bean: AttentionCompanyListBean = attentionAdapter!!.data[position]//分享
                        if (bean.sentenceType == 2 || bean.sentenceType == 3 || bean.sentenceType == 4 || bean.sentenceType == 5 || bean.sentenceType == 6) {
                            var shareholdingTitle = ""
                            // When infoId contains the marker, its last six characters go in
                            // parentheses. For example, infoId "baseListedGpdm123456" gives dm
                            // "123456" and the title "Name(123456) sentence". An infoId of six
                            // characters or fewer leaves dm empty, giving "Name() ".
                            if (bean.infoId.contains("baseListedGpdm")) {
                                var dm = ""
                                if (bean.infoId.length > 6) {
                                    dm = bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)
                                }
                                // Type 5 leaves the sentence out of the title; the other types
                                // append it after the parentheses.
                                if (bean.sentenceType == 5) {
                                    shareholdingTitle = bean.infoName + "(" + dm + ") "
                                } else {
                                    shareholdingTitle = bean.infoName + "(" + dm + ") " + bean.sentence
                                }
                            } else {
                                shareholdingTitle = bean.infoName + " " + bean.sentence
                            }
                            // The share renderers read `shareTitles` when the reply arrives, so it
                            // is set before the request is sent.
                            shareTitles = shareholdingTitle
                            // Types 2, 3, 4 and 6 use this map, keyed by eventId. Type 5 builds
                            // its own map keyed by dynamicId.
                            val map = HashMap<String, String>()
                            map["eventId"] = bean!!.eventId.toString() + ""
                            // The trailing 2 marks the reply as a share, and the reply callbacks
                            // render an image for it; 1 marks an expand. Type 4 asks for research
                            // reports, type 5 for increase detail and type 6 for the hedge list;
                            // types 2 and 3 ask for ten holders with shareholderType set to the
                            // type.
                            if (bean!!.sentenceType == 4) {
                                mPresenter?.agencyResearchShareList(map, 2)
                            } else {
                                if (bean!!.sentenceType == 5) {
                                    val map = HashMap<String, String>()
                                    map["dynamicId"] = bean.id.toString()
                                    // Requests the first page of 11; `productionShareBitMap1`
                                    // caps the rendered list at 10.
                                    map["pageSize"] = "11"
                                    map["pageIndex"] = "0"
                                    mPresenter?.sentenceIncreaseDetail(map)
                                } else if (bean!!.sentenceType == 6) {
                                    mPresenter?.tenHolderShareHedgeList(map, 2)
                                } else {
                                    map["shareholderType"] = bean!!.sentenceType.toString() + ""
                                    mPresenter?.seeMoreShareTenHolder(map, 2)
                                }
                            }
                        } else {
                            val map = HashMap<String, String>()
                            map["id"] = bean.id.toString() + ""
                            mPresenter?.sentenceShare(map)
                        }
                    }
                }
                // On the first tap, while isShowmore and isShowHide are both false, this sends the
                // expand request (type 1) and sets isShowHide. The row is redrawn only when the
                // reply arrives. Later taps flip isShowHide and redraw the row locally without a
                // new request.
                R.id.tv_seeTenMore, -> {//十大股东和对冲基金
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        // The reply callbacks write their data into the row at `seeMorePosition`,
                        // so a tap on another row before the reply arrives sends the data to that
                        // row.
                        seeMorePosition = position
                        val bean: AttentionCompanyListBean = attentionAdapter!!.data[position]//分享
                        if (!bean.isShowmore && !bean.isShowHide) {
                            val map = HashMap<String, String>()
                            map["eventId"] = bean!!.eventId.toString() + ""
                            if (bean!!.sentenceType == 4) {
                                mPresenter?.agencyResearchShareList(map, 1)
                            } else {
                                if (bean!!.sentenceType == 6) {
                                    mPresenter?.tenHolderShareHedgeList(map, 1)
                                } else {
                                    // Every sentenceType other than 4 and 6 reaches here,
                                    // including types that the share branch handles differently.
                                    map["shareholderType"] = bean!!.sentenceType.toString() + ""
                                    mPresenter?.seeMoreShareTenHolder(map, 1)
                                }
                            }
                            bean.isShowHide = true
                        } else {
                            if (bean.isShowHide) {
                                bean.isShowHide = false
                            } else {
                                bean.isShowHide = true
                            }
                            // `sharePosition` was just set to `position`, so this redraws the
                            // tapped row.
                            attentionAdapter?.notifyItemChanged(sharePosition)
                        }
                    }
                }
            }
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Nothing is requested when logged out. The page index comes from `page`, and the `type`
     * argument is not read.
     */
    override fun loadData(type: Int) {
        if (UserConstans.isLogin()) {
            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString() + ""
            map["pageSize"] = "10"
            mPresenter?.attentionPeopleList(map)
        }
    }

    /**
     * LOGINREFRESH and REFRESH_ATTION_COMPANY both reload the current `page`. REFRESH_COLLECT only
     * redraws the existing rows.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            loadData()
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_COMPANY) {
            var cuid = page
            loadData()
        } else if (event.eventCode == EventConstants.REFRESH_COLLECT) {
            if (attentionAdapter != null) {
                attentionAdapter!!.notifyDataSetChanged()
            }
        } else if (event.eventCode == EventConstants.OUTLOGINREFRESH) {
            // OUTLOGINREFRESH switches to the empty state without clearing the adapter data.
            IsHasList(false)
        }
    }

    override fun netWorkFinish() {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    //我的关注列表
    override fun attentionPeopleListSuccess(bean: MutableList<AttentionCompanyListBean>) {
        // Page 0 replaces the list, or shows the empty state when the reply is empty. A later page
        // appends its rows, and an empty later page ends load-more with no more data.
        if (page == 0) {
            if (bean.size > 0) {
                IsHasList(true)
                attentionAdapter?.setList(bean)
            } else {
                IsHasList(false)
            }
        } else if (bean.size > 0) {
            attentionAdapter?.addData(bean)
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()

        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    /**
     * Set on a share tap for sentenceTypes 2 to 6 and read by the three list-share renderers. The
     * sentence share in `productionShareBitMap` does not use it.
     */
    private var shareTitles = ""
    /**
     * 动态句-分享
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        // Combines the row at `sharePosition` with the reply to fill the sentence share layout.
        val bean: AttentionCompanyListBean = attentionAdapter!!.data[sharePosition]//分享
        //分享专用数据
        productionShareBitMap(bean, detail!!)
    }

    /**
     * Fills the time, content, type label, title and subtitle of the sentence share layout, then
     * captures `scrollview` after layout.
     */
    private fun productionShareBitMap(detailsBean: AttentionCompanyListBean, bean: SentenceShareBean) {
        //时间
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2)
        //内容
        var sentence = detailsBean.sentence
        // When the sentence is empty, `txt_content` keeps whatever text an earlier share left in
        // it.
        if (sentence!!.isNotEmpty()) {
            sentence = sentence.trim()
            val spannableString = SpannableStringBuilder(sentence)
            var tagArray: ArrayList<KeyNameBean>? = null
            // `keywordInfoArr` holds a JSON list of KeyNameBean. The list is passed to
            // TextSpanClicks with the builder; when `keywordInfoArr` is empty, `null` is passed
            // instead.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                // 创建 TypeToken 对象
                val type: Type = object : TypeToken<List<KeyNameBean>>() {}.type
                tagArray = JsonUtils.deserialize(detailsBean.keywordInfoArr, type) as java.util.ArrayList<KeyNameBean>?
            }
            TextSpanClicks(mContext!!, tagArray, spannableString)
            txt_content.text = spannableString.trim()
        }
        txt_typename.text = detailsBean.tagStr + "-智能动态"
        // infoType 1 shows the name and, for marked infoIds, the last six characters after a space
        // (not in parentheses as in the share title). infoType 2 shows infoName and infoType 3
        // shows title; any other infoType leaves the previous title.
        if (detailsBean.infoType == 1) {//公司
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var dm = ""
                if (detailsBean.infoId.length > 6) {
                    dm = detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                }
                txt_title.text = detailsBean.infoName + " " + dm
            } else {
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType == 2) {//人物
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            txt_title.text = detailsBean.title
        }
        txt_code.visibility = View.VISIBLE
        // Shows the first non-empty field, in this order: controlPersion, managerName with a
        // suffix, stockName with stockCode, then companyName. If all are empty, the view is
        // hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {//控制人
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }

        // Posting waits until the newly set text has been laid out, so the captured heights match
        // the content.
        lin_share_view.post(Runnable {
            getBitmapByView(scrollview)
        })
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    /**
     * Renders the type 5 share: the title from `shareTitles`, the sentence and time from
     * `dynamicSentenceBase` (empty when missing), and at most 10 items.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        //分享专用数据
        val dynamicSentenceBase = beans.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        if (!TextUtils.isEmpty(dynamicSentenceBase.sentence)) {
            tv_increaseshareContent.text = dynamicSentenceBase.sentence
        } else {
            tv_increaseshareContent.text = ""
        }
        if (!TextUtils.isEmpty(dynamicSentenceBase.publishTime)) {
            tv_increaseshareTime.text = dynamicSentenceBase.publishTime
        } else {
            tv_increaseshareTime.text = ""
        }
        var adapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.setAdapter(adapter)
        // With more than 10 items, the first 10 are shown along with the see-more label. For
        // example, the 11 items allowed by the request's page size show 10 plus the label. A null
        // or empty list leaves the new adapter empty.
        if (beans != null && beans.objectList != null && beans.objectList!!.size > 0) {
            if (beans.objectList!!.size > 10) {
                tv_increasedownSeeMore.visibility = View.VISIBLE
                adapter?.setList(beans.objectList!!.subList(0, 10))
            } else {
                tv_increasedownSeeMore.visibility = View.GONE
                adapter?.setList(beans.objectList)
            }
        }
        lin_share_increaseview.post(Runnable {
            getBitmapByView(increasescrollview)
        })
    }

    //十大股东、对冲基金--分页处理
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int?) {
        // Any exception here, including a stale `seeMorePosition` index, is printed and the reply is
        // dropped.
        try {
            if (mlist != null && mlist.size > 0) {
                // Only types == 2 is a share; here it renders with the hedge layout
                // (`rl_sharestatus3`). Any other value stores the list on the row at
                // `seeMorePosition`. A null or empty list is ignored.
                if (types != null && types == 2) {//分享
                    productionShareBitMap(mlist, 2)
                } else {
                    val bean: AttentionCompanyListBean = attentionAdapter!!.data[seeMorePosition]//分享
                    bean.tenShareHolderHedgeList = mlist
                    attentionAdapter!!.notifyItemChanged(seeMorePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * types 1 comes from the ten-holder reply and shows `rl_sharestatus1`; any other value shows
     * `rl_sharestatus3`. Unlike the research and increase shares, these shares render the whole
     * list with no cap of 10.
     */
    private fun productionShareBitMap(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        tv_tenshareTitle.text = shareTitles
        if (types == 1) {
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            var adapter = TenHolderSharePicAdapter(mActivity)
            rv_shareList.setAdapter(adapter)
            adapter?.setList(mlist)
        } else {
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            var adapter = TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.setAdapter(adapter)
            adapter?.setList(mlist)
        }
        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    //十大股东、对冲基金--分页处理
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        // An empty reply is ignored. The row's isShowHide, already set by the tap, stays true.
        if (mlist.size > 0) {
            if (types == 2) {//分享
                productionShareBitMap(mlist, 1)
            } else {
                val bean: AttentionCompanyListBean = attentionAdapter!!.data[seeMorePosition]//分享
                bean.tenShareHolderList = mlist
                attentionAdapter!!.notifyItemChanged(seeMorePosition)
            }
        }
    }

    //机构研报--分页处理
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, types: Int) {
        // A share reply (types 2) renders the research image; any other value stores the reports
        // on the row at `seeMorePosition` and redraws it.
        if (mlist.size > 0) {
            if (types == 2) {//分享
                productionShareBitMap2(mlist)
            } else {
                val bean: AttentionCompanyListBean = attentionAdapter!!.data[seeMorePosition]//分享
                bean.agentResearch = mlist

                attentionAdapter!!.notifyItemChanged(seeMorePosition)
            }
        }
    }

    /**
     * Research shares use `rl_sharestatus2` and show at most 10 reports; the see-more label
     * appears only when there are more.
     */
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>?) {
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.text = shareTitles
        var adapter = AgentResearchShareAdapter(mActivity)
        rv_shareList.setAdapter(adapter)
        if (mlist != null && mlist!!.size > 10) {
            tv_downSeeMore.visibility = View.VISIBLE
            adapter?.setList(mlist!!.subList(0, 10))
        } else {
            tv_downSeeMore.visibility = View.GONE
            adapter?.setList(mlist)
        }
        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    /**
     * Renders the whole content of the ScrollView, not just the part on screen. The height is the
     * sum of the children's heights and the width is the ScrollView's own. For example, one child
     * 2400 px tall in a 1080 px wide view gives a 1080x2400 bitmap.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        var bitmap: Bitmap? = null
        // 获取ScrollView实际高度
        val childCount = scrollView.getChildCount()
        for (i in 0 until childCount) {
            h += scrollView.getChildAt(i).getHeight()
            // RGB_565 has no alpha channel, so the children and the canvas are painted white to
            // keep transparent areas from rendering black.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passing this fragment as the ShareCompleteListener makes `completed()` show the success
        // toast.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    override fun attentionCompanyListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
    }

    override fun attentionCapitalSentenceListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
    }

    override fun attentionFundListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
    }

    /**
     * 是否还有列表
     */
    fun IsHasList(isHas: Boolean) {
        // Exceptions while switching states are printed and the current state is kept.
        try {
            if (isHas) {
                // Passing `true` shows the list. Passing `false` shows the empty state with its
                // image, hint text and an underlined link that sends THEME_LOOK_BOSS.
                multipleStatusView.showContent()
            } else {
                multipleStatusView.showEmpty()
                image_empty_view.setImageResource(R.mipmap.ic_noattention)
                txt_no_data_hint.text = "暂无相关数据"
                txt_just_hint.text = "去看看人物"
                // The OR adds the underline while keeping the paint's existing flags.
                txt_just_hint.paint.flags = txt_just_hint.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                txt_just_hint.visibility = View.VISIBLE
                txt_just_hint.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // THEME_LOOK_BOSS is sent on tap; repeated fast taps are ignored.
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.THEME_LOOK_BOSS, null))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Builds the fragment with no arguments bundle; all data is loaded later through
         * `loadData`.
         */
        fun newInstance(): AttentionBossFragment {
            return AttentionBossFragment()
        }
    }
}
