/*
 * Sends each request of the article screen through apiServer and hands the answer to the view.
 * Each method turns its params map into the request body with MapConversionJsonUtils: getObject
 * for String maps, getObjectNew for Object maps. Each call is registered with addDisposable. Only
 * four of these requests have onError code that reaches the view: the article, the
 * recommendations, the bottom ad and the column details. Three ad seats share apiServer.showAd and
 * differ only in their params and callback, and the two collect methods share one request.
 */
package com.prinevio.kjj.ui.kline.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.bean.AdBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.kline.bean.ColumnBean;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;
import com.prinevio.kjj.ui.kline.contract.NewsDetailsContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Presenter of the article screen: the article, its recommendations, its column, the ad seats
 * around it, collecting, sharing and reporting it.
 */
public class NewsDetailsPresenter extends BasePresenter<NewsDetailsContract.View> implements NewsDetailsContract.Presenter {
    @Override
    public void getNewsDetails(Map<String, String> params) {
        addDisposable(apiServer.getNewsDetails(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<NewsletterAndNewsBean>(baseView, true) {
            @Override
            public void onSuccess(NewsletterAndNewsBean bean) {
                baseView.successNewsDetails(bean);
            }

            @Override
            public void onError(String msg) {
                // A failed article is reported with the server's message through showError; the
                // other failures here pass no message to the view.
                baseView.showError(msg);
            }
        });
    }

    @Override
    public void getArticleRecommendList(Map<String, String> params) {
        addDisposable(apiServer.getArticleRecommendLists(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
            @Override
            public void onSuccess(List<NewsletterAndNewsBean> list) {
                // A null list, an empty list and a failure all end in noArticleRecommendList, so
                // the view needs no null check on the list it gets.
                if (list == null || list.isEmpty()) {
                    baseView.noArticleRecommendList();
                } else {
                    baseView.successArticleRecommendList(list);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noArticleRecommendList();
            }
        });
    }

    @Override
    public void getNewsDetailsButtomAd(Map<String, String> params) {
        // The bottom, related and share-done ads all use showAd, and the seat is picked by the
        // params. Of the three, only the bottom seat tells the view when it fails; the other two
        // leave the view as it was.
        addDisposable(apiServer.showAd(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AdBean>(baseView) {
            @Override
            public void onSuccess(AdBean adBean) {
                baseView.successNewsDetailsButtomAd(adBean);
            }

            @Override
            public void onError(String msg) {
                baseView.noNewsDetailsButtomAd();
            }
        });
    }

    @Override
    public void getRelatedAd(Map<String, String> params) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AdBean>(baseView) {
            @Override
            public void onSuccess(AdBean adBean) {
                baseView.successRelatedAd(adBean);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getShareCompleteddAd(Map<String, String> params) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AdBean>(baseView) {
            @Override
            public void onSuccess(AdBean adBean) {
                baseView.successShareCompleteddAd(adBean);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Tells the server an ad seat was shown; the view is not told.
     */
    @Override
    public void noticeAlreadyShown(Map<String, String> params) {
        // Built without the view, unlike the other observers here, and both callbacks are empty,
        // so the screen never sees how this request ends.
        addDisposable(apiServer.clickAdver(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void shareCodeStatistics(Map<String, String> params) {
        addDisposable(apiServer.postShareIntegralstatistics(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(String msg) {
                // The server's message is handed on as it came; a failed count is dropped without
                // a callback.
                baseView.successShareCodeStatistics(msg);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getThemeDetails(Map<String, String> params) {
        addDisposable(apiServer.themeDetails(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<ColumnBean>(baseView) {
            @Override
            public void onSuccess(ColumnBean bean) {
                baseView.successThemeDetails(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.noDataThemeDetails();
            }
        });
    }

    @Override
    public void themeAttention(Map<String, Object> params) {
        // The Boolean answer goes to a boolean view parameter, so the view gets the server's
        // follow state, not a message.
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.INSTANCE.getObjectNew(params)), new BaseObserver<Boolean>(baseView, true) {
            @Override
            public void onSuccess(Boolean msg) {
                baseView.successThemeAttention(msg);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * The collect request switches the article's state, so removing it is the same request.
     */
    @Override
    public void cacheCollectArticle(Map<String, Object> params) {
        // The AttentionBean from the server is not read; only the choice of callback tells the
        // view which collect action finished.
        addDisposable(collect(params), new BaseObserver<AttentionBean>(baseView) {
            @Override
            public void onSuccess(AttentionBean bean) {
                baseView.successCacheCollectArticle();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getCollectedArticle(Map<String, Object> params) {
        // Same request as cacheCollectArticle, with a different callback, so the view decides what
        // state the answer means.
        addDisposable(collect(params), new BaseObserver<AttentionBean>(baseView) {
            @Override
            public void onSuccess(AttentionBean bean) {
                baseView.successCollectedArticle();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * One place builds the collect request for both collect methods, with getObjectNew because
     * their params hold Object values.
     */
    private Observable<AttentionBean> collect(Map<String, Object> params) {
        return apiServer.newsLetterCollect(MapConversionJsonUtils.INSTANCE.getObjectNew(params));
    }

    @Override
    public void reportArticle(Map<String, Object> params) {
        addDisposable(apiServer.reportArticle(MapConversionJsonUtils.INSTANCE.getObjectNew(params)), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(String s) {
                // The view gets no callback; success only shows this toast, and a failure shows
                // nothing.
                ToastUtils.showShort("举报成功");
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
