/*
 * Declares both sides of the attention lists and the related sentence share lookups. Presenter
 * methods take a parameter map, plus an Integer raiseFlag on three share calls, and return
 * nothing. The View extends BaseView and declares the Success methods that receive the beans. The
 * four list callbacks all take List<AttentionCompanyListBean>, so one bean type serves companies,
 * people, sentences and funds, and only the method called tells which list arrived.
 */
package com.prinevio.kjj.ui.main.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean;

import java.util.List;
import java.util.Map;

public interface AttentionListContract {

    interface View extends BaseView {

        //--------------------------关注公司列表-------------
        void attentionCompanyListSuccess(List<AttentionCompanyListBean> attentionCompanyListBeans); //关注公司列表

        void attentionPeopleListSuccess(List<AttentionCompanyListBean> attentionCompanyListBeans);//关注人列表

        void attentionCapitalSentenceListSuccess(List<AttentionCompanyListBean> attentionCompanyListBeans);//关注资本圈句子列表

        void attentionFundListSuccess(List<AttentionCompanyListBean> attentionCompanyListBeans); //关注基金列表


        //-----------------------------资本圈公司句子列表---------------------------

        void sentenceIncreaseDetailSuccess(SentenceIncreaseDetailBean sentenceIncreaseDetailBean);

        void sentenceShareSuccess(SentenceShareBean sentenceShareBean);

        /**
         * The Integer raiseFlag has the same type as the one on the matching Presenter call, so an
         * implementation can hand back the flag it was given alongside the list.
         */
        void agencyResearchShareListSuccess(List<AgentResearchShareBean> list, Integer raiseFlag);

        void seeMoreShareTenHolderSuccess(List<TenShareHolderListBean> list, Integer raiseFlag);

        void tenHolderShareHedgeListSuccess(List<TenShareHolderListBean> list, Integer raiseFlag);

    }

    interface Presenter {

        void attentionCompanyList(Map<String, String> params); //关注公司列表

        void attentionPeopleList(Map<String, String> params); //关注人列表

        void attentionCapitalSentenceList(Map<String, String> params); //关注资本圈列表

        void attentionFundList(Map<String, String> params);//关注基金列表


        /**
         * Unlike the list requests, these two sentence calls each produce one bean rather than a
         * list.
         */
        void sentenceIncreaseDetail(Map<String, String> map);

        void sentenceShare(Map<String, String> map);

        void agencyResearchShareList(Map<String, String> map, Integer raiseFlag);

        void seeMoreShareTenHolder(Map<String, String> map, Integer raiseFlag);

        void tenHolderShareHedgeList(Map<String, String> map, Integer raiseFlag);

    }


}
