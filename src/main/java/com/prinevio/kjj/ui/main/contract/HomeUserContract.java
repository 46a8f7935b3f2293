/*
 * Declares the broad home-page contract: a Presenter whose void methods start each request, and a
 * View, extending BaseView, with one callback per kind of result. Requests that need input take a
 * Map<String, String> of parameters, while the search, hot and daily requests take none. Because
 * every Presenter method is void, no result comes back as a return value. The headline pair
 * repeats HomeHeadlineContract's signatures exactly, so one class could implement both contracts
 * with the same two methods.
 */
package com.prinevio.kjj.ui.main.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.bean.AdHomeBean;
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean;
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean;
import com.prinevio.kjj.ui.home.bean.HomeSentenceBean;
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean;
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean;
import com.prinevio.kjj.ui.home.bean.MainJiujingBean;
import com.prinevio.kjj.ui.home.bean.MainSentenceBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.StockBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean;
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean;
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean;
import com.prinevio.kjj.ui.search.bean.ProductInfo;
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean;
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean;
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean;

import java.util.List;
import java.util.Map;

public interface HomeUserContract {
    interface View extends BaseView {
        void homeHeadlineListSuccess(List<HomeHeadLineBean> homeHeadLineBeans);

        void homeHeadlineSharesSuccess(List<StockBean> stockBeans);


        /**
         * Several callbacks take List<CompanyDetailSentenceBean>: the home, capital, company, hot
         * search and person rank results share that one type, so the method invoked, not the
         * element type, identifies the list.
         */
        void HomeSentenceListSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans); //首页句子列表

        void historySentenceListSuccess(List<HomeSentenceBean> homeSentenceBeans); //历史句子列表

        void homeManyGroupRecommendSuccess(HomeManyRecommendBean homeManyRecommendBeans);
        void superZibenSentenceListSuccess(List<CompanyDetailSentenceBean> supersentenceList);  //资本圈句子列表

        void supercompanySentenceListSuccess(List<CompanyDetailSentenceBean> supersentenceList);//公司圈句子列表

        void friendsCircleListSuccess(List<FriendsCircleBean> friendsCircleBeans); //异动圈列表

        void myIssueListSuccess(MineIssueAllBean bean);

        void searchHomeCompanyHotSuccess(List<SearchHomeCompanyhotBean> searchHomeCompanyhotBeans);

        /**
         * These three search callbacks lack the Success suffix and share their names with
         * no-argument Presenter methods, so a class implementing both interfaces sees each pair as
         * overloads told apart only by the parameter list.
         */
        void searchHomeFundHot(List<ProductInfo> productInfoList);

        void searchHomeZibenHot(List<HomeHotZibenBean> homeHotZibenBeans);

        void searchHomePersionStar(List<SearchHomePersionStarBean> searchHomePersionStarBeans);

        /**
         * Both results arrive as plain string maps rather than beans, so readers look values up by
         * key.
         */
        void monitorOptionStatisticsSuccess(Map<String, String> monitorOptionStatistics);

        void shoppingmallBannerSuccess(Map<String, String> shoppingmarket);


        void sentenceIncreaseDetailSuccess(SentenceIncreaseDetailBean sentenceIncreaseDetailBean); //句子增持比例

        void sentenceShareSuccess(SentenceShareBean sentenceShareBean);//句子分享弹窗

        /**
         * The Integer raiseFlag matches the type the corresponding Presenter call accepts, letting
         * an implementation return the received flag together with the list.
         */
        void tenHolderShareHedgeListSuccess(List<TenShareHolderListBean> tenShareHolderListBeans, Integer raiseFlag);

        void agencyResearchShareListSuccess(List<AgentResearchShareBean> agentResearchShareBeans, Integer raiseFlag); //机构调研增量数据查询

        void seeMoreShareTenHolderSuccess(List<TenShareHolderListBean> tenShareHolderListBeans, Integer raiseFlag);

        void searchSentenceHotSuccess(List<CompanyDetailSentenceBean> hotsentenceList);

        void getHomeAdSuccess(AdHomeBean bean);

        void successMainAd(AdBeanner bannerBeans); //独家数据

        void homeTopTodayChangeSuccess(MainSentenceBean mainSentenceBeans);//今日异动

        void homeDailyRecommendSuccess(List<HomeTrackerBean> trackerBeans); //每日推荐


        void reportTodayHotSuccess(List<MainHotCompanyBean> hotCompanyBeans);//今日热单

        void dailyFreshNunSuccess(DailyNumBean numBean);

        void newsLetterListSuccess(List<NewsletterAndNewsBean> newsletterAndNewsBeans);

        void homeJiujingListSuccess(List<MainJiujingBean> mainJiujingBeans);

        /**
         * This Integer parameter pairs with the int that homePersonRank takes; an int passed
         * through is autoboxed, and the callback's type also admits null, which the int side
         * cannot send.
         */
        void homePersonRankSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans, Integer request); //机构榜人物榜

        void homeShopingRightsSuccess(HomeShoppingRighsBean data);//积分权益助手

        void homeAnnouncementNewSuccess(MainSentenceBean sentenceBeans);
    }

    interface Presenter {
        void homeHeadlineList();

        void homeHeadlineShares(Map<String, String> map);


        /**
         * HomeSentenceList starts with a capital letter unlike its neighbours, and implementing
         * classes must match that exact spelling to override it.
         */
        void HomeSentenceList(Map<String, String> map); //首页句子列表

        void historySentenceList(Map<String, String> map);//历史句子列表

        void homeDailyRecommend(Map<String, String> map);

        void superZibenSentenceList(Map<String, String> map);//资本圈句子列表

        void supercompanySentenceList(Map<String, String> map); //公司圈句子列表

        void friendsCircleList(Map<String, String> map); //异动列表

        /**
         * This and the search, daily and announcement requests below take no arguments, so any
         * paging or user context must come from the implementation itself.
         */
        void myIssueList();

        void searchHomeCompanyHot();

        void searchHomeFundHot();

        void searchHomeZibenHot();

        void searchHomePersionStar();

        void searchSentenceHot();

        void dailyFreshNun();

        void homeTopTodayChange(); //今日异动

        void homeAnnouncementNew();


        void getHomeAd(Map<String, String> map);

        void getMainAd(Map<String, String> bodyMap);

        void homePersonRank(Map<String, String> map, int position); //机构榜人物榜


        void getHomeShoppingMallBannerData();

        void getMonitorOptionalData();


        void sentenceIncreaseDetail(Map<String, String> map); //句子--增持详情

        void sentenceShare(Map<String, String> map);  //句子 -- 分享弹窗等

        void tenHolderShareHedgeList(Map<String, String> map, Integer raiseFlag);

        void agencyResearchShareList(Map<String, String> map, Integer raiseFlag); //机构调研

        void seeMoreShareTenHolder(Map<String, String> map, Integer raiseFlag);


        void newsLetterList(Map<String, String> map);

        void homeJiujingList();
    }
}
