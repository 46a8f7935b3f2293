/*
 * Pairs four requests for a Simu fund's detail page with their results: its details, owning
 * company, managers and net values, each queried with a string map of parameters.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.FundNetValueBean;
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean;
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean;
import com.prinevio.kjj.ui.home.bean.SimuFundDetailBean;

import java.util.List;
import java.util.Map;

public interface SimuProductDetailsContract {

    interface Presenter {
        void getSimuFundDetails(Map<String, String> params);

        void getSimuFundBelongCompany(Map<String, String> params);

        void simuFundManagerList(Map<String, String> params);

        void simuFundNetValueList(Map<String, String> params);
    }

    /**
     * The view side is named CompanyDetail. Each callback receives the result of the request with
     * the matching name, as a single bean or as a list.
     */
    interface CompanyDetail extends BaseView {
        void getSimuFundDetailSuccess(SimuFundDetailBean bean);

        void getSimuFundBelongCompanySuccess(MangerPublicFundCompanyBean bean);

        void simuFundManagerListSuccess(List<NowFundManagerListBean> list);

        void simuFundNetValueListSuccess(List<FundNetValueBean> list);
    }
}
