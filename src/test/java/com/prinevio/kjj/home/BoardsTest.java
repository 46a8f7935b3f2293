package com.prinevio.kjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.CompanyOrganizeTypeListActivity;
import com.prinevio.kjj.ui.home.CompanyPeopleListActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.PeopleCompanyTypeListActivity;
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean;
import com.prinevio.kjj.ui.main.bean.HomeFinanceTypeBean;
import com.prinevio.kjj.ui.main.fragment.MainBossFragment;
import com.prinevio.kjj.ui.main.fragment.MainBossItemFragment;
import com.prinevio.kjj.ui.main.fragment.MainCapitalFragment;
import com.prinevio.kjj.ui.main.fragment.MainCompanyFragment;
import com.prinevio.kjj.ui.main.fragment.MainFundFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category boards of the older main screen fill from the stand-in server and open their lists. */
@RunWith(RobolectricTestRunner.class)
public class BoardsTest {

    /** Hosts the board as the older main screen does; returns its page's list once it holds rows items. */
    static RecyclerView list(SupportActivity host, Fragment board, int rows) throws InterruptedException {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        AppStart.idle(200);
        View page = board.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() >= rows);
        return list;
    }

    /** The row the list shows for item i (scrolled into the list as a user would). */
    static View shown(RecyclerView list, int i) {
        list.scrollToPosition(i);
        AppStart.idle(200);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static final String DETAIL = "com-api/api/searchInfo/findListedCompanyDetail";

    /** Taps the view where it shows; returns the company whose details the tap asked the stand-in for. */
    static String tapped(View view, List<String> asked) throws InterruptedException {
        int before = asked.size();
        AppStart.idle(1000); // past the double-tap guard of an earlier tap
        OnScreen.scrolledTo(view).performClick();
        AppStart.await(() -> asked.size() > before);
        return asked.size() > before ? asked.get(before) : null;
    }

    static String row(RecyclerView list, int i) {
        return String.join("|", AppStart.texts(AppStart.row(list, i)));
    }

    @Test
    public void boardsListTheDayGroupedDynamicsAndTheCompanyBoardOpensItsCompanies() throws Exception {
        AppStart.serve();
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // each board's list: its header, a date row for each day, then that day's dynamics
        RecyclerView company = list(host, new MainCompanyFragment(), 6);
        assertEquals(6, company.getAdapter().getItemCount());
        assertTrue(row(company, 1).contains("2026/12/16"));
        assertTrue(row(company, 2).contains("子公司获得智能穿戴模组新项目定点"));
        RecyclerView boss = list(host, new MainBossFragment(), 5);
        assertEquals(5, boss.getAdapter().getItemCount());
        assertTrue(row(boss, 2).contains("林沛然增持星河电子52万股"));
        RecyclerView fund = list(host, new MainFundFragment(), 3);
        assertEquals(3, fund.getAdapter().getItemCount());
        assertTrue(row(fund, 2).contains("星辰成长混合A发布三季报"));
        RecyclerView capital = list(host, new MainCapitalFragment(), 5);
        assertEquals(5, capital.getAdapter().getItemCount());
        assertTrue(row(capital, 2).contains("星辰基金旗下星辰成长混合A增聘基金经理"));
        RecyclerView types = AppStart.row(capital, 0).findViewById(R.id.rv_organizelist);
        AppStart.await(() -> types.getAdapter().getItemCount() == 2); // the finance types come in their own answer
        assertEquals(2, types.getAdapter().getItemCount());

        // the company board's "important companies" link opens the company list of type 1
        OnScreen.scrolledTo(shown(company, 0).findViewById(R.id.tv_importmore)).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("重点关注公司", next.getStringExtra("title"));
        RecyclerView companies = HomeListsTest.open(CompanyPeopleListActivity.class, next).findViewById(R.id.recyclerView_list);
        assertEquals(2, companies.getAdapter().getItemCount());
        MainHotCompanyBean first = (MainHotCompanyBean) ((BaseQuickAdapter<?, ?>) companies.getAdapter()).getData().get(0);
        assertEquals("宏远汽车股份有限公司", first.getCompany().getCompanyName());

        // a finance type's "see all" opens its companies with the extras FinanceOrganizeAdapter sets
        HomeFinanceTypeBean type = (HomeFinanceTypeBean) ((BaseQuickAdapter<?, ?>) types.getAdapter()).getData().get(1);
        FragmentActivity organize = HomeListsTest.open(CompanyOrganizeTypeListActivity.class, new Intent()
                .putExtra("title", type.getTypeName()).putExtra("type", String.valueOf(type.getCompanyType())));
        assertEquals("公募基金", ((TextView) organize.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView funds = organize.findViewById(R.id.recyclerView_list);
        assertEquals(10, funds.getAdapter().getItemCount()); // the first page of the type's 11 companies
    }

    @Test
    public void aBoardsDynamicAFinanceTypesCompanyAndAnImportantCompanyAskForTheirCompanyWhereTheyShow() throws Exception {
        AppStart.serve();
        List<String> asked = new ArrayList<>();
        AppStart.server.handle(DETAIL, r -> {
            asked.add(r.param("infoId"));
            return r.data();
        });
        try {
            // a day's dynamic on the company board: its row (name, sentence, time) opens the company it is about
            SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
            RecyclerView company = list(host, new MainCompanyFragment(), 6);
            assertEquals("baseListedGpdm603871", tapped(shown(company, 2).findViewById(R.id.ll_root), asked));
            AppStart.await(() -> shadowOf(host).peekNextStartedActivity() != null);
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(NewCompanyPublicFundActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("baseListedGpdm603871", page.getStringExtra("infoId"));

            // a finance type's first company on the capital board (name and code in ll_content1)
            SupportActivity capitalHost = Robolectric.buildActivity(SupportActivity.class).setup().get();
            RecyclerView capital = list(capitalHost, new MainCapitalFragment(), 5);
            RecyclerView types = shown(capital, 0).findViewById(R.id.rv_organizelist);
            AppStart.await(() -> types.getChildCount() == 2);
            assertEquals("baseListedGpdm601880", tapped(types.getChildAt(0).findViewById(R.id.ll_content1), asked));

            // an important company's row (logo, name, capital in company_item)
            FragmentActivity important = HomeListsTest.open(CompanyPeopleListActivity.class,
                    new Intent().putExtra("type", "1").putExtra("title", "重点关注公司"));
            RecyclerView companies = important.findViewById(R.id.recyclerView_list);
            assertEquals("baseListedGpdm002615", tapped(shown(companies, 0).findViewById(R.id.company_item), asked));
        } finally {
            AppStart.server.handle(DETAIL, r -> r.data());
        }
    }

    /** On a boss type's list, as its 查看全部 opens it, a dynamic collected there shows collected when its row is bound
     * again, also where its dynamicId (which the tap sends and keeps) is not its id. */
    @Test
    public void aDynamicCollectedOnABossTypeListStaysMarkedWhenBoundAgain() throws Exception {
        AppStart.logIn("13800000452");
        String items = "com-api/api/dynamic/people/channel/assort/item";
        AppStart.server.handle(items, r -> {
            JSONArray rows = ((JSONArray) r.data("com-api/api/dynamic/people/channel/assort/list")).getJSONObject(0).getJSONArray("peopleObjList");
            rows.getJSONObject(0).getJSONObject("dynamic").fluentPut("id", 770298).fluentPut("dynamicId", 770299);
            return rows;
        });
        try {
            FragmentActivity page = HomeListsTest.open(PeopleCompanyTypeListActivity.class,
                    new Intent().putExtra("title", "上市公司高管").putExtra("type", "1"));
            RecyclerView rows = page.findViewById(R.id.recyclerView_list);
            AppStart.idle(1000); // past the double-tap guard
            OnScreen.scrolledTo(shown(rows, 0).findViewById(R.id.iv_collect)).performClick();
            assertTrue(AppStart.row(rows, 0).findViewById(R.id.iv_collect).isSelected());
        } finally {
            AppStart.server.handle(items, r -> r.data());
        }
    }

    /** A share asked for by a person board's sentence, by its id and place, draws that sentence on the share card, also
     * when the sentences come without keywords. */
    @Test
    public void aSentenceSharedFromThePersonBoardDrawsItsOwnCard() throws Exception {
        AppStart.serve();
        String sentences = "com-api/api/dynamic/people/channel/dynamic/list";
        AppStart.server.handle(sentences, r -> {
            JSONArray rows = (JSONArray) r.data();
            for (int i = 0; i < rows.size(); i++) rows.getJSONObject(i).remove("keywordInfoArr");
            return rows;
        });
        try {
            SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
            MainBossFragment board = new MainBossFragment();
            list(host, board, 5);
            MainBossItemFragment page = (MainBossItemFragment) board.getChildFragmentManager().getFragments().get(0);
            page.onClickContent("770201", 1); // the first sentence, after its day's row
            TextView content = page.getView().findViewById(R.id.txt_content);
            AppStart.await(() -> content.getText().length() > 0);
            assertEquals("林沛然增持星河电子52万股，增持均价37.80元。", content.getText().toString());
        } finally {
            AppStart.server.handle(sentences, r -> r.data());
        }
    }
}
