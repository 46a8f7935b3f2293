/*
 * Contract for an order screen. The presenter loads MyOrderBean rows and sends an email request,
 * and each success returns to its own callback, the email one with a string.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.usertwopage.bean.MyOrderBean;

import java.util.List;
import java.util.Map;

public interface MyOrderContract {

    interface View extends BaseView {

        void myOrderListSuccess(List<MyOrderBean> myOrderBeans);

        void sendEmailSuccess(String s);


    }

    interface Presenter {

        void myOrderList(Map<String, String> map);

        void sendEmail(Map<String, String> map);
    }
}
