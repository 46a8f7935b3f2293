/*
 * Loads the data behind a company detail screen. Each public method takes a string map of request
 * parameters and passes it through MapConversionJsonUtils.INSTANCE.getObject. It then calls the
 * matching apiServer endpoint and registers the call through addDisposable with a BaseObserver
 * bound to baseView. Results reach the view only from that observer's onSuccess or onError, each
 * request through its own view method, so the methods are independent and can be called in any
 * order. The only state they share is the apiServer and baseView inherited from BasePresenter.
 * Where onError is empty, a failed request produces no view callback at all.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean;
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean;
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean;
import com.prinevio.kjj.ui.home.bean.CompanyManagerListedBean;
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.bean.InvestBean;
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean;
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean;
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.contract.CompanyDetailsContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The presenter is typed to the CompanyDetailsContract.CompanyDetail view. Every method returns as
 * soon as the request is registered, and its result arrives later through the observer.
 */
public class CompanyStockPresenter extends BasePresenter<CompanyDetailsContract.CompanyDetail>
        implements CompanyDetailsContract.Presenter {

    @Override
    public void getCompanyDetails(Map<String, String> params) {
        // A failure here is passed to baseView.noData with the error message. Only one other
        // method in this class, companyShareholderList, reports failures to the view.
        addDisposable(apiServer.getCompanyDetails(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<CompanyDetailsBean>(baseView, true) {
                    @Override
                    public void onSuccess(CompanyDetailsBean bean) {
                        // A null body is dropped silently. In that case the view gets neither
                        // getCompanyDetailSuccess nor noData for this request.
                        if (null != bean) {
                            baseView.getCompanyDetailSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        baseView.noData(errorMsg);
                    }
                });
    }

    @Override
    public void investOrganizeList(Map<String, String> params) {
        addDisposable(apiServer.investOrganizeList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<InvestOrganizeBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<InvestOrganizeBean> bean) {
                        // The list is handed on without a null or size check, so any null or empty
                        // response is left for the view to handle.
                        baseView.investOrganizeListSuccess(bean);

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void getCompanyLTShareholder(Map<String, String> params) {
        // This method and getCompanyShareholder both yield CompanyShareHolderBean lists. They
        // report through different view methods, so the view can tell which request answered.
        addDisposable(apiServer.getCompanyLTShareholderList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyShareHolderBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyShareHolderBean> bean) {
                        baseView.getCompanyLTShareholderList(bean);

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void getCompanyManager(Map<String, String> params) {
        addDisposable(apiServer.getCompanyManager(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyManagerListBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyManagerListBean> bean) {
                        baseView.getCompanyManagerListSuccess(bean);

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void getCompanyListedManager(Map<String, String> params) {
        // getCompanyManager and getCompanyListedManager hit separate endpoints and return
        // different bean types, CompanyManagerListBean and CompanyManagerListedBean. The view
        // receives them through separate callbacks.
        addDisposable(apiServer.getCompanyListedManager(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyManagerListedBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyManagerListedBean> bean) {
                        baseView.getCompanyListedManagerSuccess(bean);

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void getCompanyFundManager(Map<String, String> params) {
        // The endpoint used is apiServer.getFundGaoList. Its NowFundManagerListBean rows are
        // reported through getCompanyManagerFundListSuccess, not a callback named after this
        // method.
        addDisposable(apiServer.getFundGaoList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<NowFundManagerListBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<NowFundManagerListBean> bean) {
                        baseView.getCompanyManagerFundListSuccess(bean);

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void getCompanyShareholder(Map<String, String> params) {
        addDisposable(apiServer.getCompanyShareholderList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyShareHolderBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyShareHolderBean> bean) {
                        baseView.getCompanyShareholderList(bean);

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void companyShareholderList(Map<String, String> params) {
        // This is a third request for CompanyShareHolderBean lists, with its own endpoint and view
        // callback, companyShareholderList.
        addDisposable(apiServer.companyShareholderList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyShareHolderBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyShareHolderBean> bean) {
                        baseView.companyShareholderList(bean);

                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On error the view still receives companyShareholderList, with
                        // Collections.emptyList(), so the same callback runs however the request
                        // ends. That list is immutable, so the view must not add to it.
                        baseView.companyShareholderList(Collections.emptyList());
                    }
                });
    }

    @Override
    public void companyImportProductList(Map<String, String> params) {
        addDisposable(apiServer.companyImportProductList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<FundBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<FundBean> bean) {
                        // Null and empty responses collapse to the same call. A null body or a
                        // zero-size list both send Collections.emptyList(), while a list of 3
                        // funds is passed as is. On success the view therefore never receives null
                        // from this request.
                        if (null != bean && bean.size() > 0) {
                            baseView.companyImportProductListSuccess(bean);
                        } else {
                            baseView.companyImportProductListSuccess(Collections.emptyList());
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void companyFundProductList(Map<String, String> params) {
        addDisposable(apiServer.companyFundProductList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<FundBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<FundBean> bean) {
                        // Unlike companyImportProductList just above, the FundBean list here is
                        // passed on without normalising null or empty responses.
                        baseView.companyFundProductListSuccess(bean);

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void companyFundManagerList(Map<String, String> params) {
        addDisposable(apiServer.companyFundManagerList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyFundManagerBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyFundManagerBean> bean) {
                        // Only a non-null list is forwarded. A null body means
                        // companyFundManagerListSuccess is not called at all.
                        if (null != bean) {
                            baseView.companyFundManagerListSuccess(bean);
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void attentionCompany(Map<String, String> params) {
        // attentionCompany and isAttentionCompany both return an AttentionBean. Each reports to
        // its own view method, so the two answers are never confused.
        addDisposable(apiServer.attentionCompany(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AttentionBean>(baseView, true) {

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        // A null AttentionBean is dropped, and a failure is silent, so the view
                        // hears back only on a non-null success.
                        if (null != bean) {
                            baseView.attentionCompany(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void isAttentionCompany(Map<String, String> params) {
        addDisposable(apiServer.isAttentionCompany(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AttentionBean>(baseView, true) {



                    @Override
                    public void onSuccess(AttentionBean bean) {
                        if (null != bean) {
                            baseView.isAttentionCompany(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void sentenceShare(Map<String, String> params) {
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<SentenceShareBean>(baseView, true) {

                    @Override
                    public void onSuccess(SentenceShareBean bean) {
                            // The share bean is forwarded even if null. The view's
                            // sentenceShareSuccess must tolerate that.
                            baseView.sentenceShareSuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void companyDetailSentence(Map<String, String> params) {
        // The request goes to apiServer.companySentenceList, and the result is delivered through
        // companyDetailSentenceSuccess.
        addDisposable(apiServer.companySentenceList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {

                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> bean) {
                        baseView.companyDetailSentenceSuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void investCompanyList(Map<String, String> params) {
        // investCompanyList returns a list of InvestCompanyBean, while investOrganizeCompanyList
        // below returns a single InvestBean. Code reading either result must not assume the
        // other's shape.
        addDisposable(apiServer.investCompanyList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<InvestCompanyBean>>(baseView, true) {

                    @Override
                    public void onSuccess(List<InvestCompanyBean> bean) {
                        baseView.investCompanyListSuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void investOrganizeCompanyList(Map<String, String> params) {
        // The whole response is one InvestBean object rather than a list. It is forwarded without
        // a null check.
        addDisposable(apiServer.investOrganizeCompanyList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<InvestBean>(baseView, true) {

                    @Override
                    public void onSuccess(InvestBean bean) {
                        baseView.investOrganizeCompanyList(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }
}
