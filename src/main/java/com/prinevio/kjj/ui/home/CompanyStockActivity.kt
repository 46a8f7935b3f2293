/*
 * Shows one company's details page. It takes a company name and an optional stock code from intent
 * extras or a link, asks the presenter for details and shareholders, and fills the header, two
 * horizontal lists and an expandable introduction from the callbacks. The name and code live in
 * companion fields shared by every instance, and each page keeps its own copy in pageName and
 * pageCode. It restores that copy before each load, so a page opened later cannot change what this
 * one queries. The details callback then starts the manager request with the returned full name
 * and stores that name in place of the original.
 */
package com.prinevio.kjj.ui.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.ui.home.adapter.CompanyStockGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyStockGuAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListedBean
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.InvestBean
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.CompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.CompanyStockPresenter
import com.prinevio.kjj.ui.kline.KlineOneStockActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import com.prinevio.kjj.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.activity_companystock.*

class CompanyStockActivity: BaseKotlinListActivityToSign<CompanyStockPresenter>(),
    CompanyDetailsContract.CompanyDetail {
    // Because they are in the companion, these hold whatever was last written by initView,
    // loadData or the details callback of any instance, not just this one.
    companion object {
        var companyname:String = ""
        var companycode:String = ""
    }

    // These are captured when the activity object is built, before initView runs; initView
    // overwrites both once the extras and the link have been read.
    private var pageName = companyname
    private var pageCode = companycode

    private val mGuAdapter: CompanyStockGuAdapter by lazy {
        CompanyStockGuAdapter(mActivity)
    }

    private val mGaoAdapter: CompanyStockGaoAdapter by lazy {
        CompanyStockGaoAdapter(mActivity)
    }

    private val recommendItemDecoration by lazy {
        SpacesItemDecoration(
            mActivity,
            1
        ).setParam(R.color.global_line_color, dp2px(mActivity, 0.5f), 15f, 15f)
    }

    override fun initView() {
        super.initView()
        // Extras are read into the shared companion fields and copied into this page's own
        // fields, which loadData puts back before each request.
        if (intent.hasExtra("companyname")) {
            companyname = intent.getStringExtra("companyname")!!
            // With a name but no code extra, the code is cleared, so a code left in the companion
            // by an earlier page is not paired with the new name.
            if (!intent.hasExtra("code")) {
                companycode = ""
            }
        }
        if (intent.hasExtra("code")) {
            companycode = intent.getStringExtra("code")!!
        }
        val uri = intent.data
        // A link's stockName and stockCode are applied after the extras, so they take precedence;
        // a missing query parameter leaves the earlier value.
        if (uri != null) {
            uri.getQueryParameter("stockName")?.let { companyname = it }
            uri.getQueryParameter("stockCode")?.let { companycode = it }
        }
        pageName = companyname
        pageCode = companycode
        tv_title.text = "公司详情"

        iv_back.setOnClickListener {
            finish()
        }
        iv_share.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                ShareBottomDialog.Builder(activity)
                    .setTitle("看究竟，一探究竟")
                    .setPyqTitle("")
                    .setContent("欢迎来到看究竟")
                    .setUrl("https://www.share-page.example/app/003/download.html")
                    .show()
            }
        }
        // Only pull-to-refresh is enabled; the page has no further pages to append.
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(false)
        commonItemDecoration.setParam(R.color.color_EEEEEE, dp2px(mActivity, 5f))

        tvIntroduce.setOnClickListener {
            dialogDetail()
        }
        //股东
        rv_list?.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = mGuAdapter
        }

        //高管
        mGaoAdapter.setOnItemClickListener { adapter, view, position ->
            DeviceUtils.isFastDoubleClick()
        }
        rv_gaolist?.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = mGaoAdapter
        }
        // Opens the tapped executive's details, using the name and infoId from the adapter's
        // current list at that position.
        mGaoAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mGaoAdapter.data[position]
                BehaviorRequest.requestPeopleDetail(mContext, bean.name, bean.infoId)
            }
        }

        ll_allpu.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {

            }
        }
        // Reads detail, which is only assigned in getCompanyDetailSuccess; because the property is
        // lateinit, a tap before that callback throws.
        tv_largeName.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestPeopleDetail(
                    mContext,
                    detail.legalPersion, "", pageName
                )
            }
        }
        // Passes the stock name and code from the loaded details to the K-line screen under the
        // extras "name" and "code".
        ll_seemore.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val intent = Intent(mContext, KlineOneStockActivity::class.java)
                intent.putExtra("name", detail.stockName)
                intent.putExtra("code", detail.stockCode)
                startActivity(intent)
            }
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_companystock
    // loadType is not consulted, so every call sends the same two requests. For a name with an
    // empty code, the map holds only companyName; the stockCode key is added only when the code is
    // non-empty.
    override fun loadData(loadType: Int) {
        companyname = pageName
        companycode = pageCode
        val map = HashMap<String, String>()
        map["companyName"] = companyname
        if (!TextUtils.isEmpty(companycode)) {
            map["stockCode"] = companycode
        }
        mPresenter?.getCompanyDetails(map)
        mPresenter?.getCompanyShareholder(map)
    }


    lateinit var detail: CompanyDetailsBean
    // Assumes details and its gsqc are non-null; the !! operators throw otherwise. The manager
    // request goes out first, using the returned full name gsqc rather than the name the page was
    // opened with, plus pageCode when present.
    override fun getCompanyDetailSuccess(details: CompanyDetailsBean?) {
        rl_loading.visibility = View.GONE
        val map = HashMap<String, String>()
        map.put("companyName", details!!.gsqc!!)
        if(!TextUtils.isEmpty(pageCode)){
            map["stockCode"] = pageCode
        }
        mPresenter?.getCompanyManager(map)
        detail = details
        // From here on pageName is the returned full name, so the next loadData queries with it
        // instead of the original extra or link value.
        companyname = details!!.gsqc!!
        pageName = companyname
        tvName.text = details!!.gsqc
        tv_seeName.text = String.format("查看%s历史上的大事", details.stockName)
        tv_largeName.text = details.legalPersion
        tv_setupMoney.text = details.regCapital
        // Fills the bean that dialogDetail shows; until this runs, the dialog receives a freshly
        // constructed PersonalDetailsBean.
        bean.persionName = detail.stockName
        bean.headImg = detail.logo
        bean.introduction = detail.gsjj
        if (details!!.companyType != null) {
            if (details!!.companyType!! == 1) {
                ll_bottom.visibility = View.GONE
                ll_seemore.visibility = View.GONE
            } else {
                ll_bottom.visibility = View.GONE
                ll_seemore.visibility = View.GONE
            }
        } else {
            ll_bottom.visibility = View.GONE
            ll_seemore.visibility = View.GONE
        }

        // Keeps at most the first ten characters of clrq; a missing value shows as empty.
        tv_setupTime.text = details.clrq?.take(10) ?: ""
        tv_companyname.text = (details.stockName + "  (" + details.stockCode + ")")
        tv_city.text = details.zcddshi
        // With a logo, the image is loaded with rounded corners and ic_no_head as both placeholder
        // and error image. Without one, the text avatar is shown and built from the stock name,
        // and it is left untouched when that name is empty too.
        if (!TextUtils.isEmpty(detail.logo)) {
            iv_head.visibility = View.VISIBLE
            tv_head.visibility = View.GONE
            ImageUtils.setContent(mContext).loadRoundRoundImage(
                detail.logo, iv_head, R.mipmap.ic_no_head,
                R.mipmap.ic_no_head, 5
            )
        } else {
            iv_head.visibility = View.GONE
            tv_head.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(detail.stockName)) {
                TextViewUtil.setTextBackColor(tv_head, detail.stockName)
            }
        }
        if (TextUtils.isEmpty(details.gsjj)) {
            tvIntroduce.visibility = View.GONE
        } else {
            // Looks up the same view as tvIntroduce, by id.
            val wrapper = TextViewSuffixWrapper(findViewById<TextView>(R.id.tvIntroduce))
            wrapper.mainContent = details.gsjj!!
            wrapper.suffix = "...更多"
            // "..." 之后的文字着色，点击弹出详情
            wrapper.suffix?.let {
                // Start 3 and end 5 (the suffix length) skip the three dots of "...更多", so only
                // its last two characters get the color and the click.
                wrapper.suffixColor(
                    3,
                    it.length,
                    R.color.color_378EE1,
                    View.OnClickListener {
                        dialogDetail()
                    }
                )
            }
            wrapper.transition?.duration = 5000 // Set animation duration

            // Setup scene root
            val root: ViewGroup = wrapper.textView.parent.parent.parent as ViewGroup
            wrapper.sceneRoot = root
            wrapper.collapse(false)
            wrapper.textView.setOnClickListener {
                // DO NOTHING
            }
        }
    }

    //高管
    override fun getCompanyManagerListSuccess(managerlist: MutableList<CompanyManagerListBean>) {
        // The label shows the list size, so three managers give "高管(3)". An empty list hides the
        // section and its divider view2 instead of showing an empty strip.
        if (managerlist.size > 0) {
            tvGaoNum.text = "高管(" + managerlist.size + ")"
            mGaoAdapter.setList(managerlist)
        } else {
            tvGaoNum.text = "高管(0)"
            ll_gao.visibility = View.GONE
            view2.visibility = View.GONE
        }
    }
    //股东
    override fun getCompanyShareholderList(shareHolder: List<CompanyShareHolderBean>?) {
        // Null and empty lists are handled alike: the label shows zero, and ll_gu is hidden
        // together with its divider view1.
        if (shareHolder != null && shareHolder.size > 0) {
            tvGuNum.text = "股东(" + shareHolder.size + ")"
            mGuAdapter.setList(shareHolder)
        } else {
            tvGuNum.text = "股东(0)"
            ll_gu.visibility = View.GONE
            view1.visibility = View.GONE
        }
    }

    // Filled by getCompanyDetailSuccess from the company's stock name, logo and introduction, and
    // handed to the dialog.
    var bean = PersonalDetailsBean()

    // Used by both the introduction text and its "更多" suffix. The dialog cannot be dismissed by
    // touching outside it.
    private fun dialogDetail() {
        if (!DeviceUtils.isFastDoubleClick()) {
            val dialog = PersonDetailDialog(
                mActivity,
                bean
            ).apply {
                setCanceledOnTouchOutside(false)
            }
            dialog.show()
        }
    }



    override fun showLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun noData(msg: String) {
        // Hides the loading overlay for any message, so the page stays open with whatever it
        // already shows unless the message is the one that closes it.
        rl_loading.visibility = View.GONE
        //【暂无详情】时直接关闭页面
        if (msg.equals("暂无详情")) {
            finish()
        }
    }
    override fun hideLoading() {

    }

    // This page requests only company details, shareholders and managers, and the contract
    // callbacks from here on have empty bodies.
    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {

    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {

    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {

    }

    override fun investCompanyListSuccess(detail: MutableList<InvestCompanyBean>?) {

    }

    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {

    }

    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerListSuccess(detail: MutableList<CompanyFundManagerBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun isAttentionCompany(bean: AttentionBean?) {
    }

    override fun attentionCompany(bean: AttentionBean?) {
    }

    override fun investOrganizeCompanyList(bean: InvestBean?) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }
}
