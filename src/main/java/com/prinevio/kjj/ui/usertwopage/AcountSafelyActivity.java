/*
 * Account and security screen: it hides the share icon and sets a fixed title. Through
 * onClickView, it either opens the account cancellation screen or closes itself from the back
 * button. It sets up no presenter, and its analytics hooks do nothing.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.utils.aop.CheckSingleClick;

/**
 * 账号与安全
 */
public class AcountSafelyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.txt_logout)
    TextView txt_logout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_acountsafely;
    }

    @Override
    public void initView() {
        iv_share.setVisibility(View.GONE);
        tv_title.setText("账号与安全");

    }


    @Override
    public void loadData() {

    }

    @OnClick({R.id.iv_back, R.id.txt_logout})
    @CheckSingleClick
    public void onClickView(View v) {

        switch (v.getId()) {
            case R.id.txt_logout://注销账号

                // Activity has no startActivity overload that takes a Class, so this one comes
                // from BaseActivity.
                startActivity(WriteOffActivity.class);
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }
}
