/*
 * Robolectric tests that build the peer-comparison screen from an infoId extra alone and then wait
 * for the local stub server's answers. They check the report-period label, the peer codes in table
 * order, the period picker and the no-data panel. Some cases swap the handler for the
 * peers-compare path on the static AppStart.server before calling open(), so that the screen's
 * first request already reaches the replacement. The saved handler is put back in finally, so
 * later cases get the usual answer even when an assertion fails.
 */
package com.prinevio.kjj.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.stubserver.StubServer;
import com.prinevio.kjj.ui.home.CompanyContrastSortActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Peer comparison, opened as the company detail's contrast entry does (infoId only). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanyContrastTest {

    /**
     * The default key whose comparison, as asserted below, lists three peers and two report
     * periods.
     */
    static CompanyContrastSortActivity open() {
        return open("baseListedGpdm603871");
    }

    /**
     * setup() runs the screen through create, start and resume, but the server's answers arrive
     * later, so every caller must await before asserting.
     */
    static CompanyContrastSortActivity open(String infoId) {
        return Robolectric.buildActivity(CompanyContrastSortActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyContrastSortActivity.class)
                        .putExtra("infoId", infoId)).setup().get();
    }

    @Test
    public void comparisonShowsTheReportPeriodAndPeersTableAndNoPeersShowNoData() throws Exception {
        // The stub server must be serving before the screen is built, or its first request has
        // nothing to answer it.
        AppStart.serve();
        CompanyContrastSortActivity contrast = open();
        View table = contrast.findViewById(R.id.ll_contentView);
        TextView period = contrast.findViewById(R.id.tv_timeStr);
        // Polls until the peer name and the period label have both appeared, because they load
        // asynchronously and asserting at once would race the load.
        AppStart.await(() -> AppStart.texts(table).contains("星河电子") && period.getText().toString().equals("2026三季报"));
        assertEquals("2026三季报", period.getText().toString());
        // the table's rows: the stand-in's three peers, by their codes
        assertEquals(java.util.Arrays.asList("002911", "300588", "603871"), contrast.getStockcodeList());
        // When peers are present, the no-data panel stays hidden.
        assertEquals(View.GONE, contrast.findViewById(R.id.ll_nodate).getVisibility());
        // another company's comparison holds its own industry's peers
        CompanyContrastSortActivity securities = open("baseListedGpdm600599");
        // Waits on the live code list until the second company's answer fills it.
        AppStart.await(() -> securities.getStockcodeList().size() > 0);
        assertEquals(java.util.Arrays.asList("601688", "600599", "601880", "600918"), securities.getStockcodeList());

        // handle returns the handler it replaces, and that handler is kept for the restore. The
        // replacement answers an empty object, so the answer has no peer list at all.
        StubServer.Handler peers = AppStart.server.handle("com-api/api/company/peers/compare/more/list", r -> new JSONObject());
        try {
            CompanyContrastSortActivity none = open();
            // The table's hiding is the signal that the empty answer has been handled.
            AppStart.await(() -> none.findViewById(R.id.ll_contentView).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, none.findViewById(R.id.ll_nodate).getVisibility());
            assertEquals(View.GONE, none.findViewById(R.id.ll_contentView).getVisibility());
        } finally {
            AppStart.server.handle("com-api/api/company/peers/compare/more/list", peers);
        }
    }

    @Test
    public void thePeriodBarOnScreenOpensThePeriodsAndAPickReloadsAndNoPeersShowNoDataOnScreen() throws Exception {
        AppStart.serve();
        CompanyContrastSortActivity contrast = open();
        TextView period = contrast.findViewById(R.id.tv_timeStr);
        AppStart.await(() -> AppStart.texts(contrast.findViewById(R.id.ll_contentView)).contains("星河电子")
                && period.getText().length() > 0);
        AppStart.idle(500);
        OnScreen.scrolledTo(contrast.findViewById(R.id.ll_contentView));
        View bar = contrast.findViewById(R.id.rl_bottom);
        OnScreen.scrolledTo(bar);
        OnScreen.scrolledTo(period);

        // Tapping the bottom bar opens the period picker as a dialog, which ShadowDialog reports
        // as the latest dialog.
        bar.performClick();
        AppStart.idle(300);
        Dialog periods = ShadowDialog.getLatestDialog();
        assertTrue(periods != null && periods.isShowing());
        RecyclerView rows = periods.findViewById(R.id.itemList);
        // The answer offers two periods. Position 1 is the second, and picking it reloads the
        // table for that period.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits for both the new label and a figure from that period, since the label may change
        // before the table reloads.
        AppStart.await(() -> period.getText().toString().equals("2026中报")
                && AppStart.texts(contrast.findViewById(R.id.ll_contentView)).contains("77.06亿"));
        assertEquals("2026中报", period.getText().toString());
        // the half year's own figures replace the third quarter's
        assertTrue(AppStart.texts(contrast.findViewById(R.id.ll_contentView)).contains("77.06亿"));

        StubServer.Handler peers = AppStart.server.handle("com-api/api/company/peers/compare/more/list", r -> new JSONObject());
        try {
            CompanyContrastSortActivity none = open();
            View noData = none.findViewById(R.id.ll_nodate);
            AppStart.await(() -> noData.getVisibility() == View.VISIBLE);
            // Lets the no-data panel lay out before it is checked on screen.
            AppStart.idle(300);
            OnScreen.scrolledTo(noData);
            assertTrue(AppStart.texts(noData).contains("暂无数据"));
        } finally {
            AppStart.server.handle("com-api/api/company/peers/compare/more/list", peers);
        }
    }

    @Test
    public void aColumnTappedWhileTheNextPageWaitsReplacesThePeersInItsOrder() throws Exception {
        AppStart.serve();
        String path = "com-api/api/company/peers/compare/more/list";
        StubServer.Handler[] peers = new StubServer.Handler[1];
        // The one-slot array lets the lambda refer to the handler that handle() returns. By the
        // time a request arrives, peers[0] holds the original handler. Its answer is passed
        // through unchanged, except that when sortField is "2" the peer list is reversed, so a
        // sort by that column is visible as a reversed order.
        peers[0] = AppStart.server.handle(path, r -> { // the second column's order: the stand-in's peers the other way round
            JSONObject answer = (JSONObject) peers[0].handle(r);
            if ("2".equals(r.param("sortField"))) Collections.reverse(answer.getJSONArray("peersCompanyList"));
            return answer;
        });
        try {
            CompanyContrastSortActivity contrast = open();
            List<String> codes = contrast.getStockcodeList();
            // codes is read again on every poll, so these waits rely on it being the list the
            // screen keeps updating.
            AppStart.await(() -> codes.size() == 3);
            AppStart.idle(500);
            // An upward drag on the table's scroll view asks for the next page.
            OnScreen.drag(contrast.getMLockTableView().getTableScrollView(), 10, 400, 0); // pulled up: the next page in a second
            ArrayList<View> title = new ArrayList<>();
            contrast.findViewById(R.id.ll_contentView).findViewsWithText(title, "归母净利润", View.FIND_VIEWS_WITH_TEXT);
            // The column tap lands while the page request is still outstanding.
            title.get(0).performClick(); // before that second ends
            AppStart.idle(1000);
            AppStart.await(() -> "002911".equals(codes.get(codes.size() - 1)));
            // Three codes in reversed order means the sorted answer replaced the list; an append
            // would have left six.
            assertEquals(java.util.Arrays.asList("603871", "300588", "002911"), codes); // replaced, not appended
        } finally {
            AppStart.server.handle(path, peers[0]);
        }
    }
}
