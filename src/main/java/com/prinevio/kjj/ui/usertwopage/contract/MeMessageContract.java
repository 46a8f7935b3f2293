/*
 * Contract for the message list screen: the presenter fetches system messages from request fields,
 * and the view receives either the list or a no-data signal.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean;

import java.util.List;
import java.util.Map;

public interface MeMessageContract {

    interface View extends BaseView {

        void successMessage(List<MeSystemMessageBean> list);

        void noDataMessage();
    }

    interface Presenter {
        /**
         * MeMessagePresenter passes isShow to BaseObserver instead of a fixed value.
         */
        void getMessageList(Map<String, String> map, boolean isShow);

    }

}
