package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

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
    /** feedbacks sent (content, imgUrls), oldest first */
    public final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();
    /** how many images were uploaded */
    public final AtomicInteger uploads = new AtomicInteger();
    /** dailies sent by e-mail (mail, reportDate, status), latest first */
    public final List<JSONObject> sentDailies = new CopyOnWriteArrayList<>();
    /** ids of the orders a test has marked paid; payment is a billing service, so none is paid otherwise */
    public final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    public final Set<String> cancelledOrders = ConcurrentHashMap.newKeySet();
    /** order id -> invoice request */
    public final Map<String, JSONObject> invoices = new ConcurrentHashMap<>();
    /** memberId/msgId of the message-centre messages whose details each member read */
    public final Set<String> readMessages = ConcurrentHashMap.newKeySet();
    /** push client ids the app registered (getui/cid), oldest first */
    public final List<String> pushClientIds = new CopyOnWriteArrayList<>();
}
