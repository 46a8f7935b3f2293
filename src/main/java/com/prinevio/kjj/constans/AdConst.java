/*
 * Two show flags; IsShowMarker1 can be reassigned while running, IsShowMarker2 cannot.
 */
package com.prinevio.kjj.constans;

public class AdConst {
    public static boolean IsShowMarker1 = true;

    public static final boolean IsShowMarker2 = true;
}
