package com.prinevio.kjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.home.HistoryContentActivity;
import com.prinevio.kjj.ui.main.fragment.MainHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the home tab fills its sections from the stand-in server; J25: its daily-history link opens the history. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    static int count(View root, int id) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(id)).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomePageFragment) return f.getView();
        }
        return null;
    }

    @Test
    public void homeTabFillsHotPlatesToolsAndFriendsCircleFromTheServer() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        View root = home(main);
        AppStart.await(() -> count(root, R.id.rv_friends) > 0);
        assertEquals(3, count(root, R.id.rv_redianbankuai_list));
        assertEquals(6, count(root, R.id.rv_tools_list));
        assertEquals(3, count(root, R.id.rv_friends));
        assertTrue(AppStart.texts(root).contains("星河电子"));

        root.findViewById(R.id.tv_jiujingmore).performClick();
        assertEquals(HistoryContentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFriendsCircleAnswerHidesTheSection() throws Exception {
        AppStart.serve();
        try {
            AppStart.server.handle("com-api/api/company/friendsCircle/fiveLatestCollaHomePage", r -> new JSONArray());
            AppStart.server.handle("com-api/api/company/friendsCircle/list", r -> new JSONArray());
            View root = home(AppStart.toMain());
            AppStart.await(() -> count(root, R.id.rv_tools_list) > 0);
            AppStart.idle(1000);
            View friends = root.findViewById(R.id.rv_friends);
            while (friends.getParent() != root && friends.getVisibility() == View.VISIBLE) friends = (View) friends.getParent();
            assertEquals(View.GONE, friends.getVisibility());
            assertEquals(0, count(root, R.id.rv_friends));
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }
}
