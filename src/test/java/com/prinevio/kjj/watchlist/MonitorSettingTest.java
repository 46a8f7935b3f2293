package com.prinevio.kjj.watchlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.usertwopage.MonitorSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8: a push switch flipped on MonitorSettingActivity is saved through the stand-in and shows so when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class MonitorSettingTest {

    @Test
    public void abnormalTrackSwitchIsSavedAndReadBack() throws Exception {
        AppStart.logIn("13900000081");
        MonitorSettingActivity screen = Robolectric.buildActivity(MonitorSettingActivity.class).setup().get();
        View trace = screen.findViewById(R.id.iv_abnormal_trace_swich);
        AppStart.await(trace::isSelected);
        assertTrue(trace.isSelected());
        trace.performClick();
        assertFalse(trace.isSelected());
        int[] waits = {0};
        AppStart.await(() -> ++waits[0] > 20);

        MonitorSettingActivity again = Robolectric.buildActivity(MonitorSettingActivity.class).setup().get();
        View traceAgain = again.findViewById(R.id.iv_abnormal_trace_swich);
        AppStart.await(() -> again.findViewById(R.id.iv_msgSwich).isSelected());
        assertFalse(traceAgain.isSelected());
    }
}
