/*
 * Declares the calls between a login screen and LoginPresenter: requests to send a code, log in by
 * phone, log in through a third party and sign out go in as maps. Results come back as success
 * callbacks, including needBandingPhone, which carries a member id.
 */
package com.prinevio.kjj.ui.login.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean;

import java.util.Map;

public interface LoginContract {
    interface View extends BaseView{
        void successVerificationCode();
        void loginSuccess();
        void needBandingPhone(String infoId);
        void outLoginAcountSuccess(OutLoginAcountBean bean);
    }
    interface Presenter{
        void verificationCode(Map<String,String> map);
        void mobilelogin(Map<String,String> map);
        void weixinQQLogin(Map<String,String> map);
        void outLoginAcount(Map<String,String> map);
    }
}
