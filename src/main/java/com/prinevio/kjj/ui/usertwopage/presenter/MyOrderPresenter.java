/*
 * Fetches an order list and sends email requests, forwarding results to MyOrderContract.View. Both
 * methods convert the caller's map with MapConversionJsonUtils.INSTANCE.getObject, call apiServer
 * and register a BaseObserver built from baseView and true through addDisposable.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.usertwopage.bean.MyOrderBean;
import com.prinevio.kjj.ui.usertwopage.contract.MyOrderContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {



    @Override
    public void myOrderList(Map<String, String> map) {
        // Items are read as MyOrderBean from apiServer.myOrderList, unlike the MineOrderBean list
        // in MyOrderListPresenter.
        addDisposable(apiServer.myOrderList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<MyOrderBean>>(baseView,true) {
                    @Override
                    public void onSuccess(List<MyOrderBean> res) {
                        baseView.myOrderListSuccess(res);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void sendEmail(Map<String, String> map) {
        addDisposable(apiServer.sendEmail(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<ResponseBody>(baseView, true) {
                    @Override
                    public void onSuccess(ResponseBody bean) {
                        // Success only shows a toast: no view callback is made and the
                        // ResponseBody is not read.
                        ToastUtils.showShort("发送成功");
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }
}
