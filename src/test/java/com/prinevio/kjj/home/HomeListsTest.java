/*
 * Opens screens reached from the home page under Robolectric and checks that their lists fill,
 * page, filter, switch tabs and share. open is the entry point several tests use, BoardsTest and
 * FundRankingsTest among them. It starts the server, binds the intent to the screen, builds the
 * activity through setup, waits until items finds at least one adapter item under the window, then
 * idles. pages returns the activity's top-level fragments, which the tests index by tab position.
 * The empty-state test stops the whole server in finally instead of restoring a single handler.
 */
package com.prinevio.kjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.FriendsCircleListActivity;
import com.prinevio.kjj.ui.home.HistoryContentActivity;
import com.prinevio.kjj.ui.home.HomeDepthDataClueActivity;
import com.prinevio.kjj.ui.home.JiujingMoreActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.SentenceTypeSelectListActivity;
import com.prinevio.kjj.ui.home.fragment.SentenceSelectTypeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lists the home page opens fill from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /** Items of the shown lists under the view. */
    static int items(View view) {
        // items counts adapter items, not laid-out rows, so rows scrolled off screen are counted
        // too.
        int n = 0;
        // A view that is not VISIBLE adds nothing, and neither do its children, because the
        // recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return 0;
        // A RecyclerView with no adapter yet adds 0 but is still searched as a ViewGroup below.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            n += ((RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof ViewGroup) {
            // A RecyclerView's laid-out rows are searched as well. For example, a list of 3 items
            // whose two laid-out rows each hold a visible inner list of 2 gives 3 + 2 + 2 = 7.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += items(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    public static FragmentActivity open(Class<? extends FragmentActivity> screen, Intent intent) throws Exception {
        AppStart.serve();
        // setClass points the intent at the screen, so a caller can pass new Intent() with only
        // its extras.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Lists fill after the answers arrive, so the helper polls until any shown list has an
        // item.
        AppStart.await(() -> items(root) > 0);
        // The extra idle lets rows bind and lay out after the first items arrive.
        AppStart.idle(500);
        return activity;
    }

    static List<Fragment> pages(FragmentActivity activity) {
        // The fragments come in the order the manager holds them; the tests read index 0 as the
        // first tab's page.
        return activity.getSupportFragmentManager().getFragments();
    }

    @Test
    public void jiujingMoreShowsTheDaysEventTabsAndItsListWhoseRowOpensItsCompany() throws Exception {
        FragmentActivity more = open(JiujingMoreActivity.class, new Intent().putExtra("time", "2026-12-16").putExtra("type", 0));
        View root = more.getWindow().getDecorView();
        List<String> shown = AppStart.texts(root);
        assertTrue(shown.containsAll(Arrays.asList("重大合同", "增减持", "机构调研")));
        assertTrue(items(root) > 0);

        // the first event's row (logo, tag, title and time in ll_root), tapped where it shows, opens its company
        RecyclerView events = pages(more).get(0).getView().findViewById(R.id.recyclerView_list);
        // BoardsTest.shown scrolls the row into the list first, so the tap lands on a laid-out
        // view.
        OnScreen.scrolledTo(BoardsTest.shown(events, 0).findViewById(R.id.ll_root)).performClick();
        // peek waits without taking the intent off the queue; getNextStartedActivity on the next
        // line then takes it.
        AppStart.await(() -> shadowOf(more).peekNextStartedActivity() != null);
        Intent company = shadowOf(more).getNextStartedActivity();
        assertEquals(NewCompanyPublicFundActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("baseListedGpdm603871", company.getStringExtra("infoId"));
    }

    @Test
    public void dataCluesListsTheClues() throws Exception {
        List<Fragment> pages = pages(open(HomeDepthDataClueActivity.class, new Intent()));
        // Both pages fill separately, so the wait needs both counts before asserting either.
        AppStart.await(() -> items(pages.get(0).getView()) == 10 && items(pages.get(1).getView()) == 6);
        assertEquals(10, items(pages.get(0).getView())); // the first page of the 12 clues
        assertEquals(6, items(pages.get(1).getView())); // the unlocked (free) ones among them
    }

    @Test
    public void pullingUpAtTheEndOfTheCluesLoadsTheirNextPage() throws Exception {
        View page = pages(open(HomeDepthDataClueActivity.class, new Intent())).get(0).getView();
        AppStart.await(() -> items(page) == 10);
        SmartRefreshLayout refresh = page.findViewById(R.id.smartrefreshlayout);
        // the user drags the list up to its end; the drag past it asks for the next page
        for (int i = 0; i < 20 && refresh.getState() == RefreshState.None; i++) {
            // Each drag runs from 80% to 20% of the layout's height, moving the content upward.
            OnScreen.drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.2f);
        }
        AppStart.await(() -> items(page) == 12);
        assertEquals(12, items(page)); // page 2 brings the last 2 of the 12 clues
    }

    @Test
    public void aFilterPickedOnTheSmartDynamicsGoesWithTheirReload() throws Exception {
        AppStart.serve();
        String path = "com-api/api/dynamic/all/dynamic/sentence/list/V2.3.4";
        // The handler writes this list and the test reads it, so a concurrent list is used.
        List<String> dates = new java.util.concurrent.CopyOnWriteArrayList<>(); // each request's dateTypeId
        AppStart.server.handle(path, r -> { dates.add(r.param("dateTypeId")); return r.data(); });
        try {
            // Of the screen's fragments, the test takes the SentenceSelectTypeFragment whose
            // isShow is true; get() throws if there is none.
            SentenceSelectTypeFragment all = (SentenceSelectTypeFragment) pages(open(SentenceTypeSelectListActivity.class, new Intent()))
                    .stream().filter(f -> f instanceof SentenceSelectTypeFragment && ((SentenceSelectTypeFragment) f).isShow()).findFirst().get();
            // The filter callback is called directly; the reload it starts should send dateTypeId
            // "3".
            all.onItemClickSecond(3, "近一周");
            AppStart.await(() -> dates.contains("3"));
            assertTrue(dates.contains("3"));
        } finally {
            AppStart.server.handle(path, r -> r.data());
        }
    }

    @Test
    public void friendsCircleListsTheCompanies() throws Exception {
        List<Fragment> pages = pages(open(FriendsCircleListActivity.class, new Intent()));
        assertEquals(5, pages.size());
        RecyclerView list = pages.get(0).getView().findViewById(R.id.recyclerView_list);
        assertEquals(3, list.getAdapter().getItemCount()); // the rows' own tag lists are laid out too
        // firstRow is called for its own check of the first row; its result is not used.
        OnScreen.firstRow(list);
        assertFalse(pages.get(0).getView().findViewById(R.id.txt_no_data_hint).isShown());
    }

    @Test
    public void anEmptyFirstPageHidesTheListBehindTheEmptyState() throws Exception {
        AppStart.serve();
        // The finally stops the whole server, which also drops the empty-array handler.
        try {
            AppStart.server.handle("com-api/api/company/friendsCircle/list", r -> new com.alibaba.fastjson.JSONArray());
            // The activity is built directly rather than through open, because open waits for at
            // least one item and an empty answer never brings one.
            FragmentActivity activity = Robolectric.buildActivity(FriendsCircleListActivity.class).setup().get();
            View list = pages(activity).get(0).getView().findViewById(R.id.recyclerView_list);
            AppStart.await(() -> list.getVisibility() == View.GONE);
            assertEquals(View.GONE, list.getVisibility());
            assertTrue(AppStart.texts(pages(activity).get(0).getView()).contains("暂无数据"));
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }

    /** A tab tapped where it shows has its list's first row on screen with the tabs. */
    @Test
    public void aTabTappedShowsItsListWithTheTabs() throws Exception {
        // No type extra is passed here, unlike the first test.
        JiujingMoreActivity more = (JiujingMoreActivity) open(JiujingMoreActivity.class, new Intent().putExtra("time", "2026-12-16"));
        SlidingTabLayout tabs = more.findViewById(R.id.tab_layout);
        AppStart.await(() -> tabs.getTabCount() > 2); // the tabs come with their own request, after the first list
        // The title's parent is the tab's container, which takes the click.
        View tab = (View) tabs.getTitleView(2).getParent();
        OnScreen.scrolledTo(tab).performClick();
        // Page 2 belongs to the third tab, the one just tapped.
        RecyclerView list = pages(more).get(2).getView().findViewById(R.id.recyclerView_list);
        AppStart.idle(1000);
        OnScreen.drawn(more.getWindow().getDecorView()); // the page turn ends
        OnScreen.scrolledTo(more.findViewById(R.id.viewpager));
        assertTrue(AppStart.texts(OnScreen.firstRow(list)).contains("机构调研")); // the tab's own events
        // After the page turn the tapped tab must still stand wholly on screen.
        OnScreen.assertWhole(tab);
    }

    /** From the app's start: the 增减持 tab's sub-tabs stand whole side by side and each, tapped where it shows, lists
     * its own events; the hot card's share icon, tapped where it shows, draws its card into the share sheet. */
    @Test
    public void fromTheStartTheSubTabsStandSideBySideAndListTheirOwnAndAHotCardsShareDrawsItsCard() throws Exception {
        AppStart.serve();
        // OnScreen.tapped taps the home page's link and returns the intent it started.
        Intent history = OnScreen.tapped(HomePageTest.home(AppStart.toMain()).findViewById(R.id.tv_jiujingmore));
        RecyclerView days = Robolectric.buildActivity(HistoryContentActivity.class, history).setup().get().findViewById(R.id.recyclerView_list);
        // Row 1 is used below, so the wait needs at least two laid-out rows.
        AppStart.await(() -> days.getChildCount() > 1);
        AppStart.idle(1000); // past the double-tap guard
        Intent day = OnScreen.tapped(days.getChildAt(1).findViewById(R.id.linear_click_to_stock));
        JiujingMoreActivity more = Robolectric.buildActivity(JiujingMoreActivity.class, day).setup().get();
        // The test waits for all three tab pages before tapping the second tab.
        AppStart.await(() -> pages(more).size() == 3);
        OnScreen.scrolledTo((View) ((SlidingTabLayout) more.findViewById(R.id.tab_layout)).getTitleView(1).getParent()).performClick();
        AppStart.idle(1000);
        OnScreen.drawn(more.getWindow().getDecorView()); // the page turn ends
        OnScreen.scrolledTo(more.findViewById(R.id.viewpager));
        RecyclerView subTabs = pages(more).get(1).getView().findViewById(R.id.rv_titlelist);
        RecyclerView events = pages(more).get(1).getView().findViewById(R.id.recyclerView_list);
        assertEquals(2, subTabs.getChildCount());
        View plus = OnScreen.assertWhole(subTabs.getChildAt(0)), minus = OnScreen.assertWhole(subTabs.getChildAt(1));
        assertEquals(Arrays.asList("增持", "减持"), Arrays.asList(AppStart.texts(plus).get(0), AppStart.texts(minus).get(0)));
        // The first sub-tab's right edge must not pass the second's left edge, and both must share
        // a top, which means one row.
        assertTrue(plus.getRight() <= minus.getLeft() && plus.getTop() == minus.getTop()); // side by side
        String[] own = {"东岳能源(601728)", "远航物流(002930)"}; // 增持's and 减持's events
        // Tapping index 1 before index 0 means each tap replaces the list the previous one left;
        // own[i] is the single event expected for sub-tab i.
        for (int i : new int[] {1, 0}) {
            OnScreen.assertWhole(subTabs.getChildAt(i)).performClick();
            // The wait needs exactly one item that shows the expected event, so a list left over
            // from the other sub-tab does not pass.
            AppStart.await(() -> events.getAdapter().getItemCount() == 1 && AppStart.texts(events).contains(own[i]));
            assertEquals(1, events.getAdapter().getItemCount());
            assertTrue(AppStart.texts(OnScreen.firstRow(events)).contains(own[i]));
        }

        AppStart.idle(1000); // past the double-tap guard
        // The share icon sits on the first row of rv_list, the hot card list.
        OnScreen.scrolledTo(((RecyclerView) more.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.iv_viewPoint)).performClick();
        // The share sheet is shown as a popup window, so the test waits for one to appear.
        AppStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View card = more.findViewById(R.id.lin_share_view);
        assertTrue(AppStart.texts(card).contains("星河电子(603871)"));
        Bitmap drawn = ((BitmapDrawable) ((ImageView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.image_bitmap)).getDrawable()).getBitmap();
        // Equal heights show the card was drawn into the bitmap at its laid-out size.
        assertEquals(card.getHeight(), drawn.getHeight());
    }
}
