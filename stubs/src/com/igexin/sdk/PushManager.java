// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): only the members this app calls.
package com.igexin.sdk;

import android.content.Context;

/** Push is a service not reached from here: the device never registers, so it has no client id. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
    }

    /** Null: no client id was ever assigned. */
    public String getClientid(Context context) {
        return null;
    }

    /** False: the alias is not bound. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
