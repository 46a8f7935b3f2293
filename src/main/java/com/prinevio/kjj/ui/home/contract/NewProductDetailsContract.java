/*
 * Declares the fund product detail page contract. Presenter requests take a Map<String, String> of
 * parameters and return void, and results come back through a view named CompanyDetail that
 * extends BaseView. Compared with ProductDetailsContract, this version returns fund managers as
 * ManagerBean from the search package. It also adds the owning company, FOF lists, holder details
 * and notices.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.bean.FundDetailBean;
import com.prinevio.kjj.ui.home.bean.FundNetValueBean;
import com.prinevio.kjj.ui.home.bean.FundNoticeBean;
import com.prinevio.kjj.ui.home.bean.FundProductListBean;
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean;
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean;
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean;
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.search.bean.ManagerBean;

import java.util.List;
import java.util.Map;

/**
 * 产品详情页MVP
 */
public interface NewProductDetailsContract {

    /**
     * Each request only passes its parameter map. The keys it needs are fixed by the implementing
     * presenter, and any outcome is reported back through the view.
     */
    interface Presenter {
        /**
         * 获取产品详情
         */
        void getFundDetails(Map<String, String> params);

        /**
         * 查询产品的关联公司
         */
        void getFundBelongCompany(Map<String, String> params);

        /**
         * 查询产品的基金经理
         */
        void getFundManagerList(Map<String, String> params);

        /**
         * 查询产品的资产配置
         */
        void getAssetAllocation(Map<String, String> params);

        /**
         * 查询产品的净值明细
         */
        void getFundNetValueList(Map<String, String> params);

        /**
         * 查询产品的基金配置
         */
        void getFundProductList(Map<String, String> params);

        /**
         * 产品相关核心Mold
         */
        void getImportantFundMold(Map<String, String> params);

        /**
         * fof情况列表
         */
        void managerFundFOFList(Map<String, String> params);

        /**
         * This request and isAttentionFund both report an AttentionBean, through
         * attentionFundSuccess and isAttentionFundSuccess respectively.
         */
        void attentionFund(Map<String, String> params);

        void isAttentionFund(Map<String, String> params);

        void sentenceShare(Map<String, String> params);

        /**
         * 自选详情 -- 持有人基金
         *
         * @param params
         */
        void fundHolderDetailList(Map<String, String> params);

        /**
         * The notices arrive as FundNoticeBean items, the same type the company page receives
         * through fundCompanyNoticeListSuccess.
         */
        void fundNoticeList(Map<String, String> params);

        /**
         * Sentence results reuse CompanyDetailSentenceBean, the element type used by the company
         * and person pages.
         */
        void fundDetailSentence(Map<String, String> params);
    }

    /**
     * getFundBelongCompanySuccess receives one MangerPublicFundCompanyBean, not a list, despite
     * its parameter name. fundHolderDetailListSuccess likewise receives a single
     * NaturalHolderBean.
     */
    interface CompanyDetail extends BaseView {
        /**
         * 获取产品详情
         *
         * @param bean
         */
        void getFundDetailSuccess(FundDetailBean bean);

        /**
         * 查询产品的关联公司
         *
         * @param listBeanList
         */
        void getFundBelongCompanySuccess(MangerPublicFundCompanyBean listBeanList);

        /**
         * 查询产品的基金经理
         *
         * @param listBeanList
         */
        void getFundManagerListSuccess(List<ManagerBean> listBeanList);

        /**
         * 查询产品的资产配置
         *
         * @param bean
         */
        void getAssetAllocationSuccess(AssetAllocationBean bean);

        /**
         * 查询产品的净值明细
         *
         * @param listBeanList
         */
        void getFundNetValueListSuccess(List<FundNetValueBean> listBeanList);

        /**
         * 查询产品的基金配置
         *
         * @param listBeanList
         */
        void getFundProductListSuccess(List<FundProductListBean> listBeanList);

        /**
         * 产品相关核心Mold
         *
         * @param listBeanList
         */
        void getImportantFundMoldSuccess(ProductImportantFundBean listBeanList);

        /**
         * IncomeTrendListBean is the same element type that ProductDetailsContract uses for its
         * income trend callback.
         */
        void getIncomeTrendListSuccess(List<IncomeTrendListBean> listBeanList);

        /**
         * fof情况列表
         *
         * @param listBeanList
         */
        void managerFundFOFListSuccess(List<FundBean> listBeanList);

        /**
         * 关注
         */
        void attentionFundSuccess(AttentionBean result);

        void isAttentionFundSuccess(AttentionBean result);

        void sentenceShareSuccess(SentenceShareBean result);

        /**
         * 自选详情 -- 持有人基金
         *
         * @param result
         */
        void fundHolderDetailListSuccess(NaturalHolderBean result);

        void fundNoticeListSuccess(List<FundNoticeBean> result);

        /**
         * Sentence lines reuse CompanyDetailSentenceBean, so the company page's rendering of that
         * bean applies here too.
         */
        void fundDetailSentenceSuccess(List<CompanyDetailSentenceBean> result);

    }

}
