/*
 * Provides the account-cancellation screen, with a back button, a dial action for a phone number,
 * and a logout entry that opens a confirmation dialog. onClickView dispatches the three bound
 * views. logOutDialog builds and shows the dialog, and initLayoutView then wires its two buttons:
 * one closes the dialog and one opens LogOutActivity. The dialog is kept in commonDialog so those
 * buttons can dismiss it.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.ui.login.LogOutActivity;
import com.prinevio.kjj.utils.aop.CheckSingleClick;
import com.prinevio.kjj.views.dialog.CommonDialog;

/**
 * 注销账户
 */
public class WriteOffActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Replaced on each logOutDialog call, and null until the logout entry is first tapped.
     */
    CommonDialog commonDialog;

    @Override
    public void initView() {
        // The shared title bar's right icon has no use on this screen.
        iv_share.setVisibility(View.GONE);
        tv_title.setText("注销账号");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_writeoff;
    }

    private void initLayoutView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                // This listener exists only after logOutDialog has assigned commonDialog, so the
                // field is set when it runs.
                commonDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                // LogOutActivity starts before the dialog closes, and the null check guards the
                // dismiss.
                startActivity(LogOutActivity.class);
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
    }

    private void logOutDialog() {
        // The layout is inflated without a parent for the dialog to hold, and its buttons are
        // looked up in this same view afterwards.
        View mLayoutContentView = LayoutInflater.from(this).inflate(R.layout.popup_main_logout_two, null);
        commonDialog = new CommonDialog(mContext, mLayoutContentView);
        // Outside touches and the cancelable flag are both turned off, so the dialog closes only
        // through the two buttons in its layout.
        commonDialog.setCanceledTouchOutside(false).setComonCancelable(false).show();
        // The buttons are wired after show, on the view the dialog already holds, so they act on
        // the newly assigned commonDialog.
        initLayoutView(mLayoutContentView);
    }

    @CheckSingleClick
    @OnClick({R.id.tv_logout, R.id.iv_back, R.id.tv_phone})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                logOutDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is used.
                String tel = "tel:" + "000-00000000";
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(tel));
                startActivity(intent);
                break;

            default:
                break;
        }

    }

}
