/*
 * Declares the person page contract used for fund products. Each Presenter request takes a
 * Map<String, String> of parameters and returns void, with separate requests for the public and
 * simu lists and their owning companies. The CompanyDetail view receives the results and has a
 * noData method for messages.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.bean.FundManagerFundListBean;
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;

import java.util.List;
import java.util.Map;

/**
 * 人物详情页MVP 【产品详情】
 */
public interface PersonFundContract {

    /**
     * Each list request has a company request next to it, and the two report through separate
     * callbacks.
     */
    interface Presenter {
        void managerPublicFundList(Map<String, String> params);

        void managerSimuFundList(Map<String, String> params);

        void managerPublicFundCompany(Map<String, String> params);

        void managerSimuFundCompany(Map<String, String> params);

        void getPersonDetails(Map<String, String> params);

        void isAttentionPeople(Map<String, String> params);

        void attentionPeople(Map<String, String> params);

        void persionSentenceList(Map<String, String> params);

        void sentenceShare(Map<String, String> params);
    }

    interface CompanyDetail extends BaseView {
        void managerPublicFundListSuccess(FundManagerFundListBean bean);

        /**
         * The simu list comes back as a bare List<FundBean>, whereas managerPublicFundListSuccess
         * receives a single FundManagerFundListBean. The two lists therefore cannot be handled
         * with one callback body.
         */
        void managerSimuFundListSuccess(List<FundBean> bean);

        /**
         * Here the owning company arrives as one MangerPublicFundCompanyBean. PersonDetailContract
         * instead delivers a list of that bean.
         */
        void managerPublicFundCompanySuccess(MangerPublicFundCompanyBean listBeanList);

        void managerSimuFundCompanySuccess(MangerPublicFundCompanyBean result);

        void getPersonDetailSuccess(PersonalDetailsBean bean);

        void isAttentionPeople(AttentionBean result);

        void attentionPeople(AttentionBean result);

        void persionSentenceListSuccess(List<CompanyDetailSentenceBean> result);

        void sentenceShareSuccess(SentenceShareBean result);

        void noData(String result);

    }

}
