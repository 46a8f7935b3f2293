package com.prinevio.kjj.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.AINoticeListActivity;
import com.prinevio.kjj.ui.home.AllHotAINoticeListActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The AI announcement list fills from the server and its header link opens the full hot list; the company names on the
 * header and on the hot list's rows, tapped where they show, open the company; the header's 只看异常 turns its filter on. */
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
        View head = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
        AppStart.await(() -> AppStart.texts(head.findViewById(R.id.ll_companyContent)).size() > 0);
        assertEquals(NewCompanyPublicFundActivity.class.getName(), OnScreen.tapped(head.findViewById(R.id.ll_companyContent)).getComponent().getClassName());
        // 只看异常, tapped where it shows, turns the filter on
        OnScreen.scrolledTo(head.findViewById(R.id.ll_seeChange)).performClick();
        assertTrue(head.findViewById(R.id.iv_swich).isSelected());

        head.findViewById(R.id.tv_hotAiAll).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AllHotAINoticeListActivity.class.getName(), next.getComponent().getClassName());
        AllHotAINoticeListActivity hot = Robolectric.buildActivity(AllHotAINoticeListActivity.class, next).setup().get();
        RecyclerView hotList = hot.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> hotList.getAdapter() != null && ((BaseQuickAdapter<?, ?>) hotList.getAdapter()).getData().size() > 0);
        View name = OnScreen.firstRow(hotList).findViewById(R.id.ll_companytag);
        assertFalse(hot.findViewById(R.id.ll_nodate).isShown());
        AppStart.idle(1000); // the row's tap guard takes a tap soon after another for a double tap
        assertEquals(NewCompanyPublicFundActivity.class.getName(), OnScreen.tapped(name).getComponent().getClassName());
    }
}
