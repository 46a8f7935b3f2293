/*
 * Runs the chat screen's three network calls. History and service-record requests convert their
 * field maps and forward the returned MsgBean list unchanged to the matching view callback. The
 * picture upload sends a prepared multipart part and forwards the returned URL string only when it
 * is non-empty. Of the three, only the upload shows a toast on failure.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import android.text.TextUtils;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.usertwopage.bean.msg.MsgBean;
import com.prinevio.kjj.ui.usertwopage.contract.ChatServerContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ChatServerPresenter extends BasePresenter<ChatServerContract.View> implements ChatServerContract.Presenter {

    @Override
    public void seeHistoryChat(Map<String, String> map) {
        // Results go straight to seeHistoryChatSuccess with no filtering or sorting, so any
        // ordering comes from the server.
        addDisposable(apiServer.seeHistoryChat(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<MsgBean>>(baseView, true) {
            @Override
            public void onSuccess(List<MsgBean> msgBeans) {
                baseView.seeHistoryChatSuccess(msgBeans);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void serviceRecord(Map<String, String> map) {
        // Same flow as seeHistoryChat, but on a different endpoint and delivered to
        // serviceRecordSuccess.
        addDisposable(apiServer.serviceRecord(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<MsgBean>>(baseView, true) {
            @Override
            public void onSuccess(List<MsgBean> myOrderBeans) {
                baseView.serviceRecordSuccess(myOrderBeans);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


    @Override
    public void upLoadPic(MultipartBody.Part file) {
        // Unlike FeedBackPresenter, this uses uploadpic, whose result is the URL string itself
        // rather than an ImageBean.
        addDisposable(apiServer.uploadpic(file), new BaseObserver<String>(baseView, true) {
            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String url) {
                // Logged before the check, so empty responses still appear in the log.
                LogUtil.e("urlimg===" + url);
                // An empty string counts as no result: a response of "" is logged and then
                // dropped, and upLoadPicSuccess is not called.
                if (url != null && !TextUtils.isEmpty(url)) {
                    baseView.upLoadPicSuccess(url);
                }

            }

        });
    }
}
