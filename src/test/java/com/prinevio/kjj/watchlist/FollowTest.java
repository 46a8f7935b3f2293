package com.prinevio.kjj.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
 * J28: following a company from its page puts it in MeAttentionActivity's company list; unfollowing takes it out; the
 * page's four pages have titled tabs above them; the daily's recommended topics are followed in one call.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowTest {

    /** The rows the screen's list pages hold, as JSON. */
    static String shown(FragmentActivity screen) {
        StringBuilder rows = new StringBuilder();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView_list);
            if (list != null && list.getAdapter() instanceof BaseQuickAdapter) {
                rows.append(JSON.toJSONString(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()));
            }
        }
        return rows.toString();
    }

    @Test
    public void followedCompanyShowsInTheListAndUnfollowedLeavesIt() throws Exception {
        AppStart.logIn("13900000091");
        BehaviorRequest.attentionCompany(null, "10231"); // a new member follows nothing yet
        AppStart.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        FragmentActivity before = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        AppStart.await(() -> shown(before).contains("星河电子"));
        assertTrue(shown(before), shown(before).contains("星河电子"));
        assertFalse(shown(before), shown(before).contains("瑞丰新材"));
        View page = before.getSupportFragmentManager().getFragments().get(0).getView();
        OnScreen.firstRow(page.findViewById(R.id.recyclerView_list));
        assertFalse(page.findViewById(R.id.txt_no_data_hint).isShown());

        BehaviorRequest.attentionCompany(null, "10418");
        AppStart.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        FragmentActivity after = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        AppStart.await(() -> shown(after).contains("瑞丰新材"));
        assertTrue(shown(after), shown(after).contains("瑞丰新材"));

        BehaviorRequest.attentionCompany(null, "10418");
        AppStart.await(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        FragmentActivity last = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        AppStart.await(() -> shown(last).contains("星河电子"));
        assertFalse(shown(last), shown(last).contains("瑞丰新材"));
    }

    @Test
    public void theFollowsPageShowsFourTitledTabsAboveItsPagesAndATapOnOneShowsItsPage() throws Exception {
        AppStart.logIn("13900000093");
        FragmentActivity screen = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        AppStart.await(() -> shown(screen).contains("星河电子"));
        AppStart.idle(500);
        SlidingTabLayout tabs = screen.findViewById(R.id.tab_layout);
        ViewPager pages = screen.findViewById(R.id.viewPager);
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
        assertTrue(tabsAt[1] + tabs.getHeight() <= pagesAt[1]);
        // the title bar stands at the top, above the tabs, and its search icon opens the search
        TextView title = screen.findViewById(R.id.tv_title);
        assertEquals("我的关注", title.getText().toString());
        int[] titleAt = new int[2];
        OnScreen.assertWhole(title).getLocationInWindow(titleAt);
        assertTrue(titleAt[1] + title.getHeight() <= tabsAt[1]);
        OnScreen.assertWhole(screen.findViewById(R.id.iv_share)).performClick();
        assertEquals(SearchTotalActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ((View) tabs.getTitleView(3).getParent()).performClick();
        AppStart.idle(500);
        assertEquals(3, pages.getCurrentItem());
    }

    @Test
    public void theDailysRecommendedTopicsAreFollowedInOneCall() throws Exception {
        AppStart.logIn("13900000092");
        Map<String, String> map = new HashMap<>(); // as PersonalityDailyActivity's attentionList sends it
        map.put("listVo", "[{\"esIds\":[10418,10745],\"infoType\":1}]");
        ApiServer api = ApiRetrofit.getInstance().getApiService();
        assertEquals(2, (int) api.attentionOther(MapConversionJsonUtils.getObject(map)).blockingFirst());
        assertEquals(0, (int) api.attentionOther(MapConversionJsonUtils.getObject(map)).blockingFirst());
        FragmentActivity after = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        AppStart.await(() -> shown(after).contains("金川医药"));
        assertTrue(shown(after), shown(after).contains("瑞丰新材") && shown(after).contains("金川医药"));
    }
}
