/*
 * Shows a single stock's page. The stock code and name come from the "code" and "name" intent
 * extras, or from the "stockCode" and "stockName" query parameters when the intent carries a URI,
 * and fill the header text views. Below the header, a ViewPagerEx holds a K-line fragment and a
 * news list fragment, tied to a SlidingTabLayout. Tapping the top bar calls a static
 * ScrollToTopListener registered through setListenertoTop, with a 300 ms debounce kept in a static
 * timestamp. onDestroy clears that listener only when it is one of this page's own fragments.
 */
package com.prinevio.kjj.ui.kline;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.utils.StaticUtil;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.ViewPagerFragmentAdapter;
import com.prinevio.kjj.listener.ScrollToTopListener;
import com.prinevio.kjj.ui.kline.presenter.StockMarketKlinePresenter;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.widget.ViewPagerEx;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个股页面
 */
public class KlineOneStockActivity extends BaseActivity<StockMarketKlinePresenter> implements View.OnClickListener {
    @BindView(R.id.imageview_shape)
    ImageView imageview_shape;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.lin_belong_top)
    RelativeLayout rlTop;

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;//横向的分类

    @BindView(R.id.viewpager)
    ViewPagerEx viewpager;

    @BindView(R.id.name)
    TextView tvName;

    @BindView(R.id.code)
    TextView tvCode;
    private String selectTime = "";
    private List<Fragment> fragmentList;
    ViewPagerFragmentAdapter pagerAdapter;
    /**
     * Replaced in initView by the "code" extra, so it becomes null when that extra is absent and
     * no URI supplies it.
     */
    private String code = "000858";

    /**
     * Overwritten in the same way as code, from the "name" extra or the URI.
     */
    private String name = "五粮液";//默认数据0
    private String endTime;
    private String timeDate;
    private int indexType = 1;
    /**
     * Static, so one listener is shared by every open instance of this activity, and the last call
     * to setListenertoTop wins.
     */
    static ScrollToTopListener scrollToTopListener;

    public static void setListenertoTop(ScrollToTopListener scrollToTopListener1) {
        scrollToTopListener = scrollToTopListener1;
    }

    /**
     * Static and starting at 0, so the debounce spans instances: a tap on one stock page within
     * 300 ms of an accepted tap on another is ignored.
     */
    private static long lastClickTime;//上次点击时间

    /**
     * Milliseconds, compared with differences of SystemClock.uptimeMillis.
     */
    private static final long CLICK_INTERVAL_TIME = 300;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_stock_kline;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mActivity = this;
        code = getIntent().getStringExtra("code");
        name = getIntent().getStringExtra("name");
        // When a URI is present it takes precedence over the extras; both fields are replaced, and
        // either becomes null if its query parameter is missing.
        Uri uri = getIntent().getData();
        if (uri != null) {
            name = uri.getQueryParameter("stockName");
            code = uri.getQueryParameter("stockCode");
        }
        LogUtil.e("code==" + code + " name==" + name);
        tvName.setText(name);
        tvCode.setText(code);
        ivBack.setOnClickListener(this);
        imageview_shape.setOnClickListener(this);
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = SystemClock.uptimeMillis();
                //在指定时间内二次触发,暂时定为0.3s
                if (currentTime - lastClickTime < CLICK_INTERVAL_TIME) {
                    Log.d("btn listener:", "btn is doubleClicked!");
                    return;
                }

                lastClickTime = currentTime;
                Log.d("btn listener:", "btn is clicked!");
                // Does nothing while no listener is registered, e.g. after a stock page opened from
                // this one has been closed and has cleared it.
                if (scrollToTopListener != null) {
                    scrollToTopListener.scrolltoTop();
                }
            }
        });

        float mScreenwidth = (float) DeviceUtils.getScreenWidth(KlineOneStockActivity.this);//获取屏幕宽度px
        float pxtodp = DeviceUtils.px2dip(KlineOneStockActivity.this, mScreenwidth);//屏幕宽度dp
        // The indicator is a tenth of the screen width in dp: a 360 dp screen gives 360 / 2 = 180,
        // then 180 / 5 = 36. Each int cast truncates, so 361 dp gives 180.5, then 180, then 36.
        int widthLittle = (int) (pxtodp / 2f);
        int indicatorWidth = (int) (widthLittle / 5f);
        tabLayout.setIndicatorWidth(indicatorWidth);


        // The title array is handed to the adapter alongside this list, so keep both in the same
        // order: index 0 is the K-line page and index 1 the news list.
        fragmentList = new ArrayList<>();
        String[] tablayouts = Utils.getStringArray(R.array.kline_attention_type);
        fragmentList.add(KlineOneStockFragment.newInstance(name, code));
        fragmentList.add(KlineNewsListFragment.Companion.newInstance(name));
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList, tablayouts);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        tabLayout.setViewPager(viewpager);
        tabLayout.setCurrentTab(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends a behaviour event with a fixed positionId of "18" through BehaviorRequest; nothing is
     * read back here.
     */
    @Override
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("positionId", "18");
        BehaviorRequest.request(params);
    }

    /**
     * Only the back arrow is handled, by finishing the activity; any other id leaves the switch
     * without action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectTime = "";
        // isShowDot is static chart-library state, so resetting it here affects every chart, not
        // only this page's.
        StaticUtil.isShowDot = "";
        // contains compares by equals, so a listener registered by another stock page that is
        // still open stays in place; only this page's own fragment is unregistered.
        if (fragmentList != null && fragmentList.contains(scrollToTopListener)) {
            scrollToTopListener = null;
        }
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }


}
