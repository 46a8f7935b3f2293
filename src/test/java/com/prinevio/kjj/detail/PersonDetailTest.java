package com.prinevio.kjj.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.ui.home.FundManagerListActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.PeopleSentenceListActivity;
import com.prinevio.kjj.ui.home.PeopleManagerFundListActivity;
import com.prinevio.kjj.ui.home.PersonalDetailActivity;
import com.prinevio.kjj.ui.home.adapter.PeopleManagerFundRecyclerAdapter;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.utils.BehaviorRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A person name tap asks the server for the person and opens PersonalDetailActivity, which shows the person and the
 * funds the person manages with their net values; the person's dynamics list follows each first page and each share
 * card takes its own row's text and subtitle; a fund row with the follow icon shows whether the member follows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonDetailTest {

    @Test
    public void aPersonTapOpensTheDetailWithTheServersPerson() throws Exception {
        AppStart.serve();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BehaviorRequest.requestPeopleDetail(host, "陈思远", "basePersion3101", "星辰基金管理有限公司");
        AppStart.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("basePersion3101", next.getStringExtra("infoId"));

        PersonalDetailActivity detail = Robolectric.buildActivity(PersonalDetailActivity.class, next).setup().get();
        AppStart.await(() -> AppStart.texts(detail.getWindow().getDecorView()).contains("陈思远"));
        System.out.println("[person detail] " + AppStart.texts(detail.getWindow().getDecorView()));
        java.util.List<String> shown = AppStart.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("陈思远"));
        assertTrue(shown.contains("2只"));
        assertTrue(shown.contains("74.1亿"));

        // the funds the person manages, each with its net values, open their detail
        RecyclerView funds = detail.findViewById(R.id.rv_fundlist);
        AppStart.await(() -> funds.getChildCount() == 2);
        AppStart.idle(1000);
        View row = funds.getChildAt(0);
        assertEquals("1.8523", ((TextView) row.findViewById(R.id.tv_newUnit)).getText().toString());
        assertEquals("12-15", ((TextView) row.findViewById(R.id.tv_newDate)).getText().toString());
        // the row's name and values are inside the container the adapter clicks, and a tap on it on screen opens the fund
        View rowTarget = row.findViewById(R.id.ll_root);
        assertTrue(AppStart.texts(rowTarget).contains(((TextView) row.findViewById(R.id.tv_fundName)).getText().toString()));
        OnScreen.scrolledTo(rowTarget).performClick();
        AppStart.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("baseProduct005101", shadowOf(detail).getNextStartedActivity().getStringExtra("infoId"));
    }

    @Test
    public void aCompanysManagerRowsOpenEachTheirOwnPersonWithTheirOwnFundsAndAnUnknownCompanyHasNone() throws Exception {
        AppStart.serve();
        // 远景证券's managers, as its page's tv_managerdmore opens them; each row opens that manager with their funds
        String[][] managers = {{"陈晓远", "2只", "31.0亿", "远景金选1号"}, {"林安然", "1只", "9.8亿", "远景红利精选"}};
        RecyclerView rows = managerRows("baseListedGpdm600599");
        AppStart.await(() -> rows.getChildCount() == 2);
        for (int i = 0; i < managers.length; i++) {
            View row = rows.getChildAt(i).findViewById(R.id.ll_main);
            assertTrue(AppStart.texts(row).contains(managers[i][0]));
            AppStart.idle(1000);
            PersonalDetailActivity person = Robolectric.buildActivity(PersonalDetailActivity.class, OnScreen.tapped(row)).setup().get();
            AppStart.await(() -> person.findViewById(R.id.rv_fundlist) != null
                    && ((RecyclerView) person.findViewById(R.id.rv_fundlist)).getChildCount() > 0);
            java.util.List<String> shown = AppStart.texts(person.getWindow().getDecorView());
            assertTrue(shown + "", shown.containsAll(java.util.Arrays.asList(managers[i])));
            assertTrue(shown.contains("远景证券资产管理有限公司"));
            assertEquals(Integer.parseInt(managers[i][1].substring(0, 1)),
                    ((RecyclerView) person.findViewById(R.id.rv_fundlist)).getAdapter().getItemCount());
        }
        RecyclerView none = managerRows("baseFundCompany0000");
        AppStart.await(() -> AppStart.texts((View) none.getParent()).contains("暂无数据"));
        assertEquals(0, none.getAdapter().getItemCount());
    }

    static RecyclerView managerRows(String companyInfoId) {
        FundManagerListActivity list = Robolectric.buildActivity(FundManagerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundManagerListActivity.class).putExtra("type", "0")
                        .putExtra("infoId", companyInfoId).putExtra("title", "基金经理")).setup().get();
        AppStart.idle(500);
        return list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView_list);
    }

    @Test
    public void thePersonPagesMonitorAndFollowShowTheirStateBesideTheNameAndATapChangesIt() throws Exception {
        AppStart.logIn("13900000341");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BehaviorRequest.requestPeopleDetail(host, "陈思远", "basePersion3101", "星辰基金管理有限公司");
        AppStart.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        PersonalDetailActivity detail = Robolectric.buildActivity(PersonalDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppStart.await(() -> detail.findViewById(R.id.tv_monitor) != null && detail.findViewById(R.id.tv_monitor).isShown());
        AppStart.idle(500);
        View page = detail.findViewById(R.id.viewPager);
        TextView name = page.findViewById(R.id.tvName);
        for (int id : new int[] {R.id.tv_monitor, R.id.tvAttention}) {
            ImageView icon = page.findViewById(id);
            OnScreen.scrolledTo(icon);
            int[] at = new int[2], nameAt = new int[2];
            icon.getLocationInWindow(at);
            name.getLocationInWindow(nameAt);
            assertTrue("beside the name", at[1] < nameAt[1] + name.getHeight() && nameAt[1] < at[1] + icon.getHeight() && at[0] > nameAt[0]);
            assertFalse(icon.isSelected());
            Drawable off = icon.getDrawable().getCurrent();
            AppStart.idle(1000);
            icon.performClick();
            AppStart.await(icon::isSelected);
            assertTrue(icon.isSelected());
            assertNotSame("the state drawable shows the change", off, icon.getDrawable().getCurrent());
        }
    }

    /** The page's 任职的公司 row, tapped where it shows before its company has arrived, does nothing; once it has, it opens it. */
    @Test
    public void thePersonPagesCompanyRowWaitsForItsCompany() throws Exception {
        AppStart.serve();
        String path = "com-api/api/fundMold/fund/manager/company/all/V2";
        java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
        AppStart.server.handle(path, request -> {
            try {
                hold.await(20, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return request.data();
        });
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            BehaviorRequest.requestPeopleDetail(host, "陈思远", "basePersion3101", "星辰基金管理有限公司");
            AppStart.await(() -> shadowOf(host).peekNextStartedActivity() != null);
            PersonalDetailActivity detail = Robolectric.buildActivity(PersonalDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            AppStart.await(() -> detail.findViewById(R.id.ll_belongcompany) != null);
            View row = detail.findViewById(R.id.ll_belongcompany);
            AppStart.idle(1000);
            OnScreen.scrolledTo(row).performClick();
            AppStart.idle(500);
            assertNull(shadowOf(detail).getNextStartedActivity());

            hold.countDown();
            AppStart.await(() -> AppStart.texts(row).contains("星辰基金管理有限公司"));
            AppStart.idle(1000);
            row.performClick();
            AppStart.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
            assertEquals(NewCompanyPublicFundActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            hold.countDown();
            AppStart.server.handle(path, request -> request.data());
        }
    }

    @Test
    public void aPersonsCompanyHistoryShowsItsCompaniesAndAnEmptyOneSaysSo() throws Exception {
        AppStart.serve();
        // as the detail page's tv_companyHistorymore opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PeopleManagerFundListActivity.class)
                .putExtra("name", "陈思远").putExtra("infoId", "basePersion3101").putExtra("type", "2");
        PeopleManagerFundListActivity history = Robolectric.buildActivity(PeopleManagerFundListActivity.class, open).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(AppStart.texts(list).contains("星辰基金管理有限公司"));
        OnScreen.firstRow(list);
        assertFalse(history.findViewById(R.id.ll_nodate).isShown());

        String path = "com-api/api/fundMold/fund/manager/company/all/V2";
        AppStart.server.handle(path, request -> new JSONArray());
        try {
            PeopleManagerFundListActivity none = Robolectric.buildActivity(PeopleManagerFundListActivity.class, open).setup().get();
            View noData = none.findViewById(R.id.ll_nodate);
            AppStart.await(() -> noData.getVisibility() == View.VISIBLE);
            OnScreen.seen(noData);
            assertTrue(AppStart.texts(noData).contains("暂无数据"));
        } finally {
            AppStart.server.handle(path, request -> request.data());
        }
    }

    @Test
    public void aPersonWithoutTypeOpensNothingAndSaysSo() throws Exception {
        AppStart.serve();
        String path = "com-api/api/persionInfo/persion/info/detial";
        Map<String, Object> untyped = new HashMap<>();
        untyped.put("persionName", "陈思远");
        untyped.put("infoId", "basePersion3101");
        untyped.put("uniqueDetailUrl", "");
        AppStart.server.handle(path, request -> untyped);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ShadowToast.reset();
            BehaviorRequest.requestPeopleDetail(host, "陈思远", "basePersion3101", "星辰基金管理有限公司");
            AppStart.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            AppStart.server.handle(path, request -> request.data());
        }
    }

    /** The person page's 人物动态 section shows each of its rows in the page's own scroll, and a row's share icon,
     * tapped where it shows, draws that row's own card alone and opens the share sheet. */
    @Test
    public void thePersonPagesDynamicsShowEachRowAndARowsShareOpensTheSheetWithItsCard() throws Exception {
        AppStart.serve();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BehaviorRequest.requestPeopleDetail(host, "林沛然", "basePersion20011", "星河电子股份有限公司");
        AppStart.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        PersonalDetailActivity detail = Robolectric.buildActivity(PersonalDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppStart.await(() -> detail.findViewById(R.id.rv_zhilist) != null
                && ((RecyclerView) detail.findViewById(R.id.rv_zhilist)).getAdapter().getItemCount() == 3);
        AppStart.idle(500);
        RecyclerView rows = detail.findViewById(R.id.rv_zhilist);
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            OnScreen.scrolledTo(rows.getChildAt(i).findViewById(R.id.iv_share)); // each row reached in the page's own scroll
        }
        Bitmap poster = shared(rows, 1, detail.findViewById(R.id.viewPager));
        assertEquals(detail.findViewById(R.id.lin_share_view).getHeight(), poster.getHeight()); // the card alone
    }

    /** On the person's dynamics list (as the person page's tv_zhimore opens it), a row's share icon, tapped where it
     * shows, draws that row's own card alone and opens the share sheet. */
    @Test
    public void aRowsShareOnThePersonsDynamicsListDrawsItsOwnCardAlone() throws Exception {
        AppStart.serve();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PeopleSentenceListActivity.class)
                .putExtra("infoId", "basePersion20011").putExtra("title", "林沛然");
        PeopleSentenceListActivity list = Robolectric.buildActivity(PeopleSentenceListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> rows.getAdapter().getItemCount() == 4); // the header and 林沛然's three rows
        Bitmap poster = shared(rows, 2, list.getWindow().getDecorView());
        View card = list.findViewById(R.id.lin_share_view);
        assertTrue(AppStart.texts(card).containsAll(Arrays.asList("人物动态-智能动态", "林沛然", "星河电子(603871)")));
        assertEquals(card.getHeight(), poster.getHeight());
    }

    /** On a person's dynamics list opened without a title (as the stock person page's tv_zhimore opens it): an empty
     * first page shows 暂无数据, a pull that brings rows hides it and lists them, a pull that brings none empties the
     * list again. A share card takes each row's own text and subtitle: after a row whose share answer has no subtitle
     * (hidden), a row with an empty sentence shows no text and its subtitle again. */
    @Test
    public void aPersonsDynamicsListFollowsEachFirstPageAndEachShareCardItsOwnRow() throws Exception {
        AppStart.serve();
        String list = "com-api/api/dynamic/dynamic/persion/sentence/list";
        String share = "com-api/api/dynamic/dynamic/sentence/share";
        boolean[] given = {false};
        AppStart.server.handle(list, r -> {
            if (!given[0]) {
                return new JSONArray();
            }
            JSONArray page = (JSONArray) r.data();
            page.getJSONObject(1).put("sentence", "");
            return page;
        });
        AppStart.server.handle(share, r -> {
            JSONObject answer = (JSONObject) r.data();
            if ("770201".equals(r.param("id"))) {
                answer.put("companyName", "");
                answer.put("stockCode", "");
            }
            return answer;
        });
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), PeopleSentenceListActivity.class)
                    .putExtra("infoId", "basePersion20011");
            PeopleSentenceListActivity page = Robolectric.buildActivity(PeopleSentenceListActivity.class, open).setup().get();
            View noData = page.findViewById(R.id.ll_nodate);
            AppStart.await(() -> noData.getVisibility() == View.VISIBLE);
            OnScreen.seen(noData);
            assertEquals("", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView rows = page.findViewById(R.id.recyclerView_list);
            SmartRefreshLayout refresh = page.findViewById(R.id.smartrefreshlayout);

            given[0] = true;
            OnScreen.drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() * 0.2f, refresh.getHeight() * 0.8f);
            AppStart.await(() -> rows.getAdapter().getItemCount() == 4); // the header and 林沛然's three rows
            assertEquals(View.GONE, noData.getVisibility());
            OnScreen.firstRow(rows);

            TextView subtitle = page.findViewById(R.id.txt_code);
            shared(rows, 1, page.getWindow().getDecorView());
            assertEquals(View.GONE, subtitle.getVisibility());
            shared(rows, 2, page.getWindow().getDecorView()); // its empty sentence leaves the card's text empty
            assertEquals(View.VISIBLE, subtitle.getVisibility());
            assertEquals("星河电子(603871)", subtitle.getText().toString());

            given[0] = false;
            AppStart.idle(1000);
            for (int i = 0; i < 3 && rows.canScrollVertically(-1); i++) { // the list scrolled back to its top, then pulled
                OnScreen.drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() * 0.2f, refresh.getHeight() * 0.8f);
            }
            OnScreen.drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() * 0.2f, refresh.getHeight() * 0.8f);
            AppStart.await(() -> rows.getAdapter().getItemCount() == 1);
            assertEquals(1, rows.getAdapter().getItemCount());
            OnScreen.seen(noData);
        } finally {
            AppStart.server.handle(list, r -> r.data());
            AppStart.server.handle(share, r -> r.data());
        }
    }

    /** A member follows one of 陈思远's funds. In fund rows that show the follow icon (type 0, which no screen sets: set
     * here on his fund history's rows), the followed fund's icon shows followed and the other fund's does not. */
    @Test
    public void aFundRowsFollowIconShowsWhetherTheMemberFollowsThatFund() throws Exception {
        AppStart.logIn("13900000749");
        java.util.List<Integer> added = new java.util.ArrayList<>();
        BehaviorRequest.monitorRequest(Robolectric.buildActivity(Activity.class).setup().get(), "40001", 3, added::add);
        AppStart.await(() -> added.size() == 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(); // the app's home loads what the member watches
        AppStart.await(() -> MainActivity.mEsIds.contains(40001));
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), PeopleManagerFundListActivity.class)
                    .putExtra("name", "陈思远").putExtra("infoId", "basePersion3101").putExtra("type", "1");
            PeopleManagerFundListActivity history = Robolectric.buildActivity(PeopleManagerFundListActivity.class, open).setup().get();
            RecyclerView list = history.findViewById(R.id.recyclerView_list);
            AppStart.await(() -> list.getAdapter().getItemCount() == 3); // the header and his two funds
            PeopleManagerFundRecyclerAdapter funds = (PeopleManagerFundRecyclerAdapter) list.getAdapter();
            funds.setType(0);
            funds.notifyDataSetChanged();
            AppStart.idle(500);
            String[] names = {"星辰成长混合A", "星辰优选股票A"}; // esId 40001 is followed, 40002 is not
            for (int i = 0; i < 2; i++) {
                View row = list.getLayoutManager().findViewByPosition(i + funds.getHeaderLayoutCount());
                assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_fundname)).getText().toString());
                assertEquals(i == 0, OnScreen.scrolledTo(row.findViewById(R.id.tv_attentionType)).isSelected());
            }
        } finally {
            main.pause().stop().destroy(); // its reloads of the watched ids would reach the next tests
            MainActivity.mEsIds.remove(Integer.valueOf(40001));
        }
    }

    /** Taps the share icon of the list's row at pos where it shows; asserts that the share sheet opens and the screen's
     * card holds that row's sentence; returns the poster the sheet shows. */
    static Bitmap shared(RecyclerView rows, int pos, View screen) throws InterruptedException {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        String sentence = ((CompanyDetailSentenceBean) adapter.getData().get(pos - adapter.getHeaderLayoutCount())).getSentence();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppStart.idle(1000); // the share's tap guard takes a tap soon after another for a double tap
        OnScreen.scrolledTo(rows.getLayoutManager().findViewByPosition(pos).findViewById(R.id.iv_share)).performClick();
        AppStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no share sheet", sheet != before && sheet.isShowing());
        assertEquals(sentence, ((TextView) screen.findViewById(R.id.txt_content)).getText().toString());
        return ((BitmapDrawable) ((ImageView) sheet.getContentView().findViewById(R.id.image_bitmap)).getDrawable()).getBitmap();
    }
}
