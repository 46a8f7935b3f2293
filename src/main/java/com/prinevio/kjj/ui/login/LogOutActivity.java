/*
 * Lets a logged-in user remove their account after confirming with an SMS code sent to the stored
 * number in UserConstans.mobile. Tapping get-code asks LoginPresenter for a code, and
 * successVerificationCode starts a 60-second countdown. Tapping next with a non-empty code opens a
 * confirmation dialog that the user cannot dismiss without choosing; its confirm button sends the
 * code to outLoginAcount. On success the stored user and MainActivity.mEsIds are cleared, a login
 * refresh is broadcast, and MainActivity opens while this screen finishes. It also implements
 * login callbacks of the shared LoginContract and forwards activity results and state to
 * UMShareAPI.
 */
package com.prinevio.kjj.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.contract.LoginContract;
import com.prinevio.kjj.ui.login.presenter.LoginPresenter;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean;
import com.prinevio.kjj.utils.PhoneUtils;
import com.prinevio.kjj.utils.aop.CheckSingleClick;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;
import com.prinevio.kjj.views.dialog.CommonDialog;
import com.prinevio.kjj.widget.ClearEditText;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class LogOutActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Starts as an empty string so the length check fails before initView copies
     * UserConstans.mobile into it.
     */
    String mobile = "";
    @BindView(R.id.et_verificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.txt_get_verificationcode)
    TextView txtGetVerificationcode;
    private TimeCount timeCount;
    /**
     * A new dialog is created each time logOutDialog runs; outLoginAcountSuccess dismisses
     * whichever dialog was created last.
     */
    CommonDialog dialog;
    @Override
    public void initPresenter() {
        mPresenter.init(this);

    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
        mobile = UserConstans.mobile;
        // Shows the number only in the form PhoneUtils.hidePhone returns, not the raw stored
        // value.
        String phone = PhoneUtils.hidePhone(mActivity,mobile);
        tvStatus.setText(String.format("已绑定手机号%s", phone));
        // Whenever the code field reports having text or not, the next button's enabled and
        // selected states follow that flag.
        etVerificationcode.bindingChange(new ClearEditText.haveTextContent() {
            @Override
            public void onChange(boolean s) {
                mTvNext.setEnabled(s);
                mTvNext.setSelected(s);
            }
        });
        // 60000 ms total with 1000 ms ticks: one-minute countdown, ticking about once per second.
        timeCount = new TimeCount(1 * 60000, 1000);

    }

    @Override
    public void loadData() {

    }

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

    /**
     * A callback from the shared login contract; it sends the same LOGINREFRESH broadcast as
     * account removal.
     */
    @Override
    public void loginSuccess() {
        ToastUtils.showShort("登录成功");
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
        finish();
    }

    @Override
    public void needBandingPhone(String infoId) {
        Intent intent = new Intent(mContext, BindingPhoneNumActivity.class);
        intent.putExtra("infoId", infoId);
        // Request code 10001 is matched in onActivityResult, which finishes this screen when
        // binding returns RESULT_OK.
        startActivityForResult(intent, 10001);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI before the 10001 check, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public void showError(String errorMsg) {
        LogUtil.e("showError");
    }

    @Override
    public void showLoading() {
        // Shows the base page's progress view, identified by cons_base_progressBar.
        showLoadingPage(R.id.cons_base_progressBar);
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();

    }

    @Override
    public void successVerificationCode() {
        timeCount.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout_sure;
    }

    @OnClick({R.id.txt_get_verificationcode, R.id.image_close, R.id.tv_next})
    public void onViewClicked(View view) {
        // Unlike BindingPhoneNumActivity, the fast-double-click check applies to all three buttons
        // here.
        if (DeviceUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.txt_get_verificationcode:
                // The only test on the stored number is that it is non-empty and exactly 11
                // characters long; its format is not checked.
                if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    ToastUtils.showShort("请输入正确手机号");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                mPresenter.verificationCode(map);
                break;
            case R.id.image_close:
                finish();
                break;
            case R.id.tv_next:
                String etCode = etVerificationcode.getText().toString().trim();
                // Any non-empty code passes; the dialog's confirm button reads the field again
                // when it is pressed.
                if (etCode.length() == 0) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                logOutDialog();
                break;
        }
    }

    private void logOutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_main_logout_two, null);
        dialog = new CommonDialog(mContext, view);
        // Neither an outside touch nor back closes the dialog, so the user must press cancel or
        // confirm.
        dialog.setCanceledTouchOutside(false).
                setComonCancelable(false)
                .show();
        initLayoutView(view);
    }

    private void initLayoutView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckSingleClick
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckSingleClick
            public void onClick(View v) {
                // The dialog stays open while the request runs and is closed only in
                // outLoginAcountSuccess; showError here only writes a log.
                Map<String, String> map = new HashMap<>();
                String code = etVerificationcode.getText().toString().trim();
                map.put("smsCode", code);
                mPresenter.outLoginAcount(map);
            }
        });
    }

    @Override
    public void outLoginAcountSuccess(OutLoginAcountBean data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The stored user is cleared before the broadcast and before MainActivity starts, so both
        // happen after the user is logged out.
        UserConstans.cleanUser(this);
        ToastUtils.showShort("账户已注销成功！");
        // mEsIds is a static collection on MainActivity; it is cleared only when it exists.
        if (MainActivity.mEsIds != null) {
            MainActivity.mEsIds.clear();
        }
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
        startActivity(MainActivity.class);
        finish();

    }

    /**
     * Same countdown as in BindingPhoneNumActivity, but the tick text shows only the seconds, for
     * example 42000 ms gives "42秒".
     */
    class TimeCount extends CountDownTimer {

        //总时间，间隔时间
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            txtGetVerificationcode.setText("重新获取验证码");
            txtGetVerificationcode.setClickable(true);
            txtGetVerificationcode.setTextColor(Color.parseColor("#ff181818"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            txtGetVerificationcode.setTextColor(Color.parseColor("#999999"));
            txtGetVerificationcode.setClickable(false);
            txtGetVerificationcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
