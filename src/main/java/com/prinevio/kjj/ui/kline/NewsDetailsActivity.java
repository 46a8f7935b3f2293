/*
 * Shows one article: its identity comes from a deep-link URI, a push JSON string or intent extras,
 * and the details are then fetched through the presenter, which calls back the success and no-data
 * methods below. initView reads newsId and fromType and wires the recommendation list, the WebView
 * and the scroll listener. loadData then requests recommendations, details and the bottom ad (seat
 * 4), plus seat 11 after a delay when isShowWindowsAd is set. successNewsDetails fills the header,
 * loads the article URL into the WebView and, for type "2", asks for column details;
 * successThemeDetails stores ColumnBean, which the column follow click and successThemeAttention
 * dereference. Page scripts reach back through JavaScriptInterface and the
 * WebViewPageFinishedListener, and the share callbacks onResult and onCancel both go through
 * completed().
 */
package com.prinevio.kjj.ui.kline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.ActivityUtils;
import com.base.commonlibrary.utils.AppTimeUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseListActivity;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.bean.AdBean;
import com.prinevio.kjj.constans.AppConstans;
import com.prinevio.kjj.data.ColumnAttentionDataConstans;
import com.prinevio.kjj.listener.ShareCompleteListener;
import com.prinevio.kjj.listener.WebViewPageFinishedListener;
import com.prinevio.kjj.ui.adapter.ArticleCommonAdapter;
import com.prinevio.kjj.ui.kline.bean.ColumnBean;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;
import com.prinevio.kjj.ui.kline.bean.TagData;
import com.prinevio.kjj.ui.kline.contract.NewsDetailsContract;
import com.prinevio.kjj.ui.kline.presenter.NewsDetailsPresenter;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.webview.ShowWebImageActivity;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.utils.ExtKt;
import com.prinevio.kjj.utils.WindowsExtKt;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;
import com.prinevio.kjj.webutils.WebUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情
 */
public class NewsDetailsActivity extends BaseListActivity<NewsDetailsPresenter> implements NewsDetailsContract.View, ShareCompleteListener, UMShareListener {
    private static final String TAG = "NewDetailActivity";
    public class JavaScriptInterface {
        @JavascriptInterface
        public void smthingsStockDetail(String stockName, String stockCode){//股票跳k线
            // 切回主线程执行
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext, KlineOneStockActivity.class);
                    intent.putExtra("name", stockName);
                    intent.putExtra("code", stockCode);
                    startActivity(intent);
                }
            });
        }
        @JavascriptInterface
        public void openImage(String imgUrl) {
            // The image address travels under the "url" key, which ShowWebImageActivity receives
            // through the base class's startActivity(Class, Bundle) helper.
            Bundle extras = new Bundle();
            extras.putString("url", imgUrl);
            startActivity(ShowWebImageActivity.class, extras);
        }

        @JavascriptInterface
        public void reportCallBack(){//举报
            // The popup touches views, so it is built on the UI thread.
            runOnUiThread((new Runnable() {
                @Override
                public void run() {
                    // Shows the report popup anchored on linMain with the article report options.
                    // The option the user picks is sent to reportArticle together with newsId and
                    // fromType.
                    ExtKt.showReportPopWindows(NewsDetailsActivity.this, linMain,"举报文章问题", R.array.report_content_article, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String content) {
                            Map<String, Object> maps =new HashMap<>();
                            maps.put("articleId",newsId);
                            maps.put("articleType",fromType);
                            maps.put("reportContent",content.toString());
                            mPresenter.reportArticle(maps);
                            return null;
                        }
                    });
                }
            }));
        }
    }
    /**
     * Set only from the "isshowwindowsad" extra. When true, loadData asks for ad seat 11 after
     * three seconds.
     */
    private boolean isShowWindowsAd = false;
    @BindView(R.id.text_theme_attention)
    TextView textThemeAttention;
    @BindView(R.id.text_theme_title)
    TextView textThemeTitle;
    @BindView(R.id.image_theme_logo)
    ImageView imageViewThemeLogo;
    //正文内容
    @BindView(R.id.txt_title_content)
    TextView txtTitleContent;
    //标签
    @BindView(R.id.flexboxlayout_tag)
    FlexboxLayout flexboxlayoutTag;
    //文章推荐
    @BindView(R.id.txt_related_articles)
    TextView txtRelatedArticles;
    //是否收藏文章
    @BindView(R.id.imageview_collected)
    ImageView imageViewCollected;
    @BindView(R.id.text_attention_num)
    TextView textColumAttentionNum;
    @BindView(R.id.lin_article_time)
    LinearLayout linArticleTime;
    @BindView(R.id.lin_theme_content)
    LinearLayout linThemeContent;
    //文章阅读数量
    @BindView(R.id.text_look_num)
    TextView textLookNum;
    //文章列表
    private ArticleCommonAdapter allNewsRecyclerAdapter;
    @BindView(R.id.lin_belong_top)
    RelativeLayout linBelongTop;
    @BindView(R.id.lin_ad)
    LinearLayout linAd;
    @BindView(R.id.image_ad)
    ImageView imageAd;
    @BindView(R.id.lin_loading)
    LinearLayout linLoading;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.ll_sdk_ad)
    LinearLayout llSdkAd;
    @BindView(R.id.ll_ad_bottom)
    LinearLayout lladBottom;
    @BindView(R.id.nestedScrollView)
    NestedScrollView scrollViewOut;
    /**
     * Article type sent with every details, report and collect request. It defaults to "0" and is
     * overwritten by the URI "type" query parameter, the push JSON or the "type" extra, in that
     * order. The value "2" switches on the column (theme) handling.
     */
    private String fromType = "0";
    /**
     * Filled from the URI or push JSON first, then from the "newsId" extra, which wins when
     * present. If it is still empty after initView, a toast is shown and finish() is called.
     */
    private String newsId;//新闻id
    /**
     * Set to the article's productId when fromType is "2", and sent as "tids" when following the
     * column.
     */
    private String themeId = "";//专栏id
    private String fromPage = "0";
    /**
     * Sent to the details and recommendation requests under the key "soure".
     */
    private int fromSoure = 0;
    /**
     * A non-zero value passed by the caller replaces the click amount returned with the details.
     */
    private int readingNumber = 0;
    //自定义标题部分
    @BindView(R.id.iv_headcenter)
    ImageView iv_headcenter;
    @BindView(R.id.txt_Lead)
    TextView txtLead;//导语
    @BindView(R.id.txt_author)
    TextView txtAuthor;//作者
    @BindView(R.id.txt_time)
    TextView txtTime;//时间
    @BindView(R.id.txt_title)
    TextView txtTitle;//文章标题
    @BindView(R.id.image_floating_window_sharing)
    ImageView imagefloatingWindowShare;//文章分享
    @BindView(R.id.image_font_setting)
    ImageView imageFontSetting;//设置
    @BindView(R.id.imageview_shape)
    ImageView imageview_shape;//底部分享
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Null until successNewsDetails runs. completed(), onRestart and the collect click all read
     * it.
     */
    private NewsletterAndNewsBean newsDetailsBean;
    /**
     * Shares its name with its type. It is assigned only in successThemeDetails, so code that
     * dereferences it needs that callback to have run first; onRestart checks for null.
     */
    private ColumnBean ColumnBean;
    private int shareFrom = 0;
    /**
     * Handler bound to the main looper, so posted work runs on the UI thread even when posted from
     * the JavaScript bridge thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    /**
     * Appends a channel parameter unless the text already contains "channel=". For example "a?x=1"
     * with "c" gives "a?x=1&channel=c", and "a" gives "a?channel=c".
     */
    private String addChannel(String url, String channel) {
        if (url.contains("channel=")) {
            return url;
        } else if (url.contains("?")) {
            return url + "&channel=" + channel;
        } else {
            return url + "?channel=" + channel;
        }
    }

    /**
     * 标签
     */
    private void addTag(FlexboxLayout flexboxLayout, List<TagData> list) {
        // The tags are cleared first because successNewsDetails can run again after a message
        // event LOGINREFRESH. Without this the tags would be added twice.
        flexboxLayout.removeAllViews();
        for (TagData tagData : list) {
            // Inflating with a null parent means the layout_ attributes of the tag layout's root
            // are not applied when the view is added to the FlexboxLayout.
            View view = LayoutInflater.from(this).inflate(R.layout.add_view_newsdetails_tag, null);
            TextView stockTag = view.findViewById(R.id.text_tag);
            stockTag.setText(tagData.getName());
            stockTag.setOnClickListener(view1 -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Only tags whose type parses to 25 and that have both a name and a stock code
                    // open the K-line screen. getType must be a numeric string for Integer.valueOf
                    // to succeed.
                    if (Integer.valueOf(tagData.getType()) == 25&&!TextUtils.isEmpty(tagData.getName())&&!TextUtils.isEmpty(tagData.getStockCode())) {//关联个股
                        Intent intent = new Intent(mContext, KlineOneStockActivity.class);
                        intent.putExtra("name", tagData.getName());
                        // Keeps the first six characters of the stock code, so "600000.SH" becomes
                        // "600000". A code shorter than six characters would throw
                        // StringIndexOutOfBoundsException.
                        intent.putExtra("code", tagData.getStockCode().substring(0, 6));
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("markname", tagData.getName());
                    }
                }
            });
            flexboxLayout.addView(view);
        }
    }

    /**
     * Asks the share SDK whether the client app for the given platform is installed on the device.
     */
    private boolean isInstall(SHARE_MEDIA share_media) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        boolean install = umShareAPI.isInstall(this, share_media);
        return install;
    }

    /**
     * Reached from both onResult and onCancel. It requests the seat 14 share ad and reports share
     * statistics, and it needs newsDetailsBean to be set.
     */
    @Override
    public void completed() {
        Map<String, String> maps = new HashMap<>(2);
        maps.put("uniqueId", AppConstans.getUUid());
        maps.put("seatId", "14");
        mPresenter.getShareCompleteddAd(maps);
        Log.d(TAG, "分享完成回调");

        Map<String, String> shareParam = new HashMap<>(2);
        shareParam.put("cmsId", newsDetailsBean.getNewsId());
        // cmsType is "3" when newsSoure is 2 and "2" for any other source.
        shareParam.put("cmsType", newsDetailsBean.getNewsSoure() == 2 ? "3" : "2");
        Log.d("shareCodeStatistics", shareParam.toString());
        mPresenter.shareCodeStatistics(shareParam);
    }

    @Override
    public void hideLoading() {
        linLoading.setVisibility(View.GONE);
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        // The base class's initView runs first, so the refresh layout and recycler view it
        // provides already exist when they are configured below.
        super.initView();
        imageview_shape.setVisibility(View.GONE);
        Log.d(TAG, "msg 来到详情界面");
        // The header title starts fully transparent.
        txtTitle.setAlpha(0);
        // A data URI is either a deep link with the "raltaren" scheme or a raw push payload.
        if (getIntent() != null && getIntent().getData() != null) {
            String msg = getIntent().getData().toString();
            // For the "raltaren" scheme, newsId and type are read as query parameters. Any other
            // URI string is handed to pushMessageHandle and parsed as push JSON.
            if (TextUtils.equals(getIntent().getData().getScheme(), "raltaren")) {
                Uri url = getIntent().getData();
                newsId = url.getQueryParameter("newsId");
                String type = url.getQueryParameter("type");
                if (type != null) {
                    fromType = type;
                }
            } else {
                pushMessageHandle(msg);
            }
        }
        // Extras are read after the URI, so any key present here overrides the value taken from
        // the URI or the push JSON.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // "JMessageExtra" carries the push JSON string and is parsed the same way as a
            // non-"raltaren" URI.
            if (extras.containsKey("JMessageExtra")) {
                Log.d(TAG, "包含 JMessageExtra");
                String extras1 = getIntent().getExtras().getString("JMessageExtra");
                pushMessageHandle(extras1);
            }
            if (extras.containsKey("newsId")) {
                newsId = extras.getString("newsId");
            }
            if (extras.containsKey("from_page")) {
                fromPage = extras.getString("from_page");
            }
            if (extras.containsKey("type")) {
                fromType = extras.getString("type");
            }
            if (extras.containsKey("reading_number")) {
                readingNumber = extras.getInt("reading_number");
            }
            if (extras.containsKey("fromSoure")) {
                fromSoure = extras.getInt("fromSoure");
            }
            if (extras.containsKey("isshowwindowsad")) {
                isShowWindowsAd = extras.getBoolean("isshowwindowsad", false);
            }
        }
        // finish() only asks for the activity to close, so the rest of this setup still runs in
        // this call.
        if (TextUtils.isEmpty(newsId)) {
            ToastUtils.showShort("发生错误");
            finish();
        }
        // The list shows only the recommendations from loadData, so pull-to-refresh and load-more
        // are both off.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableRefresh(false);
        allNewsRecyclerAdapter = new ArticleCommonAdapter(this);
        recyclerview.setAdapter(allNewsRecyclerAdapter);
        // Tapping a recommendation opens another instance of this activity for that article. A
        // showTagType of "1" asks it to show the seat 11 ad, and type is passed only when it is
        // non-empty. getShowTagType must be non-null for equals to be called.
        allNewsRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsletterAndNewsBean newsletterAndNewsBean = allNewsRecyclerAdapter.getData().get(position);
            Bundle extras = new Bundle();
            if (newsletterAndNewsBean.getShowTagType().equals("1")) {
                extras.putBoolean("isshowwindowsad", true);
            }
            extras.putString("newsId", newsletterAndNewsBean.getNewsId());
            if (!TextUtils.isEmpty(newsletterAndNewsBean.isType())) {
                extras.putString("type", newsletterAndNewsBean.isType());
            }
            startActivity(NewsDetailsActivity.class, extras);
            // Two seconds later the tapped row is rebound through notifyItemChanged.
            new Handler().postDelayed(() -> {
                allNewsRecyclerAdapter.notifyItemChanged(position);

            }, 2000);
        });
        // Only the author child view is handled, guarded against double taps and limited to items
        // whose type is "2".
        allNewsRecyclerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.txt_author:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        NewsletterAndNewsBean dataModel = allNewsRecyclerAdapter.getData().get(position);
                        if (!TextUtils.isEmpty(dataModel.isType()) && TextUtils.equals(dataModel.isType(), "2")) {
                            Map<String, Object> mapthemeid = new HashMap<>();
                            mapthemeid.put("themeid", dataModel.getProductId());
                            mapthemeid.put("from_page", "AllNewsFragment");
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        // WebUtils sets up the article WebView (mode 1) and reports page events through this
        // listener. Callbacks left empty do nothing in this screen.
        WebUtils.INSTANCE.initWebView(NewsDetailsActivity.this, mWebView, 1, new WebViewPageFinishedListener() {
            @Override
            public void pageFinished(boolean pageFinished) {
                //这是页面加载完成之后的回调
                new Handler().postDelayed(() -> {
                    hideLoading();
                }, 500);
            }

            @Override
            public void unlockArticle() {

            }

            @Override
            public void resize(float new_height) {

            }

            @Override
            public void openpdfController() {

            }

            @Override
            public void payColumn() {

            }

            // The same report flow as JavaScriptInterface.reportCallBack, reached from the page
            // through the listener.
            @Override
            public void reportCallBack() {
                runOnUiThread((new Runnable() {
                    @Override
                    public void run() {
                        ExtKt.showReportPopWindows(NewsDetailsActivity.this, linMain,"举报文章问题", R.array.report_content_article, new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String content) {
                                Map<String, Object> maps =new HashMap<>();
                                maps.put("articleId",newsId);
                                maps.put("articleType",fromType);
                                maps.put("reportContent",content.toString());
                                mPresenter.reportArticle(maps);
                                return null;
                            }
                        });
                    }
                }));
            }

            @Override
            public void rili() {

            }

        });
        // i1 is the new scrollY and i3 the old one.
        scrollViewOut.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // Once the content scrolls down, the floating share button is hidden, and nothing
                // in this listener shows it again.
                if (i1 > i3) {//向上滑动
                    imagefloatingWindowShare.setVisibility(View.GONE);
                }
                Rect scrollView = new Rect();
                // getHitRect fills the rect with the scroll view's bounds. getLocalVisibleRect
                // then overwrites it with the visible part of the title and returns whether any of
                // the title is on screen.
                scrollViewOut.getHitRect(scrollView);
                if (txtTitleContent.getLocalVisibleRect(scrollView)) {
                    iv_headcenter.setVisibility(View.GONE);
                } else {
                    iv_headcenter.setAlpha(1f);
                    iv_headcenter.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 解析推送信息
     *
     * @param msg
     */
    private void pushMessageHandle(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        JSONObject jsonObject1;
        try {
            jsonObject1 = new JSONObject(msg);
            // optString also returns the text form when "n_extras" is a nested object, so both
            // string and object payloads parse. A missing key yields an empty string.
            String msg_content = jsonObject1.optString("n_extras");
            if (!TextUtils.isEmpty(msg_content)) {
                JSONObject jsonObject = new JSONObject(msg_content);
                // Missing inner keys set newsId and fromType to empty strings. Malformed JSON is
                // caught below, and the fields keep their earlier values.
                newsId = jsonObject.optString("newsId");
                fromType = jsonObject.optString("type");
            }
            Log.w(TAG, "msg content is " + msg_content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {
        // One map serves both the recommendation and details requests.
        Map<String, String> maps = new HashMap<>();
        maps.put("newsId", newsId);
        maps.put("type", fromType);
        maps.put("soure", fromSoure + "");
        mPresenter.getArticleRecommendList(maps);
        mPresenter.getNewsDetails(maps);   // 获取文章详情
        Map<String, String> mapsbuttom = new HashMap<>();
        mapsbuttom.put("uniqueId", AppConstans.getUUid());
        mapsbuttom.put("seatId", "4");
        // Ad requests identify the article as "newsId_type", for example "42_2".
        mapsbuttom.put("newsId", newsId + "_" + fromType);
        mPresenter.getNewsDetailsButtomAd(mapsbuttom);  // 获取底部Ad
        if (isShowWindowsAd) {
            // mapsbuttom is reused: after the bottom ad request, its seatId is switched to 11 for
            // the delayed request.
            mapsbuttom.put("seatId", "11");
            // The Handler is created on the calling thread here, so the seat 11 request runs on
            // that thread three seconds later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getRelatedAd(mapsbuttom);  // 获取广告位11
                }
            }, 3000);
        }
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void noArticleRecommendList() {
        // Without recommendations, the "related articles" header is hidden.
        txtRelatedArticles.setVisibility(View.GONE);
    }

    /*底部广告*/
    @Override
    public void noNewsDetailsButtomAd() {
        linAd.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can finish share flows that went
        // through other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts live activities whose class name contains "MainActivity". When there are none, as
     * after opening from a push or deep link, back opens MainActivity and closes this screen
     * instead of leaving the app.
     */
    @Override
    public void onBackPressedSupport() {
        int mainactivitySize = 0;
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity.getClass().getSimpleName().contains("MainActivity")) {
                mainactivitySize++;
            }
        }
        if (mainactivitySize == 0) {
            startActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressedSupport();
        }
    }


    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // A cancelled share takes the same path as a finished one.
        completed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: NewDetailActivity 被销毁");
    }
    @Override
    public void onErrorCode(BaseModel baseModel) {

    }


    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // LOGINREFRESH fetches only the details again. Recommendations and ads are not requested
        // again.
        if (messageEvent.getEventCode() == EventConstants.LOGINREFRESH) {
            Map<String, String> maps = new HashMap<>();
            maps.put("newsId", newsId);
            maps.put("type", fromType);
            mPresenter.getNewsDetails(maps);   // 获取文章详情
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPauseMobclickAgent() {
        // Ends the analytics session timing for this screen.
        MobclickAgent.onPause(this); // 统计时长
    }

    /**
     * On return to this screen, a type "2" article asks for its column details again so the follow
     * state is current. If the column's themeType is "1", the WebView is resumed and the page's
     * play() function is called. The try block catches the NullPointerException thrown when
     * newsDetailsBean has not arrived yet.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            if (TextUtils.equals(fromType, "2") && !TextUtils.isEmpty(newsDetailsBean.getProductId())) {
                themeId = newsDetailsBean.getProductId();
                Map<String, String> thememaps = new HashMap<>();
                thememaps.put("tid", themeId);
                mPresenter.getThemeDetails(thememaps);
            }
            if (ColumnBean != null && !TextUtils.isEmpty(ColumnBean.getThemeType()) && TextUtils.equals(ColumnBean.getThemeType(), "1")) {
                mWebView.onResume();
                mWebView.loadUrl("javascript:play()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResult(SHARE_MEDIA platform) {
        completed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResumeMobclickAgent() {
        // Starts the analytics session timing for this screen.
        MobclickAgent.onResume(this); // 统计时长
    }

    /**
     * ButterKnife binds this handler to the listed view ids, and the switch dispatches on the R.id
     * constants.
     */
    @OnClick({2131362347, 2131362349, 2131362319, 2131362314, 2131362348, 2131363628, 2131362623, 2131362320, 2131362335, 2131362336, 2131362334, 2131362333})
    @SuppressLint("CheckResult")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_back:
                onBackPressedSupport();
                break;
            case R.id.lin_theme_content:
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String, Object> mapthemeid = new HashMap<>();
                    mapthemeid.put("themeid", ColumnBean.getId());
                }
                break;
            case R.id.text_theme_attention:
                // The follow request asks for the opposite of the column's current isConcern
                // state. The result flips the local state in successThemeAttention.
                ExtKt.needLoginJump(this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Map<String, Object> mapthemeid = new HashMap<>();
                        mapthemeid.put("tids", themeId);
                        mapthemeid.put("isConcern", !ColumnBean.isConcern());
                        mPresenter.themeAttention(mapthemeid);
                        return null;
                    }
                });
                break;
            case R.id.imageview_collected:
                ExtKt.needLoginJump(this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The button stays disabled until one of the collect success callbacks
                        // enables it again. An article already collected is uncollected through
                        // cacheCollectArticle; otherwise it is collected.
                        imageViewCollected.setEnabled(false);
                        Map<String, Object> maps =new HashMap<>();
                        maps.put("aid",newsDetailsBean.getNewsId());
                        maps.put("type",fromType);
                        if (newsDetailsBean.isConcern()) {
                            mPresenter.cacheCollectArticle(maps);
                        } else {
                            mPresenter.getCollectedArticle(maps);
                        }
                        return null;
                    }
                });
                break;
            case R.id.image_floating_window_sharing:
            case R.id.imageview_shape: {
                NewsletterAndNewsBean newsDetailsBean = this.newsDetailsBean;
                break;
            }
            case R.id.image_close_ad:
                if (!DeviceUtils.isFastDoubleClick()) {
                    linAd.setVisibility(View.GONE);
                }
                break;
            case R.id.image_font_setting:
                // The font popup is anchored on the settings icon and applies its choice to
                // mWebView.
                WindowsExtKt.showFontSetPopup(NewsDetailsActivity.this, mWebView, imageFontSetting);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showLoading() {
        linLoading.setVisibility(View.VISIBLE);
    }



    @Override
    public void successArticleRecommendList(List<NewsletterAndNewsBean> newsDetailsBeans) {
        txtRelatedArticles.setVisibility(View.VISIBLE);
        // setList replaces the whole list with the new recommendations.
        allNewsRecyclerAdapter.setList(newsDetailsBeans);
    }



    @Override
    public void successCacheCollectArticle() {
        // Clearing the flag makes the next tap collect the article again.
        newsDetailsBean.setConcern(false);
        imageViewCollected.setEnabled(true);
        ExtKt.hintCollectionWindows(false, this);
    }

    /*收藏文章*/
    @Override
    public void successCollectedArticle() {
        // Setting the flag makes the next tap uncollect the article.
        newsDetailsBean.setConcern(true);
        imageViewCollected.setEnabled(true);
        ExtKt.hintCollectionWindows(true, this);
    }



    @Override
    public void successNewsDetails(NewsletterAndNewsBean newsDetailsBean) {
        // Records a behavior event with positionId 13, the article id and its type.
        hideProgressBar();
        HashMap<String, String> behaviorMap = new HashMap<>();
        behaviorMap.put("positionId", "13");
        behaviorMap.put("infoId", newsDetailsBean.getNewsId());
        behaviorMap.put("extId", newsDetailsBean.isType());
        BehaviorRequest.request(behaviorMap);
        //阅读数量
        if (readingNumber != 0) {
            newsDetailsBean.setClickAmount(readingNumber);
        }
        if (TextUtils.equals(fromType, "2") && !TextUtils.isEmpty(newsDetailsBean.getProductId())) {
            themeId = newsDetailsBean.getProductId();
            Map<String, String> thememaps = new HashMap<>();
            thememaps.put("tid", themeId);
            linArticleTime.setVisibility(View.VISIBLE);
            linThemeContent.setVisibility(View.GONE);
            mPresenter.getThemeDetails(thememaps);
            // For column articles the date slot is textColumAttentionNum, converted from
            // "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd". Column details arrive later in
            // successThemeDetails.
            textLookNum.setText(ExtKt.getClickAmount(newsDetailsBean.getClickAmount()));
            textColumAttentionNum.setText(AppTimeUtils.INSTANCE.showDataTampShowData(newsDetailsBean.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
        } else {
            linArticleTime.setVisibility(View.VISIBLE);
            linThemeContent.setVisibility(View.GONE);
            textLookNum.setText(ExtKt.getClickAmount(newsDetailsBean.getClickAmount()));//阅读量
        }
        // The bean is stored only here, so callers that read newsDetailsBean see it only after the
        // first successful details response.
        this.newsDetailsBean = newsDetailsBean;
        if (null != mWebView) {
            // Loading oriUrl leads to pageFinished, which hides the loading overlay.
            mWebView.loadUrl(newsDetailsBean.getOriUrl());
        }
        //正文题目
        if (txtTitleContent != null && !TextUtils.isEmpty(newsDetailsBean.getTitle())) {
            txtTitleContent.setText(newsDetailsBean.getTitle());
            txtTitle.setText(newsDetailsBean.getTitle());
        }
        txtTime.setText(newsDetailsBean.getPublishTime());
        txtAuthor.setText(newsDetailsBean.getUName());

        //关联个股
        if (newsDetailsBean.getList() != null) {
            addTag(flexboxlayoutTag, newsDetailsBean.getList());
        }
        // The collect button is kept hidden but enabled.
        imageViewCollected.setVisibility(View.GONE);
        imageViewCollected.setEnabled(true);
        //用户行为数据
        Map<String, String> params = new HashMap<>();
        params.put("articleTitle", newsDetailsBean.getTitle());


    }

    /**
     * showType 1 hides the ad block. Otherwise the partner name is shown, or the bottom row is
     * hidden when it is empty, and image ads (mediaType 0) are sized to the screen.
     */
    @Override
    public void successNewsDetailsButtomAd(AdBean adBean) {
        if (adBean != null) {
            if (adBean.getShowType() == 1) {
                linAd.setVisibility(View.GONE);
            } else {
                linAd.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(adBean.getPartner())) {
                    tvSource.setText(adBean.getPartner());
                } else {
                    lladBottom.setVisibility(View.GONE);
                }
                if (adBean.getMediaType() == 0) {//图片
                    imageAd.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = imageAd.getLayoutParams();
                    // Width is the screen width minus 34 dp. Height keeps a 345:100 ratio, so a
                    // 1000 px width gives (int)(1000 / 345 × 100) = 289 px.
                    layoutParams.width = DeviceUtils.getScreenWidth(NewsDetailsActivity.this) - DeviceUtils.dip2px(NewsDetailsActivity.this, 34);
                    float with = 345;
                    float height = 100;
                    layoutParams.height = (int) (layoutParams.width / with * height);
                    imageAd.setLayoutParams(layoutParams);
                    imageAd.setAdjustViewBounds(true);
                    imageAd.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Loads a rounded image, with the default thumbnail as placeholder and error
                    // image.
                    ImageUtils.INSTANCE.setContent(mContext).loadRoundRoundImage(adBean.getImages(), imageAd, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 2);
                    imageAd.setOnClickListener(view -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            if (null != adBean && !TextUtils.isEmpty(adBean.getUrl())) {
                                adBean.getStatus();
                            }
                        }
                    });
                }
            }
        }
    }


    @Override
    public void successRelatedAd(AdBean adBean) {
        // Reports that seat 11 was shown, using the same uniqueId and "newsId_type" key as the
        // request.
        Map<String, String> mapsadni = new HashMap<>();
        mapsadni.put("uniqueId", AppConstans.getUUid());
        mapsadni.put("seatId", "11");
        mapsadni.put("newsId", newsId + "_" + fromType);
        mPresenter.noticeAlreadyShown(mapsadni);
    }

    @Override
    public void successShareCompleteddAd(AdBean adBean) {

    }

    @Override
    public void successShareCodeStatistics(String msg) {
        // Passes the server message on to the share-success display.
        ExtKt.shareSuccessStatistics(this, msg);
    }

    /*专栏关注*/
    @Override
    public void successThemeAttention(boolean msg) {
        ColumnBean.setConcern(!ColumnBean.isConcern());
        if (ColumnBean.isConcern()) {
            ColumnBean.setProductNum(ColumnBean.getProductNum() + 1);
            ColumnAttentionDataConstans.INSTANCE.addColumnId(String.valueOf(ColumnBean.getId()));
            textThemeAttention.setText("已关注");
            textThemeAttention.setBackgroundResource(R.drawable.shape_bg_cccccc_4dp);
            //新增关注提醒
            ExtKt.showAttentionAlertPopWindows(this, ColumnBean.getProductName());
        } else {
            ColumnBean.setProductNum(ColumnBean.getProductNum() - 1);
            ColumnAttentionDataConstans.INSTANCE.removeColumnId(String.valueOf(ColumnBean.getId()));
            textThemeAttention.setText("+关注");
            textThemeAttention.setBackgroundResource(R.drawable.shape_bg_359ffb_4dp);
        }
    }

    @Override
    public void successThemeDetails(ColumnBean ColumnBean) {
        ImageUtils.INSTANCE.setContent(this).loadRoundCropCircleWithBorderImage(ColumnBean.getImages(), imageViewThemeLogo, R.mipmap.ic_no_head, R.mipmap.ic_no_head, Color.rgb(230, 230, 230));
        textThemeTitle.setText(ColumnBean.getProductName());
        if (ColumnBean.isConcern()) {
            textThemeAttention.setText("已关注");
            textThemeAttention.setBackgroundResource(R.drawable.shape_bg_cccccc_4dp);
        } else {
            textThemeAttention.setText("+关注");
            textThemeAttention.setBackgroundResource(R.drawable.shape_bg_359ffb_4dp);
        }
        this.ColumnBean = ColumnBean;
    }


    @Override
    public int getLayoutId() {
        // Layout that holds all the views bound with @BindView above.
        return R.layout.activity_newsdetails;
    }

    @Override
    public boolean isNeedRegisterEventBus() {
        // Registering for EventBus is what lets onMessageEvent receive LOGINREFRESH.
        return true;
    }


    @Override
    public void noDataThemeDetails() {

    }
}
