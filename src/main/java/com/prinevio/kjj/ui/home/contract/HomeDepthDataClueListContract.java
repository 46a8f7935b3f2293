/*
 * Defines requests for all clues and for unlocked clues, each returning a HomeDepthDataBean list
 * through its own View callback.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.main.bean.HomeDepthDataBean;

import java.util.List;
import java.util.Map;

public interface HomeDepthDataClueListContract {

    interface Presenter {
        void allDepthDataClue(Map<String, String> params);

        void unlockedDepthDataClue(Map<String, String> params);
    }


    interface View extends BaseView {
        void allDepthDataClueSuccess(List<HomeDepthDataBean> data);
        void unlockedDepthDataClueSuccess(List<HomeDepthDataBean> data);
    }

    /**
     * Adds no methods, so implementing it only takes on what BaseView declares.
     */
    interface ListActivity extends BaseView {

    }
}
