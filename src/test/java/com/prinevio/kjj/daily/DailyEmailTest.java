/*
 * Robolectric tests drive the daily screens against the test server that AppStart.serve starts,
 * checking both what the views show and what the server recorded. The static helpers are shared.
 * dailyTab reaches the daily fragment. assertReportRowsOnScreen checks the pager's current page
 * and returns the Intent its first row started. assertDayShowsItsReport builds
 * JiujingDailyActivity from a tapped history row and runs the row helper on it. Tests that swap a
 * server route with handle put it back to r -> r.data() in finally, and shared state such as
 * sentDailies and the static MainActivity.mEsIds is cleared before the tests that count it.
 */
package com.prinevio.kjj.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.dynamics.DongTaiTabTest;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.NewProductDetailsActivity;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.main.MainMeActivity;
import com.prinevio.kjj.ui.main.fragment.MainJiujingDailyFragment;
import com.prinevio.kjj.ui.persondaily.JiujingDailyActivity;
import com.prinevio.kjj.ui.persondaily.MyDailyEmailActivity;
import com.prinevio.kjj.ui.persondaily.PersonalityEmailHistoryActivity;
import com.prinevio.kjj.ui.persondaily.PersonalityDailyHistoryActivity;
import com.prinevio.kjj.ui.persondaily.PersonalityDailyActivity;
import com.prinevio.kjj.ui.persondaily.fragment.PersonDailyFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A new member, watching nothing, is offered topics on the daily tab, each sent under its infoType, and once they are
 * followed the daily builds its pages; the daily goes by e-mail to a well-formed address only, and the sent history tells
 * that day's count; an empty address is refused before sending. The topics, the report rows of the tab and of a day page
 * and the head are on screen where a user taps them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyEmailTest {

    /** Opens the daily tab by its button in the main shell and waits for the topic picks it offers. */
    static MainJiujingDailyFragment dailyTab(MainActivity main) throws InterruptedException {
        // The tab fragment is looked up by its tag "main_page_4" after the click; the cast fails
        // if another fragment type holds that tag, and a null lookup fails at getView.
        main.findViewById(R.id.iv_middaily).performClick();
        AppStart.idle(500);
        MainJiujingDailyFragment daily = (MainJiujingDailyFragment) main.getSupportFragmentManager().findFragmentByTag("main_page_4");
        RecyclerView topics = daily.getView().findViewById(R.id.rv_recommend);
        // Returning only once the recommend adapter has items lets callers tap adapter position 0
        // straight away.
        AppStart.await(() -> topics.getAdapter().getItemCount() > 0);
        return daily;
    }

    /** The page the pager shows: its report rows, each on screen with its sentence, and the first row's tap opens its company (returned). */
    static Intent assertReportRowsOnScreen(ViewPager pages) throws InterruptedException {
        // The pager's children are its page views laid side by side, and the shown one is the
        // child whose left edge equals the pager's scrollX; for example, with pages 1080 px wide
        // the second page has left 1080 and is current when scrollX is 1080.
        RecyclerView page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) page = (RecyclerView) pages.getChildAt(i);
        }
        // If no child's left matches scrollX, page stays null and this assertion fails; a matching
        // child that is not a RecyclerView fails at the cast instead.
        assertNotNull(page);
        assertTrue(page.getChildCount() > 0);
        // Only the rows currently attached to the page are checked, not every adapter item.
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            OnScreen.assertWhole(row);
            assertTrue(((TextView) row.findViewById(R.id.tv_Name)).getText().length() > 0);
            OnScreen.assertWhole(row.findViewById(R.id.tv_texcontent));
        }
        AppStart.idle(1000);
        page.getChildAt(0).performClick();
        // A one-element array lets the lambda store the intent it polls, since a lambda cannot
        // assign a local variable.
        Intent[] next = {null};
        // getNextStartedActivity removes the intent it returns, so each poll takes a fresh one and
        // the intent is not seen by a later call.
        AppStart.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("the row opens its company", next[0]);
        return next[0];
    }

    /** Taps the day row of the history: its page tells its own count of dynamics, its first row opens that row's company,
     * its share card is dated by that day, and its history button opens the history. */
    static void assertDayShowsItsReport(View day, String count, String company) throws InterruptedException {
        // The tapped day row's Intent builds the page, and setup() runs it through create, start
        // and resume before the views are read.
        JiujingDailyActivity page = Robolectric.buildActivity(JiujingDailyActivity.class, OnScreen.tapped(day)).setup().get();
        ViewPager pages = page.findViewById(R.id.viewpager);
        TextView total = page.findViewById(R.id.tv_msgnum);
        // The wait covers both the pager's pages and the count text, and the check repeats below
        // after the idle; for count "5" the text must read "今日共有5条动态".
        AppStart.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0
                && total.getText().toString().equals("今日共有" + count + "条动态"));
        AppStart.idle(1000);
        OnScreen.assertWhole(total);
        assertEquals("今日共有" + count + "条动态", total.getText().toString());
        Intent opened = assertReportRowsOnScreen(pages);
        // The first report row must open the company's page and pass the expected company in the
        // "companyname" extra.
        assertEquals(NewCompanyPublicFundActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(company, opened.getStringExtra("companyname"));
        // the share card is dated by the day shown, and the history button opens the history again
        AppStart.idle(1000);
        OnScreen.assertWhole(page.findViewById(R.id.iv_share)).performClick();
        AppStart.idle(500);
        // The share card's date is the "time" extra that opened this page with dashes turned to
        // slashes, so "yyyy-MM-dd" is expected as "yyyy/MM/dd".
        assertEquals(page.getIntent().getStringExtra("time").replace('-', '/'),
                ((TextView) page.findViewById(R.id.tv_sharedate)).getText().toString());
        AppStart.idle(1000);
        assertEquals(PersonalityDailyHistoryActivity.class.getName(),
                OnScreen.tapped(page.findViewById(R.id.iv_history)).getComponent().getClassName());
    }

    /**
     * Types the address, idles, then taps send; nothing waits after the tap, so callers await the
     * toast or the server's sentDailies themselves.
     */
    static void send(MyDailyEmailActivity screen, String mail) {
        ((EditText) screen.findViewById(R.id.et_email)).setText(mail);
        AppStart.idle(1500);
        screen.findViewById(R.id.iv_send).performClick();
    }

    /**
     * Sends three times from one screen, and only the last attempt may add to sentDailies, which
     * is emptied first so its size counts this test's sends.
     */
    @Test
    public void dailyIsSentToAWellFormedAddressAndEmptyOrMalformedOnesAreRefused() throws Exception {
        AppStart.serve();
        AppStart.server.state.sentDailies.clear();
        // The screen is opened with a "number" extra of 3, as the daily tab passes its count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDailyEmailActivity.class).putExtra("number", 3);
        MyDailyEmailActivity screen = Robolectric.buildActivity(MyDailyEmailActivity.class, intent).setup().get();

        // An address of only spaces is treated as empty and is refused with the toast "请输入邮箱".
        send(screen, "  ");
        AppStart.idle(500);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());

        // An address without "@" leaves sentDailies empty even after 2000 ms.
        send(screen, "reader.example.com");
        AppStart.idle(2000);
        assertEquals(0, AppStart.server.state.sentDailies.size());
        AppStart.await(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast()); // the server's refusal is shown

        // Only the well-formed address adds a record; exactly one entry exists and its "mail"
        // field is the text typed, so the earlier attempts left nothing behind.
        send(screen, "reader@example.com");
        AppStart.await(() -> "邮件发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邮件发送成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppStart.server.state.sentDailies.size());
        assertEquals("reader@example.com", AppStart.server.state.sentDailies.get(0).getString("mail"));
    }

    /**
     * A freshly logged-in member picks one topic, mails the daily, and the sent history then shows
     * the same count the tab showed.
     */
    @Test
    public void aNewMembersPickedTopicsAreFollowedAndTheMailedDailyKeepsItsCountInTheHistory() throws Exception {
        AppStart.serve();
        AppStart.server.state.sentDailies.clear();
        AppStart.logIn("13800000019");
        MainActivity main = AppStart.toMain();
        MainJiujingDailyFragment daily = dailyTab(main);
        RecyclerView topics = daily.getView().findViewById(R.id.rv_recommend);
        // a new member watches nothing: the daily offers its topic picks
        assertEquals(View.VISIBLE, daily.getView().findViewById(R.id.ll_noAttention).getVisibility());
        assertEquals(View.GONE, daily.getView().findViewById(R.id.ll_attention).getVisibility());
        // The first offered topic is picked, then tv_addMore confirms it; after the wait the
        // attention panel replaces the picks.
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        daily.getView().findViewById(R.id.tv_addMore).performClick();
        AppStart.await(() -> daily.getView().findViewById(R.id.ll_attention).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, daily.getView().findViewById(R.id.ll_attention).getVisibility());
        // One pick leaves exactly one id in the static mEsIds list.
        assertEquals(1, MainActivity.mEsIds.size());

        TextView count = daily.getView().findViewById(R.id.tv_msgnum);
        // The wait matches "4" anywhere in the count text; the mail screen below checks the exact
        // "4条动态".
        AppStart.await(() -> count.getText().toString().contains("4"));
        AppStart.idle(1000);
        daily.getView().findViewById(R.id.iv_sendEmile).performClick();
        // The mail icon starts MyDailyEmailActivity, and building it from that started Intent
        // carries the tab's count into its tv_msgnum.
        MyDailyEmailActivity mail = Robolectric.buildActivity(MyDailyEmailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("4条动态", ((TextView) mail.findViewById(R.id.tv_msgnum)).getText().toString());
        send(mail, "reader@example.com");
        AppStart.await(() -> "邮件发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        AppStart.idle(1000);
        // The "发送记录" title is scrolled into view before its text is checked and it is tapped.
        TextView sent = (TextView) OnScreen.scrolledTo(mail.findViewById(R.id.tv_righttitle));
        assertEquals("发送记录", sent.getText().toString());
        sent.performClick();
        PersonalityEmailHistoryActivity history = Robolectric.buildActivity(PersonalityEmailHistoryActivity.class,
                shadowOf(mail).getNextStartedActivity()).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_list);
        // History must hold exactly one row, showing the typed address and the same "4条动态" as the
        // mail screen.
        AppStart.await(() -> rows.getAdapter().getItemCount() == 1);
        AppStart.idle(500);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("reader@example.com", ((TextView) row.findViewById(R.id.tv_emials)).getText().toString());
        assertEquals("4条动态", ((TextView) row.findViewById(R.id.tv_week)).getText().toString());
    }

    /**
     * A signed-out start, a login, then two picks from the next batch; the follow request is
     * captured raw so its grouping by infoType can be compared.
     */
    @Test
    public void pickedTopicsAreSentByTheirTypeAndTheDailyBuildsItsPages() throws Exception {
        AppStart.serve();
        // mEsIds is static, so it is emptied before the tab is opened here.
        MainActivity.mEsIds.clear();
        UserConstans.cleanUser(RuntimeEnvironment.getApplication()); // the app starts signed out
        List<String> sent = new ArrayList<>();
        // Every follow/batch request has its "listVo" parameter recorded, and the handler answers
        // 1.
        AppStart.server.handle("kjj-api/api/issue/follow/batch", r -> {
            sent.add(r.param("listVo"));
            return 1;
        });
        MainActivity main = AppStart.toMain();
        MainJiujingDailyFragment daily = dailyTab(main);
        RecyclerView topics = daily.getView().findViewById(R.id.rv_recommend);
        // The login happens after the tab is already open, so the picks below are made as a
        // signed-in member on a tab first opened signed out.
        AppStart.logIn("13800000009");
        daily.getView().findViewById(R.id.tv_nextChange).performClick(); // the next batch holds topics of infoType 2 and 3
        AppStart.await(() -> AppStart.texts(topics).contains("陈志远"));
        AppStart.idle(500);
        // every topic of the batch is on screen, and a tap marks it picked
        assertEquals(topics.getAdapter().getItemCount(), topics.getChildCount());
        for (int i = 0; i < topics.getChildCount(); i++) OnScreen.assertWhole(topics.getChildAt(i));
        assertFalse(topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_selected_icon).isSelected());
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.idle(500);
        assertTrue(topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_selected_icon).isSelected());
        assertFalse(topics.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_selected_icon).isSelected());
        // Positions 0 and 3 are picked; position 3 is checked unpicked first so this tap, not an
        // earlier one, selects it.
        topics.findViewHolderForAdapterPosition(3).itemView.performClick();
        OnScreen.assertWhole(daily.getView().findViewById(R.id.tv_addMore));
        daily.getView().findViewById(R.id.tv_addMore).performClick();
        AppStart.await(() -> !sent.isEmpty());
        // fastjson reads the unquoted keys, and JSONArray equality is order-sensitive: the type-2
        // group must come before the type-3 one, each holding the esId of its picked topic.
        assertEquals(JSON.parseArray("[{infoType: 2, esIds: [20311]}, {infoType: 3, esIds: [30125]}]"), JSON.parseArray(sent.get(0)));

        ViewPager pages = daily.getView().findViewById(R.id.viewpager);
        AppStart.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        assertTrue(pages.getAdapter().getCount() > 0);
        AppStart.idle(1000);
        // Only the row checks matter here; the Intent opened by the first row is not examined.
        assertReportRowsOnScreen(pages);

        // the head opens the member's page
        View head = daily.getView().findViewById(R.id.ll_head);
        OnScreen.assertWhole(head);
        head.performClick();
        // The head's tap is read from the main activity's started intents, which this test has not
        // consumed before.
        assertEquals(MainMeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A member who already watches a company reaches the day history from the tab and opens one
     * day in each of two months.
     */
    @Test
    public void aDayOfTheHistoryOpensOnAPageOfItsReportRows() throws Exception {
        AppStart.logIn("13800000029");
        List<Integer> added = new ArrayList<>(); // the member watches a company, so the tab shows its daily
        // A throwaway MyMonitorActivity hosts the watch request for id "10418"; the callback's
        // result goes into added, and one entry means the request answered.
        com.prinevio.kjj.utils.BehaviorRequest.monitorRequest(
                Robolectric.buildActivity(com.prinevio.kjj.ui.usertwopage.MyMonitorActivity.class).setup().get(), "10418", 1, added::add);
        AppStart.await(() -> added.size() == 1);
        MainActivity main = AppStart.toMain();
        // The tab is opened only after mEsIds fills, so it shows the member's daily rather than
        // topic picks.
        AppStart.await(() -> !MainActivity.mEsIds.isEmpty()); // the member's watched companies
        main.findViewById(R.id.iv_middaily).performClick();
        AppStart.idle(1000);
        MainJiujingDailyFragment daily = (MainJiujingDailyFragment) main.getSupportFragmentManager().findFragmentByTag("main_page_4");
        View history = daily.getView().findViewById(R.id.tv_historyDaily);
        // The history link is tapped only once it is shown.
        AppStart.await(history::isShown);
        AppStart.idle(500);
        PersonalityDailyHistoryActivity days = Robolectric.buildActivity(PersonalityDailyHistoryActivity.class,
                OnScreen.tapped(history)).setup().get();
        RecyclerView list = days.findViewById(R.id.rv_list);
        AppStart.await(() -> list.getChildCount() > 0);
        AppStart.idle(500);
        // the month shown first, 11月, lists its own days; 11-30 shows its 5 dynamics, led by 宏远汽车
        assertEquals("11/30", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertDayShowsItsReport(list.getChildAt(0), "5", "宏远汽车股份有限公司");

        // 12月, tapped on its tab, lists 12-15 and 12-14; 12-14 shows its 4 dynamics, led by 瑞丰新材
        ViewGroup months = days.findViewById(R.id.hlv_title);
        // The month strip's second child holds the second month's title, expected to read "12月".
        TextView december = months.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("12月", december.getText().toString());
        OnScreen.assertWhole(december);
        DongTaiTabTest.tapIn(months, december);
        // The wait ends when the first row turns to "12/15", so the list has reloaded for the new
        // month before the second row is used.
        AppStart.await(() -> ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().equals("12/15"));
        AppStart.idle(500);
        assertEquals("12/14", ((TextView) list.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        assertDayShowsItsReport(list.getChildAt(1), "4", "瑞丰新材股份有限公司");
    }

    /**
     * Routes for the day's daily and for the latest dynamics, replaced in the tests below and
     * restored in their finally blocks.
     */
    static final String TODAY = "kjj-api/api/diverse/today/daily/V2", LATEST = "kjj-api/api/diverse/dynamic/history";

    /** A day without a daily lists the latest dynamics; a row tells a company line only for a person, and a sentence only
     * where its dynamic has one, also once scrolled. */
    @Test
    public void aLatestDynamicsRowShowsACompanyLineOnlyForAPerson() throws Exception {
        AppStart.serve();
        JSONArray rows = new JSONArray();
        // Forty rows: positions 0–9 have infoType 2 and the rest 1, and only positions 0–19 carry
        // a sentence; for example, row 15 is of type 1 with a sentence, and row 25 is of type 1
        // without one.
        for (int i = 0; i < 40; i++) rows.add(JSON.parseObject("{id: " + i + ", infoId: 'id" + i + "', infoName: '动态" + i + "', infoType: "
                + (i < 10 ? 2 : 1) + (i < 20 ? ", sentence: '公告'" : "")
                + ", peopleCompnayObj: {companyName: '宏远汽车股份有限公司', stockName: '宏远汽车', stockCode: '600001'}}"));
        // An empty list with saveStatus 0 for the day makes the page list the latest dynamics
        // instead.
        AppStart.server.handle(TODAY, r -> JSON.parseObject("{saveStatus: 0, list: []}"));
        AppStart.server.handle(LATEST, r -> rows);
        try {
            // The page is built with no intent extras.
            JiujingDailyActivity page = Robolectric.buildActivity(JiujingDailyActivity.class).setup().get();
            RecyclerView list = page.findViewById(R.id.rv_historylist);
            AppStart.await(() -> list.getChildCount() > 0);
            AppStart.idle(500);
            TextView first = list.getChildAt(0).findViewById(R.id.tv_summaryCompany);
            assertTrue(first.isShown());
            // The company line joins the row's stockName and stockCode as "name(code)".
            assertEquals("宏远汽车(600001)", first.getText().toString());
            // Sixty steps of 50 px (3000 px in all), with an idle between steps, scroll far enough
            // that views are reused for later positions, so a reused row must drop an earlier
            // row's company line and sentence.
            for (int k = 0; k < 60; k++) {
                list.scrollBy(0, 50);
                AppStart.idle(20);
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Rows are matched by adapter position, not child index: positions 10 and up are
                // of type 1 and must hide the company line.
                if (list.getChildAdapterPosition(row) >= 10) assertFalse(row.findViewById(R.id.tv_summaryCompany).isShown());
                // Positions 20 and up have no sentence in their data and must show empty text.
                if (list.getChildAdapterPosition(row) >= 20) assertEquals("", ((TextView) row.findViewById(R.id.tv_sentence)).getText().toString());
            }
        } finally {
            AppStart.server.handle(TODAY, r -> r.data());
            AppStart.server.handle(LATEST, r -> r.data());
        }
    }

    /** On the daily's fund tab a fund row's title opens that fund's page. */
    @Test
    public void aFundRowOfTheDailyOpensItsFund() throws Exception {
        AppStart.serve();
        // The day's daily holds one row of infoType 3, the row the fund tab should list.
        AppStart.server.handle(TODAY, r -> JSON.parseObject("{saveStatus: 0, list: [{id: 1, infoId: 'baseProduct005101', "
                + "infoName: '星辰成长混合A', infoType: 3, sentence: '星辰成长混合A基金经理变更'}]}"));
        try {
            // The screen is opened with type "2".
            PersonalityDailyActivity daily = Robolectric.buildActivity(PersonalityDailyActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), PersonalityDailyActivity.class).putExtra("type", "2")).setup().get();
            RecyclerView[] rows = {null};
            AppStart.await(() -> {
                // The fund tab is the PersonDailyFragment whose "type" argument is "3"; its view
                // may not exist yet, so the scan repeats until its list has a row.
                for (Fragment f : daily.getSupportFragmentManager().getFragments()) {
                    if (f instanceof PersonDailyFragment && "3".equals(f.getArguments().getString("type")) && f.getView() != null)
                        rows[0] = f.getView().findViewById(R.id.recyclerView_list);
                }
                return rows[0] != null && rows[0].getChildCount() > 0;
            });
            AppStart.idle(1000);
            // Tapping the fund row's title must open NewProductDetailsActivity with the row's
            // infoId.
            Intent opened = OnScreen.tapped(rows[0].getChildAt(0).findViewById(R.id.tv_title));
            assertNotNull("the fund row opens its fund", opened);
            assertEquals(NewProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("baseProduct005101", opened.getStringExtra("infoId"));
        } finally {
            AppStart.server.handle(TODAY, r -> r.data());
        }
    }
}
