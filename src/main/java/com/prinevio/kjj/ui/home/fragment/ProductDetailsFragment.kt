/*
 * Builds a fund detail page from the static detail object on NewProductDetailsActivity plus two
 * presenter requests. initView writes the key figures at once, embeds the net value chart as a
 * child fragment and wires the clicks. loadData asks for the fund's company and its manager list.
 * The two success callbacks fill in and reveal the company and manager sections, which stay hidden
 * when the answer is null or empty. The company bean stored by the first callback is read later by
 * the company row's click handler, which does nothing until a named company has arrived. All other
 * contract callbacks are left empty.
 */
package com.prinevio.kjj.ui.home.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.FundDetailListActivity
import com.prinevio.kjj.ui.home.FundSentenceListActivity
import com.prinevio.kjj.ui.home.NewProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.FundManagerListRecycleAdapter
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.FundDetailBean
import com.prinevio.kjj.ui.home.bean.FundNetValueBean
import com.prinevio.kjj.ui.home.bean.FundNoticeBean
import com.prinevio.kjj.ui.home.bean.FundProductListBean
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.NewProductDetailsContract
import com.prinevio.kjj.ui.home.fragment.productfragment.JingZhiklineFragment
import com.prinevio.kjj.ui.home.presenter.NewProductDetailPresenter
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump

/**
 * "详情" page of a public fund (NewProductDetailsActivity): key figures, the net value chart, the
 * fund company (with its monitor button), the managers and the notice list entry. It reads the
 * fund from NewProductDetailsActivity.details, which the activity sets before adding this page.
 */
class ProductDetailsFragment : BaseKotlinFragment<NewProductDetailPresenter>(),
    NewProductDetailsContract.CompanyDetail {

    /**
     * 基金所属公司
     */
    var company: MangerPublicFundCompanyBean? = null

    /**
     * Created on first access, which happens in initView once the fragment has its activity.
     */
    private val managerAdapter: FundManagerListRecycleAdapter by lazy {
        FundManagerListRecycleAdapter(mActivity)
    }

    companion object {
        fun newInstance() = ProductDetailsFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_details
    }

    override fun initPresenter() {
        // Binds the presenter to this fragment so that its results reach the callbacks below.
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        // Without a detail object, the page keeps its layout defaults and gets no listeners;
        // loadData returns early in the same case.
        val detail = NewProductDetailsActivity.details ?: return
        // Each figure goes through value, so missing ones read "--". take(10) keeps the date part
        // of the found date: for example, "2015-06-01 00:00:00" becomes "2015-06-01", and "--"
        // passes through unchanged.
        mView.findViewById<TextView>(R.id.tv_fundInfo).text = listOf(
            "单位净值：" + value(detail.unitNetValue),
            "累计净值：" + value(detail.cumulNetValue),
            "近一年：" + value(detail.ratioYearOne),
            "成立日期：" + value(detail.foundDate).take(10),
            "基金规模：" + value(detail.fundScale)
        ).joinToString("\n")
        // replace rather than add, so running initView again swaps the chart instead of stacking a
        // second one. commitAllowingStateLoss does not throw if the state is already saved.
        // Missing ids are passed as empty strings.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_kline, JingZhiklineFragment.newInstance(detail.infoId ?: "", detail.fundCode ?: ""))
            .commitAllowingStateLoss()
        mView.findViewById<RecyclerView>(R.id.rv_managerlist).adapter = managerAdapter
        managerAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val manager = managerAdapter.data[position]
                BehaviorRequest.requestPeopleDetail(mContext, manager.fullName, manager.infoId)
            }
        }
        mView.findViewById<LinearLayout>(R.id.ll_belongcompany).setOnClickListener {
            // company is set only by getFundBelongCompanySuccess, so the tap does nothing until a
            // named company arrives.
            if (!DeviceUtils.isFastDoubleClick() && !TextUtils.isEmpty(company?.companyName)) {
                BehaviorRequest.requestCompanyDetail1(mContext, company!!.companyName)
            }
        }
        mView.findViewById<ImageView>(R.id.tv_companyAttention).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mContext!!, object : NeedLoginListener {
                    override fun callBack() {
                        // Sends the company's esId with monitor type 1, the same pair monitorType
                        // uses to draw the button's state; the callback is handed this fragment.
                        BehaviorRequest.monitorRequest(mContext, company!!.esId.toString(), 1, CompanyAttentionCallBack(this@ProductDetailsFragment))
                    }
                })
            }
        }
        mView.findViewById<TextView>(R.id.tv_managerMore).setOnClickListener {
            // Type "2" lists the managers of this fund.
            startActivity(Intent(mContext, FundSentenceListActivity::class.java)
                .putExtra("title", "基金经理")
                .putExtra("infoId", detail.infoId)
                .putExtra("code", detail.fundCode)
                .putExtra("type", "2"))
        }
        // Notices open in FundDetailListActivity with type "1", while managers open
        // FundSentenceListActivity with type "2". Both pass the fund's infoId and code.
        mView.findViewById<TextView>(R.id.tv_noticeMore).setOnClickListener {
            startActivity(Intent(mContext, FundDetailListActivity::class.java)
                .putExtra("title", "基金公告")
                .putExtra("infoId", detail.infoId)
                .putExtra("code", detail.fundCode)
                .putExtra("type", "1"))
        }
    }

    /**
     * Null or empty text becomes "--".
     */
    private fun value(text: String?): String = if (TextUtils.isEmpty(text)) "--" else text!!

    override fun loadData() {
        val detail = NewProductDetailsActivity.details ?: return
        // Fired back to back. Their answers fill separate sections, so the order in which they
        // return does not matter.
        mPresenter?.getFundBelongCompany(hashMapOf("fundCode" to detail.fundCode))
        // Asks for page 0 with up to 10 managers, passing isTakeOffice "0" as given.
        mPresenter?.getFundManagerList(hashMapOf("infoIdStr" to detail.infoId, "isTakeOffice" to "0", "pageIndex" to "0", "pageSize" to "10"))
    }

    override fun getFundBelongCompanySuccess(bean: MangerPublicFundCompanyBean?) {
        // A null or nameless company leaves the section hidden and the stored company unchanged.
        if (bean == null || TextUtils.isEmpty(bean.companyName)) return
        company = bean
        requireView().findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_companyName).text = bean.companyName
        requireView().findViewById<TextView>(R.id.tv_companyInfo).text =
            "管理规模 " + value(bean.moneyAround) + "  基金 " + value(bean.fundNum) + "只  经理 " + value(bean.managerNum) + "人"
        // Sets the monitor button's look for this company, using the same esId and type that the
        // button's tap request sends.
        monitorType(requireView().findViewById(R.id.tv_companyAttention), bean.esId.toString(), 1)
    }

    override fun getFundManagerListSuccess(listBeanList: List<ManagerBean>?) {
        // A null or empty list leaves the section hidden; otherwise the section is shown and the
        // list is handed to the adapter.
        if (listBeanList.isNullOrEmpty()) return
        requireView().findViewById<LinearLayout>(R.id.ll_manager).visibility = View.VISIBLE
        managerAdapter.setList(listBeanList)
    }

    /**
     * This page makes only the company and manager requests, so the remaining results and the
     * loading and error hooks are ignored.
     */
    override fun getFundDetailSuccess(bean: FundDetailBean?) {
    }

    override fun getAssetAllocationSuccess(bean: AssetAllocationBean?) {
    }

    override fun getFundNetValueListSuccess(listBeanList: List<FundNetValueBean>?) {
    }

    override fun getFundProductListSuccess(listBeanList: List<FundProductListBean>?) {
    }

    override fun getImportantFundMoldSuccess(listBeanList: ProductImportantFundBean?) {
    }

    override fun getIncomeTrendListSuccess(listBeanList: List<IncomeTrendListBean>?) {
    }

    override fun managerFundFOFListSuccess(listBeanList: List<FundBean>?) {
    }

    override fun attentionFundSuccess(result: AttentionBean?) {
    }

    override fun isAttentionFundSuccess(result: AttentionBean?) {
    }

    override fun sentenceShareSuccess(result: SentenceShareBean?) {
    }

    override fun fundHolderDetailListSuccess(result: NaturalHolderBean?) {
    }

    override fun fundNoticeListSuccess(result: List<FundNoticeBean>?) {
    }

    override fun fundDetailSentenceSuccess(result: List<CompanyDetailSentenceBean>?) {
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
