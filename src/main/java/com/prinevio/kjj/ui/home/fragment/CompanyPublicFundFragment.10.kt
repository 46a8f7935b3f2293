package com.prinevio.kjj.ui.home.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean
import com.prinevio.kjj.ui.home.bean.KeywordInfoBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.SentenceTypeNumsBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

// The company, fund and shareholder list callbacks, the shared share-card binding,
// and the companion factory of CompanyPublicFundFragment.
// Members used here, declared elsewhere in the class:
//   private val investorCompanyAdapter: InvestorCompanyAdapter
//   private val mGuanAdapter: CompanyFundProductAdapterNew
//   private val mSimuInvestCompanyAdapter: CompanySimuInvestListedAdapternew
//   private fun productionShareBitMap(mlist: List<TenShareHolderListBean>, types: Int)
class CompanyPublicFundFragment :
    BaseKotlinFragment<NewCompanyStockPresenter?>(),
    NewCompanyDetailsContract.CompanyDetail,
    ShareCompleteListener, View.OnClickListener {
    private var fundNum = 0
    private var view1: View? = null
    private var view2: View? = null
    private var view23: View? = null
    private var view25: View? = null
    private var view3: View? = null
    private var view4: View? = null
    private var view5: View? = null
    private var view6: View? = null
    private var view7: View? = null
    private var view8: View? = null
    private var view9: View? = null

    override fun loadData() {
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean) {
    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
    }

    override fun simuInvestCompanyListSuccess(mlist: List<InvestCommonCompanyBean?>?) {

        LogUtil.d("公司详情 - 私募股权$mlist")
        if (mlist != null && mlist.size > 0) {
            // Only the first company in the list is shown here. bean!! throws if that first
            // element is null.
            view!!.findViewById<LinearLayout>(R.id.ll_investContent).visibility = View.VISIBLE
            val bean = mlist[0]
            view!!.findViewById<TextView>(R.id.tv_investcompanyName)!!.text = bean!!.companyName
            if (!TextUtils.isEmpty(bean.logo)) {
                // When a logo exists, the image view is shown and the text avatar is hidden. The
                // else branch does the reverse.
                view!!.findViewById<CircleImageView>(R.id.iv_investcompanylogo).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_investcompanyhead).visibility = View.GONE
                ImgUtil.loadImageAndTextview(
                    mContext,
                    bean.logo,
                    view!!.findViewById(R.id.iv_investcompanylogo),
                    view!!.findViewById(R.id.tv_investcompanyhead),
                    bean.companyName,
                    14,
                    1
                )
            } else {
                view!!.findViewById<CircleImageView>(R.id.iv_investcompanylogo).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_investcompanyhead).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(bean.companyName)) {
                    TextViewUtil.setTextBackColor1(
                        view!!.findViewById(R.id.tv_investcompanyhead),
                        bean.companyName,
                        14
                    )
                }
            }

            view!!.findViewById<TextView>(R.id.tv_investfundNum)!!.text =
                "${bean.manageFundsNum}只"
            view!!.findViewById<TextView>(R.id.tv_investNum)!!.text =
                "${bean.outInvestNum}个"
            // The marker adapter is attached only when typesArr has items. Otherwise
            // rv_investmarker keeps whatever adapter it already had.
            if (bean.typesArr != null && bean.typesArr.size > 0) {
                val adapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> =
                    MarkerAdapter(mContext!!)
                view!!.findViewById<RecyclerView>(R.id.rv_investmarker).adapter = adapter
                adapter.setList(bean.typesArr)
            }
            //控制更多按钮展示
            if (mlist.size > 1) {
                view!!.findViewById<TextView>(R.id.tv_investorMore).visibility = View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.tv_investorMore).visibility = View.GONE
            }
            view!!.findViewById<LinearLayout>(R.id.ll_investContent).setOnClickListener {
            }
        } else {
            // With a null or empty list, the whole section is taken out of ll_contentview rather
            // than hidden. This only has an effect if view23 is a direct child of that layout.
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view23)
        }
    }

    override fun simuInvestOrganizeCompanyListSuccess(mlist: List<InvestOrganizeCompanyBean>) {
        if (mlist.size > 0) {
            view!!.findViewById<LinearLayout>(R.id.ll_investcompany).visibility = View.VISIBLE
            var mlists: List<InvestOrganizeCompanyBean>? = mlist
            // Caps the list at five rows and shows the more link. For example, 8 items bind items
            // 0 to 4. subList is a view backed by mlist, not a copy.
            if (mlist.size > 5) {
                mlists = mlist.subList(0, 5)
                view!!.findViewById<TextView>(R.id.tv_investcompanymore)
                    .visibility = View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.tv_investcompanymore)
                    .visibility = View.GONE
            }
            mSimuInvestCompanyAdapter.setList(mlists)
        } else {
            // An empty list removes the section (view5) from ll_contentview instead of leaving an
            // empty block.
            view!!.findViewById<LinearLayout>(R.id.ll_contentview)
                .removeView(view5)
        }
    }

    override fun simuOutInvestCompanyListSuccess(mlist: List<InvestCommonCompanyBean?>?) {
        if (mlist != null && mlist.size > 0) {
            // Same five-row cap as the organize list. For example, 7 items show the first 5 plus
            // tv_noticeMore. tv_noticeMore is never set to GONE in this method.
            if (mlist.size > 5) {
                view!!.findViewById<TextView>(R.id.tv_noticeMore)
                    .visibility = View.VISIBLE
                val infos: List<InvestCommonCompanyBean?> = mlist.subList(0, 5)
                investorCompanyAdapter.setList(infos)
            } else {
                investorCompanyAdapter.setList(mlist)
            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview)
                .removeView(view25)
        }
    }

    override fun companyFundManagerMoreListSuccess(detail: List<ManagerBean?>?) {
    }

    override fun simucompanyFundProductListSuccess(detail: List<FundBean?>?) {
        if (detail != null && detail.size > 0) {
            // The count text comes from the fundNum field, not from detail.size.
            view!!.findViewById<TextView>(R.id.tv_fundNum)
                .text = fundNum.toString()
            // types is set before setList so that rows bound by setList see the value 1.
            mGuanAdapter.types = 1
            mGuanAdapter.setList(detail)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview)
                .removeView(view9)
        }
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?) {
        if (mlist != null && mlist.size > 0) {
            // The Int argument selects the list overload, not the sentence overload below. Null or
            // empty lists do nothing.
            productionShareBitMap(mlist, 2)
        }
    }

    /**
     * Fills the shared share-card views from one sentence item and its share metadata.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        view!!.findViewById<TextView>(R.id.txt_time).text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        // sentence and keywordInfoArr must be non-null or !! throws. An empty sentence leaves
        // txt_content untouched.
        if (detailsBean.sentence!!.length > 0) {
            val builder = SpannableStringBuilder(detailsBean.sentence!!.trim())
            // An empty keywordInfoArr passes null to TextSpanClicks, so the text is shown without
            // keyword spans.
            val list: ArrayList<KeywordInfoBean>? = if (detailsBean.keywordInfoArr!!.length > 0) {
                JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<ArrayList<KeywordInfoBean>>() {}.type
                ) as ArrayList<KeywordInfoBean>
            } else {
                null
            }
            TextSpanClicks(mContext!!, list, builder)
            view!!.findViewById<TextView>(R.id.txt_content).text = builder
        }
        view!!.findViewById<TextView>(R.id.txt_typename).text =
            "${bean.dynamicTypeDesc} - ${detailsBean.tagStr}"
        // An infoType other than 1, 2 or 3 leaves txt_title unchanged.
        if (detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                // Show the last six characters of the id as the stock code
                val code = if (detailsBean.infoId.length > 6) {
                    // Takes the last six characters. For example, a 10-character id gives
                    // substring(4, 10). Ids of six characters or fewer give an empty code, so the
                    // title ends with a trailing space.
                    detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                } else {
                    ""
                }
                view!!.findViewById<TextView>(R.id.txt_title).text = "${detailsBean.infoName} $code"
            } else {
                view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }
        } else if (detailsBean.infoType == 2) {
            view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
        }
        // The first non-empty field wins, in this order: controlPersion, managerName, stockCode,
        // companyName. With a stock code the text reads "stockName(stockCode)".
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            view!!.findViewById<TextView>(R.id.txt_code).text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            view!!.findViewById<TextView>(R.id.txt_code).text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            view!!.findViewById<TextView>(R.id.txt_code).text = "${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            view!!.findViewById<TextView>(R.id.txt_code).text = bean.companyName
        } else {
            // Nothing in this method sets txt_code back to visible once it has been hidden.
            view!!.findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }
        view!!.findViewById<LinearLayout>(R.id.lin_share_view).post {
        }
    }

    override fun companyHoldFundTimeListSuccess(mlist: List<String?>?) {
    }

    override fun companySentenceTypeNumsSuccess(detail: List<SentenceTypeNumsBean?>?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_public
    }

    override fun showLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    fun ghideLoading() {
    }

    override fun noData(msg: String) {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    companion object {
        fun newInstance(typeName: String): CompanyPublicFundFragment {
            val args = Bundle()
            // An empty typeName leaves the "typeName" key absent from the arguments, rather than
            // storing an empty string.
            if (!TextUtils.isEmpty(typeName)) {
                args.putString("typeName", typeName)
            }
            val fragment =
                CompanyPublicFundFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
