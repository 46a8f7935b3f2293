/*
 * Loads bank and broker details for a company view: two detail requests that each deliver one
 * bean, and two product-list requests that each deliver a list of CompanyProductBean. Each method
 * converts its parameter map with MapConversionJsonUtils.INSTANCE.getObject, calls the matching
 * apiServer endpoint and passes the stream to addDisposable under a BaseObserver on baseView. On
 * failure the detail requests show a fixed short toast instead of calling the view, and the
 * product-list requests do nothing.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.BankDetailBean;
import com.prinevio.kjj.ui.home.bean.BrokerDetailBean;
import com.prinevio.kjj.ui.home.bean.CompanyProductBean;
import com.prinevio.kjj.ui.home.contract.CompanyBankBrokerContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * The view type is CompanyBankBrokerContract.CompanyDetail, so baseView exposes the four
 * ...Success callbacks used below.
 */
public class CompanyBankBrokerPresenter extends BasePresenter<CompanyBankBrokerContract.CompanyDetail> implements CompanyBankBrokerContract.Presenter {
    @Override
    public void companyBankDetails(Map<String, String> map) {
        addDisposable(apiServer.companyBankDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<BankDetailBean>(baseView,true) {
            @Override
            public void onSuccess(BankDetailBean bankDetailBean) {
                baseView.companyBankDetailsSuccess(bankDetailBean);
            }

            @Override
            public void onError(String code) {
                // The toast is the only feedback on a failed detail load;
                // companyBankDetailsSuccess is not called, so the view keeps whatever it showed
                // before.
                ToastUtils.showShort("暂无详情");
            }
        });
    }

    @Override
    public void companyBankProductList(Map<String, String> map) {
        // Bank and broker product lists share the CompanyProductBean element type but report
        // through separate callbacks.
        addDisposable(apiServer.companyBankProductList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyProductBean>>(baseView,true) {
            @Override
            public void onSuccess(List<CompanyProductBean> bankProductBeans) {
                baseView.companyBankProductListSuccess(bankProductBeans);
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void companyBrokerDetails(Map<String, String> map) {
        addDisposable(apiServer.companyBrokerDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<BrokerDetailBean>(baseView,true) {
            @Override
            public void onSuccess(BrokerDetailBean brokerDetailBeans) {
                baseView.companyBrokerDetailsSuccess(brokerDetailBeans);
            }

            @Override
            public void onError(String code) {
                // Same fixed toast as the bank detail failure, again without calling the view.
                ToastUtils.showShort("暂无详情");
            }
        });
    }

    @Override
    public void companyBrokerProductList(Map<String, String> map) {
        addDisposable(apiServer.companyBrokerProductList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyProductBean>>(baseView,true) {
            @Override
            public void onSuccess(List<CompanyProductBean> brokerProductBeans) {
                baseView.companyBrokerProductListSuccess(brokerProductBeans);
            }

            @Override
            public void onError(String code) {

            }
        });
    }
}
