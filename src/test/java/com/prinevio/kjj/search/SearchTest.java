/*
 * Drives the app's search screens in Robolectric against the server that AppStart.serve sets up,
 * and judges each step by what the views show. The first test goes from the home page's search bar
 * into SearchTotalActivity and changes the keyword several times. After each change AppStart.await
 * waits for the list or the no-data view to settle, and tapped scrolls a row into view, clicks it
 * and catches the intent it starts. Two tests type into SearchDongTaiActivity, and one of them
 * wraps the sentence-search handler to record each request's pageIndex. The last test calls the
 * fund search API directly and sends the parsed page through a Bundle in a Parcel. Tests that
 * replace a server handler put a handler back in finally, so later tests get the server's usual
 * answers.
 */
package com.prinevio.kjj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.base.commonlibrary.utils.MMKVUtils;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.home.HomePageTest;
import com.prinevio.kjj.httpserver.ApiRetrofit;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.PersonalDetailActivity;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.search.SearchDongTaiActivity;
import com.prinevio.kjj.ui.search.SearchTotalActivity;
import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean;
import com.prinevio.kjj.ui.search.bean.SearchPageInfo;
import com.prinevio.kjj.ui.search.fragment.SearchCompanyFragment;
import com.prinevio.kjj.stubserver.StubServer;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home's search bar opens the search; typing a keyword lists what the stand-in finds for it, nothing found shows the
 * no-data view, a result opens its detail; a fund search's page, with its rows' quote and net values, goes through a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void typedKeywordListsFoundItemsEmptyShowsNoDataAndAResultOpensItsCompanyAndGoesIntoHistory() throws Exception {
        AppStart.serve();
        // Wiping every stored key-value entry first means the later history check can only pass on
        // the name this test opens.
        MMKVUtils.INSTANCE.clearAll();
        // reached from the home's search bar
        MainActivity main = AppStart.toMain();
        View bar = HomePageTest.home(main).findViewById(R.id.ll_search1);
        // performClick would fire even on a hidden view, so the bar's visibility is asserted first
        // to prove a user could reach it.
        assertTrue(bar.isShown());
        bar.performClick();
        // Robolectric records a started activity instead of launching it, so the click's intent is
        // taken from main's shadow and built here; setup takes it through create, start and
        // resume.
        SearchTotalActivity search = Robolectric.buildActivity(SearchTotalActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.idle(1500);
        RecyclerView list = search.findViewById(R.id.rv_result_list);
        EditText edit = search.findViewById(R.id.edit_search_content);

        // Only setText is called here, with no editor action, so the search must start from the
        // text change itself.
        edit.setText("华景");
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);
        // stand-in data: 2 stocks, 1 agency, 2 funds and no person hold "华景", each group under its header
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        edit.setText("无此名字");
        AppStart.await(() -> search.findViewById(R.id.ll_nodate).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_nodate).getVisibility());
        // The list must also be GONE, so rows left over from the previous keyword would fail this
        // step.
        assertEquals(View.GONE, list.getVisibility());

        // the stock row under its header, tapped where it shows on screen, opens the company
        edit.setText("华景科技");
        // Two rows means one header at position 0 and the single stock row at position 1, which is
        // the row tapped next.
        AppStart.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        Intent next = tapped(list, 1);
        assertEquals(NewCompanyPublicFundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("华景科技股份有限公司", next.getStringExtra("companyname"));

        // under two characters: the results give way to the history, which now holds the opened name
        edit.setText("华");
        View history = search.findViewById(R.id.history_fl);
        AppStart.await(() -> AppStart.texts(history).contains("华景科技"));
        // findFirst().get() throws if no SearchCompanyFragment is attached, so the test fails
        // there instead of reading a null view.
        View tab = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchCompanyFragment).findFirst().get().getView();
        assertEquals(View.GONE, tab.findViewById(R.id.ll_searchresult).getVisibility());
        assertTrue(AppStart.texts(history).contains("华景科技"));

        // a person found by name, tapped on screen, opens the person's page
        edit.setText("明远");
        // findViewByPosition returns null until row 1 is laid out, so that check comes before its
        // texts are read.
        AppStart.await(() -> list.getVisibility() == View.VISIBLE && list.getLayoutManager().findViewByPosition(1) != null
                && AppStart.texts(list.getLayoutManager().findViewByPosition(1)).toString().contains("李明远"));
        next = tapped(list, 1);
        assertEquals(PersonalDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Scrolls the list's row at position into the window, taps it there and returns the page it starts. */
    private static Intent tapped(RecyclerView list, int position) throws InterruptedException {
        // The short idle lets the list lay out its rows before findViewByPosition looks one up.
        AppStart.idle(300);
        View row = OnScreen.scrolledTo(list.getLayoutManager().findViewByPosition(position));
        row.performClick();
        Intent[] next = {null};
        // A lambda cannot assign a local variable, so the one-element array carries out the intent
        // polled inside await, which repeats until one is there.
        AppStart.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aFoundDynamicsShareDrawsItsCardFromTheSearchPagesHiddenTreeAndNoMatchSaysSo() throws Exception {
        AppStart.serve();
        SearchDongTaiActivity search = Robolectric.buildActivity(SearchDongTaiActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.edit_search_content);
        edit.setText("公告");
        // The search page is taken as the first fragment the activity's manager holds.
        View page = search.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView found = page.findViewById(R.id.recyclerView_list);
        // The three items counted include the date headers that the loop below skips.
        AppStart.await(() -> found.getAdapter().getItemCount() == 3);
        AppStart.idle(500);
        int i = 0;
        while (found.getAdapter().getItemViewType(i) == 1) i++; // date headers come before the dynamics
        View row = found.getLayoutManager().findViewByPosition(i);
        // Before the share tap, both the share-card tree and the no-data hint are hidden, so the
        // card is drawn from a tree the user never sees.
        assertFalse(page.findViewById(R.id.scrollview).isShown());
        assertFalse(page.findViewById(R.id.txt_no_data_hint).isShown());
        OnScreen.seen(row.findViewById(R.id.iv_dongtai_share));
        row.findViewById(R.id.iv_dongtai_share).performClick();
        AppStart.idle(500);

        String sentence = ((TextView) page.findViewById(R.id.txt_content)).getText().toString();
        // The sentence written into the hidden tree must be non-empty and come from the tapped
        // row's own text.
        assertTrue(!sentence.isEmpty() && AppStart.texts(row).toString().contains(sentence));
        View shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Bitmap card = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.image_bitmap)).getDrawable()).getBitmap();
        // The popup's bitmap matches lin_share_view's laid-out height, which shows the card was
        // drawn from that view.
        assertEquals(page.findViewById(R.id.lin_share_view).getHeight(), card.getHeight());

        // a word no dynamic holds: the page's own words in the status view's empty view
        edit.setText("无此词语");
        TextView hint = page.findViewById(R.id.txt_no_data_hint);
        AppStart.await(() -> hint.isShown());
        OnScreen.seen(hint);
        assertEquals("暂无相关内容", hint.getText().toString());
    }

    /** The dynamics' word searched again from the keyboard keeps its first page: a pull for more asks for the next page. */
    @Test
    public void theSameDynamicsWordSearchedAgainThenMoreAsksTheNextPage() throws Exception {
        AppStart.serve();
        String path = "com-api/api/dynamicExtend/sentence/search";
        List<String> asked = new CopyOnWriteArrayList<>();
        // handle returns the handler it replaces; the array keeps it so the wrapper can pass each
        // request on and finally can put it back.
        StubServer.Handler[] old = {null};
        old[0] = AppStart.server.handle(path, r -> {
            // Each request's pageIndex is recorded in arrival order; a thread-safe list lets the
            // handler add while await reads.
            asked.add(r.param("pageIndex"));
            return old[0].handle(r);
        });
        try {
            SearchDongTaiActivity search = Robolectric.buildActivity(SearchDongTaiActivity.class).setup().get();
            EditText edit = search.findViewById(R.id.edit_search_content);
            edit.setText("公告");
            View page = search.getSupportFragmentManager().getFragments().get(0).getView();
            RecyclerView found = page.findViewById(R.id.recyclerView_list);
            AppStart.await(() -> found.getAdapter().getItemCount() == 3);
            // Pressing search with the same word must not start a new first-page request; only two
            // requests may arrive in all.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppStart.idle(500);
            View more = page.findViewById(R.id.smartrefreshlayout);
            // The drag goes from 80% down to 20% of the layout's height, an upward swipe that
            // pulls for the next page.
            OnScreen.drag(more, more.getWidth() / 2f, more.getHeight() * 0.8f, more.getHeight() * 0.2f);
            AppStart.await(() -> asked.size() == 2);
            // "0" comes from typing the word and "1" from the pull, so the repeated keyboard
            // search sent nothing.
            assertEquals(Arrays.asList("0", "1"), asked);
        } finally {
            AppStart.server.handle(path, old[0]);
        }
    }

    /** A fund search's page, read as the app reads the answer, goes in a Bundle through a Parcel and comes back whole. */
    @Test
    public void aFoundFundsPageWithItsQuoteAndNetValuesGoesThroughAParcel() throws Exception {
        AppStart.serve();
        String path = "com-api/api/kjj/search/fund/fuzzy";
        // While this test runs, every fund fuzzy search gets this one-item page with a quote and
        // both net values.
        AppStart.server.handle(path, r -> JSON.parseObject("{\"modelTitle\": \"基金\", \"result\": [{\"fundName\": \"星辰成长混合A\","
                + " \"fundCode\": \"005101\", \"infoId\": \"baseProduct005101\","
                + " \"stockInfo\": {\"newPrice\": 12.5, \"chg\": 1.2, \"chgMoney\": 0.15, \"createTime\": \"2026-12-15\"},"
                + " \"netValue\": {\"vnew\": {\"unitNetValue\": \"1.8523\", \"cumulNetValue\": \"1.9523\", \"netValueDate\": \"2026-12-15\"},"
                + " \"vold\": {\"unitNetValue\": \"1.8427\", \"cumulNetValue\": \"1.9427\", \"netValueDate\": \"2026-12-14\"}}}]}"));
        try {
            Map<String, String> map = new HashMap<>(); // as SearchProductFragment's searchContent sends it
            map.put("productName", "星辰");
            map.put("pageSize", "10");
            map.put("pageIndex", "0");
            SearchPageInfo page = ApiRetrofit.getInstance().getApiService()
                    .searchHomeFundfuzzy(MapConversionJsonUtils.getObject(map)).blockingFirst();
            Bundle state = new Bundle();
            // putSerializable needs SearchPageInfo and everything it holds to be Serializable, or
            // writing the Bundle fails.
            state.putSerializable("page", page);
            Parcel parcel = Parcel.obtain();
            parcel.writeBundle(state);
            // The Parcel's position is at its end after writing, so it is rewound before the
            // Bundle is read back.
            parcel.setDataPosition(0);
            // Passing the bean's class loader lets the Bundle resolve the app's classes as it
            // deserializes the page.
            SearchPageInfo back = (SearchPageInfo) parcel.readBundle(SearchPageInfo.class.getClassLoader()).getSerializable("page");
            parcel.recycle();
            SearchHomeResultBean fund = back.result.get(0);
            assertEquals("星辰成长混合A", fund.getFundName());
            // A delta of 0 demands the exact double back, so the price must survive serialization
            // unchanged.
            assertEquals(12.5, fund.getStockInfo().getNewPrice(), 0);
            assertEquals("1.8523", fund.getNetValue().getVnew().getUnitNetValue());
        } finally {
            // A handler that answers with r.data() is put back for the fund path.
            AppStart.server.handle(path, r -> r.data());
        }
    }
}
