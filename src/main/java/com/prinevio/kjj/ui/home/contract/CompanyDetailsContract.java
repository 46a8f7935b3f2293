/*
 * Defines the contract for a company detail screen. Presenter requests cover details, managers,
 * shareholders, funds, investments, follow status, sentences and sharing, each taking a string map
 * and returning void, and the CompanyDetail view receives the results. Because every request is
 * void, data flows back only through the view methods, and noData takes only a String message
 * rather than a bean.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean;
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean;
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean;
import com.prinevio.kjj.ui.home.bean.CompanyManagerListedBean;
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.bean.InvestBean;
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean;
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean;
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;

import java.util.List;
import java.util.Map;

public interface CompanyDetailsContract {

    interface Presenter {
        void getCompanyDetails(Map<String, String> params);

        void getCompanyManager(Map<String, String> params);

        void getCompanyShareholder(Map<String, String> params);

        /**
         * The LT shareholder request has its own callback, getCompanyLTShareholderList, even
         * though it carries the same CompanyShareHolderBean type as getCompanyShareholderList.
         */
        void getCompanyLTShareholder(Map<String, String> params);

        void getCompanyFundManager(Map<String, String> params);

        void getCompanyListedManager(Map<String, String> params);

        /**
         * Both follow-status requests come back as an AttentionBean, through view methods that
         * share their request names.
         */
        void isAttentionCompany(Map<String, String> params);

        void attentionCompany(Map<String, String> params);

        void investOrganizeList(Map<String, String> params);

        void investCompanyList(Map<String, String> params);

        /**
         * Unlike the list requests around it, this one's result is a single InvestBean, delivered
         * through investOrganizeCompanyList.
         */
        void investOrganizeCompanyList(Map<String, String> params);

        void companyFundProductList(Map<String, String> params);

        /**
         * companyShareholderList exists on both interfaces under the same name; the two do not
         * clash because Presenter and CompanyDetail are separate types.
         */
        void companyShareholderList(Map<String, String> params);

        void companyFundManagerList(Map<String, String> params);

        void companyImportProductList(Map<String, String> params);

        void companyDetailSentence(Map<String, String> params);

        void sentenceShare(Map<String, String> params);
    }

    interface CompanyDetail extends BaseView {

        void getCompanyDetailSuccess(CompanyDetailsBean data);

        void getCompanyManagerListSuccess(List<CompanyManagerListBean> data);

        void getCompanyShareholderList(List<CompanyShareHolderBean> data);

        void getCompanyLTShareholderList(List<CompanyShareHolderBean> data);

        void getCompanyManagerFundListSuccess(List<NowFundManagerListBean> data);

        void getCompanyListedManagerSuccess(List<CompanyManagerListedBean> data);

        void isAttentionCompany(AttentionBean data);

        void attentionCompany(AttentionBean data);

        void investOrganizeListSuccess(List<InvestOrganizeBean>data);

        void  investOrganizeCompanyList(InvestBean data);

        void  investCompanyListSuccess(List<InvestCompanyBean>data);

        void  companyFundProductListSuccess(List<FundBean>data);

        void  companyShareholderList(List<CompanyShareHolderBean>data);

        void  companyFundManagerListSuccess(List<CompanyFundManagerBean>data);

        void  companyImportProductListSuccess(List<FundBean>data);

        void  companyDetailSentenceSuccess(List<CompanyDetailSentenceBean>data);

        void sentenceShareSuccess(SentenceShareBean data);


        /**
         * Takes only a message String, so it carries no data from any particular request.
         */
        void noData(String msg);

    }
}
