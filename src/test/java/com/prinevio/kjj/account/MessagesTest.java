package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.httpserver.ApiRetrofit;
import com.prinevio.kjj.stubserver.StubServer;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity;
import com.prinevio.kjj.ui.usertwopage.MyOptionalMassageActivity;
import com.prinevio.kjj.ui.usertwopage.MyProductTrackersMassageActivity;
import com.prinevio.kjj.ui.usertwopage.NewsLetterMassageDetailActivity;
import com.prinevio.kjj.ui.usertwopage.fragment.MineMsgSystemFragment;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The message centre's tabs list the stand-in's messages of their type a page at a time until the last, with or
 * without a dynamic; reading one marks it read; a message of several dynamics opens their list, all of them. A news
 * message's detail ignores share and collect until its news has come, and shares a news without tags.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {

    @Test
    public void loggedInUserSeesEachTabsMessagesAndReadingOneDropsTheUnreadCount() throws Exception {
        AppStart.logIn("13800000002");
        AppStart.toMain(); // the app's start: its guide's consent lets a dynamic's names open their pages
        // The third message, a portfolio one, comes without a dynamic.
        AppStart.server.handle("kjj-api/api/push/message/center/V2.4.7", request -> {
            JSONArray page = (JSONArray) request.data();
            page.stream().map(m -> (JSONObject) m).filter(m -> m.getIntValue("id") == 9006)
                    .forEach(m -> m.fluentRemove("dynamic").put("jumpPosition", 10));
            return page;
        });
        MyMassageActivity screen = Robolectric.buildActivity(MyMassageActivity.class).setup().get();
        MineMsgSystemFragment first = (MineMsgSystemFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount()); // tab 1's first page of 10
        OnScreen.firstRow(list);
        assertFalse(first.getView().findViewById(R.id.txt_no_data_hint).isShown());
        // the tab strip's titles read on the white page, the selected one in its own colour, over a coloured line
        SlidingTabLayout tabs = screen.findViewById(R.id.tab_layout);
        int selected = tabs.getTitleView(0).getCurrentTextColor();
        assertNotEquals(Color.WHITE, selected);
        assertNotEquals(Color.WHITE, tabs.getTitleView(1).getCurrentTextColor());
        assertNotEquals(selected, tabs.getTitleView(1).getCurrentTextColor());
        assertNotEquals(Color.WHITE, tabs.getIndicatorColor());
        first.onLoadMore();
        AppStart.await(() -> list.getAdapter().getItemCount() == 11);
        first.onLoadMore(); // past the last page: nothing more
        AppStart.idle(1000);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(14, unread()); // all tabs
        assertEquals("东岳能源今日涨幅2.14%，触发异动监控", ((TextView) AppStart.row(list, 2).findViewById(R.id.tv_content)).getText().toString());

        AppStart.row(list, 0).findViewById(R.id.tv_more).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyProductTrackersMassageActivity.class.getName(), next.getComponent().getClassName());
        MyProductTrackersMassageActivity details = Robolectric.buildActivity(MyProductTrackersMassageActivity.class, next).setup().get();
        RecyclerView dynamics = details.findViewById(R.id.rv_list);
        AppStart.await(() -> dynamics.getAdapter().getItemCount() == 1);
        assertEquals(1, dynamics.getAdapter().getItemCount());
        assertEquals(13, unread());

        // tab 2 holds its own two messages; the one of two dynamics opens their list, its dynamic read in full
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView second = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> second.getAdapter().getItemCount() == 2);
        assertEquals(2, second.getAdapter().getItemCount());
        AppStart.idle(1000);
        AppStart.row(second, 1).findViewById(R.id.tv_more).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        MyOptionalMassageActivity several = Robolectric.buildActivity(MyOptionalMassageActivity.class, next).setup().get();
        TextView company = several.findViewById(R.id.tv_companyname);
        AppStart.await(() -> company.getText().length() > 0);
        assertEquals("金川医药(002873)", company.getText().toString());
        assertEquals("发生3条动态信息", ((TextView) several.findViewById(R.id.tv_status)).getText().toString());
        RecyclerView dynamicsOfSeveral = several.findViewById(R.id.rv_list);
        assertEquals(3, dynamicsOfSeveral.getAdapter().getItemCount());
        assertEquals(12, unread());
        // the heading, in ll_name, stands above the dynamics, on screen in the page's scroll
        AppStart.idle(500);
        View heading = OnScreen.scrolledTo(several.findViewById(R.id.ll_name));
        assertTrue(AppStart.texts(heading).containsAll(Arrays.asList("临床进展", "金川医药(002873)")));
        int[] headingAt = new int[2], listAt = new int[2];
        heading.getLocationInWindow(headingAt);
        dynamicsOfSeveral.getLocationInWindow(listAt);
        assertTrue(headingAt[1] + heading.getHeight() <= listAt[1]);
        // each of its three dynamics is laid out in the page's own scroll and reached there
        assertEquals(3, dynamicsOfSeveral.getChildCount());
        for (int i = 0; i < 3; i++) OnScreen.scrolledTo(dynamicsOfSeveral.getChildAt(i));

        // a dynamic's share, tapped where it shows, draws its own card alone and opens the sheet
        View row = dynamicsOfSeveral.getChildAt(1);
        AppStart.idle(1000); // past the share's double-tap guard
        OnScreen.scrolledTo(row.findViewById(R.id.iv_share)).performClick();
        AppStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View card = several.findViewById(R.id.lin_share_view);
        assertTrue(sheet.isShowing());
        assertTrue(AppStart.texts(card).containsAll(Arrays.asList("金川医药持股5%以上股东拟减持不超过1%公司股份。", "公司动态 - 股东减持", "金川医药 002873")));
        assertEquals(card.getHeight(), ((BitmapDrawable) ((ImageView) sheet.getContentView().findViewById(R.id.image_bitmap)).getDrawable()).getBitmap().getHeight());
        sheet.getContentView().findViewById(R.id.txt_close).performClick();
        // the company named in a dynamic, tapped where it shows, opens 金川医药
        AppStart.idle(1000); // past the names' double-tap guard
        TextView sentence = (TextView) OnScreen.scrolledTo(row.findViewById(R.id.tv_sentence));
        int at = sentence.getText().toString().indexOf("金川医药") + 1, line = sentence.getLayout().getLineForOffset(at);
        int[] xy = new int[2];
        sentence.getLocationInWindow(xy);
        float x = xy[0] + sentence.getTotalPaddingLeft() + sentence.getLayout().getPrimaryHorizontal(at);
        float y = xy[1] + sentence.getTotalPaddingTop() + sentence.getLayout().getLineBaseline(line) - 2;
        while (shadowOf(several).getNextStartedActivity() != null) { } // earlier starts are not this tap's
        long now = SystemClock.uptimeMillis();
        several.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        several.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.await(() -> shadowOf(several).peekNextStartedActivity() != null);
        Intent opened = shadowOf(several).getNextStartedActivity();
        assertEquals(NewCompanyPublicFundActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("baseListedGpdm002873", opened.getStringExtra("infoId"));
    }

    /**
     * On a news message's detail, opened with its flashNewsId as the news rows open it, share and collect tapped before
     * the news has come do nothing; once it has come, a news without tags shares its card with no tag.
     */
    @Test
    public void aNewsDetailWaitsForItsNewsToShareOrCollectAndSharesOneWithoutTags() throws Exception {
        AppStart.logIn("13800002801");
        String path = "com-api/api/news/findNewsById";
        CountDownLatch hold = new CountDownLatch(1);
        StubServer.Handler had = AppStart.server.handle(path, request -> {
            try {
                hold.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new JSONObject().fluentPut("newsId", request.param("id")).fluentPut("publishTime", "2024-01-02 10:00:00")
                    .fluentPut("content", "央行今日开展逆回购操作"); // no tagList
        });
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsLetterMassageDetailActivity.class).putExtra("flashNewsId", "7301");
            NewsLetterMassageDetailActivity detail = Robolectric.buildActivity(NewsLetterMassageDetailActivity.class, intent).setup().get();
            AppStart.idle(1000);
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            OnScreen.scrolledTo(detail.findViewById(R.id.iv_share)).performClick();
            AppStart.idle(600);
            OnScreen.scrolledTo(detail.findViewById(R.id.iv_collect)).performClick();
            AppStart.idle(600);
            assertSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()); // no share sheet
            assertFalse(detail.findViewById(R.id.iv_collect).isSelected()); // not collected
            assertNull(shadowOf(detail).getNextStartedActivity());

            hold.countDown();
            TextView content = detail.findViewById(R.id.txt_content);
            AppStart.await(() -> content.length() > 0);
            assertEquals("央行今日开展逆回购操作", content.getText().toString());
            AppStart.idle(600);
            OnScreen.scrolledTo(detail.findViewById(R.id.iv_share)).performClick();
            AppStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
            PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(sheet != before && sheet.isShowing());
            assertEquals("央行今日开展逆回购操作", ((TextView) detail.findViewById(R.id.tv_news_content)).getText().toString());
            assertEquals(0, ((ViewGroup) detail.findViewById(R.id.lin_share_tag)).getChildCount());
        } finally {
            hold.countDown();
            AppStart.server.handle(path, had != null ? had : request -> request.data());
        }
    }

    /** A news whose publish time is shorter than a date, or missing, still shows its content, and its top time no "null". */
    @Test
    public void aNewsDetailWithAShortOrMissingPublishTimeShowsItsContent() throws Exception {
        AppStart.serve();
        String path = "com-api/api/news/findNewsById";
        StubServer.Handler had = AppStart.server.handle(path, request -> new JSONObject().fluentPut("newsId", request.param("id"))
                .fluentPut("publishTime", "7302".equals(request.param("id")) ? "2024-1-2" : null).fluentPut("content", "央行今日开展逆回购操作"));
        try {
            for (String id : new String[] {"7302", "7303"}) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsLetterMassageDetailActivity.class).putExtra("flashNewsId", id);
                NewsLetterMassageDetailActivity detail = Robolectric.buildActivity(NewsLetterMassageDetailActivity.class, intent).setup().get();
                TextView content = detail.findViewById(R.id.txt_content);
                AppStart.await(() -> content.length() > 0);
                assertEquals("央行今日开展逆回购操作", content.getText().toString());
                String top = ((TextView) detail.findViewById(R.id.tv_toptime)).getText().toString();
                assertTrue(top, "7302".equals(id) ? top.startsWith("2024/1/2") : !top.contains("null"));
            }
        } finally {
            AppStart.server.handle(path, had != null ? had : request -> request.data());
        }
    }

    /** The unread count as the app asks for it. */
    static int unread() {
        return ApiRetrofit.getInstance().getApiService().meUnreadMessageNum().blockingFirst();
    }
}
