/*
 * Contract for the message detail and share data screens. Every presenter request takes a field
 * map and has exactly one success callback on the view. The three list requests with an int type
 * hand that same value back with their results. This lets one view tell apart results that share a
 * bean type.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.MsgdetailsBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;

import java.util.List;
import java.util.Map;

public interface MeOptionalMessageContract {

    interface View extends BaseView {

        /**
         * Dynamic and tracker results both arrive as MsgdetailsBean, so the view tells them apart
         * only by which callback runs.
         */
        void messageDynamicListSuccess(MsgdetailsBean msgdetailsBean);

        void messageTrackerListSuccess(MsgdetailsBean msgdetailsBean);

        void newsLetterDetailsSuccess(NewsletterAndNewsBean msgdetailsBean);

        void sentenceIncreaseDetailSuccess(SentenceIncreaseDetailBean sentenceIncreaseDetailBean);

        void sentenceShareSuccess(SentenceShareBean sentenceShareBean);

        /**
         * MeOptionalMessagePresenter also calls this with an empty list when the request fails.
         */
        void similarDynamicListSuccess(List<CompanyDetailSentenceBean> sentenceShareBeans);

        void tenHolderShareHedgeListSuccess(List<TenShareHolderListBean> shareBeans, int type);

        void seeMoreShareTenHolderSuccess(List<TenShareHolderListBean> shareBeans, int type);

        void agencyResearchShareListSuccess(List<AgentResearchShareBean> shareBeans, int type);

    }

    interface Presenter {
        void messageDynamicList(Map<String, String> map);

        void messageTrackerList(Map<String, String> map);

        void newsLetterDetails(Map<String, String> map);

        void sentenceIncreaseDetail(Map<String, String> map);

        void sentenceShare(Map<String, String> map);

        void similarDynamicList(Map<String, String> map);

        /**
         * type is not sent to the server; the presenter returns the caller's value unchanged in
         * the matching callback.
         */
        void tenHolderShareHedgeList(Map<String, String> map, int type);

        /**
         * Results of this request arrive at seeMoreShareTenHolderSuccess, not at a callback named
         * after it.
         */
        void tenHolderShareList(Map<String, String> map, int type);

        void agencyResearchShareList(Map<String, String> map, int type);

    }

}
