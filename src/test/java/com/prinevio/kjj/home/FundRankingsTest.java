/*
 * Opens the fund and fund-manager ranking activities with HomeListsTest.open and checks row order
 * through row, which finds where each name falls among the window's shown texts. The tests cover
 * the default order, re-sorting when a column title is tapped once and then again, and a second
 * page being appended after the table is scrolled to its end. Comparing two row results compares
 * where the two names appear in the same text list.
 */
package com.prinevio.kjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.ui.home.FundManagerSortActivity;
import com.prinevio.kjj.ui.home.FundProductSortActivity;
import com.prinevio.kjj.ui.home.fragment.FundSortListFragmentFirstNew;
import com.pelmeria.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fund and fund manager rankings, opened as MainFundItemFragment does, fill from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FundRankingsTest {

    /** The index among the shown texts of the row named name (its first cell: the name, alone or over its notes), or -1. */
    static int row(View root, String name) {
        List<String> shown = AppStart.texts(root);
        // A newline is added to both sides so that only a whole first line matches. For example,
        // "AB" or "AB\nnote" do not match name "A", while "A" and "A\nnote" do.
        for (int i = 0; i < shown.size(); i++) if ((shown.get(i) + "\n").startsWith(name + "\n")) return i;
        return -1;
    }

    @Test
    public void rankingsListTheFundsByMonthAndTheManagersByBestReturn() throws Exception {
        View funds = HomeListsTest.open(FundProductSortActivity.class, new Intent()).getWindow().getDecorView();
        // open has already waited for some list items, but this named row may be bound later, so
        // the test waits for it as well.
        AppStart.await(() -> row(funds, "招商中证白酒指数(LOF)A") >= 0);
        assertTrue(AppStart.texts(funds).containsAll(List.of("基金排行", "全部", "股票型", "近一月 ↓")));
        assertTrue(row(funds, "招商中证白酒指数(LOF)A") < row(funds, "汇添富消费行业混合")); // 6.42% before 5.17%
        // -1 means the name is not among the shown texts, that is, not on the first page.
        assertEquals(-1, row(funds, "诺安成长混合")); // lowest month, past the first page of 12

        View managers = HomeListsTest.open(FundManagerSortActivity.class, new Intent()).getWindow().getDecorView();
        AppStart.await(() -> row(managers, "谢治宇") >= 0);
        assertTrue(row(managers, "谢治宇") < row(managers, "刘彦春")); // 612.80% before 420.60%
        assertTrue(row(managers, "蔡嵩松") >= 0);
    }

    @Test
    public void tappingAColumnTitleAsksForThatOrderAndTappingItAgainTurnsItOver() throws Exception {
        View funds = HomeListsTest.open(FundProductSortActivity.class, new Intent()).getWindow().getDecorView();
        AppStart.await(() -> row(funds, "招商中证白酒指数(LOF)A") >= 0);
        // The first tap on 近一年 asks for that column in descending order.
        title(funds, "近一年").performClick();
        AppStart.await(() -> row(funds, "诺安成长混合") >= 0);
        assertTrue(row(funds, "博时标普500ETF联接A") < row(funds, "诺安成长混合")); // 24.61% before 20.33%
        // A second tap on the same title turns the order over. The wait on the next line ends once
        // the former top fund leaves the shown rows.
        title(funds, "近一年").performClick();
        AppStart.await(() -> row(funds, "博时标普500ETF联接A") < 0);
        assertTrue(row(funds, "招商中证白酒指数(LOF)A") < row(funds, "易方达蓝筹精选混合")); // -18.26% before -12.35%

        View managers = HomeListsTest.open(FundManagerSortActivity.class, new Intent()).getWindow().getDecorView();
        AppStart.await(() -> row(managers, "谢治宇") >= 0);
        title(managers, "最大回撤").performClick();
        // The wait ends when the new order puts 张清华 above 谢治宇.
        AppStart.await(() -> row(managers, "张清华") < row(managers, "谢治宇"));
        assertTrue(row(managers, "张清华") < row(managers, "施成")); // -8.92% before -33.82%
    }

    @Test
    public void scrollingToTheEndOfTheFundsAppendsTheNextPage() throws Exception {
        FragmentActivity activity = HomeListsTest.open(FundProductSortActivity.class, new Intent());
        View funds = activity.getWindow().getDecorView();
        AppStart.await(() -> row(funds, "招商中证白酒指数(LOF)A") >= 0);
        XRecyclerView table = ((FundSortListFragmentFirstNew) HomeListsTest.pages(activity).get(0))
                .getMLockTableView().getTableScrollView();
        // A distance far beyond the content makes scrollBy stop at the last row.
        table.scrollBy(0, 100000);
        table.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // at the bottom: load more
        // The idle gives the load started by the idle state time to go out before the wait for the
        // page's rows.
        AppStart.idle(1000);
        AppStart.await(() -> row(funds, "诺安成长混合") >= 0);
        assertTrue(row(funds, "招商中证白酒指数(LOF)A") < row(funds, "易方达裕丰回报债券"));
        assertTrue(row(funds, "易方达裕丰回报债券") < row(funds, "诺安成长混合")); // page 2 after page 1
    }

    /** The shown view whose text holds text (a column title, with or without its sort mark). */
    private static View title(View root, String text) {
        // findViewsWithText matches any view whose text contains the given string, ignoring case,
        // so "近一年" also finds a title that shows a sort mark after it.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if no view holds the text, so a missing title fails the test at this
        // point.
        return found.get(0);
    }
}
