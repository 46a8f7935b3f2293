/*
 * Pairs the rename screen with its presenter: the presenter takes the request fields, and the view
 * hears back only through one success callback.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;

import java.util.Map;

public interface ChangeUserNameContract {


    interface View extends BaseView {


        void successChangeUserName();

    }

    interface Presenter {

        void changeUserName(Map<String, String> map);


    }
}
