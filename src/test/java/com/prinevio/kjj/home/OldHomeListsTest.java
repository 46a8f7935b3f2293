/*
 * Robolectric tests for the older home screens: the daily history list, the share ranking with its
 * sort switch, a headline plate's detail, and the rebinding of a Jiujing hot row. Most tests open
 * an activity through HomeListsTest.open, wait with AppStart.await until the list's adapter
 * reaches the expected item count, then compare a row's texts, in view order, through the row
 * helper. A tap's result is read back as the Intent that Robolectric's shadow recorded as the next
 * started activity.
 */
package com.prinevio.kjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.HeadlineDetailActivity;
import com.prinevio.kjj.ui.home.HistoryContentActivity;
import com.prinevio.kjj.ui.home.JiujingMoreActivity;
import com.prinevio.kjj.ui.home.PersonalRankActivity;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean;
import com.prinevio.kjj.ui.home.bean.Topic;
import com.prinevio.kjj.ui.main.adapter.JiujingTodayHotAdapter;
import com.prinevio.kjj.ui.main.adapter.ViewPagerAdapter;
import com.prinevio.kjj.utils.JsonUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older home page's lists (past daily reports, the full share ranking) fill from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeListsTest {

    @Test
    public void historyListsThePastDaysAndARowOpensThatDaysJiujingList() throws Exception {
        FragmentActivity history = HomeListsTest.open(HistoryContentActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.recyclerView_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The wait needs exactly 16 items, a header plus one page of 15 days, so any other page
        // size never meets it.
        AppStart.await(() -> adapter.getItemCount() == 16);
        assertEquals(1 + 15, adapter.getItemCount()); // header and the first page of 15 days

        // The header sits at position 0, so position 2 is the second day listed, and its tap must
        // carry that day as the "time" extra.
        AppStart.row(list, 2).findViewById(R.id.linear_click_to_stock).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(JiujingMoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-15", next.getStringExtra("time"));
    }

    @Test
    public void personalRankListsThePlatesRankingAndTheSortSwitchAsksForTheOtherOrder() throws Exception {
        AppStart.serve();
        FragmentActivity rank = HomeListsTest.open(PersonalRankActivity.class,
                new Intent().putExtra("type", "1").putExtra("plateType", "1")); // as MainCompanyItemFragment's tv_allRank
        View page = rank.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView_list);
        // The server holds 16 main-board stocks but pages by 15, so the list settles at 15.
        AppStart.await(() -> list.getAdapter().getItemCount() == 15); // the first page of the main board's 16
        // The texts come in view order: name, code, price, signed change and market value, so
        // index 3 of the last row, 14, is its change.
        assertEquals(Arrays.asList("星河电子", "603871", "38.62", "+4.87%", "162.20亿"), row(list, 0));
        assertEquals("-0.93%", row(list, 14).get(3));

        // The sort switch asks the server again, so the test polls until the first row turns into
        // the stock that leads the other order.
        page.findViewById(R.id.tv_zhangTitle).performClick(); // rising order, asked again of the server
        AppStart.await(() -> row(list, 0).get(0).equals("宏远汽车"));
        assertEquals("宏远汽车", row(list, 0).get(0));
    }

    @Test
    public void headlinePlateOpensItsDetailWithThePlatesStocks() throws Exception {
        FragmentActivity rank = HomeListsTest.open(PersonalRankActivity.class, new Intent()); // any screen to page in
        // The plate is built in the test, so its name and code are exactly what the detail list's
        // header must show.
        Topic plate = new Topic(2.4, 0, 0, 0, "BK0493", "新能源车", 0);
        ViewPagerAdapter pager = new ViewPagerAdapter(rank, Collections.singletonList(new HomeHeadLineBean(null, plate, null, "1")));
        // instantiateItem inflates page 0 into a throwaway FrameLayout, which lets its heading be
        // clicked without a real ViewPager.
        View page = (View) pager.instantiateItem(new FrameLayout(rank), 0);
        page.findViewById(R.id.ll_title).performClick(); // the plate heading
        Intent next = shadowOf(rank).getNextStartedActivity();
        // The Intent the heading started opens the detail, so the detail is checked with exactly
        // the extras the pager sent.
        FragmentActivity detail = HomeListsTest.open(HeadlineDetailActivity.class, next);
        RecyclerView list = detail.findViewById(R.id.rv_list);
        AppStart.await(() -> list.getAdapter().getItemCount() == 1 + 10); // the first page of the plate's 11 stocks
        assertEquals(Arrays.asList("新能源车", "BK0493"), row(list, 0)); // the plate's name and code head the list
        // Only name, code, price and change are compared; subList drops any later texts of the
        // row.
        assertEquals(Arrays.asList("星河电子", "603871", "38.62", "+4.87%"), row(list, 1).subList(0, 4));
    }

    /** A Jiujing hot row bound again for a sentence without keywords shows that sentence, not the one before. */
    @Test
    public void aJiujingHotRowBoundAgainForASentenceWithoutKeywordsShowsItsOwnSentence() throws Exception {
        // The plain Activity only supplies a context; the adapter is driven by hand instead of
        // through layout.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        JiujingTodayHotAdapter adapter = new JiujingTodayHotAdapter(host);
        list.setAdapter(adapter);
        // The first bean carries an empty keyword array, while the second has no keywordInfoArr at
        // all.
        adapter.setList(Arrays.asList(
                JsonUtils.deserialize("{infoType: 1, infoId: 'baseListedGpdm603871', infoName: '星河电子', sentence: '星河电子发布三季报', "
                        + "keywordInfoArr: '[]'}", CompanyDetailSentenceBean.class),
                JsonUtils.deserialize("{infoType: 1, infoId: 'baseListedGpdm601728', infoName: '东岳能源', sentence: '东岳能源签订重大合同'}",
                        CompanyDetailSentenceBean.class)));
        // A single holder is made from row 0's view type and bound twice, as a recycled row would
        // be, so binding position 1 must replace the sentence set by position 0.
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        TextView sentence = row.itemView.findViewById(R.id.tv_sentence);
        assertEquals("星河电子发布三季报", sentence.getText().toString());
        adapter.bindViewHolder(row, 1); // the row reused for the sentence without keywords
        assertEquals("东岳能源签订重大合同", sentence.getText().toString());
    }

    /**
     * Collects the texts of the list's row at position i, in view order.
     */
    static List<String> row(RecyclerView list, int i) {
        return AppStart.texts(AppStart.row(list, i));
    }
}
