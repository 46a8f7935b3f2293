package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the write calls change, kept in memory for the later reads of the same server. Handlers of
 * further paths add their own fields here.
 */
public class StubState {
    /** mobile -> SMS code last sent to it */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** token -> mobile of the logged-in member */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** mobile -> member, as answered at login */
    public final Map<String, JSONObject> members = new ConcurrentHashMap<>();
}
