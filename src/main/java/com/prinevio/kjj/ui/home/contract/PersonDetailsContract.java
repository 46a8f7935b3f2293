/*
 * Declares a smaller person detail contract. It covers the person's details, the related company
 * or fund, keyword sentences, follow state and share data. Each Presenter request takes a
 * Map<String, String> and returns void. The CompanyDetail view receives the results and also has a
 * noData method for messages.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.PersonRoleCompanyBean;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;

import java.util.List;
import java.util.Map;

/**
 * 人物详情页MVP
 */
public interface PersonDetailsContract {

    interface Presenter {
        /**
         * 获取人物详情
         *
         * @param params
         */
        void getPersonDetails(Map<String, String> params);

        /**
         * 公司或基金详情信息
         *
         * @param params
         */
        void getPersonRoleCompany(Map<String, String> params);

        /**
         * 人关键词
         *
         * @param params
         */
        void persionSentenceList(Map<String, String> params);

        void attentionPeople(Map<String, String> params);

        void isAttentionPeople(Map<String, String> params);

        void sentenceShare(Map<String, String> params);
    }

    /**
     * getPersonRoleCompanySuccess receives one PersonRoleCompanyBean even though its parameter is
     * named listBeanList.
     */
    interface CompanyDetail extends BaseView {
        /**
         * 获取人物详情
         *
         * @param bean
         */
        void getPersonDetailSuccess(PersonalDetailsBean bean);

        /**
         * 公司或基金详情信息
         *
         * @param listBeanList
         */
        void getPersonRoleCompanySuccess(PersonRoleCompanyBean listBeanList);

        /**
         * 人关键词
         *
         * @param result
         */
        void persionSentenceListSuccess(List<CompanyDetailSentenceBean> result);

        /**
         * This method and isAttentionPeople both take an AttentionBean. They are told apart only
         * by which method is called.
         */
        void attentionPeople(AttentionBean result);

        void isAttentionPeople(AttentionBean result);

        void sentenceShareSuccess(SentenceShareBean result);

        /**
         * The message is passed as a String. Which requests end here instead of in a Success
         * callback is decided by the presenter.
         */
        void noData(String result);
    }

}
