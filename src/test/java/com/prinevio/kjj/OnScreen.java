package com.prinevio.kjj;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** What a laid-out screen shows: rows with height within the window. */
public final class OnScreen {

    private OnScreen() {
    }

    /** Lets a frame pass, then asserts that the list has laid out rows and its first row is seen within the window. */
    public static View firstRow(RecyclerView list) {
        AppStart.idle(100);
        assertTrue("the list is not shown", list.isShown());
        assertTrue("the list has no height: " + list.getHeight(), list.getHeight() > 0);
        assertTrue("the list lays out no row", list.getChildCount() > 0);
        View row = list.getChildAt(0);
        Rect seen = new Rect();
        assertTrue("the first row has no height", row.getHeight() > 0);
        assertTrue("the first row is outside the window", row.getGlobalVisibleRect(seen) && seen.height() > 0);
        View window = list.getRootView();
        assertTrue("the first row lies beyond the window: " + seen, seen.bottom <= window.getHeight() && seen.right <= window.getWidth());
        return row;
    }

    /** Asserts that the view is shown and seen, with height, within the window. */
    public static void seen(View view) {
        AppStart.idle(100);
        Rect seen = new Rect();
        assertTrue("not shown", view.isShown());
        assertTrue("not seen in the window", view.getGlobalVisibleRect(seen) && seen.height() > 0);
    }
}
