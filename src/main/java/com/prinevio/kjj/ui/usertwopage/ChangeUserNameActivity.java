/*
 * Lets the user edit the nickname. The field starts with UserConstans.nickName, and the title
 * bar's right-hand action checks the trimmed input before sending it to the presenter under
 * "nickName". The presenter reports back through successChangeUserName, which closes the screen,
 * and the loading callbacks show or close the loading page.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.usertwopage.contract.ChangeUserNameContract;
import com.prinevio.kjj.ui.usertwopage.presenter.ChangeUserNamePresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class ChangeUserNameActivity extends BaseActivity<ChangeUserNamePresenter> implements ChangeUserNameContract.View {

    @BindView(R.id.edit_username)
    EditText editUsername;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_username;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        mTitle.setTitle(true, getResources().getString(R.string.title_changeusername));
        // Input rules after trimming: empty input asks for a name, input equal to the current
        // nickname shows a not-changed toast, and only a changed, non-empty name is sent. For
        // example, "  Tom " becomes "Tom", and if nickName is already "Tom" nothing is sent.
        mTitle.setRightTitle("完成", view -> {
            // Fast repeated taps are ignored, so one edit does not send two requests.
            if(DeviceUtils.isFastDoubleClick()){
                return;
            }
            String username = editUsername.getText().toString().trim();
            if (!TextUtils.isEmpty(username)) {
                if (TextUtils.equals(username, UserConstans.nickName)) {
                    ToastUtils.showShort("您未修改昵称");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("nickName", username);
                    mPresenter.changeUserName(map);
                }
            } else {
                ToastUtils.showShort("请输入昵称");
            }

        });
        // With no stored nickname, the field keeps the layout's default text.
        if (!TextUtils.isEmpty(UserConstans.nickName))
            editUsername.setText(UserConstans.nickName);
    }

    @Override
    public void showLoading() {
        showLoadingPage(2131362981);
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }


    @Override
    public void successChangeUserName() {
        // Closing the screen is the only visible result of a successful change.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//统计时长
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onResume(this);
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
