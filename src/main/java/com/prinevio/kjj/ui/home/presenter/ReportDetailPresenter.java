/*
 * Issues the network requests behind a report detail view and hands each response to a matching
 * ReportDetailsContract.View callback. Every method except eventTypeList converts a parameter map
 * with MapConversionJsonUtils.INSTANCE.getObject before its apiServer call, and each stream is
 * registered through addDisposable with a BaseObserver tied to baseView. Three methods take an
 * extra size argument that is never sent to the server; the observer captures it and returns it to
 * the view with the list. Every failure handler here is empty, so the view hears only about
 * successes. Only todayChangeIncrease filters a null body.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean;
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.home.contract.ReportDetailsContract;
import com.prinevio.kjj.ui.main.bean.EventTypeListBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class ReportDetailPresenter extends BasePresenter<ReportDetailsContract.View> implements ReportDetailsContract.Presenter {
    @Override
    public void rePortTodayHot(Map<String, String> params) {
        // The apiServer method is spelled rePortTodayHot, but the view callback is
        // reportTodayHotSuccess. The list reaches the view even when null.
        addDisposable(apiServer.rePortTodayHot(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<MainHotCompanyBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<MainHotCompanyBean> list) {
                        baseView.reportTodayHotSuccess(list);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void dynamicCollectList(Map<String, String> params) {
        // The result is passed straight to dynamicCollectListSuccess with no null check, and
        // errors are ignored.
        addDisposable(apiServer.dynamicCollectList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> list) {
                        baseView.dynamicCollectListSuccess(list);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void reportSentanceStarList(Map<String, String> params) {
        // Forwards the starred sentence list unfiltered, so dynamicCollectList and this method can
        // both deliver null to the view.
        addDisposable(apiServer.reportSentanceStarList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<ReportSentanceStarBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<ReportSentanceStarBean> list) {
                        baseView.reportSentanceStarListSuccess(list);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void eventTypeList() {
        // This is the only request without parameters, so no map conversion takes place.
        addDisposable(apiServer.eventTypeList(),
                new BaseObserver<List<EventTypeListBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<EventTypeListBean> eventTypeListBeans) {
                        baseView.eventTypeListSuccess(eventTypeListBeans);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void eventTypeDetailsList(Map<String, String> params) {
        // The detail list for event types arrives as CompanyDetailSentenceBean items, the same
        // type several other methods here deliver to different callbacks.
        addDisposable(apiServer.eventTypeDetailsList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> sentenceBeans) {
                        baseView.eventTypeDetailsListSuccess(sentenceBeans);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void sentenceIncreaseDetail(Map<String, String> params) {
        // The single bean is forwarded unchecked, so sentenceIncreaseDetailSuccess may receive
        // null.
        addDisposable(apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
                    @Override
                    public void onSuccess(SentenceIncreaseDetailBean sentenceIncreaseDetailBean) {
                        baseView.sentenceIncreaseDetailSuccess(sentenceIncreaseDetailBean);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * The size argument never enters the request. It is captured by the anonymous observer, which
     * Java allows because the parameter is never reassigned, and is returned unchanged. For
     * example, a call with size 20 yields agencyResearchShareListSuccess(list, 20) whatever the
     * list's length.
     */
    @Override
    public void agencyResearchShareList(Map<String, String> params, int size) {
        addDisposable(apiServer.agencyResearchShareList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<AgentResearchShareBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<AgentResearchShareBean> list) {
                        baseView.agencyResearchShareListSuccess(list, size);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void tenHolderShareHedgeList(Map<String, String> params, int size) {
        // Uses apiServer.tenHolderShareHedgeList and echoes size back the same way as
        // agencyResearchShareList.
        addDisposable(apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<TenShareHolderListBean> list) {
                        baseView.tenHolderShareHedgeListSuccess(list, size);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void sentenceSelectResultList(Map<String, String> params) {
        // This has the same endpoint and result type as the method of the same name in
        // SentenceSelectTypeListPresenter, but here a failure produces no toast and no callback.
        addDisposable(apiServer.sentenceSelectResultList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans) {
                        baseView.sentenceSelectResultListSuccess(companyDetailSentenceBeans);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void sentenceShare(Map<String, String> params) {
        // The share result reaches the view even if null.
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<SentenceShareBean>(baseView, true) {
                    @Override
                    public void onSuccess(SentenceShareBean sentenceShareBean) {
                        baseView.sentenceShareSuccess(sentenceShareBean);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void todayChangeIncrease(Map<String, String> params) {
        addDisposable(apiServer.todayChangeIncrease(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> sentenceBeans) {
                        // This is the only method in this class that checks for null, so
                        // todayChangeIncreaseSuccess never receives null, while an empty list
                        // still passes.
                        if (sentenceBeans != null)
                            baseView.todayChangeIncreaseSuccess(sentenceBeans);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void seeMoreShareTenHolder(Map<String, String> params, int size) {
        // Calls apiServer.tenHolderShareList, not tenHolderShareHedgeList. Both produce
        // TenShareHolderListBean lists and echo size, but they reach different view callbacks.
        addDisposable(apiServer.tenHolderShareList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<TenShareHolderListBean> list) {
                        baseView.seeMoreShareTenHolderSuccess(list, size);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

}
