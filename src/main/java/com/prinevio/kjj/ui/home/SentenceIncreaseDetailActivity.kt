/*
 * Shows one dynamic-sentence detail with its paged list of related objects, and lets the user
 * share it as an image or collect it. loadData sends the dynamic id and current page to the
 * presenter. The result comes back through sentenceIncreaseDetailSuccess. Page 0 fills the header,
 * stores bean and sentenceBean, and replaces the list; later pages append to it. Sharing and
 * collecting only act once those lateinit fields are set. Sharing fills a hidden scroll view
 * layout, draws it into a bitmap and hands that to a share popup, which reports back through
 * completed().
 */
package com.prinevio.kjj.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.SentenceIncreaseItemAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DynamicSentenceBean
import com.prinevio.kjj.ui.home.bean.MsgdetailsBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.contract.MeOptionalMessageContract
import com.prinevio.kjj.ui.usertwopage.presenter.MeOptionalMessagePresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_sentence_increase_detail.*

class SentenceIncreaseDetailActivity : BaseKotlinListActivity<MeOptionalMessagePresenter>(),
    MeOptionalMessageContract.View, ShareCompleteListener {
    // Lazy, so the adapter is only built on first access in initView, after the activity exists
    // for activity!!.
    private val zhiAdapter: SentenceIncreaseItemAdapter by lazy {
        SentenceIncreaseItemAdapter(
            activity!!
        )
    }

    var eventId: String = ""
    lateinit var bean: DynamicSentenceBean


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {

        smartrefreshlayout.setEnableRefresh(false)
        smartrefreshlayout.setEnableLoadMore(true)

        // Refresh is disabled, so paging only moves forward. finishLoadMore(100) ends the spinner
        // on a timer, not when the response arrives.
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before loadData so the request carries the next page index;
                // sentenceIncreaseDetailSuccess treats any value other than 0 as an append.
                page++
                loadData()
                smartrefreshlayout?.finishLoadMore(100)
            }
        })

        mTitle.setTitle(true, "定增详情")
        rv_list.adapter = zhiAdapter


        iv_share.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener

            // sentenceBean is only assigned by a page-0 response, so taps before the first load
            // are ignored rather than throwing.
            if (this::sentenceBean.isInitialized) {
                productionShareBitMap1(sentenceBean)
            }
        }

        iv_collect.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mContext, object : NeedLoginListener {
                    override fun callBack() {
                        // The login callback can run before any data arrived; bean is only set
                        // when the page-0 response has a dynamicSentenceBase.
                        if (this@SentenceIncreaseDetailActivity::bean.isInitialized) {
                            BehaviorRequest.dynamicCollect(
                                bean.id.toString()
                            )
                            // Saves the id locally, then collectType re-reads
                            // MainActivity.mEventIds to decide the icon state.
                            UserConstans.collectSaveId(bean.id.toInt())
                            collectType(iv_collect, bean.id.toString())
                        }
                    }
                })
            }
        }

    }

    private fun collectType(iv_collect: ImageView, eventId: String) {
        // Selected only when logged in and the id is in mEventIds. eventId.toInt() throws on a
        // non-numeric id, so callers pass bean.id.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    // Opens the detail page that matches the item's info type
    private fun jump(bean: CompanyDetailSentenceBean) {
        if (DeviceUtils.isFastDoubleClick()) return

        // infoType 1 opens a company, 2 a person, and 3 a product whose screen is picked by a
        // marker inside infoId; any other type does nothing.
        if (bean.infoType == 1) {
            BehaviorRequest.requestCompanyDetail(mActivity, bean.companyName, bean.infoId)
        } else if (bean.infoType == 2) {
            BehaviorRequest.requestPeopleDetail(mActivity, bean.infoId)
        } else if (bean.infoType == 3) {
            // Only the first matching marker wins. An infoId with none of the four markers opens
            // nothing.
            if (bean.infoId!!.contains("baseProduct")) {
                BehaviorRequest.requestFundDetail(mContext, bean.infoId, "")
            } else if (bean.infoId!!.contains("basePrivetProduct")) {
                val intent = Intent(mActivity, SimuProductDetailsActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                startActivity(intent)
            } else if (bean.infoId!!.contains("baseBankProduct")) {
                val intent = Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                // The same screen serves both product kinds, told apart by type 1 for bank and 2
                // for broker.
                intent.putExtra("type", 1)
                startActivity(intent)
            } else if (bean.infoId!!.contains("baseBrokersProduct")) {
                val intent = Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
        }
    }

    override fun loadData() {

        // The extra key is spelled "enventId". Without it, eventId keeps its previous value, or ""
        // on the first load.
        if (intent.hasExtra("enventId")) {
            this.eventId = intent.getStringExtra("enventId")
        }

        val params = HashMap<String, String>()
        params["dynamicId"] = eventId
        params["pageIndex"] = page.toString()
        // Fixed page size of 15; paging stops only when a later page returns an empty or null
        // objectList.
        params["pageSize"] = "15"
        mPresenter?.sentenceIncreaseDetail(params)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sentence_increase_detail
    }


    var shareTitles = ""
    lateinit var sentenceBean: SentenceIncreaseDetailBean
    override fun sentenceIncreaseDetailSuccess(beans: SentenceIncreaseDetailBean) {
        try {
            // Page 0 is the first response: it sets the header fields and replaces the list
            // instead of appending.
            if (page == 0) {
                this.sentenceBean = beans
                if (beans?.dynamicSentenceBase != null) {
                    bean = beans.dynamicSentenceBase
                    // For listed items the last six characters of infoId are shown as a code. For
                    // example, infoId "xbaseListedGpdm600519" with infoName "Foo" gives
                    // "Foo(600519)". The contains check guarantees infoId is at least 14
                    // characters, so the substring cannot go out of range.
                    if (bean.infoId.contains("baseListedGpdm")) {
                        val substring: String = bean.infoId.substring(
                            bean.infoId.length - 6,
                            bean.infoId.length
                        )
                        shareTitles = bean.infoName + "(" + substring + ")"
                        tv_companyname.text = (bean.infoName + "(" + substring + ")")
                    } else {
                        shareTitles = bean.infoName
                    }
                    // Sets the name again from shareTitles, so both branches end with the same
                    // text; shareTitles is reused as the share image title.
                    tv_companyname.text = shareTitles
                    tv_content.text = bean.sentence
                    tv_type.text = bean.tagStr
                    tv_time.text = DateUtil.timeToNewType(bean.publishTime)
                    collectType(iv_collect, bean.id.toString())
                }

                val list: List<RightsIssueObject> = beans.objectList
                // Shows the server's total count, not the number of rows loaded so far.
                tv_status.setText("(" + beans.total + ")")

                // An empty first page leaves the adapter as it was; it does not clear it.
                if (beans.objectList != null && beans.objectList.size > 0) {
                    zhiAdapter.setList(list)
                }
            } else {

                if (beans.objectList != null && beans.objectList.size > 0) {
                    zhiAdapter.addData(beans.objectList)
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var sharePosition = 0

    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {

        // Fills a separate layout that exists only for the share image. Sentence and time are only
        // overwritten when non-empty.
        val base: DynamicSentenceBean = beans.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        if (!TextUtils.isEmpty(base.sentence)) {
            tv_increaseshareContent.text =
                base.sentence
        }
        if (!TextUtils.isEmpty(base.publishTime)) {
            tv_increaseshareTime!!.text =
                base.publishTime
        }

        var objectAdapter: BaseQuickAdapter<RightsIssueObject, BaseViewHolder> =
            com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter(
                mActivity
            )
        rv_increateshareList.setAdapter(objectAdapter)
        if (beans != null) {
            if (beans.objectList != null && beans.objectList?.let { it.size } ?: 0 > 0) {
                // The image lists at most 10 rows. With 25 rows, subList(0, 10) is shown and the
                // "see more" view becomes visible.
                if (beans.objectList.size > 10) {
                    tv_increasedownSeeMore.visibility = View.VISIBLE
                    objectAdapter.setList(beans.objectList.subList(0, 10))
                } else {
                    tv_increasedownSeeMore.visibility = View.GONE
                    objectAdapter.setList(beans.objectList)
                }

            }
        }
        // Posted so the scroll view has laid out the new adapter rows before its size is measured
        // and drawn.
        increasescrollview.post(Runnable {
            val view: ScrollView = increasescrollview
            getBitmapByView(view)
        })
    }

    private fun getBitmapByView(scrollView: ScrollView) {
        // The height is the sum of the children's heights, not the scroll view's visible height,
        // so content below the fold is captured too.
        var h: Int = 0
        val childCount = scrollView.childCount
        for (i in 0 until childCount) {
            h += scrollView.getChildAt(i).height
        }
        // 创建对应大小的bitmap
        val bitmap: Bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        // Passes this as the ShareCompleteListener, so a finished share ends in completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    override fun onResume() {
        super.onResume()
        // The Umeng onResume and onPause calls must stay paired so the page's session time is
        // measured.
        MobclickAgent.onResume(this) //统计时长
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun tenHolderShareHedgeListSuccess(beans: List<TenShareHolderListBean>?, type: Int) {
        TODO("Not yet implemented")
    }

    override fun messageTrackerListSuccess(beans: MsgdetailsBean?) {
    }

    override fun messageDynamicListSuccess(beans: MsgdetailsBean) {
    }

    override fun similarDynamicListSuccess(beans: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(beans: List<AgentResearchShareBean>?, type: Int) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(beans: List<TenShareHolderListBean>?, type: Int) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(beans: SentenceShareBean?) {

    }

    override fun newsLetterDetailsSuccess(beans: NewsletterAndNewsBean?) {
        TODO("Not yet implemented")
    }

    override fun completed() {
        // Called by the share popup through ShareCompleteListener once sharing finishes.
        ToastUtils.showShort("分享成功!")

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

}
