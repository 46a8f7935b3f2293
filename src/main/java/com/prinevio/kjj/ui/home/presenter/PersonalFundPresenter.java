/*
 * Loads the data behind a fund manager's profile view: person details, follow status, private and
 * public fund company info and fund lists, linked events and sentence sharing. Each method
 * converts its parameter map with MapConversionJsonUtils, calls the matching apiServer endpoint
 * and registers a BaseObserver through addDisposable that forwards the result to baseView. Five of
 * the nine requests report failure through the view's noData callback with the error message.
 * Linked events fall back to an empty list, and follow and share failures are silent.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.bean.FundManagerFundListBean;
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.contract.PersonFundContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PersonalFundPresenter extends BasePresenter<PersonFundContract.CompanyDetail>  implements PersonFundContract.Presenter {
    @Override
    public void getPersonDetails(Map<String, String> params) {
        addDisposable(apiServer.getPersonalDetails(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<PersonalDetailsBean>(baseView, true) {
            @Override
            public void onSuccess(PersonalDetailsBean bean) {
                // A null body calls noData with null, while onError passes the message. noData
                // must accept null, and a null argument is the only sign that the reply was empty
                // rather than failed.
                if(bean!=null){
                    baseView.getPersonDetailSuccess(bean);
                }else {
                    baseView.noData(null);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noData(msg);
            }
        });
    }

    @Override
    public void attentionPeople(Map<String, String> params) {
        addDisposable(apiServer.attentionPeople(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AttentionBean>(baseView, true) {
            @Override
            public void onSuccess(AttentionBean bean) {
                // A null follow result and any failure both leave the view without a callback.
                if(bean!=null) {
                    baseView.attentionPeople(bean);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void isAttentionPeople(Map<String, String> params) {
        addDisposable(apiServer.isAttentionPeople(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AttentionBean>(baseView, true) {
            @Override
            public void onSuccess(AttentionBean bean) {
                // Same rule as attentionPeople: only a non-null follow status reaches the view.
                if(bean!=null) {
                    baseView.isAttentionPeople(bean);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 经理人 私募基金公司信息
     * @param params
     */
    @Override
    public void managerSimuFundCompany(Map<String, String> params) {
        // The private fund company arrives as a single MangerPublicFundCompanyBean, the same type
        // the public company request uses. A null body is skipped without calling noData.
        addDisposable(apiServer.managerSimuFundCompany(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<MangerPublicFundCompanyBean>(baseView, true) {
            @Override
            public void onSuccess(MangerPublicFundCompanyBean bean) {
                if(bean != null) {
                    baseView.managerSimuFundCompanySuccess(bean);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noData(msg);
            }
        });
    }

    /**
     * 经理人 私募基金列表
     * @param params
     */
    @Override
    public void managerSimuFundList(Map<String, String> params) {
        addDisposable(apiServer.managerSimuFundList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<FundBean>>(baseView, true) {
            @Override
            public void onSuccess(List<FundBean> bean) {
                // The list is forwarded without a null or empty check, so an empty reply reaches
                // managerSimuFundListSuccess rather than noData.
                baseView.managerSimuFundListSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.noData(msg);
            }
        });
    }

    @Override
    public void persionSentenceList(Map<String, String> params) {
        // Unlike the fund requests here, an event failure sends an empty list instead of calling
        // noData.
        addDisposable(apiServer.persionSentenceList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
            @Override
            public void onSuccess(List<CompanyDetailSentenceBean> bean) {
                    baseView.persionSentenceListSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.persionSentenceListSuccess(Collections.emptyList());
            }
        });
    }

    /**
     * 经理人公募基金公司信息
     * @param params
     */
    @Override
    public void managerPublicFundCompany(Map<String, String> params) {
        // This calls managerPublicFundCompany, which yields one bean, whereas
        // PersonalDetailPresenter calls newmanagerPublicFundCompany and gets a list.
        addDisposable(apiServer.managerPublicFundCompany(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<MangerPublicFundCompanyBean>(baseView, true) {
            @Override
            public void onSuccess(MangerPublicFundCompanyBean bean) {
                if(bean != null) {
                    baseView.managerPublicFundCompanySuccess(bean);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noData(msg);
            }
        });
    }

    /**
     * 经理人公募基金列表
     * @param params
     */
    @Override
    public void managerPublicFundList(Map<String, String> params) {
        // The public fund list arrives wrapped in one FundManagerFundListBean. A null body is
        // skipped, and only an error calls noData.
        addDisposable(apiServer.managerPublicFundList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<FundManagerFundListBean>(baseView, true) {
            @Override
            public void onSuccess(FundManagerFundListBean bean) {
                if(bean != null) {
                    baseView.managerPublicFundListSuccess(bean);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noData(msg);
            }
        });
    }

    @Override
    public void sentenceShare(Map<String, String> params) {
        // A failed share produces no view callback and does not reach noData.
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<SentenceShareBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceShareBean bean) {
                baseView.sentenceShareSuccess(bean);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }




}
