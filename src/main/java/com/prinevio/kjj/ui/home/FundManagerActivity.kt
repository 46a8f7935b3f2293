/*
 * Shows one person's detail page and its fund sections, driven by the presenter's callbacks.
 * loadData takes infoId and name from the intent and asks for the person's details.
 * getPersonDetailSuccess fills the header, then sends follow-up requests by persionType: company
 * and fund lists, the first page of sentences, and the attention state when logged in. Each later
 * callback fills its own section or hides it when empty. personDetail and company are set only by
 * callbacks, so the click handlers that read them depend on those callbacks having run first.
 */
package com.prinevio.kjj.ui.home

import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.base.commonlibrary.transformations.GlideRoundTransform
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.ManagerFundProductAdapter
import com.prinevio.kjj.ui.home.adapter.ZhiRecycleAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.FundManagerFundListBean
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.contract.PersonFundContract
import com.prinevio.kjj.ui.home.presenter.PersonalFundPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.dayToYear
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.dialog.ShareBottomDialog

import kotlinx.android.synthetic.main.activity_fundmanager.*

import org.jetbrains.anko.startActivity

//基金经理
class FundManagerActivity:BaseKotlinListActivityToSign<PersonalFundPresenter>(),
    PersonFundContract.CompanyDetail {
    override fun getLayoutId(): Int {
        return R.layout.activity_fundmanager
    }
    private var isHistory = false
    /**
     * Set only in getPersonDetailSuccess; the tv_zhimore, ll_allpu and introduction-dialog clicks
     * read it without an isInitialized check, while tvAttention checks first.
     */
    lateinit var personDetail: PersonalDetailsBean
    /**
     * Starts empty, may come from the "companyname" extra, and is replaced by detail.companyName
     * when that is non-empty.
     */
    var companyName=""
    var userName=""
    /**
     * Taken from the intent in loadData, then replaced by detail.infoId; the share URL reads it at
     * click time, so it uses the latest value.
     */
    var infoId=""
    private val mZhiAdapter: ZhiRecycleAdapter by lazy{ZhiRecycleAdapter(mActivity)}
    /**
     * Holds the current funds for both person types: public funds through
     * managerPublicFundListSuccess and simu funds through managerSimuFundListSuccess.
     */
    private val mNowAdapter: ManagerFundProductAdapter by lazy{ManagerFundProductAdapter(mActivity)}
    /**
     * Filled only by the public-fund callback; type 6 hides its section.
     */
    private val mHistoryAdapter: ManagerFundProductAdapter by lazy{ManagerFundProductAdapter(mActivity)}
    /**
     * The page loading view stays up until getPersonDetailSuccess or noData hides rl_loading,
     * because hideLoading does nothing.
     */
    override fun showLoading() {
       showPageLoading()
    }

    override fun hideLoading() {

    }

    // This screen asks for no sentence share, so the answer has nothing to fill.
    override fun sentenceShareSuccess(result: SentenceShareBean?) {
    }

    override fun netWorkFinish() {

    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @SuppressLint("NewApi")
    override fun initView() {
        super.initView()
        tv_title?.text = "个人信息"
        iv_back.setOnClickListener {
            finish()
        }
        iv_jiujin.setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        // The share title is built from userName, which holds the intent's name and is not updated
        // from the loaded detail.
        iv_share?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                ShareBottomDialog.Builder(activity)
                    .setTitle(userName + "的详细信息")
                    .setContent("获取更多人物动态来看究竟APP")
                    .setUrl("https://h5.example/kjj_lh/kjjAtlas/perDetail.html?infoId=$infoId").show()
            }
        }
        // Opens the full sentence list for personDetail.infoId, so it needs the detail to have
        // loaded.
        tv_zhimore.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                var intent = Intent(mContext, PeopleSentenceListActivity::class.java)
                intent.putExtra("infoId", personDetail.infoId)
                startActivity(intent)
            }
        }
        ll_mid_company.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Does nothing until a company callback has set company; after that it passes that
                // company's name and infoId.
                company?.let { BehaviorRequest.requestCompanyDetail(mContext!!, it.companyName, it.infoId) }

            }
        }
        // When an extra is present it must be a String: getStringExtra would return null and the
        // !! would throw.
        if (intent.hasExtra("name")) {
            userName = intent.getStringExtra("name")!!
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")!!
        }
        // Shows the name from the intent right away; getPersonDetailSuccess later overwrites it
        // with persionName.
        tvName.text = userName
        //简介弹窗
        tvIntroduce.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                dialogDetail()
            }
        }
        commonItemDecoration.setParam(R.color.color_EEEEEE, mActivity.dp2px(5f))
        rv_zhilist?.adapter = mZhiAdapter
        rv_fundlist?.adapter = mNowAdapter
        rv_historyfundlist?.adapter = mHistoryAdapter
        // Routes by infoId: an id containing "baseProduct", such as "baseProduct12", opens
        // ProductDetailsActivity, and any other id opens SimuProductDetailsActivity.
        mNowAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mNowAdapter.data.get(position)
                if (bean.infoId.contains("baseProduct")) {
                    var intent = Intent(mContext, ProductDetailsActivity::class.java)
                    intent.putExtra("infoId", bean.infoId)
                    startActivity(intent)
                } else {
                    var intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", bean.infoId)
                    startActivity(intent)
                }

            }
        }
        // Uses the same infoId routing as the current-fund list, applied to the history adapter's
        // data.
        mHistoryAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mHistoryAdapter.data.get(position)
                if (bean.infoId.contains("baseProduct")) {
                    var intent = Intent(mContext, ProductDetailsActivity::class.java)
                    intent.putExtra("infoId", bean.infoId)
                    startActivity(intent)
                } else {
                    var intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", bean.infoId)
                    startActivity(intent)
                }

            }

        }
        ll_allpu.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // relationUrl is appended to the page URL as the data parameter without encoding;
                // an empty value shows a toast instead.
                if (personDetail != null && personDetail.relationUrl.isNotEmpty()) {
                    val newurl = "https://h5.example/kjj_lh/kjjAtlas/kjjNexu1.html?data=" + personDetail.relationUrl
                    startActivity<CommonWebActivity>("url" to newurl, "title" to personDetail.persionName)
                } else {
                    ToastUtils.showShort("暂无数据")
                }
            }
        }
        tvAttention.setOnClickListener {
                // The isInitialized check stops a tap before the detail loads from touching
                // personDetail; the request sends esId as peopleId, and the result arrives in
                // attentionPeople.
                if (!DeviceUtils.isFastDoubleClick() && ::personDetail.isInitialized) {
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            val map: MutableMap<String, String> = HashMap()
                            map["peopleId"] = personDetail.esId
                            mPresenter?.attentionPeople(map)
                        }
                    })

                }
            }
    }

    /**
     * A null or empty list hides the whole ll_zhidong section; otherwise the adapter's contents
     * are replaced.
     */
    override fun persionSentenceListSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
        if (mlist != null && mlist.size > 0) {
            mZhiAdapter.setList(mlist)
        } else {
            ll_zhidong.visibility = View.GONE
        }
    }

    /**
     * The person counts as found only when detail is non-null and persionName is non-empty;
     * otherwise the screen shows a toast and closes.
     */
    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {
        hideProgressBar()
        rl_loading.visibility = View.GONE

        if (detail != null && !TextUtils.isEmpty(detail.persionName)) {
            personDetail = detail
            try {
                infoId = detail.infoId
                val map: MutableMap<String, String> = HashMap()
                //按人物类型加载公募或私募的公司与基金
                if (detail.persionType == 2) {
                    // Type 2 shows the public-fund block and requests the public company and fund
                    // list with the same infoIdStr map.
                    ll_public_funddetail.visibility = View.VISIBLE
                    ll_simu_funddetail.visibility = View.GONE
                    map["infoIdStr"] = infoId
                    mPresenter?.managerPublicFundCompany(map)
                    mPresenter?.managerPublicFundList(map)

                } else if (detail.persionType == 6) {
                    ll_public_funddetail.visibility = View.GONE
                    ll_simu_funddetail.visibility = View.VISIBLE
                    map["infoIdStr"] = infoId
                    mPresenter?.managerSimuFundCompany(map)
                    mPresenter?.managerSimuFundList(map)
                    ll_historylist.visibility = View.GONE
                    ll_allpu.visibility = View.VISIBLE
                }
                // An empty esId hides the attention button; with an esId, the state is queried
                // only when logged in, so a logged-out user sees the layout's default button.
                if (!TextUtils.isEmpty(detail.esId)) {
                    if (UserConstans.isLogin()) {
                        val maplogin: MutableMap<String, String> = HashMap()
                        maplogin["peopleId"] = detail.esId
                        mPresenter?.isAttentionPeople(maplogin)
                    }
                } else {
                    tvAttention.visibility = View.GONE
                }
                // Requests the first page with five sentences for the preview list.
                val map1: MutableMap<String, String> = HashMap()
                map1["infoId"] = infoId
                map1["pageIndex"] = "0"
                map1["pageSize"] = "5"
                mPresenter?.persionSentenceList(map1)
                tvName.text = detail.persionName
                tv_fundmoney?.text = detail.nowFundScale
               // For type 2 the day count goes through dayToYear into tv_jobyear in brackets; for
               // other types the raw value plus "年" goes into tv_jobyear1. An empty value gives
               // "--" and an empty string.
               if (!TextUtils.isEmpty(detail.workTotalDays)){
                    if (detail.persionType==2){

                        tv_jobyear?.text ="（任职"+dayToYear(detail.workTotalDays)+")"
                    }else{
                        tv_jobyear1?.text =detail.workTotalDays+"年"
                    }

               }else{
                   tv_jobyear.text="--"
                   tv_jobyear1.text=""
               }
                if (detail.maxretra.length > 0) {
                    tv_bestRate.text = detail.maxretra
                } else {
                    tv_bestRate.text = "--"
                }
                if (!TextUtils.isEmpty(detail.incomeRecentStart)) {
                    tv_income?.text = detail.incomeRecentStart+ "%"
                } else {
                    tv_income?.text = "--"
                }
                tv_nowfundnum?.text = detail.fundNum
                tv_nowfundnum1?.text = detail.fundNum
                // A value containing "-", such as "-3.2%", turns green, and any other, such as
                // "5.1%", turns red; an empty value shows "--" and leaves the colour as it was.
                if (!detail.nowBestRepay.equals("")) {
                    if (detail.nowBestRepay.contains("-")) {
                        tv_onerate?.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                    } else {
                        tv_onerate?.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                    }
                    tv_onerate?.text = detail.nowBestRepay
                } else {
                    tv_onerate?.text = "--"

                }
                if (!TextUtils.isEmpty(detail.companyName)) {
                    companyName = detail.companyName
                }
            } catch (e: Exception) {
                // An exception stops the rest of this block, so the fields after the failing one
                // keep their old text; the introduction and head image below still run.
                e.printStackTrace()
            }

            if (TextUtils.isEmpty(detail.introduction)) {
                tvIntroduce.visibility = View.GONE
            } else {
                tvIntroduce.visibility = View.VISIBLE
                var introduction = ""
                // Newlines are removed so the collapsed text flows as one paragraph before the
                // suffix is added.
                introduction = detail.introduction.replace("\n", "")
                val sw = TextViewSuffixWrapper(tvIntroduce).apply {
                    mainContent = introduction
                    suffix = "..." + "更多"
                    suffix?.let {
                        // The range starts at 3 to skip the three dots: for the 5-character suffix
                        // "...更多", only characters 3 to 5 ("更多") are coloured and open the dialog.
                        suffixColor(
                            3,
                            it.length,
                            R.color.color_378EE1
                        ) {
                            dialogDetail()
                        }
                    }
                    transition?.duration = 5000
                    // Requires tvIntroduce to sit three levels deep in ViewGroups; otherwise the
                    // cast throws, and that is outside the try.
                    sceneRoot = textView.parent.parent.parent as ViewGroup
                    collapse(false)
                    textView.setOnClickListener {

                    }
                }
            }
                // Double backslashes are stripped from the URL before loading; a failed load shows
                // ic_no_head, and corners are rounded by 5.
                if (!TextUtils.isEmpty(detail.headImg)) {
                    iv_head.visibility = View.VISIBLE
                    tv_head.visibility = View.GONE
                    val options: RequestOptions =
                        RequestOptions().transform(GlideRoundTransform(mContext, 5))
                    Glide.with(mContext).load(detail.headImg.replace("\\\\",""))
                        .error(R.mipmap.ic_no_head).apply(options).into(iv_head)

                } else {
                    // INVISIBLE keeps the image's space in the layout while tv_head shows a
                    // name-based text avatar in its place.
                    iv_head.visibility = View.INVISIBLE
                    tv_head.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(detail.persionName)) {
                        TextViewUtil.setTextBackColor(tv_head, detail.persionName)
                    }

                }
        } else {
            ToastUtils.showShort("暂无详情")
            // The sleep runs on a new thread so the toast can show for 500 ms before finish is
            // called.
            val handler = Runnable {
                Thread.sleep(500)
                finish()
            }
            Thread(handler).start()

        }
    }

    /**
     * Reads personDetail, so it may only run after getPersonDetailSuccess has accepted a detail.
     */
    internal fun dialogDetail() {
        val personDetailDialog = PersonDetailDialog(mActivity, personDetail)
        personDetailDialog.setCanceledOnTouchOutside(false)
        personDetailDialog.show()
    }

    /**
     * Set by managercompany and read by the ll_mid_company click.
     */
    var company: MangerPublicFundCompanyBean? = null
    /**
     * Public and simu company results share managercompany, since both arrive as
     * MangerPublicFundCompanyBean.
     */
    override fun managerPublicFundCompanySuccess(detail: MangerPublicFundCompanyBean?) {
        managercompany(detail)
    }

    private fun managercompany(detail: MangerPublicFundCompanyBean?) {
        if (detail != null) {
            try {
                company = detail
                tv_companyName?.text = detail.companyName
                // A null infoId throws here and is caught below, which leaves the rest of the
                // company fields unset. Ids containing "baseFund" keep tv_yi visible; other ids
                // hide it.
                if (detail.infoId!!.contains("baseFund")) {
                    tv_companymoney?.text = detail.moneyAround
                } else {
                    tv_yi.visibility = View.GONE
                    tv_companymoney?.text = detail.moneyAround
                }
                // An empty fund count shows nothing, while an empty manager count shows "--".
                if (!TextUtils.isEmpty(detail.fundNum)) {
                    tv_fundNum?.text = detail.fundNum + "只"
                } else {
                    tv_fundNum?.text = ""
                }
                if (!TextUtils.isEmpty(detail.managerNum)) {
                    tv_peopleNum?.text = detail.managerNum + "人"
                } else {
                    tv_peopleNum?.text = "--"
                }
                if (!TextUtils.isEmpty(detail.logo)) {
                    ImageUtils.setContent(mContext).loadRoundRoundImage(
                        detail.logo,
                        iv_companylogo,
                        R.mipmap.ic_no_head,
                        R.mipmap.ic_no_head,
                        5
                    )
                } else {
                    // Without a logo, the image is removed and tv_companyhead shows a text avatar
                    // made from the company name at size 14.
                    iv_companylogo?.visibility = View.GONE
                    tv_companyhead?.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(detail.companyName)) {
                        TextViewUtil.setTextBackColor1(
                            tv_companyhead,
                            detail.companyName,
                            14
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun managerPublicFundListSuccess(detail: FundManagerFundListBean?) {
        if (detail != null) {
            // Current funds replace the adapter's list, while old funds are appended, so each
            // extra call of this callback adds to the history list.
            if (detail.nowFundList != null && detail.nowFundList.size > 0) {
                mNowAdapter.setList(detail.nowFundList)
            } else {
                ll_nowfund.visibility = View.GONE
            }
            if (detail.oldFundList != null && detail.oldFundList.size > 0) {
                mHistoryAdapter.addData(detail.oldFundList!!)
            } else {
                ll_historylist.visibility = View.GONE
            }

        }
    }

    override fun managerSimuFundCompanySuccess(detail: MangerPublicFundCompanyBean?) {
        managercompany(detail)
    }

    /**
     * Simu funds reuse the current-fund adapter; null or empty hides ll_nowfund.
     */
    override fun managerSimuFundListSuccess(detail: MutableList<FundBean>?) {
        if (detail != null && detail.size > 0) {
            mNowAdapter.setList(detail)
        } else {
            ll_nowfund.visibility = View.GONE
        }
    }

    /**
     * Only hides the loading overlay; the message is not shown.
     */
    override fun noData(msg: String) {
        rl_loading.visibility = View.GONE

    }

    /**
     * loadType is not used. Only non-empty values go into the request, so with neither extra
     * present an empty map is sent.
     */
    override fun loadData(loadType: Int) {
        showProgressBar()
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")!!
        }
        if (intent.hasExtra("name")) {
            userName = intent.getStringExtra("name")!!
        }
        val map: MutableMap<String, String> = HashMap()
        //人物ID
        if (!TextUtils.isEmpty(infoId)) {
            map["infoId"] = infoId
        }
        //人物名称
        if (!TextUtils.isEmpty(userName)) {
            map["persionName"] = userName
        }

        mPresenter?.getPersonDetails(map)
    }

    override fun attentionPeople(bean: AttentionBean) {
        // Status 0 means the person is now followed; any other status is reported as unfollowed
        // before the button is updated.
        if (bean.status== 0) {
            ToastUtils.showShort("关注成功")
        }else{
            ToastUtils.showShort("已取消关注")

        }
        attention(bean)
    }

    /**
     * Updates only the button, with no toast, because this answers the query made on load.
     */
    override fun isAttentionPeople(bean: AttentionBean) {
        attention(bean)

    }

    /**
     * Status 0 gives the grey "已关注" style; any other value gives the blue "关注" style with white
     * text.
     */
    private fun attention(bean: AttentionBean) {
        if (bean.status==0) {
            tvAttention.text = "已关注"
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0c0c0))
            tvAttention.setBackgroundResource(R.drawable.shape_f3f3f3_5dp)
        } else {
            tvAttention.text = "关注"
            tvAttention.setBackgroundResource(R.drawable.shape_378ee1_5dp)
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.white))

        }
    }
}
