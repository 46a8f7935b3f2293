/*
 * Robolectric tests that drive the fund comparison flow by building each screen from the Intent
 * the previous screen started. The picked fund codes live in the FundPkDataConstans singleton, so
 * the select and search screens share one set of picks. Each test first calls AppStart.serve() so
 * screens get their data from the stub server. Two tests swap in their own handler for the
 * comparison-list path and then undo it: one stops and clears the server, the other puts the
 * previous handler back. Waits either use `until`, which polls a condition, or AppStart.idle for a
 * fixed time.
 */
package com.prinevio.kjj.fundpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.data.FundPkDataConstans;
import com.prinevio.kjj.stubserver.StubServer;
import com.prinevio.kjj.ui.fundpk.FundPkDetailsActivity;
import com.prinevio.kjj.ui.fundpk.FundPkSearchActivity;
import com.prinevio.kjj.ui.fundpk.FundPkSelectActivity;
import com.prinevio.kjj.ui.fundpk.adapter.FundpkTopRecyclerAdapter;
import com.prinevio.kjj.ui.fundpk.bean.BasicVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The product page hands its fund to the PK picker, whose add opens the fund search; one fund can't be compared, two open the side-by-side figures with the best marked; a closed fund column takes its own manager with it, also beside a fund without managers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FundPkTest {
    /** Lets the answers arrive and the clock run (frames drawn) until the condition holds, at most 10 s. */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each wait, so the loop returns at once if it already
        // holds. It gives up after 200 rounds of 50 ms without failing, and the assertions that
        // follow are what catch a timeout.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The real sleep gives answers from other threads time to arrive, and this call then
            // runs the main looper for the same 50 ms so they are delivered and drawn.
            AppStart.idle(50);
        }
    }

    @Test
    public void twoPickedFundsAreComparedSideBySide() throws Exception {
        AppStart.serve();
        // The select screen takes its first fund from the "bean" extra, a JSON string holding a
        // fund's code and name.
        Intent open = new Intent().putExtra("bean", "{\"fundCode\":\"005827\",\"fundName\":\"易方达蓝筹精选混合\"}");
        FundPkSelectActivity select = Robolectric.buildActivity(FundPkSelectActivity.class, open).setup().get();
        // Setting up the select screen adds the opening fund's code to the shared picks set, so
        // the set holds just that one code here.
        assertEquals(1, FundPkDataConstans.INSTANCE.getFundCodeData().size());
        AppStart.idle(1000);
        View start = select.findViewById(R.id.ll_startpk);
        assertTrue(OnScreen.whole(start));
        start.performClick();
        // With fewer than two picks, tapping start only shows this toast and opens no screen.
        assertEquals("最少选择两只基金", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        // The picks panel lists the picked fund.
        AppStart.idle(1000);
        select.findViewById(R.id.ll_myfundpk).performClick();
        AppStart.idle(1000);
        RecyclerView picked = select.findViewById(R.id.tv_myfundpk);
        assertTrue(OnScreen.whole(picked.getChildAt(0)));
        assertEquals("易方达蓝筹精选混合", ((TextView) picked.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        select.findViewById(R.id.rl_kuang).performClick();

        View add = select.findViewById(R.id.tv_add);
        assertTrue(OnScreen.whole(add));
        add.performClick();
        // The search screen is built from the Intent that the add tap started, so it receives
        // whatever extras the select screen put on it.
        Intent searching = shadowOf(select).getNextStartedActivity();
        FundPkSearchActivity search = Robolectric.buildActivity(FundPkSearchActivity.class, searching).setup().get();
        assertEquals("基金搜索", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) search.findViewById(R.id.edit_search_content)).setText("富国");
        RecyclerView results = search.findViewById(R.id.rv_list);
        // The results depend on a server answer for the typed text, so the test polls until at
        // least one row is bound.
        until(() -> results.getChildCount() > 0);
        AppStart.idle(1000);
        View row = results.getChildAt(0);
        assertEquals("富国天惠成长混合A", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        View rowTap = row.findViewById(R.id.ll_content1);
        assertTrue(OnScreen.whole(rowTap));
        rowTap.performClick();
        AppStart.idle(1000);
        // The picks are a set, so its order is irrelevant; the search screen's tap adds 161005 to
        // the same singleton the select screen filled.
        assertEquals(new java.util.HashSet<>(Arrays.asList("005827", "161005")), FundPkDataConstans.INSTANCE.getFundCodeData());
        // After the pick the results keep their place on the page.
        assertTrue(OnScreen.whole(results.getChildAt(0)));

        View startHere = search.findViewById(R.id.ll_startpk);
        assertTrue(OnScreen.whole(startHere));
        startHere.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FundPkDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen receives the picks as the "code" string list, the same extra the
        // other tests use to open it directly.
        assertEquals(2, next.getStringArrayListExtra("code").size());

        FundPkDetailsActivity pk = Robolectric.buildActivity(FundPkDetailsActivity.class, next).setup().get();
        RecyclerView top = pk.findViewById(R.id.rv_fundtop);
        AppStart.await(() -> top.getAdapter().getItemCount() > 0);
        AppStart.idle(2500);
        // The columns as the top row's adapter holds them.
        List<String> shown = new ArrayList<>();
        // The names are read from the adapter's data, so the loop below can check that child i
        // shows adapter item i.
        for (BasicVo fund : ((FundpkTopRecyclerAdapter) top.getAdapter()).getData()) {
            shown.add(fund.getFundName());
        }
        System.out.println("[fund pk] " + shown);
        assertEquals(2, shown.size());
        assertTrue(shown.contains("易方达蓝筹精选混合"));
        assertTrue(shown.contains("富国天惠成长混合A"));
        // Each fund's column stands on the screen in the top row.
        assertEquals(2, top.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(OnScreen.whole(top.getChildAt(i)));
            assertEquals(shown.get(i), ((TextView) top.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Scrolled on, the chart's legend names each fund and the figures stand in each fund's column.
        RecyclerView legend = pk.findViewById(R.id.rv_fundname);
        RecyclerView figures = pk.findViewById(R.id.rv_yelist);
        // The page is found as the figures list's grandparent, so changing how the layout is
        // nested breaks this cast.
        NestedScrollView page = (NestedScrollView) figures.getParent().getParent();
        page.scrollTo(0, legend.getTop());
        AppStart.idle(500);
        assertEquals(2, legend.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(OnScreen.whole(legend.getChildAt(i)));
            assertTrue(OnScreen.whole(figures.getChildAt(i)));
        }
        // The best three-year return (10.82% against -24.70%) is marked on its own fund.
        for (int i = 0; i < 2; i++) {
            // Only the 富国 column should have a background on its three-year figure, because 10.82%
            // beats -24.70%.
            boolean best = shown.get(i).equals("富国天惠成长混合A");
            assertEquals(best, figures.getChildAt(i).findViewById(R.id.tv_content5).getBackground() != null);
        }
        // The table's last section is reached by scrolling the page.
        RecyclerView companies = pk.findViewById(R.id.rv_fundcompanylist);
        // This section starts below the visible page, so it is not wholly shown until the page
        // scrolls.
        assertFalse(OnScreen.whole(companies));
        // This scrolls so the list's bottom edge, measured in its parent's coordinates, meets the
        // bottom of the visible page.
        page.scrollTo(0, companies.getBottom() - page.getHeight());
        AppStart.idle(500);
        assertTrue(OnScreen.whole(companies.getChildAt(1)));
    }

    @Test
    public void onlyTheBestFigureIsMarkedNotOneThatHoldsItsDigits() throws Exception {
        AppStart.serve();
        try { // 005827's three-year return reads 0.05%, below 161005's 10.82%
            // The handler returns the stored funds in the order of the fundCodes request
            // parameter. A code that matches two stored entries would be added twice, and an
            // unknown code adds nothing.
            AppStart.server.handle("com-api/api/fundMold/fund/product/pk/info/list", r -> {
                JSONArray funds = new JSONArray();
                for (String code : r.param("fundCodes").split(",")) {
                    for (Object fund : r.list()) {
                        if (((JSONObject) fund).getString("fundCode").equals(code)) {
                            funds.add(fund);
                        }
                    }
                }
                // Index 0 is 005827, the first requested code, so only its three-year return is
                // lowered to 0.05%, below 161005's 10.82%.
                funds.getJSONObject(0).getJSONObject("basicVo").put("ratioYearThree", "0.05%");
                return funds;
            });
            Intent open = new Intent().putStringArrayListExtra("code", new ArrayList<>(Arrays.asList("005827", "161005")));
            FundPkDetailsActivity pk = Robolectric.buildActivity(FundPkDetailsActivity.class, open).setup().get();
            RecyclerView figures = pk.findViewById(R.id.rv_yelist);
            until(() -> figures.getChildCount() == 2);
            AppStart.idle(500);
            // The overridden value must show in column 0, which proves the details screen used
            // this handler's answer.
            assertEquals("0.05%", ((TextView) figures.getChildAt(0).findViewById(R.id.tv_content5)).getText().toString());
            assertNull(figures.getChildAt(0).findViewById(R.id.tv_content5).getBackground());
            assertNotNull(figures.getChildAt(1).findViewById(R.id.tv_content5).getBackground());
            // The best one-month return (3.21% against 1.12%) is 005827's.
            assertNotNull(figures.getChildAt(0).findViewById(R.id.tv_content1).getBackground());
            assertNull(figures.getChildAt(1).findViewById(R.id.tv_content1).getBackground());
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }

    /** Of three funds the middle has no manager; closing the last column leaves the first fund's manager under it and an empty manager column under the second. */
    @Test
    public void closingAFundColumnLeavesEachRemainingFundItsOwnManager() throws Exception {
        AppStart.serve();
        String path = "com-api/api/fundMold/fund/product/pk/info/list";
        // handle returns the handler it replaces; it is kept so the finally block can restore it
        // instead of stopping the server.
        StubServer.Handler was = AppStart.server.handle(path, r -> {
            JSONArray funds = new JSONArray();
            for (String code : r.param("fundCodes").split(",")) {
                for (Object fund : r.list()) {
                    if (((JSONObject) fund).getString("fundCode").equals(code)) {
                        funds.add(fund);
                    }
                }
            }
            // Index 1 is 110011, the middle requested code, so that fund alone gets an empty
            // manager list.
            funds.getJSONObject(1).put("managerVos", new JSONArray());
            return funds;
        });
        try {
            Intent open = new Intent().putStringArrayListExtra("code", new ArrayList<>(Arrays.asList("005827", "110011", "161005")));
            FundPkDetailsActivity pk = Robolectric.buildActivity(FundPkDetailsActivity.class, open).setup().get();
            RecyclerView top = pk.findViewById(R.id.rv_fundtop);
            until(() -> top.getChildCount() == 3);
            AppStart.idle(2500);
            // Position 2 is 161005's column, the last one. Its close icon is scrolled into view
            // before the tap.
            OnScreen.scrolledTo(top.getLayoutManager().findViewByPosition(2).findViewById(R.id.iv_close)).performClick();
            AppStart.idle(500);
            // Closing a column shrinks the top row and the manager list together, from three
            // entries to two.
            assertEquals(2, top.getAdapter().getItemCount());
            RecyclerView managers = pk.findViewById(R.id.rv_managerlist);
            assertEquals(2, managers.getAdapter().getItemCount());
            // After the close, position 1 still holds 110011's column.
            assertEquals("易方达优质精选混合", ((TextView) OnScreen.scrolledTo(top.getLayoutManager().findViewByPosition(1)).findViewById(R.id.tv_name)).getText().toString());
            // The first manager row stays with 005827 and shows its manager.
            assertEquals("张坤", ((TextView) OnScreen.scrolledTo(managers.getLayoutManager().findViewByPosition(0)).findViewById(R.id.tv_content1)).getText().toString());
            // 110011 keeps a manager row even without managers, shown with empty text, so the
            // manager rows stay lined up with the fund columns.
            assertEquals("", ((TextView) OnScreen.scrolledTo(managers.getLayoutManager().findViewByPosition(1)).findViewById(R.id.tv_content1)).getText().toString());
        } finally {
            AppStart.server.handle(path, was);
        }
    }
}
