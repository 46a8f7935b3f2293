/*
 * Declares the fund product detail contract. Presenter requests take a Map<String, String> of
 * parameters and return void, and results arrive through the CompanyDetail view, which extends
 * BaseView. It covers details, managers, current managers, asset allocation, net values, income
 * trend, holdings, core events, follow state, share data and sentences.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.FundDetailBean;
import com.prinevio.kjj.ui.home.bean.FundManagerListBean;
import com.prinevio.kjj.ui.home.bean.FundNetValueBean;
import com.prinevio.kjj.ui.home.bean.FundProductListBean;
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean;
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean;
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;

import java.util.List;
import java.util.Map;

/**
 * 产品详情页MVP
 */
public interface ProductDetailsContract {

    interface Presenter {
        /**
         * 获取产品详情
         */
        void getFundDetails(Map<String, String> params);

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
         * The results come back through getIncomeTrendListSuccess as a list of
         * IncomeTrendListBean.
         */
        void getIncomeTrendList(Map<String, String> params);

        /**
         * 查询产品的基金配置
         */
        void getFundProductList(Map<String, String> params);

        /**
         * 产品相关核心event
         */
        void getImportantFundMold(Map<String, String> params);

        /**
         * 现任基金产品经理
         */
        void getNowFundManagerList(Map<String, String> params);

        /**
         * This request and isAttentionFund report their results as AttentionBean objects, through
         * attentionFundSuccess and isAttentionFundSuccess.
         */
        void attentionFund(Map<String, String> params);

        void isAttentionFund(Map<String, String> params);

        void sentenceShare(Map<String, String> params);

        void fundDetailSentence(Map<String, String> params);
    }

    interface CompanyDetail extends BaseView {
        /**
         * 获取产品详情 code
         *
         * @param bean
         */
        void getFundDetailSuccess(FundDetailBean bean);

        /**
         * FundManagerListBean here is the ui.home.bean class. NewCompanyDetailsContract imports a
         * class of the same simple name from ui.main.bean, so code that handles both must use the
         * full class names.
         */
        void getFundManagerListSuccess(List<FundManagerListBean> listBeanList);

        void getAssetAllocationSuccess(AssetAllocationBean bean);

        void getFundNetValueListSuccess(List<FundNetValueBean> listBeanList);


        void getIncomeTrendListSuccess(List<IncomeTrendListBean> listBeanList);

        void getFundProductListSuccess(List<FundProductListBean> listBeanList);

        /**
         * Core events arrive as one ProductImportantFundBean, not as a list.
         */
        void getImportantFundMoldSuccess(ProductImportantFundBean listBeanList);

        void attentionFundSuccess(AttentionBean result);

        void isAttentionFundSuccess(AttentionBean result);

        /**
         * 现任基金经理
         *
         * @param listBeanList
         */
        void getNowFundManagerListSuccess(List<NowFundManagerListBean> listBeanList);
        /**
         * Share data uses the same SentenceShareBean type as every other detail contract.
         */
        void sentenceShareSuccess(SentenceShareBean result);

        /**
         * Sentences reuse CompanyDetailSentenceBean, the same element type as the company and
         * person sentence callbacks.
         */
        void fundDetailSentenceSuccess(List<CompanyDetailSentenceBean> result);

    }

}
