package com.prinevio.kjj.fundpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.kline.KlineNewsListFragment;
import com.prinevio.kjj.ui.kline.KlineOneStockActivity;
import com.prinevio.kjj.ui.kline.NewsDetailsActivity;
import com.prinevio.kjj.ui.usertwopage.KlineFinanceActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The company page's K-line link opens the stock's quote screen, filled with the server's quote, and its news with their readers; the finance chart's axis labels are drawn in black and its legend gives each series its data set's colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlineOneStockTest {

    private static KlineOneStockActivity open() {
        Intent open = new Intent().putExtra("name", "华景科技").putExtra("code", "688235");
        return Robolectric.buildActivity(KlineOneStockActivity.class, open).setup().get();
    }

    private static RecyclerView news(KlineOneStockActivity kline) {
        Fragment news = kline.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KlineNewsListFragment).findFirst().get();
        return news.getView().findViewById(R.id.recyclerView_list);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void theStockScreenShowsTheServersQuote() throws Exception {
        AppStart.serve();
        KlineOneStockActivity kline = open();
        AppStart.await(() -> AppStart.texts(kline.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("更新时间：")));
        List<String> shown = AppStart.texts(kline.getWindow().getDecorView());
        System.out.println("[stock kline] " + shown);
        assertTrue(shown.contains("华景科技"));
        assertTrue(shown.contains("688235"));
        assertTrue(shown.contains("76.40")); // 华景科技's own price, as the lists that lead here show it
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("更新时间：")));

        // The news tab's rows: the stock's own news, with their readers.
        RecyclerView list = news(kline);
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(AppStart.texts(AppStart.row(list, 0)).contains("215阅读"));

        // A finger held on a bar of the chart: its day and figures show on screen beside the chart.
        View chart = kline.findViewById(R.id.kline_View);
        OnScreen.seen(chart);
        long down = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, chart.getHeight() / 2f, 0));
        AppStart.idle(1000);
        TextView day = (TextView) OnScreen.assertWhole(kline.findViewById(R.id.tv_time));
        assertTrue(day.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        OnScreen.assertWhole(kline.findViewById(R.id.txt_tradeAmount));
    }

    @Test
    public void aNewsRowOpensItsArticleWithTitleAndBodyAboveTheRelatedRows() throws Exception {
        AppStart.serve();
        KlineOneStockActivity kline = open();
        SlidingTabLayout tabs = kline.findViewById(R.id.tablayout);
        AppStart.idle(1000);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        RecyclerView list = news(kline);
        AppStart.await(() -> list.getChildCount() > 0);
        AppStart.idle(1000);
        OnScreen.drawn(kline.getWindow().getDecorView()); // the page turn ends
        OnScreen.assertWhole(OnScreen.firstRow(list)).performClick();
        Intent opened = shadowOf(kline).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());

        NewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsActivity.class, opened).setup().get();
        RecyclerView related = article.findViewById(R.id.recyclerview);
        TextView title = article.findViewById(R.id.txt_title_content);
        AppStart.await(() -> related.getChildCount() > 0 && title.getText().length() > 0); // the article and its related rows answer apart
        AppStart.idle(1000);
        assertEquals("华景科技实控人增持公司股份50万股", title.getText().toString());
        OnScreen.assertWhole(title);
        View body = article.findViewById(R.id.webview);
        View row = related.getChildAt(0);
        assertEquals("华景科技收涨9.98%，成交额明显放大", ((TextView) row.findViewById(R.id.text_recommend_title)).getText().toString());
        // The title and the body stand in the page's column above the related list, whose row is reached by scrolling the page.
        ViewGroup column = (ViewGroup) body.getParent();
        View relatedList = (View) related.getParent();
        assertEquals(column, relatedList.getParent());
        assertTrue(column.indexOfChild(title) < column.indexOfChild(body));
        assertTrue(column.indexOfChild(body) < column.indexOfChild(relatedList));
        assertTrue(top(title) + title.getHeight() <= top(row));
        OnScreen.scrolledTo(row);
        row.performClick();
        Intent next = shadowOf(article).getNextStartedActivity();
        assertEquals("730107", next.getStringExtra("newsId"));
        // the related row opens its own article, not the one it was listed under
        NewsDetailsActivity other = Robolectric.buildActivity(NewsDetailsActivity.class, next).setup().get();
        TextView otherTitle = other.findViewById(R.id.txt_title_content);
        AppStart.await(() -> otherTitle.length() > 0);
        assertEquals("华景科技收涨9.98%，成交额明显放大", otherTitle.getText().toString());
    }

    /** The finance chart (nothing in the app opens its screen, so it is started directly): the left and x axis labels
     * are black, and each legend entry has the colour of the data set it names (均价 the line, 交易量 the bars). */
    @Test
    public void theFinanceChartsAxisLabelsAreBlackAndItsLegendColoursMatchItsSeries() throws Exception {
        KlineFinanceActivity finance = Robolectric.buildActivity(KlineFinanceActivity.class).setup().get();
        CombinedChart chart = finance.findViewById(R.id.mCombinedChart);
        assertEquals(Color.BLACK, chart.getAxisLeft().getTextColor());
        assertEquals(Color.BLACK, chart.getXAxis().getTextColor());
        LegendEntry[] legend = chart.getLegend().getCustomEntries();
        assertEquals(2, legend.length);
        for (LegendEntry entry : legend) {
            IDataSet<?> set = chart.getData().getDataSets().stream().filter(d -> d.getLabel().equals(entry.label)).findFirst().get();
            assertEquals(entry.label, set.getColor(), entry.formColor);
        }
    }
}
