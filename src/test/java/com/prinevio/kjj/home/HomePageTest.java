package com.prinevio.kjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.commonlibrary.utils.MMKVUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.StartTest;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.dialog.TenShareHolderListDialog;
import com.prinevio.kjj.ui.login.LoginActivity;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.home.AbnormalAllListActivity;
import com.prinevio.kjj.ui.home.HistoryContentActivity;
import com.prinevio.kjj.ui.home.HomeYiTrackerAllListActivity;
import com.prinevio.kjj.ui.home.PublicTrackerDetailsActivity;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.main.fragment.MainHomePageFragment;
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.watchlist.MonitorSettingTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab fills its sections from the stand-in server, and a reload binds each clue's own unlock count; its
 * daily-history link opens the history. Its ad pops up on a new install. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageTest {

    static int count(View root, int id) {
        RecyclerView list = root.findViewById(id); // a section's list is there once its module is built
        RecyclerView.Adapter<?> a = list == null ? null : list.getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    public static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomePageFragment) return f.getView();
        }
        return null;
    }

    /** The row of the home's 异动 section of the given type (1 a dynamic, 2 the trackers, 3 the footer with its words). */
    static View abnormalRow(View root, int type) {
        RecyclerView list = root.findViewById(R.id.ll_abnormal_cyclerview);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == type) return list.getChildAt(i);
        }
        return null;
    }

    /** Answers the member's rights with the 异动 right (rightsId 3) bought. */
    static void abnormalRightBought() {
        AppStart.server.handle("kjj-api/api/rights/mylist/V2.3.9", r -> {
            JSONObject data = (JSONObject) r.data();
            for (Object right : data.getJSONArray("rightList")) {
                if (((JSONObject) right).getIntValue("rightsId") == 3) ((JSONObject) right).put("buy", true);
            }
            return data;
        });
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
        AppStart.await(() -> count(root, R.id.rv_youzi_list) > 0);
        AppStart.idle(100);
        View chg = ((RecyclerView) root.findViewById(R.id.rv_youzi_list)).getChildAt(0).findViewById(R.id.tv_youzi_stock_risefall);
        assertEquals("+9.98%", ((TextView) OnScreen.scrolledTo(chg)).getText().toString()); // 龙虎榜's change, signed once

        root.findViewById(R.id.tv_jiujingmore).performClick();
        assertEquals(HistoryContentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A member's 监控 and 收藏 on the home's first 异动 dynamic, tapped where they show, draw another colour once the answer
     * says added, and their first colour again once it says removed. */
    @Test
    public void aDynamicsMonitorAndCollectMarksTurnColourWithTheirAnswers() throws Exception {
        AppStart.logIn("13900000061");
        View root = home(AppStart.toMain());
        AppStart.await(() -> abnormalRow(root, 1) != null);
        String[][] answers = {{"已添加自选", "已删除自选"}, {"收藏成功", "取消收藏"}};
        int[] marks = {R.id.iv_monitor, R.id.iv_collect};
        for (int i = 0; i < marks.length; i++) {
            int off = MonitorSettingTest.colour(OnScreen.scrolledTo(abnormalRow(root, 1).findViewById(marks[i])));
            for (String said : answers[i]) {
                ShadowToast.reset();
                AppStart.idle(1000); // the double-tap guard takes a tap soon after another for a double tap
                OnScreen.scrolledTo(abnormalRow(root, 1).findViewById(marks[i])).performClick();
                AppStart.await(() -> said.equals(ShadowToast.getTextOfLatestToast()));
                assertEquals(said, ShadowToast.getTextOfLatestToast());
                int now = MonitorSettingTest.colour(abnormalRow(root, 1).findViewById(marks[i]));
                assertEquals(said, said == answers[i][1], now == off);
            }
        }
    }

    /** The 龙虎榜 section's title, date and all-link stand on one row above its tabs; the link opens the login for a
     * guest and the 龙虎榜 page for a member, and a tab shows its own list. */
    @Test
    public void theLongHuHeaderRowStandsAboveItsTabsAndItsAllLinkOpensThePage() throws Exception {
        AppStart.serve();
        UserConstans.cleanUser(RuntimeEnvironment.getApplication()); // a guest, whoever an earlier test logged in
        View guestHome = home(AppStart.toMain());
        AppStart.await(() -> count(guestHome, R.id.rv_youzi_list) > 0);
        AppStart.idle(500);
        TabLayout tabs = guestHome.findViewById(R.id.tl_longhurank_tab);
        TextView date = guestHome.findViewById(R.id.tv_longhu_update_date);
        assertEquals("2026-12-15", date.getText().toString());
        int[] tabsAt = new int[2], at = new int[2];
        OnScreen.scrolledTo(tabs).getLocationOnScreen(tabsAt);
        int left = 0;
        for (View v : new View[] {guestHome.findViewById(R.id.tv_longhurank_title), date, guestHome.findViewById(R.id.tv_longhurank_all)}) {
            OnScreen.assertWhole(v).getLocationOnScreen(at);
            assertTrue(v + " is not in the row above the tabs, after the last",
                    at[0] >= left && at[1] + v.getHeight() <= tabsAt[1] && tabsAt[1] - at[1] < 3 * v.getHeight());
            left = at[0] + v.getWidth();
        }
        Intent login = OnScreen.tapped(guestHome.findViewById(R.id.tv_longhurank_all));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        OnScreen.scrolledTo(tabs.getTabAt(1).view).performClick(); // 个股榜
        RecyclerView list = guestHome.findViewById(R.id.rv_youzi_list);
        AppStart.idle(100);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppStart.texts(list).contains("中瀚半导体"));

        AppStart.logIn("13800000441");
        View root = home(AppStart.toMain());
        AppStart.await(() -> count(root, R.id.rv_youzi_list) > 0);
        AppStart.idle(500);
        Intent web = OnScreen.tapped(root.findViewById(R.id.tv_longhurank_all));
        assertTrue(web.getStringExtra("url").endsWith("/DragonBill.html"));
    }

    /** The title bar (search bar, message icon) shows on opening, its icon opens the messages; a list lower down shows
     * every row. (SearchTest opens the search from the bar.) */
    @Test
    public void theTitleBarIsOnTopAndAListBelowTheFirstScreenShowsAllItsRows() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        View root = home(main);
        AppStart.await(() -> count(root, R.id.rv_xianshoujiejin_list) > 1 && count(root, R.id.rv_friends) > 0);
        AppStart.idle(500);
        View screen = main.getWindow().getDecorView();
        Rect at = new Rect();
        View search = root.findViewById(R.id.ll_search1);
        View msg = root.findViewById(R.id.iv_msg);
        assertTrue(search.getGlobalVisibleRect(at) && at.top < screen.getHeight() / 5 && at.width() > screen.getWidth() / 2);
        assertTrue(msg.getGlobalVisibleRect(at) && at.top < screen.getHeight() / 5);

        // 限售解禁 lies below the first screen: the home scrolls to it and every row is laid out there
        RecyclerView list = root.findViewById(R.id.rv_xianshoujiejin_list);
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        View last = list.getChildAt(list.getChildCount() - 1);
        int y = 0;
        NestedScrollView scroller = root.findViewById(R.id.bottomScrollView);
        for (View v = last; v != scroller; v = (View) v.getParent()) y += v.getTop();
        assertTrue(y > scroller.getHeight());
        scroller.scrollTo(0, y - scroller.getHeight() / 2);
        AppStart.idle(100);
        assertTrue(last.getGlobalVisibleRect(at) && at.height() == last.getHeight());

        msg.performClick();
        assertEquals(MyMassageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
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

    /** An institution move of a change code the app does not know (0) is still listed, with no change word. */
    @Test
    public void anInstitutionMoveOfAnUnknownChangeCodeIsStillListed() throws Exception {
        AppStart.serve();
        String path = "com-api/api/tool/agency/home/page";
        AppStart.server.handle(path, r -> {
            JSONArray rows = r.list();
            rows.getJSONObject(0).put("changeDirect", 0);
            return rows;
        });
        try {
            View root = home(AppStart.toMain());
            AppStart.await(() -> count(root, R.id.rv_jigoudongxiang_list) > 0);
            AppStart.idle(1000);
            RecyclerView list = root.findViewById(R.id.rv_jigoudongxiang_list);
            View first = list.getLayoutManager().findViewByPosition(0);
            assertEquals("鼎盛基金 华景科技", ((TextView) first.findViewById(R.id.tv_jigoudongxiang_agencyname)).getText().toString());
            assertEquals("", ((TextView) first.findViewById(R.id.tv_jigoudongxiang_changeDirect)).getText().toString());
        } finally {
            AppStart.server.handle(path, r -> r.data());
        }
    }

    /** The start's refresh indicator stops; a downward drag mid-page scrolls the page up, and a pull-down at its top
     * reloads the modules, where a free clue shows no unlock count. */
    @Test
    public void aPullDownReloadsTheHomeWhereAFreeClueShowsNoUnlockCount() throws Exception {
        AppStart.serve();
        boolean[] reloaded = {false};
        try {
            // after the reload the paid clue has gone and a second free one came
            AppStart.server.handle("kjj-api/api/dataclue/home/list", r -> {
                JSONArray clues = r.list();
                if (reloaded[0]) {
                    clues.set(1, clues.getJSONObject(0).fluentPut("id", 403).fluentPut("title", "两融余额创年内新高"));
                }
                return clues;
            });
            View root = home(AppStart.toMain());
            AppStart.await(() -> count(root, R.id.rv_depthdata_list) >= 0);
            RecyclerView clues = root.findViewById(R.id.rv_depthdata_list);
            AppStart.await(() -> AppStart.texts(clues).contains("1286人已解锁付费"));
            assertTrue(AppStart.texts(clues).contains("1286人已解锁付费"));

            EasyRefreshLayout refresh = root.findViewById(R.id.homepage_refresh);
            AppStart.idle(1500);
            AppStart.await(() -> !refresh.isRefreshing());
            assertFalse(refresh.isRefreshing());

            NestedScrollView scroller = root.findViewById(R.id.bottomScrollView);
            scroller.scrollTo(0, 600);
            OnScreen.drag(refresh, refresh.getWidth() / 2f, 50, 250);
            assertTrue(scroller.getScrollY() < 600);
            assertFalse(refresh.isRefreshing());

            reloaded[0] = true;
            scroller.scrollTo(0, 0);
            OnScreen.drag(refresh, refresh.getWidth() / 2f, 50, 250);
            AppStart.await(() -> AppStart.texts(clues).contains("两融余额创年内新高"));
            AppStart.idle(500);
            assertEquals(2, clues.getChildCount());
            for (int i = 0; i < clues.getChildCount(); i++) {
                assertEquals("", ((TextView) clues.getChildAt(i).findViewById(R.id.tv_depthdata_paycount)).getText().toString());
            }
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }

    @Test
    public void theServersAdPopsUpOnANewInstall() throws Exception {
        AppStart.serve();
        MMKVUtils.INSTANCE.clearAll();
        try {
            AppStart.server.handle("kjj-api/api/adsense/show", r -> JSON.parse("{isShow: true, adsense: {id: 'a7', title: '新春', "
                    + "images: '', navigationState: 0, navigationText: '', url: '', width: 600, hight: 800, triggerNum: 2, adVersion: 1}}"));
            AppStart.toMain();
            AppStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            PopupWindow ad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(ad.isShowing());
            assertTrue(ad.getContentView().findViewById(R.id.image_ad) != null);

            // the pop-up is as tall as its image and close mark, and that mark on screen closes it
            AppStart.idle(600);
            View card = ad.getContentView();
            View close = card.findViewById(R.id.image_close);
            assertTrue(OnScreen.whole(close));
            assertEquals("关闭", ((TextView) close).getText().toString());
            assertTrue(card.getHeight() < card.getResources().getDisplayMetrics().heightPixels);
            close.performClick();
            assertFalse(ad.isShowing());
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The tracker's rows tell the gain, and the start and days of the move, as the row it was opened from. */
    static void assertTrackerAgrees(Intent opened, String gain, String date, String days) throws InterruptedException {
        PublicTrackerDetailsActivity tracker = Robolectric.buildActivity(PublicTrackerDetailsActivity.class, opened).setup().get();
        RecyclerView events = tracker.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> events.getAdapter().getItemCount() > 0);
        View first = OnScreen.firstRow(events);
        assertEquals(gain, text(first, R.id.tv_up_and_down));
        assertEquals(date + "提示异动," + days + "累计涨幅", text(first, R.id.tv_lately_three_day));
    }

    /** A tracker row of the home's 异动 section, tapped where it shows, opens that stock's tracker with the row's figures. */
    @Test
    public void aTrackerRowOnTheHomeOpensItsTracker() throws Exception {
        AppStart.serve();
        View root = home(AppStart.toMain());
        AppStart.await(() -> abnormalRow(root, 2) != null && count(abnormalRow(root, 2), R.id.home_abnormal_track_listview) > 0);
        AppStart.idle(500);
        RecyclerView trackers = abnormalRow(root, 2).findViewById(R.id.home_abnormal_track_listview);
        String[][] stocks = {{"华景科技", "688235"}, {"宏远汽车", "002615"}};
        for (int i = 0; i < stocks.length; i++) {
            View row = trackers.getChildAt(i).findViewById(R.id.ll_companytag);
            assertTrue(AppStart.texts(row).contains(stocks[i][0]));

            AppStart.idle(1000); // the row's tap guard takes a tap soon after another for a double tap
            Intent next = OnScreen.tapped(row);
            assertEquals(PublicTrackerDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(stocks[i][1], next.getStringExtra("code"));
            assertTrackerAgrees(next, text(row, R.id.tv_abnormal), text(row, R.id.tv_date), text(row, R.id.tv_jiaoyi));
        }
    }

    /** On a home tracker's page, the share icon of a ten-holder (type 2), research (4), lending (6) and plain row, tapped
     * where it shows, draws that row's own card with its own event rows, alone, and opens the share sheet. */
    @Test
    public void aTrackerRowsShareDrawsItsOwnCardAndOpensTheSheet() throws Exception {
        AppStart.serve();
        View root = home(AppStart.toMain());
        AppStart.await(() -> abnormalRow(root, 2) != null && count(abnormalRow(root, 2), R.id.home_abnormal_track_listview) > 2);
        AppStart.idle(1000);
        View stock = ((RecyclerView) abnormalRow(root, 2).findViewById(R.id.home_abnormal_track_listview)).getChildAt(2);
        assertTrue(AppStart.texts(stock).contains("星河电子"));
        Intent opened = OnScreen.tapped(stock.findViewById(R.id.ll_companytag));
        PublicTrackerDetailsActivity tracker = Robolectric.buildActivity(PublicTrackerDetailsActivity.class, opened).setup().get();
        RecyclerView events = tracker.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> events.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) events.getAdapter()).getData();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // a row's type, the holder its card is drawn from, and a text of its own event rows
        Object[][] cards = {{2, R.id.tenscrollview, "星辰成长混合A"}, {4, R.id.tenscrollview, "电话会议"},
                {6, R.id.tenscrollview, "0.60%"}, {0, R.id.scrollview, "公司动态 - 异动"}};
        for (Object[] card : cards) {
            int i = 0;
            while (!card[0].equals(((CompanyDetailSentenceBean) rows.get(i)).getSentenceType())) i++;
            events.scrollToPosition(i); // the list scrolls within the page to the row
            AppStart.idle(1000); // the share's tap guard takes a tap soon after another for a double tap
            OnScreen.scrolledTo(events.getLayoutManager().findViewByPosition(i).findViewById(R.id.img_author_share)).performClick();
            PopupWindow before = sheet;
            AppStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
            sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue("no sheet for a row of type " + card[0], sheet != before && sheet.isShowing());
            View drawn = ((ViewGroup) tracker.findViewById((Integer) card[1])).getChildAt(0);
            String texts = AppStart.texts(drawn).toString();
            assertTrue(texts, texts.contains(((CompanyDetailSentenceBean) rows.get(i)).getSentence()) && texts.contains((String) card[2]));
            Bitmap poster = ((BitmapDrawable) ((ImageView) sheet.getContentView().findViewById(R.id.image_bitmap)).getDrawable()).getBitmap();
            assertEquals(drawn.getHeight(), poster.getHeight());
            sheet.getContentView().findViewById(R.id.txt_close).performClick();
        }
    }

    /** Whether the name's first two characters are drawn as the star. */
    static boolean starred(View name) {
        CharSequence text = ((TextView) name).getText();
        return text instanceof Spanned && ((Spanned) text).getSpans(0, 2, ImageSpan.class).length > 0;
    }

    /** A starred holder whose answer gives no keywords still shows its star in place of the name's placeholder, on a
     * tracker's ten-holder (type 2) and pledge (6) share cards and in the ten-holder list. */
    @Test
    public void aStarredHolderWithoutKeywordsShowsItsStar() throws Exception {
        AppStart.serve();
        String[] paths = {"com-api/company/company/invest/company/list/V2.2", "com-api/company/company/shareholder/hedge/list/V2.2"};
        for (String path : paths) {
            AppStart.server.handle(path, r -> {
                JSONArray holders = r.list();
                holders.forEach(holder -> ((JSONObject) holder).put("keywordInfoArr", ""));
                return holders;
            });
        }
        try {
            PublicTrackerDetailsActivity tracker = Robolectric.buildActivity(PublicTrackerDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PublicTrackerDetailsActivity.class).putExtra("code", "603871")).setup().get();
            RecyclerView events = tracker.findViewById(R.id.recyclerView_list);
            AppStart.await(() -> events.getAdapter().getItemCount() > 0);
            List<?> rows = ((BaseQuickAdapter<?, ?>) events.getAdapter()).getData();
            RecyclerView card = tracker.findViewById(R.id.rv_shareList);
            for (Integer type : new Integer[] {2, 6}) {
                int i = 0;
                while (!type.equals(((CompanyDetailSentenceBean) rows.get(i)).getSentenceType())) i++;
                events.scrollToPosition(i);
                AppStart.idle(1000);
                RecyclerView.Adapter<?> before = card.getAdapter();
                OnScreen.scrolledTo(events.getLayoutManager().findViewByPosition(i).findViewById(R.id.img_author_share)).performClick();
                AppStart.await(() -> card.getAdapter() != before);
                assertTrue("type " + type, starred(AppStart.row(card, 0).findViewById(R.id.tv_shareholderName)));
            }
            // the ten-holder list a type 2 dynamic's 查看 opens
            Map<String, String> ask = new HashMap<>();
            ask.put("eventId", "881001");
            ask.put("shareholderType", "2");
            BehaviorRequest.requestTenHolderShareList(tracker, "星河电子(603871)", ask);
            AppStart.await(() -> ShadowDialog.getLatestDialog() instanceof TenShareHolderListDialog);
            RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
            assertTrue(starred(AppStart.row(list, 0).findViewById(R.id.tv_name)));
        } finally {
            for (String path : paths) AppStart.server.handle(path, r -> r.data());
        }
    }

    /** A guest's footer reads 查看全部 and sends to the login; with the 异动 right, its words 查看全部异动数据 open the
     * abnormal list. */
    @Test
    public void theAbnormalFooterWordsOpenTheAbnormalList() throws Exception {
        AppStart.serve();
        try {
            UserConstans.cleanUser(RuntimeEnvironment.getApplication()); // a guest, whoever an earlier test logged in
            View guestHome = home(AppStart.toMain());
            AppStart.await(() -> abnormalRow(guestHome, 3) != null);
            AppStart.idle(500);
            View locked = abnormalRow(guestHome, 3).findViewById(R.id.layout_main_enter_desc);
            assertEquals("查看全部", ((TextView) locked.findViewById(R.id.tv_news_all)).getText().toString());
            assertEquals(LoginActivity.class.getName(), OnScreen.tapped(locked).getComponent().getClassName());

            abnormalRightBought();
            AppStart.logIn("13800000341");
            View root = home(AppStart.toMain());
            AppStart.await(() -> abnormalRow(root, 3) != null);
            AppStart.idle(500);
            View footer = abnormalRow(root, 3).findViewById(R.id.layout_main_enter_desc);
            assertEquals("查看全部异动数据", ((TextView) footer.findViewById(R.id.tv_news_all)).getText().toString());

            assertEquals(AbnormalAllListActivity.class.getName(), OnScreen.tapped(footer).getComponent().getClassName());
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }

    /** The trackers' 查看全部 opens their all-list, whose title bar is at the top and whose row opens its tracker. */
    @Test
    public void theTrackersAllListHasItsTitleBarOnTopAndItsRowOpensTheTracker() throws Exception {
        AppStart.serve();
        AppStart.logIn("13800000342");
        View root = home(AppStart.toMain());
        AppStart.await(() -> abnormalRow(root, 2) != null);
        AppStart.idle(500);
        Intent all = OnScreen.tapped(abnormalRow(root, 2).findViewById(R.id.home_abnormal_track_all));
        assertEquals(HomeYiTrackerAllListActivity.class.getName(), all.getComponent().getClassName());

        HomeYiTrackerAllListActivity list = Robolectric.buildActivity(HomeYiTrackerAllListActivity.class, all).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> rows.getAdapter().getItemCount() > 0);
        int height = list.getWindow().getDecorView().getHeight();
        Rect at = new Rect();
        for (int id : new int[] {R.id.iv_back, R.id.tv_title}) {
            View v = OnScreen.assertWhole(list.findViewById(id));
            assertTrue(v.getGlobalVisibleRect(at) && at.top < height / 5);
        }
        assertEquals("异动跟踪", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());

        AppStart.idle(1000); // the row's tap guard takes a tap soon after another for a double tap
        View row = OnScreen.firstRow(rows).findViewById(R.id.ll_item);
        Intent next = OnScreen.tapped(row);
        assertEquals(PublicTrackerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("300765", next.getStringExtra("code"));

        // the tracker opens with its rows, which tell the row's 21.35% over 3 days
        assertTrackerAgrees(next, text(row, R.id.tv_chg) + "%", text(row, R.id.tv_date), text(row, R.id.tv_dealDays));
    }
}
