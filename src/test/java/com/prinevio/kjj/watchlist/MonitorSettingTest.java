/*
 * Robolectric tests of the push switches on MonitorSettingActivity. The first taps the
 * abnormal-trace switch off, gives the save time to finish, then opens a fresh screen and checks
 * the switch reads back as off. The second checks that four switches and their labels sit wholly
 * on screen, and that a tap changes the pixel colour at the switch's centre.
 */
package com.prinevio.kjj.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.fundpk.FundPkTest;
import com.prinevio.kjj.ui.usertwopage.MonitorSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A push switch flipped on MonitorSettingActivity is saved through the stand-in and shows so when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonitorSettingTest {

    @Test
    public void abnormalTrackSwitchIsSavedAndReadBack() throws Exception {
        AppStart.logIn("13900000081");
        MonitorSettingActivity screen = Robolectric.buildActivity(MonitorSettingActivity.class).setup().get();
        View trace = screen.findViewById(R.id.iv_abnormal_trace_swich);
        // The switch starts selected once the member's settings have loaded, so this wait marks
        // the end of loading.
        AppStart.await(trace::isSelected);
        assertTrue(trace.isSelected());
        trace.performClick();
        assertFalse(trace.isSelected());
        int[] waits = {0};
        // No condition is watched here: the counter makes await succeed only on its 21st poll,
        // which gives the save request time to finish.
        AppStart.await(() -> ++waits[0] > 20);

        MonitorSettingActivity again = Robolectric.buildActivity(MonitorSettingActivity.class).setup().get();
        View traceAgain = again.findViewById(R.id.iv_abnormal_trace_swich);
        // The fresh screen's message switch turning selected shows its settings arrived; waiting
        // on the trace switch itself could not work, since it is expected to stay unselected.
        AppStart.await(() -> again.findViewById(R.id.iv_msgSwich).isSelected());
        assertFalse(traceAgain.isSelected());
    }

    /** The colour the view draws at its centre. */
    public static int colour(View view) {
        // The view must already be laid out, because Bitmap.createBitmap throws when the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Only the centre pixel is sampled; for a 100x40 view that is (50, 20).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void eachSwitchShowsItsNameAndATapFlipsItsColour() throws Exception {
        AppStart.logIn("13900000082");
        MonitorSettingActivity screen = Robolectric.buildActivity(MonitorSettingActivity.class).setup().get();
        View trace = screen.findViewById(R.id.iv_abnormal_trace_swich);
        AppStart.await(trace::isSelected);
        // Extra idle time lets layout and drawing settle before the on-screen checks.
        AppStart.idle(1000);
        String[][] switches = {{"消息推送", "iv_msgSwich"}, {"微信推送", "iv_WxSwich"},
                {"监控自选推送", "iv_monitor_optiona_swich"}, {"异动跟踪推送", "iv_abnormal_trace_swich"}};
        for (String[] one : switches) {
            // Each id name is resolved to its resource id at runtime, so the table can hold plain
            // strings.
            View control = screen.findViewById(screen.getResources().getIdentifier(one[1], "id", screen.getPackageName()));
            assertTrue(one[1], OnScreen.whole(control));
            ViewGroup row = (ViewGroup) control.getParent();
            // The label is taken to be the first child of the row that holds the switch.
            assertEquals(one[0], ((TextView) row.getChildAt(0)).getText().toString());
            assertTrue(OnScreen.whole(row.getChildAt(0)));
        }
        // The colour is captured while the switch is still selected, so it can be compared after
        // the tap.
        int on = colour(trace);
        trace.performClick();
        assertFalse(trace.isSelected());
        assertNotEquals(on, colour(trace));
    }
}
