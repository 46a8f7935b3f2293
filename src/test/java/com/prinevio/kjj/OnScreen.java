package com.prinevio.kjj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

/** What a laid-out screen shows: rows and views with a size within the window; a user's drag on it. */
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

    /** Whether the view is shown with a size and seen wholly within its window. */
    public static boolean whole(View view) {
        Rect seen = new Rect();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** Asserts that the view is shown with a size wholly within its window; returns it for a tap. */
    public static View assertWhole(View view) {
        assertTrue(view + " is not wholly on screen", whole(view));
        return view;
    }

    /** Scrolls the view into its window as a user would, then asserts it is there whole; returns it for a tap. */
    public static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppStart.idle(100);
        return assertWhole(view);
    }

    /** Draws the screen as a frame does (a pager's page change ends while it is drawn). */
    public static void drawn(View screen) {
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        AppStart.idle(100);
    }

    /** A finger's drag on the view, in its own coordinates, from (x, fromY) to (x, toY) in steps, as a user pulls. */
    public static void drag(View view, float x, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, toY, 0));
        AppStart.idle(300);
    }

    /** Asserts that the view is shown and seen, with height, within the window. */
    public static void seen(View view) {
        AppStart.idle(100);
        Rect seen = new Rect();
        assertTrue("not shown", view.isShown());
        assertTrue("not seen in the window", view.getGlobalVisibleRect(seen) && seen.height() > 0);
    }

    /** Taps the view where it shows on screen and returns the screen it starts (a page may come after its answer). */
    public static Intent tapped(View view) throws InterruptedException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts are not this tap's
        }
        scrolledTo(view).performClick();
        Intent[] next = {null};
        AppStart.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
