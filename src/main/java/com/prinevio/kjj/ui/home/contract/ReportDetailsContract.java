/*
 * Pairs the requests of a report and sentence screen with their results. Most Presenter methods
 * take their query parameters as a string map, and every request has a View method named after it
 * with a Success suffix, carrying either a list or a single bean. Three requests also take a size
 * that their View callback receives together with the list.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean;
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.main.bean.EventTypeListBean;

import java.util.List;
import java.util.Map;

public interface ReportDetailsContract {

    interface Presenter {
        void rePortTodayHot(Map<String, String> params);

        void dynamicCollectList(Map<String, String> params);

        void reportSentanceStarList(Map<String, String> params);

        /**
         * Takes no parameters; the result arrives in eventTypeListSuccess.
         */
        void eventTypeList();

        void eventTypeDetailsList(Map<String, String> params);

        void sentenceIncreaseDetail(Map<String, String> params);

        /**
         * size is handed back unchanged with the result.
         */
        void agencyResearchShareList(Map<String, String> params, int size);

        /**
         * As with agencyResearchShareList, size reaches the View, here in
         * tenHolderShareHedgeListSuccess, alongside the list.
         */
        void tenHolderShareHedgeList(Map<String, String> params, int size);

        void sentenceSelectResultList(Map<String, String> params);

        void sentenceShare(Map<String, String> params);

        void todayChangeIncrease(Map<String, String> params);

        /**
         * Its size reaches seeMoreShareTenHolderSuccess with the list, in the same shape as
         * tenHolderShareHedgeListSuccess.
         */
        void seeMoreShareTenHolder(Map<String, String> params, int size);
    }

    interface View extends BaseView {
        void reportTodayHotSuccess(List<MainHotCompanyBean> list);

        void dynamicCollectListSuccess(List<CompanyDetailSentenceBean> list);

        void reportSentanceStarListSuccess(List<ReportSentanceStarBean> list);

        void eventTypeListSuccess(List<EventTypeListBean> list);

        void eventTypeDetailsListSuccess(List<CompanyDetailSentenceBean> list);

        /**
         * One of the two results, with sentenceShareSuccess, that carry a single bean instead of a
         * list.
         */
        void sentenceIncreaseDetailSuccess(SentenceIncreaseDetailBean bean);

        void agencyResearchShareListSuccess(List<AgentResearchShareBean> list, int size);

        void tenHolderShareHedgeListSuccess(List<TenShareHolderListBean> list, int size);

        void sentenceSelectResultListSuccess(List<CompanyDetailSentenceBean> list);

        void sentenceShareSuccess(SentenceShareBean bean);

        /**
         * Only the screens that ask for todayChangeIncrease handle its result.
         */
        default void todayChangeIncreaseSuccess(List<CompanyDetailSentenceBean> list) {
        }

        void seeMoreShareTenHolderSuccess(List<TenShareHolderListBean> list, int size);
    }
}
