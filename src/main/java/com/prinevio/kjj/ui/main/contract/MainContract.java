/*
 * Declares the main screen's contract: VersionCheckPresenter starts version, ad, token, user,
 * attention, recommendation, message and link requests, and VersionCheckView, extending BaseView,
 * declares the callbacks for results. Every Presenter method returns void; eleven of the
 * twenty-five take a parameter map and the rest take nothing.
 */
package com.prinevio.kjj.ui.main.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.MainMonitorIdsBean;
import com.prinevio.kjj.ui.home.bean.ManyStockBean;
import com.prinevio.kjj.ui.main.bean.JumpWebUrlBean;
import com.prinevio.kjj.ui.main.bean.MainControlBean;
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean;
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean;
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean;
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean;
import com.prinevio.kjj.ui.usertwopage.bean.RightsAlertBean;
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean;

import java.util.List;
import java.util.Map;

public interface MainContract {
    interface VersionCheckView extends BaseView {
        /**
         * Splash and main ads both arrive as AdBeanner, so which callback fires is the only thing
         * telling the two apart.
         */
        void successSplashAd(AdBeanner bean);

        void successMainAd(AdBeanner bean); //主页interface

        void successVersionCheck(VersionCheckBean bean);

        void isShowPointsMall(boolean isShow);  //显示积分商城

        void monitorSettingSuccess(MonitorSettingBean data);

        void manyGroupRecommendListSuccess(ManyStockBean data);

        /**
         * The int type has no counterpart among attentionAll's parameters, so the implementation
         * decides its value before calling back.
         */
        void attentionAllListSuccess(AttentionBean bean, int type);

        void allCollectListSuccess(AttentionBean data);

        void monitorAllIdSuccess(MainMonitorIdsBean data);

        void allNewsIdSuccess(AttentionBean data);

        void myIssueListSuccess(MineIssueAllBean data);

        void AllControllListSuccess(List<MainControlBean> datas);

        /**
         * The result is a list of lists, so recommendations arrive nested one level deep and
         * readers iterate both levels.
         */
        void homeAllRecommendSuccess(List<List<AllRecommendBean>> datas);

        public void dailyFreshNunSuccess(DailyNumBean bean);

        void attentionOtherSuccess(Integer data);

        void dataUnReadMessageNum(Integer data);

        void rightsAlertBoxDataResult(RightsAlertBean data); //权益提醒

        void getWebUrlSuccess(List<JumpWebUrlBean> urlBeans);

        /**
         * The raw Map element type leaves keys and values unchecked, so code reading the tags must
         * cast each entry.
         */
        void dynamicToolTagsListSuccess(List<Map> tags);


    }
    interface VersionCheckPresenter {
        void getVersionCheck(Map<String, String> map);
        void getSplashAd(Map<String, String> map);
        void getMainAd(Map<String, String> map);

        /**
         * The body map is the only Map<String, Object> among these requests, so it can carry
         * non-string values.
         */
        void postHuaWeiToken(Map<String, Object> bodyMap, int type);

        void postMainTab();

        void getUserInfo(Map<String, String> map);

        void monitorSetting();

        void getAttentionThemeList();

        void manyGroupRecommendList(Map<String, String> map);

        void attentionAll(Map<String, String> map);

        void allCollectList();

        void monitorAllId();

        void allNewsId();

        void myIssueList();

        void AllControllList();

        void homeAllRecommend(Map<String, String> map);


        void dailyFreshNun();

        void postUnReadMessageNum();

        void attentionOther(Map<String, String> map);

        void pushMessageArrive(Map<String, String> map);

        void getRightsAlertBoxDataRequest(Map<String, String> map);

        void getWebUrl();

        void dynamicToolTagList();

        void postAttentionSubjectList();

        void getMeTopicIds();
    }
}
