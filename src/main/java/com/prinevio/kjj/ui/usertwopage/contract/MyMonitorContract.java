/*
 * Contract for the monitor screen. One list arrives as AttentionCompanyListBean rows, while stock
 * market condition data arrives as a list of string-to-string maps. With those maps, field names
 * are left to the caller.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean;

import java.util.List;
import java.util.Map;

public interface MyMonitorContract {

    interface View extends BaseView {

        void myMonitorRequestTypeListSuccess(List<AttentionCompanyListBean> shareBeans);

        void stockMarketConditionListSuccess(List<Map<String, String>> shareBeans);

    }

    interface Presenter {

        void myMonitorRequestTypeList(Map<String, String> map);

        void requestStockMarketConditionList(Map<String, String> map);
    }

}
