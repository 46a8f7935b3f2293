/*
 * Shows a ranking screen with two swipeable tabs, each a PersonalRankFragment built with the same
 * rank type but a different board code ("1" or "3"). The rank type and the starting tab come from
 * the optional "type" and "plateType" extras, with "1" used for both when they are absent. The
 * header's share icon is reused as a search button, and the back button closes the screen.
 */
package com.prinevio.kjj.ui.home;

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
import com.prinevio.kjj.ui.home.fragment.PersonalRankFragment;
import com.prinevio.kjj.ui.search.SearchTotalActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalRankActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_jiujin)
    ImageView iv_jiujin;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ViewPagerFragmentAdapter mAdapter;
    private String titletab1 = "主板/中小板";
    private String titletab2 = "创业/科创板";
    /**
     * Defaults used when the launching intent leaves out the matching extra.
     */
    String rankType = "1";
    String plateType = "1";
    private List<Fragment> fragments;

    @Override
    @SuppressLint("ResourceType")
    public void initView() {
        iv_jiujin.setVisibility(View.GONE);
        iv_share.setVisibility(View.VISIBLE);
        iv_logo.setVisibility(View.VISIBLE);
        // The share slot is repurposed: it shows a search icon and opens the search screen.
        iv_share.setImageResource(R.mipmap.ic_black_search_right);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchTotalActivity.class));
            }
        });
        tv_title.setText("个股排行");
        int time = 0;
        int tabWidth = 0;
        time = 4;
        // Tab width is the screen width in dp divided by 5, and the indicator is a quarter of
        // that; a 360 dp wide screen gives 72 dp tabs and an 18 dp indicator.
        tabWidth = (int) (DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this)) / 5);
        int width = tabWidth / time;
        tablayout.setIndicatorWidth(width);
        if (getIntent().hasExtra("type")) {
            rankType = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("plateType")) {
            plateType = getIntent().getStringExtra("plateType");
        }
        String[] tabs = Utils.getStringArray(R.array.me_attention_tab);

        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Both pages share rankType and differ only in the board code: "1" for the first tab and
        // "3" for the second.
        fragments.add(PersonalRankFragment.Companion.newInstance(rankType, "1"));
        fragments.add(PersonalRankFragment.Companion.newInstance(rankType, "3"));
        titles.add(titletab1);
        titles.add(titletab2);

        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        // The tab strip takes its titles from the adapter, so it must be linked after the adapter
        // is set.
        tablayout.setViewPager(viewPager);
        // Only "1" opens the first tab; any other plateType value opens the second.
        if (plateType.equals("1")) {

            tablayout.setCurrentTab(0);
        } else {
            tablayout.setCurrentTab(1);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meattention;
    }

    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @OnClick({R.id.iv_back})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
