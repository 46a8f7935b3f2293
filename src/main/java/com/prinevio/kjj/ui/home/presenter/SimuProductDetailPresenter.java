/*
 * Fetches four kinds of private-fund detail data and hands each result to the matching view
 * callback. Each public method follows the same path: the caller's parameter map is converted by
 * MapConversionJsonUtils.INSTANCE.getObject into the request argument, the matching apiServer call
 * is made, and the request is passed with a BaseObserver to addDisposable. The presenter keeps no
 * state of its own; it only uses baseView and apiServer from BasePresenter. The four requests are
 * independent, so callers may fire them in any order or together.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.base.commonlibrary.utils.LogUtil;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.FundNetValueBean;
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean;
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean;
import com.prinevio.kjj.ui.home.bean.SimuFundDetailBean;
import com.prinevio.kjj.ui.home.contract.SimuProductDetailsContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Each success callback passes the response straight to the view unchanged, with no null or empty
 * checks, so the view must cope with empty lists or missing fields.
 */
public class SimuProductDetailPresenter extends BasePresenter<SimuProductDetailsContract.CompanyDetail> implements SimuProductDetailsContract.Presenter{
    @Override
    public void getSimuFundDetails(Map<String, String> params) {
        // The observer is built with baseView and true, and the same arguments are used for all
        // four requests, so they share whatever base behaviour those arguments select.
        addDisposable(apiServer.getSimuFundDetail(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<SimuFundDetailBean>(baseView,true) {
            @Override
            public void onSuccess(SimuFundDetailBean mangerPublicFundCompanyBean) {
                baseView.getSimuFundDetailSuccess(mangerPublicFundCompanyBean);
            }

            @Override
            public void onError(String message) {
                // A failure is only logged here; the view gets no error callback, so a failed
                // request leaves the screen showing whatever it had before.
                LogUtil.e("log erro===========" + message);
            }
        });
    }

    @Override
    public void getSimuFundBelongCompany(Map<String, String> params) {
        addDisposable(apiServer.getSimuFundBelongCompany(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<MangerPublicFundCompanyBean>(baseView,true) {
            @Override
            public void onSuccess(MangerPublicFundCompanyBean mangerPublicFundCompanyBean) {
                baseView.getSimuFundBelongCompanySuccess(mangerPublicFundCompanyBean);
            }

            @Override
            public void onError(String message) {
                LogUtil.e("log erro===========" + message);
            }
        });
    }

    @Override
    public void simuFundManagerList(Map<String, String> params) {
        addDisposable(apiServer.simuFundManagerList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NowFundManagerListBean>>(baseView,true) {
            @Override
            public void onSuccess(List<NowFundManagerListBean> nowFundManagerListBeans) {
                baseView.simuFundManagerListSuccess(nowFundManagerListBeans);
            }

            @Override
            public void onError(String message) {
                LogUtil.e("log erro===========" + message);
            }
        });
    }

    @Override
    public void simuFundNetValueList(Map<String, String> params) {
        addDisposable(apiServer.simuFundNetValueList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<FundNetValueBean>>(baseView,true) {
            @Override
            public void onSuccess(List<FundNetValueBean> fundNetValueBeans) {
                baseView.simuFundNetValueListSuccess(fundNetValueBeans);
            }

            @Override
            public void onError(String message) {
                LogUtil.e("log erro===========" + message);
            }
        });
    }
}
