package com.prinevio.kjj.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.HistoryContentActivity;
import com.prinevio.kjj.ui.home.JiujingMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: the past daily reports of the older home page fill from the stand-in server and open that day's list. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeListsTest {

    @Test
    public void j5HistoryListsThePastDaysAndARowOpensThatDaysJiujingList() throws Exception {
        FragmentActivity history = HomeListsTest.open(HistoryContentActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.recyclerView_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        AppStart.await(() -> adapter.getItemCount() == 4);
        assertEquals(1 + 3, adapter.getItemCount()); // header and three days

        RecyclerView parent = new RecyclerView(history);
        parent.setLayoutManager(new LinearLayoutManager(history));
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);
        AppStart.idle(1000);
        row.itemView.findViewById(R.id.linear_click_to_stock).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(JiujingMoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-15", next.getStringExtra("time"));
    }
}
