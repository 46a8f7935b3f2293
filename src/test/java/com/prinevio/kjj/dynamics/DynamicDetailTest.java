package com.prinevio.kjj.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseCallback;
import com.prinevio.kjj.company.CompanyDetailTest;
import com.prinevio.kjj.fundpk.FundPkTest;
import com.prinevio.kjj.home.HomeListsTest;
import com.prinevio.kjj.ui.home.CompanyPeopleListActivity;
import com.prinevio.kjj.ui.home.CompanySentenceListActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.NewSentenceIncreaseDetailActivity;
import com.prinevio.kjj.ui.home.SentenceDetailsDialogActivity;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.fragment.CompanyPublicFundFragment;
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity;
import com.prinevio.kjj.utils.BehaviorRequest;
import com.prinevio.kjj.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A dynamic's detail opens with its id, as the tracker adapters open it, and shows the server's record; its share
 * draws the card of the record's type from the page's hidden card trees. A dynamic's share data, asked for by its id,
 * comes to the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicDetailTest {

    @Test
    public void dynamicDetailShowsTheRecordOfTheGivenId() throws Exception {
        AppStart.serve();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSentenceIncreaseDetailActivity.class);
        intent.putExtra("dynamicId", "881003");
        NewSentenceIncreaseDetailActivity act = Robolectric.buildActivity(NewSentenceIncreaseDetailActivity.class, intent).setup().get();
        AppStart.await(() -> AppStart.texts(act.getWindow().getDecorView()).toString().contains("北辰新材"));
        assertTrue(AppStart.texts(act.getWindow().getDecorView()).toString().contains("北辰新材"));
    }

    static NewSentenceIncreaseDetailActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSentenceIncreaseDetailActivity.class);
        intent.putExtra("dynamicId", id);
        NewSentenceIncreaseDetailActivity act = Robolectric.buildActivity(NewSentenceIncreaseDetailActivity.class, intent).setup().get();
        AppStart.await(() -> ((TextView) act.findViewById(R.id.tv_companyname)).length() > 0);
        return act;
    }

    @Test
    public void sharingDrawsTheCardOfTheRecordsTypeFromItsHiddenTree() throws Exception {
        AppStart.serve();
        NewSentenceIncreaseDetailActivity increase = open("881003"); // an increase (type 5): its list card
        increase.findViewById(R.id.iv_share).performClick();
        AppStart.await(() -> ((TextView) increase.findViewById(R.id.tv_increaseshareContent)).length() > 0);
        AppStart.idle(500);
        assertFalse(increase.findViewById(R.id.increasescrollview).isShown());
        assertEquals("北辰新材本月定向增发新增认购方12家，认购金额合计8.4亿元。",
                ((TextView) increase.findViewById(R.id.tv_increaseshareContent)).getText().toString());
        assertEquals(((ViewGroup) increase.findViewById(R.id.increasescrollview)).getChildAt(0).getHeight(),
                DongTaiTabTest.sharedCard().getHeight());
        // The card is drawn on the page's white, its text readable on it.
        Bitmap card = DongTaiTabTest.sharedCard();
        assertEquals(Color.WHITE, card.getPixel(card.getWidth() - 1, 0));

        try { // a plain dynamic (type 0): the sentence card
            AppStart.server.handle("com-api/api/dynamicExtend/dynamic/detail", r -> {
                JSONObject record = r.list().getJSONObject(0);
                record.getJSONObject("dynamicSentenceRecordVo").put("sentenceType", 0);
                return record;
            });
            NewSentenceIncreaseDetailActivity plain = open("881003");
            AppStart.idle(1000); // past the share button's double-tap guard
            plain.findViewById(R.id.iv_share).performClick();
            AppStart.await(() -> ((TextView) plain.findViewById(R.id.txt_code)).length() > 0);
            AppStart.idle(500);
            assertEquals("北辰新材(688122)", ((TextView) plain.findViewById(R.id.txt_code)).getText().toString());
            assertEquals(plain.findViewById(R.id.lin_share_view).getHeight(), DongTaiTabTest.sharedCard().getHeight());
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }

    /** On the similar-dynamics page, opened as the dynamic rows' 相似 opens it, a row's share icon, tapped where it
     * shows, draws that row's own card alone and opens the share sheet. */
    @Test
    public void aSimilarDynamicsRowsShareDrawsItsOwnCardAlone() throws Exception {
        AppStart.serve();
        String path = "com-api/api/dynamic/similar/dynamic/list";
        AppStart.server.handle(path, r -> r.list() // five rows: 881006's own similar dynamic, then four company dynamics
                .fluentAddAll(r.items("com-api/api/dynamic/dynamic/company/sentence/list").subList(0, 4)));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarDynamicActivity.class).putExtra("msgID", "881006").putExtra("num", 1);
            SimilarDynamicActivity similar = Robolectric.buildActivity(SimilarDynamicActivity.class, intent).setup().get();
            RecyclerView rows = similar.findViewById(R.id.rv_list);
            AppStart.await(() -> rows.getAdapter().getItemCount() == 5);
            AppStart.idle(1000);
            assertEquals(5, rows.getChildCount()); // each row laid out in the page's own scroll and reached there
            for (int i = 0; i < 5; i++) OnScreen.scrolledTo(rows.getChildAt(i));
            OnScreen.scrolledTo(rows.getChildAt(0).findViewById(R.id.iv_share)).performClick();
            AppStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            View card = similar.findViewById(R.id.lin_share_view);
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            assertTrue(AppStart.texts(card).containsAll(Arrays.asList("星河电子公告拟回购股份，回购金额1亿至2亿元，回购价格不超过45元/股。",
                    "公司动态 - 股份回购", "星河电子 603871", "星河电子(603871)")));
            assertEquals(card.getHeight(), DongTaiTabTest.sharedCard().getHeight());
        } finally {
            AppStart.server.handle(path, r -> r.data());
        }
    }

    /** When the similar list comes back empty, the name row on top, tapped where it shows, opens nothing. */
    @Test
    public void anEmptySimilarListLeavesItsNameRowOpeningNothing() throws Exception {
        AppStart.serve();
        String path = "com-api/api/dynamic/similar/dynamic/list";
        AppStart.server.handle(path, r -> new com.alibaba.fastjson.JSONArray());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarDynamicActivity.class).putExtra("msgID", "881006").putExtra("num", 1);
            SimilarDynamicActivity similar = Robolectric.buildActivity(SimilarDynamicActivity.class, intent).setup().get();
            AppStart.await(() -> similar.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
            OnScreen.assertWhole(similar.findViewById(R.id.ll_name)).performClick();
            AppStart.idle(500);
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        } finally {
            AppStart.server.handle(path, r -> r.data());
        }
    }

    @Test
    public void theDateCompanyAndSentenceLeadThePageAndTheRelatedTabsAreTitled() throws Exception {
        AppStart.serve();
        NewSentenceIncreaseDetailActivity act = open("881001"); // two related lists
        SlidingTabLayout tabs = act.findViewById(R.id.tab_layout);
        FundPkTest.until(() -> tabs.getTabCount() > 0);
        AppStart.idle(1000);
        for (int id : new int[] {R.id.tv_toptime, R.id.tv_companyname, R.id.tv_time, R.id.tv_content, R.id.tab_layout}) {
            assertTrue(act.getResources().getResourceEntryName(id), OnScreen.whole(act.findViewById(id)));
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("十大股东", tabs.getTitleView(0).getText().toString());
        assertEquals("券商研报", tabs.getTitleView(1).getText().toString());
        // The related lists take the rest of the page, and a tap on a title turns to its list.
        assertTrue(act.findViewById(R.id.viewPager).getHeight() > 100);
        assertTrue(OnScreen.whole(act.findViewById(R.id.viewPager)));
        assertTrue(OnScreen.whole(tabs.getTitleView(1)));
        ((android.view.View) tabs.getTitleView(1).getParent()).performClick();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aDynamicsDialogOpensItsCompanyFromItsHeadWhereItShows() throws Exception {
        // the dialog gets its record as HomeYidongTrackerAdapter and the boards' hot rows send it: the company and its dynamic
        FragmentActivity list = HomeListsTest.open(CompanyPeopleListActivity.class, new Intent().putExtra("type", "1"));
        Object record = ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView_list)).getAdapter()).getData().get(1);
        Intent intent = new Intent(list, SentenceDetailsDialogActivity.class).putExtra("sentence_detail", JsonUtils.serialize(record));
        SentenceDetailsDialogActivity dialog = Robolectric.buildActivity(SentenceDetailsDialogActivity.class, intent).setup().get();
        AppStart.idle(500);
        View head = dialog.findViewById(R.id.ll_topContent);
        assertTrue(AppStart.texts(head).contains("星河电子 (603871)"));
        OnScreen.scrolledTo(head).performClick();
        AppStart.await(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        Intent company = shadowOf(dialog).getNextStartedActivity();
        assertEquals(NewCompanyPublicFundActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("baseListedGpdm603871", company.getStringExtra("infoId"));
    }

    @Test
    public void aCompanysDynamicsListAsksForItsAbnormalOnesWhenOnlyAbnormalIsTapped() throws Exception {
        AppStart.serve();
        String path = "com-api/api/dynamic/dynamic/company/sentence/list";
        List<String> asked = new ArrayList<>();
        AppStart.server.handle(path, r -> {
            asked.add(r.param("onlyAbnormal"));
            return r.data();
        });
        try {
            FragmentActivity dynamics = HomeListsTest.open(CompanySentenceListActivity.class,
                    new Intent().putExtra("infoId", "baseListedGpdm603871").putExtra("title", "星河电子"));
            AppStart.await(() -> asked.size() == 1);
            assertEquals(Arrays.asList("0"), asked);
            // the list holds the company's own dynamics
            java.util.function.BooleanSupplier own = () -> AppStart.texts(dynamics.getWindow().getDecorView()).stream()
                    .anyMatch(t -> t.contains("星河电子公告，公司与某头部终端厂商签订智能穿戴模组采购合同"));
            AppStart.await(own);
            assertTrue(own.getAsBoolean());
            View onlyAbnormal = dynamics.findViewById(R.id.ll_seeChange);
            assertTrue(AppStart.texts(onlyAbnormal).contains("只看异动"));
            OnScreen.scrolledTo(onlyAbnormal).performClick();
            AppStart.await(() -> asked.size() == 2);
            assertEquals(Arrays.asList("0", "1"), asked);
            assertTrue(dynamics.findViewById(R.id.iv_swich).isSelected());
        } finally {
            AppStart.server.handle(path, r -> r.data());
        }
    }

    /** On the company page's 公司动态 section and on the company's dynamics list, a row's share icon, tapped where it
     * shows, draws that row's own card alone (a ten-holder, research or lending row's with its own event rows, a plain row's
     * with its sentence, type and company) and opens the share sheet. */
    @Test
    public void aCompanysDynamicRowsShareDrawsItsOwnCardAndOpensTheSheet() throws Exception {
        AppStart.serve();
        NewCompanyPublicFundActivity company = CompanyDetailTest.openCompany("baseListedGpdm603871", "");
        View[] page = {null};
        AppStart.await(() -> (page[0] = company.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompanyPublicFundFragment).map(f -> f.getView()).findFirst().orElse(null)) != null
                && page[0].findViewById(R.id.rv_zhilist) != null);
        sharesDrawTheirOwnCards(page[0], page[0].findViewById(R.id.rv_zhilist));
        FragmentActivity list = HomeListsTest.open(CompanySentenceListActivity.class,
                new Intent().putExtra("infoId", "baseListedGpdm603871").putExtra("title", "星河电子"));
        sharesDrawTheirOwnCards(list.getWindow().getDecorView(), list.findViewById(R.id.recyclerView_list));
    }

    static void sharesDrawTheirOwnCards(View screen, RecyclerView rows) throws InterruptedException {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        AppStart.await(() -> adapter.getData().size() > 0);
        AppStart.idle(1000);
        // a row's type, the holder its card is drawn from, and texts of its own event rows or of its type and company
        Object[][] cards = {{2, R.id.tenscrollview, "星辰成长混合A"}, {4, R.id.tenscrollview, "电话会议"},
                {6, R.id.tenscrollview, "0.60%"}, {0, R.id.scrollview, "重大合同", "星河电子(603871)"}};
        for (Object[] card : cards) {
            int i = 0;
            while (!card[0].equals(((CompanyDetailSentenceBean) adapter.getData().get(i)).getSentenceType())) i++;
            int at = i + adapter.getHeaderLayoutCount();
            rows.scrollToPosition(at); // a list scrolls within the page to the row
            AppStart.idle(1000); // the share's tap guard takes a tap soon after another for a double tap
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            OnScreen.scrolledTo(rows.getLayoutManager().findViewByPosition(at).findViewById(R.id.iv_share)).performClick();
            AppStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
            PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue("no sheet for a row of type " + card[0], sheet != before && sheet.isShowing());
            View drawn = ((ViewGroup) screen.findViewById((Integer) card[1])).getChildAt(0);
            String texts = AppStart.texts(drawn).toString();
            assertTrue(texts, texts.contains(((CompanyDetailSentenceBean) adapter.getData().get(i)).getSentence()));
            for (int t = 2; t < card.length; t++) assertTrue(texts, texts.contains((String) card[t]));
            assertEquals(drawn.getHeight(), DongTaiTabTest.sharedCard().getHeight());
            sheet.getContentView().findViewById(R.id.txt_close).performClick();
        }
    }

    /** A dynamic's share data, asked for by its id, comes to the caller's callback once the answer arrives. */
    @Test
    public void aDynamicsShareDataComesToTheCallback() throws Exception {
        AppStart.serve();
        SentenceShareBean[] got = {null};
        BehaviorRequest.sentenceShare("770101", new BaseCallback<SentenceShareBean>() {
            @Override
            public void onSuccess(SentenceShareBean bean) {
                got[0] = bean;
            }

            @Override
            public void onError(String msg) {
            }
        });
        AppStart.await(() -> got[0] != null);
        assertEquals("星河电子", got[0].getStockName());
        assertEquals("603871", got[0].getStockCode());
    }
}
