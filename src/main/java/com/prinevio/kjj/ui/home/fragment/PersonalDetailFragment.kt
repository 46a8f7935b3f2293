/*
 * Shows the detail page for one person, using the detail object already held in
 * PersonalDetailActivity.personDetail. initView passes that object to personDetailSuccess, which
 * fills the header and then calls moudleView. For each entry in moudleList, moudleView inflates a
 * section into ll_contentview and asks the presenter for that section's data. Presenter replies
 * come back through the PersonDetailContract.CompanyDetail callbacks. Each callback fills one of
 * the shared adapters, or removes its section (view4 to view7) when the reply is empty. The job
 * and related-company requests run as a chain: legal role, then manager role, then related
 * companies, with at most one extra legal request. Tapping a sentence's share icon leads to a
 * share layout being drawn into a bitmap. EventBus messages redraw the attention and monitor
 * icons.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.PeopleTypeNum
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.NowManagerFundListActivity
import com.prinevio.kjj.ui.home.PeopleManagerFundListActivity
import com.prinevio.kjj.ui.home.PeopleSentenceListActivity
import com.prinevio.kjj.ui.home.PeopleShareHolddingListActivity
import com.prinevio.kjj.ui.home.PersonalDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.TextViewSuffixWrapper
import com.prinevio.kjj.ui.home.adapter.ManagerFundProductAdapter
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.adapter.NiuSanHoldingStockAdapter
import com.prinevio.kjj.ui.home.adapter.PeopleDetailRelationPeopleAdapter
import com.prinevio.kjj.ui.home.adapter.PeopleManagerFundRecyclerAdapterNew
import com.prinevio.kjj.ui.home.adapter.PersonJobCompanyAdapter
import com.prinevio.kjj.ui.home.adapter.PersonRelationCompanykongAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.KeywordInfoArr
import com.prinevio.kjj.ui.home.bean.ManagerFundInfo
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean
import com.prinevio.kjj.ui.home.bean.NiuSanHolderListBean
import com.prinevio.kjj.ui.home.bean.PeopleRealtionItemBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyItemBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyListBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.PersonDetailContract
import com.prinevio.kjj.ui.home.presenter.PersonalDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.views.NoRecyclerView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import org.jetbrains.anko.startActivity

/**
 * Fragment that acts as the view for PersonalDetailPresenter. It is also the share-complete
 * listener and the click listener for the section "more" buttons registered in moudleView.
 */
class PersonalDetailFragment : BaseKotlinListFragment<PersonalDetailPresenter>(), ShareCompleteListener, View.OnClickListener, PersonDetailContract.CompanyDetail {


    override fun netWorkFinish() {

    }

    companion object {

        /**
         * Builds the fragment with no arguments. Its data does not come from fragment arguments;
         * initView reads it from PersonalDetailActivity.personDetail.
         */
        fun newInstance(): PersonalDetailFragment {
            val fragment =
                PersonalDetailFragment()
            return fragment
        }
    }

    /**
     * Row index in mZhiAdapter.data recorded when a share icon is tapped. sentenceShareSuccess
     * reads it back to pick the sentence, so a second tap before the reply arrives changes which
     * sentence is drawn.
     */
    var sharePosition = 0 //需要分享的 部位
    /**
     * Set by personDetailSuccess, and only when persionName is non-empty. Many handlers and
     * request builders below dereference it with !!, so they assume that call has already
     * succeeded.
     */
    var personDetail: PersonalDetailsBean? = null
    /**
     * First entry of the managerPublicFundCompany reply, stored by managercompany. The company
     * monitor icon, the company row tap and the monitor refresh in onMessageEvent all do nothing
     * while it is null.
     */
    var company: MangerPublicFundCompanyBean? = null
    /**
     * Row of mManagerFundAdapter whose monitor icon was tapped last. onMessageEvent rebinds just
     * that row when a monitor change event arrives.
     */
    var monitorPosition = 0
    /**
     * view1 to view8 keep the root of each inflated section so that a reply callback can take it
     * out of ll_contentview. view4 is removed on an empty company reply, view5 on an empty first
     * fund page, view6 on an empty or failing related-company reply, and view7 when both job lists
     * come back empty.
     */
    var view1: View? = null
    var view2: View? = null
    var view3: View? = null
    var view4: View? = null
    var view5: View? = null
    var view6: View? = null
    var view7: View? = null
    var view8: View? = null


    /**
     * The adapters are lazy, so each one is built on first access with mActivity, which must be
     * available by then. Each adapter serves one list in one section, and the reply callbacks push
     * data into it.
     */
    private val mZhiAdapter: SentenceAdapter by lazy {
        SentenceAdapter(mActivity)
    }
    private val mNowAdapter: ManagerFundProductAdapter by lazy {
        ManagerFundProductAdapter(mActivity)
    }
    private val mHistoryAdapter: ManagerFundProductAdapter by lazy {
        ManagerFundProductAdapter(mActivity)
    }
    private val mshareholdAdapter: NiuSanHoldingStockAdapter by lazy {
        NiuSanHoldingStockAdapter(mActivity)
    }
    private val mManagerFundAdapter: PeopleManagerFundRecyclerAdapterNew by lazy {
        PeopleManagerFundRecyclerAdapterNew(mActivity)
    }

    /**
     * Three separate instances of the same adapter, one each for rv_konglist, rv_cankonglist and
     * rv_investlist. Keeping them separate lets each list hold its own rows and pass its own tag
     * ("3_1", "3_2", "3_3") to JumActivity.
     */
    private val mKongAdapter1: PersonRelationCompanykongAdapter by lazy {
        PersonRelationCompanykongAdapter(mActivity)
    }
    private val mKongAdapter2: PersonRelationCompanykongAdapter by lazy {
        PersonRelationCompanykongAdapter(mActivity)
    }
    private val mKongAdapter3: PersonRelationCompanykongAdapter by lazy {
        PersonRelationCompanykongAdapter(mActivity)
    }
    /**
     * mJobAdapter1 holds the type "1" job reply (rv_legallist) and mJobAdapter2 holds the type "2"
     * reply (rv_otherlist).
     */
    private val mJobAdapter1: PersonJobCompanyAdapter by lazy {
        PersonJobCompanyAdapter(mActivity)
    }

    private val mJobAdapter2: PersonJobCompanyAdapter by lazy {
        PersonJobCompanyAdapter(mActivity)
    }

    /**
     * mRelationPeople fills rv_companyRelationPeopleList with colleague relations, and
     * mRelationPeopleAdapter fills rv_otherPeopleList with the other relations, both from the
     * peopleKinshipList reply.
     */
    private val mRelationPeople: PeopleDetailRelationPeopleAdapter by lazy {
        PeopleDetailRelationPeopleAdapter(mActivity)
    }
    private val mRelationPeopleAdapter: PeopleDetailRelationPeopleAdapter by lazy {
        PeopleDetailRelationPeopleAdapter(mActivity)
    }
    /**
     * companyName, userName, shareUrl and infoId are copied from the detail in
     * personDetailSuccess. infoId is the key for almost every request below and stays empty until
     * that copy happens.
     */
    var companyName = ""
    var userName = ""
    var shareUrl = ""
    var infoId = ""
    /**
     * jobtype and jobtype1 are each set to 1 when the legal (type "1") or other (type "2") job
     * reply is empty. Once both are 1, personJobCompanySuccess removes the job section view7.
     */
    var jobtype = 0
    var jobtype1 = 0
    /**
     * Module descriptors from the detail. moudleView appends a section for each entry in list
     * order, so this order decides the order of sections on screen.
     */
    var moudleList = ArrayList<ModuleListBean>()
    /**
     * False during the first pass of the job/relation request chain. It is set to true just before
     * the single extra legal request made from personalRelationCompanySuccess. While it is true,
     * personJobCompanySuccess does not start the next request, so the chain ends there.
     */
    var isAgainRequestLegal = false //是否是二次请求 法人
    /**
     * Starts at 0, so the first tap on tv_seefundDetail requests pageIndex 1, the second tap
     * pageIndex 2, and so on.
     */
    private var holderPage = 0

    /**
     * Registers the fragment on the event bus so onMessageEvent receives the attention and monitor
     * refresh events.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun loadData() {

    }

    fun loadData(loadType: Int) {
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(infoId)) {
            map["infoId"] = infoId
        }
        if (!TextUtils.isEmpty(userName)) {
            map["persionName"] = userName
        }
        if (!TextUtils.isEmpty(companyName)) {
            map["companyName"] = companyName
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_personaldetail
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @SuppressLint("NewApi")
    override fun initView(view: View) {
        super.initView(view)
        // Fills the page from the detail the activity already holds. The !! requires
        // PersonalDetailActivity to have set it before this view is created. This call also runs
        // moudleView, so every section and its request exists before the listeners below are
        // attached.
        personDetailSuccess(PersonalDetailActivity.personDetail!!)

        // Share icon in the sentence list: records the row and asks the presenter for share data
        // by sentence id, and the reply arrives in sentenceShareSuccess. moudleView, reached
        // through the call above, sets an identical listener first; this assignment replaces it.
        // Taps that isFastDoubleClick reports are dropped.
        mZhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_share && !DeviceUtils.isFastDoubleClick()) {
                sharePosition = position
                val bean = mZhiAdapter.data[position]
                val hashMap = hashMapOf("id" to bean.id.toString())
                mPresenter?.sentenceShare(hashMap)

            }

        }

        // A tap on a product row opens the detail page that matches the product's infoId, through
        // initViewOpenFund.
        mNowAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mNowAdapter.data[position]
                initViewOpenFund(this, bean)
            }


        }

        mHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {

                val bean = mHistoryAdapter.data[position]
                initViewOpenFund(this, bean)
            }
        }
        // Monitor icon on a managed-fund row. It remembers the row for the refresh in
        // onMessageEvent. After needLoginJump's callback runs, it sends the fund's esId with kind
        // 3 (the company uses 1 and the person 2).
        mManagerFundAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.monitor_) {//监控
                monitorPosition = position
                val b = mManagerFundAdapter.data[position]
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(
                            mManagerFundAdapter.mContext,
                            b.esId.toString(),
                            3
                        )

                    }

                })
            }
        }

        // Header attention icon. Inside the login callback it sends the attention request, passes
        // the esId to UserConstans.saveOrRemove, and redraws the icon through attentionType. toInt
        // requires esId to be numeric text.
        getView()?.findViewById<ImageView>(R.id.tvAttention)!!.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.attentionPeople(
                            getView()?.findViewById(R.id.tvAttention),
                            personDetail!!.esId.toString()
                        )
                        UserConstans.saveOrRemove(personDetail!!.esId!!.toInt())
                        attentionType((getView()?.findViewById(R.id.tvAttention) as ImageView?)!!, personDetail!!.esId!!)

                    }

                })
            }
        }

        // Header monitor icon: sends the person's esId with kind 2. The icon is not redrawn here
        // but in onMessageEvent when REFRESH_ATTION_MONITOR arrives.
        getView()?.findViewById<ImageView>(R.id.tv_monitor)!!.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(
                            mContext,
                            personDetail!!.esId.toString(),
                            2
                        )

                    }

                })
            }
        }

    }


    //按产品类型打开对应的详情页
    private fun initViewOpenFund(fragment: PersonalDetailFragment, bean: FundBean) {
        // Chooses the target by testing the infoId for four markers in order, and only the first
        // match runs. For example, an infoId containing baseBankProduct opens
        // CompanyBrokerAndBankDetailActivity with type 1, while one containing baseBrokersProduct
        // opens it with type 2. An infoId with none of the markers does nothing.
        if (bean.infoId.contains("baseProduct")) {
            //公募
            BehaviorRequest.requestFundDetail(
                fragment.context,
                bean.infoId,
                ""
            )
        } else if (bean.infoId.contains("basePrivetProduct")) {
            //私募
            val intent = Intent(
                fragment.mContext,
                SimuProductDetailsActivity::class.java
            )
            // The private-product page gets only the infoId extra.
            intent.putExtra(
                "infoId",
                bean.infoId
            )
            fragment.startActivity(intent)

        } else if (bean.infoId.contains("baseBankProduct")) {
            //银行理财
            val intent = Intent(
                fragment.mContext,
                CompanyBrokerAndBankDetailActivity::class.java
            )
            intent.putExtra(
                "infoId",
                bean.infoId
            )
            // Type 1 tells the shared bank/broker activity that this is a bank product. The broker
            // branch below sends 2.
            intent.putExtra(
                "type",
                1
            )
            fragment.startActivity(intent)

        } else if (bean.infoId.contains("baseBrokersProduct")) {
            //券商
            val intent = Intent(
                fragment.mContext,
                CompanyBrokerAndBankDetailActivity::class.java
            )
            intent.putExtra(
                "infoId",
                bean.infoId
            )
            intent.putExtra(
                "type",
                2
            )
            fragment.startActivity(intent)

        }
    }


    /**
     * Opens the full introduction in PersonDetailDialog. It is reached from the "...更多" suffix of
     * tvIntroduce, and it needs personDetail to be set. The dialog is not closed by a tap outside
     * it.
     */
    private fun dialogDetail() {
        var dialog: Dialog = PersonDetailDialog(mActivity, personDetail!!)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     *
     * @param scrollView
     * 将scrollView内的所有内容转换为Bitmap
     */

    private fun getBitmapByView(scrollView: ScrollView) {
        // The height is the sum of the scroll view's direct children, so the bitmap covers the
        // whole content, not just the visible part. For example, children of 800 px and 1200 px
        // give a 2000 px tall bitmap. At the scroll view's width of 1080 px in RGB_565 (2 bytes
        // per pixel), that is about 4.3 MB.
        var height = 0
        for (i in 0 until scrollView.childCount) {
            height += scrollView.getChildAt(i).height
            // Each child gets a white background so the captured image has no see-through areas
            // over the RGB_565 bitmap, which has no alpha channel.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        val bitmap =
            Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // The canvas is filled white before drawing for the same reason, so any area the views
        // leave undrawn comes out white.
        canvas.drawColor(
            Color.parseColor("#FFFFFF")
        )
        // Draws the full view tree into the bitmap at the summed height.
        scrollView.draw(canvas)
        // Passes the bitmap to the share popup with this fragment as the ShareCompleteListener, so
        // completed() runs after a finished share.
        NewsletterSharePopWindowUtils.showPopWindows(
            mActivity,
            bitmap,
            this
        )


    }

    /**
     * Called back by the share popup to show a success toast.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！", *arrayOf<Any?>())
    }

    private fun attention(bean: AttentionBean) {
        if (bean.status == 0) {
            //关注
            return
        }
    }

    /**
     * Marks the icon as selected only when a user is logged in and the esId, parsed as an int, is
     * in MainActivity.mEsIds. Otherwise it clears the selection. Integer.parseInt throws on
     * non-numeric text.
     */
    private fun attentionType(tvAttention: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(Integer.parseInt(esId))) {
            tvAttention.isSelected = true
        } else {
            tvAttention.isSelected = false
        }
    }

    /**
     * Reply to a follow or unfollow. Status 0 is shown as a successful follow, and any other
     * status as a cancelled follow.
     */
    override fun attentionPeople(bean: AttentionBean) {
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功", *arrayOf<Any?>())
        } else {
            ToastUtils.showShort("已取消关注", *arrayOf<Any?>())
        }
        attention(bean)
    }

    override fun isAttentionPeople(bean: AttentionBean) {
        attention(bean)
    }

    /**
     * Fills the company card in the 1303 section. The whole body is inside a try block, so a
     * missing view or a null value only prints a stack trace and leaves the rest of the card
     * unfilled.
     */
    private fun managercompany(detail: MangerPublicFundCompanyBean?) {
        try {
            if (detail != null) {
                // The marker list gets a new adapter only when typesArr is non-empty. Otherwise
                // whatever was bound before stays.
                if (detail.typesArr != null && detail.typesArr!!.size > 0) {
                    var adapter = MarkerAdapter(mContext!!)
                    view?.findViewById<RecyclerView>(R.id.rv_belongmarker)!!.adapter = adapter
                    adapter.setList(detail.typesArr)
                }
                // The stored company is what the section's tap handlers and the monitor refresh in
                // onMessageEvent read.
                company = detail
                view?.findViewById<TextView>(R.id.tv_companyName)!!.text = detail.companyName
                // The scale is shown by string concatenation with a unit, so a scale of 12.5
                // becomes "12.5亿".
                view?.findViewById<TextView>(R.id.tv_companymoney)!!.text = detail.scale.toString() +"亿"
                view?.findViewById<TextView>(R.id.tv_worker)!!.text = detail.workCycle
                // An empty fundNum shows a blank field, while an empty managerNum shows "--".
                if (!TextUtils.isEmpty(detail.fundNum)) {
                    view?.findViewById<TextView>(R.id.tv_fundNum)!!.text = detail.fundNum +"只"
                } else {
                    view?.findViewById<TextView>(R.id.tv_fundNum)!!.text = ""
                }
                if (!TextUtils.isEmpty(detail.managerNum)) {
                    view?.findViewById<TextView>(R.id.tv_peopleNum)!!.text = detail.managerNum +"人"
                } else {
                    view?.findViewById<TextView>(R.id.tv_peopleNum)!!.text = "--"
                }
                // If there is a logo, it is loaded as a rounded image with ic_no_head as both
                // placeholder and error image, using radius 5. Otherwise the logo view is hidden
                // and tv_companyhead shows a text badge built by TextViewUtil from the company
                // name at size 14.
                if (!TextUtils.isEmpty(detail.logo)) {
                    ImageUtils.setContent(mContext)
                        .loadRoundRoundImage(
                            detail.logo,
                            view?.findViewById<ImageView>(R.id.iv_companylogo),
                            R.mipmap.ic_no_head,
                            R.mipmap.ic_no_head,
                            5
                        )
                } else {
                    view?.findViewById<CircleImageView>(R.id.iv_companylogo)!!.visibility =
                        View.GONE
                    view?.findViewById<TextView>(R.id.tv_companyhead)!!.visibility =
                        View.VISIBLE
                    if (!TextUtils.isEmpty(detail.companyName)) {
                        TextViewUtil.setTextBackColor1(
                            view?.findViewById<TextView>(R.id.tv_companyhead),
                            detail.companyName,
                            14
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only the first company in the reply is shown. tv_companyHistorymore becomes visible when
     * there are two or more entries, so the others can be reached from onClick. For example, three
     * entries show the first one and the "more" link. An empty list removes the whole company
     * section view4.
     */
    override fun managerPublicFundCompanySuccess(detail: List<MangerPublicFundCompanyBean>) {
        if (detail.size > 0) {
            for (bean in detail) {
                bean.nowCompany
            }
            managercompany(detail[0])
            if (detail.size > 1) {
                view?.findViewById<TextView>(R.id.tv_companyHistorymore)!!.visibility = View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.tv_companyHistorymore)!!.visibility = View.GONE
            }
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view4)
        }
    }


    override fun companyHoldFundTimeListSuccess(bean: List<String>?) {
        TODO("Not yet implemented")
    }

    /**
     * Fills the header and builds the module sections. Everything runs inside one try block, so an
     * exception part way through leaves the rest of the header as laid out and only prints a stack
     * trace. An empty persionName counts as no data.
     */
    fun personDetailSuccess(detail: PersonalDetailsBean) {
        try {
            ghideLoading()
            if (!TextUtils.isEmpty(detail.persionName)) {
                // Stored before moudleView runs, because section setup reads it: the tupu name,
                // requestPersonJobCompanyLegal and the kinship request.
                personDetail = detail
                var infoId = detail.infoId!!
                // Must be set before moudleView, since the section requests send it. If infoId is
                // null, the !! throws into the outer catch before any section is built.
                this.infoId = infoId
                if (detail.moduleList != null) {
                    if (detail.moduleList.size > 0) {
                        // Clearing before adding keeps a repeated call from doubling the module
                        // list. Sections are built only when the detail brings at least one
                        // module.
                        moudleList.clear()
                        moudleList.addAll(detail.moduleList)
                        moudleView()
                    }
                }
                // A non-empty esId shows the attention icon and sets the state of both icons. An
                // empty esId hides the attention and monitor icons.
                if (detail.esId.length != 0) {
                    view?.findViewById<ImageView>(R.id.tvAttention)!!.visibility = View.VISIBLE
                    attentionType((view?.findViewById(R.id.tvAttention) as ImageView?)!!, detail.esId!!)
                    monitorType((view?.findViewById(R.id.tv_monitor) as ImageView?)!!, detail.esId.toString(),2)

                } else {
                    view?.findViewById<ImageView>(R.id.tvAttention)!!.visibility = View.GONE
                    view?.findViewById<ImageView>(R.id.tv_monitor)!!.visibility = View.GONE
                }
                var userName = detail!!.persionName!!
                this.userName = userName

                view?.findViewById<TextView>(R.id.tvName)!!.text = detail.persionName

                // The marker list is bound only when typesArr has entries.
                if (detail.typesArr != null && detail.typesArr.size > 0) {
                    var adapter = MarkerAdapter(mContext!!)
                    view?.findViewById<RecyclerView>(R.id.rv_marker)!!.adapter = adapter
                    adapter.setList(detail.typesArr)
                }


                // persionType 2 shows the fund panel (scale, best rate, fund count, best return).
                // persionType 7 shows a holdings total line instead. Any other value, including
                // null, hides both.
                if (detail.persionType != null && detail.persionType == 2) {
                    view?.findViewById<LinearLayout>(R.id.ll_public_funddetail)!!.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_scale)!!.visibility = View.GONE

                    view?.findViewById<TextView>(R.id.tv_fundmoney)!!.text =
                        detail.nowFundScale +"亿"
                    // An empty maxretra shows "--" instead of a blank field.
                    if (detail.maxretra.length > 0) {
                        view?.findViewById<TextView>(R.id.tv_bestRate)!!.text =
                            detail.maxretra
                    } else {
                        view?.findViewById<TextView>(R.id.tv_bestRate)!!.text =
                            "--"
                    }
                    view?.findViewById<TextView>(R.id.tv_nowfundnum)!!.text = detail.fundNum+ "只"
                    // The colour follows the sign in the text: "-3.2%" is shown green and "5.1%"
                    // red. An empty value shows "--".
                    if (detail.nowBestRepay != "") {
                        if (detail.nowBestRepay!!.contains("-")) {
                            (view?.findViewById<View>(R.id.tv_onerate) as TextView).setTextColor(
                                ContextCompat.getColor(mContext!!, R.color.green_00A200)
                            )
                        } else {
                            (view?.findViewById<View>(R.id.tv_onerate) as TextView).setTextColor(
                                ContextCompat.getColor(mContext!!, R.color.red_FA2820)
                            )
                        }
                        view?.findViewById<TextView>(R.id.tv_onerate)!!.text =
                            detail.nowBestRepay
                    } else {
                        view?.findViewById<TextView>(R.id.tv_onerate)!!.text =
                            "--"
                    }

                } else {
                    if (detail.persionType != null && detail.persionType == 7) {
                        view?.findViewById<TextView>(R.id.tv_scale)!!.visibility = View.VISIBLE
                        // Utils.setMoneyStr formats totalHoldings before it is put into the %s
                        // slot of the holdings sentence.
                        view?.findViewById<TextView>(R.id.tv_scale)!!.text = String.format(
                            "本期持股总额约%s",
                            Utils.setMoneyStr(detail.totalHoldings.toString())
                        )
                    } else {
                        view?.findViewById<TextView>(R.id.tv_scale)!!.visibility = View.GONE
                        view?.findViewById<LinearLayout>(R.id.ll_public_funddetail)!!.visibility =
                            View.GONE
                    }
                }


                view?.findViewById<ImageView>(R.id.iv_star)!!.visibility = View.GONE

                // companyName is overwritten only when the detail carries a non-empty one.
                // Otherwise the previous value stays for the job requests.
                if (!TextUtils.isEmpty(detail.companyName)) {
                    var companyName = detail.companyName!!
                    this.companyName = companyName
                }

                // A null shareUrl is stored as an empty string.
                var shareUrl = detail.shareUrl ?: ""
                this.shareUrl = shareUrl


                // The Kotlin literal "\\\\" is two backslash characters, so every such pair is
                // removed from the image address before loading. ImgUtil then loads the image into
                // iv_head, with tv_head and the person's name also passed in, at size 14.
                if (!TextUtils.isEmpty(detail.headImg) && detail.headImg.length > 0) {
                    val us = detail.headImg!!.replace("\\\\", "")
                    view?.findViewById<CircleImageView>(R.id.iv_head)!!.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_head)!!.visibility = View.GONE
                    LogUtil.e("fundManager_-head===" + detail.headImg!!.replace("\\\\", ""))
                    val persionName: String =
                        if (!TextUtils.isEmpty(detail.persionName)) detail.persionName!! else ""
                    ImgUtil.loadImageAndTextview(mActivity,
                        us, view?.findViewById<ImageView>(R.id.iv_head), view?.findViewById(
                            R.id.tv_head
                        ), persionName, 14, 2)
                } else {
                    // When there is no head image, the avatar is replaced by a text badge that
                    // TextViewUtil builds from the name.
                    LogUtil.e("fundManager_-head===111111")
                    view?.findViewById<CircleImageView>(R.id.iv_head)!!.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_head)!!.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(detail.persionName)) {
                        TextViewUtil.setTextBackColor(
                            view?.findViewById<TextView>(R.id.tv_head),
                            detail.persionName
                        )
                    }
                }


                // An empty introduction hides tvIntroduce. Otherwise the text is shown with its
                // newlines removed so it flows as one paragraph, and it is collapsed behind a
                // suffix.
                if (TextUtils.isEmpty(detail.introduction)) {
                    view?.findViewById<TextView>(R.id.tvIntroduce)!!.visibility = View.GONE
                } else {
                    view?.findViewById<TextView>(R.id.tvIntroduce)!!.visibility = View.VISIBLE
                    val text = detail.introduction!!.replace("\n", "")
                    val textView =
                        view?.findViewById<View>(R.id.tvIntroduce) as TextView
                    val wrapper: TextViewSuffixWrapper =
                        TextViewSuffixWrapper(
                            textView
                        )
                    wrapper.setMainContent(text)
                    wrapper.setSuffix("...更多")
                    val suffix = wrapper.suffix
                    if (suffix != null) {
                        // The colour and click range runs from index 3 to the suffix length. In
                        // the five-character "...更多" that covers indices 3 to 5, the last two
                        // characters, and tapping them opens dialogDetail.
                        wrapper.suffixColor(
                            3,
                            suffix.length,
                            R.color.color_378EE1
                        ) { dialogDetail() }
                    }
                    val transition = wrapper.transition
                    // A 5000 ms duration for the wrapper's expand/collapse transition, when it has
                    // one.
                    transition?.setDuration(5000L)
                    // The scene root is the third ancestor of tvIntroduce, so the layout must nest
                    // it at least three levels deep inside a ViewGroup, or this cast fails.
                    wrapper.setSceneRoot(wrapper.textView
                        .parent.parent.parent as ViewGroup)
                    wrapper.collapse(
                        false
                    )
                    // Setting an empty listener makes the text view clickable while a tap on it
                    // does nothing itself.
                    wrapper.textView.setOnClickListener(View.OnClickListener { })


                }
            } else {
                // With no name, a toast is shown and a background thread waits 500 ms before
                // finishing the activity.
                ToastUtils.showShort("暂无详情", *arrayOf<Any?>())
                Thread(Runnable {
                    Thread.sleep(500L)
                    mActivity.finish()
                }).start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Uses the row index recorded when the share icon was tapped to pick the sentence to draw.
        var bean = mZhiAdapter.data[sharePosition]
        productionShareBitMap(bean, detail)

    }

    //生成分享图片
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        // Fills the hidden share layout (txt_time, txt_content, txt_typename, txt_title, txt_code)
        // from the sentence and the share reply, then posts the bitmap capture. publishTime is
        // formatted by AppTimeUtils with its two time types.
        view?.findViewById<TextView>(R.id.txt_time)!!
            .setText(
                AppTimeUtils.getTimeYMDAndWeekMedia(
                    detailsBean.publishTime,
                    AppTimeUtils.timeType1,
                    AppTimeUtils.timeType2
                )
            )
        // A non-empty sentence is trimmed and wrapped in a SpannableStringBuilder. keywordInfoArr
        // is JSON text that is read into a KeywordInfoArr list only when it is non-empty, and a
        // null list is passed otherwise. TextSpanClicks then applies spans to the builder.
        if (detailsBean.sentence!!.length > 0) {
            val s = detailsBean.sentence!!.trim().toString()
            val sb = SpannableStringBuilder(s)
            val list =
                if (detailsBean.keywordInfoArr!!.length > 0) JsonUtils.deserialize<ArrayList<*>>(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<ArrayList<KeywordInfoArr?>?>() {}.type
                ) else null
            TextSpanClicks(mContext!!, list as List<KeywordInfoArr>?, sb)
            view?.findViewById<TextView>(R.id.txt_content)!!.text = sb.trim()
        }

        // The type line reads "dynamicTypeDesc - tagStr".
        view?.findViewById<TextView>(R.id.txt_typename)!!.text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // For infoType 1 with baseListedGpdm in the infoId, the last six characters of the infoId
        // are appended to the name. For example, a 20-character infoId adds characters 14 to 19.
        // An infoId of six characters or fewer adds nothing but the separating space. infoType 2
        // or 3 shows the name alone, and any other infoType leaves the previous title in place.
        if (detailsBean.infoType != null && detailsBean.infoType == 1) {
            if (detailsBean.infoId!!.contains("baseListedGpdm")) {

                var infoId = ""
                if (detailsBean.infoId!!.length > 6) {
                    infoId =
                        detailsBean.infoId!!.substring(
                            detailsBean.infoId!!.length - 6,
                            detailsBean.infoId!!.length
                        )
                }

                view?.findViewById<TextView>(R.id.txt_title)!!.text =
                    detailsBean.infoName + " " + infoId
            } else {
                view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
            }

        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) {
            view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) {
            view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
        }

        // The code line takes the first non-empty field in this order: controlPersion, managerName
        // with a fund-manager suffix, stockName(stockCode), companyName. For example, stockName X
        // with stockCode 000001 gives "X(000001)". If all are empty, the line is hidden.
        view?.findViewById<TextView>(R.id.txt_code)!!.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.companyName
        } else {
            view?.findViewById<TextView>(R.id.txt_code)!!.visibility = View.GONE
        }


        // The capture is posted to lin_share_view's message queue so it runs after the new texts
        // have been laid out. Child heights measured earlier would not match the new content.
        view?.findViewById<LinearLayout>(R.id.lin_share_view)!!.post(Runnable {
            val scrollView: ScrollView? =
                view?.findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(scrollView!!)
        })
    }

    override fun onErrorCode(model: BaseModel<*>?) {


    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    fun ghideLoading() {
    }

    override fun showError(msg: String?) {
    }


    //人的关联人 list
    override fun peopleKinshipListSuccess(bean: PeopleRealtionItemBean?) {
        // A null reply changes nothing. The colleague block shows when its list is non-empty. Its
        // label is "stockName stockCode" when a stock code exists, and the company name otherwise.
        // Glide loads the company logo into iv_realtionhead.
        if (bean != null) {
            try {
                if (bean.colleagueKinship != null && bean.colleagueKinship.colleagueKinships != null
                        && bean.colleagueKinship.colleagueKinships.size > 0 ) {
                    view?.findViewById<LinearLayout>(R.id.ll_RealtionPeople)!!.visibility = View.VISIBLE
                    mRelationPeople.setList(bean.colleagueKinship.colleagueKinships)
                    //同事信息
                    if (!TextUtils.isEmpty(bean.colleagueKinship.companyInfo.stockCode)){
                        view?.findViewById<TextView>(R.id.tv_ralationCompanyName)!!.text =bean.colleagueKinship.companyInfo.stockName+" "+bean.colleagueKinship.companyInfo.stockCode
                    }else{
                        view?.findViewById<TextView>(R.id.tv_ralationCompanyName)!!.text =bean.colleagueKinship.companyInfo.company

                    }
                    Glide.with(mContext!!).load(bean.colleagueKinship.companyInfo.companyLogo).into(view?.findViewById<ImageView>(R.id.iv_realtionhead)!!)
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_RealtionPeople)!!.visibility = View.GONE
                }
                // The non-colleague relations are shown or hidden on their own, whatever happened
                // to the colleague block.
                if (bean.noColleagueKinships != null && bean.noColleagueKinships.size > 0) {
                    view?.findViewById<LinearLayout>(R.id.ll_otherRealtion)!!.visibility = View.VISIBLE
                    mRelationPeopleAdapter.setList(bean.noColleagueKinships)
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_otherRealtion)!!.visibility = View.GONE

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    //人相关句子 list
    override fun persionSentenceListSuccess(mlist: List<CompanyDetailSentenceBean>?) {
        // A non-empty reply fills the sentence list and hides the empty layout. An empty or null
        // reply shows the empty layout and hides tv_zhimore.
        if (mlist != null && mlist.size > 0) {
            view?.findViewById<LinearLayout>(R.id.ll_nozhilist)!!.visibility = View.GONE
            mZhiAdapter.setList(mlist)
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_nozhilist)!!.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_zhimore)!!.visibility = View.GONE
        }
    }





    /**
     * Shared tap handler for the relation and job lists. The extra row added when totalNum is over
     * 10 has showMore set, and it opens PeopleManagerFundListActivity with the list's tag (such as
     * "3_2" or "4_1"). Other rows with isDetail open the company by stock code when one exists, or
     * by name and infoId otherwise. Rows without isDetail show a "no detail" toast.
     */
    fun JumActivity(bean: PersonalRelationCompanyItemBean, type: String) {
        if (bean.showMore) {
            val intent = Intent(
                mContext,
                PeopleManagerFundListActivity::class.java
            )
            intent.putExtra("name", personDetail!!.persionName)
            intent.putExtra("infoId", infoId)
            intent.putExtra("type", type)

            mContext!!.startActivity(intent)
        } else {
            if (bean.isDetail) {
                if (!TextUtils.isEmpty(bean.stockCode)) {
                    BehaviorRequest.requestCompanyDetail2(
                        mContext,
                        bean.stockCode
                    )
                } else {
                    BehaviorRequest.requestCompanyDetail(
                        mContext,
                        bean!!.companyName, bean.infoId
                    )
                }
            } else {
                ToastUtils.showShort("暂无详情", *arrayOf<Any?>())
            }
        }
    }

    /**
     * Appends one section for each module whose moduleId matches a PeopleTypeNum constant, and a
     * module that matches none adds nothing. Ids inside the sections are found through the
     * fragment root after addView, so each section layout has to be added at most once for these
     * lookups to reach the new views.
     */
    fun moudleView() {
        try {
            for (bean in moudleList) {
                // Sections fill the width of ll_contentview and wrap their content in height.
                val ll_params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )//布局属性
                if (bean.moduleId == PeopleTypeNum.Control_1101 || bean.moduleId == PeopleTypeNum.Control_1201) {

                    //布局信息
                    view1 =
                        LayoutInflater.from(mContext).inflate(
                            R.layout.company_zhidong_item,
                            view?.findViewById(R.id.ll_contentview),
                            false
                        )
                    view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.addView(
                        view1,
                        ll_params
                    )//加载布局
                    view?.findViewById<TextView>(R.id.tv_zhititle)!!.text = bean.text

                    // isSeptalLine 0 shows the divider. Any other value, including null, hides it.
                    if (bean.isSeptalLine != null && bean.isSeptalLine == 0) {
                        view?.findViewById<View>(R.id.line_zhi)!!.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<View>(R.id.line_zhi)!!.visibility = View.GONE

                    }
                    view?.findViewById<RecyclerView>(R.id.rv_zhilist)?.adapter = mZhiAdapter

                    // Same share behaviour as the listener in initView, which is set later and
                    // replaces this one.
                    mZhiAdapter.setOnItemChildClickListener { adapter, view, position ->
                        if (view.id == R.id.iv_share && !DeviceUtils.isFastDoubleClick()) {
                            sharePosition = position
                            val bean = mZhiAdapter.data[position]
                            val hashMap = hashMapOf("id" to bean.id.toString())
                            mPresenter?.sentenceShare(hashMap)

                        }

                    }
                    view?.findViewById<TextView>(R.id.tv_zhimore)!!.visibility = View.GONE

                    // Opens the full sentence list for this person. It passes personDetail's
                    // infoId and name with ?. so a missing detail sends nulls rather than
                    // throwing.
                    view?.findViewById<TextView>(R.id.tv_zhimore)!!.setOnClickListener {
                        if (!DeviceUtils.isFastDoubleClick() && !DeviceUtils.isFastDoubleClick()) {
                            val intent = Intent(
                                mContext,
                                PeopleSentenceListActivity::class.java
                            )
                            intent.putExtra("infoId", personDetail?.infoId)
                            intent.putExtra("title", personDetail?.persionName)
                            startActivity(intent)
                        }
                    }
                    // Asks for the first five sentences (pageIndex 0, pageSize 5). The reply
                    // arrives in persionSentenceListSuccess.
                    val h: HashMap<String?, String?> = HashMap<String?, String?>()
                    h["infoId"] = infoId
                    h["pageIndex"] = "0"
                    h["pageSize"] = "5"
                    mPresenter?.persionSentenceList(h)

                }

                // The relation-map section for modules 1102, 1202 and 1302. Its title comes from
                // the module, and its name line shows the person's name when the detail is known.
                if (bean.moduleId == PeopleTypeNum.Control_1102 || bean.moduleId == PeopleTypeNum.Control_1202 ||
                    bean.moduleId == PeopleTypeNum.Control_1302) {
                    //布局信息
                    view2 =
                        LayoutInflater.from(mContext).inflate(
                            R.layout.people_tupu_item,
                            view?.findViewById(R.id.ll_contentview),
                            false
                        )
                    view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.addView(
                        view2,
                        ll_params
                    )//加载布局
                    view?.findViewById<TextView>(R.id.tv_tuputitle)!!.text = bean.text
                    if (personDetail != null) {
                        view?.findViewById<TextView>(R.id.tv_tupuName)!!.text =
                            personDetail!!.persionName
                        if (personDetail!!.persionType != null && personDetail!!.persionType == 1) {
                            view?.findViewById<ImageView>(R.id.iv_tupustar)!!.visibility =
                                View.GONE
                        } else {
                            view?.findViewById<ImageView>(R.id.iv_tupustar)!!.visibility =
                                View.GONE
                        }
                        if (bean.moduleId==PeopleTypeNum.Control_1302){
                            view?.findViewById<TextView>(R.id.tv_tupuName)!!.text ="王xx"
                            view?.findViewById<TextView>(R.id.tv_jj_name1)!!.text ="易方达xx"
                            view?.findViewById<TextView>(R.id.tv_jj_name2)!!.text ="天鸿xx"
                            view?.findViewById<TextView>(R.id.tv_jj_name3)!!.text ="中邮xx"

                        }

                    }
                    // Opens the relation map in CommonWebActivity by appending relationUrl to a
                    // fixed page address. It uses the person's name as the title. An empty
                    // relationUrl shows a "no data" toast instead.
                    view?.findViewById<LinearLayout>(R.id.ll_alltu)!!.setOnClickListener {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            if (personDetail != null && personDetail!!.relationUrl.length != 0) {
                                var url =
                                    "https://h5.app.example/web/003/relation.html?data=" + personDetail!!.relationUrl!!
                                mContext!!.startActivity<CommonWebActivity>(
                                    "url" to url, "title" to personDetail!!.persionName
                                )
                            } else {
                                ToastUtils.showShort("暂无数据", *arrayOf<Any?>())
                            }
                        }


                    }
                }

                // Holdings section. tv_shareHoldmore and tv_seefundDetail are handled in onClick.
                // The initial request sends infoId and, when known, personName.
                if (bean.moduleId == PeopleTypeNum.Control_1205) {
                    //布局信息
                    view3 =
                        LayoutInflater.from(mContext).inflate(
                            R.layout.personal_sharehold_item,
                            view?.findViewById(R.id.ll_contentview),
                            false
                        )
                    view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.addView(
                        view3,
                        ll_params
                    )//加载布局

                    view?.findViewById<TextView>(R.id.tv_shareHoldtitle)!!.text = bean.text
                    view?.findViewById<NoRecyclerView>(R.id.rv_shareHoldlist)?.adapter = mshareholdAdapter

                    if (bean.isSeptalLine != null && bean.isSeptalLine == 0) {
                        view?.findViewById<View>(R.id.line_hold)!!.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<View>(R.id.line_hold)!!.visibility = View.GONE

                    }
                    //获取数据
                    view?.findViewById<TextView>(R.id.tv_shareHoldmore)!!.setOnClickListener(this)

                    view?.findViewById<TextView>(R.id.tv_seefundDetail)!!.setOnClickListener(this)
                    var h: HashMap<String, String> = HashMap<String, String>()
                    h["infoId"] = infoId
                    if (personDetail != null && personDetail!!.persionName != null) {
                        h["personName"] = personDetail!!.persionName!!
                    }
                    mPresenter?.niusanNewestHolderStockList(h)

                }

                //任职的公司
                if (bean.moduleId == PeopleTypeNum.Control_1303) {
                    //布局信息
                    view4 =
                        LayoutInflater.from(mContext).inflate(
                            R.layout.people_belong_company_item,
                            view?.findViewById(R.id.ll_contentview),
                            false
                        )
                    view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.addView(
                        view4,
                        ll_params
                    )//加载布局
                    view?.findViewById<TextView>(R.id.tv_belongtitle)!!.text = bean.text
                    // Taps are ignored until managerPublicFundCompany has returned at least one
                    // entry.
                    view?.findViewById<ImageView>(R.id.tv_companyAttention)!!.setOnClickListener {
                        if (!DeviceUtils.isFastDoubleClick() && company != null) {
                            needLoginJump(mContext!!, object : NeedLoginListener {
                                override fun callBack() {
                                    BehaviorRequest.monitorRequest(
                                        mContext,
                                        company!!.esId.toString(),
                                        1
                                    )

                                }

                            })
                        }
                    }

                    // The company row opens a detail page by company name. It needs the reply to
                    // have set company and the name to be non-empty.
                    view?.findViewById<LinearLayout>(R.id.ll_belongcompany)!!.setOnClickListener {
                        if (!DeviceUtils.isFastDoubleClick() && company != null) {
                            if (!TextUtils.isEmpty(company!!.companyName)) {
                                BehaviorRequest.requestCompanyDetail1(
                                    mContext,
                                    company!!.companyName
                                )
                            }
                        }
                    }
                    view?.findViewById<TextView>(R.id.tv_companyHistorymore)!!
                        .setOnClickListener(this)

                    var h: HashMap<String, String> = HashMap<String, String>()
                    h["infoIdStr"] = infoId

                    mPresenter?.managerPublicFundCompany(h)
                }
                //在管基金
                if (bean.moduleId == PeopleTypeNum.Control_1304) {
                    //布局信息
                    view5 =
                        LayoutInflater.from(mContext).inflate(
                            R.layout.people_manager_fund_item,
                            view?.findViewById(R.id.ll_contentview),
                            false
                        )
                    view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.addView(
                        view5,
                        ll_params
                    )//加载布局
                    view?.findViewById<TextView>(R.id.tv_managerfundtitle)!!.text = bean.text
                    view?.findViewById<LinearLayout>(R.id.ll_nowfund)!!.visibility =
                        View.GONE
                    view?.findViewById<RecyclerView>(R.id.rv_fundlist)?.adapter =
                        mManagerFundAdapter
                    view?.findViewById<TextView>(R.id.tv_fundhistorymore)!!.setOnClickListener(this)
                    view?.findViewById<TextView>(R.id.tv_seeManagerfundmore)!!.setOnClickListener(this)
                    var h: HashMap<String, String> = HashMap<String, String>()
                    h["infoIdStr"] = infoId
                    //在管
                    h["isTakeOffice"] = "1"
                    h["workState"] = "1"
                    // page comes from the base list fragment. Resetting it to 1 makes the reply
                    // handler treat this as the first page and replace the list, not append to it.
                    page = 1
                    h["page"] = page.toString()
                    mPresenter?.managerPublicFundList(h)

                }
                //关联的公司信息
                if (bean.moduleId == PeopleTypeNum.Control_1203) {
                    //布局信息
                    view6 =
                        LayoutInflater.from(mContext).inflate(
                            R.layout.people_relation_company_item,
                            view?.findViewById(R.id.ll_contentview),
                            false
                        )
                    view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.addView(
                        view6,
                        ll_params
                    )//加载布局
                    view?.findViewById<TextView>(R.id.tv_relationtitle)!!.text = bean.text
                    view?.findViewById<RecyclerView>(R.id.rv_konglist)?.adapter = mKongAdapter1
                    view?.findViewById<RecyclerView>(R.id.rv_cankonglist)?.adapter = mKongAdapter2
                    view?.findViewById<RecyclerView>(R.id.rv_investlist)?.adapter = mKongAdapter3

                    mKongAdapter1.setOnItemClickListener { adapter, view, position ->
                        var bean = mKongAdapter1.data[position]
                        if (!DeviceUtils.isFastDoubleClick() && !DeviceUtils.isFastDoubleClick()) {
                            JumActivity(bean, "3_1")

                        }

                    }
                    mKongAdapter2.setOnItemClickListener { adapter, view, position ->
                        var bean = mKongAdapter2.data[position]
                        if (!DeviceUtils.isFastDoubleClick() && !DeviceUtils.isFastDoubleClick()) {
                            JumActivity(bean, "3_2")

                        }

                    }
                    mKongAdapter3.setOnItemClickListener { adapter, view, position ->
                        var bean = mKongAdapter3.data[position]
                        if (!DeviceUtils.isFastDoubleClick() && !DeviceUtils.isFastDoubleClick()) {

                            JumActivity(bean, "3_3")
                        }

                    }

                }

                //法人，经理信息
                if (bean.moduleId == PeopleTypeNum.Control_1204) {
                    //布局信息
                    view7 =
                        LayoutInflater.from(mContext).inflate(
                            R.layout.people_job_company_item,
                            view?.findViewById(R.id.ll_contentview),
                            false
                        )
                    view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.addView(
                        view7,
                        ll_params
                    )
                    view?.findViewById<TextView>(R.id.tv_jobtitle)!!.text = bean.text
                    view?.findViewById<RecyclerView>(R.id.rv_legallist)?.adapter = mJobAdapter1
                    view?.findViewById<RecyclerView>(R.id.rv_otherlist)?.adapter = mJobAdapter2

                    mJobAdapter1.setOnItemClickListener { adapter, view, position ->
                        var bean = mJobAdapter1.data[position]
                        if (!DeviceUtils.isFastDoubleClick() && !DeviceUtils.isFastDoubleClick()) {
                            JumActivity(bean, "4_1")
                        }
                    }

                    mJobAdapter2.setOnItemClickListener { adapter, view, position ->
                        var bean = mJobAdapter2.data[position]
                        if (!DeviceUtils.isFastDoubleClick() && !DeviceUtils.isFastDoubleClick()) {
                            JumActivity(bean, "4_2")
                        }

                    }
                    requestPersonJobCompanyLegal()

                }
                //相关关联方
                if (bean.moduleId == PeopleTypeNum.Control_1206) {
                    view8 =
                        LayoutInflater.from(mContext).inflate(
                            R.layout.people_relation_item,
                            view?.findViewById(R.id.ll_contentview),
                            false
                        )
                    view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.addView(
                        view8,
                        ll_params
                    )//加载布局

                    view?.findViewById<TextView>(R.id.tv_ralationtitle1)!!.text = bean.text
                    view?.findViewById<TextView>(R.id.tv_ralationtitle2)!!.text = bean.text

                    view?.findViewById<RecyclerView>(R.id.rv_companyRelationPeopleList)?.adapter =
                        mRelationPeople
                    view?.findViewById<RecyclerView>(R.id.rv_otherPeopleList)?.adapter = mRelationPeopleAdapter

                    var hash = HashMap<String, String>()
                    if (!TextUtils.isEmpty(personDetail?.infoId)) {
                        hash["infoId"] = infoId
                    } else {
                        hash["companyName"] = personDetail!!.companyName
                        hash["persionName"] = personDetail!!.persionName
                    }
                    mPresenter?.peopleKinshipList(hash)


                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun niusanHoldingStockTimeListSuccess(bean: List<Map<Any, Any>>?) {
        TODO("Not yet implemented")
    }

    /**
     * Handles both the first page (page 0 or 1) and later pages loaded by tv_seeManagerfundmore.
     */
    override fun managerPublicFundListSuccess(detail: ManagerFundInfo) {
        LogUtil.e("managerPublicFundListSuccess" + "在管基金接口成功")

        view?.findViewById<LinearLayout>(R.id.ll_nowfund)!!.visibility = View.VISIBLE

        // On the first page, a non-empty list replaces the adapter data, and more than 9 rows
        // reveals tv_seeManagerfundmore. An empty first page removes the section view5.
        if (page == 0 || page == 1) {
            if (detail.productList != null && detail.productList!!.size > 0) {
                view?.findViewById<LinearLayout>(R.id.ll_nowfund)!!.visibility = View.VISIBLE
                if (detail.productList!!.size > 9) {
                    view?.findViewById<TextView>(R.id.tv_seeManagerfundmore)!!.visibility =
                        View.VISIBLE
                }
                mManagerFundAdapter.setList(detail.productList)
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
            }
        } else {
            // Later pages are appended. The "more" button stays only if that page brought more
            // than 9 rows. For example, page 2 with 4 rows is appended and the button is hidden.
            if (detail.productList != null && detail.productList!!.size > 0) {
                if (detail.productList!!.size > 9) {
                    view?.findViewById<TextView>(R.id.tv_seeManagerfundmore)!!.visibility =
                        View.VISIBLE
                } else {
                    view?.findViewById<TextView>(R.id.tv_seeManagerfundmore)!!.visibility =
                        View.GONE

                }
                mManagerFundAdapter.addData(detail.productList!!)
            } else {
                view?.findViewById<TextView>(R.id.tv_seeManagerfundmore)!!.visibility =
                    View.GONE
            }
        }

    }

    //人关联公司
    override fun personalRelationCompanySuccess(detail: PersonalRelationCompanyBean) {
        try {
            // The reply's list is read by position: entry 0, 1 and 2 feed mKongAdapter1,
            // mKongAdapter2 and mKongAdapter3. A list with fewer than three entries throws at the
            // index access and ends in the catch, which removes view6. An empty list removes view6
            // directly.
            if (detail.list.size > 0) {
                var kbean1 = detail.list[0]
                var canbean1 = detail.list[1]
                var tbean1 = detail.list[2]
                if (kbean1 != null && kbean1.companyRoleList.size > 0) {
                    view?.findViewById<LinearLayout>(R.id.ll_kongcompany)!!.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_kongtitle)!!.text =
                        kbean1.childModuleName
                    view?.findViewById<TextView>(R.id.tv_kongNum)!!.text =
                        kbean1.totalNum.toString()

                    var beans = kbean1.companyRoleList
                    // When more rows exist than were sent (totalNum over 10), a blank item with
                    // showMore is appended as a "see all" row. For example, totalNum 25 with 10
                    // items gives 11 rows, and the last row opens the full list through
                    // JumActivity. The cast requires the list to be an ArrayList.
                    if (kbean1.totalNum > 10) {
                        var m = PersonalRelationCompanyItemBean::class.java.newInstance()
                        m.showMore = true
                        (beans as ArrayList<PersonalRelationCompanyItemBean>).add(m)
                    }
                    mKongAdapter1.setList(beans)
                    // setType(1) is called on the first of the three adapters only.
                    mKongAdapter1.setType(1)
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_kongcompany)!!.visibility =
                        View.GONE
                }

                if (canbean1 != null && canbean1.companyRoleList.size > 0) {
                    view?.findViewById<LinearLayout>(R.id.ll_cankongcompany)!!.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_cankongtitle)!!.text =
                        canbean1.childModuleName
                    view?.findViewById<TextView>(R.id.tv_cankongNum)!!.text =
                        canbean1.totalNum.toString()
                    //全部
                    var beans = canbean1.companyRoleList
                    if (canbean1.totalNum > 10) {
                        var m = PersonalRelationCompanyItemBean::class.java.newInstance()
                        m.showMore = true
                        (beans as ArrayList<PersonalRelationCompanyItemBean>).add(m)
                    }
                    mKongAdapter2.setList(beans)
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_cankongcompany)!!.visibility =
                        View.GONE
                }


                if (tbean1 != null && tbean1.companyRoleList.size > 0) {
                    view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_investtitle)!!.text =
                        tbean1.childModuleName
                    view?.findViewById<TextView>(R.id.tv_investNum)!!.text =
                        tbean1.totalNum.toString()
                    //全部
                    var beans = tbean1.companyRoleList
                    if (tbean1.totalNum > 10) {
                        var m = PersonalRelationCompanyItemBean::class.java.newInstance()
                        m.showMore = true
                        (beans as ArrayList<PersonalRelationCompanyItemBean>).add(m)
                    }
                    mKongAdapter3.setList(beans)
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.visibility =
                        View.GONE
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view6)

            }
            // If the legal list is still empty after the chain, the legal list is requested once
            // more. The flag is set first, so that reply does not start the manager request again.
            if (mJobAdapter1.data.size == 0 && !isAgainRequestLegal) {
                isAgainRequestLegal = true
                requestPersonJobCompanyLegal()

            }


        } catch (e: Exception) {
            e.printStackTrace()
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view6)

        }
    }

    //人的任职公司
    override fun personJobCompanySuccess(
        detail: PersonalRelationCompanyListBean?,
        type: String
    ) {
        // A null reply skips both branches, so the chain's next request is not sent.
        try {
            if (detail != null) {
                // Type "1" is the legal list. An empty result hides its block and sets jobtype.
                // Unless this is the extra request, the manager (type "2") request follows.
                if (type == "1") {
                    if (detail.companyRoleList != null && detail.companyRoleList.size > 0) {

                        view?.findViewById<LinearLayout>(R.id.ll_legalcompany)!!.visibility =
                            View.VISIBLE
                        view?.findViewById<TextView>(R.id.tv_legaltitle)!!.text =
                            detail.childModuleName
                        view?.findViewById<TextView>(R.id.tv_legalNum)!!.text =
                            detail.totalNum.toString()
                        //全部
                        var beans = detail.companyRoleList
                        // The same "see all" row as in the related-company lists: a totalNum over
                        // 10 appends a showMore item.
                        if (detail.totalNum > 10) {
                            var m = PersonalRelationCompanyItemBean::class.java.newInstance()
                            m.showMore = true
                            (beans as ArrayList<PersonalRelationCompanyItemBean>).add(m)
                        }
                        mJobAdapter1.setList(beans)
                    } else {
                        view?.findViewById<LinearLayout>(R.id.ll_legalcompany)!!.visibility =
                            View.GONE
                        jobtype = 1

                    }
                    if (!isAgainRequestLegal) {
                        requestPersonJobCompanyManager()
                    }

                } else {
                    // Any other type is the manager list. An empty result hides its block and sets
                    // jobtype1. Unless this is the extra request, the related-company request
                    // follows and ends the chain.
                    if (detail.companyRoleList != null && detail.companyRoleList.size > 0) {
                        view?.findViewById<LinearLayout>(R.id.ll_othercompany)!!.visibility =
                            View.VISIBLE
                        view?.findViewById<TextView>(R.id.tv_othertitle)!!.text =
                            detail.childModuleName
                        view?.findViewById<TextView>(R.id.tv_otherNum)!!.text =
                            detail.totalNum.toString()
                        //全部
                        var beans = detail.companyRoleList

                        if (detail.totalNum > 10) {
                            var m = PersonalRelationCompanyItemBean::class.java.newInstance()
                            m.showMore = true
                            (beans as ArrayList<PersonalRelationCompanyItemBean>).add(m)
                        }
                        mJobAdapter2.setList(beans)
                    } else {
                        view?.findViewById<LinearLayout>(R.id.ll_othercompany)!!.visibility =
                            View.GONE
                        jobtype1 = 1

                    }

                    if (!isAgainRequestLegal) {
                        requestPersonRelateCompany()

                    }

                }
            }
            // Both job lists empty, as in legal empty and then manager empty, removes the whole
            // job section once the second reply has arrived.
            if (jobtype == 1 && jobtype1 == 1) {
                view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view7)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the legal-role request. Type "1" goes both in the map and as the tag passed back to
     * personJobCompanySuccess. It needs personDetail, and the !! throws if personDetail is null.
     */
    fun requestPersonJobCompanyLegal() {
        var h = HashMap<String, String>()
        h["companyName"] = personDetail!!.companyName
        h["humanName"] = personDetail!!.persionName
        h["infoId"] = infoId
        h["page"] = "1"
        h["type"] = "1"
        mPresenter?.personJobCompany(h, "1")
    }

    /**
     * Same request with type "2", so the reply fills mJobAdapter2.
     */
    fun requestPersonJobCompanyManager() {
        var h = HashMap<String, String>()
        h["companyName"] = personDetail!!.companyName
        h["humanName"] = personDetail!!.persionName
        h["infoId"] = infoId
        h["page"] = "1"
        h["type"] = "2"
        mPresenter?.personJobCompany(h, "2")
    }

    /**
     * Same keys as the legal request, including type "1", but sent to personalRelationCompany. Its
     * reply goes to personalRelationCompanySuccess.
     */
    fun requestPersonRelateCompany() {
        var h = HashMap<String, String>()
        h["companyName"] = personDetail!!.companyName
        h["humanName"] = personDetail!!.persionName
        h["infoId"] = infoId
        h["page"] = "1"
        h["type"] = "1"
        mPresenter?.personalRelationCompany(h)
    }


    /**
     * Dispatches the buttons that moudleView registered with this fragment as their listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens PeopleManagerFundListActivity with type "2", the same activity JumActivity
            // opens with the list tags.
            R.id.tv_companyHistorymore -> {
                val intent = Intent(
                    mContext,
                    PeopleManagerFundListActivity::class.java
                )
                intent.putExtra("name", personDetail!!.persionName)
                intent.putExtra("infoId", infoId)
                intent.putExtra("type", "2")
                mContext!!.startActivity(intent)

            }
            // Opens the managed-fund list page with type "1".
            R.id.tv_fundhistorymore -> {
                val intent = Intent(
                    mContext,
                    NowManagerFundListActivity::class.java
                )
                intent.putExtra("title", "在管基金")
                intent.putExtra("infoId", infoId)
                intent.putExtra("type", "1")
                mContext!!.startActivity(intent)
            }
            // Opens the full holdings list for this person with type "1".
            R.id.tv_shareHoldmore -> {
                var intent = Intent(
                    mContext,
                    PeopleShareHolddingListActivity::class.java
                )
                intent.putExtra("type", "1")
                intent.putExtra("name", personDetail!!.persionName)
                intent.putExtra("infoId", infoId)

                mContext!!.startActivity(intent)
            }
            R.id.tv_seefundDetail -> {
                // holderPage is this button's own counter, separate from the fund list's page.
                // Each click advances it, and it is sent here with pageSize 15.
                holderPage = holderPage + 1
                val map: HashMap<String, String> = HashMap<String, String>()
                map["infoId"] = infoId
                map["pageIndex"] = holderPage.toString()
                map["pageSize"] = "15"
                mPresenter?.naturalHolderDetail(map)
            }
            // Asks for the next page of managed funds. After setup page is 1, so the first tap
            // requests page 2, and the reply is appended by managerPublicFundListSuccess.
            R.id.tv_seeManagerfundmore -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    page = page + 1
                    val map: HashMap<String?, String?> = HashMap<String?, String?>()
                    map["infoIdStr"] = infoId
                    //在管
                    map["isTakeOffice"] = "1"
                    map["workState"] = "1"
                    map["page"] = page.toString()
                    mPresenter?.managerPublicFundList(map)


                }
            }

        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * REFRESH_ATTION_MONITOR follows a monitor change and REFRESH_ATTION_People an attention change. Both refresh icons from
     * state already stored, without a new request.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            //监控状态变化，刷新监控图标
            monitorType(view?.findViewById<View>(R.id.tv_monitor) as ImageView, personDetail!!.esId.toString(), 2)
            // Only the recorded row is rebound, so the adapter redraws its monitor icon.
            if (mManagerFundAdapter != null) {
                mManagerFundAdapter.notifyItemChanged(monitorPosition)
            }
            // tv_companyAttention exists only when the 1303 company section was added.
            if (view?.findViewById<View>(R.id.tv_companyAttention) != null) {
                // company is set only by managercompany. Until the company reply arrives, this
                // branch does nothing.
                if (company != null && !TextUtils.isEmpty(company!!.esId)) {
                    monitorType(
                        view?.findViewById<View>(R.id.tv_companyAttention) as ImageView,
                        company!!.esId.toString(),
                        1
                    )
                }
            }
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_People) {
            //关注状态变化，刷新关注图标
            attentionType(view?.findViewById<View>(R.id.tvAttention) as ImageView, personDetail!!.esId.toString())
        }
    }

    /**
     * Reply to tv_seefundDetail. setList replaces the rows, so each tap shows just the requested
     * page. An empty or null reply shows the empty view with its "no data this period" hint.
     */
    override fun naturalHolderDetailSuccess(detail: List<NiuSanHolderListBean>?) {
        LogUtil.d("牛散持仓 数据$detail")
        try {
            if (detail != null && detail.size > 0) {
                mshareholdAdapter.setList(detail)
                view?.findViewById<LinearLayout>(R.id.ll_holdingstock_empty_view)!!.visibility = View.GONE
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_holdingstock_empty_view)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.txt_no_data_hint)!!.text = "本期暂无数据"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fundHolderDetailListSuccess(detail: NaturalHolderBean?) {
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean) {
    }


}
