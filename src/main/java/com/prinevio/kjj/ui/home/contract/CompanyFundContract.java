/*
 * Splits fund requests into two parallel sets of three: a product list, an import product list and
 * a manager list, with the Simu set mirroring the first. Each request returns void and has a view
 * callback with a matching name. Both sets share bean types, FundBean lists for products and
 * CompanyFundManagerBean lists for managers.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean;
import com.prinevio.kjj.ui.home.bean.FundBean;

import java.util.List;
import java.util.Map;

public interface CompanyFundContract {

    interface Presenter {
        void companyFundProductList(Map<String, String> params);
        void companyImportProductList(Map<String, String> params);
        void companyFundManagerList(Map<String, String> params);


        void companyFundSimuProductList(Map<String, String> params);
        void companySimuImportProductList(Map<String, String> params);
        void companyFundSimuManagerList(Map<String, String> params);
    }

    interface CompanyDetail extends BaseView {

        void  companyFundProductListSuccess(List<FundBean>data);
        void  companyImportProductListSuccess(List<FundBean>data);
        void  companyFundManagerListSuccess(List<CompanyFundManagerBean>data);


        void  companyFundSimuProductListSuccess(List<FundBean>data);
        void  companySimuImportProductListSuccess(List<FundBean>data);
        void  companyFundSimuManagerListSuccess(List<CompanyFundManagerBean>data);

    }

}
