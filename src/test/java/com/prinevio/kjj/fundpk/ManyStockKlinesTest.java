/*
 * Runs the multi-stock K-line screen and its history screen under Robolectric against the AppStart
 * test server. Each test either rewrites or records the answers of a path before the activity is
 * built. The tests check how many index points each pick keeps, which page number a pull-up at the
 * list's end asks for, and which industry filter the history screen sends. The third test edits
 * the history answers inside try, and its finally puts back a handler that returns request.data()
 * unchanged.
 */
package com.prinevio.kjj.fundpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.fundpk.ManyStockKlinesActivity;
import com.prinevio.kjj.ui.fundpk.fragment.ManyStockKlinesHistoryActivity;
import com.prinevio.kjj.ui.home.bean.CompanyInfoListBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The multi-stock K-line screen lists the server's picks, each with the index cut to its own dates, and opens its history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManyStockKlinesTest {

    @Test
    public void thePicksShowWithTheIndexInTheirDatesAndTheHistoryOpens() throws Exception {
        // serve comes first, so AppStart.server exists for the handler set on the next line.
        AppStart.serve();
        // The second pick's window starts two days later, so it holds one index day of the three.
        AppStart.server.handle("com-api/api/many/combination/five/day/select", request -> {
            // The handler takes the answer request.data() gives and edits it before returning it;
            // the cast expects that answer to be a JSON object.
            JSONObject answer = (JSONObject) request.data();
            // getJSONObject(1) is the second entry of stockKlineList, so the answer must hold at
            // least two picks.
            answer.getJSONArray("stockKlineList").getJSONObject(1).put("startDate", "2026-12-11");
            return answer;
        });
        // setup() takes the activity through create, start and resume, so the first list request
        // goes out during this call.
        ManyStockKlinesActivity many = Robolectric.buildActivity(ManyStockKlinesActivity.class, new Intent()).setup().get();
        RecyclerView list = many.findViewById(R.id.recyclerView_list);
        // The answer arrives later, so the test polls until the adapter holds rows instead of
        // reading it at once.
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);
        // The adapter is cast to BaseQuickAdapter to read the beans it bound rather than the row
        // views.
        List<CompanyInfoListBean> picks = ((BaseQuickAdapter<CompanyInfoListBean, ?>) list.getAdapter()).getData();
        assertEquals("华景科技", picks.get(0).getStockName());
        assertEquals("宏远汽车", picks.get(1).getStockName());
        System.out.println("[stock klines] " + picks.size() + " picks, index points " + picks.get(0).getExponentKlineBeans().getKlines().size());
        // The first pick keeps its own startDate, so all three index days stay in its window; the
        // second pick's 1 is measured against this.
        assertEquals(3, picks.get(0).getExponentKlineBeans().getKlines().size());
        assertEquals(1, picks.get(1).getExponentKlineBeans().getKlines().size());

        // The tap only records a start intent; getNextStartedActivity takes that intent off the
        // queue.
        many.findViewById(R.id.tv_rightTitle).performClick();
        Intent next = shadowOf(many).getNextStartedActivity();
        assertEquals(ManyStockKlinesHistoryActivity.class.getName(), next.getComponent().getClassName());
        // The history activity is built from the captured intent, so it gets whatever extras the
        // list screen put in it.
        ManyStockKlinesHistoryActivity history = Robolectric.buildActivity(ManyStockKlinesHistoryActivity.class, next).setup().get();
        RecyclerView past = history.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> past.getAdapter().getItemCount() > 0);
        assertTrue(past.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theFirstChartShowsAndAPullUpAtTheEndLoadsPageTwo() throws Exception {
        AppStart.serve();
        // The handler writes to this list and the test reads it, so a concurrent list keeps each
        // read whole if requests are served on another thread.
        List<String> pages = new java.util.concurrent.CopyOnWriteArrayList<>();
        AppStart.server.handle("com-api/api/many/combination/five/day/select", request -> {
            // pageIndex is recorded as a string; a request without it adds null.
            pages.add(request.param("pageIndex"));
            return request.data();
        });
        ManyStockKlinesActivity many = Robolectric.buildActivity(ManyStockKlinesActivity.class, new Intent()).setup().get();
        RecyclerView list = many.findViewById(R.id.recyclerView_list);
        // The test waits for laid-out children, not only adapter items, because the next check
        // needs the first row's view.
        FundPkTest.until(() -> list.getChildCount() > 0);
        AppStart.idle(2500);
        // The first pick's chart stands wholly in the list.
        assertTrue(OnScreen.whole(list.getChildAt(0).findViewById(R.id.chart1)));
        // The first page brings two picks; the pull-up below must raise this count to 4.
        assertEquals(2, list.getAdapter().getItemCount());

        // The user scrolls to the list's end and pulls up there.
        list.scrollToPosition(1);
        AppStart.idle(500);
        View window = many.getWindow().getDecorView();
        Rect shown = new Rect();
        list.getGlobalVisibleRect(shown);
        // The drag runs from 10 px above the list's visible bottom to 10 px below its top, so both
        // ends of the gesture fall inside the list.
        OnScreen.drag(window, shown.centerX(), shown.bottom - 10, shown.top + 10);
        FundPkTest.until(() -> list.getAdapter().getItemCount() > 2);
        System.out.println("[stock klines] pages asked " + pages);
        // The last page asked is "1". In the third test the first request is "0/11", so page
        // numbers count from 0 and "1" is the second page.
        assertEquals("1", pages.get(pages.size() - 1));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aHistoryFilterTapNarrowsTheListAndAPullUpAsksTheNextPage() throws Exception {
        AppStart.serve();
        // Each entry has the form "pageIndex/industryCode", for example "0/11"; a request with no
        // filter gives "0/null".
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The server answers an industry filter with its first pick alone.
        String path = "com-api/api/many/combination/history/entry";
        AppStart.server.handle(path, request -> {
            String industry = request.param("industryCode");
            asked.add(request.param("pageIndex") + "/" + industry);
            JSONObject answer = (JSONObject) request.data();
            // Requests without a filter get the full answer back unchanged.
            if (industry != null && !industry.isEmpty()) {
                for (String list : new String[] {"companyInfoList", "stockKlineList"}) {
                    JSONArray rows = answer.getJSONArray(list);
                    // subList(1, size).clear() keeps only row 0. Both arrays are trimmed the same
                    // way, so the single company still lines up with its single K-line entry.
                    rows.subList(1, rows.size()).clear();
                }
            }
            return answer;
        });
        // try/finally puts back the plain handler even when an assertion fails.
        try {
            ManyStockKlinesActivity many = Robolectric.buildActivity(ManyStockKlinesActivity.class, new Intent()).setup().get();
            AppStart.idle(500);
            OnScreen.assertWhole(many.findViewById(R.id.tv_rightTitle)).performClick();
            Intent next = shadowOf(many).getNextStartedActivity();
            ManyStockKlinesHistoryActivity history = Robolectric.buildActivity(ManyStockKlinesHistoryActivity.class, next).setup().get();
            RecyclerView past = history.findViewById(R.id.recyclerView_list);
            // The wait also needs getIndustryList to be non-null, because the filter dialog opened
            // below lists those industries.
            AppStart.await(() -> past.getChildCount() == 2 && history.getIndustryList() != null);
            AppStart.idle(1500);
            assertTrue(OnScreen.whole(OnScreen.firstRow(past)));

            // The industry filter on screen opens its choices; the user ticks the first and confirms.
            OnScreen.assertWhole(history.findViewById(R.id.ll_select1)).performClick();
            // getLatestDialog returns the dialog that the ll_select1 tap has just opened.
            Dialog choices = ShadowDialog.getLatestDialog();
            AppStart.idle(500);
            RecyclerView options = choices.findViewById(R.id.itemList);
            OnScreen.assertWhole(options.getChildAt(0)).performClick();
            OnScreen.assertWhole(choices.findViewById(R.id.tv_true)).performClick();
            // One item means the trimmed, filtered answer has been bound.
            AppStart.await(() -> past.getAdapter().getItemCount() == 1);
            AppStart.idle(500);
            // Picking a filter asks again from page 0, here with industryCode 11.
            assertEquals("0/11", asked.get(asked.size() - 1));
            assertEquals(1, past.getChildCount());
            OnScreen.assertWhole(past.getChildAt(0).findViewById(R.id.tv_stockname));
            assertTrue(OnScreen.whole(history.findViewById(R.id.iv_clear)));

            // The user drags the row up to its end, then pulls up there: the next page of the same filter is asked.
            Rect shown = new Rect();
            past.getGlobalVisibleRect(shown);
            View window = history.getWindow().getDecorView();
            // This drag and the next one are the same gesture, done twice to reach the list's end
            // and then pull up there.
            OnScreen.drag(window, shown.centerX(), shown.bottom - 10, shown.top + 10);
            OnScreen.drag(window, shown.centerX(), shown.bottom - 10, shown.top + 10);
            // The wait ends on the first request for page 1, whatever its filter; the next
            // assertion then checks that the filter is still 11.
            AppStart.await(() -> asked.get(asked.size() - 1).startsWith("1/"));
            System.out.println("[stock klines] history asked " + asked);
            assertEquals("1/11", asked.get(asked.size() - 1));
        } finally {
            // The handler goes back to returning the path's answer untouched.
            AppStart.server.handle(path, request -> request.data());
        }
    }
}
