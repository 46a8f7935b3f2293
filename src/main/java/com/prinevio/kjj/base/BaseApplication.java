/*
 * Bootstraps the app process: the application class keeps itself and its context in static fields,
 * registers default pull-to-refresh header and footer builders, and in onCreate brings up storage,
 * user data, crash logging, an RxJava error sink, the default TLS socket factory and a foreground
 * listener. Analytics, sharing and push start only when the stored privacy-agreement flag is true,
 * while the Unicorn SDK is configured on every launch. Push callbacks reach the app through
 * sendMessage, which hands messages to a main-thread handler that updates the static cid, online
 * state and payload buffer. Static getters return null or defaults until onCreate and the async
 * callbacks have run.
 */
package com.prinevio.kjj.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.base.commonlibrary.base.CommonApp;
import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.MMKVUtils;
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager;
import com.base.commonlibrary.utils.Utils;
import com.github.mikephil.charting.CommonModule;
import com.igexin.sdk.PushManager;
import com.prinevio.kjj.app.AppManager;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.receiver.MyIntentService;
import com.prinevio.kjj.utils.AppFrontBackHelper;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.utils.crash.CrashHandler;
import com.prinevio.kjj.utils.qiyuImageLoad.QiYuGlideImageLoader;
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshFooter;
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshHeader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class BaseApplication extends CommonApp {
    public static Context mContext;
    public static BaseApplication mApp;
    /**
     * Boxed flag that starts false; onCreate overwrites it before initUm and initSdk read it.
     */
    Boolean privacyAgreed = false;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Ignores the supplied context and uses mApp's application context, so it relies
                // on onCreate having set mApp before any SmartRefreshLayout is built; the static
                // block only registers the creators and does not call them.
                return new SmartRefreshHeader(mApp.getApplicationContext());
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new SmartRefreshFooter(mApp.getApplicationContext());
            }
        });
    }

    public static BaseApplication getInstance() {
        return mApp;
    }

    private static boolean isSupportOaid = true;
    private static int errorCode;
    public static String cid = "";
    /**
     * Each RECEIVE_MESSAGE_DATA appends its payload plus a newline; nothing in this class clears
     * it, so it holds every payload received in the process.
     */
    public static StringBuilder payloadData = new StringBuilder();
    public static String isCIDOnLine = "";
    /**
     * Created once in onCreate and shared by all sendMessage callers.
     */
    private static PushHandler handler;

    /**
     * getui推送
     */
    public static class PushHandler extends Handler {

        /**
         * Values for msg.what; every branch casts msg.obj to String, so senders must put a String
         * (or null) there.
         */
        public static final int RECEIVE_MESSAGE_DATA = 0;
        public static final int RECEIVE_CLIENT_ID = 1;
        public static final int RECEIVE_ONLINE_STATE = 2;
        public static final int SHOW_TOAST = 3;

        @Override
        public void handleMessage(Message msg) {
            // Unknown codes fall through to default and are ignored.
            switch (msg.what) {
                case RECEIVE_MESSAGE_DATA:
                    payloadData.append((String) msg.obj).append("\n");
                    LogUtil.i("payloadData====" + payloadData);
                    break;

                case RECEIVE_CLIENT_ID:
                    cid = (String) msg.obj;
                    LogUtil.i("payloadData====" + cid);
                    break;

                case RECEIVE_ONLINE_STATE:
                    isCIDOnLine = (String) msg.obj;
                    LogUtil.i("payloadData====" + cid);
                    break;

                case SHOW_TOAST:
                    LogUtil.i("Toast_msg====" + (String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded on older
        // runtimes.
        MultiDex.install(this); //使用MultiDex
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the refresh creators, getInstance and initUser all read mApp.
        mApp = this;
        mContext = this.getApplicationContext();
        // Defaults to false on first launch, so initUm does nothing until agreement has been
        // stored; so does initSdk, which starts push. The flag is read once per process, so agreement given later takes effect on the
        // next launch.
        privacyAgreed = MMKVUtils.INSTANCE.decodeBoolean("PrivacyAgreement", false);
        CommonModule.init(mContext);
        // The no-argument Handler binds to the current thread's Looper, here the main thread, so
        // push messages are handled on the UI thread.
        if (handler == null) {
            handler = new PushHandler();
        }
        Utils.init(this);
        MonitoringStorageManager.INSTANCE.initialize(this);
        //配置用户
        initUser();
        // Both calls check privacyAgreed, so they must stay after the flag is read from storage.
        initUm();
        initSdk();
        //七鱼
        initQiYu();
        //crash 处理，console 查看异常情况
        CrashHandler.getInstance();
        // The handler is given the application so it has a context that outlives any activity.
        CrashHandler.getInstance().init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());

        new AtomicReference<>();
        // RxJava 2 otherwise rethrows errors it cannot deliver to the thread's uncaught-exception
        // handler; this handler only logs them.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                try {
                    Logger.d("onRxJavaErrorHandler ---->: $it 异常" + throwable.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });

        //设置默认的TLS套接字工厂
        handleSSLHandshake();

        //判断应用前后台
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                LogUtil.e("BaseApplication==前台");
                // The flag is cleared after the commit so later foreground switches do not commit
                // again until something sets it anew.
                if (AppManager.getInstance().getHasShareRecord()) {
                    BehaviorRequest.minePointTaskCommit(true);
                    AppManager.getInstance().setHasShareRecord(false);
                }
            }

            @Override
            public void onBack() {
                LogUtil.e("BaseApplication==后台");

            }
        });
    }

    /**
     * Any failure is swallowed, which leaves the previous default socket factory in place.
     */
    public void handleSSLHandshake() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * 友盟埋点
     */
    private void initUm() {
        if (privacyAgreed) {
            // preInit runs before the share and platform setup, and the full init follows at the
            // end of this block.
            UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", AppUtils.getChannel(mContext));
            //腾讯授权
            Tencent.setIsPermissionGranted(true);
            //设置LOG开关
            UMConfigure.setLogEnabled(false);

            UMShareAPI.get(this);
            //微信
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            PlatformConfig.setWXFileProvider("com.prinevio.kjj.fileprovider");
            //分享通用配置
            //QQ和Qzone appid appkey
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setQQFileProvider("com.prinevio.kjj.fileprovider");
            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
            PlatformConfig.setSinaFileProvider("com.prinevio.kjj.fileprovider");

            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

            //统计页面展示
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            // The OAID arrives in a callback, so getOaid returns null until it fires, and always
            // null when privacy was not agreed.
            UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String s) {
                    oaid = s;
                    Log.i("mob", "oaid=" + oaid);
                }
            });
        }
    }

    /**
     * 七鱼
     */
    private void initQiYu() {
        YSFOptions ysfOptions = new YSFOptions();
        Unicorn.config(mContext, "YOUR_QIYU_APP_KEY", ysfOptions, new QiYuGlideImageLoader(mContext));
    }

    private static String oaid;

    /**
     * Returns the code stored by the two-argument setIsSupportOaid as text, "0" if it was never
     * called.
     */
    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * Callable only after onCreate has created the handler; the message is then processed on the
     * main thread, not the caller's.
     */
    public static void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /**
     * Reports true until a setter stores otherwise.
     */
    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        BaseApplication.isSupportOaid = isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid, int errorCode) {
        BaseApplication.isSupportOaid = isSupportOaid;
        BaseApplication.errorCode = errorCode;
    }

    private void initSdk() {
        if (privacyAgreed) {
            Log.d("TAG", "initializing sdk...");
            // The service is registered only after initialize, and both are skipped without
            // privacy agreement.
            PushManager.getInstance().initialize(this);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), MyIntentService.class);
        }
    }

    /**
     * 获取用户信息
     */
    private void initUser() {
        // Relies on mApp, which onCreate sets before this call.
        UserConstans.initApp(mApp);
    }
}
