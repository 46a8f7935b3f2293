/*
 * Declares the person detail page contract. Presenter requests take a Map<String, String> of
 * parameters and return void, and results come back through the CompanyDetail view, which extends
 * BaseView. The person's own details, managed funds, relations, holdings and follow state each
 * travel as a separate request and callback. Unlike PersonDetailsContract and PersonFundContract,
 * this view has no noData method.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.ManagerFundInfo;
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean;
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean;
import com.prinevio.kjj.ui.home.bean.NiuSanHolderListBean;
import com.prinevio.kjj.ui.home.bean.PeopleRealtionItemBean;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyBean;
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyListBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;

import java.util.List;
import java.util.Map;

/**
 * 人物详情页MVP
 */
public interface PersonDetailContract {

    /**
     * Every request returns void, so the view can only learn of results through the callbacks
     * declared below.
     */
    interface Presenter {
        /**
         * 获取人物详情
         *
         * @param params
         */
        void getPersonDetails(Map<String, String> params);

        /**
         * 管理基金列表（公募基金）
         *
         * @param params
         */
        void managerPublicFundList(Map<String, String> params);

        /**
         * 管理基金所属公司
         *
         * @param params
         */
        void managerPublicFundCompany(Map<String, String> params);

        /**
         * 人关键词
         *
         * @param params
         */
        void persionSentenceList(Map<String, String> params);

        /**
         * 自选详情 -- 持有人基金
         *
         * @param params
         */
        void fundHolderDetailList(Map<String, String> params);

        /**
         * The matching callback receives a List<Map<Object, Object>> rather than beans. The view
         * must know the map keys and cast the values itself.
         */
        void niusanHoldingStockTimeList(Map<String, String> params);

        void naturalHolderDetail(Map<String, String> params);

        /**
         * This is the only request here that takes a second argument besides the parameter map.
         * The matching callback also receives a String next to its bean, and how the two strings
         * relate is decided by the implementing presenter.
         */
        void personJobCompany(Map<String, String> params, String title);

        /**
         * No callback on this view carries Newest in its name. Check the implementing presenter to
         * see where its result is delivered.
         */
        void niusanNewestHolderStockList(Map<String, String> params);

        void peopleKinshipList(Map<String, String> params);

        /**
         * Like isAttentionPeople, this request answers through a view method of the same name that
         * takes an AttentionBean.
         */
        void attentionPeople(Map<String, String> params);

        void isAttentionPeople(Map<String, String> params);

        /**
         * 人路线图
         *
         * @param params
         */
        void personalRelationCompany(Map<String, String> params);

        void sentenceShare(Map<String, String> params);

        /**
         * This request has the same name and signature as the company page's request. Its result
         * is delivered as a plain List<String> through companyHoldFundTimeListSuccess.
         */
        void companyHoldFundTimeList(Map<String, String> params);
    }

    /**
     * Most callbacks here take beans. niusanHoldingStockTimeListSuccess instead takes untyped
     * maps, and companyHoldFundTimeListSuccess takes plain strings.
     */
    interface CompanyDetail extends BaseView {
        /**
         * 获取人物详情
         *
         * @param bean
         */
        void getPersonDetailSuccess(PersonalDetailsBean bean);

        /**
         * 管理基金列表（公募基金）
         *
         * @param listBeanList
         */
        void managerPublicFundListSuccess(ManagerFundInfo listBeanList);

        /**
         * 管理基金所属公司
         *
         * @param listBeanList
         */
        void managerPublicFundCompanySuccess(List<MangerPublicFundCompanyBean> listBeanList);

        /**
         * 自选详情 -- 持有人基金
         *
         * @param result
         */
        void fundHolderDetailListSuccess(NaturalHolderBean result);

        /**
         * Keys and values are typed only as Object. A key the view expects may be absent, and a
         * value may not be of the type the view casts it to.
         */
        void niusanHoldingStockTimeListSuccess(List<Map<Object, Object>> result);

        void naturalHolderDetailSuccess(List<NiuSanHolderListBean> result);

        /**
         * The String next to the bean comes back with the result. A view handling several such
         * requests can use it to tell which one has completed.
         */
        void personJobCompanySuccess(PersonalRelationCompanyListBean result, String companyCode);

        void peopleKinshipListSuccess(PeopleRealtionItemBean result);

        /**
         * Both attention callbacks share the AttentionBean type. Which action was answered is
         * known only from the method name.
         */
        void attentionPeople(AttentionBean result);

        void isAttentionPeople(AttentionBean result);

        void companyHoldFundTimeListSuccess(List<String> listBeans);

        /**
         * 人关键词
         *
         * @param result
         */
        void persionSentenceListSuccess(List<CompanyDetailSentenceBean> result);

        /**
         * This callback receives one PersonalRelationCompanyBean. personJobCompanySuccess uses a
         * different type, PersonalRelationCompanyListBean.
         */
        void personalRelationCompanySuccess(PersonalRelationCompanyBean result);

        void sentenceShareSuccess(SentenceShareBean result);
    }

}
