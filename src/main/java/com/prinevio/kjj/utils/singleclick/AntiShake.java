package com.prinevio.kjj.utils.singleclick;

import android.os.SystemClock;

/**
 * Guards against repeated taps on one view: a second tap on the same id within 1000 ms is a shake.
 */
public class AntiShake {
    private static final long INTERVAL = 1000;
    private static Object lastId;
    private static long lastTime;

    /** True (drop the tap) when id was last let through less than 1000 ms ago. */
    public static boolean check(Object id) {
        long now = SystemClock.elapsedRealtime();
        if (id != null && id.equals(lastId) && now - lastTime < INTERVAL) return true;
        lastId = id;
        lastTime = now;
        return false;
    }
}
