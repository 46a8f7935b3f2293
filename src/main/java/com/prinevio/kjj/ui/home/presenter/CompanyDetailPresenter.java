/*
 * Fetches a company's fund-manager and fund-product lists, in plain, Simu and Import variants, and
 * passes each to the view in baseView. Every method sends its map through
 * MapConversionJsonUtils.INSTANCE.getObject to one apiServer endpoint and hands the stream plus a
 * BaseObserver to addDisposable. Only two callbacks look at the data first: companyFundManagerList
 * drops a null list, and companyImportProductList turns a null or empty list into
 * Collections.emptyList(). The rest forward what they receive. No method calls the view when its
 * request fails.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.contract.CompanyFundContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Manager lists use CompanyFundManagerBean and every product list uses FundBean, so the plain and
 * Simu variants of each list share one element type.
 */
public class CompanyDetailPresenter extends BasePresenter<CompanyFundContract.CompanyDetail> implements CompanyFundContract.Presenter {
    @Override
    public void companyFundManagerList(Map<String, String> map) {
        addDisposable(apiServer.companyFundManagerList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyFundManagerBean>>(baseView,true) {
            @Override
            public void onSuccess(List<CompanyFundManagerBean> teams) {
                // A null list skips the callback entirely, so the view keeps its previous manager
                // list; an empty list still goes through.
                if (teams != null) {
                    baseView.companyFundManagerListSuccess(teams);
                }
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void companyFundProductList(Map<String, String> map) {
        addDisposable(apiServer.companyFundProductList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<FundBean>>(baseView,true) {
            @Override
            public void onSuccess(List<FundBean> companyFundProductBeans) {
                baseView.companyFundProductListSuccess(companyFundProductBeans);
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void companyFundSimuManagerList(Map<String, String> map) {
        addDisposable(apiServer.companyFundSimuManagerList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyFundManagerBean>>(baseView,true) {
            @Override
            public void onSuccess(List<CompanyFundManagerBean> companyFundSimuMangerBeans) {
                // Unlike companyFundManagerList, this forwards the list even when it is null.
                baseView.companyFundSimuManagerListSuccess(companyFundSimuMangerBeans);
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void companyFundSimuProductList(Map<String, String> map) {
        addDisposable(apiServer.companyFundSimuProductList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<FundBean>>(baseView,true) {
            @Override
            public void onSuccess(List<FundBean> companySimuProductBeans) {
                baseView.companyFundSimuProductListSuccess(companySimuProductBeans);
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void companyImportProductList(Map<String, String> map) {
        addDisposable(apiServer.companyImportProductList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<FundBean>>(baseView,true) {
            @Override
            public void onSuccess(List<FundBean> fundBeans) {
                // Example: null gives Collections.emptyList(), a list of size 0 also gives
                // Collections.emptyList() (a different, immutable instance), and a list of two
                // FundBeans is passed through as is. The view therefore never receives null here,
                // but must not modify the list in the empty case.
                if(fundBeans!=null && fundBeans.size()>0){
                    baseView.companyImportProductListSuccess(fundBeans);
                }else{
                    baseView.companyImportProductListSuccess(Collections.emptyList());
                }
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void companySimuImportProductList(Map<String, String> map) {
        addDisposable(apiServer.companySimuImportProductList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<FundBean>>(baseView,true) {
            @Override
            public void onSuccess(List<FundBean> companySimuImportProductBeans) {
                // Forwarded without the null-or-empty normalisation that companyImportProductList
                // applies.
                baseView.companySimuImportProductListSuccess(companySimuImportProductBeans);
            }

            @Override
            public void onError(String code) {

            }
        });
    }
}
