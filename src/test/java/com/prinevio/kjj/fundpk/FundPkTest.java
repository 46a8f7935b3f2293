package com.prinevio.kjj.fundpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.data.FundPkDataConstans;
import com.prinevio.kjj.ui.fundpk.FundPkDetailsActivity;
import com.prinevio.kjj.ui.fundpk.FundPkSearchActivity;
import com.prinevio.kjj.ui.fundpk.FundPkSelectActivity;
import com.prinevio.kjj.ui.fundpk.adapter.FundpkTopRecyclerAdapter;
import com.prinevio.kjj.ui.fundpk.bean.BasicVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J18: the product page hands its fund to the PK picker, whose add opens the fund search; one fund can't be compared, two open the side-by-side figures with the best marked. */
@RunWith(RobolectricTestRunner.class)
public class FundPkTest {

    @Test
    public void twoPickedFundsAreComparedSideBySide() throws Exception {
        AppStart.serve();
        Intent open = new Intent().putExtra("bean", "{\"fundCode\":\"005827\",\"fundName\":\"易方达蓝筹精选混合\"}");
        FundPkSelectActivity select = Robolectric.buildActivity(FundPkSelectActivity.class, open).setup().get();
        assertEquals(1, FundPkDataConstans.INSTANCE.getFundCodeData().size());
        select.findViewById(R.id.tv_add).performClick();
        Intent search = shadowOf(select).getNextStartedActivity();
        assertEquals("基金搜索", ((TextView) Robolectric.buildActivity(FundPkSearchActivity.class, search).setup().get()
                .findViewById(R.id.tv_title)).getText().toString());
        AppStart.idle(1000);

        select.findViewById(R.id.ll_startpk).performClick();
        assertEquals("最少选择两只基金", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        FundPkDataConstans.INSTANCE.addFund("161005");
        AppStart.idle(1000);
        select.findViewById(R.id.ll_startpk).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(FundPkDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getStringArrayListExtra("code").size());

        FundPkDetailsActivity pk = Robolectric.buildActivity(FundPkDetailsActivity.class, next).setup().get();
        RecyclerView top = pk.findViewById(R.id.rv_fundtop);
        AppStart.await(() -> top.getAdapter().getItemCount() > 0);
        // The columns as the top row's adapter holds them.
        List<String> shown = new ArrayList<>();
        for (BasicVo fund : ((FundpkTopRecyclerAdapter) top.getAdapter()).getData()) {
            shown.add(fund.getFundName());
        }
        System.out.println("[J18] " + shown);
        assertEquals(2, shown.size());
        assertTrue(shown.contains("易方达蓝筹精选混合"));
        assertTrue(shown.contains("富国天惠成长混合A"));
        // The best three-year return (10.82% against -24.70%) is marked on its own fund.
        for (BasicVo fund : ((FundpkTopRecyclerAdapter) top.getAdapter()).getData()) {
            assertEquals(fund.getFundName(), fund.getFundCode().equals("161005"), fund.getRatioYearThreeB());
        }
    }
}
