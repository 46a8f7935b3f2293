/*
 * Shows the companies a person holds roles in, split into tabs by role. initView reads the company
 * name, person name and stock code from StockPersonalActivity's companion, loadData sends them to
 * the presenter, and getPersonRoleCompanySuccess turns the returned counts into one tab and child
 * page per non-zero role count, or shows the empty view when there are none. Those three string
 * fields are the only state shared between the steps, and loadData reads them, so they must be set
 * before it runs.
 */
package com.prinevio.kjj.ui.home.fragment;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.google.android.material.tabs.TabLayout;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseFragmentNew;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.base.ViewPageAdapter;
import com.prinevio.kjj.ui.home.StockPersonalActivity;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.HeadTitleTypeBean;
import com.prinevio.kjj.ui.home.bean.PersonRoleCompanyBean;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.contract.PersonDetailsContract;
import com.prinevio.kjj.ui.home.presenter.PersonalStockPresenter;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockPersonFragment extends BaseFragmentNew<PersonalStockPresenter> implements PersonDetailsContract.CompanyDetail {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_big_event)
    ViewPager viewpagerBigEvent;
    @BindView(R.id.ll_nodate)
    LinearLayout ll_nodate;
    /**
     * These start as empty strings, not null, so loadData falls back to stockCode when no company
     * name was set.
     */
    String companyName = "";
    String userName = "";
    String stockCode = "";
    List<HeadTitleTypeBean> headTitleList = new ArrayList<>();

    public static StockPersonFragment newInstance() {
        StockPersonFragment fragment = new StockPersonFragment();
        return fragment;
    }

    @Override
    public void getPersonRoleCompanySuccess(PersonRoleCompanyBean bean) {
        try {
            List<Fragment> fragmentList = new ArrayList();
            fragmentList.clear();
            headTitleList.clear();
            List<String> mContainer = new ArrayList<>();
            List<String> typeList = new ArrayList<>();
            // A null bean or report leaves both lists empty, which leads to the empty view below.
            if (bean != null && bean.getReport() != null) {
                // Each count adds a tab only when it is non-null and non-zero; mContainer holds
                // the label and typeList the role code at the same index. For total 5, legal 0,
                // manager 2 and shareholder null, only the total and manager labels are added,
                // with codes "0" and "2".
                if (bean.getReport().getTotalCount() != null && bean.getReport().getTotalCount() != 0) {
                    mContainer.add("全部 " + bean.getReport().getTotalCount());
                    typeList.add("0");
                }
                if (bean.getReport().getLegalCount() != null && bean.getReport().getLegalCount() != 0) {
                    mContainer.add("担任法定代表人 " + bean.getReport().getLegalCount());
                    typeList.add("1");
                }
                if (bean.getReport().getManagerCount() != null && bean.getReport().getManagerCount() != 0) {
                    mContainer.add("担任高管  " + bean.getReport().getManagerCount());
                    typeList.add("2");
                }
                if (bean.getReport().getShareholderCount() != null && bean.getReport().getShareholderCount() != 0) {
                    mContainer.add("担任股东  " + bean.getReport().getShareholderCount());
                    typeList.add("3");
                }
            }
            if (mContainer.size() > 0) {
                for (int i = 0; i < mContainer.size(); i++) {
                    // Pages follow the label order, and each gets the company name, the person
                    // name and the role code at its index.
                    fragmentList.add(StockPersonalFragment.Companion.newInstance(companyName, userName, typeList.get(i)));
                }
                // Keeps every page alive off screen, so switching tabs does not rebuild the child
                // pages.
                viewpagerBigEvent.setOffscreenPageLimit(fragmentList.size());
                ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragmentList, mContainer);
                viewpagerBigEvent.setAdapter(viewPageAdapter);
                tabLayout.setupWithViewPager(viewpagerBigEvent);
                viewpagerBigEvent.setCurrentItem(0);
                // Tabs without a custom view are skipped; only those with one get their label
                // written to tv_tab.
                for (int i = 0; i < mContainer.size(); ++i) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab == null || tab.getCustomView() == null) {
                        continue;
                    }
                    // The first tab is marked selected by hand because the listener below is
                    // attached after the pager was set to page 0.
                    if (i == 0) {
                        tab.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                    }

                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(mContainer.get(i));

                }


                // Keeps the tv_tab selected state in step with the chosen tab and moves the pager
                // to that tab's position.
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (tab.getCustomView() != null) {
                            tab.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                        }
                        viewpagerBigEvent.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        if (tab.getCustomView() != null) {
                            tab.getCustomView().findViewById(R.id.tv_tab).setSelected(false);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            } else {
                // With no non-zero count, the tabs and pager are hidden and the no-data layout is
                // shown.
                tabLayout.setVisibility(View.GONE);
                viewpagerBigEvent.setVisibility(View.GONE);
                ll_nodate.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Read from StockPersonalActivity's companion rather than from fragment arguments;
        // loadData uses all three.
        companyName = StockPersonalActivity.Companion.getCompanyName();
        userName = StockPersonalActivity.Companion.getUserName();
        stockCode = StockPersonalActivity.Companion.getStockCode();
        Context mContext = this.mContext;
        DeviceUtils.px2dip(mContext, DeviceUtils.getScreenWidth(mContext));
        viewpagerBigEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        // A non-empty company name wins and stockCode is sent only otherwise, so with companyName
        // "" and a stock code set, the request carries stockCode, humanName and type "0".
        if (!TextUtils.isEmpty(companyName)) {
            params.put("companyName", companyName);
        } else {
            params.put("stockCode", stockCode);
        }

        params.put("humanName", userName);
        // Fixed at "0", the same code the all-roles tab carries.
        params.put("type", "0");
        mPresenter.getPersonRoleCompany(params);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_stockpersonal;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        event.getEventCode();
    }

    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void onSupportVisible() {

        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {

        super.onSupportInvisible();
    }
    /**
     * The empty contract callbacks from here on ignore their results; only the role-company result
     * changes this page's views.
     */
    @Override
    public void isAttentionPeople(AttentionBean attentionBean) {

    }

    @Override
    public void getPersonDetailSuccess(PersonalDetailsBean personalDetailsBean) {

    }

    @Override
    public void persionSentenceListSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans) {

    }

    @Override
    public void attentionPeople(AttentionBean attentionBean) {

    }
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void noData(String msg) {

    }



    @Override
    public void showLoading() {
        // Shows the loading page in the loading_lin view.
        showLoadingPage(R.id.loading_lin);
    }

    @Override
    public void hideLoading() {


    }


    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    // This page asks for no sentence share, so the answer has nothing to fill.
    @Override
    public void sentenceShareSuccess(SentenceShareBean result) {
    }
}
