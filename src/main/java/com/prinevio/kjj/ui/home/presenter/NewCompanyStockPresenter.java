/*
 * Fetches each section of a company detail screen from the remote api and pushes each result into
 * the view defined by NewCompanyDetailsContract.CompanyDetail. Every public method follows the
 * same path. The caller's string map is converted by MapConversionJsonUtils.INSTANCE.getObject and
 * passed to the matching apiServer call. That request is registered through addDisposable together
 * with a BaseObserver whose onSuccess forwards the response to one view callback. The methods
 * share only the inherited apiServer and baseView, never call one another, and need no particular
 * order, so the screen may start them in any combination. They differ mainly in what a failure
 * delivers to the view: an empty list, a default bean, null, noData, or no call at all.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.base.commonlibrary.utils.LogUtil;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AgencyManageFund;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.BankHolderCompany;
import com.prinevio.kjj.ui.home.bean.CompanyContrastListBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean;
import com.prinevio.kjj.ui.home.bean.CompanyFinanceHistoryBean;
import com.prinevio.kjj.ui.home.bean.CompanyHoldFundBean;
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean;
import com.prinevio.kjj.ui.home.bean.CompanyNewsAnnouncement;
import com.prinevio.kjj.ui.home.bean.CompanyProductBean;
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean;
import com.prinevio.kjj.ui.home.bean.CompanyShiKongRenBean;
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean;
import com.prinevio.kjj.ui.home.bean.CompanydealPromtp;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.bean.FundNoticeBean;
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean;
import com.prinevio.kjj.ui.home.bean.InvestBean;
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean;
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean;
import com.prinevio.kjj.ui.home.bean.InvestEventBean;
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean;
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean;
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean;
import com.prinevio.kjj.ui.home.bean.PersionListBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.SentenceTypeNumsBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract;
import com.prinevio.kjj.ui.main.bean.FundManagerListBean;
import com.prinevio.kjj.ui.search.bean.ManagerBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own; apiServer and baseView come from BasePresenter. Every observer is
 * built as BaseObserver(baseView, true) with the same arguments, so whatever that base class does
 * with them applies equally to every endpoint below. A new endpoint should copy one of the
 * existing methods and then choose its failure behaviour deliberately, because view code depends
 * on which of the patterns below each callback follows.
 */
public class NewCompanyStockPresenter extends BasePresenter<NewCompanyDetailsContract.CompanyDetail>
        implements NewCompanyDetailsContract.Presenter {

    /**
     * Logs both outcomes, but only success reaches the view. A failure makes no view call, so
     * anything the view set up before starting this request stays exactly as it was.
     */
    @Override
    public void abnormalCompanyTrack(Map<String, String> params) {
        addDisposable(apiServer.abnormalCompanyTrack(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<HomeTrackerBean>(baseView, true) {
            @Override
            public void onError(String msg) {
                // The message is appended straight after the tag with no separator. For example,
                // an error text "timeout" is logged as "abnormalDesctimeout".
                LogUtil.d("abnormalDesc" + msg);
            }

            @Override
            public void onSuccess(HomeTrackerBean response) {
                LogUtil.d("abnormalDesc成功");
                baseView.abnormalCompanyTrackSuccess(response);
            }
        });
    }

    /**
     * On failure the view still gets agencyManageFundSuccess, with Collections.emptyList(), so
     * errors and empty results reach the view through one path and the list is never null on that
     * route. The empty list is immutable, so the view must copy it before adding rows.
     */
    @Override
    public void agencyManageFund(Map<String, String> params) {
        addDisposable(apiServer.agencyManageFund(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<AgencyManageFund>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.agencyManageFundSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<AgencyManageFund> response) {
                baseView.agencyManageFundSuccess(response);
            }
        });
    }

    /**
     * Only a successful response is forwarded. The empty onError means a failed request produces
     * no view call, unlike agencyManageFund just above, which reports an empty list instead.
     */
    @Override
    public void agencyResearchShareList(Map<String, String> params) {
        addDisposable(apiServer.agencyResearchShareList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<AgentResearchShareBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(List<AgentResearchShareBean> response) {
                baseView.agencyResearchShareListSuccess(response);
            }
        });
    }

    /**
     * Forwards the follow result only when the response object is non-null. A null body and a
     * failure both end without a view call, so the view's attentionCompany callback never receives
     * null from here.
     */
    @Override
    public void attentionCompany(Map<String, String> params) {
        addDisposable(apiServer.attentionCompany(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AttentionBean>(baseView, true) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(AttentionBean response) {
                // This guard applies only to the success path. A non-null bean is passed on
                // unchanged, whatever its fields contain.
                if (response != null) {
                    baseView.attentionCompany(response);
                }
            }

        });
    }

    /**
     * Same failure rule as agencyManageFund: an error becomes an empty immutable list delivered
     * through the success callback, so the view cannot tell a failed request from a company with
     * no rows.
     */
    @Override
    public void bankHolderCompany(Map<String, String> params) {
        addDisposable(apiServer.bankHolderCompany(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<BankHolderCompany>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.bankHolderCompanySuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<BankHolderCompany> response) {
                baseView.bankHolderCompanySuccess(response);
            }
        });
    }

    /**
     * On failure a new AssetAllocationBean built with its no-argument constructor is delivered
     * instead of null, so the view always receives an object. Its fields hold whatever that
     * constructor leaves them as, and the view must treat those defaults as "no data".
     */
    @Override
    public void companyAssetAllocation(Map<String, String> params) {
        addDisposable(apiServer.companyAssetAllocation(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AssetAllocationBean>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyAssetAllocationSuccess(new AssetAllocationBean());
            }

            @Override
            public void onSuccess(AssetAllocationBean response) {
                baseView.companyAssetAllocationSuccess(response);
            }
        });
    }

    /**
     * Bank and broker products share the CompanyProductBean type but come from different endpoints
     * and go to different callbacks. In both methods a failure makes no view call.
     */
    @Override
    public void companyBankProductList(Map<String, String> params) {
        addDisposable(apiServer.companyBankProductList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyProductBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(List<CompanyProductBean> response) {
                baseView.companyBankProductListSuccess(response);
            }
        });
    }

    /**
     * Counterpart of companyBankProductList for broker products. Its result goes only to
     * companyBrokerProductListSuccess, so the two lists never mix in the view.
     */
    @Override
    public void companyBrokerProductList(Map<String, String> params) {
        addDisposable(apiServer.companyBrokerProductList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyProductBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(List<CompanyProductBean> response) {
                baseView.companyBrokerProductListSuccess(response);
            }
        });
    }

    /**
     * Returns a single contrast bean with no fallback. A failure leaves the view without a
     * callback, and a null success body is forwarded as is because there is no null check.
     */
    @Override
    public void companyContrastList(Map<String, String> params) {
        addDisposable(apiServer.companyContrastList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<CompanyContrastListBean>(baseView, true) {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(CompanyContrastListBean response) {
                baseView.companyContrastListSuccess(response);
            }
        });
    }

    /**
     * The api method called is companySentenceList, not one named after this method. Keep that
     * pairing when renaming either side. A failure becomes an empty list.
     */
    @Override
    public void companyDetailSentence(Map<String, String> params) {
        addDisposable(apiServer.companySentenceList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyDetailSentenceSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanyDetailSentenceBean> response) {
                baseView.companyDetailSentenceSuccess(response);
            }
        });
    }

    /**
     * Uses the same default-bean fallback as companyAssetAllocation: a failure yields a freshly
     * constructed CompanyFinanceHistoryBean rather than null.
     */
    @Override
    public void companyFinanceHistory(Map<String, String> params) {
        addDisposable(apiServer.companyFinanceHistory(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<CompanyFinanceHistoryBean>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyFinanceHistorySuccess(new CompanyFinanceHistoryBean());
            }

            @Override
            public void onSuccess(CompanyFinanceHistoryBean response) {
                baseView.companyFinanceHistorySuccess(response);
            }
        });
    }

    /**
     * Calls apiServer.NewcompanyFundManagerList. A failure sends an empty list, but a null success
     * body is dropped without any view call. For example, a response of null leaves the view
     * unchanged, while a response of an empty list is forwarded and clears it.
     */
    @Override
    public void companyFundManagerList(Map<String, String> params) {
        addDisposable(apiServer.NewcompanyFundManagerList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<FundManagerListBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyFundManagerListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<FundManagerListBean> response) {
                if (response != null) {
                    baseView.companyFundManagerListSuccess(response);
                }
            }
        });
    }

    /**
     * Delivers ManagerBean from the search package, a different type from the FundManagerListBean
     * used by companyFundManagerList. The two callbacks therefore carry different element types
     * and are not interchangeable.
     */
    @Override
    public void companyFundManagerMoreList(Map<String, String> params) {
        addDisposable(apiServer.companyFundManagerMoreList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<ManagerBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyFundManagerMoreListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<ManagerBean> response) {
                baseView.companyFundManagerMoreListSuccess(response);
            }
        });
    }

    /**
     * Public fund products arrive as FundBean, the same type used by simucompanyFundProductList. A
     * failure makes no view call here, so previously shown products stay visible.
     */
    @Override
    public void companyFundProductList(Map<String, String> params) {
        addDisposable(apiServer.companyFundProductList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<FundBean>>(baseView, true) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(List<FundBean> response) {
                baseView.companyFundProductListSuccess(response);
            }
        });
    }

    /**
     * Standard list pattern: a failure becomes an empty immutable list through
     * companyHoldFundListSuccess.
     */
    @Override
    public void companyHoldFundList(Map<String, String> params) {
        addDisposable(apiServer.companyHoldFundList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyHoldFundBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyHoldFundListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanyHoldFundBean> response) {
                baseView.companyHoldFundListSuccess(response);
            }
        });
    }

    /**
     * The elements are plain strings passed through unparsed; the presenter does no formatting or
     * validation on them. A failure yields an empty list through the same callback.
     */
    @Override
    public void companyHoldFundTimeList(Map<String, String> params) {
        addDisposable(apiServer.companyHoldFundTimeList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<String>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyHoldFundTimeListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<String> response) {
                baseView.companyHoldFundTimeListSuccess(response);
            }
        });
    }

    /**
     * Standard list pattern, with an empty list on failure, so the view always gets a non-null
     * list from the error path.
     */
    @Override
    public void companyNewsAnnouncement(Map<String, String> params) {
        addDisposable(apiServer.companyNewsAnnouncement(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyNewsAnnouncement>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyNewsAnnouncementSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanyNewsAnnouncement> response) {
                baseView.companyNewsAnnouncementSuccess(response);
            }
        });
    }

    /**
     * A failure goes to noData(msg) with the server's message instead of the success callback with
     * an empty list, so the view's general no-data handling runs. getCompanyDetails uses the same
     * route.
     */
    @Override
    public void companySentenceTypeNums(Map<String, String> params) {
        addDisposable(apiServer.companySentenceTypeNums(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<SentenceTypeNumsBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.noData(msg);
            }

            @Override
            public void onSuccess(List<SentenceTypeNumsBean> response) {
                baseView.companySentenceTypeNumsSuccess(response);
            }
        });
    }

    /**
     * On failure this passes null rather than an empty list. It is the only error path in this
     * class that hands the view an explicit null, so companyShareholderList must accept null even
     * though getCompanyShareholder and getCompanyLTShareholder, which carry the same bean type,
     * never receive null on failure.
     */
    @Override
    public void companyShareholderList(Map<String, String> params) {
        addDisposable(apiServer.companyShareholderList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyShareHolderBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyShareholderList(null);
            }

            @Override
            public void onSuccess(List<CompanyShareHolderBean> response) {
                baseView.companyShareholderList(response);
            }
        });
    }

    /**
     * The api method is companyShiKongrenInfoList and the view callback is
     * companyShikongrenSuccess, with different casing from this method's name. Match these names
     * exactly when wiring new code. A failure sends an empty list.
     */
    @Override
    public void companyShiKongrenList(Map<String, String> params) {
        addDisposable(apiServer.companyShiKongrenInfoList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyShiKongRenBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyShikongrenSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanyShiKongRenBean> response) {
                baseView.companyShikongrenSuccess(response);
            }
        });
    }

    /**
     * The api method is named companySiMuHoldingStcokChangeList, spelled differently from this
     * method; the call must use that exact name. A failure sends an empty list.
     */
    @Override
    public void companySiMuHoldingStockChangeList(Map<String, String> params) {
        addDisposable(apiServer.companySiMuHoldingStcokChangeList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanySiMuHoldingStockChangeBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companySiMuHoldingStockChangeSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanySiMuHoldingStockChangeBean> response) {
                baseView.companySiMuHoldingStockChangeSuccess(response);
            }
        });
    }

    /**
     * Results are typed PersionListBean and forwarded unchanged. A failure sends an empty list
     * through the same callback.
     */
    @Override
    public void companyStarsInfoList(Map<String, String> params) {
        addDisposable(apiServer.companyStarsInfoList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<PersionListBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companyStarsInfoListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<PersionListBean> response) {
                baseView.companyStarsInfoListSuccess(response);
            }
        });
    }

    /**
     * Standard list pattern with an empty-list fallback on failure.
     */
    @Override
    public void companydealPromtp(Map<String, String> params) {
        addDisposable(apiServer.companydealPromtp(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanydealPromtp>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.companydealPromtpSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanydealPromtp> response) {
                baseView.companydealPromtpSuccess(response);
            }
        });
    }

    /**
     * Holder details arrive as NaturalHolderListBean. A failure becomes an empty list through the
     * same success callback.
     */
    @Override
    public void fundCompanyHolderDetailList(Map<String, String> params) {
        addDisposable(apiServer.fundCompanyHolderDetailList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NaturalHolderListBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.fundCompanyHolderDetailListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<NaturalHolderListBean> response) {
                baseView.fundCompanyHolderDetailListSuccess(response);
            }
        });
    }

    /**
     * The view callback is fundCompanyNoticeListSuccess, whose name differs from this method's. A
     * failure sends an empty list to it.
     */
    @Override
    public void fundCompanyNotice(Map<String, String> params) {
        addDisposable(apiServer.fundCompanyNotice(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<FundNoticeBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.fundCompanyNoticeListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<FundNoticeBean> response) {
                baseView.fundCompanyNoticeListSuccess(response);
            }
        });
    }

    /**
     * A failure routes to noData(msg), the same as companySentenceTypeNums. A success is forwarded
     * without a null check, so getCompanyDetailSuccess may see whatever body the observer
     * delivers.
     */
    @Override
    public void getCompanyDetails(Map<String, String> params) {
        addDisposable(apiServer.getCompanyDetails(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<CompanyDetailsBean>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.noData(msg);
            }

            @Override
            public void onSuccess(CompanyDetailsBean response) {
                baseView.getCompanyDetailSuccess(response);
            }
        });
    }

    /**
     * Calls apiServer.getFundGaoList. This method, getCompanyListedManager and getCompanyManager
     * all deliver to the single callback getCompanyManagerListSuccess. If more than one is in
     * flight, the view receives each result in arrival order and cannot tell them apart by the
     * callback alone.
     */
    @Override
    public void getCompanyFundManager(Map<String, String> params) {
        addDisposable(apiServer.getFundGaoList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyManagerListBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.getCompanyManagerListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanyManagerListBean> response) {
                baseView.getCompanyManagerListSuccess(response);
            }
        });
    }

    /**
     * Uses the same CompanyShareHolderBean type as getCompanyShareholder, but reports to
     * getCompanyLTShareholderList. A failure sends an empty list rather than null.
     */
    @Override
    public void getCompanyLTShareholder(Map<String, String> params) {
        addDisposable(apiServer.getCompanyLTShareholderList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyShareHolderBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.getCompanyLTShareholderList(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanyShareHolderBean> response) {
                baseView.getCompanyLTShareholderList(response);
            }

        });
    }

    /**
     * Shares getCompanyManagerListSuccess with getCompanyFundManager and getCompanyManager. A
     * failure here sends an empty list, which replaces whatever one of those calls delivered
     * earlier if the view overwrites on each call.
     */
    @Override
    public void getCompanyListedManager(Map<String, String> params) {
        addDisposable(apiServer.getCompanyListedManager(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyManagerListBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.getCompanyManagerListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanyManagerListBean> response) {
                baseView.getCompanyManagerListSuccess(response);
            }
        });
    }

    /**
     * Third request feeding getCompanyManagerListSuccess. Its empty-list fallback on failure is
     * indistinguishable in the view from an empty result of either sibling request.
     */
    @Override
    public void getCompanyManager(Map<String, String> params) {
        addDisposable(apiServer.getCompanyManager(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyManagerListBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.getCompanyManagerListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanyManagerListBean> response) {
                baseView.getCompanyManagerListSuccess(response);
            }
        });
    }

    /**
     * A failure yields an empty list, unlike companyShareholderList, which sends null for the same
     * bean type.
     */
    @Override
    public void getCompanyShareholder(Map<String, String> params) {
        addDisposable(apiServer.getCompanyShareholderList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyShareHolderBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.getCompanyShareholderList(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<CompanyShareHolderBean> response) {
                baseView.getCompanyShareholderList(response);
            }
        });
    }

    /**
     * InvestCommonCompanyBean is also the result type of investCompanyMangerFundList,
     * simuInvestCompanyList and simuOutInvestCompanyList. Each of these keeps its own view
     * callback.
     */
    @Override
    public void investCommonCompanyList(Map<String, String> params) {
        addDisposable(apiServer.investCommonCompanyList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<InvestCommonCompanyBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.investCommonCompanyListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<InvestCommonCompanyBean> response) {
                baseView.investCommonCompanyListSuccess(response);
            }
        });
    }

    /**
     * Standard list pattern with an empty-list fallback on failure.
     */
    @Override
    public void investCompanyList(Map<String, String> params) {
        addDisposable(apiServer.investCompanyList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<InvestCompanyBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.investCompanyListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<InvestCompanyBean> response) {
                baseView.investCompanyListSuccess(response);
            }
        });
    }

    /**
     * Logs both outcomes under one fixed prefix before forwarding, then follows the empty-list
     * fallback on failure.
     */
    @Override
    public void investCompanyMangerFundList(Map<String, String> params) {
        addDisposable(apiServer.investCompanyMangerFundList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<InvestCommonCompanyBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                LogUtil.d("基金管理人 - error "+ msg);
                baseView.investCompanyMangerFundListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<InvestCommonCompanyBean> response) {
                // Logs the element count ahead of the view call. For example, a three-item
                // response logs the prefix followed by "listsize 3".
                LogUtil.d("基金管理人 - listsize "+ response.size());
                baseView.investCompanyMangerFundListSuccess(response);
            }
        });
    }

    /**
     * Standard list pattern with an empty-list fallback on failure.
     */
    @Override
    public void investEventList(Map<String, String> params) {
        addDisposable(apiServer.investEventList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<InvestEventBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.investEventListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<InvestEventBean> response) {
                baseView.investEventListSuccess(response);
            }
        });
    }

    /**
     * Returns a single InvestBean rather than a list, and the view callback has no Success suffix.
     * A failure makes no view call. Compare simuInvestOrganizeCompanyList, which returns a list of
     * InvestOrganizeCompanyBean.
     */
    @Override
    public void investOrganizeCompanyList(Map<String, String> params) {
        addDisposable(apiServer.investOrganizeCompanyList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<InvestBean>(baseView,true) {
            @Override
            public void onSuccess(InvestBean response) {
                    baseView.investOrganizeCompanyList(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Standard list pattern with an empty-list fallback on failure.
     */
    @Override
    public void investOrganizeList(Map<String, String> params) {
        addDisposable(apiServer.investOrganizeList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<InvestOrganizeBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.investOrganizeListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<InvestOrganizeBean> response) {
                baseView.investOrganizeListSuccess(response);
            }
        });
    }

    /**
     * Reads the current follow state with the same AttentionBean type that attentionCompany
     * returns. Applies the same null guard, so isAttentionCompany never receives null and a
     * failure makes no view call.
     */
    @Override
    public void isAttentionCompany(Map<String, String> params) {
        addDisposable(apiServer.isAttentionCompany(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AttentionBean>(baseView, true) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(AttentionBean response) {
                if (response != null) {
                    baseView.isAttentionCompany(response);
                }
            }
        });
    }

    /**
     * Calls apiServer.tenHolderShareList. It shares TenShareHolderListBean with
     * tenHolderShareHedgeList but reports to a separate callback. A failure makes no view call.
     */
    @Override
    public void seeMoreShareTenHolder(Map<String, String> params) {
        addDisposable(apiServer.tenHolderShareList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {

            @Override
            public void onSuccess(List<TenShareHolderListBean> response) {
                    baseView.seeMoreShareTenHolderSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Forwards a single detail bean without a null check. A failure makes no view call, so the
     * view keeps any detail it already shows.
     */
    @Override
    public void sentenceIncreaseDetail(Map<String, String> params) {
        addDisposable(apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceIncreaseDetailBean response) {
                    baseView.sentenceIncreaseDetailSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Same shape as sentenceIncreaseDetail: one bean forwarded on success, nothing on failure.
     */
    @Override
    public void sentenceShare(Map<String, String> params) {
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<SentenceShareBean>(baseView, true) {

            @Override
            public void onSuccess(SentenceShareBean response) {
                    baseView.sentenceShareSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Shares the AgencyManageFund type with agencyManageFund but reports to
     * simuCompanyManageFundSuccess. A failure sends an empty list.
     */
    @Override
    public void simuCompanyManageFund(Map<String, String> params) {
        addDisposable(apiServer.simuCompanyManageFund(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<AgencyManageFund>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.simuCompanyManageFundSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<AgencyManageFund> response) {
                baseView.simuCompanyManageFundSuccess(response);
            }
        });
    }

    /**
     * Standard list pattern. A failure sends an empty list to simuInvestCompanyListSuccess.
     */
    @Override
    public void simuInvestCompanyList(Map<String, String> params) {
        addDisposable(apiServer.simuInvestCompanyList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<InvestCommonCompanyBean>>(baseView, true) {

            @Override
            public void onError(String msg) {
                baseView.simuInvestCompanyListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<InvestCommonCompanyBean> response) {
                baseView.simuInvestCompanyListSuccess(response);
            }
        });
    }

    /**
     * List counterpart of investOrganizeCompanyList. The success body is forwarded as is, and a
     * failure makes no view call.
     */
    @Override
    public void simuInvestOrganizeCompanyList(Map<String, String> params) {
        addDisposable(apiServer.simuInvestOrganizeCompanyList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<InvestOrganizeCompanyBean>>(baseView,true) {
            @Override
            public void onSuccess(List<InvestOrganizeCompanyBean> response) {
                    baseView.simuInvestOrganizeCompanyListSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Standard list pattern with an empty-list fallback on failure.
     */
    @Override
    public void simuOutInvestCompanyList(Map<String, String> params) {
        addDisposable(apiServer.simuOutInvestCompanyList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<InvestCommonCompanyBean>>(baseView, true) {
            @Override
            public void onError(String msg) {
                baseView.simuOutInvestCompanyListSuccess(Collections.emptyList());
            }

            @Override
            public void onSuccess(List<InvestCommonCompanyBean> response) {
                baseView.simuOutInvestCompanyListSuccess(response);
            }
        });
    }

    /**
     * Private-company counterpart of companyFundProductList with the same FundBean type. It also
     * makes no view call on failure.
     */
    @Override
    public void simucompanyFundProductList(Map<String, String> params) {
        addDisposable(apiServer.simucompanyFundProductList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<FundBean>>(baseView, true) {
            @Override
            public void onSuccess(List<FundBean> response) {
                baseView.simucompanyFundProductListSuccess(response);
            }

            @Override
            public void onError(String msg) {


            }
        });
    }

    /**
     * Shares its bean type with seeMoreShareTenHolder but has its own endpoint and callback. A
     * failure makes no view call.
     */
    @Override
    public void tenHolderShareHedgeList(Map<String, String> params) {
        addDisposable(apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<TenShareHolderListBean> response) {
                baseView.tenHolderShareHedgeListSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });

    }
}
