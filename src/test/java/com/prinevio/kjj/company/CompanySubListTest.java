/*
 * Robolectric tests for the lists that a company page's modules lead to: announcements, financing
 * history, managers, advisers, private-fund holding changes and held funds. Each case starts the
 * stub server, builds a screen directly or from the intent that a tap on an earlier screen
 * produced, and waits for the asynchronous rows. It then checks row counts, layout on screen and
 * the intent a row's tap starts. Cases that need other data replace a server path's handler and
 * restore it in finally, because the server is shared. Touch is simulated through OnScreen drags
 * or raw MotionEvents, since several behaviours, such as paging and the year row's scroll, only
 * happen through gestures.
 */
package com.prinevio.kjj.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.dynamics.DongTaiTabTest;
import com.prinevio.kjj.home.HomePageTest;
import com.prinevio.kjj.ui.home.CompanyHoldFundListActivity;
import com.prinevio.kjj.ui.home.CompanyInvestListActivity;
import com.prinevio.kjj.ui.home.CompanyNewsAnnouncementListActivity;
import com.prinevio.kjj.ui.home.CompanySiMuProductHoldingStockChangeActivity;
import com.prinevio.kjj.ui.home.CompanyfinancialListActivity;
import com.prinevio.kjj.ui.home.FundManagerListActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.NewProductDetailsActivity;
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity;
import com.prinevio.kjj.ui.home.fragment.CompanyPublicFundFragment;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.search.SearchTotalActivity;
import com.prinevio.kjj.ui.webview.PdfWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A company's announcement list, opened as the detail page's tv_new_bulletin_more does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanySubListTest {

    /**
     * Builds the announcement list with the company name and key that the detail page passes. It
     * then takes the first fragment's list, which assumes that the first fragment the manager
     * reports is the first tab and that its view exists.
     */
    static RecyclerView firstTabList() {
        CompanyNewsAnnouncementListActivity list = Robolectric.buildActivity(CompanyNewsAnnouncementListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyNewsAnnouncementListActivity.class)
                        .putExtra("company", "星辰基金管理有限公司").putExtra("infoId", "baseFundCompany1001")).setup().get();
        // Gives the screen time to create the tab fragments before they are looked up.
        AppStart.idle(500);
        Fragment first = list.getSupportFragmentManager().getFragments().get(0);
        return first.getView().findViewById(R.id.recyclerView_list);
    }

    @Test
    public void announcementListShowsTheStandInsAnnouncementsAndAnEmptyFirstPageHidesTheList() throws Exception {
        AppStart.serve();
        RecyclerView rows = firstTabList();
        AppStart.await(() -> rows.getAdapter().getItemCount() > 0);
        // The default answer holds two announcements.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rows.getVisibility());
        // the title bar stands at the top, above the tabs
        Activity page = (Activity) rows.getContext();
        int[] title = new int[2];
        int[] tabs = new int[2];
        // assertWhole returns the title view, so its screen position is read straight from the
        // result.
        OnScreen.assertWhole(page.findViewById(R.id.tv_title)).getLocationOnScreen(title);
        page.findViewById(R.id.tab_layout).getLocationOnScreen(tabs);
        // A smaller y on screen means higher up, so the title sits above the tabs.
        assertTrue(title[1] < tabs[1]);

        // An empty first page should hide the list itself, not just leave it empty.
        AppStart.server.handle("com-api/company/news/announcement", r -> new JSONArray());
        try {
            RecyclerView empty = firstTabList();
            AppStart.await(() -> empty.getVisibility() == View.GONE);
            assertEquals(View.GONE, empty.getVisibility());
            assertEquals(0, empty.getAdapter().getItemCount());
        } finally {
            AppStart.server.handle("com-api/company/news/announcement", r -> r.data());
        }
    }

    @Test
    public void financingHistoryShowsItsRowsOnTheSubListPage() throws Exception {
        AppStart.serve();
        // as the company page's tv_financialmore opens it
        CompanyfinancialListActivity page = Robolectric.buildActivity(CompanyfinancialListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyfinancialListActivity.class)
                        .putExtra("type", "3").putExtra("company", "星河电子股份有限公司")).setup().get();
        RecyclerView rows = page.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> rows.getAdapter().getItemCount() > 0);
        assertTrue(AppStart.texts(page.getWindow().getDecorView()).contains("融资历程"));
        assertTrue(AppStart.texts(OnScreen.firstRow(rows)).contains("定向增发")); // 星河电子's own issue
    }

    @Test
    public void theCompanyPagesModuleMoreLinksOnScreenOpenTheirLists() throws Exception {
        AppStart.serve();
        NewCompanyPublicFundActivity detail = CompanyDetailTest.openCompany("baseListedGpdm600599", "远景证券股份有限公司");
        View[] shown = {null};
        AppStart.await(() -> (shown[0] = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompanyPublicFundFragment).map(Fragment::getView).findFirst().orElse(null)) != null);
        RecyclerView managers = shown[0].findViewById(R.id.rv_managerlist);
        // The adviser module's more link only shows once the adviser data has arrived, so its
        // visibility is part of the wait.
        View advisersMore = shown[0].findViewById(R.id.tv_investorMore);
        AppStart.await(() -> managers.getAdapter().getItemCount() > 0 && advisersMore.getVisibility() == View.VISIBLE);
        AppStart.idle(1000);

        View managersMore = shown[0].findViewById(R.id.tv_managerdmore);
        OnScreen.scrolledTo(managersMore);
        managersMore.performClick();
        // The managers list is keyed by the company's infoId.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FundManagerListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("baseListedGpdm600599", next.getStringExtra("infoId"));

        View noticesMore = shown[0].findViewById(R.id.tv_newsmore);
        OnScreen.scrolledTo(noticesMore);
        noticesMore.performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CompanyNewsAnnouncementListActivity.class.getName(), next.getComponent().getClassName());
        // The announcements list is keyed by the company name, the companyname passed to
        // openCompany.
        assertEquals("远景证券股份有限公司", next.getStringExtra("company"));

        // 所属投顾's "more" lists every adviser of the company, and an adviser's row opens its company
        next = OnScreen.tapped(advisersMore);
        // The intent from the tap is not launched by Robolectric, so it is built here into the
        // next screen.
        CompanyInvestListActivity advisers = Robolectric.buildActivity(CompanyInvestListActivity.class, next).setup().get();
        RecyclerView rows = advisers.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        OnScreen.firstRow(rows);
        // getChildAt(1) needs the second adviser's row to be laid out.
        View second = rows.getChildAt(1).findViewById(R.id.ll_item);
        assertTrue(AppStart.texts(second).contains("星辰基金管理有限公司"));
        AppStart.idle(1000);
        next = OnScreen.tapped(second);
        assertEquals(NewCompanyPublicFundActivity.class.getName(), next.getComponent().getClassName());
        // The adviser's row leads to the adviser company's own page, keyed by its infoId.
        assertEquals("baseFundCompany1001", next.getStringExtra("infoId"));
    }

    @Test
    public void aPrivateFundCompanysHoldingChangesMoreListsItsRowsAddsTheNextPageOnAPullUpAndAStockNameOpensIt() throws Exception {
        AppStart.serve();
        // from the home's search, the private fund 东岳价值精选1号 and then its company 东岳资本
        MainActivity main = AppStart.toMain();
        // The home search entry is tapped and the intent it starts becomes the search screen.
        SearchTotalActivity search = Robolectric.buildActivity(SearchTotalActivity.class,
                OnScreen.tapped(HomePageTest.home(main).findViewById(R.id.ll_search1))).setup().get();
        AppStart.idle(1500);
        RecyclerView found = search.findViewById(R.id.rv_result_list);
        ((EditText) search.findViewById(R.id.edit_search_content)).setText("东岳价值");
        AppStart.await(() -> found.getAdapter().getItemCount() == 2 && found.getChildCount() == 2);
        SimuProductDetailsActivity fund = Robolectric.buildActivity(SimuProductDetailsActivity.class,
                OnScreen.tapped(found.getChildAt(1))).setup().get();
        // The fund page is ready once its owning company's name appears.
        AppStart.await(() -> AppStart.texts(fund.getWindow().getDecorView()).contains("东岳资本投资管理有限公司"));
        AppStart.idle(1000);
        NewCompanyPublicFundActivity company = Robolectric.buildActivity(NewCompanyPublicFundActivity.class,
                OnScreen.tapped(fund.findViewById(R.id.ll_belongcompany))).setup().get();
        RecyclerView[] preview = {null};
        // The preview list is looked up inside the poll because it can be absent from the
        // hierarchy until the company page has loaded.
        AppStart.await(() -> (preview[0] = company.findViewById(R.id.rv_simu_holdingstockchange_list)) != null
                && preview[0].getAdapter().getItemCount() > 0);
        AppStart.idle(1000);

        // 私募产品持仓变动's more lists the company's first page of 10, and a pull-up at its end adds the last 2
        CompanySiMuProductHoldingStockChangeActivity more = Robolectric.buildActivity(CompanySiMuProductHoldingStockChangeActivity.class,
                OnScreen.tapped(company.findViewById(R.id.tv_simu_holdingstock_change_more))).setup().get();
        RecyclerView rows = more.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> rows.getAdapter().getItemCount() > 0);
        // The first page holds ten rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(AppStart.texts(OnScreen.firstRow(rows)).containsAll(Arrays.asList("东岳价值精选1号", "增持星河电子52.0万股")));
        SmartRefreshLayout refresh = more.findViewById(R.id.smartrefreshlayout);
        // Each drag goes from 80% to 20% of the height, a pull-up. Up to 20 drags are made,
        // stopping as soon as the refresh layout leaves None, meaning loading has begun, or the
        // count has changed, so a second page request is not triggered.
        for (int i = 0; i < 20 && refresh.getState() == RefreshState.None && rows.getAdapter().getItemCount() == 10; i++) {
            OnScreen.drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.2f);
        }
        // Ten plus the last page's two rows gives twelve.
        AppStart.await(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());
        // the added rows show as the user scrolls on, and the last one's stock name opens that company
        AppStart.idle(1500);
        // findViewByPosition returns null until position 11 is laid out, so dragging continues, at
        // most ten times, until the last row is on screen.
        for (int i = 0; i < 10 && rows.getLayoutManager().findViewByPosition(11) == null; i++) {
            OnScreen.drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.2f);
        }
        View stock = rows.getLayoutManager().findViewByPosition(11).findViewById(R.id.tv_company_simuholdingstockchange_content);
        assertTrue(AppStart.texts(stock).contains("增持远景证券11.4万股"));
        Intent next = OnScreen.tapped(stock);
        assertEquals(NewCompanyPublicFundActivity.class.getName(), next.getComponent().getClassName());
        // The stock name in the row opens that stock's company by its infoId.
        assertEquals("baseListedGpdm600599", next.getStringExtra("infoId"));
    }

    @Test
    public void theFirstRowOnScreenOfTheNoticesAndHeldFundsListsOpensItsPage() throws Exception {
        AppStart.serve();
        // a notice opens its PDF
        RecyclerView notices = firstTabList();
        AppStart.await(() -> notices.getAdapter().getItemCount() > 0);
        View notice = OnScreen.firstRow(notices).findViewById(R.id.ll_itemcontent);
        OnScreen.scrolledTo(notice).performClick();
        // The list's context is its activity, whose shadow holds the intent the tap started.
        Intent next = shadowOf((Activity) notices.getContext()).getNextStartedActivity();
        assertEquals(PdfWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/notice/1", next.getStringExtra("pdfurl"));

        // a held fund opens the fund's page; the stand-in has no holdings, so this test gives a quarter and one fund
        String quarters = "com-api/api/searchInfo/company/fund/quarter/list";
        String holdings = "com-api/api/searchInfo/company/fund/holder/change/list";
        // One quarter and one holding are enough to give the held-funds list a single row to tap.
        AppStart.server.handle(quarters, r -> JSON.parseArray("[\"2026-09-30\"]"));
        AppStart.server.handle(holdings, r -> JSON.parseArray("[{\"fundCode\": \"005101\", \"fundName\": \"星辰成长混合A\","
                + " \"holderNum\": 1200, \"holderNumStr\": \"1200万股\", \"holderNumChange\": 100, \"holderNumChangeDir\": 1,"
                + " \"infoId\": \"baseProduct005101\", \"quarterTime\": \"2026-09-30\"}]"));
        try {
            CompanyHoldFundListActivity held = Robolectric.buildActivity(CompanyHoldFundListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CompanyHoldFundListActivity.class).putExtra("type", "0")
                            .putExtra("companyname", "持仓远景证券的基金").putExtra("infoId", "baseListedGpdm600599")).setup().get();
            RecyclerView funds = held.findViewById(R.id.rv_list);
            AppStart.await(() -> funds.getAdapter().getItemCount() > 0);
            View fund = OnScreen.firstRow(funds).findViewById(R.id.ll_content);
            assertTrue(AppStart.texts(fund).contains("星辰成长混合A"));
            OnScreen.scrolledTo(fund);
            AppStart.idle(1000);
            fund.performClick();
            // The start happens after an asynchronous step, so the intent is peeked at, without
            // being consumed, until it appears.
            AppStart.await(() -> shadowOf(held).peekNextStartedActivity() != null);
            next = shadowOf(held).getNextStartedActivity();
            assertEquals(NewProductDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("baseProduct005101", next.getStringExtra("infoId"));
        } finally {
            // Both paths are restored, even when only one assertion failed.
            AppStart.server.handle(quarters, r -> r.data());
            AppStart.server.handle(holdings, r -> r.data());
        }
    }

    @Test
    public void theYearRowKeepsWhereTheUserScrolledItWhenAYearIsTapped() throws Exception {
        AppStart.serve();
        String quarters = "com-api/api/searchInfo/company/fund/quarter/list";
        JSONArray years = new JSONArray();
        // Years 2026 down to 2015 inclusive make 12 quarter dates, matching the 12 children
        // awaited below.
        for (int year = 2026; year >= 2015; year--) {
            years.add(year + "-09-30");
        }
        AppStart.server.handle(quarters, r -> years);
        try {
            CompanyHoldFundListActivity held = Robolectric.buildActivity(CompanyHoldFundListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CompanyHoldFundListActivity.class).putExtra("type", "0")
                            .putExtra("companyname", "持仓远景证券的基金").putExtra("infoId", "baseListedGpdm600599")).setup().get();
            ViewGroup row = held.findViewById(R.id.hlv_title);
            AppStart.await(() -> row.getChildCount() == 12);
            AppStart.idle(500);
            // the user drags the row leftwards, then taps a year now on screen
            long down = SystemClock.uptimeMillis();
            float y = row.getHeight() / 2f, from = row.getWidth() - 10f;
            row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
            for (int i = 1; i <= 10; i++) {
                row.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from - from * i / 20, y, 0));
            }
            row.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, from / 2, y, 0));
            AppStart.idle(300);
            // The scroll offset left by the drag is saved, to compare after the tap.
            int scrolled = row.getScrollX();
            assertTrue(scrolled > 0);
            // Searches from the last year leftward for the rightmost year wholly on screen, so the
            // tap lands on a visible view.
            int year = row.getChildCount() - 1;
            while (!OnScreen.whole(row.getChildAt(year))) {
                year--;
            }
            DongTaiTabTest.tapIn(row, row.getChildAt(year));
            AppStart.idle(500);
            // the rows are made anew for the tapped year's mark; the row stays where the user left it
            assertEquals(scrolled, row.getScrollX());
            OnScreen.assertWhole(row.getChildAt(year));
        } finally {
            AppStart.server.handle(quarters, r -> r.data());
        }
    }
}
