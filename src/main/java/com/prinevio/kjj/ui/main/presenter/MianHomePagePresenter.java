/*
 * Loads the data for each home-page section: each public method issues exactly one apiServer
 * request, wraps it in a BaseObserver tied to baseView, and registers the pair with addDisposable
 * from BasePresenter. Successful results go to a matching callback on MainHomePageContract.View.
 * Methods that take a map first pass it through MapConversionJsonUtils.INSTANCE.getObject, so
 * callers supply plain string pairs. The presenter keeps no state of its own, so the methods are
 * independent and can be called in any order. What the view receives on failure differs from
 * method to method: an empty list, null, or nothing at all.
 */
package com.prinevio.kjj.ui.main.presenter;

import android.util.Log;

import com.base.commonlibrary.utils.LogUtil;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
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
import com.prinevio.kjj.ui.main.contract.MainHomePageContract;
import com.prinevio.kjj.ui.search.bean.ProductInfo;
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean;
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields; apiServer, baseView and addDisposable are inherited. Every success and error
 * branch below dereferences baseView, so a view must be attached before any of these requests
 * complete.
 */
public class MianHomePagePresenter extends BasePresenter<MainHomePageContract.View> implements MainHomePageContract.Presenter {


    /**
     * Forwards the statistics map exactly as received. The observer gets the two-argument form
     * with true, as several later calls do. The error branch is empty, so on failure the view gets
     * no callback.
     */
    @Override
    public void getMonitorOptionalData() {
        addDisposable(apiServer.homeMonitorOptionStatistisc(), new BaseObserver<Map<String, String>>(baseView, true) {
            @Override
            public void onSuccess(Map<String, String> response) {
                baseView.monitorOptionStatisticsSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    @Override
    public void homepageMoudleControlRequest(Map<String, String> params) {
        // The view is called from both branches: with the server list on success, or with an empty
        // list on error.
        addDisposable(apiServer.channelMoudleControlListRequest(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<MainControlBean>>(baseView) {
            @Override
            public void onSuccess(List<MainControlBean> response) {
                baseView.homepageMoudleControlListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                // Collections.emptyList() is immutable, so a view that tries to add to the list it
                // receives will throw UnsupportedOperationException on this path.
                baseView.homepageMoudleControlListSuccess(Collections.emptyList());
            }
        });
    }


    @Override
    public void getMainAd(Map<String, String> params) {
        // The converted params select the ad. successMainAd is only ever called with a non-null
        // AdBeanner, because a null response and every error are dropped without a callback.
        addDisposable(apiServer.showAdBeanner(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AdBeanner>(baseView) {
            @Override
            public void onSuccess(AdBeanner response) {
                if (response != null) {
                    baseView.successMainAd(response);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void homepageMiniBannerList(Map<String, String> params) {
        // This follows the same pattern as the module control request: the server's mini banner
        // list on success, or an empty list on error.
        addDisposable(apiServer.homePageMiniBannerList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<XNewsBanner>>(baseView) {
            @Override
            public void onSuccess(List<XNewsBanner> response) {
                baseView.miniBannerListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.miniBannerListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homepageNewestAbnormalRequest() {
        // Fetches today's top changes as a single MainSentenceBean, with no fallback on error.
        // homeAnnouncementNew uses the same bean type, but it passes false to the observer and
        // reports through a different view callback.
        addDisposable(apiServer.homeTopTodayChange(), new BaseObserver<MainSentenceBean>(baseView, true) {

            @Override
            public void onSuccess(MainSentenceBean response) {
                baseView.homepageNewestAbnormalSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void homepageNiuSanReportDataRequest() {
        // This is the only observer built with no view argument. Both branches log through
        // LogUtil, and only success reaches the view, which gets the raw String-to-Object map.
        addDisposable(apiServer.niusanReportDataInterface(), new BaseObserver<Map<String, Object>>() {
            @Override
            public void onError(String msg) {
                LogUtil.d("牛散报告 error meg - " + msg);
            }

            @Override
            public void onSuccess(Map<String, Object> response) {
                LogUtil.d("牛散报告  - " + response);

                baseView.niusanReportDataRequestSuccess(response);
            }
        });
    }

    @Override
    public void homepageHotPlateList() {
        // The hot plate list takes no parameters. On error the view gets an empty list instead of
        // null.
        addDisposable(apiServer.homepageHotPlateRequest(), new BaseObserver<List<HomeReDianBanKuaiBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeReDianBanKuaiBean> response) {
                baseView.hotPlateListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.hotPlateListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homeperformanceList(Map<String, String> params) {
        // The params map is converted for the request and kept for later: the callbacks below read
        // its "preType" entry again when they reply.
        addDisposable(apiServer.performancebadListRequest(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<HomePerformancebadBean>>(baseView) {
            @Override
            public void onSuccess(List<HomePerformancebadBean> response) {
                if (response != null) {
                    // Sending preType back lets the view match the reply to the list type it asked
                    // for. For example, params with preType "1" produce a callback carrying "1",
                    // and a map without that key produces null. A null response produces no
                    // callback.
                    baseView.performancebadListSuccess(response, params.get("preType"));
                }
            }

            @Override
            public void onError(String msg) {
                LogUtil.d("performance/thunderstorm/first/page - error msg = " + msg);
                // The error path still sends the same preType, paired with an empty list, so the
                // view is told which type's request failed.
                baseView.performancebadListSuccess(Collections.emptyList(), params.get("preType"));
            }
        });
    }

    @Override
    public void homerelativeshareholdingList(Map<String, String> params) {
        addDisposable(apiServer.relativeshareholdingRequest(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<HomeRelativeShareHoldingBean>(baseView) {
            @Override
            public void onSuccess(HomeRelativeShareHoldingBean response) {
                // A null bean on success is dropped. The error branch below, however, passes null
                // explicitly, so relativeshareholdingListSuccess has to accept null.
                if (response == null) return;
                baseView.relativeshareholdingListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                LogUtil.d("HomeRelativeShareHoldingBeanList - " + msg);
                baseView.relativeshareholdingListSuccess(null);
            }
        });
    }

    @Override
    public void homepageXianShouJieJinList() {
        // This endpoint takes no parameters. The list or, on error, an empty list goes to
        // xianshoujiejinListSuccess.
        addDisposable(apiServer.homepageXianShouJieJinListRequest(), new BaseObserver<List<HomeXianShouJieJinBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeXianShouJieJinBean> response) {
                baseView.xianshoujiejinListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.xianshoujiejinListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homepageStrategyCombinationList() {
        // The strategy combination list follows the same pattern: the server list on success, or
        // an empty list on error.
        addDisposable(apiServer.homepageStrategyCombinationList(), new BaseObserver<List<HomePageStrategyBean>>(baseView) {
            @Override
            public void onSuccess(List<HomePageStrategyBean> response) {
                baseView.strategycombinationListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.strategycombinationListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homepageSmallToolsList() {
        // The small tools list also replaces a failure with an empty list, so the view's callback
        // never receives null from the error path.
        addDisposable(apiServer.homepageSmallToolsListRequest(), new BaseObserver<List<HomeSmallToolBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeSmallToolBean> response) {
                baseView.smalltoolsListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.smalltoolsListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homepageLongHuBangList() {
        addDisposable(apiServer.homepageLongHuBangRequest(), new BaseObserver<HomeLongHuBangBean>(baseView) {
            @Override
            public void onSuccess(HomeLongHuBangBean response) {
                LogUtil.d("龙虎榜 数据" + response.toString());
                baseView.longhubangListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                // The result here is a single HomeLongHuBangBean rather than a list, so failure is
                // reported as null and longhubangListSuccess must handle that.
                baseView.longhubangListSuccess(null);
            }
        });
    }

    @Override
    public void homepageGuDongXieTongList() {
        addDisposable(apiServer.homepageGuDongXieTongRequest(), new BaseObserver<List<HomeGuDongXieTongBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeGuDongXieTongBean> response) {
                baseView.gudongxietongListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                // The error is logged first, and then an empty list is delivered so the view is
                // still notified.
                LogUtil.d("股东协同 - error " + msg);

                baseView.gudongxietongListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homepageImportantContractList() {
        // The important contract list is handled the same way: the error is logged, then an empty
        // list replaces the missing data.
        addDisposable(apiServer.homepageImportantContractListRequest(), new BaseObserver<List<HomeImportantContractBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeImportantContractBean> response) {
                baseView.importantContractListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                LogUtil.d("重大合同" + msg);
                baseView.importantContractListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homepageJiGouDiaoYanList(Map<String, String> map) {
        // The argument is named map here but is converted like params elsewhere. The result, or an
        // empty list on error, goes to jigoudiaoyanListSuccess.
        addDisposable(apiServer.homepageJiGouDiaoYanRequest(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<HomeJiGouDiaoYanBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeJiGouDiaoYanBean> response) {
                baseView.jigoudiaoyanListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.jigoudiaoyanListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homepageJiGouDongXiangList() {
        // The institution movement list takes no parameters. Errors are logged and then reported
        // as an empty list.
        addDisposable(apiServer.homepageJiGouDongXiangRequest(), new BaseObserver<List<HomeJiGouDongXiangBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeJiGouDongXiangBean> response) {
                baseView.jigoudongxiangListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                LogUtil.d("机构动向 - error " + msg);
                baseView.jigoudongxiangListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homepageAbnormalTrack(Map<String, String> params) {
        // Sends the converted params to apiServer.homeDailyRecommend and delivers a
        // List<HomeTrackerBean>. Errors produce no view callback.
        addDisposable(apiServer.homeDailyRecommend(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<HomeTrackerBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeTrackerBean> response) {
                baseView.homepageAbnormalTrackSuccess(response);
            }

            @Override
            public void onError(String msg) {
            }
        });

    }


    @Override
    public void homedepthdataclueList() {
        // The depth data list goes to depthdataclueListCuccess, with an empty list on error.
        addDisposable(apiServer.depthdataclueListRequest(), new BaseObserver<List<HomeDepthDataBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeDepthDataBean> response) {
                baseView.depthdataclueListCuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.depthdataclueListCuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homeblocktradeList() {
        // The block trade list is passed through as received, or replaced by an empty list on
        // error.
        addDisposable(apiServer.blocktradeListRequest(), new BaseObserver<List<HomeBlockTradeBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeBlockTradeBean> response) {
                baseView.blocktradeListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.blocktradeListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homeniusanTrackList() {
        addDisposable(apiServer.niusanTrackListRequest(), new BaseObserver<List<HomeNiuSanFollowBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeNiuSanFollowBean> response) {
                // A null response is skipped and an error sends an empty list, so
                // niusanTrackListSuccess never receives null from this method.
                if (response != null) baseView.niusanTrackListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.niusanTrackListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void searchHomeCompanyHot() {
        // Hot companies are passed through as received. The observer gets the true flag, and
        // errors produce no callback.
        addDisposable(apiServer.searchHomeCompanyHot(), new BaseObserver<List<SearchHomeCompanyhotBean>>(baseView, true) {
            @Override
            public void onSuccess(List<SearchHomeCompanyhotBean> response) {
                baseView.searchHomeCompanyHotSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void searchHomePersionStar() {
        addDisposable(apiServer.searchHomePersionStar(), new BaseObserver<List<SearchHomePersionStarBean>>(baseView) {
            @Override
            public void onSuccess(List<SearchHomePersionStarBean> response) {
                // A null list is filtered out, and the error branch is empty, so
                // searchHomePersionStar runs only with a non-null list.
                if (response != null) {
                    baseView.searchHomePersionStar(response);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void searchHomeFundHot() {
        addDisposable(apiServer.searchHomeFundHot(), new BaseObserver<List<ProductInfo>>(baseView) {
            @Override
            public void onSuccess(List<ProductInfo> response) {
                // Hot funds arrive as ProductInfo items. A null response and all errors are
                // dropped without reaching the view.
                if (response != null) {
                    baseView.searchHomeFundHot(response);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void searchHomeZibenHot() {
        addDisposable(apiServer.searchHomeZibenHot(), new BaseObserver<List<HomeHotZibenBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeHotZibenBean> response) {
                // A null response is dropped. An error, however, delivers an empty list, so the
                // view can only be reached with a non-null list.
                if (response != null) {
                    baseView.searchHomeZibenHot(response);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.searchHomeZibenHot(Collections.emptyList());
            }
        });

    }

    @Override
    public void homepageFriendCyclesList() {
        // This shares friendsCircleListSuccess with friendsCircleList. Results from both requests
        // arrive through the same callback, in whatever order the responses complete, and nothing
        // in the result says which request produced it.
        addDisposable(apiServer.homepagefriendsCircleList(), new BaseObserver<List<FriendsCircleBean>>(baseView, true) {
            @Override
            public void onSuccess(List<FriendsCircleBean> response) {
                baseView.friendsCircleListSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });

    }


    @Override
    public void friendsCircleList(Map<String, String> params) {
        // This is the parameterised form of the friends circle request. The converted params go to
        // a different endpoint, but the result feeds the same view callback.
        addDisposable(apiServer.friendsCircleList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<FriendsCircleBean>>(baseView, true) {
            @Override
            public void onSuccess(List<FriendsCircleBean> response) {
                baseView.friendsCircleListSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void homepageSentenceList(Map<String, String> params) {
        // Sentence lists for the home page use the true observer flag. Unlike most list requests
        // here, this one reports failure differently.
        addDisposable(apiServer.HomeSentenceList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
            @Override
            public void onSuccess(List<CompanyDetailSentenceBean> response) {
                baseView.homepageSentenceListSuccess(response);
            }

            @Override
            public void onError(String msg) {
                // On error this sends null rather than an empty list, so
                // homepageSentenceListSuccess can tell a failed request (null) apart from a server
                // list that happens to be empty.
                baseView.homepageSentenceListSuccess(null);
            }
        });

    }

    @Override
    public void searchSentenceHot() {
        addDisposable(apiServer.searchSentenceHot(), new BaseObserver<List<CompanyDetailSentenceBean>>(baseView) {
            @Override
            public void onSuccess(List<CompanyDetailSentenceBean> response) {
                // A null response is skipped, and an error delivers an empty list.
                if (response != null) {
                    baseView.searchSentenceHotSuccess(response);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.searchSentenceHotSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void homeAnnouncementNew() {
        // This is the only call here that passes false to BaseObserver explicitly. The error is
        // only logged, so the view hears nothing on failure.
        addDisposable(apiServer.homeAnnouncementNew(), new BaseObserver<MainSentenceBean>(baseView, false) {

            @Override
            public void onSuccess(MainSentenceBean response) {
                baseView.homeAnnouncementNewSuccess(response);
            }

            @Override
            public void onError(String msg) {
                LogUtil.d("ai公告 error " + msg);
            }
        });

    }

    @Override
    public void getHomeShoppingMallBannerData() {
        addDisposable(apiServer.homeShoppingMallBanner(), new BaseObserver<Map<String, String>>(baseView, true) {
            @Override
            public void onSuccess(Map<String, String> response) {
                // This method logs through android.util.Log with a fixed tag instead of LogUtil.
                // The map is logged and then passed on unchanged.
                Log.d("ShoppingMallBanner", "url = " + response);
                baseView.shoppingmallBannerSuccess(response);
            }

            @Override
            public void onError(String msg) {
                Log.d("ShoppingMallBanner", "error msg = " + msg);

            }
        });
    }

    @Override
    public void agencyResearchShareList(Map<String, String> params) {
        // The converted params request agency research share items. The list is delivered as
        // received, and errors produce no callback.
        addDisposable(apiServer.agencyResearchShareList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<AgentResearchShareBean>>(baseView, true) {
            @Override
            public void onSuccess(List<AgentResearchShareBean> response) {
                baseView.agencyResearchShareListSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /*十大股东分享*/
    @Override
    public void seeMoreShareTenHolder(Map<String, String> params) {
        // The converted params fetch the ten-holder share list. tenHolderShareHedgeList below
        // returns the same bean type but reports through its own callback, so the view can keep
        // the two apart.
        addDisposable(apiServer.tenHolderShareList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<TenShareHolderListBean> response) {
                baseView.seeMoreShareTenHolderSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /*十大股东分享 对冲*/
    @Override
    public void tenHolderShareHedgeList(Map<String, String> params) {
        // This goes to the hedge endpoint with the converted params. Failures are ignored, so the
        // view gets no callback if the request fails.
        addDisposable(apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<TenShareHolderListBean> response) {
                baseView.tenHolderShareHedgeListSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void sentenceIncreaseDetail(Map<String, String> params) {
        // Returns a single SentenceIncreaseDetailBean, passed through as received. Errors are not
        // reported to the view.
        addDisposable(apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceIncreaseDetailBean response) {
                baseView.sentenceIncreaseDetailSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void sentenceShare(Map<String, String> params) {
        // Fetches the share payload for a sentence as one SentenceShareBean. As with the detail
        // request above, failure produces no view callback.
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<SentenceShareBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceShareBean response) {
                baseView.sentenceShareSuccess(response);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
