/*
 * Declares the request and callback sides of an announcement screen. Presenter methods take
 * request parameters as a string map and return void, so results reach the screen only through the
 * View callbacks, which extend BaseView. Most requests carry a map, but announcementSelect takes
 * none.
 */
package com.prinevio.kjj.ui.home.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.main.bean.AISelectTypesBean;

import java.util.List;
import java.util.Map;

public interface AiNoticeContract {

    interface Presenter {
        void announcementList(Map<String, String> params);

        void hotAnnouncementList(Map<String, String> params);

        void hotAnnouncementAllList(Map<String, String> params);

        void sentenceShare(Map<String, String> params);

        void sentenceIncreaseDetail(Map<String, String> params);

        /**
         * The int num also appears on agencyResearchShareListSuccess, so the value passed with a
         * request can be handed back with its data.
         */
        void agencyResearchShareList(Map<String, String> params, int num);

        void announcementSelect();

        /**
         * Both ten-holder requests and their callbacks follow the same pattern with unlock.
         */
        void tenHolderShareHedgeList(Map<String, String> params, int unlock);

        void seeMoreShareTenHolder(Map<String, String> params, int unlock);
    }


    interface View extends BaseView {
        void announcementListSuccess(List<CompanyDetailSentenceBean> data);

        void hotAnnouncementListSuccess(List<CompanyDetailSentenceBean> data);

        void sentenceShareSuccess(SentenceShareBean data);

        void sentenceIncreaseDetailSuccess(SentenceIncreaseDetailBean data);

        void agencyResearchShareListSuccess(List<AgentResearchShareBean> data, int num);

        void announcementSelectSuccess(AISelectTypesBean data);

        void tenHolderShareHedgeListSuccess(List<TenShareHolderListBean> data, int unlock);

        void seeMoreShareTenHolderSuccess(List<TenShareHolderListBean> data, int unlock);
    }
}
