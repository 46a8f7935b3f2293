package com.prinevio.kjj.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.ui.home.NewProductDetailsActivity;
import com.prinevio.kjj.utils.BehaviorRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: a fund keyword tap asks the server for the fund and opens NewProductDetailsActivity, which shows its figures. */
@RunWith(RobolectricTestRunner.class)
public class FundDetailTest {

    @Test
    public void aFundTapOpensTheProductDetailWithTheServersFund() throws Exception {
        AppStart.serve();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BehaviorRequest.requestFundDetail(host, "basePublicFund005101", "005101");
        AppStart.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("basePublicFund005101", next.getStringExtra("infoId"));

        NewProductDetailsActivity detail = Robolectric.buildActivity(NewProductDetailsActivity.class, next).setup().get();
        AppStart.await(() -> AppStart.texts(detail.getWindow().getDecorView()).contains("星辰成长混合A"));
        System.out.println("[J17] " + AppStart.texts(detail.getWindow().getDecorView()));
        java.util.List<String> shown = AppStart.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("星辰成长混合A"));
        assertTrue(shown.contains("005101"));
        assertTrue(shown.contains("1.9523"));
    }
}
