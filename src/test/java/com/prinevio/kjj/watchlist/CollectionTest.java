/*
 * Logs a member in, reads MeCollectionActivity's rows as JSON through FollowTest.shown, collects
 * one more dynamic through BehaviorRequest.dynamicCollect, and opens a fresh MeCollectionActivity.
 * The new item must then appear beside the earlier one, and the no-data hint must stay hidden.
 */
package com.prinevio.kjj.watchlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.usertwopage.MeCollectionActivity;
import com.prinevio.kjj.utils.BehaviorRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A collected dynamic shows in MeCollectionActivity beside the member's earlier one. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void collectedDynamicShowsInCollections() throws Exception {
        AppStart.logIn("13900000101");
        FragmentActivity before = Robolectric.buildActivity(MeCollectionActivity.class).setup().get();
        AppStart.await(() -> FollowTest.shown(before).contains("华景科技"));
        // Each assertion passes the whole JSON as its message, so a failure shows every row that
        // was loaded.
        assertTrue(FollowTest.shown(before), FollowTest.shown(before).contains("华景科技"));
        // The new item is absent before collecting, so its later presence can only come from the
        // collect call.
        assertFalse(FollowTest.shown(before), FollowTest.shown(before).contains("星河电子"));

        BehaviorRequest.dynamicCollect("880101");
        AppStart.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new activity is built, not the old one reused, so the list is loaded again from the
        // server.
        FragmentActivity after = Robolectric.buildActivity(MeCollectionActivity.class).setup().get();
        AppStart.await(() -> FollowTest.shown(after).contains("星河电子"));
        assertTrue(FollowTest.shown(after), FollowTest.shown(after).contains("星河电子"));
        assertTrue(FollowTest.shown(after), FollowTest.shown(after).contains("华景科技"));
        View page = after.getSupportFragmentManager().getFragments().get(0).getView();
        OnScreen.firstRow(page.findViewById(R.id.recyclerView_list));
        assertFalse(page.findViewById(R.id.txt_no_data_hint).isShown());
    }
}
