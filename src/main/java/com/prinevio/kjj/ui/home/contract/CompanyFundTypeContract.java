/*
 * Pairs the SiMu holding-stock change request with a fund type request whose result is a plain
 * List<String> rather than a bean list; both requests take a string map and return void.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean;

import java.util.List;
import java.util.Map;

public interface CompanyFundTypeContract {

    interface Presenter {
        void companySiMuHoldingStockChangeList(Map<String, String> params);
        void companyFundType(Map<String, String> params);
    }

    interface View extends BaseView {

        void companySiMuHoldingStockChangeSuccess(List<CompanySiMuHoldingStockChangeBean>data);


        void companyFundTypeSuccess(List<String>data);

    }

}
