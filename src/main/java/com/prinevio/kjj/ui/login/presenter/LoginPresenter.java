/*
 * Handles a login screen's server requests: phone login, third-party login, sending a code and
 * signing out. A login response with status 1 stores the member, binds the "KJJ_" push alias and
 * calls loginSuccess. A response with another status that still carries a member id calls
 * needBandingPhone with that id; only an empty id shows the failure toast. Request errors appear
 * as toasts.
 */
package com.prinevio.kjj.ui.login.presenter;

import android.text.TextUtils;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.igexin.sdk.PushManager;
import com.prinevio.kjj.base.BaseApplication;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.bean.LoginUserInfoBean;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.contract.LoginContract;
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter{
    @Override
    public void mobilelogin(Map<String, String> map) {
        // Sends the same request as the code screen's login, but the outcomes differ: e.g. status
        // 0 with a member id calls needBandingPhone(id), while status 0 with an empty id shows the
        // failure toast.
        addDisposable(apiServer.mobilelogin(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<LoginUserInfoBean>(baseView) {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(LoginUserInfoBean o) {
                if (o!=null){
                    if (o.getStatus()==1){
                        UserConstans.setUserContent(o.getMember());
                        if (!TextUtils.isEmpty(o.getMember().getId())){
                            PushManager.getInstance().bindAlias(BaseApplication.mContext,"KJJ_"+o.getMember().getId());
                        }
                        baseView.loginSuccess();
                    }else {
                        if (!TextUtils.isEmpty(o.getMember().getId())){
                            baseView.needBandingPhone(o.getMember().getId());
                        }else {
                            ToastUtils.showShort("登录失败,请重试");
                        }
                    }
                }

            }
        });
    }

    @Override
    public void outLoginAcount(Map<String, String> map) {
        // The response bean goes to the View without any check; its meaning is decided in
        // outLoginAcountSuccess.
        addDisposable(apiServer.outLoginAcount(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<OutLoginAcountBean>(baseView,true) {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(OutLoginAcountBean o) {
                baseView.outLoginAcountSuccess(o);
            }
        });
    }

    @Override
    public void verificationCode(Map<String, String> map) {
        addDisposable(apiServer.getVerificationCode(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onError(String errorMsg) {
                // Of the two presenters, only this one also logs the error text before showing it.
                LogUtil.d("获取验证码 error "+errorMsg);
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(Boolean o) {
                // A false body is dropped without a message, so the View's success method is not
                // called.
                if (o){
                    baseView.successVerificationCode();
                    ToastUtils.showShort("验证码发送成功");
                }
            }
        });
    }

    @Override
    public void weixinQQLogin(Map<String, String> map) {
        // Third-party login has the same three outcomes as phone login (success, bind-phone
        // request or failure toast) and differs only in the endpoint.
        addDisposable(apiServer.weixinQQlogin(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<LoginUserInfoBean>(baseView) {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(LoginUserInfoBean o) {
                // A null body leads to no callback and no toast, so the View gets no signal for
                // it.
                if (o!=null){
                    if (o.getStatus()==1){
                        UserConstans.setUserContent(o.getMember());
                        if (!TextUtils.isEmpty(o.getMember().getId())){
                            PushManager.getInstance().bindAlias(BaseApplication.mContext,"KJJ_"+o.getMember().getId());
                        }
                        baseView.loginSuccess();
                    }else {
                        if (!TextUtils.isEmpty(o.getMember().getId())){
                            baseView.needBandingPhone(o.getMember().getId());
                        }else {
                            ToastUtils.showShort("登录失败,请重试");
                        }
                    }
                }

            }
        });
    }
}
