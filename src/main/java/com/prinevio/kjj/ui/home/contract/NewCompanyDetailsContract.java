/*
 * Declares the two halves of the company detail page. Presenter methods each take a Map<String,
 * String> of request parameters and return void, so a result can only reach the page through a
 * callback on the CompanyDetail view, which extends BaseView. Most requests have a view method
 * with a similar name ending in Success, but only the naming links them, and nothing in the types
 * ties a request to its callback. SiMuCompanyDetailPresenter and SiMuCompanyDetail repeat one
 * request and its callback, so a screen showing only that list can implement that smaller pair.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AgencyManageFund;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.BankHolderCompany;
import com.prinevio.kjj.ui.home.bean.CompanyContrastListBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean;
import com.prinevio.kjj.ui.home.bean.CompanyFinanceHistoryBean;
import com.prinevio.kjj.ui.home.bean.CompanyHoldFundBean;
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean;
import com.prinevio.kjj.ui.home.bean.CompanyManagerListedBean;
import com.prinevio.kjj.ui.home.bean.CompanyNewsAnnouncement;
import com.prinevio.kjj.ui.home.bean.CompanyProductBean;
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean;
import com.prinevio.kjj.ui.home.bean.CompanyShiKongRenBean;
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean;
import com.prinevio.kjj.ui.home.bean.CompanydealPromtp;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.bean.FundNoticeBean;
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean;
import com.prinevio.kjj.ui.home.bean.InvestBean;
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean;
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean;
import com.prinevio.kjj.ui.home.bean.InvestEventBean;
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean;
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean;
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean;
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean;
import com.prinevio.kjj.ui.home.bean.PersionListBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.SentenceTypeNumsBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.main.bean.FundManagerListBean;
import com.prinevio.kjj.ui.search.bean.ManagerBean;

import java.util.List;
import java.util.Map;

/**
 * 公司详情页MVP
 */
public interface NewCompanyDetailsContract {

    /**
     * Every method takes one parameter map. The interface fixes no keys, so callers must supply
     * the keys the implementing presenter reads. Because each method returns void, a caller learns
     * the outcome only when a view callback such as a Success method or noData is invoked.
     */
    interface Presenter {
        /**
         * 获取公司详情
         *
         * @param params
         */
        void getCompanyDetails(Map<String, String> params);

        /**
         * 获取公司的基金经理
         *
         * @param params
         */
        void getCompanyFundManager(Map<String, String> params);

        /**
         * 获取公司管理人员
         *
         * @param params
         */
        void getCompanyManager(Map<String, String> params);

        /**
         * 获取资产配置
         *
         * @param params
         */
        void companyAssetAllocation(Map<String, String> params);

        /**
         * 获取换手率
         *
         * @param params
         */
        void companyContrastList(Map<String, String> params);

        /**
         * 公司资讯
         *
         * @param params
         */
        void companyNewsAnnouncement(Map<String, String> params);

        /**
         * 公司金融信息
         *
         * @param params
         */
        void companyFinanceHistory(Map<String, String> params);

        /**
         * 公司股权结构信息
         *
         * @param params
         */
        void companyShareholderList(Map<String, String> params);

        /**
         * 公司十大股东
         *
         * @param params
         */
        void getCompanyShareholder(Map<String, String> params);

        /**
         * 金融机构持股信息
         *
         * @param params
         */
        void bankHolderCompany(Map<String, String> params);

        /**
         * 持有基金产品
         *
         * @param params
         */
        void companyFundManagerMoreList(Map<String, String> params);

        /**
         * The result that matches this request by name is delivered as FundManagerListBean from
         * the ui.main package. That is a different class from the FundManagerListBean in
         * ui.home.bean that ProductDetailsContract uses, and from the ManagerBean items returned
         * for companyFundManagerMoreList, so the two manager lists cannot share one adapter type.
         */
        void companyFundManagerList(Map<String, String> params);

        void companyDetailSentence(Map<String, String> params);

        void companyHoldFundList(Map<String, String> params);

        /**
         * The matching callback, companyHoldFundTimeListSuccess, receives a plain List<String>
         * rather than beans. Each entry is a single string that the view must interpret itself.
         */
        void companyHoldFundTimeList(Map<String, String> params);

        /**
         * The callback that matches this request by name is spelled companyShikongrenSuccess, with
         * a lower-case k. A search for the exact request name will not find it.
         */
        void companyShiKongrenList(Map<String, String> params);

        /**
         * 监管轨迹
         *
         * @param params
         */
        void abnormalCompanyTrack(Map<String, String> params);

        /**
         * 公司银行产品
         *
         * @param params
         */
        void companyBankProductList(Map<String, String> params);

        /**
         * 券商理财产品
         *
         * @param params
         */
        void companyBrokerProductList(Map<String, String> params);

        /**
         * 公司基金产品列表
         *
         * @param params
         */
        void companyFundProductList(Map<String, String> params);

        void companyStarsInfoList(Map<String, String> params);

        /**
         * The matching callback, companydealPromtpSuccess, keeps the same spelling and receives a
         * list of CompanydealPromtp beans.
         */
        void companydealPromtp(Map<String, String> params);

        void fundCompanyHolderDetailList(Map<String, String> params);

        void fundCompanyNotice(Map<String, String> params);

        /**
         * This request is separate from getCompanyManager. Going by name, its result arrives as
         * CompanyManagerListedBean items through getCompanyListedManagerSuccess, not as the
         * CompanyManagerListBean items given to getCompanyManagerListSuccess.
         */
        void getCompanyListedManager(Map<String, String> params);

        /**
         * The result arrives through getCompanyLTShareholderList. That callback takes the same
         * CompanyShareHolderBean element type as companyShareholderList and
         * getCompanyShareholderList, so the view can tell the three shareholder lists apart only
         * by which method is called.
         */
        void getCompanyLTShareholder(Map<String, String> params);

        /**
         * 代销管理基金列表（公募基金）
         *
         * @param params
         */
        void agencyManageFund(Map<String, String> params);

        /**
         * 公司投资事件
         *
         * @param params
         */
        void investEventList(Map<String, String> params);

        /**
         * 公司十大流通股东对冲持股
         *
         * @param params
         */
        void tenHolderShareHedgeList(Map<String, String> params);

        /**
         * 公司投资机构
         *
         * @param params
         */
        void investOrganizeList(Map<String, String> params);

        /**
         * 获取公司详情句子
         *
         * @param params
         */
        void companySentenceTypeNums(Map<String, String> params);

        /**
         * 代销研究份额
         *
         * @param params
         */
        void agencyResearchShareList(Map<String, String> params);

        /**
         * This request and attentionCompany both answer through view methods that share their
         * names and each take an AttentionBean. The view knows which request a result belongs to
         * only by which of the two methods is invoked.
         */
        void isAttentionCompany(Map<String, String> params);

        void attentionCompany(Map<String, String> params);

        /**
         * Unlike most requests here, the matching callback gets one SentenceIncreaseDetailBean
         * instead of a list.
         */
        void sentenceIncreaseDetail(Map<String, String> params);

        /**
         * 私募管理基金列表
         *
         * @param params
         */
        void simuCompanyManageFund(Map<String, String> params);

        /**
         * This request, simuOutInvestCompanyList, investCommonCompanyList and
         * investCompanyMangerFundList all report through callbacks that take
         * List<InvestCommonCompanyBean>. Shared rendering code therefore has to branch on which
         * callback fired, not on the element type.
         */
        void simuInvestCompanyList(Map<String, String> params);

        void simucompanyFundProductList(Map<String, String> params);

        void sentenceShare(Map<String, String> params);

        void simuOutInvestCompanyList(Map<String, String> params);

        /**
         * The results arrive as InvestOrganizeCompanyBean items. Those are not the
         * InvestOrganizeBean items or the single InvestBean that the other investment organization
         * callbacks carry.
         */
        void simuInvestOrganizeCompanyList(Map<String, String> params);

        /**
         * The results come back as TenShareHolderListBean items, the same type used by
         * tenHolderShareHedgeListSuccess. Both lists can be drawn with one row type, but they
         * arrive through different callbacks.
         */
        void seeMoreShareTenHolder(Map<String, String> params);

        /**
         * The same signature is declared in SiMuCompanyDetailPresenter and
         * NewsLetterContract.Presenter. One presenter class that implements several of these
         * interfaces satisfies all of them with a single method.
         */
        void companySiMuHoldingStockChangeList(Map<String, String> params);

        void investCompanyList(Map<String, String> params);

        /**
         * The view declares both investOrganizeCompanyList(InvestBean) and
         * investOrganizeListSuccess(List<InvestOrganizeBean>). The names alone do not settle which
         * one answers this request and which answers investOrganizeList, so check the implementing
         * presenter before changing either signature.
         */
        void investOrganizeCompanyList(Map<String, String> params);

        void investCommonCompanyList(Map<String, String> params);

        void investCompanyMangerFundList(Map<String, String> params);

    }

    /**
     * These callbacks receive results that are already parsed into beans. Most carry a list, and a
     * few carry a single bean. Whether a request that finds no rows ends in an empty list or in
     * noData is decided by the implementing presenter, not by this interface.
     */
    interface CompanyDetail extends BaseView {

        /**
         * 获取公司详情
         *
         * @param bean
         */
        void getCompanyDetailSuccess(CompanyDetailsBean bean);

        /**
         * 获取公司的基金经理
         *
         * @param listBeanList
         */
        void getCompanyManagerListSuccess(List<CompanyManagerListBean> listBeanList);

        /**
         * 获取公司资产配置
         *
         * @param bean
         */
        void companyAssetAllocationSuccess(AssetAllocationBean bean);

        /**
         * 获取公司换手率
         *
         * @param contrastListBean
         */
        void companyContrastListSuccess(CompanyContrastListBean contrastListBean);

        /**
         * 公司资讯
         *
         * @param listBeanList
         */
        void companyNewsAnnouncementSuccess(List<CompanyNewsAnnouncement> listBeanList);


        /**
         * 公司金融信息
         *
         * @param financeHistoryBean
         */
        void companyFinanceHistorySuccess(CompanyFinanceHistoryBean financeHistoryBean);

        /**
         * 公司股权结构信息
         *
         * @param listBeanList
         */
        void companyShareholderList(List<CompanyShareHolderBean> listBeanList);


        /**
         * 公司十大股东
         *
         * @param listBeanList
         */
        void getCompanyShareholderList(List<CompanyShareHolderBean> listBeanList);

        /**
         * 金融机构持股信息
         *
         * @param listBeanList
         */
        void bankHolderCompanySuccess(List<BankHolderCompany> listBeanList);

        /**
         * 持有基金产品
         *
         * @param listBeanList
         */
        void companyFundManagerListSuccess(List<FundManagerListBean> listBeanList);

        /**
         * 持有基金经理
         *
         * @param listBeanList
         */
        void getCompanyManagerFundListSuccess(List<NowFundManagerListBean> listBeanList);

        /**
         * ManagerBean comes from the search package.
         * NewProductDetailsContract.getFundManagerListSuccess also uses it, so changes to that
         * bean affect both pages.
         */
        void companyFundManagerMoreListSuccess(List<ManagerBean> listBeanList);

        /**
         * CompanyDetailSentenceBean is also the element type of the sentence callbacks on the
         * product and person detail views, so the three pages can share one sentence renderer.
         */
        void companyDetailSentenceSuccess(List<CompanyDetailSentenceBean> listBeans);

        void companyHoldFundListSuccess(List<CompanyHoldFundBean> listBeanList);

        /**
         * Only bare strings are received here, with no bean around them.
         */
        void companyHoldFundTimeListSuccess(List<String> listBeanList);

        /**
         * The lower-case k in this name differs from the companyShiKongrenList request, though by
         * name it answers that request.
         */
        void companyShikongrenSuccess(List<CompanyShiKongRenBean> listBeans);

        /**
         * The same signature appears on SiMuCompanyDetail and NewsLetterContract.View. A class
         * that implements more than one of these views needs only this one method.
         */
        void companySiMuHoldingStockChangeSuccess(List<CompanySiMuHoldingStockChangeBean> listBeans);

        /**
         * 获取监管轨迹
         *
         * @param bean
         */
        void abnormalCompanyTrackSuccess(HomeTrackerBean bean);

        /**
         * 获取品牌馆页面银行产品列表
         *
         * @param listBeans
         */
        void companyBankProductListSuccess(List<CompanyProductBean> listBeans);

        /**
         * 获取品牌馆页面券商理财产品列表
         *
         * @param listBeans
         */
        void companyBrokerProductListSuccess(List<CompanyProductBean> listBeans);

        /**
         * 获取公司基金产品列表
         *
         * @param listBeans
         */
        void companyFundProductListSuccess(List<FundBean> listBeans);

        /**
         * Three callbacks take List<FundBean>: this one, companyFundProductListSuccess and
         * simucompanyFundProductListSuccess. The view tells the three product lists apart only by
         * which method is called.
         */
        void companyImportProductListSuccess(List<FundBean> listBeans);

        void companyStarsInfoListSuccess(List<PersionListBean> listBeans);

        void companydealPromtpSuccess(List<CompanydealPromtp> listBeans);

        void fundCompanyHolderDetailListSuccess(List<NaturalHolderListBean> listBeans);

        void fundCompanyNoticeListSuccess(List<FundNoticeBean> listBeans);

        /**
         * 无数据
         *
         * @param msg
         */
        void noData(String msg);

        /**
         * Unlike the Success callbacks, this method has the same name as its request. A single
         * AttentionBean carries the result.
         */
        void attentionCompany(AttentionBean result);

        /**
         * This method has the same shape as attentionCompany. Both receive an AttentionBean, so
         * each handler has to know which action it is answering.
         */
        void isAttentionCompany(AttentionBean result);

        /**
         * 公司高管逻辑
         *
         * @param result
         */
        void getCompanyListedManagerSuccess(List<CompanyManagerListedBean> result);

        /**
         * 长期股东
         *
         * @param listBeanList
         */
        void getCompanyLTShareholderList(List<CompanyShareHolderBean> listBeanList);

        /**
         * 代销管理基金列表（公募基金）
         *
         * @param listBeans
         */
        void agencyManageFundSuccess(List<AgencyManageFund> listBeans);

        /**
         * 公司投资事件
         *
         * @param listBeans
         */
        void investEventListSuccess(List<InvestEventBean> listBeans);

        /**
         * 公司十大流通股东对冲持股
         *
         * @param listBeans
         */
        void tenHolderShareHedgeListSuccess(List<TenShareHolderListBean> listBeans);

        /**
         * 公司投资机构
         *
         * @param bean
         */
        void investOrganizeCompanyList(InvestBean bean);

        /**
         * 获取公司详情指数
         *
         * @param listBeans
         */
        void companySentenceTypeNumsSuccess(List<SentenceTypeNumsBean> listBeans);

        /**
         * 代销研究份额
         *
         * @param listBeans
         */
        void agencyResearchShareListSuccess(List<AgentResearchShareBean> listBeans);

        /**
         * 指数增强
         *
         * @param result
         */
        void sentenceIncreaseDetailSuccess(SentenceIncreaseDetailBean result);

        /**
         * 私募管理基金列表
         *
         * @param listBeans
         */
        void simuCompanyManageFundSuccess(List<AgencyManageFund> listBeans);

        /**
         * 分享
         *
         * @param result
         */
        void sentenceShareSuccess(SentenceShareBean result);

        /**
         * This is one of the four callbacks that take List<InvestCommonCompanyBean>. The others
         * are simuOutInvestCompanyListSuccess, investCommonCompanyListSuccess and
         * investCompanyMangerFundListSuccess.
         */
        void simuInvestCompanyListSuccess(List<InvestCommonCompanyBean> result);

        void simuOutInvestCompanyListSuccess(List<InvestCommonCompanyBean> result);

        void simuInvestOrganizeCompanyListSuccess(List<InvestOrganizeCompanyBean> result);

        void simucompanyFundProductListSuccess(List<FundBean> listBeans);

        /**
         * The element type matches tenHolderShareHedgeListSuccess, so the same row type can be
         * reused for this list.
         */
        void seeMoreShareTenHolderSuccess(List<TenShareHolderListBean> listBeans);

        void investCompanyListSuccess(List<InvestCompanyBean> result);

        /**
         * This callback receives a list of InvestOrganizeBean. The similarly named
         * investOrganizeCompanyList receives a single InvestBean.
         */
        void investOrganizeListSuccess(List<InvestOrganizeBean> result);

        void investCommonCompanyListSuccess(List<InvestCommonCompanyBean> result);

        void investCompanyMangerFundListSuccess(List<InvestCommonCompanyBean> result);

    }

    /**
     * This interface holds only the one request that is also declared on Presenter, with an
     * identical signature. A presenter that implements both interfaces needs a single method for
     * it.
     */
    interface SiMuCompanyDetailPresenter {
        void companySiMuHoldingStockChangeList(Map<String, String> params);
    }

    /**
     * Its only callback matches the one on CompanyDetail. A view that implements both interfaces
     * gets one method that serves either contract.
     */
    interface SiMuCompanyDetail extends BaseView {

        void companySiMuHoldingStockChangeSuccess(List<CompanySiMuHoldingStockChangeBean> listBeans);

    }

}
