/*
 * Runs the phone-number sign-in screen. A tap first needs the agreement checkbox ticked and an
 * 11-digit number, then asks LoginPresenter for an SMS code; on success it starts TimeCount and
 * opens VeriCodeActivity for a result. WeChat and QQ sign-in go through
 * UMShareAPI.getPlatformInfo, and authListener turns the returned profile into a weixinQQLogin
 * request. The presenter answers through the LoginContract.View callbacks: loginSuccess binds a
 * push alias, posts a refresh event and closes, while needBandingPhone opens
 * BindingPhoneNumActivity. Both child screens use request code 10001, and a RESULT_OK from either
 * one also closes this screen.
 */
package com.prinevio.kjj.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.BaseApplication;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.contract.LoginContract;
import com.prinevio.kjj.ui.login.presenter.LoginPresenter;
import com.prinevio.kjj.ui.login.umverify.UmengAuthVerifyManager;
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean;
import com.prinevio.kjj.utils.AndroidUtils;
import com.prinevio.kjj.utils.MobClick.KJJMobClickManager;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;
import com.prinevio.kjj.webutils.WebUtils;
import com.prinevio.kjj.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View  {

    @BindView(R.id.tv_user_phonenum)
    ClearEditText tvUserPhone;
    @BindView(R.id.et_verificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.checkbox_agreement)
    CheckBox checkbox;

    @BindView(R.id.txt_get_verificationcode)
    TextView txtGetVerificationcode;
    @BindView(R.id.text_Privacy_agreement)
    TextView textPrivacyAgreement;

    /**
     * Created in initView with a 60 s span and 1 s ticks, started in successVerificationCode and
     * cancelled in onDestroy, so both of those rely on initView having run first.
     */
    private TimeCount timeCount;
    /**
     * Set each time authLogin runs; the lifecycle overrides call UMShareAPI.get(this) again rather
     * than reading this field.
     */
    private UMShareAPI umShareAPI;

    /**
     * Checks in three stages, each with its own toast: a non-empty phone, a number that
     * AndroidUtils.isMobile accepts, then a code of exactly six characters after trimming. Only
     * after all three pass does it build the map and call mobilelogin.
     */
    private void phoneLogin() {
        Map<String, String> map = new HashMap<>();
        String phone = tvUserPhone.getText().toString().trim();
        String code = etVerificationcode.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            if (AndroidUtils.isMobile(phone)) {
                // A five- or seven-character code falls through to the code toast, and so does an
                // empty one.
                if (!TextUtils.isEmpty(code) && code.length() == 6) {
                    map.put("mobile", phone);
                    map.put("smsCode", code);
                    // channel comes from the app's build channel, sourceType is fixed at "0", and
                    // gtCid is the push client id, so the server can link this device to the
                    // account.
                    map.put("channel", AppUtils.getChannel(LoginActivity.this));
                    map.put("sourceType", "0");
                    Log.d("gtCid","gtCid = " + PushManager.getInstance().getClientid(mContext));
                    map.put("gtCid", PushManager.getInstance().getClientid(mContext));
                    Log.d("gtCid","login map = " + map.toString());
                    mPresenter.mobilelogin(map);
                } else {
                    ToastUtils.showShort("请输入正确验证码");
                }
            } else {
                ToastUtils.showShort("请输入正确手机号");
            }
        } else {
            ToastUtils.showShort("请输入手机号");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initPresenter() {
        // Registers this activity with the presenter, so the presenter's results come back through
        // the contract callbacks below.
        mPresenter.init(this);
    }
    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        // This listener removes itself on the first global layout pass, so the scroll to y=200
        // runs only once.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                           ViewTreeObserver.OnGlobalLayoutListener() {
                                                                               public void onGlobalLayout() {

                                                                                   scrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                                   scrollview.smoothScrollTo(0, 200);
                                                                               }
                                                                           });
        // ClearEditText reports whether the phone field holds any text, and the next button is
        // enabled only while it does. A one-digit entry still enables it, so onViewClicked must
        // check the length itself.
        tvUserPhone.bindingChange(new ClearEditText.haveTextContent() {
            @Override
            public void onChange(boolean isHavecontent) {
                mTvNext.setEnabled(isHavecontent);
            }
        });
        // Ticks divide the remaining time by 1000 with integer division, so 59999 ms left shows as
        // 59 seconds.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void showLoading() {
        showLoadingPage(R.id.login);
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
    }

    @Override
    public void showError(String msg) {
        // The message is not shown; only a log line is written.
        LogUtil.e("showError");
    }


    @Override
    public void successVerificationCode() {//开启计时器
        timeCount.start();
        Intent intent = new Intent(mContext, VeriCodeActivity.class);
        intent.putExtra("phone", tvUserPhone.getText().toString());
        // Uses the same 10001 as needBandingPhone, so onActivityResult cannot tell the two screens
        // apart and closes on RESULT_OK from either.
        startActivityForResult(intent, 10001);
    }

    @Override
    public void loginSuccess() {
        ToastUtils.showShort("登录成功");
        // 设置别名
        if (!TextUtils.isEmpty(UserConstans.userId)) {
            PushManager.getInstance().bindAlias(BaseApplication.mContext, "KJJ_" + UserConstans.userId);
        }
        // LOGINREFRESH is posted before finish().
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
        LogUtil.d("loginSuccess , 登录成功");
        finish();
    }

    @Override
    public void needBandingPhone(String infoId) {
        Intent intent = new Intent(mContext, BindingPhoneNumActivity.class);

        intent.putExtra("infoId", infoId);

        // A RESULT_OK from the binding screen finishes this activity in onActivityResult.
        startActivityForResult(intent, 10001);
    }

    @OnClick({R.id.login_wx, R.id.login_qq, R.id.text_Privacy_agreement, R.id.tv_next, R.id.txt_get_verificationcode, R.id.txt_user_Agreement, R.id.image_close})
    public void onViewClicked(View view) {
        WebUtils webUtils = WebUtils.INSTANCE;

        // A rapid second tap is dropped here, before any branch runs, on top of the debouncing
        // listener the view binding installs.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_wx:
                // Without the agreement tick the method returns early, so neither sign-in nor the
                // analytics event below happens.
                if (checkbox.isChecked()) {
                    authLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showShort("请确认勾选项");
                    return;
                }
                // The click event is recorded only after authLogin has been launched.
                KJJMobClickManager.INSTANCE.mobclickeventId(mContext, getString(R.string.kjj_login_thirdPart_click));
                break;
            case R.id.login_qq:
                if (checkbox.isChecked()) {
                    authLogin(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showShort("请确认勾选项");
                    return;
                }
                MobclickAgent.onEvent(mActivity, getString(R.string.kjj_login_thirdPart_click), "QQ");
                break;

            case R.id.tv_next:
                String phone = tvUserPhone.getText().toString().trim();
                if (!checkbox.isChecked()) {
                    ToastUtils.showShort("请确认勾选项");
                    return;
                }
                // A 10-digit entry gets the toast. An 11-digit entry that isMobile rejects sends
                // no request and shows no toast, but the click event below is still recorded.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    if (AndroidUtils.isMobile(phone)) {
                        String phoneText = tvUserPhone.getText().toString().trim();
                        Map<String, String> params = new HashMap<>();
                        params.put("mobile", phoneText);
                        mPresenter.verificationCode(params);
                    }

                    KJJMobClickManager.INSTANCE.mobclickeventId(mContext, getString(R.string.kjj_login_click));
                } else {
                    ToastUtils.showShort("请输入正确手机号");
                }
                break;

            // Runs the same checks and request as tv_next, but records no analytics event.
            case R.id.txt_get_verificationcode:
                String phone1 = tvUserPhone.getText().toString().trim();

                if (!checkbox.isChecked()) {
                    ToastUtils.showShort("请确认勾选项");
                    return;
                }
                if (!TextUtils.isEmpty(phone1) && phone1.length() == 11) {
                    if (AndroidUtils.isMobile(phone1)) {
                        String phoneText = tvUserPhone.getText().toString().trim();
                        Map<String, String> params = new HashMap<>();
                        params.put("mobile", phoneText);
                        mPresenter.verificationCode(params);
                    }
                } else {
                    ToastUtils.showShort("请输入正确手机号");
                }

                break;
            case R.id.txt_user_Agreement:
                // 用户协议
                webUtils.startBrower(this, "https://www.agreements.example/app/003/protocol.html");
                break;
            case R.id.text_Privacy_agreement:

                // 隐私
                webUtils.startBrower(this, "https://www.agreements.example/app/003/discl.html");
                break;
            case R.id.image_close:
                finish();
                break;

        }
    }

    /**
     * Receives the result of the getPlatformInfo call made in authLogin, then hands the sign-in on
     * to the presenter.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Map<String, String> params = new HashMap<>();
            params.put("nickName", data.get("name"));
            params.put("city", data.get("city"));
            params.put("channel", AppUtils.getChannel(LoginActivity.this));
            params.put("sex", data.get("gender"));
            params.put("headImg", data.get("iconurl"));
            LogUtil.e("iconurl=====" + data.get("iconurl"));
            if (platform == SHARE_MEDIA.QQ) {
                params.put("loginType", "3");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                params.put("loginType", "2");
            }
            params.put("sourceType", "0");
            params.put("accessToken", data.get("accessToken"));
            params.put("openId", data.get("openid"));
            params.put("unionId", data.get("uid"));
            params.put("gtCid", PushManager.getInstance().getClientid(mContext));
            mPresenter.weixinQQLogin(params);

        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The toast shows the throwable's message appended to a fixed prefix.
            ToastUtils.showLong("错误" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showLong("用户已取消");
        }
    };


    //使用友盟登录
    private void authLogin(SHARE_MEDIA type) {
        // Builds a fresh config and applies it before getPlatformInfo, so this request uses it;
        // the result arrives in authListener.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        umShareAPI = UMShareAPI.get(LoginActivity.this);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(this, type, authListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the saved state on to UMShareAPI after the base class has saved its own.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    /**
     * Drives the resend-code label for one countdown. Each tick greys it out, blocks clicks and
     * shows the whole seconds left; onFinish restores the dark colour, allows clicks again and
     * shows the resend text.
     */
    class TimeCount extends CountDownTimer {
        //构造方法
        public TimeCount(long millisInFuture, long countDownInterval) {
            //millisInFuture表示以毫秒为单位包含整个倒计时的总数，countDownInterval代表表示间隔 millisInFuture 倒计时的间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //重写父类方法，计时结束执行方法
            txtGetVerificationcode.setText("重新获取验证码");
            // Undoes the setClickable(false) from onTick; until then taps on the label do nothing.
            txtGetVerificationcode.setClickable(true);
            txtGetVerificationcode.setTextColor(Color.parseColor("#ff181818"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //重写父类方法，计时过程执行方法
            txtGetVerificationcode.setTextColor(Color.parseColor("#999999"));
            txtGetVerificationcode.setClickable(false);
            txtGetVerificationcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel baseModel) {

    }

    @Override
    public void outLoginAcountSuccess(OutLoginAcountBean bean) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the request-code check, so UMShareAPI sees every result, including the
        // ones from its own sign-in screens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 10001 covers both VeriCodeActivity and BindingPhoneNumActivity.
        if (requestCode == 10001) {

            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so that no later tick or finish touches txtGetVerificationcode
        // after the activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
        // The share and auth-verify helpers are released after the base class has finished its own
        // teardown.
        UMShareAPI.get(this).release();
        UmengAuthVerifyManager.INSTANCE.release();
    }
}
