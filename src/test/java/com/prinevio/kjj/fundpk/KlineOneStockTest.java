package com.prinevio.kjj.fundpk;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.kline.KlineNewsListFragment;
import com.prinevio.kjj.ui.kline.KlineOneStockActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: the company page's K-line link opens the stock's quote screen, filled with the server's quote, and its news with their readers. */
@RunWith(RobolectricTestRunner.class)
public class KlineOneStockTest {

    @Test
    public void theStockScreenShowsTheServersQuote() throws Exception {
        AppStart.serve();
        Intent open = new Intent().putExtra("name", "华景科技").putExtra("code", "688235");
        KlineOneStockActivity kline = Robolectric.buildActivity(KlineOneStockActivity.class, open).setup().get();
        AppStart.await(() -> AppStart.texts(kline.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("更新时间：")));
        List<String> shown = AppStart.texts(kline.getWindow().getDecorView());
        System.out.println("[J20] " + shown);
        assertTrue(shown.contains("华景科技"));
        assertTrue(shown.contains("688235"));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("更新时间：")));

        // The news tab's rows show their readers.
        Fragment news = kline.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KlineNewsListFragment).findFirst().get();
        RecyclerView list = news.getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(AppStart.texts(AppStart.row(list, 0)).contains("120阅读"));
    }
}
