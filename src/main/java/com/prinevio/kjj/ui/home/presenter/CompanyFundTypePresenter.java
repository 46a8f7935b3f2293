/*
 * Loads the fund-type tab names and a Simu holding-stock-change list for a company and hands them
 * to the CompanyFundTypeContract.View in baseView, using the same map conversion, apiServer call
 * and addDisposable pattern. The two requests differ on failure: the tab request toasts the error
 * code, while the change-list request reports an empty list.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean;
import com.prinevio.kjj.ui.home.contract.CompanyFundTypeContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CompanyFundTypePresenter extends BasePresenter<CompanyFundTypeContract.View> implements CompanyFundTypeContract.Presenter {
    @Override
    public void companyFundType(Map<String, String> map) {
        // Calls the companyFundTabList endpoint; the result is a plain list of strings.
        addDisposable(apiServer.companyFundTabList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<String>>(baseView,true) {
            @Override
            public void onSuccess(List<String> strings) {
                baseView.companyFundTypeSuccess(strings);
            }

            @Override
            public void onError(String code) {
                // The code string from the observer is shown to the user as the toast text, and
                // the view is not called.
                ToastUtils.showShort(code);
            }
        });
    }

    @Override
    public void companySiMuHoldingStockChangeList(Map<String, String> map) {
        addDisposable(apiServer.companySiMuHoldingStcokChangeList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanySiMuHoldingStockChangeBean>>(baseView,true) {
            @Override
            public void onSuccess(List<CompanySiMuHoldingStockChangeBean> companySiMuHoldingStockChangeBeans) {
                baseView.companySiMuHoldingStockChangeSuccess(companySiMuHoldingStockChangeBeans);
            }

            @Override
            public void onError(String code) {
                // Failure is delivered through the success callback as Collections.emptyList(),
                // which is immutable, so the view sees an empty reply rather than no call.
                baseView.companySiMuHoldingStockChangeSuccess(Collections.emptyList());
            }
        });
    }
}
