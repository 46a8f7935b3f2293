/*
 * Declares the requests of the article screen and the view callbacks that answer them. They cover
 * the article, its recommendations, its column, three ad seats, share counting, following,
 * collecting and reporting. Recommendations, the bottom ad and the column details each have a
 * no-data callback beside their success callback. noticeAlreadyShown and reportArticle have no
 * view callback at all.
 */
package com.prinevio.kjj.ui.kline.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.bean.AdBean;
import com.prinevio.kjj.ui.kline.bean.ColumnBean;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;

import java.util.List;
import java.util.Map;

public interface NewsDetailsContract {

    interface Presenter {
        void getNewsDetails(Map<String, String> params);

        void getArticleRecommendList(Map<String, String> params);

        void getNewsDetailsButtomAd(Map<String, String> params);

        void getRelatedAd(Map<String, String> params);

        void getShareCompleteddAd(Map<String, String> params);

        /**
         * No view callback answers this request.
         */
        void noticeAlreadyShown(Map<String, String> params);

        void shareCodeStatistics(Map<String, String> params);

        void getThemeDetails(Map<String, String> params);

        /**
         * This request and the three below take Object-valued maps; the presenter turns them into
         * a request body with getObjectNew, and the String maps above with getObject.
         */
        void themeAttention(Map<String, Object> params);

        /**
         * Removes the article from the collection.
         */
        void cacheCollectArticle(Map<String, Object> params);

        void getCollectedArticle(Map<String, Object> params);

        void reportArticle(Map<String, Object> params);
    }

    interface View extends BaseView {
        void successNewsDetails(NewsletterAndNewsBean bean);

        void successArticleRecommendList(List<NewsletterAndNewsBean> list);

        void noArticleRecommendList();

        void successNewsDetailsButtomAd(AdBean adBean);

        void noNewsDetailsButtomAd();

        void successRelatedAd(AdBean adBean);

        void successShareCompleteddAd(AdBean adBean);

        void successShareCodeStatistics(String msg);

        void successThemeDetails(ColumnBean bean);

        void noDataThemeDetails();

        /**
         * msg is the server's boolean answer to the follow request, not a text.
         */
        void successThemeAttention(boolean msg);

        void successCacheCollectArticle();

        /**
         * Answers getCollectedArticle; successCacheCollectArticle answers cacheCollectArticle.
         * Both come from the same collect request, so only the request method tells the two apart.
         */
        void successCollectedArticle();
    }
}
