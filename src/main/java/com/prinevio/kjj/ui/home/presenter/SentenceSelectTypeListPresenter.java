/*
 * Loads the available sentence selection types and the sentences matching a selection, reporting
 * both to SentenceSelectTypeContract.View. Both requests are registered through addDisposable with
 * a BaseObserver tied to baseView; only sentenceSelectResultList converts a parameter map first.
 * Either failure shows the error text as a short toast.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.contract.SentenceSelectTypeContract;
import com.prinevio.kjj.ui.main.bean.AbnormalSelectTypesBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class SentenceSelectTypeListPresenter extends BasePresenter<SentenceSelectTypeContract.View> implements SentenceSelectTypeContract.Presenter {

    @Override
    public void sentenceSelectResultList(Map<String, String> params) {
        addDisposable(apiServer.sentenceSelectResultList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView,true){

                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans) {
                        // The result list is forwarded without a null check.
                        baseView.sentenceSelectResultListSuccess(companyDetailSentenceBeans);
                    }

                    @Override
                    public void onError(String msg) {
                        // Unlike sentenceSelectTypeList, a failure here gives the view no
                        // callback, only the toast.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void sentenceSelectTypeList() {
        addDisposable(apiServer.requestAllSentenceSelectType(),
                new BaseObserver<AbnormalSelectTypesBean>(baseView,true){

                    @Override
                    public void onSuccess(AbnormalSelectTypesBean result) {
                        baseView.sentenceSelectTypeListSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the view still gets a default-constructed
                        // AbnormalSelectTypesBean rather than null, so
                        // sentenceSelectTypeListSuccess never sees null from this path. The toast
                        // follows the callback.
                        baseView.sentenceSelectTypeListSuccess(new AbnormalSelectTypesBean());
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
