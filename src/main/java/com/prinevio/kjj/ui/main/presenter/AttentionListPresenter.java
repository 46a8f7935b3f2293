/*
 * Sends the attention-list screen's requests to apiServer and passes each result back to the view.
 * Every method converts the caller's parameter map with MapConversionJsonUtils.getObject. It then
 * registers the call through addDisposable with a BaseObserver built on baseView. On success, that
 * observer hands the parsed payload to the matching ...Success callback on
 * AttentionListContract.View. The presenter keeps no state between calls, so requests can be
 * issued in any order and their results arrive independently. The onError overrides here are
 * empty, so a failure produces no view callback from this class.
 */
package com.prinevio.kjj.ui.main.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean;
import com.prinevio.kjj.ui.main.contract.AttentionListContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class AttentionListPresenter extends BasePresenter<AttentionListContract.View> implements AttentionListContract.Presenter {

    /**
     * Capital, company and fund lists all return AttentionCompanyListBean lists. Across these
     * three methods only the endpoint and the view callback change.
     */
    @Override
    public void attentionCapitalSentenceList(Map<String, String> map) {
        addDisposable(apiServer.attentionCapitalSentenceList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<AttentionCompanyListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<AttentionCompanyListBean> attentionCompanyListBeans) {
                baseView.attentionCapitalSentenceListSuccess(attentionCompanyListBeans);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void attentionCompanyList(Map<String, String> map) {
        // The endpoint is attentionCompanySentenceList, although the method is named
        // attentionCompanyList. Look here when tracing that endpoint.
        addDisposable(apiServer.attentionCompanySentenceList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<AttentionCompanyListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<AttentionCompanyListBean> attentionCompanyListBeans) {
                baseView.attentionCompanyListSuccess(attentionCompanyListBeans);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void attentionFundList(Map<String, String> map) {
        addDisposable(apiServer.attentionFundSentenceList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<AttentionCompanyListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<AttentionCompanyListBean> attentionCompanyListBeans) {
                baseView.attentionFundListSuccess(attentionCompanyListBeans);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void attentionPeopleList(Map<String, String> map) {
        addDisposable(apiServer.attentionPeopleList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<AttentionCompanyListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<AttentionCompanyListBean> attentionCompanyListBeans) {
                // Unlike the other list methods, a null or empty people list is dropped here.
                // attentionPeopleListSuccess only ever receives at least one entry. Through this
                // path the view cannot tell an empty result from one that has not arrived.
                if (attentionCompanyListBeans != null && attentionCompanyListBeans.size() > 0) {
                    baseView.attentionPeopleListSuccess(attentionCompanyListBeans);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * type is never sent to the server. The observer captures it and echoes it back with the
     * result. A call made with type 2, for example, reaches agencyResearchShareListSuccess with
     * type 2, whatever the response holds.
     */
    @Override
    public void agencyResearchShareList(Map<String, String> map, Integer type) {
        addDisposable(apiServer.agencyResearchShareList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<AgentResearchShareBean>>(baseView, true) {
            @Override
            public void onSuccess(List<AgentResearchShareBean> agentResearchShareBeans) {
                baseView.agencyResearchShareListSuccess(agentResearchShareBeans, type);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * This works the same way as seeMoreShareTenHolder: both return TenShareHolderListBean lists
     * and echo type unchanged. Only the endpoint differs, tenHolderShareHedgeList here and
     * tenHolderShareList there.
     */
    @Override
    public void tenHolderShareHedgeList(Map<String, String> map, Integer type) {
        addDisposable(apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<TenShareHolderListBean> tenShareHolderListBeans) {
                baseView.tenHolderShareHedgeListSuccess(tenShareHolderListBeans, type);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * This calls tenHolderShareList, not the hedge endpoint, so the two ten-holder methods stay
     * separate even though they share a bean type.
     */
    @Override
    public void seeMoreShareTenHolder(Map<String, String> map, Integer type) {
        addDisposable(apiServer.tenHolderShareList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<TenShareHolderListBean> tenShareHolderListBeans) {
                baseView.seeMoreShareTenHolderSuccess(tenShareHolderListBeans, type);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * sentenceIncreaseDetail and sentenceShare return a single bean rather than a list. They
     * forward it to the view with no content check.
     */
    @Override
    public void sentenceIncreaseDetail(Map<String, String> map) {
        addDisposable(apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceIncreaseDetailBean sentenceIncreaseDetailBean) {
                baseView.sentenceIncreaseDetailSuccess(sentenceIncreaseDetailBean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void sentenceShare(Map<String, String> map) {
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<SentenceShareBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceShareBean sentenceShareBean) {
                baseView.sentenceShareSuccess(sentenceShareBean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
