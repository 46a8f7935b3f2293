/*
 * Shows the user's reports as a five-page ViewPager under a SlidingTabLayout, with a back button
 * and a top-right icon that opens MyChatServerActivity. initView takes the tab titles from a
 * string array, creates one MineMyOrderFragment per page, and links the pager to the tab strip.
 * The base class supplies the layout through getLayoutId, and clicks on the bound views arrive in
 * onClickView.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.ViewPagerFragmentAdapter;
import com.prinevio.kjj.ui.usertwopage.fragment.MineMyOrderFragment;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报告
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String type = "";
    private ViewPagerFragmentAdapter mAdapter;
    private List<Fragment> fragments;

    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        iv_share.setImageResource(R.mipmap.ic_order_servers);
        iv_share.setVisibility(View.VISIBLE);
        tv_title.setText("我的报告");
        String[] list = Utils.getStringArray(R.array.me_myorder_tab);
        // screen width in dp, split into five tabs, indicator a quarter of a tab
        float dp = DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this));
        // Both divisions truncate. A 360 dp screen gives 360/5 = 72, then 72/4 = 18. A 411 dp
        // screen gives 82.2 → 82, then 20.5 → 20. The divisor 5 matches the five pages added
        // below.
        int width = (int) ((int) (dp / 5f) / 4f);
        tablayout.setIndicatorWidth(width);
        fragments = new ArrayList<>();
        // Pages are created only when the title array is non-empty, so an empty array leaves the
        // adapter with no fragments. The codes are not in ascending order, so a page's position
        // differs from its code; for example, the second tab gets "3".
        if (list.length > 0) {
            fragments.add(MineMyOrderFragment.Companion.newInstance("0"));
            fragments.add(MineMyOrderFragment.Companion.newInstance("3"));
            fragments.add(MineMyOrderFragment.Companion.newInstance("2"));
            fragments.add(MineMyOrderFragment.Companion.newInstance("1"));
            fragments.add(MineMyOrderFragment.Companion.newInstance("4"));
        }
        // The adapter gets the fragments and the titles together. It is attached before the tab
        // strip is linked to the pager, so the strip sees a populated pager.
        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, list);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        tablayout.setViewPager(viewPager);
        tablayout.setCurrentTab(0);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meattention;
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClickView(View view) {
        // Both ids are wired here by the binding class. Back closes the screen, and the share
        // view, which initView shows with the service image, opens the chat screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                Intent chatServer = new Intent(mContext, MyChatServerActivity.class);
                startActivity(chatServer);
                break;
            default:
                break;
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The base handler runs first, and no event code gets extra handling here.
        switch (event.getEventCode()) {
            default:
                break;
        }
    }


    @Override
    public boolean isNeedRegisterEventBus() {
        // Returning true tells the base class that this screen wants events delivered to
        // onMessageEvent.
        return true;
    }

    @Override
    public void onPauseMobclickAgent() {
    }

    @Override
    public void onResumeMobclickAgent() {
    }
}
