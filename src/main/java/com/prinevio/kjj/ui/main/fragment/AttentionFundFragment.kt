/*
 * Shows a paged list of funds the logged-in user follows, filled by AttentionListPresenter through
 * attentionFundListSuccess after loadData asks for pages of ten. Tapping a row opens fund details,
 * either through BehaviorRequest or SimuProductDetailsActivity, chosen by the row's infoId.
 * Tapping a row's share button saves its position in sharePosition and asks the presenter for
 * share data. sentenceShareSuccess then reads that position back, fills the share layout's text
 * views and, once layout has run, draws the scroll view into a bitmap for a share pop-up.
 * Event-bus messages for login, logout and refresh request data again or reset the empty state.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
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
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.adapter.AttentionFundAdapter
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
import kotlinx.android.synthetic.main.fragment_attention_list.*

@SuppressLint("UseRequireInsteadOfGet")
class AttentionFundFragment : BaseKotlinListFragmentToSignNew<AttentionListPresenter>(), AttentionListContract.View, ShareCompleteListener {

    // Built lazily with activity!!, so the first access must come while the fragment is attached;
    // initView is the first place that touches it.
    private val attentionAdapter: AttentionFundAdapter by lazy {
        AttentionFundAdapter(
            activity!!
        )
    }
    private var showTime = ""

    companion object {
        fun newInstance(): AttentionFundFragment {
            val fragment = AttentionFundFragment()
            return fragment
        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        // This binds txt_just_hint to THEME_LOOK_ZIBEN, but the listener set further down replaces it with
        // THEME_LOOK_FUND. THEME_LOOK_ZIBEN applies only after IsHasList(false) runs again.
        IsHasList(false)
        showTime = ""
        recyclerView_list?.let {
            it.adapter = attentionAdapter
            it.addItemDecoration(commonItemDecoration)
        }
        // The navigation runs inside the NeedLoginListener callback handed to needLoginJump, and a
        // fast double click returns before anything opens. An infoId containing "baseProduct" goes
        // to BehaviorRequest.requestFundDetail; any other infoId starts SimuProductDetailsActivity
        // with it under the "infoId" extra.
        attentionAdapter.setOnItemClickListener { adapter, _, position ->
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    if (DeviceUtils.isFastDoubleClick()) return
                    val bean = attentionAdapter.data[position]
                    if (null != bean) {
                        if (bean.infoId!!.contains("baseProduct")) {
                            BehaviorRequest.requestFundDetail(context, bean.infoId, "")
                        } else {
                            startActivity(Intent(attentionAdapter.mContext, SimuProductDetailsActivity::class.java).apply {
                                this.putExtra("infoId", bean.infoId)
                            })
                        }
                    }
                }
            })
        }

            // The position is stored before the asynchronous request because sentenceShareSuccess
            // has no other way to know which row the response belongs to; the request map carries
            // only the row's id.
            attentionAdapter.setOnItemChildClickListener { _, view, position1 ->
                when (view.id) {
                    R.id.txt_share -> {
                        if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                        sharePosition = position1
                        val bean = attentionAdapter.data[position1]
                        val map = HashMap<String, String>()
                        map["id"] = "${bean.id}"
                        mPresenter?.sentenceShare(map)
                    }
                }
            }
        txt_just_hint.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            EventBusUtils.sendEvent(MessageEvent(EventConstants.THEME_LOOK_FUND, null))
        }
    }


    // The other list and detail callbacks of AttentionListContract.View have empty bodies; this
    // screen acts only on the fund list and the share response.
    override fun attentionCompanyListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
    }

    override fun attentionPeopleListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
    }


    // Page 0 replaces the whole list or switches to the empty state, and later pages append. For
    // example, page 0 with 3 items calls setList and shows content, while page 2 with 0 items
    // calls finishLoadMoreWithNoMoreData and keeps the rows already loaded.
    override fun attentionFundListSuccess(mlist: MutableList<AttentionCompanyListBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                attentionAdapter.setList(mlist)
                multipleStatusView.showContent()
                recyclerView_list.visibility = View.VISIBLE
            } else {
                multipleStatusView.showEmpty()
                recyclerView_list.visibility = View.GONE
                IsHasList(false)
            }
        } else {
            if (mlist.size > 0) {
                attentionAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun attentionCapitalSentenceListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
    }

    override fun agencyResearchShareListSuccess(bean: MutableList<AgentResearchShareBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(bean: MutableList<TenShareHolderListBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean?) {
    }

    // Passing false shows the empty state and rebinds txt_just_hint to send THEME_LOOK_ZIBEN.
    fun IsHasList(isHas: Boolean) {
        // The true branch only shows content and leaves txt_just_hint and its listener as the last
        // call set them.
        if (isHas) {
            multipleStatusView.showContent()
        } else {
            multipleStatusView.showEmpty()
            image_empty_view.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint.text = "暂无相关数据"
            txt_just_hint.text = "去看看金融"
            // OR-ing the underline flag into the existing flags keeps the other paint flags, and
            // repeated calls leave the result unchanged.
            txt_just_hint.paint.flags = txt_just_hint.paint.flags or Paint.UNDERLINE_TEXT_FLAG //下划线
            txt_just_hint.visibility = View.VISIBLE
            txt_just_hint.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
                EventBusUtils.sendEvent(MessageEvent(EventConstants.THEME_LOOK_ZIBEN, null))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_attention_list

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    // Nothing is requested while logged out, so no list callback follows. page comes from the base
    // class and counts from 0, so with pageSize 10, page 2 asks for the third block of ten.
    override fun loadData(type: Int) {
        if (UserConstans.isLogin()) {
            val map = HashMap<String, String>()
            map["pageIndex"] = "$page"//页码 从0开始
            map["pageSize"] = "10"
            mPresenter?.attentionFundList(map)
        }
    }

    override fun seeMoreShareTenHolderSuccess(bean: MutableList<TenShareHolderListBean>?, types: Int?) {
    }

    // Written by the share-button handler and read by sentenceShareSuccess; it starts at 0.
    private var sharePosition: Int = 0
    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        val bean = attentionAdapter.data[sharePosition]
        productionShareBitMap(bean!!, detail!!)
    }

    // Fills the share layout from two sources: the list row supplies the time, the sentence and
    // the title, and the share response supplies the subtitle in txt_code.
    private fun productionShareBitMap(detailsBean: AttentionCompanyListBean, bean: SentenceShareBean) {

        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2)
        // When keywordInfoArr is non-empty, it is parsed as JSON into KeyNameBean tags, and
        // TextSpanClicks applies them to the builder built from the trimmed sentence; an empty
        // keyword string passes null tags.
        if (detailsBean.sentence!!.length > 0) {
            val builder: SpannableStringBuilder
            val tags: ArrayList<KeyNameBean>?
            tags = if (detailsBean.keywordInfoArr!!.length > 0) JsonUtils.deserialize(detailsBean.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type) as ArrayList<KeyNameBean>? else null
            // 创建一个 SpannableStringBuilder 对象
            builder = SpannableStringBuilder(detailsBean.sentence.trim())
            TextSpanClicks(activity!!, tags, builder)
            txt_content.text = builder.trim()
        } else txt_content.text = ""
        txt_typename.text = detailsBean.tagStr + "-智能动态"

        // Only infoType 1 with an infoId containing "baseListedGpdm" gets a code appended, taken
        // from the last six characters. For example, "baseListedGpdm600000" gives "Name 600000".
        // Types 2 and 3 use the plain name, and any other type keeps the previous share's title.
        if (detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var code = ""
                detailsBean.infoId.let {
                    if (it.length > 6)
                        code = it.substring(it.length - 6, it.length)
                }
                txt_title.text = detailsBean.infoName + " " + code
            } else txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType == 2) {
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            txt_title.text = detailsBean.infoName
        }
        // Visibility is reset first because an earlier share may have hidden the view. The text is
        // chosen in order: controlPersion, then managerName with a suffix, then stockName with
        // stockCode when stockCode is set, then companyName, and otherwise the view is hidden.
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName + "-基金经理"
        } else {
            if (!TextUtils.isEmpty(bean.stockCode)) {
                txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
            } else if (!TextUtils.isEmpty(bean.companyName)) {
                txt_code.text = bean.companyName
            } else txt_code.visibility = View.GONE
        }
        // post waits until the new text has been laid out, so the child heights read during
        // capture match the new content.
        lin_share_view.post {
            getBitmapByView(scrollview)
        }
    }

    // Sums the children's heights, and a ScrollView holds one direct child, so the height covers
    // the full content rather than only the visible area. Giving the children a white background
    // and filling the RGB_565 canvas with white yields an opaque image, since that format has no
    // alpha. For example, a 1080-wide view with 1800 px of content gives a 1080x1800 bitmap of
    // about 3.9 MB at 2 bytes per pixel. The fragment passes itself as ShareCompleteListener, so
    // completed() shows the success toast.
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val bitmap: Bitmap
        // 获取scrollView实际高度
        var i = 0
        while (i < scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            i++
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    // Logout resets the empty state, and the refresh and login events request data again.
    // REFRESH_COLLECT only redraws the rows already loaded, without fetching.
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // JUMP_HOME_SEARCH_SUBJECT_REFRESH is received but deliberately ignored.
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
                // 不处理
            }
            EventConstants.OUTLOGINREFRESH -> IsHasList(false)
            EventConstants.REFRESH_ATTION_FUND -> {
                page
                loadData()
            }
            EventConstants.REFRESH_COLLECT -> attentionAdapter.notifyDataSetChanged()
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
        }
    }

    // Each resume while logged out re-applies the empty state and rebinds the hint, because
    // loadData makes no request in that case.
    override fun onResume() {
        super.onResume()
        if (!UserConstans.isLogin()) IsHasList(false)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

}
