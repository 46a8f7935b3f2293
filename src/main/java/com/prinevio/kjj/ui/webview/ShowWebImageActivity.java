/*
 * Shows a single image full screen. initView colours the status bar white and loads the "url"
 * extra into a PhotoView with Picasso. A click on the image or on lin_right_image finishes the
 * activity. The resume and pause hooks report to MobclickAgent.
 */
package com.prinevio.kjj.ui.webview;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.statusbar.StatusBarUtil;
import com.base.commonlibrary.widget.photoview.PhotoView;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class ShowWebImageActivity extends BaseActivity {



    @BindView(R.id.image_max)
    PhotoView imageMax;


    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_webimage;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        // Needs intent extras, and a launch without any fails at getString.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        Picasso.with(this).load(url).into(imageMax);

    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }


    @OnClick({R.id.lin_right_image, R.id.image_max})
    public void onViewClicked() {
        finish();
    }
}
