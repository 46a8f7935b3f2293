/*
 * Defines a small page contract. The Presenter fetches a newsletter list, a holding stock change
 * list and share data from Map<String, String> parameters and returns void, and the results are
 * delivered through View callbacks.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;

import java.util.List;
import java.util.Map;

/**
 * 景气度MVP
 */
public interface NewsLetterContract {

    interface Presenter {

        void newsLetterList(Map<String, String> params);

        void companySiMuHoldingStockChangeList(Map<String, String> params);

        void sentenceShare(Map<String, String> params);
    }

    interface View extends BaseView {
        /**
         * 行业景气度-详情
         *
         * @param result
         */
        void newsLetterListSuccess(List<NewsletterAndNewsBean> result);
        void sentenceShareSuccess(SentenceShareBean result);

        /**
         * The signature is identical to NewCompanyDetailsContract's, so a single method can
         * satisfy both views.
         */
        void companySiMuHoldingStockChangeSuccess(List<CompanySiMuHoldingStockChangeBean> listBeans);
    }

}
