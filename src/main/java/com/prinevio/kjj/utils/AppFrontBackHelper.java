/*
 * Reports when the app comes to the front and goes to the back by counting started activities that
 * have not yet stopped. The step from 0 to 1 calls onFront, the step from 1 to 0 calls onBack;
 * moving from activity A to B starts B before A stops, so the count goes 1, 2, 1 and neither
 * fires.
 */
package com.prinevio.kjj.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (its first activity started) and goes to the back (its
 * last started activity stopped).
 */
public class AppFrontBackHelper {
    /**
     * Shared by both callbacks; all lifecycle callbacks run on the main thread.
     */
    private int startedCount = 0;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    /**
     * Activities started before this call are not counted, so it belongs early, e.g. in
     * Application.onCreate.
     */
    public void register(Application application, OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Compares before incrementing, so only the first start fires.
                if (startedCount++ == 0) listener.onFront();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decrements before comparing, so only the last stop fires.
                if (--startedCount == 0) listener.onBack();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
