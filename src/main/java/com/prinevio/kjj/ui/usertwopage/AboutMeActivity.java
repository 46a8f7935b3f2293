/*
 * Shows app information: the version name, set locally, and the phone and wechat values, which the
 * presenter loads when the view is built. Taps on the rows open web pages through WebUtils, start
 * the account cancellation screen, open the filing-info site in a browser, or open the dialer with
 * the loaded number. MobclickAgent hears of pause and resume both from the lifecycle methods and
 * from the two base-class hooks.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.ui.usertwopage.contract.AboutMeContract;
import com.prinevio.kjj.ui.usertwopage.presenter.AboutMePresenter;
import com.prinevio.kjj.webutils.WebUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 关于我们
 */
public class AboutMeActivity extends BaseActivity<AboutMePresenter> implements AboutMeContract.View {
    /**
     * These fields are assigned directly by AboutMeActivity_ViewBinding, so they must not be
     * private.
     */
    @BindView(R.id.txt_version_name)
    TextView txtVersionName;
    /**
     * Its text is set from the loaded info and is read back later to build the dial number.
     */
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    @BindView(R.id.tv_wx_account)
    TextView tv_wx_account;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        mTitle.setTitle(true, getResources().getString(R.string.title_about_me));
        txtVersionName.setText("当前版本V" + AppUtils.getAppVersionName());
        // Asks the presenter for the contact info; the reply arrives in aboutKJJInFoSuccess.
        mPresenter.aboutKJJInfoRequest();
    }

    /**
     * Every id listed here must exist in the layout, because the binding class looks each one up
     * as a required view.
     */
    @OnClick({R.id.rel_Disclaimer, R.id.lin_Official_website, R.id.lin_call_phone, R.id.rel_write_off, R.id.rel_user_agreement, R.id.rel_Privacy_agreement,R.id.tv_beian})
    public void onClickView(View v) {

        // Each web or screen branch returns early on a fast double click; the dial branch has no
        // such check.
        switch (v.getId()) {
            case R.id.rel_Disclaimer:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                // WebUtils.startBrower receives this activity and a fixed page address.
                WebUtils.INSTANCE.startBrower(AboutMeActivity.this, "https://www.finance-app.example/app/003/disclaimer.html");
                break;

            //隐私协议
            case R.id.rel_Privacy_agreement:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                WebUtils.INSTANCE.startBrower(AboutMeActivity.this, "https://www.finance-app.example/app/003/discl.html");
                break;

            //用户协议
            case R.id.rel_user_agreement:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                WebUtils.INSTANCE.startBrower(AboutMeActivity.this, "https://www.finance-app.example/app/003/protocol.html");
                break;

            //注销
            case R.id.rel_write_off:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mContext, WriteOffActivity.class));
                break;

            //备案信息
            case R.id.tv_beian:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                // An implicit VIEW intent lets the system pick the app that opens the filing-info
                // site.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://beian.miit.gov.cn/");
                intent.setData(content_url);
                startActivity(intent);
                break;

            case R.id.lin_call_phone:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call; before the info loads, the number is whatever text the layout holds.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tv_phone_number.getText());
                intentPhone.setData(data);
                startActivity(intentPhone);
                break;
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * A missing key gives null from item.get, and TextView treats null text as empty.
     */
    @Override
    public void aboutKJJInFoSuccess(@NonNull Map<String, String> item) {
        tv_phone_number.setText(item.get("phone"));
        tv_wx_account.setText(item.get("wechat"));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    /**
     * Reports the pause to the analytics agent for session timing; onPauseMobclickAgent makes the
     * same call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//统计时长
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }
}
