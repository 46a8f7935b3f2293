/*
 * Handles the main screen's startup and background requests: version check, ads, push-token
 * registration, tab and control configuration, followed ids, unread counts and several home-page
 * data sets. Each method fires one apiServer call through addDisposable with a BaseObserver. A
 * result either goes to a MainContract.VersionCheckView callback or is written to MMKV under a
 * fixed key for other code to read later. Some methods return at once unless
 * UserConstans.isLogin() is true. The single field t is shared by the success and error paths of
 * attentionAll.
 */
package com.prinevio.kjj.ui.main.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.MMKVUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.bean.LoginUserInfoBean;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.receiver.huawei.HuaweiPushBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.MainMonitorIdsBean;
import com.prinevio.kjj.ui.home.bean.ManyStockBean;
import com.prinevio.kjj.ui.main.bean.JumpWebUrlBean;
import com.prinevio.kjj.ui.main.bean.MainControlBean;
import com.prinevio.kjj.ui.main.contract.MainContract;
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean;
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean;
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean;
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean;
import com.prinevio.kjj.ui.usertwopage.bean.RightsAlertBean;
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean;
import com.prinevio.kjj.utils.JsonUtils;
import com.prinevio.kjj.utils.MapConversionJsonUtils;
import com.prinevio.kjj.widget.buttomtab.BottomTableBean;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CommonVersionCheckPresenter extends BasePresenter<MainContract.VersionCheckView>
        implements MainContract.VersionCheckPresenter {
    /**
     * Counts completed attentionAll requests, both successes and failures, and is passed to the
     * view with each one. It starts at 0 and nothing here resets it, so it keeps rising for the
     * life of this presenter: the first completion reports 1, the second 2, and so on.
     */
    private int t = 0;

    @Override
    public void getVersionCheck(Map<String, String> map) {
        // The version check result is forwarded unchanged; nothing is cached.
        addDisposable(apiServer.versionCheck(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<VersionCheckBean>(baseView, true) {

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(VersionCheckBean versionCheckBeen) {
                baseView.successVersionCheck(versionCheckBeen);
            }

        });
    }

    @Override
    public void getMainAd(Map<String, String> map) {
        // A null ad is skipped, so successMainAd only receives a non-null AdBeanner. Unlike
        // getSplashAd, this path does not check isShow() and stores nothing.
        addDisposable(apiServer.showAdBeanner(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<AdBeanner>(baseView) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(AdBeanner adBeanner) {
                if (adBeanner != null) {
                    baseView.successMainAd(adBeanner);
                }
            }
        });
    }

    @Override
    public void getSplashAd(Map<String, String> map) {
        // The splash ad never reaches the view; it is kept in MMKV under "showad1" for later
        // reading. A failed request removes that key, so an ad saved on an earlier run does not
        // outlive an error.
        addDisposable(apiServer.showAdBeanner(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<AdBeanner>(baseView) {
            @Override
            public void onError(String msg) {
                MMKVUtils.INSTANCE.removeKey("showad1");
            }

            @Override
            public void onSuccess(AdBeanner adBeanner) {
                // The key holds an ad only when one arrived with isShow() true. A null ad or a
                // hidden one clears the key. As a result, the key exists only while an ad is meant
                // to be shown.
                if (adBeanner != null && adBeanner.isShow()) {
                    MMKVUtils.INSTANCE.encode("showad1", adBeanner);
                } else {
                    MMKVUtils.INSTANCE.removeKey("showad1");
                }

            }
        });
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        addDisposable(apiServer.getUserInfoForHuaWeiToken(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<LoginUserInfoBean>(baseView) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(LoginUserInfoBean loginUserInfoBean) {
            }
        });
    }

    @Override
    public void postHuaWeiToken(Map<String, Object> data, int isNew) {
        // The token payload is a Map<String, Object>, so it goes through getObjectNew rather than
        // getObject.
        addDisposable(apiServer.huaweiPush(MapConversionJsonUtils.INSTANCE.getObjectNew(data)), new BaseObserver<HuaweiPushBean>(baseView) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(HuaweiPushBean huaweiPushBean) {
                // The token is cached under "huawei_token" only when isNew is 1 and the reply's
                // success field equals "success". Any other isNew value or reply leaves the stored
                // token unchanged. When the token is saved, data must hold a non-null "pushToken"
                // entry, because toString() is called on it.
                if (isNew == 1) {
                    if (!TextUtils.isEmpty(huaweiPushBean.getSuccess())) {
                        if (TextUtils.equals("success", huaweiPushBean.getSuccess())) {
                            MMKVUtils.INSTANCE.encode("huawei_token", data.get("pushToken").toString());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getWebUrl() {
        // The web URL list is passed to the view as received.
        addDisposable(apiServer.getWebUrl(), new BaseObserver<List<JumpWebUrlBean>>(baseView, true) {
            @Override
            public void onSuccess(List<JumpWebUrlBean> jumpWebUrlBeanList) {
                baseView.getWebUrlSuccess(jumpWebUrlBeanList);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getAttentionThemeList() {
        // Followed theme ids are fetched only for a logged-in user. Otherwise no request is sent
        // and the stored set stays as it was.
        if (!UserConstans.isLogin()) {
            return;
        }
        addDisposable(apiServer.getAttentionThemeList(), new BaseObserver<List<String>>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(List<String> data) {
                // The ids are saved as a HashSet under "attentionthemeids_new", so duplicates
                // collapse and order is lost. For example, ["a","b","a"] is stored as two ids. A
                // null or empty reply keeps the previously saved set rather than clearing it.
                if (data != null && data.size() > 0) {
                        //保存 主题信息
                        MMKVUtils.INSTANCE.encode("attentionthemeids_new", new HashSet(data));
                    }
            }
        });
    }


    @Override
    public void getMeTopicIds() {
        // Same login guard as getAttentionThemeList.
        if (!UserConstans.isLogin()) {
            return;
        }
        addDisposable(apiServer.getMeTopicIds(), new BaseObserver<List<String>>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(List<String> list) {
                // The topic ids are stored as a set under "attentiontopic_list". As with the theme
                // ids, duplicates merge and an empty reply leaves the old set in place.
                if (list != null && list.size() > 0) {
                        //保存 主题信息
                        MMKVUtils.INSTANCE.encode("attentiontopic_list", new HashSet(list));
                    }
            }
        });
    }

    @Override
    public void pushMessageArrive(Map<String, String> map) {
        // Push arrival is reported only for a logged-in user; the returned number is not used
        // here.
        if (!UserConstans.isLogin()) {
            return;
        }
        addDisposable(apiServer.pushMessageArrive(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<Integer>(baseView) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Integer integer) {

            }
        });
    }

    @Override
    public void postMainTab() {
        // The tab layout cache key ends with the app version name, so each installed version reads
        // and writes its own entry. On error, the current version's entry is removed.
        addDisposable(apiServer.postMainTab(), new BaseObserver<List<BottomTableBean>>() {
            @Override
            public void onError(String msg) {
                MMKVUtils.INSTANCE.removeKey("maintab_content" + AppUtils.getAppVersionName());
            }

            @Override
            public void onSuccess(List<BottomTableBean> bottomTableBeanList) {
                LogUtil.e("BottomTableBean==" + bottomTableBeanList.size());
                // Only a non-empty list replaces the cached layout, which is stored as
                // JsonUtils-serialized text. The key is removed and then rewritten. An empty list
                // leaves any existing entry as it was.
                if (bottomTableBeanList.size() > 0) {
                    MMKVUtils.INSTANCE.removeKey("maintab_content" + AppUtils.getAppVersionName());
                    MMKVUtils.INSTANCE.encode("maintab_content" + AppUtils.getAppVersionName(), JsonUtils.serialize(bottomTableBeanList));
                }
            }
        });
    }

    @Override
    public void getRightsAlertBoxDataRequest(Map<String, String> map) {
        // The rights alert data is logged with toString() and then forwarded, so the response is
        // expected to be non-null here.
        addDisposable(apiServer.rightsExpireBoxData(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<RightsAlertBean>(baseView) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(RightsAlertBean rightsAlertBean) {
                Log.d("弹窗", rightsAlertBean.toString());
                baseView.rightsAlertBoxDataResult(rightsAlertBean);
            }
        });
    }

    @Override
    public void postAttentionSubjectList() {
        if (!UserConstans.isLogin()) {
            return;
        }
    }

    @Override
    public void allCollectList() {
        // Collected ids from collectPullId go straight to allCollectListSuccess. This observer is
        // built without baseView.
        addDisposable(apiServer.collectPullId(), new BaseObserver<AttentionBean>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(AttentionBean data) {
                baseView.allCollectListSuccess(data);
            }
        });
    }

    @Override
    public void AllControllList() {
        addDisposable(apiServer.allControllList(), new BaseObserver<List<MainControlBean>>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(List<MainControlBean> data) {
                // A non-empty control list is first handed to the view, then cached as serialized
                // JSON under a version-suffixed key, the same way as the tab layout. A null or
                // empty list triggers neither step.
                if (data != null && data.size() > 0) {
                    baseView.AllControllListSuccess(data);
                    MMKVUtils.INSTANCE.encode("maincontrol_content" + AppUtils.getAppVersionName(), JsonUtils.serialize(data));
                }
            }
        });
    }


    @Override
    public void attentionAll(Map<String, String> map) {
        // Both branches increment t and call attentionAllListSuccess, the error branch with a null
        // bean. The view therefore gets one callback per completed request. For example, if the
        // first reply fails and the second succeeds, the view sees (null, 1) and then (bean, 2).
        addDisposable(apiServer.attentionAll(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<AttentionBean>(baseView, true) {
            @Override
            public void onSuccess(AttentionBean pullIdBean) {
                t++;
                baseView.attentionAllListSuccess(pullIdBean, t);
            }

            @Override
            public void onError(String msg) {
                t++;
                baseView.attentionAllListSuccess(null, t);
            }
        });
    }

    @Override
    public void attentionOther(Map<String, String> map) {
        // The integer result of attentionOther is forwarded unchanged.
        addDisposable(apiServer.attentionOther(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<Integer>(baseView) {
            @Override
            public void onSuccess(Integer integer) {
                baseView.attentionOtherSuccess(integer);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void monitorAllId() {
        // The monitored ids bean is forwarded unchanged.
        addDisposable(apiServer.monitorAll(), new BaseObserver<MainMonitorIdsBean>(baseView, true) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(MainMonitorIdsBean mainMonitorIdsBean) {
                baseView.monitorAllIdSuccess(mainMonitorIdsBean);
            }
        });
    }

    @Override
    public void dynamicToolTagList() {
        // The tool tags arrive as raw maps rather than a bean type. Errors are logged but do not
        // reach the view.
        addDisposable(apiServer.dynamicToolTagsList(), new BaseObserver<List<Map>>() {
            @Override
            public void onError(String msg) {
                LogUtil.d("动态小工具" + " error =" + msg);
            }

            @Override
            public void onSuccess(List<Map> list) {
                LogUtil.d("动态小工具" + " 数据" + " =" + list.toString());
                baseView.dynamicToolTagsListSuccess(list);
            }
        });
    }


    @Override
    public void homeAllRecommend(Map<String, String> map) {
        // The recommendation response is a list of lists, passed on with its grouping intact.
        addDisposable(apiServer.homeAllRecommend(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<List<AllRecommendBean>>>(baseView){
                    @Override
                    public void onSuccess(List<List<AllRecommendBean>> listList) {
                        baseView.homeAllRecommendSuccess(listList);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void manyGroupRecommendList(Map<String, String> map) {
        // The grouped stock bean is forwarded unchanged.
        addDisposable(apiServer.manyGroupRecommendList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<ManyStockBean>(baseView) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(ManyStockBean manyStockBean) {
                baseView.manyGroupRecommendListSuccess(manyStockBean);
            }
        });
    }

    @Override
    public void dailyFreshNun() {
        // The daily count bean is forwarded unchanged.
        addDisposable(apiServer.dailyFreshNun(), new BaseObserver<DailyNumBean>(baseView, true) {
            @Override
            public void onSuccess(DailyNumBean integer) {
                baseView.dailyFreshNunSuccess(integer);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void postUnReadMessageNum() {
        // The unread count is requested only when logged in. A failure reports 0 to the view
        // rather than leaving the previous number in place.
        if (!UserConstans.isLogin()) {
            return;
        }
        addDisposable(apiServer.meUnreadMessageNum(), new BaseObserver<Integer>(baseView) {
            @Override
            public void onError(String msg) {
                baseView.dataUnReadMessageNum(0);
            }

            @Override
            public void onSuccess(Integer num) {
                baseView.dataUnReadMessageNum(num);
            }
        });
    }

    @Override
    public void allNewsId() {
        // The news ids bean is forwarded unchanged.
        addDisposable(apiServer.allNewsId(), new BaseObserver<AttentionBean>( baseView,true) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(AttentionBean attentionBean) {
                baseView.allNewsIdSuccess(attentionBean);
            }
        });
    }

    @Override
    public void monitorSetting() {
        // The monitor settings bean is forwarded unchanged.
        addDisposable(apiServer.monitorSetting(), new BaseObserver<MonitorSettingBean>(baseView) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(MonitorSettingBean monitorSettingBean) {
                baseView.monitorSettingSuccess(monitorSettingBean);
            }
        });
    }

    @Override
    public void myIssueList() {
        // The issue list bean is forwarded unchanged.
        addDisposable(apiServer.myIssueList(), new BaseObserver<MineIssueAllBean>(baseView) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(MineIssueAllBean mineIssueAllBean) {
                baseView.myIssueListSuccess(mineIssueAllBean);
            }
        });
    }
}
