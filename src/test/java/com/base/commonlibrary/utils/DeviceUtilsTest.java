/*
 * Checks the double-tap guard against Robolectric's main-looper clock: a first tap passes, a tap
 * 300ms later is held back, and one 600ms after that goes through.
 */
package com.base.commonlibrary.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.prinevio.kjj.AppStart.idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The guard that keeps a double tap from opening a page or dialog twice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceUtilsTest {

    @Test
    public void aSecondTapWithinHalfASecondIsHeldBackALaterOneGoesThrough() {
        // Advancing two seconds first puts this test's first tap well clear of any tap recorded
        // before it.
        idle(2000);
        assertFalse(DeviceUtils.isFastDoubleClick());
        idle(300);
        assertTrue(DeviceUtils.isFastDoubleClick());
        idle(600);
        assertFalse(DeviceUtils.isFastDoubleClick());
    }
}
