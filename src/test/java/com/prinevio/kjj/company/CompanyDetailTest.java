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
    public void companyDetailShowsTheStandInCompanyWithItsDetailPageAndClosesWithoutOne() throws Exception {
        AppStart.serve();
        NewCompanyPublicFundActivity detail = openCompany();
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

        // no full name in the answer: no details, the page closes
        AppStart.server.handle("com-api/api/searchInfo/findListedCompanyDetail", r -> new JSONObject());
        try {
            NewCompanyPublicFundActivity none = openCompany();
            AppStart.await(none::isFinishing);
            assertTrue(none.isFinishing());
            assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
        } finally {
            AppStart.server.handle("com-api/api/searchInfo/findListedCompanyDetail", r -> r.data());
        }
    }

    static NewCompanyPublicFundActivity openCompany() {
        return Robolectric.buildActivity(NewCompanyPublicFundActivity.class,
                intent(NewCompanyPublicFundActivity.class).putExtra("infoId", "baseFundCompany1001")
                        .putExtra("companyname", "星辰基金管理有限公司").putExtra("code", "")).setup().get();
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
