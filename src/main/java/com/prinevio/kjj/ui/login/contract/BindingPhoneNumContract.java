/*
 * Declares the calls between the code screen and its presenter: request maps go in for binding,
 * sending a code and phone login, and each success comes back through the matching View method.
 */
package com.prinevio.kjj.ui.login.contract;

import com.prinevio.kjj.base.BaseView;

import java.util.Map;

public interface BindingPhoneNumContract {
    interface View extends BaseView{
        void successBindingPhoneNum();
        void successVerificationCode();
        void loginSuccess();
    }
    interface Presenter{
        void bindingphonenum(Map<String,String> map);
        void verificationCode(Map<String,String> map);
        void mobilelogin(Map<String,String> map);
    }
}
