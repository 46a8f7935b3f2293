/*
 * Loads an equity count, the current paid list and the paid history, plus ad slots and two
 * dynamic-detail lookups, and forwards each to a MyEquityContract.View callback. The first four
 * requests use the inherited apiServer and a BaseObserver tied to baseView with the flag true. The
 * two dynamic requests instead take the service from ApiRetrofit.getInstance().getApiService() and
 * use the no-argument BaseObserver. Every call is registered through addDisposable, and the
 * methods share nothing but baseView, so they can run in any order.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.httpserver.ApiRetrofit;
import com.prinevio.kjj.ui.home.bean.DynamicDetialsBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.usertwopage.bean.EquityBean;
import com.prinevio.kjj.ui.usertwopage.bean.EquityItemBean;
import com.prinevio.kjj.ui.usertwopage.bean.EquityNumBean;
import com.prinevio.kjj.ui.usertwopage.contract.MyEquityContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class MyEquityPresenter extends BasePresenter<MyEquityContract.View> implements MyEquityContract.Presenter {

    @Override
    public void myEquitynum() {
        // The three equity calls take no map, so no request parameters are converted or sent.
        addDisposable(apiServer.myEquitynum(),
                new BaseObserver<EquityNumBean>(baseView,true) {
                    @Override
                    public void onSuccess(EquityNumBean bean) {
                        baseView.myEquitynumSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void myPayEquitylist() {
        addDisposable(apiServer.myPayEquitylist(),
                new BaseObserver<EquityBean>(baseView,true) {
                    @Override
                    public void onSuccess(EquityBean bean) {
                        baseView.myPayEquitylistSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void myPayEquityHistorylist() {
        // The history arrives as a bare list of EquityItemBean, while myPayEquitylist receives the
        // current list wrapped in a single EquityBean.
        addDisposable(apiServer.myPayEquityHistorylist(),
                new BaseObserver<List<EquityItemBean>>(baseView,true) {
                    @Override
                    public void onSuccess(List<EquityItemBean> bean) {
                        baseView.myPayEquityHistorylistSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void getAdBean(Map<String, String> map) {
        // One ad request serves several slots, and the caller's seatId picks the callback. A
        // seatId of "relation_nets_popup" goes to getAdBeanPopwinSuccess, and any other seatId
        // goes to getAdBeanSuccess. The key is read only after the response arrives, so the map
        // must still hold seatId at that point.
        addDisposable(apiServer.showAdBeanner(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<AdBeanner>(baseView,true) {
                    @Override
                    public void onSuccess(AdBeanner adBeanner) {
                        // the popup ad slot is reported through its own callback
                        if (map.get("seatId").equals("relation_nets_popup")){
                            baseView.getAdBeanPopwinSuccess(adBeanner);
                        }else {
                            baseView.getAdBeanSuccess(adBeanner);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void requestDynamicDetail(Map<String, String> map) {
        // This observer is built with no view or flag, and the service comes from the ApiRetrofit
        // singleton rather than the inherited apiServer.
        addDisposable(ApiRetrofit.getInstance().getApiService().dynamicEnvents(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<DynamicDetialsBean>() {
                    @Override
                    public void onSuccess(DynamicDetialsBean classIconBeans) {
                        // A null body is dropped; the view gets the dynamic of the details.
                        if (classIconBeans != null) {
                            baseView.dynamicDetailSuccess(classIconBeans.getDynamicSentenceRecordVo());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void requestDynamicShareDetail(Map<String, String> map) {
        // Unlike requestDynamicDetail, the whole SentenceShareBean is passed on rather than one
        // field from it; a null body is again skipped.
        addDisposable(ApiRetrofit.getInstance().getApiService().sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<SentenceShareBean>() {
                    @Override
                    public void onSuccess(SentenceShareBean classIconBeans) {
                        if (classIconBeans != null) {
                            baseView.dynamicShareDetailSuccess(classIconBeans);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }
}
