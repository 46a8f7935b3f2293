/*
 * Robolectric tests for the company detail screen, built the way its callers build it, with
 * infoId, companyname and code extras, and for the bank and broker product detail, chosen by an
 * int type extra. Each case starts the stub server or logs in, opens a screen and waits for the
 * asynchronous answers. It then checks names, module rows and the intents that taps produce,
 * reading each intent from the shadow activity instead of launching it. Cases that replace a
 * server path's handler restore a handler in finally, because the server is shared across cases.
 * The last case rebinds one holdings row to three companies in turn, to check that visibility left
 * by an earlier bind does not carry over.
 */
package com.prinevio.kjj.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity;
import com.prinevio.kjj.ui.home.CompanyContrastSortActivity;
import com.prinevio.kjj.ui.home.CompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.CompanyNewsAnnouncementListActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.NewProductDetailsActivity;
import com.prinevio.kjj.ui.home.PersonalDetailActivity;
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean;
import com.prinevio.kjj.ui.home.fragment.CompanyPublicFundFragment;
import com.prinevio.kjj.ui.kline.KlineOneStockActivity;
import com.prinevio.kjj.ui.webview.PdfWebActivity;
import com.prinevio.kjj.utils.monitor.EntityType;
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Company detail (its module's "more" opens the module's list) and bank/broker product detail, opened with the extras their
 * callers give; on the older company page, a holdings row bound anew shows just the holders of its new company.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanyDetailTest {

    /**
     * An explicit intent for the given screen, built on the Robolectric application context.
     */
    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void companyDetailShowsTheCompanyOfItsKeyWithItsDetailPageAndClosesWithoutOne() throws Exception {
        AppStart.serve();
        NewCompanyPublicFundActivity detail = openCompany("baseFundCompany1001", "星辰基金管理有限公司");
        TextView name = detail.findViewById(R.id.tvName);
        AppStart.await(() -> name.getText().length() > 0);
        // companyType 0: the full name, not short name with code
        assertEquals("星辰基金管理有限公司", name.getText().toString());
        // Gives the page time to attach its module fragment before the fragment list is searched.
        AppStart.idle(1500);
        assertTrue(detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CompanyPublicFundFragment));
        // Robolectric records the started intent instead of launching it, and
        // getNextStartedActivity returns that intent and removes it from the queue.
        detail.findViewById(R.id.tv_newsmore).performClick();
        assertEquals(CompanyNewsAnnouncementListActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // another infoId opens its own company (type 1: short name with code); one the server has not closes the page
        NewCompanyPublicFundActivity listed = openCompany("baseListedGpdm603871", "");
        // The listed company's name is shown in the head view, as short name plus code.
        TextView listedName = listed.findViewById(R.id.tv_headTopName);
        AppStart.await(() -> listedName.getText().length() > 0);
        assertEquals("星河电子(603871)", listedName.getText().toString());
        // The server has no company for this key, so the page finishes itself instead of showing
        // empty fields.
        NewCompanyPublicFundActivity unknown = openCompany("baseListedGpdm000000", "");
        AppStart.await(unknown::isFinishing);
        assertTrue(unknown.isFinishing());

        // no full name in the answer: no details, the page closes
        AppStart.server.handle("com-api/api/searchInfo/findListedCompanyDetail", r -> new JSONObject());
        // Any failure inside this block still reaches finally, which puts the usual answer back
        // for the cases that follow.
        try {
            NewCompanyPublicFundActivity none = openCompany("baseFundCompany1001", "星辰基金管理有限公司");
            AppStart.await(none::isFinishing);
            assertTrue(none.isFinishing());
            // The closing is announced by a toast, whose text Robolectric keeps as the latest
            // toast.
            assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
        } finally {
            AppStart.server.handle("com-api/api/searchInfo/findListedCompanyDetail", r -> r.data());
        }

        // a shareholder of the company page, read as its answer is read, serializes with its tags
        CompanyShareHolderBean holder = new Gson().fromJson("{\"name\": \"林远\", \"typesArr\": [{\"name\": \"实控人\"}]}", CompanyShareHolderBean.class);
        // writeObject throws NotSerializableException if any object reachable from the bean,
        // including its parsed tag list, is not Serializable, so the line passes only when the
        // whole graph serializes.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(holder);
    }

    @Test
    public void companyPageShowsItsNameModulesAndControlsOnScreenAndTheirTapsWork() throws Exception {
        // The monitor action at the end writes to the member's monitor, so this case runs logged
        // in.
        AppStart.logIn("13900000301");
        NewCompanyPublicFundActivity detail = openCompany("baseListedGpdm600599", "远景证券股份有限公司");
        // A one-slot array, because a lambda can only assign through an effectively final
        // reference. The poll stores the fragment's view there once the fragment exists.
        View[] shown = {null};
        AppStart.await(() -> (shown[0] = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompanyPublicFundFragment).map(f -> f.getView()).findFirst().orElse(null)) != null);
        View page = shown[0];
        RecyclerView managers = page.findViewById(R.id.rv_managerlist);
        TextView investor = page.findViewById(R.id.tv_investcompanyName);
        // Waits for three separate modules, since each one fills from its own answer.
        AppStart.await(() -> managers.getAdapter().getItemCount() > 0 && investor.getText().length() > 0
                && page.findViewById(R.id.ll_contrast).getVisibility() == View.VISIBLE);
        AppStart.idle(1500);

        TextView name = page.findViewById(R.id.tvName);
        assertEquals("远景证券(600599)", name.getText().toString());
        OnScreen.scrolledTo(name);
        // the modules, in the answer's order: the belonging adviser's row, the managers with their count, the notices
        OnScreen.scrolledTo(investor);
        assertEquals("远景证券资产管理有限公司", investor.getText().toString());
        assertEquals("12只", ((TextView) page.findViewById(R.id.tv_investfundNum)).getText().toString());
        assertEquals(2, managers.getAdapter().getItemCount());
        // getChildAt(1) needs both manager rows to be laid out, which follows from the await
        // above.
        TextView secondManager = managers.getChildAt(1).findViewById(R.id.tv_manager_name);
        assertEquals("林安然", secondManager.getText().toString());
        OnScreen.scrolledTo(secondManager);
        OnScreen.scrolledTo(page.findViewById(R.id.tv_fundmanagerNum));
        RecyclerView notices = page.findViewById(R.id.rv_newslist);
        assertTrue(AppStart.texts(notices.getChildAt(0)).contains("远景证券：经纪与资管双轮驱动，维持增持评级"));
        OnScreen.scrolledTo(notices.getChildAt(notices.getAdapter().getItemCount() - 1));
        // the peers block, its comparison entry and the K-line entry
        assertEquals("远景证券", ((TextView) page.findViewById(R.id.tv_cName1)).getText().toString());
        View contrast = page.findViewById(R.id.tv_contrastmore);
        OnScreen.scrolledTo(contrast);
        contrast.performClick();
        // The earlier call consumed the previous intent, so this call reads only the one from the
        // comparison tap.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CompanyContrastSortActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("baseListedGpdm600599", next.getStringExtra("infoId"));
        View kline = page.findViewById(R.id.tv_seeName);
        OnScreen.scrolledTo(kline);
        AppStart.idle(1000);
        kline.performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KlineOneStockActivity.class.getName(), next.getComponent().getClassName());
        // The K-line screen receives the bare stock code, the digits at the end of the infoId.
        assertEquals("600599", next.getStringExtra("code"));

        // 监控 at the page's foot adds the company to the member's monitor, and the page's mark turns on
        View monitor = detail.findViewById(R.id.ll_btMonitor);
        OnScreen.scrolledTo(monitor);
        assertTrue(AppStart.texts(monitor).contains("监控"));
        AppStart.idle(1000);
        monitor.performClick();
        // The mark changes once the monitor request completes, so it is polled instead of being
        // checked straight after the tap.
        AppStart.await(() -> page.findViewById(R.id.tv_monitor).isSelected());
        // The monitor storage records the company under this entity id and the COMPANY type.
        assertTrue(MonitoringStorageManager.INSTANCE.isEntityIdExists(EntityType.COMPANY, "10599"));
        assertTrue(page.findViewById(R.id.tv_monitor).isSelected());
    }

    @Test
    public void theCompanyPagesModuleRowsOnScreenOpenTheirPages() throws Exception {
        AppStart.serve();
        NewCompanyPublicFundActivity detail = openCompany("baseFundCompany1001", "星辰基金管理有限公司");
        View[] shown = {null};
        // Same capture pattern as in the previous case, locating this company's module fragment.
        AppStart.await(() -> (shown[0] = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompanyPublicFundFragment).map(f -> f.getView()).findFirst().orElse(null)) != null);
        RecyclerView executives = shown[0].findViewById(R.id.rv_gaolist);
        RecyclerView notices = shown[0].findViewById(R.id.rv_newslist);
        RecyclerView funds = shown[0].findViewById(R.id.rv_guanlist);
        // The executives, notices and products modules fill independently, so all three are
        // awaited.
        AppStart.await(() -> executives.getAdapter().getItemCount() > 0 && notices.getAdapter().getItemCount() > 0
                && funds.getAdapter().getItemCount() > 0);
        AppStart.idle(1500);

        // a notice row, tapped where it shows, opens its PDF
        View notice = notices.getChildAt(0).findViewById(R.id.ll_itemcontent);
        assertTrue(AppStart.texts(notice).contains("星辰基金关于旗下基金季度报告的提示性公告"));
        // scrolledTo returns the view it scrolled to, so the tap is chained onto it.
        OnScreen.scrolledTo(notice).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PdfWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/notice/1", next.getStringExtra("pdfurl"));

        // an executive's row asks for the person and opens the person's page, each executive their own
        View executive = executives.getChildAt(0).findViewById(R.id.item_ll);
        assertTrue(AppStart.texts(executive).contains("林远"));
        OnScreen.scrolledTo(executive);
        AppStart.idle(1000);
        executive.performClick();
        // The executive's row first asks the server for the person, so the start happens
        // asynchronously. peek waits without consuming the intent, which is read by the next line.
        AppStart.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent person = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("basePersion3001", person.getStringExtra("infoId"));
        View second = executives.getChildAt(1).findViewById(R.id.item_ll);
        assertTrue(AppStart.texts(second).contains("周晴"));
        AppStart.idle(1000);
        // tapped returns the intent that the tap started, showing that the second row carries its
        // own person key.
        assertEquals("basePersion3002", OnScreen.tapped(second).getStringExtra("infoId"));

        // the products module counts the company's products beside their rows; a fund-product row opens the fund
        assertEquals(3, funds.getAdapter().getItemCount());
        // The count label matches the three product rows.
        assertEquals("3", ((TextView) shown[0].findViewById(R.id.tv_fundNum)).getText().toString());
        View fund = funds.getChildAt(0).findViewById(R.id.ll_content);
        assertTrue(AppStart.texts(fund).contains("星辰成长混合A"));
        AppStart.idle(1000);
        Intent fundPage = OnScreen.tapped(fund);
        assertEquals(NewProductDetailsActivity.class.getName(), fundPage.getComponent().getClassName());
        assertEquals("baseProduct005101", fundPage.getStringExtra("infoId"));
    }

    /**
     * Shared with CompanySubListTest. The code extra is always empty here, so the page works from
     * infoId and companyname alone.
     */
    public static NewCompanyPublicFundActivity openCompany(String infoId, String name) {
        return Robolectric.buildActivity(NewCompanyPublicFundActivity.class,
                intent(NewCompanyPublicFundActivity.class).putExtra("infoId", infoId)
                        .putExtra("companyname", name).putExtra("code", "")).setup().get();
    }

    @Test
    public void bankAndBrokerProductDetailsShowTheirProductByType() throws Exception {
        AppStart.serve();
        // type 1 selects the bank layout, which is why ll_bank is expected to be visible.
        CompanyBrokerAndBankDetailActivity bank = Robolectric.buildActivity(CompanyBrokerAndBankDetailActivity.class,
                intent(CompanyBrokerAndBankDetailActivity.class).putExtra("infoId", "baseBankProductYJ180001")
                        .putExtra("type", 1)).setup().get();
        TextView name = bank.findViewById(R.id.tv_name);
        AppStart.await(() -> name.getText().length() > 0);
        assertEquals("远景稳盈180天持有期1号", name.getText().toString());
        assertEquals(View.VISIBLE, bank.findViewById(R.id.ll_bank).getVisibility());
        RecyclerView products = bank.findViewById(R.id.rv_financinglist);
        AppStart.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        AppStart.idle(500);
        // the same-company preview shows the first page of the issuer's products (5 of its 6), none of another's
        assertEquals(5, products.getAdapter().getItemCount());
        OnScreen.scrolledTo(products.getChildAt(0));
        assertTrue(AppStart.texts(products.getChildAt(0)).contains("远景稳盈180天持有期1号"));
        OnScreen.scrolledTo(bank.findViewById(R.id.tv_financingmore));

        // type 2 selects the broker layout, ll_broker.
        CompanyBrokerAndBankDetailActivity broker = Robolectric.buildActivity(CompanyBrokerAndBankDetailActivity.class,
                intent(CompanyBrokerAndBankDetailActivity.class).putExtra("infoId", "baseBrokersProductBK0001")
                        .putExtra("type", 2)).setup().get();
        TextView brokerName = broker.findViewById(R.id.tv_name);
        AppStart.await(() -> brokerName.getText().length() > 0);
        assertEquals("远景证券金选1号集合资产管理计划", brokerName.getText().toString());
        assertEquals(View.VISIBLE, broker.findViewById(R.id.ll_broker).getVisibility());
        AppStart.idle(500);
        // the broker's facts: net value, type, minimum and term
        for (int id : new int[] {R.id.tv_jingzhi, R.id.tv_investType, R.id.tv_startmony, R.id.tv_freshtime}) {
            OnScreen.scrolledTo(broker.findViewById(id));
        }
        assertEquals("3年", ((TextView) broker.findViewById(R.id.tv_freshtime)).getText().toString());
    }

    /** A row of the invested companies, bound to one company after another, shows each company's own holders and no others. */
    @Test
    public void anInvestedCompanysRowBoundAnewShowsOnlyItsOwnHolders() throws Exception {
        AppStart.serve();
        String path = "com-api/api/searchInfo/invest/listed/company/list";
        // The replacement answer lists three companies with two holders, one holder and no
        // holders. A single row can therefore be rebound across every count.
        AppStart.server.handle(path, r -> JSONObject.parseObject("{\"thisCompanyReports\": [], \"companyManagerFundReports\": ["
                + "{\"stockName\": \"星河电子\", \"stockCode\": \"603871\", \"logo\": \"\", \"agencyList\": ["
                + "{\"agencyName\": \"星辰基金管理有限公司\", \"allRatio\": \"3.215\", \"ccltRatio\": \"\"},"
                + " {\"agencyName\": \"华景基金管理有限公司\", \"allRatio\": \"\", \"ccltRatio\": \"1.5\"}]},"
                + " {\"stockName\": \"东岳能源\", \"stockCode\": \"601728\", \"logo\": \"\", \"agencyList\": ["
                + "{\"agencyName\": \"星辰基金管理有限公司\", \"allRatio\": \"2.1\", \"ccltRatio\": \"\"}]},"
                + " {\"stockName\": \"远景证券\", \"stockCode\": \"600599\", \"logo\": \"\", \"agencyList\": []}]}"));
        try {
            // as a fund's page opens its company (ProductDetailsActivity's tv_companyJian)
            CompanyPublicFundActivity company = Robolectric.buildActivity(CompanyPublicFundActivity.class,
                    intent(CompanyPublicFundActivity.class).putExtra("companyname", "星辰基金管理有限公司")).setup().get();
            RecyclerView invested = company.findViewById(R.id.rv_investlist1);
            // Waits for all three items and for at least one laid-out child, so that position 0
            // has a holder.
            AppStart.await(() -> invested.getAdapter().getItemCount() == 3 && invested.getChildCount() > 0);
            RecyclerView.ViewHolder row = invested.findViewHolderForAdapterPosition(0);
            TextView name1 = row.itemView.findViewById(R.id.tv_itemname1);
            TextView rate1 = row.itemView.findViewById(R.id.tv_itemRate1);
            TextView name2 = row.itemView.findViewById(R.id.tv_itemname2);
            TextView rate2 = row.itemView.findViewById(R.id.tv_itemRate2);
            assertEquals("华景基金管理有限公司", name2.getText().toString());
            // The second holder's allRatio is empty, so its ccltRatio "1.5" is shown under the
            // circulating-share label, formatted to two decimals as 1.50%.
            assertEquals("占流通股比:1.50%", rate2.getText().toString());

            // the same row bound to a company with one holder: that holder alone
            invested.getAdapter().bindViewHolder(row, 1);
            assertEquals("星辰基金管理有限公司", name1.getText().toString());
            // The holder at position 1 has allRatio "2.1", shown under the total-share label as
            // 2.10%.
            assertEquals("占总股本比:2.10%", rate1.getText().toString());
            assertEquals(View.VISIBLE, name1.getVisibility());
            // With only one holder, the second slot's name and rate are both hidden.
            assertEquals(View.GONE, name2.getVisibility());
            assertEquals(View.GONE, rate2.getVisibility());

            // then to one with none, then back to the first company: both its holders show again
            invested.getAdapter().bindViewHolder(row, 2);
            // A company with no holders hides the first slot too.
            assertEquals(View.GONE, name1.getVisibility());
            invested.getAdapter().bindViewHolder(row, 0);
            // Back at position 0, all four views must be visible again, so each bind has to reset
            // visibility and not only hide views.
            for (TextView holder : new TextView[] {name1, rate1, name2, rate2}) {
                assertEquals(View.VISIBLE, holder.getVisibility());
            }
            // "3.215" is rounded to two decimals, giving 3.22%.
            assertEquals("占总股本比:3.22%", rate1.getText().toString());
            assertEquals("华景基金管理有限公司", name2.getText().toString());
        } finally {
            // Restores a handler that answers with the request's data, so later cases get the
            // usual list.
            AppStart.server.handle(path, r -> r.data());
        }
    }
}
