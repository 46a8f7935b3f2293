/*
 * Displays the signed-in user's avatar, nickname, sex and phone from the static UserConstans
 * fields, and opens ChangeUserNameActivity from the name row. The values are read in onResume
 * rather than initView, so they refresh each time the screen returns to the foreground, such as
 * after a rename. Umeng page statistics start in onResume and stop in onPause.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.ImageUtils;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.constans.UserConstans;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity {

    @BindView(R.id.image_thumbnail)
    ImageView imageThumbnail;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_user_sex)
    TextView txtUserSex;
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;

    @Override
    public void initView() {
        mTitle.setTitle(true, getResources().getString(R.string.title_personalinformation));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalinformation;
    }

    @OnClick({R.id.rel_change_username})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rel_change_username:
                // Opens the rename screen, and on return onResume reads the user values again.
                startActivity(ChangeUserNameActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Both fallback images are ic_no_head, so a missing or failed head image shows the same
        // default, drawn as a circle.
        ImageUtils.INSTANCE
                .setContent(this)
                .loadContextCircleImage(UserConstans.headImg,
                        imageThumbnail, R.mipmap.ic_no_head, R.mipmap.ic_no_head);

        // An empty nickname or phone leaves the view's current text unchanged, while an empty sex
        // is shown as "-".
        if (!TextUtils.isEmpty(UserConstans.nickName)) {
            txtUserName.setText(UserConstans.nickName);
        }
        if (!TextUtils.isEmpty(UserConstans.sex)) {
            txtUserSex.setText(UserConstans.sex);
        } else {
            txtUserSex.setText("-");
        }
        if (!TextUtils.isEmpty(UserConstans.mobile)) {
            txtPhoneNumber.setText(UserConstans.mobile);
        }

    }

}
