package com.prinevio.kjj.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.main.fragment.MainDongTaiListItemFragment;
import com.prinevio.kjj.ui.main.fragment.MainDongTaiPageFragment;
import com.prinevio.kjj.ui.search.SearchDongTaiActivity;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J6: the dynamics tab builds its pages from the server's tab list, fills the first page, and its search box opens the
 * search of all types. J22: a row's share draws the dynamic's card from the tab's hidden card tree.
 */
@RunWith(RobolectricTestRunner.class)
public class DongTaiTabTest {

    static MainDongTaiPageFragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainDongTaiPageFragment) {
                return (MainDongTaiPageFragment) f;
            }
        }
        return null;
    }

    @Test
    public void dynamicsTabShowsServerTabsAndFirstPageAndOpensSearch() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(72, 1));
        AppStart.idle(500);
        MainDongTaiPageFragment page = tab(main);
        ViewPager pager = page.getView().findViewById(R.id.view_pager);
        AppStart.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("AI解读", pager.getAdapter().getPageTitle(1).toString());

        Fragment first = page.getChildFragmentManager().getFragments().get(0);
        assertTrue(first instanceof MainDongTaiListItemFragment);
        RecyclerView list = first.getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);

        page.getView().findViewById(R.id.iv_dongtai_navi_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchDongTaiActivity.class.getName(), next.getComponent().getClassName());

        // its one tab asks for dynamicType "0": the dynamics of every type that hold the word
        SearchDongTaiActivity search = Robolectric.buildActivity(SearchDongTaiActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.edit_search_content)).setText("公告");
        RecyclerView found = search.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> found.getAdapter().getItemCount() == 3);
        assertEquals(3, found.getAdapter().getItemCount()); // two of type 1, one of type 3
    }

    @Test
    public void anEmptyTabListFallsBackToOnePageWithoutTabBar() throws Exception {
        AppStart.serve();
        try {
            AppStart.server.handle("com-api/api/dynamicExtend/generate/tab", r -> new com.alibaba.fastjson.JSONArray());
            MainActivity main = AppStart.toMain();
            EventBusUtils.INSTANCE.sendEvent(new MessageEvent(72, 1));
            AppStart.idle(500);
            MainDongTaiPageFragment page = tab(main);
            ViewPager pager = page.getView().findViewById(R.id.view_pager);
            AppStart.await(() -> pager.getAdapter() != null);
            assertEquals(1, pager.getAdapter().getCount());
            assertEquals(View.GONE, page.getView().findViewById(R.id.dongtai_tab_layout).getVisibility());
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }

    /** The bitmap the share pop-up shows. */
    static Bitmap sharedCard() {
        View shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.image_bitmap)).getDrawable()).getBitmap();
    }

    @Test
    public void aRowsShareDrawsTheDynamicsCardFromTheHiddenTree() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(72, 1));
        AppStart.idle(500);
        MainDongTaiPageFragment page = tab(main);
        AppStart.await(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        View first = page.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView list = first.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() > 1);
        int i = 0;
        while (list.getAdapter().getItemViewType(i) == 1) i++; // date headers come before the dynamics
        View row = AppStart.row(list, i);
        assertFalse(first.findViewById(R.id.scrollview).isShown());
        // the list has no height on the tab (the page's loose header views take its room), so the row's share tap is
        // handed to the tab's listener as the adapter would hand it
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row.findViewById(R.id.iv_dongtai_share), i);
        AppStart.idle(500);

        String sentence = ((TextView) first.findViewById(R.id.txt_content)).getText().toString();
        assertTrue(!sentence.isEmpty() && AppStart.texts(row).toString().contains(sentence));
        assertEquals(first.findViewById(R.id.lin_share_view).getHeight(), sharedCard().getHeight());
        // the pop-up shows the card across its width above the four targets
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(sheet.getWidth(), sheet.findViewById(R.id.image_bitmap).getWidth());
        assertTrue(sheet.findViewById(R.id.image_bitmap).getHeight() > 0);
        assertTrue(AppStart.texts(sheet).containsAll(java.util.Arrays.asList("微信", "朋友圈", "QQ", "微博")));
        for (int id : new int[] {R.id.lin_share_wx, R.id.lin_share_wxpyq, R.id.lin_share_qq, R.id.lin_share_wb}) {
            assertTrue(sheet.findViewById(id).getGlobalVisibleRect(new android.graphics.Rect()));
        }
    }
}
