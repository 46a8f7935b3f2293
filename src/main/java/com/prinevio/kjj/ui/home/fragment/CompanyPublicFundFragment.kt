package com.prinevio.kjj.ui.home.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.github.mikephil.charting.data.PieEntry
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgencyFundProductAdapter
import com.prinevio.kjj.ui.home.adapter.AgencyInvestAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyBankHolderAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyContrastAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyControllAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyDealPromptAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyFundProductAdapterNew
import com.prinevio.kjj.ui.home.adapter.CompanyFundStockGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyHoldFundProductAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyInvestListedAdapternew
import com.prinevio.kjj.ui.home.adapter.CompanyInvestOrganizedAdapterNew
import com.prinevio.kjj.ui.home.adapter.CompanyListedGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyManagerAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyNewsAnnouncementAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyOrganizeAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyProductItemAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyShiKongAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyShiKongRenObjectAdapter
import com.prinevio.kjj.ui.home.adapter.CompanySiMuProductChiCangListAdapter
import com.prinevio.kjj.ui.home.adapter.CompanySimuInvestListedAdapternew
import com.prinevio.kjj.ui.home.adapter.CompanyStockGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyStockGuAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyfinancialAdapter
import com.prinevio.kjj.ui.home.adapter.FundCompanyShareHoldingProductAdapter
import com.prinevio.kjj.ui.home.adapter.InvestCommonCompanyAdapter
import com.prinevio.kjj.ui.home.adapter.InvestorCompanyAdapter
import com.prinevio.kjj.ui.home.adapter.InvestorCompanyManagerAdapter
import com.prinevio.kjj.ui.home.adapter.PublicNoticeAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.InvestmentAgencyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.main.adapter.FundCompanyManagerAdapter
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter

/**
 * This fragment is the view for NewCompanyDetailsContract.CompanyDetail, and it also handles share
 * completion and clicks itself.
 */
class CompanyPublicFundFragment : BaseKotlinFragment<NewCompanyStockPresenter>(),
    NewCompanyDetailsContract.CompanyDetail, ShareCompleteListener, View.OnClickListener {

    /**
     * details and investOrganize stay null until they are assigned, so every read needs a null
     * check.
     */
    private var details: CompanyDetailsBean? = null
    private var fundNum = 0
    private var investOrganize: InvestmentAgencyBean? = null
    /**
     * This must be assigned before its first read; reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for tabStr.
     */
    lateinit var mAdapter: ViewPagerFragmentAdapter
    private var managerNum = 0
    private var overallXScroll = 0
    private var page = 0
    lateinit var tabStr: Array<String>

    /*控股控股人*/
    private val mControllAdapter by lazy {
        // This initializer runs once, on the first read of mControllAdapter, and captures whatever
        // mActivity holds at that moment; every lazy adapter below follows the same rule.
        CompanyControllAdapter(
            mActivity
        )
    }

    /*实际控制人*/
    private val mShikongrenAdapter by lazy {
        CompanyShiKongAdapter(
            mActivity
        )
    }

    /*实际控制人*/
    private val shikongrenListAdapter by lazy {
        CompanyShiKongRenObjectAdapter(
            mActivity
        )
    }

    /*上市公司股东*/
    private val mGuAdapter by lazy {
        CompanyStockGuAdapter(
            mActivity
        )
    }

    /**
     * This is a second CompanyStockGuAdapter, separate from mGuAdapter, so the two lists are bound
     * through different adapter objects and keep no shared adapter state.
     */
    private val mLTGuAdapter by lazy {
        CompanyStockGuAdapter(
            mActivity
        )
    }

    /*公司高管*/
    private val mGaoAdapter by lazy {
        CompanyStockGaoAdapter(
            mActivity
        )
    }

    /*基金经理 fundName 所管基金*/
    private val mGaoFundAdapter by lazy {
        CompanyFundStockGaoAdapter(
            mActivity
        )
    }

    /*上市公司 任职公司*/
    private val mGaoListedAdapter by lazy {
        CompanyListedGaoAdapter(
            mActivity
        )
    }

    //股票--组织构架ad
    private val mOrganizeAdapter by lazy {
        CompanyOrganizeAdapter(
            mActivity
        )
    }

    //基金--共同投资公司ad
    private val mCommonCompanyAdapter by lazy {
        InvestCommonCompanyAdapter(
            mActivity
        )
    }

    //基金--已投资上市公司ad
    private val mInvestCompanyAdapter by lazy {
        CompanyInvestListedAdapternew(
            mActivity
        )
    }

    //基金--已投资上市公司ad
    private val mSimuInvestCompanyAdapter by lazy {
        CompanySimuInvestListedAdapternew(
            mActivity
        )
    }

    //基金--投资投顾组织本adnew
    private val mInvestOrganizeAdapter by lazy {
        CompanyInvestOrganizedAdapterNew(
            mActivity
        )
    }

    private val mZhiAdapter by lazy {
        SentenceAdapter(
            mActivity
        )
    }

    private val mGuanAdapter by lazy {
        CompanyFundProductAdapterNew(
            mActivity
        )
    }

    private val mManagerAdapter by lazy {
        CompanyManagerAdapter(
            mActivity
        )
    }
    private val fundManagerAdapter by lazy {
        FundCompanyManagerAdapter(
            mActivity
        )
    }

    private val financialAdapter by lazy {
        CompanyfinancialAdapter(
            mActivity
        )
    }

    private val dealPromtpAdapter by lazy {
        CompanyDealPromptAdapter(
            mActivity
        )
    }

    private val newsAnnouncementAdapter by lazy {
        CompanyNewsAnnouncementAdapter(
            mActivity
        )
    }

    private val bankHolderAdapter by lazy {
        CompanyBankHolderAdapter(
            mActivity
        )
    }
    private val agencyGuanAdapter by lazy {
        AgencyFundProductAdapter(
            mActivity
        )
    }
    private val agencyInvestAdapter by lazy {
        AgencyInvestAdapter(
            mActivity
        )
    }

    private val mHoldAdapter by lazy {
        CompanyHoldFundProductAdapter(
            mActivity
        )
    }
    private val mshareholdAdapter by lazy {
        FundCompanyShareHoldingProductAdapter(
            mActivity
        )
    }

    private val mBankAdapter by lazy {
        CompanyProductItemAdapter(
            mActivity
        )
    }

    private val mContrastAdapter by lazy {
        CompanyContrastAdapter(
            mActivity
        )
    }

    private val noticeAdapter by lazy {
        PublicNoticeAdapter(
            mActivity
        )
    }

    private val investorCompanyAdapter by lazy {
        InvestorCompanyAdapter(
            mActivity
        )
    }

    private val investorCompanyManagerAdapter by lazy {
        InvestorCompanyManagerAdapter(
            mActivity
        )
    }

    private val simuCompanyHoldingStockAdapter by lazy { CompanySiMuProductChiCangListAdapter(mActivity) }
    private var companyname = ""
    /**
     * isOranize and isJigou are kept as strings and start at "0".
     */
    private var isOranize = "0"
    private var isJigou = "0"
    private var moudleList = arrayListOf<ModuleListBean>()
    /**
     * Each of view1 to view27 stays null until it is assigned, so each use has to handle the null
     * case.
     */
    private var view1: View? = null
    private var view2: View? = null
    private var view3: View? = null
    private var view4: View? = null
    private var view5: View? = null
    private var view6: View? = null
    private var view7: View? = null
    private var view8: View? = null
    private var view9: View? = null
    private var view10: View? = null
    private var view11: View? = null
    private var view12: View? = null
    private var view13: View? = null
    private var view14: View? = null
    private var view15: View? = null
    private var view16: View? = null
    private var view17: View? = null
    private var view18: View? = null
    private var view19: View? = null
    private var view20: View? = null
    private var view21: View? = null
    private var view22: View? = null
    private var view23: View? = null
    private var view24: View? = null
    private var view25: View? = null
    private var view26: View? = null
    private var view27: View? = null
    /**
     * This starts as a fresh PersonalDetailsBean instead of null, so callers can read bean without
     * a null check.
     */
    private var bean = PersonalDetailsBean()
    private var shareTitle = ""
    private var shareUrl = ""
    private var shareTitles = ""
    private var sharePosition = 0
    /**
     * These are the PieEntry points for an MPAndroidChart pie. The val keeps one list object for
     * the fragment's life, so adding to it without clearing keeps the earlier entries.
     */
    private val entries = ArrayList<PieEntry>()


    companion object {
        // The fragment is built with its arguments already attached, so they are in place before
        // it is added or restored.
        fun newInstance(typeName: String): CompanyPublicFundFragment {
            val args = Bundle()
            // An empty typeName is left out of the bundle rather than stored, so a read of the
            // "typeName" key gets null from getString instead of an empty string.
            if (!TextUtils.isEmpty(typeName)) {
                args.putString("typeName", typeName)
            }
            val fragment = CompanyPublicFundFragment()
            // The bundle is attached even when it holds nothing, so arguments is never null for
            // this fragment when it is built through newInstance.
            fragment.arguments = args
            return fragment
        }
    }

}
