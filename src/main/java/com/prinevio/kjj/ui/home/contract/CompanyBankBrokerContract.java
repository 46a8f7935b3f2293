/*
 * Pairs bank and broker requests with callbacks. The detail requests return a BankDetailBean or a
 * BrokerDetailBean, while both product list requests deliver the same List<CompanyProductBean>
 * type through separate callbacks.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.BankDetailBean;
import com.prinevio.kjj.ui.home.bean.BrokerDetailBean;
import com.prinevio.kjj.ui.home.bean.CompanyProductBean;

import java.util.List;
import java.util.Map;

public interface CompanyBankBrokerContract {

    interface Presenter {
        void companyBankDetails(Map<String, String> params);


        void companyBrokerDetails(Map<String, String> params);

        void companyBankProductList(Map<String, String> params);

        void companyBrokerProductList(Map<String, String> params);
    }

    /**
     * The view side, named CompanyDetail, extends BaseView and is a separate type from the
     * same-named interfaces in other contracts.
     */
    interface CompanyDetail extends BaseView {

        void companyBankDetailsSuccess(BankDetailBean data);

        void companyBrokerDetailsSuccess(BrokerDetailBean data);



        void companyBankProductListSuccess(List<CompanyProductBean> data);

        void companyBrokerProductListSuccess(List<CompanyProductBean> data);
    }

}
