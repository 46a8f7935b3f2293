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
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity;
import com.prinevio.kjj.ui.home.CompanyNewsAnnouncementListActivity;
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity;
import com.prinevio.kjj.ui.home.fragment.CompanyPublicFundFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J12 company detail (J13: its module's "more" opens the module's list) and J15 bank/broker product detail, opened with the extras their callers give. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailTest {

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
        AppStart.idle(1500);
        assertTrue(detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CompanyPublicFundFragment));
        detail.findViewById(R.id.tv_newsmore).performClick();
        assertEquals(CompanyNewsAnnouncementListActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // another infoId opens its own company (type 1: short name with code); one the server has not closes the page
        NewCompanyPublicFundActivity listed = openCompany("baseListedGpdm603871", "");
        TextView listedName = listed.findViewById(R.id.tv_headTopName);
        AppStart.await(() -> listedName.getText().length() > 0);
        assertEquals("星河电子(603871)", listedName.getText().toString());
        NewCompanyPublicFundActivity unknown = openCompany("baseListedGpdm000000", "");
        AppStart.await(unknown::isFinishing);
        assertTrue(unknown.isFinishing());

        // no full name in the answer: no details, the page closes
        AppStart.server.handle("com-api/api/searchInfo/findListedCompanyDetail", r -> new JSONObject());
        try {
            NewCompanyPublicFundActivity none = openCompany("baseFundCompany1001", "星辰基金管理有限公司");
            AppStart.await(none::isFinishing);
            assertTrue(none.isFinishing());
            assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
        } finally {
            AppStart.server.handle("com-api/api/searchInfo/findListedCompanyDetail", r -> r.data());
        }
    }

    static NewCompanyPublicFundActivity openCompany(String infoId, String name) {
        return Robolectric.buildActivity(NewCompanyPublicFundActivity.class,
                intent(NewCompanyPublicFundActivity.class).putExtra("infoId", infoId)
                        .putExtra("companyname", name).putExtra("code", "")).setup().get();
    }

    @Test
    public void bankAndBrokerProductDetailsShowTheirProductByType() throws Exception {
        AppStart.serve();
        CompanyBrokerAndBankDetailActivity bank = Robolectric.buildActivity(CompanyBrokerAndBankDetailActivity.class,
                intent(CompanyBrokerAndBankDetailActivity.class).putExtra("infoId", "baseBankProductYJ180001")
                        .putExtra("type", 1)).setup().get();
        TextView name = bank.findViewById(R.id.tv_name);
        AppStart.await(() -> name.getText().length() > 0);
        assertEquals("远景稳盈180天持有期1号", name.getText().toString());
        assertEquals(View.VISIBLE, bank.findViewById(R.id.ll_bank).getVisibility());
        RecyclerView products = bank.findViewById(R.id.rv_financinglist);
        AppStart.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        assertEquals(2, products.getAdapter().getItemCount());

        CompanyBrokerAndBankDetailActivity broker = Robolectric.buildActivity(CompanyBrokerAndBankDetailActivity.class,
                intent(CompanyBrokerAndBankDetailActivity.class).putExtra("infoId", "baseBrokersProduct1")
                        .putExtra("type", 2)).setup().get();
        TextView brokerName = broker.findViewById(R.id.tv_name);
        AppStart.await(() -> brokerName.getText().length() > 0);
        assertEquals("远景证券金选1号集合资产管理计划", brokerName.getText().toString());
        assertEquals(View.VISIBLE, broker.findViewById(R.id.ll_broker).getVisibility());
    }
}
