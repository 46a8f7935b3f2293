package com.prinevio.kjj.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.company.CompanyDetailTest;
import com.prinevio.kjj.ui.home.NewProductDetailsActivity;
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity;
import com.prinevio.kjj.utils.BehaviorRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J17: a fund keyword tap asks the server for the fund and opens NewProductDetailsActivity, which shows its figures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FundDetailTest {

    @Test
    public void aFundTapOpensTheProductDetailWithTheServersFund() throws Exception {
        AppStart.serve();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BehaviorRequest.requestFundDetail(host, "baseProduct005101", "005101");
        AppStart.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("baseProduct005101", next.getStringExtra("infoId"));

        NewProductDetailsActivity detail = Robolectric.buildActivity(NewProductDetailsActivity.class, next).setup().get();
        AppStart.await(() -> AppStart.texts(detail.getWindow().getDecorView()).contains("星辰成长混合A"));
        System.out.println("[J17] " + AppStart.texts(detail.getWindow().getDecorView()));
        java.util.List<String> shown = AppStart.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("星辰成长混合A"));
        assertTrue(shown.contains("005101"));
        assertTrue(shown.contains("1.9523"));
    }

    @Test
    public void aPrivateFundPageScrollsToItsCompanyAndManager() throws Exception {
        AppStart.serve();
        SimuProductDetailsActivity simu = Robolectric.buildActivity(SimuProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimuProductDetailsActivity.class)
                        .putExtra("infoId", "basePrivetProduct7001")).setup().get();
        // the company and manager modules are inflated into the page once the fund arrives; their views are found first
        AppStart.await(() -> AppStart.texts(simu.getWindow().getDecorView()).contains("远帆私募基金管理有限公司")
                && ((RecyclerView) simu.findViewById(R.id.rv_fundlist)).getChildCount() > 0);
        AppStart.idle(1000);
        RecyclerView managers = simu.findViewById(R.id.rv_fundlist);
        View company = simu.findViewById(R.id.ll_belongcompany);
        assertTrue(AppStart.texts(company).contains("远帆私募基金管理有限公司"));
        OnScreen.scrolledTo(company);
        View manager = managers.getChildAt(0).findViewById(R.id.ll_main);
        assertTrue(AppStart.texts(manager).contains("赵一帆"));
        OnScreen.scrolledTo(manager);
    }

    @Test
    public void fundPagesShowTheirChartOnScreenAndAPrivateFundTheServerLacksSaysSo() throws Exception {
        AppStart.serve();
        NewProductDetailsActivity fund = Robolectric.buildActivity(NewProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProductDetailsActivity.class)
                        .putExtra("infoId", "baseProduct005101").putExtra("code", "005101")).setup().get();
        ViewPager pager = fund.findViewById(R.id.viewPager);
        AppStart.await(() -> pager.findViewById(R.id.linechart) != null);
        AppStart.idle(1500);
        OnScreen.scrolledTo(fund.findViewById(R.id.tv_name));
        OnScreen.scrolledTo(pager.findViewById(R.id.linechart));
        OnScreen.scrolledTo(fund.findViewById(R.id.ll_btMonitor));

        SimuProductDetailsActivity simu = Robolectric.buildActivity(SimuProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimuProductDetailsActivity.class)
                        .putExtra("infoId", "basePrivetProduct7001")).setup().get();
        AppStart.await(() -> AppStart.texts(simu.getWindow().getDecorView()).contains("远帆价值1号"));
        AppStart.idle(1500);
        OnScreen.scrolledTo(simu.findViewById(R.id.linechart));
        assertEquals(View.GONE, simu.findViewById(R.id.ll_nofund).getVisibility());

        AppStart.server.handle("com-api/api/private/fundMold/fund/product/detail/V2", r -> new JSONObject());
        try {
            SimuProductDetailsActivity none = Robolectric.buildActivity(SimuProductDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SimuProductDetailsActivity.class)
                            .putExtra("infoId", "basePrivetProduct0000")).setup().get();
            View noFund = none.findViewById(R.id.ll_nofund);
            AppStart.await(() -> noFund.getVisibility() == View.VISIBLE);
            AppStart.idle(300);
            OnScreen.scrolledTo(noFund);
            assertTrue(AppStart.texts(noFund).contains("暂无数据"));
        } finally {
            AppStart.server.handle("com-api/api/private/fundMold/fund/product/detail/V2", r -> r.data());
        }
    }
}
