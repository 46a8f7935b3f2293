// Stand-in for the UMeng common/analytics SDK (com.umeng.umsdk:common; its classes fail JVM bytecode verification here): only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Analytics is a service not reached from here: page and event reports are dropped. */
public final class MobclickAgent {

    public enum PageMode { AUTO }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }
}
