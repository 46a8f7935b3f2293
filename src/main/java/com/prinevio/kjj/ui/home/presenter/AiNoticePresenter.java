/*
 * Issues the AI-notice screen's network requests and relays each result to the view held in
 * baseView. Every method converts its parameter map through
 * MapConversionJsonUtils.INSTANCE.getObject, calls one apiServer endpoint, and passes the
 * resulting stream to addDisposable together with a BaseObserver built on baseView with the flag
 * true. Results arrive only through the view's ...Success methods. The announcement list, selector
 * and hot-list requests also call those methods on failure, with an empty list or a default bean,
 * while the other requests make no view call when they fail. Methods taking a position hand it
 * back unchanged alongside the data.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.home.contract.AiNoticeContract;
import com.prinevio.kjj.ui.main.bean.AISelectTypesBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implements AiNoticeContract.Presenter; apiServer, baseView and addDisposable are not declared
 * here and are inherited through BasePresenter.
 */
public class AiNoticePresenter extends BasePresenter<AiNoticeContract.View> implements AiNoticeContract.Presenter {
    @Override
    public void agencyResearchShareList(Map<String, String> map, int position) {
        // The anonymous observer captures position and echoes it to
        // agencyResearchShareListSuccess, so a request made with position 4 reports its list with
        // 4, whatever other requests finished in between.
        addDisposable(apiServer.agencyResearchShareList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<AgentResearchShareBean>>(baseView,true) {
            @Override
            public void onSuccess(List<AgentResearchShareBean> agentResearchShareBeans) {
                baseView.agencyResearchShareListSuccess(agentResearchShareBeans,position);
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void announcementList(Map<String, String> map) {
        addDisposable(apiServer.announcementList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyDetailSentenceBean>>(baseView,true) {
            @Override
            public void onSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans) {
                baseView.announcementListSuccess(companyDetailSentenceBeans);
            }

            @Override
            public void onError(String code) {
                // A failure is reported through the same success callback with
                // Collections.emptyList(), which is immutable, so the view gets an empty result
                // instead of no call and must not add items to that list.
                baseView.announcementListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void announcementSelect() {
        addDisposable(apiServer.announcementSelect(), new BaseObserver<AISelectTypesBean>(baseView,true) {
            @Override
            public void onSuccess(AISelectTypesBean aiSelectTypesBeans) {
                baseView.announcementSelectSuccess(aiSelectTypesBeans);
            }

            @Override
            public void onError(String code) {
                // On failure the view receives a freshly constructed AISelectTypesBean rather than
                // null, so its handler runs with whatever defaults that bean's constructor leaves.
                baseView.announcementSelectSuccess(new AISelectTypesBean());
            }
        });
    }

    @Override
    public void hotAnnouncementAllList(Map<String, String> map) {
        // Both this method and hotAnnouncementList report to hotAnnouncementListSuccess, so lists
        // from either endpoint reach the view through one callback and cannot be told apart by the
        // call alone.
        addDisposable(apiServer.hotAnnouncementAllList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyDetailSentenceBean>>(baseView,true) {
            @Override
            public void onSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans) {
                baseView.hotAnnouncementListSuccess(companyDetailSentenceBeans);
            }

            @Override
            public void onError(String code) {
                baseView.hotAnnouncementListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void hotAnnouncementList(Map<String, String> map) {
        addDisposable(apiServer.hotAnnouncementList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyDetailSentenceBean>>(baseView,true) {
            @Override
            public void onSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans) {
                baseView.hotAnnouncementListSuccess(companyDetailSentenceBeans);
            }

            @Override
            public void onError(String code) {
                baseView.hotAnnouncementListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void seeMoreShareTenHolder(Map<String, String> map,int position) {
        // Fetches from the tenHolderShareList endpoint and returns the list with the caller's
        // position, in the same way as agencyResearchShareList.
        addDisposable(apiServer.tenHolderShareList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<TenShareHolderListBean>>(baseView,true) {
            @Override
            public void onSuccess(List<TenShareHolderListBean> tenShareHolderListBeans) {
                baseView.seeMoreShareTenHolderSuccess(tenShareHolderListBeans,position);
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void sentenceIncreaseDetail(Map<String, String> map) {
        // Delivers a single SentenceIncreaseDetailBean rather than a list.
        addDisposable(apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<SentenceIncreaseDetailBean>(baseView,true) {
            @Override
            public void onSuccess(SentenceIncreaseDetailBean sentenceIncreaseDetailBean) {
                baseView.sentenceIncreaseDetailSuccess(sentenceIncreaseDetailBean);
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void sentenceShare(Map<String, String> map) {
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<SentenceShareBean>(baseView,true) {
            @Override
            public void onSuccess(SentenceShareBean sentenceShareBean) {
                // The bean is forwarded as received, with no null check in this presenter.
                baseView.sentenceShareSuccess(sentenceShareBean);
            }

            @Override
            public void onError(String code) {

            }
        });
    }

    @Override
    public void tenHolderShareHedgeList(Map<String, String> map, int position) {
        // Same pattern as seeMoreShareTenHolder but against the hedge endpoint, reporting to
        // tenHolderShareHedgeListSuccess with the captured position.
        addDisposable(apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<TenShareHolderListBean>>(baseView,true) {
            @Override
            public void onSuccess(List<TenShareHolderListBean> tenShareHolderListBeans) {
                baseView.tenHolderShareHedgeListSuccess(tenShareHolderListBeans,position);
            }

            @Override
            public void onError(String code) {

            }
        });
    }
}
