package com.prinevio.kjj.dynamics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.AppStart;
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

        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.tv_hotAiAll).performClick();
        assertEquals(AllHotAINoticeListActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
