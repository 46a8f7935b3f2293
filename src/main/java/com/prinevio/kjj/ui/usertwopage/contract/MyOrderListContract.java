/*
 * Contract for the order list screen, built on MineOrderBean rows rather than MyOrderContract's
 * MyOrderBean. Besides loading the list, the presenter can send an open-bill request and cancel an
 * order, and both report success with a string.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.usertwopage.bean.MineOrderBean;

import java.util.List;
import java.util.Map;

public interface MyOrderListContract {

    interface View extends BaseView {

        void myOrderListSuccess(List<MineOrderBean> myOrderBeans);

        void OpenBillRequestSuccess(String s);

        void cancelOrderSuccess(String s);

    }

    interface Presenter {

        void myOrderList(Map<String, String> map);

        void OpenBillRequest(Map<String, String> map);

        void cancelOrder(Map<String, String> map);

    }
}
