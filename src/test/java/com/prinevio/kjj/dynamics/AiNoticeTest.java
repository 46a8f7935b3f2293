package com.prinevio.kjj.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.AINoticeListActivity;
import com.prinevio.kjj.ui.home.AllHotAINoticeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J24: the AI announcement list fills from the server and its header link opens the full hot list. */
@RunWith(RobolectricTestRunner.class)
public class AiNoticeTest {

    @Test
    public void aiNoticeListShowsAnnouncementsAndOpensHotList() throws Exception {
        AppStart.serve();
        AINoticeListActivity act = Robolectric.buildActivity(AINoticeListActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        OnScreen.firstRow(list);
        assertFalse(act.findViewById(R.id.ll_nodate).isShown());

        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.tv_hotAiAll).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AllHotAINoticeListActivity.class.getName(), next.getComponent().getClassName());
        AllHotAINoticeListActivity hot = Robolectric.buildActivity(AllHotAINoticeListActivity.class, next).setup().get();
        RecyclerView hotList = hot.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> hotList.getAdapter() != null && ((BaseQuickAdapter<?, ?>) hotList.getAdapter()).getData().size() > 0);
        OnScreen.firstRow(hotList);
        assertFalse(hot.findViewById(R.id.ll_nodate).isShown());
    }
}
