/*
 * Sends backend requests through ApiRetrofit and acts on the answers. The actions are opening
 * company, person or fund detail screens, showing shareholder and research list dialogs,
 * following, monitoring and collecting items, logging in, and reporting behavior, points and push
 * ids. Most methods build a small parameter map, turn it into a request body with
 * MapConversionJsonUtils, and pass the observable to the inherited addDisposable together with a
 * BaseObserver whose onSuccess or onError runs the follow-up. Detail lookups end in the private
 * pushTo methods, which open a native activity or a web page and then log an analytics event.
 * Callbacks write shared state first and then post EventBus messages: UserConstans, MainActivity's
 * static fields, MonitoringStorageManager and SPUtils.
 */
package com.prinevio.kjj.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.base.commonlibrary.utils.ActivityUtils;
import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.igexin.sdk.PushManager;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseApplication;
import com.prinevio.kjj.base.BaseCallback;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter1;
import com.prinevio.kjj.bean.LoginUserInfoBean;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.dialog.AgentResearchShareListDialog;
import com.prinevio.kjj.dialog.FisrtAttentionDialog;
import com.prinevio.kjj.dialog.TenLTShareHolderListDialog;
import com.prinevio.kjj.dialog.TenShareHolderListDialog;
import com.prinevio.kjj.httpserver.ApiRetrofit;
import com.prinevio.kjj.listener.KJJMonitorCallBackListener;
import com.prinevio.kjj.listener.TwoClickBottomListener;
import com.prinevio.kjj.ui.home.AINoticeListActivity;
import com.prinevio.kjj.ui.home.AbnormalAllListActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.NewProductDetailsActivity;
import com.prinevio.kjj.ui.home.PersonalDetailActivity;
import com.prinevio.kjj.ui.home.YidongDialogActivity;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean;
import com.prinevio.kjj.ui.home.bean.FundDetailBean;
import com.prinevio.kjj.ui.home.bean.MianJoinFreeBean;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.login.BindingPhoneNumActivity;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.usertwopage.bean.UserPointBean;
import com.prinevio.kjj.utils.MobClick.KJJMobClickManager;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;
import com.prinevio.kjj.utils.monitor.EntityType;
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager;
import com.prinevio.kjj.views.SPUtils;
import com.prinevio.kjj.views.dialog.TwoButtonCommonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields of its own and every method is static, so the inherited addDisposable it calls
 * from static context must itself be static. Each request's subscription is handed to that method.
 * Callers need no instance; they call BehaviorRequest.someMethod(...) directly.
 */
public class BehaviorRequest extends BasePresenter1 {

    /**
     * Looks up a company by name alone. A network error and a null bean both show the same "no
     * details" toast. A non-null bean goes to pushToCompanyDetail, which chooses between the
     * native screen and a web page.
     */
    public static void requestCompanyDetail1(Context context, String companyname) {
        Map<String, String> map = new ArrayMap<>();
        map.put("companyName", companyname);
        addDisposable(ApiRetrofit.getInstance().getApiService().getCompanyDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<CompanyDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort("暂无详情");
                    }

                    @Override
                    public void onSuccess(CompanyDetailsBean bean) {
                        if (bean != null) {
                            pushToCompanyDetail(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }

    /**
     * @param dynamicId 句子id
     * @param callback  gets the share bean once the answer arrives
     * @description : 新句子分享
     */
    public static void sentenceShare(String dynamicId, BaseCallback<SentenceShareBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", dynamicId);
        addDisposable(ApiRetrofit.getInstance().getApiService().sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<SentenceShareBean>() {
                    @Override
                    public void onError(String msg) {
                        callback.onError(msg);
                    }

                    @Override
                    public void onSuccess(SentenceShareBean data) {
                        // A null payload is dropped here rather than passed on, which keeps
                        // callback implementations from receiving null in onSuccess.
                        if (data != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
    }


    /**
     * Same handling as requestCompanyDetail1, but the lookup key is the stock code sent as
     * "stockCode" instead of the company name.
     */
    public static void requestCompanyDetail2(Context context, String code) {
        Map<String, String> map = new ArrayMap<>();
        map.put("stockCode", code);
        addDisposable(ApiRetrofit.getInstance().getApiService().getCompanyDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<CompanyDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort("暂无详情");
                    }

                    @Override
                    public void onSuccess(CompanyDetailsBean bean) {
                        if (bean != null) {
                            pushToCompanyDetail(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }


    /**
     * Both arguments are optional; each key is added only when its value is non-empty. Example:
     * name "X" with an empty stockCode sends only companyName. If both are empty, an empty map is
     * converted and sent. Note that stockCode travels under the "infoId" key here, not
     * "stockCode".
     */
    public static void requestCompanyDetail3(Context context, String name, String stockCode) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(name)) {
            map.put("companyName", name);
        }
        if (!TextUtils.isEmpty(stockCode)) {
            map.put("infoId", stockCode);
        }
        // Errors and null beans both toast "no details", as in requestCompanyDetail1 and
        // requestCompanyDetail2.
        addDisposable(ApiRetrofit.getInstance().getApiService().getCompanyDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<CompanyDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort("暂无详情");
                    }

                    @Override
                    public void onSuccess(CompanyDetailsBean bean) {
                        if (bean != null) {
                            pushToCompanyDetail(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }


    /**
     * Sends stockCode under "infoId" together with the company name, with no emptiness check, so
     * null or empty values are placed in the map as given. A network error shows nothing here;
     * only a null bean produces the "no details" toast.
     */
    public static void requestCompanyDetail(Context context, String companyname, String stockCode) {
        Map<String, String> map = new ArrayMap<>();
        map.put("infoId", stockCode);
        map.put("companyName", companyname);
        addDisposable(ApiRetrofit.getInstance().getApiService().getCompanyDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<CompanyDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(CompanyDetailsBean bean) {
                        if (bean != null) {
                            pushToCompanyDetail(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }

    /**
     * Sends all three identifiers at once: infoId, companyName and stockCode. Failure handling
     * matches the three-argument overload: errors are silent and a null bean toasts.
     */
    public static void requestCompanyDetail(Context context, String companyname, String stockCode, String infoId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("infoId", infoId);
        map.put("companyName", companyname);
        map.put("stockCode", stockCode);
        addDisposable(ApiRetrofit.getInstance().getApiService().getCompanyDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<CompanyDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(CompanyDetailsBean bean) {
                        if (bean != null) {
                            pushToCompanyDetail(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }

    /**
     * @description : 个人详情
     */

    public static void requestPeopleDetail(Context context, String persionName, String persionId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("infoId", persionId);
        map.put("persionName", persionName);
        LogUtil.d("人物详情 参数 - " + map);
        addDisposable(ApiRetrofit.getInstance().getApiService().getPersonalDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<PersonalDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(PersonalDetailsBean bean) {
                        // persionType is the marker that the response describes a real person. A
                        // response with a null type is handled like a missing one and toasts "no
                        // details".
                        if (bean != null && bean.getPersionType() != null) {
                            pushToPersonDetial(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }

    /**
     * Looks a person up by infoId alone. The persionType acceptance rule and the silent error
     * handling are the same as in the two-string overload.
     */
    public static void requestPeopleDetail(Context context, String infoId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("infoId", infoId);
        addDisposable(ApiRetrofit.getInstance().getApiService().getPersonalDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<PersonalDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(PersonalDetailsBean bean) {
                        if (bean != null && bean.getPersionType() != null) {
                            pushToPersonDetial(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }


    /**
     * Only personId, sent as "infoId", and persionName go into the request body. The acceptance
     * rule matches the other person lookups: bean and persionType non-null.
     */
    public static void requestPersonDetail(Context context, String persionName, String personId, String dynamicId, String dailogInfoId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("infoId", personId);
        map.put("persionName", persionName);
        addDisposable(ApiRetrofit.getInstance().getApiService().getPersonalDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<PersonalDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(PersonalDetailsBean bean) {
                        if (bean != null && bean.getPersionType() != null) {
                            pushToPersonDetial(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }

    /**
     * 公司详情 新
     *
     * @param companyname
     * @param stockCode
     * @param dynamicId
     */

    public static void requestCompanyDetail(Context context, String companyname, String stockCode, Integer dynamicId, String content) {
        Map<String, String> map = new ArrayMap<>();
        map.put("infoId", stockCode);
        map.put("companyName", companyname);
        addDisposable(ApiRetrofit.getInstance().getApiService().getCompanyDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<CompanyDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(CompanyDetailsBean bean) {
                        // An empty gsqc is treated like a missing bean, so a bean without that
                        // field never opens a detail page from this overload.
                        if (bean != null && !TextUtils.isEmpty(bean.getGsqc())) {
                            pushToCompanyDetail(context, bean, dynamicId.toString(), content);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }

    /**
     * 新基金详情
     *
     * @param context
     * @param fundName
     * @param code
     */
    public static void requestFundDetail(Context context, String fundName, String code) {

        Map<String, String> map = new ArrayMap<>();
        map.put("infoIdStr", fundName);
        map.put("fundCode", code);
        addDisposable(ApiRetrofit.getInstance().getApiService().getNewFundDetail(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<FundDetailBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(FundDetailBean bean) {
                        if (bean != null) {
                            pushToFundProductDetail(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }


    /**
     * 人物详情
     *
     * @param context
     * @param gs_name
     * @param ids
     */
    public static void requestPeopleDetail2(Context context, String gs_name, String ids) {

        Map<String, String> map = new ArrayMap<>();
        map.put("companyName", gs_name);
        map.put("persionName", ids);
        addDisposable(ApiRetrofit.getInstance().getApiService().getPersonalDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<PersonalDetailsBean>() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(PersonalDetailsBean bean) {
                        if (bean != null && bean.getPersionType() != null) {
                            pushToPersonDetial(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }


    /**
     * @param context
     * @param name
     * @param ids
     * @param gsname
     */
    public static void requestPeopleDetail(Context context, String name, String ids, String gsname) {
        Map<String, String> map = new ArrayMap<>();
        map.put("infoId", ids);
        map.put("persionName", name);
        map.put("companyName", gsname);
        addDisposable(ApiRetrofit.getInstance().getApiService().getPersonalDetails(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<PersonalDetailsBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(PersonalDetailsBean bean) {
                        if (bean != null && bean.getPersionType() != null) {
                            pushToPersonDetial(context, bean);
                        } else {
                            ToastUtils.showShort("暂无详情");
                        }
                    }
                });
    }


    /**
     * 展示第一次关注弹窗
     */
    public static void ShowFirstAttentionDialog() {
        // All three must hold: the user is logged in, MainActivity.mEsIds is empty, and the stored
        // "firstAttention" value is still its default 0. The dialog uses the application context
        // from BaseApplication rather than an activity.
        if (UserConstans.isLogin() && MainActivity.mEsIds.size() == 0 && SPUtils.getIntValue("firstAttention", 0) == 0) {
            new FisrtAttentionDialog(BaseApplication.mContext).show();
        }
        // Runs unconditionally, after the check above. Moving it inside the if block would let the
        // dialog appear on a later call whenever the conditions were not met the first time.
        SPUtils.putIntValue("firstAttention", 1);
    }

    /***
     * 公司详情
     * @param context
     * @param bean
     */
    private static void pushToCompanyDetail(Context context, CompanyDetailsBean bean) {
        // 没有详情链接时打开原生页面，否则打开网页
        if (bean.uniqueDetailUrl.isEmpty()) {
            Intent intent = new Intent(context, NewCompanyPublicFundActivity.class);
            intent.putExtra("infoId", bean.getInfoId());
            intent.putExtra("companyname", bean.getGsqc());
            intent.putExtra("code", bean.getStockCode());
            // The intent is built with the passed context but started from the current top
            // activity, so it launches from whichever screen is in front when the response
            // arrives.
            ActivityUtils.getTopActivity().startActivity(intent);
        } else {
            ExtKt.jumpWebUrl(context, bean.uniqueDetailUrl, true);
        }
        // Logged after either branch, so the company-detail analytics event counts both native and
        // web openings.
        KJJMobClickManager.INSTANCE.mobclickeventId(context, context.getString(R.string.kjj_mobclick_company_detail));
    }

    /***
     * 公司详情
     * @param context
     * @param bean
     */
    private static void pushToCompanyDetail(Context context, CompanyDetailsBean bean, String dyid, String gt_index) {
        pushToCompanyDetail(context, bean);
    }

    /**
     * Person counterpart of pushToCompanyDetail. An empty uniqueDetailUrl opens
     * PersonalDetailActivity with name and infoId extras; otherwise the url opens in a web page.
     * The analytics event is sent in both cases, and uniqueDetailUrl must be non-null for the
     * isEmpty call.
     */
    private static void pushToPersonDetial(Context context, PersonalDetailsBean bean) {
        if (bean.uniqueDetailUrl.isEmpty()) {
            Intent intent = new Intent(context, PersonalDetailActivity.class);
            intent.putExtra("name", bean.getPersionName());
            intent.putExtra("infoId", bean.getInfoId());
            ActivityUtils.getTopActivity().startActivity(intent);
        } else {
            ExtKt.jumpWebUrl(context, bean.uniqueDetailUrl, true);
        }
        KJJMobClickManager.INSTANCE.mobclickeventId(context, context.getString(R.string.kjj_mobclick_person_detail));
    }

    /**
     * 基金详情
     *
     * @param context
     * @param bean
     */
    private static void pushToFundProductDetail(Context context, FundDetailBean bean) {
        if (bean.uniqueDetailUrl != null && bean.uniqueDetailUrl.isEmpty()) {
            Intent intent = new Intent(context, NewProductDetailsActivity.class);
            intent.putExtra("infoId", bean.getInfoId());
            intent.putExtra("code", bean.getFundCode());
            ActivityUtils.getTopActivity().startActivity(intent);
        } else {
            ExtKt.jumpWebUrl(context, bean.uniqueDetailUrl, true);
        }
        KJJMobClickManager.INSTANCE.mobclickeventId(context, context.getString(R.string.kjj_mobclick_fund_detail));
    }

    /**
     * Asks for the first page, index "0", of up to 15 similar dynamic entries for infoId. A
     * non-empty list opens YidongDialogActivity; a null or empty list toasts "no anomaly". Network
     * errors show nothing.
     */
    public static void requestYidongDailogList(Context context, String infoId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("infoId", infoId);
        map.put("pageIndex", "0");
        map.put("pageSize", "15");
        addDisposable(ApiRetrofit.getInstance().getApiService().similarDailogDynamicList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<CompanyDetailSentenceBean>>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> bean) {
                        if (bean != null && bean.size() > 0) {
                            Intent intent = new Intent(context, YidongDialogActivity.class);
                            // The list is handed over as a JSON string under the "bean" extra, so
                            // YidongDialogActivity has to deserialize it back into
                            // CompanyDetailSentenceBean items.
                            intent.putExtra("bean", JsonUtils.serialize(bean));
                            // Started from the passed context, unlike the pushTo methods, which
                            // launch from the top activity.
                            context.startActivity(intent);
                        } else {
                            ToastUtils.showShort("暂无异动");
                        }

                    }
                });
    }


    /**
     * 获取代理投研列表
     *
     * @param title
     * @param map
     */
    public static void requestAgentResearchShareList(Context context, String title, Map<String, String> map) {
        // The caller builds the whole request map. A null or empty list and network errors show
        // nothing. Otherwise an AgentResearchShareListDialog titled with title lists the entries.
        addDisposable(ApiRetrofit.getInstance().getApiService().agencyResearchShareList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<AgentResearchShareBean>>() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(List<AgentResearchShareBean> bean) {
                        if (bean != null && bean.size() > 0) {
                            AgentResearchShareListDialog agentListDialog = new AgentResearchShareListDialog(context, title, bean);
                            agentListDialog.show();
                        }
                    }
                });
    }


    /**
     * 获取十大股东列表
     *
     * @param context
     * @param title
     * @param map
     */
    public static void requestTenHolderShareList(Context context, String title, Map<String, String> map) {
        // Same pattern as the research list, but it reads tenHolderShareList and shows the rows in
        // a TenShareHolderListDialog. Empty results and errors produce no UI.
        addDisposable(ApiRetrofit.getInstance().getApiService().tenHolderShareList(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<List<TenShareHolderListBean>>() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(List<TenShareHolderListBean> bean) {
                        if (bean != null && bean.size() > 0) {
                            TenShareHolderListDialog shareHolderListDialog =
                                    new TenShareHolderListDialog(context, title, bean);
                            shareHolderListDialog.show();
                        }
                    }
                });
    }


    /***
     * 获取解禁明细列表
     * @param context
     * @param title
     * @param map
     */
    public static void requestLTTenHolderShareList(Context context, String title, Map<String, String> map) {
        // Uses the tenHolderShareHedgeList endpoint and shows TenLTShareHolderListDialog. It
        // shares the row bean type with requestTenHolderShareList, so the two dialogs render the
        // same bean class. Empty results and errors produce no UI.
        addDisposable(ApiRetrofit.getInstance().getApiService().tenHolderShareHedgeList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<TenShareHolderListBean>>() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(List<TenShareHolderListBean> bean) {
                        if (bean != null && bean.size() > 0) {
                            TenLTShareHolderListDialog shareHolderListDialog =
                                    new TenLTShareHolderListDialog(context, title, bean);
                            shareHolderListDialog.show();
                        }
                    }
                });
    }


    /**
     * Calls the same agencyResearchShareList endpoint and shows the same
     * AgentResearchShareListDialog as requestAgentResearchShareList. Any difference in the results
     * comes from the map the caller passes.
     */
    public static void requestIncreaseShareList(Context context, String title, Map<String, String> map) {
        addDisposable(ApiRetrofit.getInstance().getApiService().agencyResearchShareList(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<List<AgentResearchShareBean>>() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(List<AgentResearchShareBean> bean) {
                        if (bean != null && bean.size() > 0) {
                            AgentResearchShareListDialog agentListDialog = new AgentResearchShareListDialog(context, title, bean);
                            agentListDialog.show();
                        }
                    }
                });
    }


    /**
     * 发送行为接口
     *
     * @param map
     */
    public static void request(Map<String, String> map) {
        // Writes into the caller's map, so the map must be mutable, and any existing "eventTime"
        // value is overwritten. This is also the only request here built with getObjectNewList
        // instead of getObject.
        map.put("eventTime", DateUtil.getTimeStr());
        // Fire and forget: both callbacks are empty, so a failed behavior report leaves no trace
        // in the UI.
        addDisposable(ApiRetrofit.getInstance().getApiService().postBehavor(MapConversionJsonUtils.INSTANCE.getObjectNewList(map)),
                new BaseObserver<String>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(String bean) {
                    }
                });
    }

    /**
     * 关注
     *
     * @param esId
     */
    @SuppressLint("CheckResult")
    public static void monitorRequest(Context context, String esId,int monitorType) {
        Map<String, String> map = new HashMap<>();
        map.put("esId", esId);
        map.put("monitorType", String.valueOf(monitorType));
        addDisposable(ApiRetrofit.getInstance().getApiService().monitorRequest(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<AttentionBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        if (bean != null) {
                            if (bean.getStatus() == 0) {
                                ToastUtils.showShort("网络异常");
                            } else if (bean.getStatus() == 5) {
                                // Stored under EntityType.COMPANY whatever monitorType was sent,
                                // so local storage files every entity monitored through this
                                // method as a company.
                                MonitoringStorageManager.INSTANCE.addEntityId(EntityType.COMPANY, esId);
                                ToastUtils.showShort("已添加自选");
                                // REFRESH_ATTION_MONITOR and REFRESH_MONITOR_Data are posted after storage is updated, for both
                                // add and remove.
                                EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTION_MONITOR, null));
                                EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_MONITOR_Data, null));
                            } else if (bean.getStatus() == 6) {
                                ToastUtils.showShort("添加失败");
                            } else if (bean.getStatus() == 7) {
                                ToastUtils.showShort("已删除自选");
                                // Removal updates storage before posting the same two refresh
                                // events as the add branch, keeping subscribers consistent with
                                // MonitoringStorageManager.
                                MonitoringStorageManager.INSTANCE.removeEntityId(EntityType.COMPANY, esId);
                                EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTION_MONITOR, null));
                                EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_MONITOR_Data, null));
                            } else if (bean.getStatus() == 8) {
                                ToastUtils.showShort("取消自选失败");
                            }
                        }
                    }
                });
    }

    /**
     * 监控，结果通过回调返回
     *
     * @param esId
     */
    @SuppressLint("CheckResult")
    public static void monitorRequest(Context context, String esId, int monitorType, KJJMonitorCallBackListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("esId", esId);
        map.put("monitorType", String.valueOf(monitorType));
        addDisposable(ApiRetrofit.getInstance().getApiService().monitorRequest(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<AttentionBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        if (bean != null) {
                            if (bean.getStatus() == 0) {
                                ToastUtils.showShort("网络异常");
                            } else if (bean.getStatus() == 5) {
                                // Status 5 means the entity was added. Local storage is updated
                                // before REFRESH_ATTION_MONITOR is posted, so subscribers that reread
                                // MonitoringStorageManager see the new entry.
                                MonitoringStorageManager.INSTANCE.addEntityId(EntityType.COMPANY, esId);
                                EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTION_MONITOR, null));
                                // Quota left after the add. Example: getMaxMonitoringIds 10 and
                                // getTotalMonitoredEntities 7 give remaining 3, and the toast says
                                // three more entities can be monitored. The entity was added to
                                // storage just above, so the total already includes it.
                                int remaining = MonitoringStorageManager.INSTANCE.getMaxMonitoringIds()
                                        - MonitoringStorageManager.INSTANCE.getTotalMonitoredEntities();
                                String tip = String.format("监控成功:你还可以监控%s个主体 (包括公司、人物、金融、产品)",
                                        remaining);
                                // When remaining is exactly 0 the quota-exhausted message replaces
                                // the count message. A negative value would still show the count
                                // text.
                                ToastUtils.showShort(remaining == 0
                                        ? "监控成功,您的监控额度已用完" : tip);
                                // The listener runs after the storage update and the event, so it
                                // sees the new monitoring state. Only REFRESH_ATTION_MONITOR is
                                // posted here, not REFRESH_MONITOR_Data as in the first overload.
                                listener.callResultBack(bean.getStatus());
                            } else if (bean.getStatus() == 6) {
                                ToastUtils.showShort("监控失败");
                            } else if (bean.getStatus() == 7) {
                                ToastUtils.showShort("已取消监控");
                                MonitoringStorageManager.INSTANCE.removeEntityId(EntityType.COMPANY, esId);
                                EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTION_MONITOR, null));
                                // Removal reports status 7 to the listener after updating storage
                                // and posting the refresh event.
                                listener.callResultBack(bean.getStatus());
                            } else if (bean.getStatus() == 8) {
                                ToastUtils.showShort("取消监控失败");
                            } else {
                                // Reached for every status not handled above. Only 2, 3 and 4 show
                                // a dialog with the server's msg; other values such as 1 or 9 do
                                // nothing.
                                String msg = bean.getMsg();
                                if (bean.getStatus() == 2) {
                                    // Status 2 shows a single-button notice. Both click callbacks
                                    // only dismiss it.
                                    TwoButtonCommonDialog dialog = new TwoButtonCommonDialog(context);
                                    dialog.setMessage(msg).setTitle("提示").setNegtive("我知道了")
                                            .setOnClickBottomListener(new TwoClickBottomListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onSureClick() {
                                                    dialog.dismiss();
                                                }
                                            }).setSingle(true).show();
                                } else if (bean.getStatus() == 3) {
                                    // Status 3 offers cancel or buy. The buy button opens
                                    // bean.getJumpOnlyCode as a web url only when it is non-empty,
                                    // and dismisses the dialog either way.
                                    TwoButtonCommonDialog dialog = new TwoButtonCommonDialog(context);
                                    dialog.setMessage(msg).setTitle("提示").setNegtive("取消")
                                            .setPositive("去购买")
                                            .setOnClickBottomListener(new TwoClickBottomListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onSureClick() {
                                                    // An empty or null jump code skips the web page but
                                                    // still closes the dialog, so the buy button never
                                                    // leaves the dialog stuck open.
                                                    if (!TextUtils.isEmpty(bean.getJumpOnlyCode())) {
                                                        ExtKt.openWebUrl(context, bean.getJumpOnlyCode(), false, false);
                                                    }
                                                    dialog.dismiss();
                                                }
                                            }).setSingle(false).show();
                                } else if (bean.getStatus() == 4) {
                                    // Status 4 is handled exactly like status 3: the same buttons,
                                    // the same jump rule and the same dismissal.
                                    TwoButtonCommonDialog dialog = new TwoButtonCommonDialog(context);
                                    dialog.setMessage(msg).setTitle("提示").setNegtive("取消")
                                            .setPositive("去购买")
                                            .setOnClickBottomListener(new TwoClickBottomListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onSureClick() {
                                                    if (!TextUtils.isEmpty(bean.getJumpOnlyCode())) {
                                                        ExtKt.openWebUrl(context, bean.getJumpOnlyCode(), false, false);
                                                    }
                                                    dialog.dismiss();
                                                }
                                            }).setSingle(false).show();
                                }
                            }
                        }
                    }
                });
    }

    //关注公司
    public static void attentionCompany(ImageView imageView, String esId) {
        // Sends esId to attentionCompany. REFRESH_ATTION_COMPANY is posted before the bean is
        // checked, even for a null bean. Status 0 toasts "followed"; any other status or a null
        // bean toasts "unfollowed". Network errors post nothing.
        Map<String, String> map = new HashMap<>();
        map.put("esId", esId);
        addDisposable(ApiRetrofit.getInstance().getApiService().attentionCompany(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<AttentionBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTION_COMPANY, null));
                        if (bean != null && bean.getStatus() == 0) {
                            ToastUtils.showShort("关注成功");
                        } else {
                            ToastUtils.showShort("取消关注");
                        }

                    }
                });
    }

    //关注人物
    public static void attentionPeople(ImageView imageView, String esId) {
        // Same follow handling as attentionCompany, but the id travels as "peopleId". It calls
        // ShowFirstAttentionDialog first on every success, then posts REFRESH_ATTION_People.
        Map<String, String> map = new HashMap<>();
        map.put("peopleId", esId);
        addDisposable(ApiRetrofit.getInstance().getApiService().attentionPeople(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<AttentionBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        BehaviorRequest.ShowFirstAttentionDialog();
                        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTION_People, null));
                        if (bean != null && bean.getStatus() == 0) {
                            ToastUtils.showShort("关注成功");
                        } else {
                            ToastUtils.showShort("取消关注");
                        }

                    }
                });
    }

    //关注人物
    public static void attentionPeople(String peopleId) {
        // The id-only variant passes the parsed id to UserConstans.saveOrRemove before posting the
        // refresh event, so subscribers read the updated local state. peopleId must be a decimal
        // int string; a value such as "abc" throws NumberFormatException inside onSuccess, before
        // the event or any toast.
        Map<String, String> map = new HashMap<>();
        map.put("peopleId", peopleId);
        addDisposable(ApiRetrofit.getInstance().getApiService().attentionPeople(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<AttentionBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        UserConstans.saveOrRemove(Integer.parseInt(peopleId));
                        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTION_People, null));
                        if (bean != null && bean.getStatus() == 0) {
                            ToastUtils.showShort("关注成功");
                        } else {
                            ToastUtils.showShort("取消关注");
                        }
                    }
                });
    }

    //关注基金
    public static void attentionFund(ImageView imageView, String esId) {
        // Fund follow sends esId as "fundId". As with attentionPeople, it calls
        // ShowFirstAttentionDialog first and posts REFRESH_ATTION_FUND before choosing the toast
        // by status 0 versus anything else.
        Map<String, String> map = new HashMap<>();
        map.put("fundId", esId);
        addDisposable(ApiRetrofit.getInstance().getApiService().attentionFund(MapConversionJsonUtils.
                        INSTANCE.getObject(map)),
                new BaseObserver<AttentionBean>() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        BehaviorRequest.ShowFirstAttentionDialog();
                        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTION_FUND, null));
                        if (bean != null && bean.getStatus() == 0) {
                            ToastUtils.showShort("关注成功");
                        } else {
                            ToastUtils.showShort("取消关注");
                        }

                    }
                });
    }

    public static void getUserInfoRequest() {
        // Refreshes the logged-in user's profile. Network errors are silent. data itself is read
        // without a null check, so onSuccess expects a non-null bean.
        addDisposable(ApiRetrofit.getInstance().getApiService().getUserInfo(),
                new BaseObserver<LoginUserInfoBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(LoginUserInfoBean data) {
                        // Success needs both a member object and status 1. Anything else, for
                        // example status 1 with a null member, toasts the verification error and
                        // leaves stored user data unchanged.
                        if (data.getMember() != null && data.getStatus() == 1) {
                            LogUtil.d("用户信息 = " + data.getMember().toString());
                            // The member is stored and the vip rights are copied before REFRESH_MINE_VIPRIGHTS
                            // is posted, so subscribers read the new values.
                            UserConstans.setUserContent(data.getMember());
                            MainActivity.mineVipRightsBeans = data.getMember().getVipRightsList();
                            EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_MINE_VIPRIGHTS, null));
                            // Runs after the member is stored, so setQiYuUserInfo reads the
                            // updated UserConstans values.
                            ExtKt.setQiYuUserInfo();
                        } else {
                            ToastUtils.showShort("个人信息认证有误");
                        }
                    }
                });
    }

    /**
     * 手机快速登录请求
     */
    public static void mobileQuickLoginRequest(Map<String, String> map) {
        // Network errors are logged and their message shown as a toast. A non-null bean is treated
        // as a login success without checking its status, unlike wechatLoginRequest.
        addDisposable(ApiRetrofit.getInstance().getApiService().mobileQuicklogin(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<LoginUserInfoBean>() {
                    @Override
                    public void onError(String msg) {
                        LogUtil.d("error msg = " + msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(LoginUserInfoBean bean) {
                        if (bean != null) {
                            LogUtil.d("一键登录 - 结果" + bean);
                            // Stored before LOGINREFRESH is posted, so subscribers see the logged-in
                            // member.
                            UserConstans.setUserContent(bean.getMember());
                            EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
                            if (!TextUtils.isEmpty(bean.getMember().getId())) {
                                // The push alias is "KJJ_" plus the member id. For example, id
                                // "1024" binds alias "KJJ_1024". An empty id skips binding, but
                                // the login event above has already been posted.
                                PushManager.getInstance().bindAlias(BaseApplication.mContext, "KJJ_" + bean.getMember().getId());
                            }
                        }
                    }
                });
    }

    /**
     * @param context
     * @description : 获取我的页服务信息
     */
    public static void mineServiceRequest(Context context) {
        // Sends the app's channel and numeric version code, the latter turned into a string, so
        // the server can return service entries for this build.
        Map<String, String> map = new HashMap<>();
        map.put("channelNumber", AppUtils.getChannel(context));
        map.put("versionNo", String.valueOf(AppUtils.getAppVersionCode()));
        addDisposable(ApiRetrofit.getInstance().getApiService().mineServiceRequest(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<Map<String, String>>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(Map<String, String> map) {
                LogUtil.d("mine sertvice - " + map);
                // Stored in the static field before REFRESH_SERVICE_STATUS is posted, so handlers read the new
                // map. This map parameter shadows the request map.
                MainActivity.serviceInfo = map;
                EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_SERVICE_STATUS, null));
            }
        });
    }

    /**
     * @param map
     * @description : 微信登录请求
     */
    public static void wechatLoginRequest(Context context, Map<String, String> map) {
        // A status of 1 is a full login. Any other status with a member id means the account still
        // needs a phone number. Otherwise a retry toast is shown. A null bean does nothing, and
        // network errors toast their message.
        addDisposable(ApiRetrofit.getInstance().getApiService().weixinQQlogin(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<LoginUserInfoBean>() {
            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(LoginUserInfoBean bean) {
                if (bean != null) {
                    // Same store, event and alias steps as mobileQuickLoginRequest. Storing comes
                    // first so LOGINREFRESH subscribers see the member.
                    if (bean.getStatus() == 1) {
                        UserConstans.setUserContent(bean.getMember());
                        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
                        if (!TextUtils.isEmpty(bean.getMember().getId())) {
                            PushManager.getInstance().bindAlias(BaseApplication.mContext, "KJJ_" + bean.getMember().getId());
                        }
                    } else if (!(TextUtils.isEmpty(bean.getMember().getId()))) {
                        // The intent is built with the application context but started with the
                        // passed context, and the member id goes along as "infoId" for the binding
                        // screen. getMember must be non-null on this path, since its id is read.
                        Intent intent = new Intent(BaseApplication.mContext, BindingPhoneNumActivity.class);
                        intent.putExtra("infoId", bean.getMember().getId());//上级传用户Id
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showShort("登录失败,请重试");
                    }
                }
            }
        });
    }


    /**
     * @param cid
     * @description : 上报推送注册id
     */
    public static void sendRegisterPushId(String cid) {
        // Reports the push client id to pushAlias. The response is only written to the log, and
        // errors are ignored.
        Map<String, String> map = new ArrayMap<>();
        map.put("cid", cid);
        addDisposable(ApiRetrofit.getInstance().getApiService().pushAlias(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<String>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(String bean) {
                        Log.d("jiguang_push_register", "bean==" + bean);
                    }
                });
    }


    /**
     * @param dynamicId
     * @description : 公告和行业动态收藏
     */
    public static void newsLetterCollect(String dynamicId) {
        // Collect toggle for announcements and industry news. REFRESH_NEWS_COLLECT is posted
        // before the status check, even for a null bean. Status 0 toasts "collected"; anything
        // else, null included, toasts "uncollected".
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        addDisposable(ApiRetrofit.getInstance().getApiService().newsLetterCollect(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<AttentionBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_NEWS_COLLECT, null));
                        if (bean != null && bean.getStatus() == 0) {
                            ToastUtils.showShort("收藏成功");
                        } else {
                            ToastUtils.showShort("取消收藏");
                        }
                    }
                });
    }


    /**
     * @param dynamicId
     * @description : 动态收藏
     */
    public static void dynamicCollect(String dynamicId) {
        // Unlike newsLetterCollect, a network error here is shown to the user as a toast that
        // contains the error message.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        addDisposable(ApiRetrofit.getInstance().getApiService().dynamicCollect(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<AttentionBean>() {
            @Override
            public void onError(String msg) {
                ToastUtils.showShort("收藏error " + msg);
            }

            @Override
            public void onSuccess(AttentionBean bean) {
                // Same rule as newsLetterCollect, but it posts REFRESH_COLLECT instead of REFRESH_NEWS_COLLECT.
                EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_COLLECT, null));
                if (bean != null && bean.getStatus() == 0) {
                    ToastUtils.showShort("收藏成功");
                } else {
                    ToastUtils.showShort("取消收藏");
                }
            }
        });
    }

    /**
     * Always submits task "1". When isAdd is false the server's descr is shown if non-empty. When
     * true, the toast includes the amount if it is positive. Example: addAmount 5 gives "分享成功, 积分
     * + 5!", while 0 gives "分享成功!".
     */
    public static void minePointTaskCommit(Boolean isShare) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", "1");
        addDisposable(ApiRetrofit.getInstance().getApiService().userCommitTaskPoint(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<UserPointBean>() {
            @Override
            public void onError(String msg) {
                LogUtil.d("mine point error - " + msg);
            }

            @Override
            public void onSuccess(UserPointBean bean) {
                // bean is read without a null check, and getDescr must be non-null for isEmpty, so
                // this branch expects both from the server.
                if (!bean.isAdd()) {
                    if (!bean.getDescr().isEmpty()) {
                        ToastUtils.showShort(bean.getDescr());
                    }
                } else {
                    if (bean.getAddAmount() > 0) {
                        ToastUtils.showShort("分享成功, 积分 + " + bean.getAddAmount() + "!");
                    } else {
                        ToastUtils.showShort("分享成功!");
                    }
                }
            }
        });
    }


    /**
     * 免费申领
     *
     * @param context
     */
    public static void applyForFree(Activity context) {
        // The response list is not read; any success opens the confirmation dialog. Errors are
        // silent. The parameter is an Activity rather than a Context because both buttons call
        // finish on it.
        addDisposable(ApiRetrofit.getInstance().getApiService().applyForFree(), new BaseObserver<List<MianJoinFreeBean>>() {

            @Override
            public void onSuccess(List<MianJoinFreeBean> data) {
                TwoButtonCommonDialog twoButtonCommonDialog = new TwoButtonCommonDialog(context);
                twoButtonCommonDialog.setTitle("申领成功")
                        .setMessage("已为您开通AI公告+异动数据权限，请点击下方按钮查看")
                        .setNegtive("查看AI公告").setNegtiveColor(Color.parseColor("#378EE1"))
                        .setPositive("查看异动数据").setOnClickBottomListener(new TwoClickBottomListener() {
                            @Override
                            public void onCancelClick() {
                                // The negative button opens the AI announcement list and the
                                // positive one opens the anomaly list. Both then dismiss the
                                // dialog and finish the calling activity, so the applying screen
                                // is closed once the user picks a destination.
                                context.startActivity(new Intent(context, AINoticeListActivity.class));
                                twoButtonCommonDialog.dismiss();
                                context.finish();
                            }

                            @Override
                            public void onSureClick() {
                                context.startActivity(new Intent(context, AbnormalAllListActivity.class));
                                twoButtonCommonDialog.dismiss();
                                context.finish();
                            }
                        }).setSingle(false).show();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

}
