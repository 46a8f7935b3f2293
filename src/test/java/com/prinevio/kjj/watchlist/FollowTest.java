/*
 * Checks MeAttentionActivity, the follows screen, for a member logged in anew in each test. shown
 * flattens every list page's adapter data into one JSON string for name searches. followOn opens a
 * detail page, taps its follow control and waits for the success toast. tab selects a tab and
 * describes each laid-out row by its two texts and the infoId its tap starts. The first test
 * follows items through API calls and page taps, then adds and removes one company. The second
 * checks tab titles and layout order, and the third posts attentionOther twice.
 */
package com.prinevio.kjj.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.R;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.StartTest;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.httpserver.ApiRetrofit;
import com.prinevio.kjj.httpserver.ApiServer;
import com.prinevio.kjj.ui.search.SearchTotalActivity;
import com.prinevio.kjj.ui.usertwopage.MeAttentionActivity;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A company, and from their pages a fund, a person and a fund company, once followed, are each listed in their
 * tab of MeAttentionActivity, each row opening its own page; unfollowing takes a row out; a new member's tabs list
 * nothing; the page's four pages have titled tabs above them; the daily's recommended topics are followed in one call.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowTest {

    /** The rows the screen's list pages hold, as JSON. */
    static String shown(FragmentActivity screen) {
        StringBuilder rows = new StringBuilder();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // A page whose view is not created yet has no list and is skipped.
            RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView_list);
            if (list != null && list.getAdapter() instanceof BaseQuickAdapter) {
                // The adapter's data goes through fastjson, so a name held in any field shows up
                // in the string, and an empty list adds "[]".
                rows.append(JSON.toJSONString(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()));
            }
        }
        return rows.toString();
    }

    /** Opens the page that the request starts and, once it shows the name, taps its follow control: 关注成功. */
    static void followOn(Runnable request, String name, int control) throws Exception {
        // MonitorTest.opened runs the request and hands back the page once it shows the name.
        Activity page = MonitorTest.opened(request, name);
        OnScreen.scrolledTo(page.findViewById(control)).performClick();
        AppStart.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The toast is reset, so the next follow's wait cannot pass on this one.
        ShadowToast.reset();
    }

    /** Taps the tab's title; once its rows came, each row on screen: its two texts and the infoId of the page its tap opens. */
    static List<String> tab(FragmentActivity screen, int tab, int name, int line) throws Exception {
        SlidingTabLayout tabs = screen.findViewById(R.id.tab_layout);
        ((View) tabs.getTitleView(tab).getParent()).performClick();
        AppStart.idle(500);
        ViewPager pages = screen.findViewById(R.id.viewPager);
        RecyclerView list = ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView_list);
        // getChildCount counts only laid-out rows, so the wait ends once at least one row is
        // attached.
        AppStart.await(() -> list.getChildCount() > 0);
        OnScreen.drawn(screen.getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        // Only rows attached to the list are read, not everything the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = OnScreen.scrolledTo(list.getChildAt(i));
            rows.add(((TextView) row.findViewById(name)).getText() + " " + ((TextView) row.findViewById(line)).getText()
                    + " " + OnScreen.tapped(row).getStringExtra("infoId"));
        }
        return rows;
    }

    @Test
    public void followedCompanyShowsInTheListAndUnfollowedLeavesIt() throws Exception {
        AppStart.logIn("13900000091");
        // One company is followed by API call with a null context; its toast is awaited and
        // cleared before the page follows begin.
        BehaviorRequest.attentionCompany(null, "10231"); // a new member follows nothing yet
        AppStart.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // A bare Activity serves as the starting context for the three detail requests.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        followOn(() -> BehaviorRequest.requestFundDetail(host, "baseProduct005101", ""), "星辰成长混合A", R.id.ll_btAttention);
        followOn(() -> BehaviorRequest.requestPeopleDetail(host, "basePersion3101"), "陈思远", R.id.tvAttention);
        followOn(() -> BehaviorRequest.requestCompanyDetail(host, "", "baseFundCompany1001"), "星辰基金", R.id.tvAttention);
        FragmentActivity before = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        AppStart.await(() -> shown(before).contains("星河电子"));
        assertTrue(shown(before), shown(before).contains("星河电子"));
        assertFalse(shown(before), shown(before).contains("瑞丰新材"));
        View page = before.getSupportFragmentManager().getFragments().get(0).getView();
        OnScreen.firstRow(page.findViewById(R.id.recyclerView_list));
        assertFalse(page.findViewById(R.id.txt_no_data_hint).isShown());
        // Each row reads as "name code infoId", taken from the two given text views and the opened
        // intent's extra.
        assertEquals(Arrays.asList("星河电子 603871 baseListedGpdm603871"), tab(before, 0, R.id.tv_name, R.id.tv_code));
        assertEquals(Arrays.asList("星辰成长混合A 005101 混合型/中高风险 baseProduct005101"), tab(before, 1, R.id.tv_fundName, R.id.tv_fundInfo));
        // The fund company row has an empty code, so its two spaces sit between the name and the
        // infoId.
        assertEquals(Arrays.asList("星辰基金管理有限公司  baseFundCompany1001"), tab(before, 2, R.id.tv_name, R.id.tv_code));
        assertEquals(Arrays.asList("陈思远 星辰基金管理有限公司 basePersion3101"), tab(before, 3, R.id.tv_name, R.id.tv_company_name));

        BehaviorRequest.attentionCompany(null, "10418");
        AppStart.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        FragmentActivity after = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        AppStart.await(() -> shown(after).contains("瑞丰新材"));
        assertTrue(shown(after), shown(after).contains("瑞丰新材"));

        BehaviorRequest.attentionCompany(null, "10418");
        // The same call on the same id now brings the unfollow toast, so a second call takes the
        // follow back.
        AppStart.await(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        FragmentActivity last = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        // The wait is for the company still followed, so the absence check runs on a loaded list,
        // not an empty one.
        AppStart.await(() -> shown(last).contains("星河电子"));
        assertFalse(shown(last), shown(last).contains("瑞丰新材"));
    }

    @Test
    public void theFollowsPageShowsFourTitledTabsAboveItsPagesAndATapOnOneShowsItsPage() throws Exception {
        AppStart.logIn("13900000093");
        FragmentActivity screen = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        AppStart.idle(500);
        SlidingTabLayout tabs = screen.findViewById(R.id.tab_layout);
        ViewPager pages = screen.findViewById(R.id.viewPager);
        // The pager must hold four pages, one under each titled tab.
        assertEquals(4, pages.getAdapter().getCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertTrue(OnScreen.whole(tabs.getTitleView(i)));
            titles.add(tabs.getTitleView(i).getText().toString());
        }
        assertEquals(Arrays.asList("公司", "基金", "金融", "人物"), titles);
        int[] tabsAt = new int[2], pagesAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        pages.getLocationInWindow(pagesAt);
        // Index 1 holds the y coordinate: the tabs' bottom edge must not go below the pages' top
        // edge.
        assertTrue(tabsAt[1] + tabs.getHeight() <= pagesAt[1]);
        // the title bar stands at the top, above the tabs, and its search icon opens the search
        TextView title = screen.findViewById(R.id.tv_title);
        assertEquals("我的关注", title.getText().toString());
        int[] titleAt = new int[2];
        OnScreen.assertWhole(title).getLocationInWindow(titleAt);
        // The title's bottom must sit at or above the tabs' top, so the title bar stands over
        // them.
        assertTrue(titleAt[1] + title.getHeight() <= tabsAt[1]);
        OnScreen.assertWhole(screen.findViewById(R.id.iv_share)).performClick();
        assertEquals(SearchTotalActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ((View) tabs.getTitleView(3).getParent()).performClick();
        AppStart.idle(500);
        // Tapping the fourth tab's item must switch the pager to page index 3.
        assertEquals(3, pages.getCurrentItem());
        // a new member follows nothing: no page lists a row, the capital page among them
        AppStart.await(() -> !shown(screen).replace("[]", "").isEmpty());
        // Each empty list serializes as "[]", so stripping those leaves an empty string only when
        // no page holds a row.
        assertEquals("", shown(screen).replace("[]", ""));
    }

    @Test
    public void theDailysRecommendedTopicsAreFollowedInOneCall() throws Exception {
        AppStart.logIn("13900000092");
        Map<String, String> map = new HashMap<>(); // as PersonalityDailyActivity's attentionList sends it
        // listVo carries the ids to follow and their infoType as a JSON string inside the form
        // map.
        map.put("listVo", "[{\"esIds\":[10418,10745],\"infoType\":1}]");
        ApiServer api = ApiRetrofit.getInstance().getApiService();
        assertEquals(2, (int) api.attentionOther(MapConversionJsonUtils.getObject(map)).blockingFirst());
        // The first call reports 2 new follows; the same ids sent again report 0, so ids already
        // followed are not counted twice.
        assertEquals(0, (int) api.attentionOther(MapConversionJsonUtils.getObject(map)).blockingFirst());
        FragmentActivity after = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        AppStart.await(() -> shown(after).contains("金川医药"));
        // Both ids from the one call must now be listed on the follows screen.
        assertTrue(shown(after), shown(after).contains("瑞丰新材") && shown(after).contains("金川医药"));
    }
}
