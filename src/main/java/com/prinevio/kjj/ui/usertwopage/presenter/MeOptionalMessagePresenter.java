/*
 * Fetches message detail and share list data and passes each result straight to the matching view
 * callback. Each method converts its field map with MapConversionJsonUtils, sends one api call and
 * does no processing of the result. Three list calls take an int type that is not sent to the
 * server; the observer keeps it and hands it back with the result. On failure, newsLetterDetails
 * toasts the message and similarDynamicList reports an empty list, while the rest leave the view
 * untouched.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.MsgdetailsBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;
import com.prinevio.kjj.ui.usertwopage.contract.MeOptionalMessageContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MeOptionalMessagePresenter extends BasePresenter<MeOptionalMessageContract.View> implements MeOptionalMessageContract.Presenter {


    @Override
    public void messageDynamicList(Map<String, String> map) {

        // The result goes to messageDynamicListSuccess; messageTrackerList below uses the same
        // bean type but a different endpoint and callback.
        addDisposable(apiServer.messageDynamicList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<MsgdetailsBean>(baseView, true) {
            @Override
            public void onSuccess(MsgdetailsBean myOrderBeans) {

                baseView.messageDynamicListSuccess(myOrderBeans);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void messageTrackerList(Map<String, String> map) {

        // Same flow as messageDynamicList but reaching messageTrackerListSuccess, so the view can
        // tell the two MsgdetailsBean results apart by callback.
        addDisposable(apiServer.messageTrackerList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<MsgdetailsBean>(baseView, true) {
            @Override
            public void onSuccess(MsgdetailsBean myOrderBeans) {

                baseView.messageTrackerListSuccess(myOrderBeans);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void newsLetterDetails(Map<String, String> map) {

        // This is the only request in this class whose failure message is shown to the user.
        addDisposable(apiServer.newsLetterDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<NewsletterAndNewsBean>(baseView, true) {
            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(NewsletterAndNewsBean newsletterAndNewsBean) {
                baseView.newsLetterDetailsSuccess(newsletterAndNewsBean);
            }

        });
    }

    @Override
    public void sentenceIncreaseDetail(Map<String, String> map) {

        // The detail bean reaches sentenceIncreaseDetailSuccess as received, with no null check
        // here.
        addDisposable(apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceIncreaseDetailBean sentenceIncreaseDetailBean) {

                baseView.sentenceIncreaseDetailSuccess(sentenceIncreaseDetailBean);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public void sentenceShare(Map<String, String> map) {

        // The share bean reaches sentenceShareSuccess as received, with no null check here.
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<SentenceShareBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceShareBean sentenceShareBean) {

                baseView.sentenceShareSuccess(sentenceShareBean);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public void similarDynamicList(Map<String, String> map) {
        addDisposable(apiServer.similarDynamicList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
            @Override
            public void onSuccess(List<CompanyDetailSentenceBean> sentenceShareBeans) {
                baseView.similarDynamicListSuccess(sentenceShareBeans);
            }

            @Override
            public void onError(String s) {
                // A failure still calls the success callback, with the immutable
                // Collections.emptyList(). The view therefore handles a failure the same way as an
                // empty result and must not add items to that list.
                baseView.similarDynamicListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void tenHolderShareHedgeList(Map<String, String> map, int type) {

        // type is captured by the anonymous observer as an effectively final parameter and
        // returned with the list. For example, a call with type 2 delivers its rows to
        // tenHolderShareHedgeListSuccess with type 2.
        addDisposable(apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<TenShareHolderListBean> sentenceShareBeans) {
                baseView.tenHolderShareHedgeListSuccess(sentenceShareBeans, type);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public void tenHolderShareList(Map<String, String> map, int type) {
        // Despite the method name, results are delivered to seeMoreShareTenHolderSuccess, which
        // gets type back the same way as in tenHolderShareHedgeList.
        addDisposable(apiServer.tenHolderShareList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<TenShareHolderListBean> sentenceShareBeans) {
                baseView.seeMoreShareTenHolderSuccess(sentenceShareBeans, type);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public void agencyResearchShareList(Map<String, String> map, int type) {
        // The server receives only the converted map; type stays in the app and reaches
        // agencyResearchShareListSuccess together with the list.
        addDisposable(apiServer.agencyResearchShareList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<AgentResearchShareBean>>(baseView, true) {
            @Override
            public void onSuccess(List<AgentResearchShareBean> sentenceShareBeans) {
                baseView.agencyResearchShareListSuccess(sentenceShareBeans, type);
            }

            @Override
            public void onError(String s) {

            }
        });
    }
}
