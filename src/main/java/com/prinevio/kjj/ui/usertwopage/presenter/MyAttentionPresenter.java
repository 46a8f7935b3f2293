/*
 * Fetches four lists (companies, agencies, people and funds) and hands each result to its own
 * success callback on MyAttentionContract.View. Every method follows the same path. The caller's
 * map goes through MapConversionJsonUtils.INSTANCE.getObject, and the matching apiServer call is
 * paired with a BaseObserver built from baseView and true. That pair is then given to
 * addDisposable from BasePresenter. The methods share no state beyond the inherited apiServer and
 * baseView, so they can be called in any order.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean;
import com.prinevio.kjj.ui.search.bean.ProductInfo;
import com.prinevio.kjj.ui.usertwopage.contract.MyAttentionContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class MyAttentionPresenter extends BasePresenter<MyAttentionContract.View>
        implements MyAttentionContract.Presenter {

    @Override
    public void myAttentionCompanyList(Map<String, String> map) {
        // onError is empty, so a failed request reaches the view through no method of this class;
        // only the list from onSuccess is delivered.
        addDisposable(apiServer.myAttentionCompanyList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<AttentionCompanyListBean>>(baseView,true) {
                    @Override
                    public void onSuccess(List<AttentionCompanyListBean> bean) {
                        baseView.myAttentionCompanyListSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void myAttentionAgencyList(Map<String, String> map) {
        // Agencies, and people below, are read into the same AttentionCompanyListBean type as
        // companies; only the endpoint and the view callback differ.
        addDisposable(apiServer.myAttentionAgencyList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<AttentionCompanyListBean>>(baseView,true) {
                    @Override
                    public void onSuccess(List<AttentionCompanyListBean> bean) {
                        baseView.myAttentionAgencyListSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void myAttentionPeopleList(Map<String, String> map) {
        addDisposable(apiServer.myAttentionPeopleList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<AttentionCompanyListBean>>(baseView,true) {
                    @Override
                    public void onSuccess(List<AttentionCompanyListBean> bean) {
                        baseView.myAttentionPeopleListSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void myAttentionFundList(Map<String, String> map) {
        // The fund list is the only one here typed as ProductInfo rather than
        // AttentionCompanyListBean.
        addDisposable(apiServer.myAttentionFundList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<ProductInfo>>(baseView,true) {
                    @Override
                    public void onSuccess(List<ProductInfo> bean) {
                        baseView.myAttentionFundListSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }
}
