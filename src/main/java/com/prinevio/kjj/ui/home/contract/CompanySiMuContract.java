/*
 * Holds a single request and callback: the holding-stock change request takes a string map, and
 * its results arrive as a CompanySiMuHoldingStockChangeBean list.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean;

import java.util.List;
import java.util.Map;

public interface CompanySiMuContract {

    interface Presenter {
        void companySiMuHoldingStockChangeList(Map<String, String> params);
    }

    interface View extends BaseView {
        void companySiMuHoldingStockChangeSuccess(List<CompanySiMuHoldingStockChangeBean>data);
    }

}
