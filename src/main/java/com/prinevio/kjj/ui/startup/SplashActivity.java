/*
 * Routes a launch from the splash screen either to the main screen or to a guide screen, with an
 * optional stored ad shown on the way. initView reads a per-version install flag and then calls
 * isShowQuotes. That method reads the cached "showad1" ad and either jumps after a delay or shows
 * the ad with a 3-second skip countdown. Every exit goes through jumpActivity, which posts the
 * navigation on imageSplash and keeps an "enter" counter. A separate privacy-dialog path
 * dispatches both dialogs' taps through one clickListener and leads into a runtime permission
 * request, whose callback records this version's install flag and opens the main screen.
 */
package com.prinevio.kjj.ui.startup;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.base.BaseSplashActivity;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.startup.contract.SplashContract;
import com.prinevio.kjj.ui.startup.presenter.SplashPresenter;
import com.prinevio.kjj.utils.ExtKt;
import com.prinevio.kjj.views.SPUtils;
import com.prinevio.kjj.views.dialog.CommonDialog;
import com.prinevio.kjj.webutils.WebUtils;
import com.prinevio.kjj.widget.textview.CountdownTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseSplashActivity<SplashPresenter> implements SplashContract.View {
    private static final String TAG = "SplashActivity";
    /**
     * Mirrors a stored flag whose key includes the app version name, so a new version name reads
     * false until the permission callback writes it; it chooses guide versus main in jumpActivity.
     */
    private boolean first_installation = false;
    @BindView(R.id.image_Splash)
    ImageView imageSplash;

    @BindView(R.id.txt_countdown)
    CountdownTextView txtCountdown;

    @Override
    public void initView() {
        ImmersionBar.with(this).init();
        // The key is the prefix plus the version name, e.g. version "2.1" reads
        // "first_installation2.1"; a missing key yields false.
        first_installation = MMKVUtils.INSTANCE .decodeBoolean("first_installation" + AppUtils.getAppVersionName(), false);
        isShowQuotes(true);
        // A tap on the countdown before any ad is set up passes true, so it goes to the main
        // screen even on a first launch.
        txtCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(true, 0);
            }
        });
    }

    @Override
    public void successSplashAd(AdBeanner adbeanner) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void isChangeIcon(boolean isvip) {

    }

    @Override
    public void isShowQuotes(boolean isQuotes) {
        // With no cached ad record at all, the else branch waits 2000 ms and routes by
        // first_installation.
        if (MMKVUtils.INSTANCE .containsKey("showad1")) {
            AdBeanner firsAdBean = MMKVUtils.INSTANCE .decodeParcelable("showad1", AdBeanner.class);
            try {
                // A null ad or an empty image URL skips the ad; an exception from getAdsense() or
                // the load is caught below and takes the same 2000 ms route.
                if (firsAdBean == null || TextUtils.isEmpty(firsAdBean.getAdsense().getImages())) {
                    jumpActivity(first_installation, 2000);
                } else {
                    // The ad is set up only after the same 2000 ms wait used by the no-ad paths,
                    // so the splash image shows for at least that long.
                    imageSplash.postDelayed(() -> {

                        if (!TextUtils.isEmpty(firsAdBean.getAdsense().getImages())) {
                            ImageUtils.INSTANCE  .setContent(mContext).loadImageSplasAd(firsAdBean.getAdsense().
                                    getImages(), imageSplash);
                        }

                        // A tap on the ad acts only when a URL exists and isShow() is true; it
                        // pauses the countdown before opening the ad and sets the label to one
                        // second left.
                        imageSplash.setOnClickListener(v -> {
                            if (firsAdBean != null && !TextUtils.isEmpty(firsAdBean.getAdsense().getUrl())) {
                                if (firsAdBean.isShow()) {
                                    txtCountdown.onPause();
                                    ExtKt. jumpAd(mActivity, firsAdBean);
                                    txtCountdown.setText("跳过 1");

                                }

                            }
                        });
                        // Counts 3 seconds with the "跳过 " prefix; when it ends naturally, the
                        // launch is routed by first_installation, so a first launch still reaches
                        // the guide.
                        txtCountdown.initTimeDurationAndListener(3, "",
                                "跳过 ", () -> {
                                    jumpActivity(first_installation, 0);

                                });

                        // Replaces the listener set in initView; an explicit skip always passes
                        // true and goes to the main screen.
                        txtCountdown.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpActivity(true, 0);
                            }
                        });
                        txtCountdown.setVisibility(View.VISIBLE);

                    }, 2000);
                }
            } catch (Exception e) {
                jumpActivity(first_installation, 2000);

            }

        } else {
            jumpActivity(first_installation, 2000);
        }
    }

    /**
     * 跳转到主页面前的处理
     */
    final void jumpActivity(boolean isenter, int delay) {
        imageSplash.postDelayed(() -> {
            if (isenter) {
                int enterNumber = SPUtils.getIntValue("enter", 0);
                SPUtils.putIntValue("enter", enterNumber + 1);
                LogUtil.e(  "enter num===" + SPUtils.getIntValue("enter", 0));
                toMain();
            } else {
                SPUtils.putIntValue("enter", 1);
                startActivity(GuideActivity.class);
                finish();
            }
        }, delay);

    }

  
    /**
     * 加载启动页
     */
    private void loadStarPage() {
        // Builds a one-entry request keyed "seatId" with value "start_page" and hands it to the
        // presenter's getSplashAd.
        Map  map = new HashMap<String, String>();
        map.put("seatId", "start_page");
        mPresenter.getSplashAd(map);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //隐私协议确认对话框
    CommonDialog privacyDialog;
    //二次隐私协议确认对话框
    CommonDialog twoAgreementDialog;

    /*
     * 第一次提示隐私协议对话框
     */
    private void privacyAgreementDialog() {
        // The layout is inflated without a parent; the dialog cannot be dismissed by an outside
        // touch or by cancel, so the user must pick one of its buttons.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_main_privacyagreement, null);
        privacyDialog = new CommonDialog(mContext, view);
        privacyDialog.setCanceledTouchOutside(false)
                .setComonCancelable(false).show();
        //集中设置监听
        initLayoutView(view);
    }

    /*
     * 二次提示隐私协议
     */
    private void TwoAgreementDialog() {
        // The second dialog is built the same way, and its two buttons go to the shared
        // clickListener.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_main_agreement_two, null);
        twoAgreementDialog = new CommonDialog(mContext, view);
        twoAgreementDialog.setCanceledTouchOutside(false)
                .setComonCancelable(false).show();
        //集中设置监听
        initLayoutView1(view);
    }


    /**
     * 动态申请 READ_PHONE_STATE 与 WRITE_EXTERNAL_STORAGE 权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, so the request asks for nothing already
        // held.
        List<String> lackedPermission = new ArrayList<>(); //没有授权的对象
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//写入存储卡
        }
        // When both are already granted, no request is made and onRequestPermissionsResult is not
        // called from here.
        if (lackedPermission.size() != 0) {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the one that onRequestPermissionsResult checks for.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * 判断是否所有权限都已经授予
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Any single denial fails the check; an empty results array passes it.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /*
     * 参数回调 判断是否已经授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On success, this version's install flag is written, so the next launch reads
        // first_installation as true. Any other outcome, including a different request code, shows
        // a toast and opens this app's system settings page.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {//权限全部获取的情况下
            LogUtil.e( "所需权限已经打开。");
            //记录本版本已完成首次安装
            MMKVUtils.INSTANCE .encode("first_installation" + AppUtils.getAppVersionName(), true);
            startActivity(MainActivity.class);
            finish();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These keys are consumed by returning true, so they are not passed on to the default
        // handling while the splash is showing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME: //3
            case KeyEvent.KEYCODE_BACK: //4
            case KeyEvent.KEYCODE_CALL: //5
            case KeyEvent.KEYCODE_STAR: //17
            case KeyEvent.KEYCODE_SYM: //63
            case KeyEvent.KEYCODE_VOLUME_UP: //24
            case KeyEvent.KEYCODE_VOLUME_DOWN: //25
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 隐私协议对话框
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both privacy dialogs and dispatches by view id. Each action runs
            // only when DeviceUtils.isFastDoubleClick() is false, so a rapid repeat tap is
            // ignored.
            switch (v.getId()) {
                case R.id.text_Privacy_agreement:
                    // 隐私协议
                    if (!DeviceUtils.isFastDoubleClick())
                        WebUtils.INSTANCE .startBrower(mContext, "https://www.app.example/app/003/discl.html");
                    break;
                case R.id.text_Agreement:
                    // 同意相关协议
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // Guards the lookup of the checkbox below; without the dialog's layout
                        // view, the tap does nothing.
                        if (privacyDialog.getLayoutView() == null) {
                            return;
                        }
                        MMKVUtils.INSTANCE .encode("PrivacyAgreement", true);
                        CheckBox checkBox = privacyDialog.getLayoutView().findViewById(R.id.checkbox_agreement);
                        // Consent goes ahead only with the box ticked; otherwise the dialog stays
                        // open and a reminder toast is shown.
                        if (checkBox.isChecked()) {
                            privacyDialog.dismiss();
                            // Runtime permissions exist from API 23; below that, nothing follows
                            // the dismissal on this path.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                checkAndRequestPermission();
                            }
                        } else {
                            ToastUtils.showShort("请确认勾选项");
                        }
                    }
                    break;
                // Declining the first dialog does not exit; it swaps to the second confirmation
                // dialog.
                case R.id.text_disAgreement:
                    //跳转到二次协议提交dialog
                    if (!DeviceUtils.isFastDoubleClick()) {
                        privacyDialog.dismiss();
                        TwoAgreementDialog();

                    }
                    break;
                // Accepting in the second dialog stores the same PrivacyAgreement flag and
                // continues to the permission request, as the first dialog does.
                case R.id.tv_Agreement:
                    // 确定
                    if (!DeviceUtils.isFastDoubleClick()) {
                        MMKVUtils.INSTANCE .encode("PrivacyAgreement", true);
                        twoAgreementDialog.dismiss();
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkAndRequestPermission();
                        }

                    }
                    break;
                // A second decline closes the dialog and exits the whole app.
                case R.id.tv_disAgreement:
                    // 暂不启用
                    if (!DeviceUtils.isFastDoubleClick()) {
                        twoAgreementDialog.dismiss();
                        AppUtils.exitApp();
                    }
                    break;
                case R.id.text_user_agreement:
                    // 用户协议
                    if (!DeviceUtils.isFastDoubleClick())
                        WebUtils.INSTANCE .startBrower(mContext, "https://www.app.example/app/003/protocol.html");
                    break;
            }


        }
    };

    //初始化
    private void initLayoutView(View view) {
        // Wires the four buttons of the first dialog to the shared listener; ids absent from a
        // layout would make findViewById return null here.
        view.findViewById(R.id.text_user_agreement).setOnClickListener(clickListener);
        view.findViewById(R.id.text_Privacy_agreement).setOnClickListener(clickListener);
        view.findViewById(R.id.text_Agreement).setOnClickListener(clickListener);
        view.findViewById(R.id.text_disAgreement).setOnClickListener(clickListener);
    }

    //初始化
    private void initLayoutView1(View view) {
        // Wires only the two buttons of the second dialog.
        view.findViewById(R.id.tv_Agreement).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_disAgreement).setOnClickListener(clickListener);
    }

    /**
     * 启动首页
     */
    private void toMain() {
        // finish() removes the splash from the back stack, so Back from the main screen does not
        // return here.
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onRestart() {
        // Whenever the activity comes back from the stopped state, e.g. after the settings page or
        // an opened ad, it goes straight to the main screen.
        super.onRestart();
        toMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
