/*
 * Lists orders, cancels an order and submits an invoice request, reporting each outcome to
 * MyOrderListContract.View. Each method converts the caller's map with
 * MapConversionJsonUtils.INSTANCE.getObject, calls apiServer and registers a BaseObserver on
 * baseView with addDisposable. The two write calls read the reply as a raw ResponseBody instead of
 * a bean.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.usertwopage.bean.MineOrderBean;
import com.prinevio.kjj.ui.usertwopage.contract.MyOrderListContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class MyOrderListPresenter extends BasePresenter<MyOrderListContract.View>
        implements MyOrderListContract.Presenter {

    @Override
    public void myOrderList(Map<String, String> map) {
        // This list comes from apiServer.mineOrderList as MineOrderBean, a different endpoint and
        // item type from MyOrderPresenter.myOrderList.
        addDisposable(apiServer.mineOrderList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<MineOrderBean>>(baseView,true) {
                    @Override
                    public void onSuccess(List<MineOrderBean> bean) {
                        baseView.myOrderListSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void cancelOrder(Map<String, String> map) {
        addDisposable(apiServer.cancelOrder(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<ResponseBody>(baseView,true) {
                    @Override
                    public void onSuccess(ResponseBody bean) {
                        // The toast and cancelOrderSuccess receive the same text. The body is only
                        // handed to LogUtil.e and is never parsed into a bean.
                        ToastUtils.showShort("取消 成功");
                        LogUtil.e("ResponseBody=="+bean.source());
                        baseView.cancelOrderSuccess("取消 成功");
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void OpenBillRequest(Map<String, String> map) {
        addDisposable(apiServer.OpenBillRequest(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<ResponseBody>(baseView,true) {
                    @Override
                    public void onSuccess(ResponseBody bean) {
                        // Here the view receives the short string "成功" rather than the text shown
                        // in the toast.
                        ToastUtils.showShort("开票申请成功!");
                        LogUtil.e("ResponseBody bean=="+bean.source());
                        baseView.OpenBillRequestSuccess("成功");
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

}
