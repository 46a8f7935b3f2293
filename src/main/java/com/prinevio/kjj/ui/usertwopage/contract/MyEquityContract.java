/*
 * Contract for the equity screen. The equity list, history and count requests take no arguments,
 * while the dynamic detail, share detail and ad requests take request fields. The ad request pairs
 * with two view callbacks, getAdBeanSuccess and getAdBeanPopwinSuccess. The other requests each
 * have a single success callback.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.usertwopage.bean.EquityBean;
import com.prinevio.kjj.ui.usertwopage.bean.EquityItemBean;
import com.prinevio.kjj.ui.usertwopage.bean.EquityNumBean;

import java.util.List;
import java.util.Map;

public interface MyEquityContract {

    interface View extends BaseView {

        void myPayEquitylistSuccess(EquityBean equityBeans);

        void myPayEquityHistorylistSuccess(List<EquityItemBean> equityItemBeans);

        void myEquitynumSuccess(EquityNumBean equityNumBean);

        void dynamicDetailSuccess(CompanyDetailSentenceBean bean);

        void dynamicShareDetailSuccess(SentenceShareBean bean);

        /**
         * Both ad callbacks carry the same AdBeanner type, and the contract offers only getAdBean
         * as the matching request.
         */
        void getAdBeanSuccess(AdBeanner adBeanner);

        void getAdBeanPopwinSuccess(AdBeanner adBeanner);

    }

    interface Presenter {

        void myPayEquitylist();

        void myPayEquityHistorylist();

        void myEquitynum();

        void requestDynamicDetail(Map<String, String> map);

        void requestDynamicShareDetail(Map<String, String> map);

        void getAdBean(Map<String, String> map);

    }
}
