/*
 * Screen where the user types an SMS code either to log in or to bind a phone number to an
 * existing member. It reads the phone number and an optional member id from the launching intent,
 * starts a 60-second resend countdown and, when the code input reports a complete entry, validates
 * it and sends the request through BindingPhoneNumPresenter. The presenter answers through the
 * View methods here: a login or binding success closes the screen with RESULT_OK, and a successful
 * resend restarts the countdown.
 */
package com.prinevio.kjj.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.ui.login.contract.BindingPhoneNumContract;
import com.prinevio.kjj.ui.login.presenter.BindingPhoneNumPresenter;
import com.prinevio.kjj.utils.AndroidUtils;
import com.prinevio.kjj.utils.aop.CheckSingleClick;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;
import com.prinevio.kjj.views.VerificationViewCode;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class VeriCodeActivity extends BaseActivity<BindingPhoneNumPresenter> implements BindingPhoneNumContract.View {
    /**
     * Looked up by id in the matching ViewBinding class, which fails at once if the layout has no
     * such view or it has another type.
     */
    @BindView(R.id.verification1)
    VerificationViewCode vcodeInput;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_binding)
    TextView tv_binding;

    @BindView(R.id.tv_reGetMsgCode)
    TextView tv_reGetMsgCode;

    @BindView(R.id.image_close)
    ImageView image_close;
    private String phoneNum;
    /**
     * Shared by initView, successVerificationCode and onDestroy; the same instance is restarted
     * for each resend and cancelled when the screen is destroyed.
     */
    TimeCount countdownTimer;
    /**
     * Member id from the "infoId" extra; when it is non-empty, a complete code binds the phone to
     * that member instead of logging in.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_veri_code;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        // 60,000 ms in total with a 1,000 ms tick, so the resend link stays disabled for about a
        // minute after the screen opens.
        countdownTimer = new TimeCount(60000, 1000);
        countdownTimer.start();
        phoneNum = getIntent().getStringExtra("phone");
        userId = getIntent().getStringExtra("infoId");
        String shownPhone;
        // Masks the middle digits only for values longer than 10 characters, e.g. 12345678901
        // becomes 123 + **** + 8901; shorter values appear unmasked, and a null prints as "null"
        // in the status text.
        if (phoneNum != null && phoneNum.length() > 10) {
            shownPhone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());
        } else {
            shownPhone = phoneNum;
        }
        tvStatus.setText(String.format("验证码已发送到%s", shownPhone));

        // The input reports its current text and whether the entry is complete; only a complete
        // entry leads to a request.
        vcodeInput.setListener(new Function2<String, Boolean, Unit>() {
            @CheckSingleClick
            @Override
            public Unit invoke(String s, Boolean aBoolean) {
                if (aBoolean) {
                    Log.e("验证码", "code entered");

                    // Drops a completion that comes too soon after the previous one, so one entry
                    // does not send two requests.
                    if (DeviceUtils.isFastDoubleClick()) {
                        return null;
                    }

                    loginOrBinding(s);
                    vcodeInput.clearFocus();
                }
                return null;
            }
        });

        // Resending reuses the phone number from the intent; the countdown restarts only when the
        // presenter reports success, not on the tap itself.
        tv_reGetMsgCode.setOnClickListener(new View.OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(phoneNum)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", phoneNum);
                    mPresenter.verificationCode(map);
                } else {
                    ToastUtils.showShort("请输入正确手机号");
                }
            }
        });

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, so the caller gets Android's default canceled
                // result.
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        // Cancelling stops further onTick and onFinish calls that would otherwise change this
        // screen's views after it is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 登录,或者绑定手机号
     *
     * @param s 验证码
     */
    private void loginOrBinding(String s) {
        // Checks run in this order: phone present, phone format, code exactly six characters; the
        // first check that fails shows its own toast and nothing is sent. Each request also
        // carries the push SDK's client id under "gtCid".
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(phoneNum)) {
            if (AndroidUtils.isMobile(phoneNum)) {
                if (!TextUtils.isEmpty(s) && s.length() == 6) {
                    map.put("mobile", phoneNum);
                    map.put("smsCode", s);
                    map.put("gtCid", PushManager.getInstance().getClientid(mContext));
                    // A non-empty member id adds "memberId" and calls the binding request;
                    // otherwise "sourceType" "0" is added and the phone login request is sent.
                    if (!TextUtils.isEmpty(userId)) {
                        //绑定手机号
                        map.put("memberId", userId);
                        mPresenter.bindingphonenum(map);
                    } else {
                        //登录
                        map.put("sourceType", "0");
                        mPresenter.mobilelogin(map);
                    }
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
    public void loginSuccess() {
        ToastUtils.showShort("登录成功");
        // Both success paths post the same event LOGINREFRESH and return RESULT_OK before closing.
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void successBindingPhoneNum() {
        ToastUtils.showShort("绑定成功");
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void successVerificationCode() {
        ToastUtils.showShort("验证码发送成功");
        // Restarting the same timer resets it to the full 60 seconds, and its onTick disables the
        // resend link again.
        countdownTimer.start();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    /**
     * Drives the resend link: while counting it is grey, not clickable and shows the seconds left;
     * when the count ends it becomes clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            tv_reGetMsgCode.setText("重新获取验证码");
            // Re-enables the link that each onTick disabled.
            tv_reGetMsgCode.setClickable(true);
            tv_reGetMsgCode.setTextColor(Color.parseColor("#ff181818"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_reGetMsgCode.setTextColor(Color.parseColor("#999999"));
            tv_reGetMsgCode.setClickable(false);
            // Integer division drops the remainder, e.g. 42,700 ms left shows 42.
            tv_reGetMsgCode.setText(millisUntilFinished / 1000 + " 秒后可重新发送");
        }
    }
}
