/*
 * Pairs the paged news request of a k-line mark with the view callbacks that receive that page or
 * hear that it is empty.
 */
package com.prinevio.kjj.ui.kline.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;

import java.util.List;
import java.util.Map;

public interface KlineMarkDetailsContract {

    interface Presenter {
        /**
         * loadType comes back unchanged with the page, which tells the view which load it asked
         * for.
         */
        void getMarkArticleList(Map<String, String> params, int loadType);
    }

    interface MarkArticleView extends BaseView {
        void successMarkArticleList(List<NewsletterAndNewsBean> newsBeanList, int loadType);

        /**
         * The page came back empty or failed.
         */
        void noData();
    }
}
