// Stand-in for the Getui GS analytics SDK (com.getui.gs, not served here): only the members this app calls.
package com.getui.gs.sdk;

import org.json.JSONObject;

/** Analytics is a service not reached from here: events are dropped. */
public class GsManager {
    private static final GsManager INSTANCE = new GsManager();

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventId, JSONObject ext) {
    }
}
