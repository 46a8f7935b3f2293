/*
 * Contract for the followed-items screen. It has four list requests, for companies, people, funds
 * and agencies, and each takes request fields and reports to its own view callback. Companies,
 * people and agencies share AttentionCompanyListBean as their row type, while funds use
 * ProductInfo.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean;
import com.prinevio.kjj.ui.search.bean.ProductInfo;

import java.util.List;
import java.util.Map;

public interface MyAttentionContract {

    interface View extends BaseView {

        void myAttentionCompanyListSuccess(List<AttentionCompanyListBean> shareBeans);

        void myAttentionPeopleListSuccess(List<AttentionCompanyListBean> shareBeans);

        void myAttentionFundListSuccess(List<ProductInfo> shareBeans);

        void myAttentionAgencyListSuccess(List<AttentionCompanyListBean> shareBeans);

    }

    interface Presenter {

        void myAttentionCompanyList(Map<String, String> map);

        void myAttentionPeopleList(Map<String, String> map);

        void myAttentionFundList(Map<String, String> map);

        void myAttentionAgencyList(Map<String, String> map);

    }

}
