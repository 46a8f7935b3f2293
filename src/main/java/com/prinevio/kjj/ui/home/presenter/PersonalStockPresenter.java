/*
 * Fetches the data behind a person's detail screen and relays each result to the bound
 * PersonDetailsContract.CompanyDetail view. Every method follows one path: the caller's parameter
 * map goes through MapConversionJsonUtils.INSTANCE.getObject, the converted value feeds a single
 * apiServer call, and the resulting stream is registered with addDisposable together with a
 * BaseObserver built from baseView and true. No state is declared here; apiServer and baseView are
 * inherited from BasePresenter, and every callback dereferences baseView, so it must be non-null
 * when a response arrives. The requests are independent of one another, but they differ in how
 * null bodies and failures reach the view.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.PersonRoleCompanyBean;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.contract.PersonDetailsContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class PersonalStockPresenter extends BasePresenter<PersonDetailsContract.CompanyDetail> implements PersonDetailsContract.Presenter {

    @Override
    public void getPersonRoleCompany(Map<String, String> params) {
        // Only a null body is routed away from the success callback; an empty but non-null bean
        // still reaches getPersonRoleCompanySuccess.
        addDisposable(apiServer.getPersonRoleCompany(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<PersonRoleCompanyBean>(baseView,true){

                    @Override
                    public void onSuccess(PersonRoleCompanyBean bean) {
                        if (bean != null){
                            baseView.getPersonRoleCompanySuccess(bean);
                        }else {
                            // The null argument marks an empty result. getPersonDetails passes the
                            // failure text to the same noData method, so the view can tell the two
                            // cases apart by the argument.
                            baseView.noData(null);
                        }
                    }

                    // A failure here gives the view no callback at all: neither the success method
                    // nor noData is called.
                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void getPersonDetails(Map<String, String> params) {
        addDisposable(apiServer.getPersonalDetails(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<PersonalDetailsBean>(baseView,true){

                    @Override
                    public void onSuccess(PersonalDetailsBean bean) {
                         // Unlike getPersonRoleCompany there is no null check, so a null bean
                         // reaches getPersonDetailSuccess directly and that callback must accept
                         // null.
                         baseView.getPersonDetailSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // The error text from the observer is forwarded unchanged, which is how
                        // noData distinguishes a failed detail load from the empty role-company
                        // case.
                        baseView.noData(msg);
                    }
                });

    }

    @Override
    public void attentionPeople(Map<String, String> params) {
        addDisposable(apiServer.attentionPeople(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AttentionBean>(baseView,true){

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        // A null AttentionBean is dropped, so the view receives nothing for an
                        // empty body, the same as for a failure.
                        if (bean != null){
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
        // This has the same shape as attentionPeople but uses its own apiServer call and view
        // callback, so the two results never arrive at the same view method.
        addDisposable(apiServer.isAttentionPeople(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AttentionBean>(baseView,true){

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        if (bean != null){
                            baseView.isAttentionPeople(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void persionSentenceList(Map<String, String> params) {
        addDisposable(apiServer.persionSentenceList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans) {
                        // The list is passed on without a null check.
                        baseView.persionSentenceListSuccess(companyDetailSentenceBeans);
                    }
                    @Override
                    public void onError(String msg) {
                        // On failure the success callback receives null. Because a null body on
                        // success also arrives as null, persionSentenceListSuccess cannot tell an
                        // error from an empty response.
                        baseView.persionSentenceListSuccess(null);
                    }
                });
    }

    @Override
    public void sentenceShare(Map<String, String> params) {
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<SentenceShareBean>(baseView, true) {
                    @Override
                    public void onSuccess(SentenceShareBean sentenceShareBean) {
                        // There is no null check here, and a failure produces no callback.
                        baseView.sentenceShareSuccess(sentenceShareBean);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }
}
