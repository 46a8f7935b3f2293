/*
 * Requests one company's list of holding-stock changes and passes it to CompanySiMuContract.View
 * through companySiMuHoldingStockChangeSuccess. The parameter map is converted by
 * MapConversionJsonUtils.INSTANCE.getObject before apiServer.companySiMuHoldingStcokChangeList is
 * called, and the stream is registered through addDisposable.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean;
import com.prinevio.kjj.ui.home.contract.CompanySiMuContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SiMuCompanyHoldingStockChangePresenter extends BasePresenter<CompanySiMuContract.View> implements CompanySiMuContract.Presenter {

    @Override
    public void companySiMuHoldingStockChangeList(Map<String, String> params) {
        addDisposable(apiServer.companySiMuHoldingStcokChangeList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanySiMuHoldingStockChangeBean>>(baseView,true){

                    @Override
                    public void onSuccess(List<CompanySiMuHoldingStockChangeBean> list) {
                        // The list is forwarded as received, so a null body arrives as null.
                        baseView.companySiMuHoldingStockChangeSuccess(list);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure delivers Collections.emptyList(), which cannot be modified, so
                        // the view sees an empty list rather than null and must copy it before
                        // adding items.
                        baseView.companySiMuHoldingStockChangeSuccess(Collections.emptyList());
                    }
                });
    }
}
