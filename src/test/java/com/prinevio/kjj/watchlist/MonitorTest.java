package com.prinevio.kjj.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.dialog.NewMainMonitorSelectTypeDialog;
import com.prinevio.kjj.stubserver.StubServer;
import com.prinevio.kjj.ui.home.MainMonitorSelectTypeDialogActivity;
import com.prinevio.kjj.ui.home.PersonalDetailActivity;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.main.adapter.MainMonitorItemChartAdapter;
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean;
import com.prinevio.kjj.ui.main.fragment.MainMonitorItemFragment;
import com.prinevio.kjj.ui.usertwopage.MyMonitorActivity;
import com.prinevio.kjj.ui.usertwopage.fragment.MineMonitorCompanyFragment;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.utils.JsonUtils;
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Monitoring a company and removing it through BehaviorRequest.monitorRequest; past the free quota the buy dialog
 * shows. A new member watches nothing; companies, people and funds it monitored show as added once the app has started, also after
 * another stock is added, and a "my monitor"
 * row's button removes that row. The watchlist tab shows its feed and the member's watched rows on screen; what a member
 * watched from its pages is listed there newest first, each row opening its own page, whose toggle takes the row out.
 * "My monitor" shows its rows when no quote comes back and when a quote lacks its change; the watchlist tab's
 * recommendations show with such a quote, and a tap takes a followed one's mark off. The filter page opens and
 * returns the date chosen under its time tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonitorTest {

    @Test
    public void monitorAddsAndRemovesAndPastTheFreeQuotaOffersToBuy() throws Exception {
        AppStart.logIn("13900000071");
        Activity screen = Robolectric.buildActivity(MyMonitorActivity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        BehaviorRequest.monitorRequest(screen, "10418", 1, results::add);
        AppStart.await(() -> results.size() == 1);
        BehaviorRequest.monitorRequest(screen, "10418", 1, results::add);
        AppStart.await(() -> results.size() == 2);
        assertEquals("[5, 7]", results.toString());
        assertEquals("已取消监控", ShadowToast.getTextOfLatestToast());

        // A new member watches nothing; 10 fill the free 10, the 11th is refused with the buy dialog.
        for (String esId : new String[] {"10418", "10745", "10856", "10903", "10231", "10577", "10692", "10232", "10233", "10234"}) {
            BehaviorRequest.monitorRequest(screen, esId, 1, results::add);
        }
        AppStart.await(() -> results.size() == 12);
        BehaviorRequest.monitorRequest(screen, "11037", 1, results::add);
        AppStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppStart.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("去购买"));
        assertTrue(texts.toString(), texts.toString().contains("免费监控10个已用完"));
        assertEquals(12, results.size());
    }

    @Test
    public void watchedCompaniesShowAsAddedAndARowsButtonRemovesTheRow() throws Exception {
        AppStart.logIn("13900000072");
        // a new member's watchlist is empty until it monitors
        MyMonitorActivity empty = Robolectric.buildActivity(MyMonitorActivity.class).setup().get();
        AppStart.idle(1000);
        RecyclerView none = empty.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineMonitorCompanyFragment).findFirst().get().getView().findViewById(R.id.recyclerView_list);
        assertEquals(0, none.getAdapter().getItemCount());
        List<Integer> results = new ArrayList<>();
        BehaviorRequest.monitorRequest(empty, "10231", 1, results::add);
        BehaviorRequest.monitorRequest(empty, "20457", 2, results::add); // a person
        BehaviorRequest.monitorRequest(empty, "5827", 3, results::add); // a fund
        BehaviorRequest.monitorRequest(empty, "30101", 2, results::add); // the person of the stand-in's person page
        AppStart.await(() -> results.size() == 4);
        AppStart.toMain();
        // another stock added after the start: event 99 reloads the ids of every type
        BehaviorRequest.monitorRequest(empty, "10577", 1, results::add);
        AppStart.await(() -> MonitoringStorageManager.INSTANCE.getTotalMonitoredEntities() == 5);
        AppStart.idle(1000);
        MyMonitorActivity screen = Robolectric.buildActivity(MyMonitorActivity.class).setup().get();
        Fragment mine = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineMonitorCompanyFragment).findFirst().get();
        RecyclerView list = mine.getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);

        int before = list.getAdapter().getItemCount();
        ViewGroup titles = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(0);
        titles.getChildAt(1).performClick(); // the tab 我的监控
        AppStart.idle(500);
        OnScreen.drawn(screen.getWindow().getDecorView());
        List<String> shown = new ArrayList<>(); // each row on screen: its name and its monitor word
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = OnScreen.scrolledTo(list.getChildAt(i));
            shown.add(((TextView) row.findViewById(R.id.tv_stock_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_monitor)).getText());
        }
        shown.sort(null);
        assertEquals(Arrays.asList("华景科技 已添加", "周启明 已添加", "易方达蓝筹精选混合 已添加", "星河电子 已添加", "陈思远 已添加"), shown);
        View remove = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_monitor);
        OnScreen.scrolledTo(remove).performClick();
        AppStart.await(() -> list.getAdapter().getItemCount() == before - 1);
        assertEquals(before - 1, list.getAdapter().getItemCount());
        assertEquals("已删除自选", ShadowToast.getTextOfLatestToast());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get(); // the person's page shows 监控 on
        BehaviorRequest.requestPeopleDetail(host, "陈思远", "basePersion3101", "星辰基金管理有限公司");
        AppStart.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        PersonalDetailActivity person = Robolectric.buildActivity(PersonalDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppStart.await(() -> person.findViewById(R.id.tv_monitor) != null && person.findViewById(R.id.tv_monitor).isShown());
        assertTrue(OnScreen.scrolledTo(person.findViewById(R.id.tv_monitor)).isSelected());
    }

    /** The page that the request starts, once it shows the name. */
    public static Activity opened(Runnable request, String name) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts are not this request's
        }
        request.run();
        Intent[] next = {null};
        AppStart.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Activity page = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        AppStart.await(() -> AppStart.texts(page.getWindow().getDecorView()).toString().contains(name));
        AppStart.idle(1000);
        return page;
    }

    /** 华景基金 and the person 陈立衡 are two entities: watching the one leaves the other unwatched, and watching him keeps it. */
    @Test
    public void watchingAFundCompanyLeavesAPersonUnwatchedAndWatchingHimKeepsIt() throws Exception {
        AppStart.logIn("13900000075");
        MainActivity main = AppStart.toMain();
        Activity company = opened(() -> BehaviorRequest.requestCompanyDetail(main, "", "baseAgency20311"), "华景基金管理有限公司");
        OnScreen.scrolledTo(company.findViewById(R.id.ll_btMonitor)).performClick();
        AppStart.await(() -> "已添加自选".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Activity person = opened(() -> BehaviorRequest.requestPeopleDetail(main, "陈立衡", "persion20311", "星河电子股份有限公司"), "陈立衡");
        View monitor = OnScreen.scrolledTo(person.findViewById(R.id.tv_monitor));
        assertFalse(monitor.isSelected());
        assertFalse(OnScreen.scrolledTo(person.findViewById(R.id.tvAttention)).isSelected());
        monitor.performClick();
        AppStart.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已添加自选", ShadowToast.getTextOfLatestToast());
        assertEquals(2, MonitoringStorageManager.INSTANCE.getTotalMonitoredEntities());
    }

    @Test
    public void watchlistTabShowsTheFeedAndTheWatchedRowsOnScreen() throws Exception {
        AppStart.logIn("13900000073");
        List<Integer> added = new ArrayList<>(); // the member watches two companies
        Activity host = Robolectric.buildActivity(MyMonitorActivity.class).setup().get();
        BehaviorRequest.monitorRequest(host, "10418", 1, added::add);
        BehaviorRequest.monitorRequest(host, "10745", 1, added::add);
        AppStart.await(() -> added.size() == 2);
        MainActivity main = AppStart.toMain();
        main.showPage(2);
        AppStart.idle(500);
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_page_2").getView();
        ViewPager pages = tab.findViewById(R.id.viewpager);
        RecyclerView feed = main.getSupportFragmentManager().findFragmentByTag("main_page_2").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof MainMonitorItemFragment).findFirst().get()
                .getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> feed.getChildCount() > 0);
        AppStart.idle(500);
        OnScreen.assertWhole(feed.getChildAt(0));

        // the tab title 我的自选 opens the member's watched rows, each on screen or reached by scrolling
        ViewGroup titles = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tab_layout_zixuan)).getChildAt(0);
        titles.getChildAt(1).performClick(); // the tab 我的自选
        AppStart.idle(500);
        OnScreen.drawn(main.getWindow().getDecorView());
        RecyclerView mine = main.getSupportFragmentManager().findFragmentByTag("main_page_2").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof MineMonitorCompanyFragment).findFirst().get()
                .getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> mine.getChildCount() > 0);
        AppStart.idle(500);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(mine.getAdapter().getItemCount(), mine.getChildCount());
        for (int i = 0; i < mine.getChildCount(); i++) {
            View row = mine.getChildAt(i);
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            AppStart.idle(100);
            OnScreen.assertWhole(row);
        }
    }

    /** The watchlist tab's filter, tapped once its choices have come, opens them. */
    @Test
    public void theWatchlistFilterOpensItsChoices() throws Exception {
        AppStart.logIn("13900000078");
        MainActivity main = AppStart.toMain();
        main.showPage(2);
        AppStart.idle(500);
        MainMonitorItemFragment feed = (MainMonitorItemFragment) main.getSupportFragmentManager().findFragmentByTag("main_page_2")
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MainMonitorItemFragment).findFirst().get();
        View select = feed.getView().findViewById(R.id.iv_select);
        // The bar shows once the member's list has answered and the recommendations have gone.
        AppStart.await(() -> { AppStart.idle(50); return feed.getTypesBean() != null && OnScreen.whole(select); });
        OnScreen.scrolledTo(select).performClick();
        AppStart.idle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewMainMonitorSelectTypeDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the page that the request starts and, once it shows the name, taps its monitor control: the toast says so. */
    private static void monitorOn(Runnable request, String name, int control, String said) throws Exception {
        Activity page = opened(request, name);
        OnScreen.scrolledTo(page.findViewById(control)).performClick();
        AppStart.await(() -> said.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(said, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void whatTheMemberWatchedFromItsPagesIsListedNewestFirstEachRowOpeningItsOwnPage() throws Exception {
        AppStart.logIn("13900000076");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        monitorOn(() -> BehaviorRequest.requestCompanyDetail(host, "", "baseListedGpdm603871"), "星河电子", R.id.ll_btMonitor, "已添加自选");
        monitorOn(() -> BehaviorRequest.requestCompanyDetail(host, "", "baseAgency20311"), "华景基金", R.id.ll_btMonitor, "已添加自选");
        monitorOn(() -> BehaviorRequest.requestPeopleDetail(host, "basePersion3101"), "陈思远", R.id.tv_monitor, "已添加自选");
        monitorOn(() -> BehaviorRequest.requestFundDetail(host, "baseProduct005101", ""), "星辰成长混合A", R.id.ll_btMonitor, "已添加自选");
        MainActivity main = AppStart.toMain();
        main.showPage(2);
        AppStart.idle(500);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_page_2");
        ((ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.tab_layout_zixuan)).getChildAt(0)).getChildAt(1).performClick(); // 我的自选
        AppStart.idle(500);
        OnScreen.drawn(main.getWindow().getDecorView());
        RecyclerView mine = tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MineMonitorCompanyFragment)
                .findFirst().get().getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> mine.getChildCount() == 4);
        List<String> rows = new ArrayList<>(); // each row on screen: its name and the page its tap opens
        for (int i = 0; i < mine.getChildCount(); i++) {
            View row = OnScreen.scrolledTo(mine.getChildAt(i));
            rows.add(((TextView) row.findViewById(R.id.tv_stock_name)).getText() + " " + OnScreen.tapped(row).getStringExtra("infoId"));
        }
        assertEquals(Arrays.asList("星辰成长混合A baseProduct005101", "陈思远 basePersion3101", "华景基金管理有限公司 baseAgency20311",
                "星河电子 baseListedGpdm603871"), rows);
        // the fund's page, opened from its row, takes it out of the list
        monitorOn(() -> OnScreen.scrolledTo(mine.getChildAt(0)).performClick(), "星辰成长混合A", R.id.ll_btMonitor, "已删除自选");
        AppStart.await(() -> mine.getAdapter().getItemCount() == 3);
        assertEquals("陈思远", ((TextView) OnScreen.scrolledTo(mine.getChildAt(0)).findViewById(R.id.tv_stock_name)).getText().toString());
        assertEquals(3, mine.getAdapter().getItemCount());
    }

    /** The empty watchlist's recommend panel, confirmed on screen, leaves its stocks stored as watched and goes at once. */
    @Test
    public void theConfirmedRecommendationsAreStoredAsWatched() throws Exception {
        AppStart.logIn("13900000074");
        String path = "kjj-api/api/monitor/api/monitor/recommenV2.4.7"; // 启明银行 (10856) alone, a stock with no dynamics
        AppStart.server.handle(path, r -> new JSONArray(r.list().subList(5, 6)));
        try {
            MainActivity main = AppStart.toMain();
            main.showPage(2);
            AppStart.idle(500);
            View feed = main.getSupportFragmentManager().findFragmentByTag("main_page_2").getChildFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof MainMonitorItemFragment).findFirst().get().getView();
            RecyclerView offered = feed.findViewById(R.id.rv_recommend);
            AppStart.await(() -> offered.getChildCount() > 0);
            assertEquals(0, MonitoringStorageManager.INSTANCE.getTotalMonitoredEntities());
            OnScreen.scrolledTo(feed.findViewById(R.id.monitor_confirm)).performClick();
            AppStart.await(() -> MonitoringStorageManager.INSTANCE.getTotalMonitoredEntities() > 0);
            assertTrue(MonitoringStorageManager.INSTANCE.getTotalMonitoredEntities() > 0);
            AppStart.idle(1000); // the feed's answer is empty
            assertEquals(View.GONE, feed.findViewById(R.id.ll_noAttention).getVisibility());
        } finally {
            AppStart.server.handle(path, r -> r.data());
        }
    }

    /** The rows of the "my monitor" tab of a new MyMonitorActivity, once shown: each row's name and change text, on screen. */
    private static List<String> myMonitorRows() throws Exception {
        MyMonitorActivity screen = Robolectric.buildActivity(MyMonitorActivity.class).setup().get();
        RecyclerView list = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineMonitorCompanyFragment).findFirst().get().getView().findViewById(R.id.recyclerView_list);
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick(); // 我的监控
        AppStart.idle(500);
        OnScreen.drawn(screen.getWindow().getDecorView());
        AppStart.await(() -> list.getChildCount() > 0);
        AppStart.idle(500);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = OnScreen.scrolledTo(list.getChildAt(i));
            rows.add(((TextView) row.findViewById(R.id.tv_stock_name)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_stock_zdf)).getText());
        }
        return rows;
    }

    /** "My monitor" shows a lone fund's row though no quote comes back, and a stock's row whose quote has no change figure. */
    @Test
    public void myMonitorShowsItsRowsWithoutQuotesAndWithAQuoteLackingItsChange() throws Exception {
        AppStart.logIn("13900000771");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> added = new ArrayList<>();
        BehaviorRequest.monitorRequest(host, "5827", 3, added::add); // a fund: its quote answer is empty
        AppStart.await(() -> added.size() == 1);
        assertEquals(Arrays.asList("易方达蓝筹精选混合|"), myMonitorRows());

        BehaviorRequest.monitorRequest(host, "10231", 1, added::add); // 星河电子 (603871)
        AppStart.await(() -> added.size() == 2);
        String path = "com-api/api/stock/stock/market/condition";
        StubServer.Handler had = AppStart.server.handle(path, r -> JSON.parseArray("[{\"stockCode\":\"603871\"}]"));
        try {
            assertEquals(Arrays.asList("星河电子|", "易方达蓝筹精选混合|"), myMonitorRows());
        } finally {
            AppStart.server.handle(path, had);
        }
    }

    /**
     * On the watchlist tab, recommendations show when a quote lacks its change (the row keeps its own), and a tap on a
     * followed recommendation takes its mark off.
     */
    @Test
    public void recommendationsShowWithAQuoteLackingItsChangeAndATapTakesAFollowedOnesMarkOff() throws Exception {
        AppStart.logIn("13900000772");
        String offers = "kjj-api/api/monitor/api/monitor/recommenV2.4.7";
        String quotes = "com-api/api/stock/stock/market/condition";
        StubServer.Handler[] hadOffers = {null};
        hadOffers[0] = AppStart.server.handle(offers, r -> { // the first, 星河电子 (603871), is one the member follows
            JSONArray batch = (JSONArray) hadOffers[0].handle(r);
            batch.getJSONObject(0).put("followed", 1);
            return batch;
        });
        StubServer.Handler hadQuotes = AppStart.server.handle(quotes, r -> JSON.parseArray("[{\"stockCode\":\"603871\"}]"));
        try {
            MainActivity main = AppStart.toMain();
            main.showPage(2);
            AppStart.idle(500);
            View feed = main.getSupportFragmentManager().findFragmentByTag("main_page_2").getChildFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof MainMonitorItemFragment).findFirst().get().getView();
            RecyclerView offered = feed.findViewById(R.id.rv_recommend);
            AppStart.await(() -> offered.getChildCount() > 0);
            View first = OnScreen.scrolledTo(offered.getChildAt(0));
            assertEquals("星河电子 +4.87%", ((TextView) first.findViewById(R.id.tv_book_name)).getText() + " "
                    + ((TextView) first.findViewById(R.id.tv_stock_rise)).getText());
            assertTrue(first.findViewById(R.id.iv_selected_icon).isSelected());
            first.performClick(); // no longer to be monitored
            AppStart.idle(500);
            View after = OnScreen.scrolledTo(offered.findViewHolderForAdapterPosition(0).itemView);
            assertFalse(after.findViewById(R.id.iv_selected_icon).isSelected());
        } finally {
            AppStart.server.handle(offers, hadOffers[0]);
            AppStart.server.handle(quotes, hadQuotes);
        }
    }

    /** The monitor filter page opens; its time tab lists the dates, and the tapped one is returned on confirm. */
    @Test
    public void theFilterPageReturnsTheDateTappedUnderItsTimeTab() throws Exception {
        AppStart.serve();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainMonitorSelectTypeDialogActivity.class).putExtra("content",
                "{\"monitorTypeList\":[],\"eventTypeList\":[],\"dateList\":[{\"value\":\"7\",\"desc\":\"近一周\",\"agoDayNum\":7,"
                + "\"isSelect\":false,\"isValid\":true,\"week\":\"\"}],\"startDate\":\"\"}");
        Activity page = Robolectric.buildActivity(MainMonitorSelectTypeDialogActivity.class, start).setup().get();
        OnScreen.scrolledTo(page.findViewById(R.id.tv_type2)).performClick(); // 时间
        AppStart.idle(300);
        RecyclerView dates = page.findViewById(R.id.rv_list);
        View row = OnScreen.scrolledTo(dates.getChildAt(0));
        assertEquals("近一周", ((TextView) row.findViewById(R.id.tv_title)).getText().toString().trim());
        row.performClick();
        AppStart.idle(300);
        OnScreen.scrolledTo(page.findViewById(R.id.tv_true)).performClick();
        assertEquals(1001, shadowOf(page).getResultCode());
        assertEquals("7", shadowOf(page).getResultIntent().getStringExtra("content3"));
    }

    /** A monitor row bound again for an item without a dynamic shows no sentence and no collect tap of the item before,
     * and a tap on its sentence line opens nothing. */
    @Test
    public void aMonitorRowBoundAgainForAnItemWithoutADynamicKeepsNothingOfTheItemBefore() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        MainMonitorItemChartAdapter adapter = new MainMonitorItemChartAdapter(host);
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(
                JsonUtils.deserialize("{monitorType: 1, companyName: '星河电子股份有限公司', dynamic: {id: 770101, sentence: '星河电子发布三季报'}}",
                        AttentionCompanyListBean.class),
                JsonUtils.deserialize("{monitorType: 1, companyName: '东岳能源股份有限公司'}", AttentionCompanyListBean.class)));
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        TextView sentence = row.itemView.findViewById(R.id.tv_second_beizhu);
        assertTrue(sentence.getText().toString().contains("星河电子发布三季报"));
        adapter.bindViewHolder(row, 1); // the row reused for the item without a dynamic
        assertEquals("", sentence.getText().toString());
        assertFalse(row.itemView.findViewById(R.id.iv_collect).hasOnClickListeners());
        sentence.performClick(); // where its dynamic would be: nothing opens
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
