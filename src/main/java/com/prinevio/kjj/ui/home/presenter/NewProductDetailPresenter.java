/*
 * Loads the data behind a fund product detail screen. Each method converts a params map through
 * MapConversionJsonUtils, calls one apiServer endpoint, and registers it through addDisposable
 * with a BaseObserver bound to baseView. Each response is routed to one
 * NewProductDetailsContract.CompanyDetail callback. Several error handlers log the message through
 * LogUtil. Some also substitute a new empty bean or Collections.emptyList(), so the view gets its
 * usual callback either way. The methods share only the inherited apiServer and baseView, so they
 * can run in any order.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.bean.FundDetailBean;
import com.prinevio.kjj.ui.home.bean.FundNetValueBean;
import com.prinevio.kjj.ui.home.bean.FundNoticeBean;
import com.prinevio.kjj.ui.home.bean.FundProductListBean;
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean;
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean;
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.contract.NewProductDetailsContract;
import com.prinevio.kjj.ui.search.bean.ManagerBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The contract's view type is named CompanyDetail, but the callbacks it receives here are all
 * fund-oriented.
 */
public class NewProductDetailPresenter extends BasePresenter<NewProductDetailsContract.CompanyDetail>
        implements NewProductDetailsContract.Presenter {
    @Override
    public void getFundDetails(Map<String, String> params) {
        // The full parameter map is logged before the request. Because params.toString() is
        // called, a null map throws here and no request is made.
        LogUtil.e(params.toString());
        addDisposable(apiServer.getNewFundDetail(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<FundDetailBean>(baseView, true) {
                    @Override
                    public void onSuccess(FundDetailBean bean) {
                        // A null success body produces no callback, unlike the error path below,
                        // which always calls getFundDetailSuccess.
                        if (null != bean) {
                            baseView.getFundDetailSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure the view receives a freshly constructed FundDetailBean,
                        // holding whatever its no-argument constructor sets. The error text is
                        // also shown as a short toast and then logged.
                        baseView.getFundDetailSuccess(new FundDetailBean());
                        ToastUtils.showShort(errorMsg);
                        LogUtil.e("log erro===========" + errorMsg);

                    }
                });
    }

    @Override
    public void getImportantFundMold(Map<String, String> params) {
        // getImportantFundMold, getFundNetValueList, getAssetAllocation and getFundProductList
        // follow one rule. A null body is dropped, and an error is only logged, so the view gets
        // no callback on failure.
        addDisposable(apiServer.getImportantFundMold(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<ProductImportantFundBean>(baseView, true) {
                    @Override
                    public void onSuccess(ProductImportantFundBean bean) {
                        if (null != bean) {
                            baseView.getImportantFundMoldSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.e("log erro===========" + errorMsg);
                    }
                });
    }

    @Override
    public void getFundNetValueList(Map<String, String> params) {
        addDisposable(apiServer.getFundNetValueList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<FundNetValueBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<FundNetValueBean> bean) {
                        if (null != bean) {
                            baseView.getFundNetValueListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.e("log erro===========" + errorMsg);
                    }
                });
    }

    @Override
    public void getAssetAllocation(Map<String, String> params) {
        addDisposable(apiServer.getAssetAllocation(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AssetAllocationBean>(baseView, true) {
                    @Override
                    public void onSuccess(AssetAllocationBean bean) {
                        if (null != bean) {
                            baseView.getAssetAllocationSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.e("log erro===========" + errorMsg);
                    }
                });
    }

    @Override
    public void getFundManagerList(Map<String, String> params) {
        addDisposable(apiServer.getNewFundManagerList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<ManagerBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<ManagerBean> bean) {
                        // The manager list is passed on without a null check. Any null response
                        // reaches getFundManagerListSuccess as it is.
                        baseView.getFundManagerListSuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The empty immutable list is sent before logging, which gives the view
                        // the same callback it gets on success.
                        baseView.getFundManagerListSuccess(Collections.emptyList());
                        LogUtil.e("log erro===========" + errorMsg);
                    }
                });
    }

    @Override
    public void getFundProductList(Map<String, String> params) {
        addDisposable(apiServer.getFundProductList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<FundProductListBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<FundProductListBean> bean) {
                        if (null != bean) {
                            baseView.getFundProductListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.e("log erro===========" + errorMsg);
                    }
                });
    }

    @Override
    public void getFundBelongCompany(Map<String, String> params) {
        addDisposable(apiServer.getFundBelongCompany(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<MangerPublicFundCompanyBean>(baseView, true) {
                    @Override
                    public void onSuccess(MangerPublicFundCompanyBean bean) {
                        // There is no null check on success. A null MangerPublicFundCompanyBean
                        // response is forwarded as is.
                        baseView.getFundBelongCompanySuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On error the view receives a new MangerPublicFundCompanyBean instead of
                        // nothing, so it can render empty company fields.
                        baseView.getFundBelongCompanySuccess(new MangerPublicFundCompanyBean());
                        LogUtil.e("log erro===========" + errorMsg);
                    }
                });
    }

    @Override
    public void managerFundFOFList(Map<String, String> params) {
        addDisposable(apiServer.managerFundFOFList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<FundBean>>(baseView, true) {

                    @Override
                    public void onSuccess(List<FundBean> bean) {
                        // The FOF fund list is forwarded unchecked. A failure produces neither a
                        // callback nor a log line.
                        baseView.managerFundFOFListSuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void attentionFund(Map<String, String> params) {
        // attentionFund and isAttentionFund both return an AttentionBean to separate view methods.
        // Only attentionFund shows the error as a toast.
        addDisposable(apiServer.attentionFund(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AttentionBean>(baseView, true) {

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        if (null != bean) {
                            baseView.attentionFundSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The error text is shown to the user with ToastUtils.showShort and also
                        // logged, while the view receives no callback.
                        ToastUtils.showShort(errorMsg);
                        LogUtil.e("log erro===========" + errorMsg);
                    }
                });

    }

    @Override
    public void isAttentionFund(Map<String, String> params) {
        addDisposable(apiServer.isAttentionFund(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AttentionBean>(baseView, true) {



                    @Override
                    public void onSuccess(AttentionBean bean) {
                        // A null bean is dropped, and failures are silent, so
                        // isAttentionFundSuccess runs only for a non-null response.
                        if (null != bean) {
                            baseView.isAttentionFundSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void sentenceShare(Map<String, String> params) {
        // This uses the same sentenceShare endpoint and SentenceShareBean as the company
        // presenter. Here too the bean is forwarded without a null check.
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<SentenceShareBean>(baseView, true) {

                    @Override
                    public void onSuccess(SentenceShareBean bean) {
                        baseView.sentenceShareSuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void fundDetailSentence(Map<String, String> params) {
        // Sentences for a fund come from apiServer.fundSentenceList. They share the
        // CompanyDetailSentenceBean type with the company sentence list.
        addDisposable(apiServer.fundSentenceList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {

                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> bean) {
                        baseView.fundDetailSentenceSuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // An error sends Collections.emptyList() through the success callback, so
                        // the view always gets fundDetailSentenceSuccess once per request.
                        baseView.fundDetailSentenceSuccess(Collections.emptyList());
                    }
                });

    }

    @Override
    public void fundNoticeList(Map<String, String> params) {
        addDisposable(apiServer.fundNoticeList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<FundNoticeBean>>(baseView, true) {

                    @Override
                    public void onSuccess(List<FundNoticeBean> bean) {
                        baseView.fundNoticeListSuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // As with sentences, a failed notice request still calls
                        // fundNoticeListSuccess, here with an immutable empty list.
                        baseView.fundNoticeListSuccess(Collections.emptyList());
                    }
                });

    }

    @Override
    public void fundHolderDetailList(Map<String, String> params) {
        addDisposable(apiServer.fundHolderDetailList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<NaturalHolderBean>(baseView, true) {

                    @Override
                    public void onSuccess(NaturalHolderBean bean) {
                        baseView.fundHolderDetailListSuccess(bean);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The holder view receives a new NaturalHolderBean on error, so
                        // fundHolderDetailListSuccess runs on both outcomes.
                        baseView.fundHolderDetailListSuccess(new NaturalHolderBean());
                    }
                });

    }

}
