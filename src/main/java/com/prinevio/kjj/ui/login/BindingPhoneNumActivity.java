/*
 * Collects a phone number on a screen opened with a member id in the "infoId" extra, asks the
 * presenter to send an SMS code, and passes the number and id to VeriCodeActivity under request
 * 10001. When that activity returns RESULT_OK, this screen returns RESULT_OK to its own caller and
 * finishes, so a caller such as LogOutActivity can close in the same step. After the presenter
 * reports a sent code, a 60-second TimeCount locks the resend text while it counts down, and
 * onDestroy cancels that timer. A reported bind success broadcasts a login refresh and closes the
 * screen.
 */
package com.prinevio.kjj.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.ui.login.contract.BindingPhoneNumContract;
import com.prinevio.kjj.ui.login.presenter.BindingPhoneNumPresenter;
import com.prinevio.kjj.utils.AndroidUtils;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;
import com.prinevio.kjj.views.VerificationCodeView;
import com.prinevio.kjj.webutils.WebUtils;
import com.prinevio.kjj.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class BindingPhoneNumActivity extends BaseActivity<BindingPhoneNumPresenter> implements BindingPhoneNumContract.View {


    /**
     * Filled in by BindingPhoneNumActivity_ViewBinding; this text view is also the countdown
     * display that TimeCount rewrites on every tick.
     */
    @BindView(R.id.txt_get_verificationcode)
    TextView txtGetVerificationcode;
    @BindView(R.id.tv_user_phonenum)
    ClearEditText tv_user_phonenum;
    @BindView(R.id.et_verificationcode)
    ClearEditText et_verificationcode;
    @BindView(R.id.verification)
    VerificationCodeView verification;
    /**
     * Created in initView and started only from successVerificationCode, so no countdown runs
     * until the presenter confirms a code was sent.
     */
    private TimeCount timeCount;
    /**
     * Null when the launching intent carries no "infoId" extra; it is forwarded unchanged to
     * VeriCodeActivity.
     */
    private String userId;


    private void bindingPhone() {
        Map<String, String> map = new HashMap<>();
        String phone = tv_user_phonenum.getText().toString().trim();
        String code = et_verificationcode.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            if (AndroidUtils.isMobile(phone)) {
                if (!TextUtils.isEmpty(code) && code.length() == 6) {
                    map.put("mobile", phone);
                    map.put("smsCode", code);
                    map.put("memberId", userId);
                    mPresenter.bindingphonenum(map);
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
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
        // 1 * 60000 ms in total with a 1000 ms interval gives a 60-second countdown with about one
        // onTick per second.
        timeCount = new TimeCount(1 * 60000, 1000);
        userId = getIntent().getStringExtra("infoId");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the request code used in the tv_binding branch, so only a successful
        // result from VeriCodeActivity closes this screen and passes success upward.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.image_close, R.id.txt_get_verificationcode, R.id.tv_binding, R.id.txt_user_Agreement})
    public void onClickView(View view) {
        // The map and the trimmed phone are built for every click, although the close and
        // agreement branches never use them.
        Map<String, String> map = new HashMap<>();
        String phone = tv_user_phonenum.getText().toString().trim();
        switch (view.getId()) {
            case R.id.image_close:
                // Only the close and agreement branches add this fast-double-click check on top of
                // the binding's debouncing listener.
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                finish();
                break;
            case R.id.txt_get_verificationcode:
                // Checks run in order: empty input first, then the isMobile format test; each
                // failure shows its own toast and sends no request.
                if (!TextUtils.isEmpty(phone)) {
                    if (AndroidUtils.isMobile(phone)) {
                        map.put("mobile", phone);
                        mPresenter.verificationCode(map);
                    } else {
                        ToastUtils.showShort("请输入正确手机号");
                    }
                } else {
                    ToastUtils.showShort("请输入手机号");
                }
                break;
            case R.id.tv_binding:
                // Requests a code and immediately opens VeriCodeActivity without waiting for the
                // presenter's answer; this screen's countdown starts only if
                // successVerificationCode is called later.
                if (!TextUtils.isEmpty(phone)) {
                    if (AndroidUtils.isMobile(phone)) {
                        map.put("mobile", phone);
                        mPresenter.verificationCode(map);
                        Intent intent = new Intent(mContext, VeriCodeActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("infoId", userId);
                        startActivityForResult(intent, 10001);
                    } else {
                        ToastUtils.showShort("请输入正确手机号");
                    }
                } else {
                    ToastUtils.showShort("请输入手机号");
                }
                break;
            case R.id.txt_user_Agreement:
                if (DeviceUtils.isFastDoubleClick()) return;
                // Opens the user agreement page through WebUtils.
                WebUtils.INSTANCE.startBrower(this, "https://docs.example/app/003/protocol.html");
                break;
        }
    }

    @Override
    public void successBindingPhoneNum() {
        ToastUtils.showShort("绑定成功");
        // LOGINREFRESH with a null payload is the same message LogOutActivity sends after login and
        // after removing an account.
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
        finish();
    }

    @Override
    public void successVerificationCode() {
        ToastUtils.showShort("验证码发送成功");
        // Countdown starts from the full 60 seconds; TimeCount keeps the resend text unclickable
        // until onFinish.
        timeCount.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phonenum;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls, so the timer does not update views
        // after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void loadData() {

    }

    /**
     * The error, loading and analytics callbacks below are empty, so failures and progress show
     * nothing on this screen.
     */
    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A non-static inner class, so each callback can reach the activity's txtGetVerificationcode
     * field directly.
     */
    class TimeCount extends CountDownTimer {

        //总时间，间隔时间
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the resend prompt, makes it clickable again and sets the darker text
            // colour.
            txtGetVerificationcode.setText("重新获取验证码");
            txtGetVerificationcode.setClickable(true);
            txtGetVerificationcode.setTextColor(Color.parseColor("#ff181818"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            txtGetVerificationcode.setTextColor(Color.parseColor("#999999"));
            txtGetVerificationcode.setClickable(false);
            // Integer division truncates to whole seconds; for example, 59400 ms left shows 59.
            txtGetVerificationcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}
