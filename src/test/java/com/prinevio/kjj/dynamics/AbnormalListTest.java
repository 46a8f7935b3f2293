package com.prinevio.kjj.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.AbnormalAllListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The abnormal-movement list groups the server's movements under one date header a day; the first shows whole under it. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalListTest {

    static final String PATH = "com-api/api/dynamic/today/abnormal/list/v2.3.4";


    @Test
    public void allAbnormalListShowsMovementsUnderOneHeaderPerDay() throws Exception {
        AppStart.serve();
        AbnormalAllListActivity act = Robolectric.buildActivity(AbnormalAllListActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(AppStart.texts(act.getWindow().getDecorView()).contains("全部异动"));
        // two movements on two days: header, item, header, item
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(2, list.getAdapter().getItemViewType(1));
        assertEquals(1, list.getAdapter().getItemViewType(2));
        // once the pull spinner has closed (a second on), the date header shows its date alone and the day's first
        // movement shows whole under it
        AppStart.idle(1500);
        View header = OnScreen.firstRow(list);
        assertEquals(1, AppStart.texts(header).size());
        OnScreen.assertWhole(list.getChildAt(1));
        assertFalse(act.findViewById(R.id.ll_nodate).isShown());
    }

    @Test
    public void sameDayMovementsShareOneHeaderAndAnEmptyAnswerShowsNoData() throws Exception {
        AppStart.serve();
        try {
            AppStart.server.handle(PATH, r -> JSON.parseArray("[{\"id\":1,\"infoName\":\"A\",\"publishTime\":\"2026-12-16 10:00:00\"},"
                    + "{\"id\":2,\"infoName\":\"B\",\"publishTime\":\"2026-12-16 09:00:00\"}]"));
            AbnormalAllListActivity act = Robolectric.buildActivity(AbnormalAllListActivity.class).setup().get();
            RecyclerView list = act.findViewById(R.id.recyclerView_list);
            AppStart.await(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(3, list.getAdapter().getItemCount());

            AppStart.server.handle(PATH, r -> JSON.parseArray("[]"));
            AbnormalAllListActivity empty = Robolectric.buildActivity(AbnormalAllListActivity.class).setup().get();
            View noData = empty.findViewById(R.id.ll_nodate);
            AppStart.await(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, noData.getVisibility());
            OnScreen.seen(noData);
            assertTrue(AppStart.texts(noData).contains("暂无数据"));
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }
}
