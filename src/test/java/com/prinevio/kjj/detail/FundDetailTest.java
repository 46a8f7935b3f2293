/*
 * Robolectric tests open public, private and broker product pages against AppStart's test server
 * and check the figures each one shows. Pages are reached the way a user reaches them, by a
 * BehaviorRequest call, a tapped row or a link. Each started Intent is built into the next
 * activity, and each check first awaits the server-filled texts. Tests that replace a route with
 * handle restore it to r -> r.data() in finally. The watch test also reads the monitoring store
 * and the main activity's watchlist tab to follow one tap's effect across screens.
 */
package com.prinevio.kjj.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.company.CompanyDetailTest;
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.NewProductDetailsActivity;
import com.prinevio.kjj.ui.home.PersonalDetailActivity;
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.usertwopage.fragment.MineMonitorCompanyFragment;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.utils.monitor.EntityType;
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager;
import com.prinevio.kjj.watchlist.MonitorTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A fund keyword tap asks the server for the fund and opens NewProductDetailsActivity, which shows its figures; a finger on a private fund's chart point shows that plotted day's net value above the chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FundDetailTest {

    @Test
    public void aFundTapOpensTheProductDetailWithTheServersFund() throws Exception {
        AppStart.serve();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The call is given the fund's infoId and code and starts the detail page from the host.
        BehaviorRequest.requestFundDetail(host, "baseProduct005101", "005101");
        // peekNextStartedActivity leaves the intent queued, so polling does not lose it;
        // getNextStartedActivity then takes it.
        AppStart.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("baseProduct005101", next.getStringExtra("infoId"));

        NewProductDetailsActivity detail = Robolectric.buildActivity(NewProductDetailsActivity.class, next).setup().get();
        AppStart.await(() -> AppStart.texts(detail.getWindow().getDecorView()).contains("星辰成长混合A"));
        // The shown texts are printed only for diagnosis; the assertions below do not depend on
        // the output.
        System.out.println("[fund detail] " + AppStart.texts(detail.getWindow().getDecorView()));
        java.util.List<String> shown = AppStart.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("星辰成长混合A"));
        assertTrue(shown.contains("005101"));
        assertTrue(shown.contains("1.9523"));
    }

    @Test
    public void aPrivateFundPageScrollsToItsOwnCompanyManagerAndNetValue() throws Exception {
        AppStart.serve();
        // Each entry holds infoId, owning company, manager and the last cumulative net value
        // expected for that private fund.
        String[][] funds = {{"basePrivetProduct7001", "远帆私募基金管理有限公司", "赵一帆", "1.6620"},
                {"basePrivetProductSX2871", "东岳资本投资管理有限公司", "孙东岳", "1.4120"}};
        for (String[] fund : funds) {
            SimuProductDetailsActivity simu = Robolectric.buildActivity(SimuProductDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SimuProductDetailsActivity.class)
                            .putExtra("infoId", fund[0])).setup().get();
            // the company and manager modules are inflated into the page once the fund arrives, the net values come with their own answer
            AppStart.await(() -> AppStart.texts(simu.getWindow().getDecorView()).contains(fund[1])
                    && ((RecyclerView) simu.findViewById(R.id.rv_fundlist)).getChildCount() > 0
                    && simu.findViewById(R.id.tv_ljjing) != null && AppStart.texts(simu.findViewById(R.id.tv_ljjing)).size() > 0);
            AppStart.idle(1000);
            RecyclerView managers = simu.findViewById(R.id.rv_fundlist);
            View company = simu.findViewById(R.id.ll_belongcompany);
            assertTrue(AppStart.texts(company).contains(fund[1]));
            // scrolledTo is applied to the company module and then to the first manager row, each
            // after its text is checked.
            OnScreen.scrolledTo(company);
            View manager = managers.getChildAt(0).findViewById(R.id.ll_main);
            assertTrue(AppStart.texts(manager).contains(fund[2]));
            OnScreen.scrolledTo(manager);
            // the chart's last net value is the fund's own
            assertEquals(fund[3], ((TextView) simu.findViewById(R.id.tv_ljjing)).getText().toString());
        }
    }

    @Test
    public void eachFundRowOfItsCompanyOpensThatFundWithItsOwnNetValuesCompanyAndManager() throws Exception {
        AppStart.serve();
        // The company page gets an empty code extra, and both of its fund rows are checked below.
        NewCompanyPublicFundActivity company = Robolectric.buildActivity(NewCompanyPublicFundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewCompanyPublicFundActivity.class).putExtra("infoId", "baseFundCompany1001")
                        .putExtra("companyname", "星辰基金管理有限公司").putExtra("code", "")).setup().get();
        RecyclerView[] funds = {null};
        // The array lets the lambda keep the found list, and more than one item is needed because
        // rows 0 and 1 are used.
        AppStart.await(() -> (funds[0] = company.findViewById(R.id.rv_guanlist)) != null && funds[0].getAdapter().getItemCount() > 1);
        AppStart.idle(1500);
        // name, code, cumulative net value (the header's and the net value list's last), manager
        String[][] rows = {{"星辰成长混合A", "005101", "1.9523", "陈思远"}, {"星辰稳健债券A", "007202", "1.1571", "刘启航"}};
        for (int i = 0; i < rows.length; i++) {
            String[] row = rows[i];
            // Rows are taken by child index, so both fund rows must be laid out in this order.
            View tapped = funds[0].getChildAt(i).findViewById(R.id.ll_content);
            assertTrue(AppStart.texts(tapped).contains(row[0]));
            NewProductDetailsActivity fund = Robolectric.buildActivity(NewProductDetailsActivity.class, OnScreen.tapped(tapped)).setup().get();
            View page = fund.getWindow().getDecorView();
            // The wait needs the fund name, its company and its manager on the page, plus net
            // value text in tv_ljjing.
            AppStart.await(() -> AppStart.texts(page).containsAll(java.util.Arrays.asList(row[0], "星辰基金管理有限公司", row[3]))
                    && fund.findViewById(R.id.tv_ljjing) != null && AppStart.texts(fund.findViewById(R.id.tv_ljjing)).size() > 0);
            AppStart.idle(500);
            assertEquals(row[0], ((TextView) fund.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(row[1], ((TextView) fund.findViewById(R.id.tv_code)).getText().toString());
            // The header's net value and the chart's last value must agree; for the first row both
            // read "1.9523".
            assertEquals(row[2], ((TextView) fund.findViewById(R.id.tv_funddetail_jingzhi)).getText().toString());
            assertEquals(row[2], ((TextView) fund.findViewById(R.id.tv_ljjing)).getText().toString());
            assertEquals("星辰基金管理有限公司", ((TextView) fund.findViewById(R.id.tv_companyName)).getText().toString());
            RecyclerView managers = fund.findViewById(R.id.rv_managerlist);
            // Each fund lists exactly one manager, named in the fourth column of its entry.
            assertEquals(1, managers.getAdapter().getItemCount());
            assertEquals(row[3], ((TextView) managers.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        }
    }

    @Test
    public void aBrokerProductsSameCompanyRowOpensThatProductAndAnUnknownOneHasNoDetail() throws Exception {
        AppStart.serve();
        // A broker product page is opened with type 2; its same-company list must have a second
        // row to tap.
        CompanyBrokerAndBankDetailActivity first = Robolectric.buildActivity(CompanyBrokerAndBankDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyBrokerAndBankDetailActivity.class)
                        .putExtra("infoId", "baseBrokersProductBK0001").putExtra("type", 2)).setup().get();
        RecyclerView[] products = {null};
        AppStart.await(() -> (products[0] = first.findViewById(R.id.rv_financinglist)) != null && products[0].getChildCount() > 1);
        AppStart.idle(500);
        assertEquals("远景证券金选1号集合资产管理计划", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        View second = products[0].getChildAt(1).findViewById(R.id.lnevfund);
        // The second row shows its name and net value "1.0"; the page it opens shows the same
        // value as "1.0元".
        assertTrue(AppStart.texts(second).containsAll(java.util.Arrays.asList("远景证券金选2号集合资产管理计划", "1.0")));
        CompanyBrokerAndBankDetailActivity next = Robolectric.buildActivity(CompanyBrokerAndBankDetailActivity.class,
                OnScreen.tapped(second)).setup().get();
        TextView name = next.findViewById(R.id.tv_name);
        AppStart.await(() -> name.getText().length() > 0);
        assertEquals("远景证券金选2号集合资产管理计划", name.getText().toString());
        assertEquals("1.0元", ((TextView) next.findViewById(R.id.tv_jingzhi)).getText().toString());

        // An infoId the server does not know is opened only for its toast; the activity itself is
        // not kept.
        Robolectric.buildActivity(CompanyBrokerAndBankDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyBrokerAndBankDetailActivity.class)
                        .putExtra("infoId", "baseBrokersProductBK0009").putExtra("type", 2)).setup();
        AppStart.await(() -> "暂无详情".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fundPagesShowTheirChartOnScreenAndAPrivateFundTheServerLacksSaysSo() throws Exception {
        AppStart.serve();
        NewProductDetailsActivity fund = Robolectric.buildActivity(NewProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProductDetailsActivity.class)
                        .putExtra("infoId", "baseProduct005101").putExtra("code", "005101")).setup().get();
        ViewPager pager = fund.findViewById(R.id.viewPager);
        // The line chart lives inside a pager page, so it is found through the pager and awaited
        // until that page is built.
        AppStart.await(() -> pager.findViewById(R.id.linechart) != null);
        AppStart.idle(1500);
        OnScreen.scrolledTo(fund.findViewById(R.id.tv_name));
        OnScreen.scrolledTo(pager.findViewById(R.id.linechart));
        OnScreen.scrolledTo(fund.findViewById(R.id.ll_btMonitor));

        SimuProductDetailsActivity simu = Robolectric.buildActivity(SimuProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimuProductDetailsActivity.class)
                        .putExtra("infoId", "basePrivetProduct7001")).setup().get();
        AppStart.await(() -> AppStart.texts(simu.getWindow().getDecorView()).contains("远帆价值1号"));
        AppStart.idle(1500);
        OnScreen.scrolledTo(simu.findViewById(R.id.linechart));
        // ll_nofund stays hidden when the server returns the fund.
        assertEquals(View.GONE, simu.findViewById(R.id.ll_nofund).getVisibility());

        // An empty JSON object from the detail route stands for a private fund the server lacks,
        // and the page must then show "暂无数据".
        AppStart.server.handle("com-api/api/private/fundMold/fund/product/detail/V2", r -> new JSONObject());
        try {
            SimuProductDetailsActivity none = Robolectric.buildActivity(SimuProductDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SimuProductDetailsActivity.class)
                            .putExtra("infoId", "basePrivetProduct0000")).setup().get();
            View noFund = none.findViewById(R.id.ll_nofund);
            AppStart.await(() -> noFund.getVisibility() == View.VISIBLE);
            AppStart.idle(300);
            OnScreen.scrolledTo(noFund);
            assertTrue(AppStart.texts(noFund).contains("暂无数据"));
        } finally {
            AppStart.server.handle("com-api/api/private/fundMold/fund/product/detail/V2", r -> r.data());
        }
    }

    /**
     * Follows one tap on a manager's monitor icon through the store, the icon and the watchlist
     * tab, then taps again to undo it.
     */
    @Test
    public void theFundsManagerMoreListsItsManagersAndARowsMonitorIconWatchesThatManagerAsAPerson() throws Exception {
        AppStart.logIn("13900000551");
        MainActivity main = AppStart.toMain();
        java.util.List<Integer> added = new java.util.ArrayList<>(); // a listed stock: 我的自选 shows once its quotes answer
        // Watching a listed stock first means the watchlist later holds two rows, this stock and
        // the manager.
        BehaviorRequest.monitorRequest(main, "10231", 1, added::add);
        AppStart.await(() -> added.size() == 1);
        // MonitorTest.opened runs the request and yields the started page once it shows the fund's
        // name.
        Activity fund = MonitorTest.opened(() -> BehaviorRequest.requestFundDetail(main, "baseProduct005101", "005101"), "星辰成长混合A");
        AppStart.await(() -> fund.findViewById(R.id.rv_managerlist) != null
                && ((RecyclerView) fund.findViewById(R.id.rv_managerlist)).getChildCount() > 0);
        AppStart.idle(1000);
        Intent next = OnScreen.tapped(fund.findViewById(R.id.tv_managerMore));
        // The manager list is built from whatever class the tapped Intent names; asSubclass fails
        // unless that class is an Activity.
        Activity list = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        RecyclerView managers = list.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> managers.getChildCount() > 0);
        AppStart.idle(100);
        assertTrue(AppStart.texts(managers).containsAll(java.util.Arrays.asList("陈思远", "85.20%", "74.1亿")));
        // the row's 监控 icon watches the manager (esId 30101) and turns on at once, a second tap lets him go and turns it off
        for (boolean on : new boolean[] {true, false}) {
            // The loop order matters: the first pass adds the manager and the second removes him,
            // each checked by toast, store and icon state.
            AppStart.idle(1000);
            OnScreen.assertWhole(OnScreen.firstRow(managers).findViewById(R.id.iv_monitor)).performClick();
            String said = on ? "已添加自选" : "已删除自选";
            AppStart.await(() -> said.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(said, ShadowToast.getTextOfLatestToast());
            // The store is queried under EntityType.COMPANY with the manager's esId "30101".
            assertEquals(on, MonitoringStorageManager.INSTANCE.isEntityIdExists(EntityType.COMPANY, "30101"));
            AppStart.idle(300);
            assertEquals(on, OnScreen.firstRow(managers).findViewById(R.id.iv_monitor).isSelected());
            if (on) { // 我的自选 lists him first, as a person, by name, and his row opens his page
                main.showPage(2);
                AppStart.idle(500);
                Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_page_2");
                ((ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.tab_layout_zixuan)).getChildAt(0)).getChildAt(1).performClick();
                AppStart.idle(500);
                OnScreen.drawn(main.getWindow().getDecorView());
                RecyclerView mine = tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MineMonitorCompanyFragment)
                        .findFirst().get().getView().findViewById(R.id.recyclerView_list);
                // Exactly two rows are expected, the manager and the stock watched at the start,
                // with the manager at child 0.
                AppStart.await(() -> mine.getChildCount() == 2);
                View row = OnScreen.scrolledTo(mine.getChildAt(0));
                assertEquals("陈思远", ((TextView) row.findViewById(R.id.tv_stock_name)).getText().toString());
                Intent his = OnScreen.tapped(row);
                assertEquals(PersonalDetailActivity.class.getName(), his.getComponent().getClassName());
                // His row opens PersonalDetailActivity with his infoId as the "infoId" extra.
                assertEquals("basePersion3101", his.getStringExtra("infoId"));
            }
        }
    }

    /** A link to a private fund that carries only its infoId opens that fund; the missing name and code keep their empty values. */
    @Test
    public void aPrivateFundLinkWithOnlyItsInfoIdOpensThatFund() throws Exception {
        AppStart.serve();
        // Only the link's infoId query parameter reaches the page; no name or code extras are set.
        SimuProductDetailsActivity simu = Robolectric.buildActivity(SimuProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimuProductDetailsActivity.class)
                        .setData(Uri.parse("raltaren://simu?infoId=basePrivetProduct7001"))).setup().get();
        AppStart.await(() -> AppStart.texts(simu.getWindow().getDecorView()).contains("远帆私募基金管理有限公司"));
        assertTrue(AppStart.texts(simu.getWindow().getDecorView()).contains("远帆私募基金管理有限公司"));
    }

    /** A private fund whose first net value day has no values: the chart plots the other two, and its first point,
     * selected, shows its own day and cumulative value above the chart. */
    @Test
    public void aPrivateFundsSelectedChartPointShowsThatPlottedDay() throws Exception {
        AppStart.serve();
        String path = "com-api/api/private/fundMold/fund/net/value/list/V2";
        // The first entry has empty net values, so only the second and third are plotted; the
        // third's cumulative value of 1.2 is the one shown before any touch.
        AppStart.server.handle(path, r -> JSON.parseArray("[{\"cumulNetValue\":\"\",\"unitNetValue\":\"\",\"netValueDate\":\"2020-01-01\"},"
                + "{\"cumulNetValue\":\"1.1\",\"unitNetValue\":\"1.0\",\"netValueDate\":\"2020-01-02\"},"
                + "{\"cumulNetValue\":\"1.2\",\"unitNetValue\":\"1.1\",\"netValueDate\":\"2020-01-03\"}]"));
        try {
            SimuProductDetailsActivity simu = Robolectric.buildActivity(SimuProductDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SimuProductDetailsActivity.class)
                            .putExtra("infoId", "basePrivetProduct7001")).setup().get();
            // Waiting for "1.2" in tv_ljjing means the list has been read and the chart drawn.
            AppStart.await(() -> simu.findViewById(R.id.tv_ljjing) != null
                    && "1.2".equals(((TextView) simu.findViewById(R.id.tv_ljjing)).getText().toString()));
            AppStart.idle(1000);
            LineChart chart = (LineChart) OnScreen.scrolledTo(simu.findViewById(R.id.linechart));
            long down = SystemClock.uptimeMillis(); // a finger on the chart's left end, the first plotted point
            // A down event at x = 1 px, halfway down the chart, lands on the first plotted point,
            // which is the second entry.
            chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, chart.getHeight() / 2f, 0));
            // While the finger is down, the date is the second entry's netValueDate with slashes
            // in place of dashes, and tv_ljjing shows its cumulative 1.1.
            assertEquals("2020/01/02", ((TextView) OnScreen.assertWhole(simu.findViewById(R.id.tv_date))).getText().toString());
            assertEquals("1.1", ((TextView) OnScreen.assertWhole(simu.findViewById(R.id.tv_ljjing))).getText().toString());
            // The gesture is ended with an up event only after the checks, so the values read are
            // those shown while the finger was down.
            chart.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 1f, chart.getHeight() / 2f, 0));
        } finally {
            AppStart.server.handle(path, r -> r.data());
        }
    }
}
