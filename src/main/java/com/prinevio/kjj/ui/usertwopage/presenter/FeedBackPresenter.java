/*
 * Submits feedback fields and uploads images for the feedback screen. The submission ignores the
 * server's string body and only signals apiSuccess. The upload unwraps the returned ImageBean and
 * passes its image URL on. Both calls show the server message as a toast on failure.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import android.text.TextUtils;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.usertwopage.bean.ImageBean;
import com.prinevio.kjj.ui.usertwopage.contract.FeedBackContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Map;

import okhttp3.MultipartBody;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    @Override
    public void feedback(Map<String, String> map) {

        addDisposable(apiServer.feedbackIssue(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<String>(baseView, true) {
            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String s) {
                // The returned string is not inspected; any successful response counts as
                // submitted.
                baseView.apiSuccess();
            }

        });
    }


    @Override
    public void upLoadPic(MultipartBody.Part file) {

        // Uses uploadImg, whose result is an ImageBean; the URL the view receives is its imgUrl
        // field.
        addDisposable(apiServer.uploadImg(file), new BaseObserver<ImageBean>(baseView, true) {
            @Override
            public void onError(String msg) {
                // Logged before the toast, so upload failures also appear in the debug log.
                LogUtil.d("url=== error = " + msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(ImageBean imageBean) {
                LogUtil.d("url===" + imageBean);

                // A null bean and a bean with an empty imgUrl are both dropped after logging, so
                // the view only receives a non-empty URL.
                if (imageBean != null && !TextUtils.isEmpty(imageBean.getImgUrl())) {
                    baseView.upLoadPicSuccess(imageBean.getImgUrl());
                }

            }

        });
    }
}
