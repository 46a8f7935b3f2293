// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib, not served here): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;

public final class BuilderManager {
    static Context context;

    private BuilderManager() {
    }

    /** The context of the last version-check mission; null before one has run. */
    public static Context getContext() {
        return context;
    }
}
