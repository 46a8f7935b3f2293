package com.github.mikephil.charting;

import android.content.Context;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: keeps the application context for the chart code. */
public class CommonModule {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
