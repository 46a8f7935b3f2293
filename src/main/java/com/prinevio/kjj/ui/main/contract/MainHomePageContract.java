/*
 * Declares the home page contract: a Presenter whose void methods each start one module, search,
 * ad or sentence share request, and a View, extending BaseView, with a callback for each result.
 * Most requests take no arguments, while the sentence, banner, share, ad, tracking and a few
 * module requests take a Map<String, String>. Because every method is void, results reach the View
 * only through its callbacks.
 */
package com.prinevio.kjj.ui.main.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean;
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean;
import com.prinevio.kjj.ui.home.bean.MainSentenceBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.kline.bean.XNewsBanner;
import com.prinevio.kjj.ui.main.bean.HomeBlockTradeBean;
import com.prinevio.kjj.ui.main.bean.HomeDepthDataBean;
import com.prinevio.kjj.ui.main.bean.HomeGuDongXieTongBean;
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean;
import com.prinevio.kjj.ui.main.bean.HomeImportantContractBean;
import com.prinevio.kjj.ui.main.bean.HomeJiGouDiaoYanBean;
import com.prinevio.kjj.ui.main.bean.HomeJiGouDongXiangBean;
import com.prinevio.kjj.ui.main.bean.HomeLongHuBangBean;
import com.prinevio.kjj.ui.main.bean.HomeNiuSanFollowBean;
import com.prinevio.kjj.ui.main.bean.HomePageStrategyBean;
import com.prinevio.kjj.ui.main.bean.HomePerformancebadBean;
import com.prinevio.kjj.ui.main.bean.HomeReDianBanKuaiBean;
import com.prinevio.kjj.ui.main.bean.HomeRelativeShareHoldingBean;
import com.prinevio.kjj.ui.main.bean.HomeSmallToolBean;
import com.prinevio.kjj.ui.main.bean.HomeXianShouJieJinBean;
import com.prinevio.kjj.ui.main.bean.MainControlBean;
import com.prinevio.kjj.ui.search.bean.ProductInfo;
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean;
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean;

import java.util.List;
import java.util.Map;

public interface MainHomePageContract {

    interface View extends BaseView {

        void successMainAd(AdBeanner bannerBeans); //独家数据

        /**
         * Two callbacks take the same MainSentenceBean, so implementations route by the method
         * called, not by the argument type.
         */
        void homeAnnouncementNewSuccess(MainSentenceBean sentenceBeans);

        void homepageNewestAbnormalSuccess(MainSentenceBean sentenceBeans);

        void friendsCircleListSuccess(List<FriendsCircleBean> friendsCircleBeans); //异动圈列表

        void hotPlateListSuccess(List<HomeReDianBanKuaiBean> hotPlateListBeans);

        /**
         * This result is an untyped Map<String, Object>, so readers cast each value they take out.
         */
        void niusanReportDataRequestSuccess(Map<String, Object> objectsMap);

        void searchSentenceHotSuccess(List<CompanyDetailSentenceBean> hotsentenceList);

        void searchHomeCompanyHotSuccess(List<SearchHomeCompanyhotBean> searchHomeCompanyhotBeans);

        /**
         * These three search callbacks have no Success suffix and share names with no-argument
         * Presenter methods, so a class implementing both interfaces treats each pair as overloads
         * distinguished only by parameters.
         */
        void searchHomeFundHot(List<ProductInfo> productInfoList);

        void searchHomeZibenHot(List<HomeHotZibenBean> homeHotZibenBeans);

        void searchHomePersionStar(List<SearchHomePersionStarBean> searchHomePersionStarBeans);

        /**
         * Unlike the list callbacks around it, this one and longhubangListSuccess receive a single
         * bean.
         */
        void relativeshareholdingListSuccess(HomeRelativeShareHoldingBean homeRelativeShareHoldingBeans);

        /**
         * The suffix is spelled Cuccess here; a concrete implementing class must copy that exact
         * name or it will not compile.
         */
        void depthdataclueListCuccess(List<HomeDepthDataBean> homeDepthDataBeans);

        void niusanTrackListSuccess(List<HomeNiuSanFollowBean> homeNiuSanFollowBeans);

        /**
         * The banner items use XNewsBanner from the kline bean package rather than a bean from
         * this module's package.
         */
        void miniBannerListSuccess(List<XNewsBanner> newsbanner);

        void homepageSentenceListSuccess(List<CompanyDetailSentenceBean> homeSentenceBeans); //首页句子列表

        void homepageAbnormalTrackSuccess(List<HomeTrackerBean> trackerBeans); //跟踪异动详情

        void jigoudongxiangListSuccess(List<HomeJiGouDongXiangBean> homeJiGouDongXiangBeans);

        void jigoudiaoyanListSuccess(List<HomeJiGouDiaoYanBean> homeJiGouDiaoYanBeans);

        void gudongxietongListSuccess(List<HomeGuDongXieTongBean> HomeGuDongXieTongBeans);

        void xianshoujiejinListSuccess(List<HomeXianShouJieJinBean> homeXianShouJieJinBeans);

        void strategycombinationListSuccess(List<HomePageStrategyBean> homePageStrategyBeans);

        /**
         * Alongside the list this callback carries a String value; no Presenter method takes a
         * separate String, so that value comes from the implementation or the parameter map it
         * received.
         */
        void performancebadListSuccess(List<HomePerformancebadBean> homePerformancebadBeans, String value);

        void importantContractListSuccess(List<HomeImportantContractBean> importantContractBeans);

        void blocktradeListSuccess(List<HomeBlockTradeBean> homeBlockTradeBeans);

        void smalltoolsListSuccess(List<HomeSmallToolBean> homeSmallToolBeans);

        void longhubangListSuccess(HomeLongHuBangBean homeLongHuBangBeans);

        void monitorOptionStatisticsSuccess(Map<String, String> data);

        void shoppingmallBannerSuccess(Map<String, String> shoppingmarket);


        void sentenceIncreaseDetailSuccess(SentenceIncreaseDetailBean sentenceIncreaseDetailBean); //句子增持比例

        void sentenceShareSuccess(SentenceShareBean sentenceShareBean);//句子分享弹窗

        /**
         * Only the list arrives in these share callbacks, without the Integer raiseFlag that
         * HomeUserContract's versions carry, and their requests below likewise take just a map.
         */
        void tenHolderShareHedgeListSuccess(List<TenShareHolderListBean> tenShareHolderListBeans);

        void seeMoreShareTenHolderSuccess(List<TenShareHolderListBean> tenShareHolderListBeans);

        /**
         * MainContract's AllControllListSuccess also delivers List<MainControlBean>, so both
         * contracts share this bean type.
         */
        void homepageMoudleControlListSuccess(List<MainControlBean> mainControlBeans);

        void agencyResearchShareListSuccess(List<AgentResearchShareBean> agentResearchShareBeans); //机构调研增量数据查询

    }

    interface Presenter {

        void homepageMoudleControlRequest(Map<String, String> map);

        void homepageNewestAbnormalRequest(); //异动详情

        /**
         * This request takes a map while homepageFriendCyclesList takes none, and the View
         * declares only friendsCircleListSuccess for List<FriendsCircleBean> results.
         */
        void friendsCircleList(Map<String, String> map); //异动列表

        void homepageNiuSanReportDataRequest(); //牛散重仓



        void searchSentenceHot();

        void searchHomeCompanyHot();

        void searchHomeFundHot();

        void searchHomeZibenHot();

        void searchHomePersionStar();


        void homeAnnouncementNew(); //公告

        void homepageSentenceList(Map<String, String> map);  //首页句子列表

        void homepageMiniBannerList(Map<String, String> map);

        //---------------------新增模块-------------
        void homeniusanTrackList();

        void homepageStrategyCombinationList();

        void homepageHotPlateList();


        /**
         * Of the newer module requests, only this one, homepageJiGouDiaoYanList and
         * homeperformanceList take a parameter map.
         */
        void homerelativeshareholdingList(Map<String, String> map);

        void homedepthdataclueList();

        void homepageJiGouDongXiangList();

        void homepageJiGouDiaoYanList(Map<String, String> map);

        void homepageGuDongXieTongList();

        void homepageXianShouJieJinList();

        void homepageLongHuBangList();

        void homepageImportantContractList();

        void homeperformanceList(Map<String, String> map);

        void homepageSmallToolsList();

        void homeblocktradeList();


        void homepageFriendCyclesList();



        //--------------理财----------

        void getHomeShoppingMallBannerData();

        void getMonitorOptionalData();

        void sentenceIncreaseDetail(Map<String, String> map); //句子--增持详情

        void sentenceShare(Map<String, String> map);  //句子 -- 分享弹窗等

        void tenHolderShareHedgeList(Map<String, String> map);

        void agencyResearchShareList(Map<String, String> map); //机构调研

        void seeMoreShareTenHolder(Map<String, String> map);

        /**
         * The signature is identical to getMainAd in HomeUserContract, so a class implementing
         * both presenters satisfies both with one method; the View side receives an AdBeanner
         * through successMainAd.
         */
        void getMainAd(Map<String, String> bodyMap);

        void homepageAbnormalTrack(Map<String, String> map); //跟踪异动详情

    }
}
