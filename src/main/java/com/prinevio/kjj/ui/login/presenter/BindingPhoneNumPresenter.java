/*
 * Sends the code screen's requests to the server and turns the responses into View callbacks. Each
 * method converts its request map with MapConversionJsonUtils, subscribes through addDisposable
 * with a BaseObserver and shows the error text as a toast when the request fails. A login or
 * binding response with status 1 stores the returned member in UserConstans and binds the push
 * alias "KJJ_" plus the member id.
 */
package com.prinevio.kjj.ui.login.presenter;

import android.text.TextUtils;

import com.base.commonlibrary.utils.ToastUtils;
import com.igexin.sdk.PushManager;
import com.prinevio.kjj.base.BaseApplication;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.bean.LoginUserInfoBean;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.contract.BindingPhoneNumContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Map;

public class BindingPhoneNumPresenter extends BasePresenter<BindingPhoneNumContract.View> implements BindingPhoneNumContract.Presenter{


    @Override
    public void bindingphonenum(Map<String, String> map) {
        // Binding succeeds only for a non-null body with status 1; anything else, a null body
        // included, shows the retry toast.
        addDisposable(apiServer.bindMobile(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<LoginUserInfoBean>(baseView) {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(LoginUserInfoBean o) {
                if (o!=null&&o.getStatus()==1){
                    UserConstans.setUserContent(o.getMember());
                    // The View is told before the alias is bound; in VeriCodeActivity this
                    // callback closes the screen, but the alias call below still runs within this
                    // same call.
                    baseView.successBindingPhoneNum();
                    if (!TextUtils.isEmpty(o.getMember().getId())){
                        PushManager.getInstance().bindAlias(BaseApplication.mContext,"KJJ_"+o.getMember().getId());
                    }
                }else {
                    ToastUtils.showShort("绑定失败,请重试");
                }
            }
        });
    }

    @Override
    public void mobilelogin(Map<String, String> map) {
        addDisposable(apiServer.mobilelogin(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<LoginUserInfoBean>(baseView) {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(LoginUserInfoBean o) {
                // Unlike binding, a null body is ignored with no toast; only a non-null body with
                // another status shows the login-failed toast.
                if (o!=null){
                    if (o.getStatus()==1){
                        UserConstans.setUserContent(o.getMember());
                        // Here the alias is bound before the View is notified, the reverse of the
                        // order in the binding flow.
                        if (!TextUtils.isEmpty(o.getMember().getId())){
                            PushManager.getInstance().bindAlias(BaseApplication.mContext,"KJJ_"+o.getMember().getId());
                        }
                        baseView.loginSuccess();
                    }else {
                        ToastUtils.showShort("登录失败,请重试");
                    }
                }

            }
        });
    }

    @Override
    public void verificationCode(Map<String, String> map) {
        addDisposable(apiServer.getVerificationCode(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(Boolean o) {
                // Only a true body counts as sent; false shows nothing and leaves the View's
                // countdown as it is.
                if (o){
                    baseView.successVerificationCode();
                    ToastUtils.showShort("验证码发送成功");
                }
            }
        });
    }
}
