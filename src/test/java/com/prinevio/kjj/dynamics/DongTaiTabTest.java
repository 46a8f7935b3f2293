package com.prinevio.kjj.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.main.bean.CompanyDetailSentenceEntity;
import com.prinevio.kjj.ui.main.fragment.MainDongTaiListItemFragment;
import com.prinevio.kjj.ui.main.fragment.MainDongTaiPageFragment;
import com.prinevio.kjj.ui.search.SearchDongTaiActivity;
import com.prinevio.kjj.ui.webview.CommonWebActivity;
import com.prinevio.kjj.utils.monitor.EntityType;
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The dynamics tab builds its pages from the server's tab list, fills the first page on screen, and its search box opens the
 * search of all types, whose results show on screen; the 快讯 header's 只看重要 switch and a row's monitor icon work where they
 * show. A row's share draws the dynamic's card from the tab's hidden card tree.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DongTaiTabTest {

    static MainDongTaiPageFragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainDongTaiPageFragment) {
                return (MainDongTaiPageFragment) f;
            }
        }
        return null;
    }

    /** The dynamics tab opened from the start: its page of the given dynamicType, once its rows arrived. */
    static View page(MainActivity main, String dynamicType) throws Exception {
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(72, 1));
        AppStart.idle(500);
        MainDongTaiPageFragment page = tab(main);
        AppStart.await(() -> page.getChildFragmentManager().getFragments().size() == 3);
        Fragment shown = page.getChildFragmentManager().getFragments().stream()
                .filter(f -> dynamicType.equals(f.getArguments().getString("dynamicType"))).findFirst().get();
        RecyclerView list = shown.getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() > 1);
        AppStart.idle(500);
        return shown.getView();
    }

    /** The first on-screen row of the list of the given view type. */
    static View shownRow(RecyclerView list, int type) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildViewHolder(row).getItemViewType() == type) return row;
        }
        return null;
    }

    /** A finger's tap on the view where the screen shows it, sent to the list that holds it. */
    public static void tapIn(ViewGroup list, View view) {
        int[] in = new int[2], at = new int[2];
        list.getLocationInWindow(in);
        view.getLocationInWindow(at);
        float x = at[0] - in[0] + view.getWidth() / 2f, y = at[1] - in[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void dynamicsTabShowsServerTabsAndFirstPageAndOpensSearch() throws Exception {
        AppStart.logIn("13900000292");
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
        AppStart.idle(500);
        // the date header and the rows under it are on screen
        assertTrue(OnScreen.whole(shownRow(list, 1)));
        assertTrue(OnScreen.whole(shownRow(list, 2)) && shownRow(list, 2).findViewById(R.id.ll_dongtai_itemview).getHeight() > 0);

        assertTrue(OnScreen.whole(page.getView().findViewById(R.id.iv_dongtai_navi_search)));
        page.getView().findViewById(R.id.iv_dongtai_navi_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchDongTaiActivity.class.getName(), next.getComponent().getClassName());

        // its one tab asks for dynamicType "0": the dynamics of every type that hold the word
        SearchDongTaiActivity search = Robolectric.buildActivity(SearchDongTaiActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.edit_search_content)).setText("公告");
        RecyclerView found = search.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> found.getAdapter().getItemCount() == 3);
        assertEquals(3, found.getAdapter().getItemCount()); // two of type 1, one of type 3
        AppStart.idle(500);
        // the results are on screen below the search bar, the recommendations give way to them
        assertEquals(View.GONE, search.findViewById(R.id.search_recommend_scrollow).getVisibility());
        assertTrue(found.isShown() && found.getChildCount() > 0 && OnScreen.whole(found.getChildAt(0)));

        // a result's monitor icon follows each tap on it
        for (boolean on : new boolean[] {true, false}) {
            OnScreen.assertWhole(shownRow(found, 2).findViewById(R.id.iv_monitor)).performClick();
            String said = on ? "已添加自选" : "已删除自选";
            AppStart.await(() -> said.equals(ShadowToast.getTextOfLatestToast())
                    && shows(shownRow(found, 2).findViewById(R.id.iv_monitor), R.mipmap.ic_attention_select) == on);
            AppStart.idle(1000);
            assertEquals(said, on, shows(shownRow(found, 2).findViewById(R.id.iv_monitor), R.mipmap.ic_attention_select));
        }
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

    /** A page whose view is destroyed and made again, as a pager does to a page beyond its reach, lays out its rows again. */
    @Test
    public void aPageWhoseViewIsMadeAgainShowsItsRows() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        page(main, "1");
        Fragment first = tab(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> "1".equals(f.getArguments().getString("dynamicType"))).findFirst().get();
        tab(main).getChildFragmentManager().beginTransaction().detach(first).commitNow();
        tab(main).getChildFragmentManager().beginTransaction().attach(first).commitNow();
        AppStart.idle(500);
        RecyclerView list = first.getView().findViewById(R.id.recyclerView_list);
        assertTrue(list.getChildCount() > 0 && OnScreen.whole(shownRow(list, 2)));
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
        View first = page(main, "1");
        RecyclerView list = first.findViewById(R.id.recyclerView_list);
        View row = shownRow(list, 2);
        assertFalse(first.findViewById(R.id.scrollview).isShown());
        View share = row.findViewById(R.id.iv_dongtai_share);
        assertTrue(OnScreen.whole(share));
        share.performClick();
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

    /** The 只看重要 switch on the 快讯 page's first date header, tapped where it shows, keeps the important ones only. */
    @Test
    public void theNewsFlashHeadersSwitchShowsOnlyTheImportantOnes() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        View flash = page(main, "4");
        ViewPager pager = tab(main).getView().findViewById(R.id.view_pager);
        View tabTitle = ((com.flyco.tablayout.CommonTabLayout) tab(main).getView().findViewById(R.id.dongtai_tab_layout)).getTitleView(2);
        while (!tabTitle.hasOnClickListeners()) tabTitle = (View) tabTitle.getParent();
        tabTitle.performClick();
        AppStart.idle(1000);
        OnScreen.drawn(main.getWindow().getDecorView());
        assertEquals(2, pager.getCurrentItem());
        RecyclerView list = flash.findViewById(R.id.recyclerView_list);
        int all = list.getAdapter().getItemCount();
        View header = shownRow(list, 1);
        View onlyImportant = header.findViewById(R.id.tv_right_txt);
        assertTrue(OnScreen.whole(onlyImportant));
        assertFalse(header.findViewById(R.id.iv_important_switchbtn).isSelected());

        tapIn(list, onlyImportant);
        AppStart.await(() -> list.getAdapter().getItemCount() < all);
        AppStart.idle(500);
        assertEquals(2, list.getAdapter().getItemCount()); // the day's header and the one important flash
        assertTrue(shownRow(list, 1).findViewById(R.id.iv_important_switchbtn).isSelected());
    }

    /** A row on screen opens its dynamic when tapped beside the sentence, and its monitor icon monitors the company. */
    @Test
    public void aRowOnScreenOpensItsDynamicAndItsMonitorIconMonitorsTheCompany() throws Exception {
        AppStart.logIn("13900000291");
        MainActivity main = AppStart.toMain();
        View first = page(main, "1");
        RecyclerView list = first.findViewById(R.id.recyclerView_list);
        View row = shownRow(list, 2);
        View item = row.findViewById(R.id.ll_dongtai_itemview);
        assertTrue(OnScreen.whole(item));
        item.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), opened.getComponent().getClassName());

        AppStart.idle(1000);
        String esId = ((CompanyDetailSentenceEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter())
                .getData().get(list.getChildAdapterPosition(row))).getHomeSentence().getEsId().toString();
        // the member's watched companies are known once the app has started; the tap turns this one's state over
        AppStart.await(() -> MonitoringStorageManager.INSTANCE.getTotalMonitoredEntities() > 0);
        boolean watched = MonitoringStorageManager.INSTANCE.isEntityIdExists(EntityType.COMPANY, esId);
        int position = list.getChildAdapterPosition(row);
        list.getAdapter().notifyItemChanged(position); // the row bound again, as when it scrolls back
        AppStart.idle(100);
        ImageView monitor = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_monitor);
        assertEquals(watched, shows(monitor, R.mipmap.ic_attention_select));
        assertTrue(OnScreen.whole(monitor));
        monitor.performClick();
        AppStart.await(() -> MonitoringStorageManager.INSTANCE.isEntityIdExists(EntityType.COMPANY, esId) != watched);
        assertEquals(!watched, MonitoringStorageManager.INSTANCE.isEntityIdExists(EntityType.COMPANY, esId));
        AppStart.idle(100);
        ImageView shown = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_monitor);
        assertEquals(!watched, shows(shown, R.mipmap.ic_attention_select));
    }

    static boolean shows(ImageView view, int drawable) {
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
    }
}
