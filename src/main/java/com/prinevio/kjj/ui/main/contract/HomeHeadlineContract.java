/*
 * Pairs a headline Presenter with its View: homeHeadlineList takes nothing, homeHeadlineShares
 * takes a parameter map, and both return void, so results reach the two list callbacks instead.
 */
package com.prinevio.kjj.ui.main.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean;
import com.prinevio.kjj.ui.home.bean.StockBean;

import java.util.List;
import java.util.Map;

public interface HomeHeadlineContract {

    interface View extends BaseView {

        void homeHeadlineListSuccess(List<HomeHeadLineBean> homeHeadLineBeans);

        void homeHeadlineSharesSuccess(List<StockBean> stockBeans);
    }


    interface Presenter {
        void homeHeadlineList();
        void homeHeadlineShares(Map<String, String> map);
    }
}
