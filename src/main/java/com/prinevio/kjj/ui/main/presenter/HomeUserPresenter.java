/*
 * Fetches the data for the home and search screens from apiServer and passes each result to a
 * matching callback on the inherited baseView. Every public method follows the same shape: it may
 * convert a parameter map with MapConversionJsonUtils.INSTANCE.getObject, builds one request, and
 * registers it through addDisposable together with an anonymous BaseObserver. onSuccess forwards
 * the response to a view method, and onError either does nothing, reports an empty list, or
 * reports null, depending on the method. The presenter keeps no state of its own; apiServer and
 * baseView come from BasePresenter, so the view must be attached before any request is started.
 */
package com.prinevio.kjj.ui.main.presenter;

import android.util.Log;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.bean.AdHomeBean;
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean;
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean;
import com.prinevio.kjj.ui.home.bean.HomeSentenceBean;
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean;
import com.prinevio.kjj.ui.home.bean.MainJiujingBean;
import com.prinevio.kjj.ui.home.bean.MainSentenceBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.StockBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean;
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean;
import com.prinevio.kjj.ui.main.contract.HomeUserContract;
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean;
import com.prinevio.kjj.ui.search.bean.ProductInfo;
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean;
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean;
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request methods are independent and can be called in any order; each one sends exactly one
 * request and produces at most one view callback per response.
 */
public class HomeUserPresenter extends BasePresenter<HomeUserContract.View> implements HomeUserContract.Presenter {

    @Override
    public void getHomeAd(Map<String, String> adPositionType) {
        // The adPositionType map is not forwarded; showHomeAd takes no arguments, so the ad
        // request is the same whatever the caller passes.
        addDisposable(apiServer.showHomeAd()
                , new BaseObserver<AdHomeBean>(baseView) {
                    @Override
                    public void onSuccess(AdHomeBean requle) {
                        baseView.getHomeAdSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

    }


    @Override
    public void getMainAd(Map<String, String> paramMap) {
        // The parameter map is converted first and the converted object becomes the request body,
        // so the keys the caller puts in paramMap decide which banner position is returned.
        addDisposable(apiServer.showAdBeanner(MapConversionJsonUtils.INSTANCE.getObject(paramMap)), new BaseObserver<AdBeanner>(baseView) {
            @Override
            public void onSuccess(AdBeanner requle) {
                // A null success body is dropped here, so the view only ever sees a non-null
                // AdBeanner through successMainAd.
                if (requle != null)
                    baseView.successMainAd(requle);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 预约解读新闻订阅列表查询
     */
    @Override
    public void newsLetterList(Map<String, String> dateName) {
        // Subscription-list query; the caller's map, for example {"date": ...}, is converted and
        // sent as the request body.
        addDisposable(apiServer.newsLetterList(MapConversionJsonUtils.INSTANCE.getObject(dateName)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView, true) {
            @Override
            public void onSuccess(List<NewsletterAndNewsBean> requle) {
                baseView.newsLetterListSuccess(requle);
            }

            @Override
            public void onError(String msg) {
                // On failure the view still gets a callback, with an immutable empty list, so it
                // can clear or stop loading without a null check; calling add on that list would
                // throw.
                baseView.newsLetterListSuccess(Collections.emptyList());
            }
        });
    }

    public void homeManyGroupRecommend() {
        // Takes no parameters; the response is passed straight to the view, and a failed request
        // produces no callback at all.
        addDisposable(apiServer.homeManyGroupRecommend(),
                new BaseObserver<HomeManyRecommendBean>(baseView, true) {
                    @Override
                    public void onSuccess(HomeManyRecommendBean requle) {
                        baseView.homeManyGroupRecommendSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


    public void homeShopingRights() {
        // Same shape as homeManyGroupRecommend: there is no null check on success and no callback
        // on error, so the view must cope with never hearing back.
        addDisposable(apiServer.homeShopingRights(),
                new BaseObserver<HomeShoppingRighsBean>(baseView, true) {
                    @Override
                    public void onSuccess(HomeShoppingRighsBean requle) {
                        baseView.homeShopingRightsSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

    }

    @Override
    public void HomeSentenceList(Map<String, String> param) {
        // The view method is named with a capital H, matching the presenter method; a null success
        // body reaches HomeSentenceListSuccess unchanged.
        addDisposable(apiServer.HomeSentenceList(MapConversionJsonUtils.INSTANCE.getObject(param)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> requle) {
                        baseView.HomeSentenceListSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void historySentenceList(Map<String, String> dateName) {
        // History sentences arrive as HomeSentenceBean, while the similarly named HomeSentenceList
        // returns CompanyDetailSentenceBean, so the two views consume different item types.
        addDisposable(apiServer.historySentenceList(MapConversionJsonUtils.INSTANCE.getObject(dateName)),
                new BaseObserver<List<HomeSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<HomeSentenceBean> requle) {
                        baseView.historySentenceListSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {
                        // As with newsLetterList, an error becomes an empty list delivered through
                        // the success callback, so the view cannot tell a failure from a day with
                        // no entries.
                        baseView.historySentenceListSuccess(Collections.emptyList());
                    }
                });
    }

    @Override
    public void getHomeShoppingMallBannerData() {
        // The banner response is a plain string map rather than a bean, so the view reads values
        // by key.
        addDisposable(apiServer.homeShoppingMallBanner(),
                new BaseObserver<Map<String, String>>(baseView, true) {
                    @Override
                    public void onSuccess(Map<String, String> requle) {
                        // The whole map is logged under the tag ShoppingMallBanner before it is
                        // forwarded; both the log line and the view callback happen on every
                        // successful response.
                        Log.d("ShoppingMallBanner", "url = " + requle);
                        baseView.shoppingmallBannerSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors are only logged; the view receives no call, so any loading state
                        // it shows must be ended elsewhere.
                        Log.d("ShoppingMallBanner", "error msg = " + msg);

                    }
                });

    }

    /*
     *android 首页精选列表
     * */
    @Override
    public void homeDailyRecommend(Map<String, String> date) {
        // This request's observer is built without the extra true argument that most other
        // requests here pass.
        addDisposable(apiServer.homeDailyRecommend(MapConversionJsonUtils.INSTANCE.getObject(date)),
                new BaseObserver<List<HomeTrackerBean>>(baseView) {
                    @Override
                    public void onSuccess(List<HomeTrackerBean> requle) {
                        baseView.homeDailyRecommendSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

    }

    /*
     *名家代表标题
     * */
    @Override
    public void agencyResearchShareList(Map<String, String> dates, Integer position) {
        // The position argument is not sent to the server; the anonymous observer captures it and
        // hands it back in the callback. For example, agencyResearchShareList(map, 3) ends with
        // agencyResearchShareListSuccess(list, 3), which lets the view place the result at the
        // item that asked for it.
        addDisposable(apiServer.agencyResearchShareList(MapConversionJsonUtils.INSTANCE.getObject(dates)),
                new BaseObserver<List<AgentResearchShareBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<AgentResearchShareBean> requle) {
                        // Because position is an Integer, a null passed by the caller is returned
                        // unchanged; it is never unboxed here.
                        baseView.agencyResearchShareListSuccess(requle, position);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


    @Override
    public void friendsCircleList(Map<String, String> dates) {
        // The converted map is sent as is; any paging keys the caller puts in it decide which part
        // of the circle list comes back.
        addDisposable(apiServer.friendsCircleList(MapConversionJsonUtils.INSTANCE.getObject(dates)),
                new BaseObserver<List<FriendsCircleBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<FriendsCircleBean> requle) {
                        baseView.friendsCircleListSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


    /*
     *十大后续共享列表
     * */
    @Override
    public void tenHolderShareHedgeList(Map<String, String> dates, Integer position) {
        // position is captured and echoed back the same way as in agencyResearchShareList, so
        // several rows can request hedge lists at once and still tell their responses apart.
        addDisposable(apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.INSTANCE.getObject(dates)),
                new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<TenShareHolderListBean> requle) {
                        baseView.tenHolderShareHedgeListSuccess(requle, position);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     *查看更多十大共享事件
     * */
    @Override
    public void seeMoreShareTenHolder(Map<String, String> object, Integer position) {
        // Uses tenHolderShareList, not tenHolderShareHedgeList. Both return TenShareHolderListBean
        // lists, but they report to different view callbacks, so expanding a row does not trigger
        // the handler for its first load.
        addDisposable(apiServer.tenHolderShareList(MapConversionJsonUtils.INSTANCE.getObject(object)),
                new BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<TenShareHolderListBean> requle) {
                        baseView.seeMoreShareTenHolderSuccess(requle, position);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     *android 首页头条标题
     * */
    @Override
    public void homeHeadlineList() {
        // A parameterless headline title request; on failure nothing is reported to the view.
        addDisposable(apiServer.homeHeadlineList(),
                new BaseObserver<List<HomeHeadLineBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<HomeHeadLineBean> requle) {
                        baseView.homeHeadlineListSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     *android 首页头条股票池
     * */
    @Override
    public void homeHeadlineShares(Map<String, String> dates) {
        // The caller's map is converted and sent, and the result comes back as a StockBean list
        // for the headline stock pool.
        addDisposable(apiServer.homeHeadlineShares(MapConversionJsonUtils.INSTANCE.getObject(dates)),
                new BaseObserver<List<StockBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<StockBean> requle) {
                        baseView.homeHeadlineSharesSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     *android 首页超级资本每日一句
     * */
    @Override
    public void supercompanySentenceList(Map<String, String> dates) {
        // Calls the same companySentenceList endpoint as superZibenSentenceList, but sends the
        // caller's map unchanged, so companyType is whatever the caller set or is absent.
        addDisposable(apiServer.companySentenceList(MapConversionJsonUtils.INSTANCE.getObject(dates)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> requle) {
                        baseView.supercompanySentenceListSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     *首页每日一句超级资本切换
     * */
    @Override
    public void superZibenSentenceList(Map<String, String> dates) {
        // This writes into the caller's own map before the request is sent, replacing any existing
        // companyType. For example, {"page":"2","companyType":"5"} goes out as
        // {"page":"2","companyType":"0"}, and the caller's map keeps "0" afterwards; a map that
        // cannot be changed, such as one from Collections.emptyMap, throws here.
        dates.put("companyType", "0");
        // Conversion happens after the put, so the forced companyType is part of the request body.
        addDisposable(apiServer.companySentenceList(MapConversionJsonUtils.INSTANCE.getObject(dates)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> requle) {
                        baseView.superZibenSentenceListSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {
                        // Unlike the list methods that fall back to an empty list, this error path
                        // passes null to the same success callback, so
                        // superZibenSentenceListSuccess must handle null.
                        baseView.superZibenSentenceListSuccess(null);
                    }
                });
    }

    /*
     *句金榜
     * */
    @Override
    public void sentenceIncreaseDetail(Map<String, String> object) {
        // Returns a single detail bean rather than a list; a failed request produces no callback.
        addDisposable(apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.INSTANCE.getObject(object)),
                new BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
                    @Override
                    public void onSuccess(SentenceIncreaseDetailBean requle) {
                        baseView.sentenceIncreaseDetailSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     *句友榜
     * */
    @Override
    public void homePersonRank(Map<String, String> object, int type) {
        // The int type is not part of the request; it is captured by the observer and echoed
        // through homePersonRankSuccess so one view handler can serve several rank tabs.
        addDisposable(apiServer.homePersonRank(MapConversionJsonUtils.INSTANCE.getObject(object)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> requle) {
                        baseView.homePersonRankSuccess(requle, type);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


    /*
     *头条每日一句
     * */
    @Override
    public void homeTopTodayChange() {
        // Returns a single MainSentenceBean for the headline sentence; no parameters and no error
        // callback.
        addDisposable(apiServer.homeTopTodayChange(),
                new BaseObserver<MainSentenceBean>(baseView, true) {
                    @Override
                    public void onSuccess(MainSentenceBean requle) {
                        baseView.homeTopTodayChangeSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     *话题金句
     * */
    @Override
    public void homeJiujingList() {
        // The topic sentence list is forwarded without filtering; a null body would reach
        // homeJiujingListSuccess as null.
        addDisposable(apiServer.homeJiujingList(),
                new BaseObserver<List<MainJiujingBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<MainJiujingBean> requle) {
                        baseView.homeJiujingListSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


    /*
     *新增金句
     * */
    @Override
    public void homeAnnouncementNew() {
        // Uses the same MainSentenceBean type as homeTopTodayChange but a different endpoint and
        // callback, so the view can tell the two responses apart.
        addDisposable(apiServer.homeAnnouncementNew(),
                new BaseObserver<MainSentenceBean>(baseView, true) {
                    @Override
                    public void onSuccess(MainSentenceBean requle) {
                        baseView.homeAnnouncementNewSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void sentenceShare(Map<String, String> date) {

        // The converted map describes the sentence to share; the returned SentenceShareBean goes
        // to sentenceShareSuccess, and failures are not reported.
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(date)), new BaseObserver<SentenceShareBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceShareBean requle) {
                baseView.sentenceShareSuccess(requle);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /*
     * search_group 查看资本热度榜
     * */
    @Override
    public void searchHomeZibenHot() {
        // This search request is built without the extra true argument.
        addDisposable(apiServer.searchHomeZibenHot(),
                new BaseObserver<List<HomeHotZibenBean>>(baseView) {
                    @Override
                    public void onSuccess(List<HomeHotZibenBean> requle) {
                        // A null list is dropped on success, so the view is never given null here.
                        if (requle != null) {
                            baseView.searchHomeZibenHot(requle);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On error the view receives an immutable empty list through the same
                        // method, so the success and failure paths both end in a non-null call.
                        baseView.searchHomeZibenHot(Collections.emptyList());
                    }
                });
    }

    /*
     * search_group 热点金句
     * */
    @Override
    public void searchSentenceHot() {
        // Follows the same null-check and empty-list-on-error scheme as searchHomeZibenHot, which
        // keeps this search section's callback always non-null.
        addDisposable(apiServer.searchSentenceHot(),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> requle) {
                        if (requle != null) {
                            baseView.searchSentenceHotSuccess(requle);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Collections.emptyList() is typed from the callback's parameter, so no
                        // cast is needed.
                        baseView.searchSentenceHotSuccess(Collections.emptyList());
                    }
                });
    }

    /*
     * search_group 热点操盘手
     * */
    @Override
    public void searchHomePersionStar() {
        // The success body is null-checked like the other search sections, but errors produce no
        // callback.
        addDisposable(apiServer.searchHomePersionStar(),
                new BaseObserver<List<SearchHomePersionStarBean>>(baseView) {
                    @Override
                    public void onSuccess(List<SearchHomePersionStarBean> requle) {
                        // A null body is ignored, so after a null response the view keeps whatever
                        // it showed before.
                        if (requle != null) {
                            baseView.searchHomePersionStar(requle);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     * search_group 公司热度榜
     * */
    @Override
    public void searchHomeCompanyHot() {
        // Unlike the neighbouring search sections, this one has no null check, and its observer is
        // built with the extra true argument.
        addDisposable(apiServer.searchHomeCompanyHot(),
                new BaseObserver<List<SearchHomeCompanyhotBean>>(baseView, true) {
                    @Override
                    public void onSuccess(List<SearchHomeCompanyhotBean> requle) {

                        baseView.searchHomeCompanyHotSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     * search_group 基金排行
     * */
    @Override
    public void searchHomeFundHot() {
        // The fund ranking is built without the extra true argument, and a null body is ignored.
        addDisposable(apiServer.searchHomeFundHot(),
                new BaseObserver<List<ProductInfo>>(baseView) {
                    @Override
                    public void onSuccess(List<ProductInfo> requle) {

                        // Only a non-null list reaches searchHomeFundHot; an error leaves the view
                        // unchanged.
                        if (requle != null) {
                            baseView.searchHomeFundHot(requle);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /*
     * admin 查询当月自选股统计数据
     * */
    @Override
    public void getMonitorOptionalData() {
        // The monthly statistics arrive as a string map, which the view reads by key; a null body
        // is forwarded unchanged.
        addDisposable(apiServer.homeMonitorOptionStatistisc(),
                new BaseObserver<Map<String, String>>(baseView, true) {
                    @Override
                    public void onSuccess(Map<String, String> requle) {

                        baseView.monitorOptionStatisticsSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


    /*
     * admin 查询今日，昨日，历史发表的内容
     * */
    @Override
    public void dailyFreshNun() {
        // Counts for today, yesterday and history come back in one DailyNumBean and are forwarded
        // as is.
        addDisposable(apiServer.dailyFreshNun(),
                new BaseObserver<DailyNumBean>(baseView, true) {
                    @Override
                    public void onSuccess(DailyNumBean requle) {

                        baseView.dailyFreshNunSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


    /*
     * admin 我的发行列表
     * */
    @Override
    public void myIssueList() {
        // This is the last request, and it is built without the extra true argument; the
        // MineIssueAllBean goes to myIssueListSuccess without a null check, and errors are not
        // reported.
        addDisposable(apiServer.myIssueList(),
                new BaseObserver<MineIssueAllBean>(baseView) {
                    @Override
                    public void onSuccess(MineIssueAllBean requle) {

                        baseView.myIssueListSuccess(requle);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }
}
