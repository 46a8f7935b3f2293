/*
 * Links a sentence filter screen's two requests to their results: a parameter map fetches the
 * matching sentences as a list, and the type list, fetched without parameters, comes back as one
 * AbnormalSelectTypesBean.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.main.bean.AbnormalSelectTypesBean;

import java.util.List;
import java.util.Map;

public interface SentenceSelectTypeContract {

    interface Presenter {
        void sentenceSelectResultList(Map<String, String> params);

        void sentenceSelectTypeList();
    }

    interface View extends BaseView {
        void sentenceSelectResultListSuccess(List<CompanyDetailSentenceBean> list);

        /**
         * A failed request delivers an empty AbnormalSelectTypesBean.
         */
        void sentenceSelectTypeListSuccess(AbnormalSelectTypesBean bean);
    }
}
