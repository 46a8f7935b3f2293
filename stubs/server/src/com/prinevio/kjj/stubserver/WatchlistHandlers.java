package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in member's watchlist (monitored and followed companies, people and funds: the app keeps
 * both in one id list, MainActivity.mEsIds), the dynamics of what it watches, collected dynamics and
 * newsletters, and push settings.
 * Write calls change them in memory; the reads of the same server answer from them. A member's
 * watchlist starts empty and holds what that member monitored and followed; its collections start
 * with the items of the lists' data files. Rows of the monitor and follow lists come from the records of the
 * companies, people and funds.
 */
final class WatchlistHandlers {
    /** Entities a member may monitor without the monitor right (rightsId 2), and with it bought. */
    static final int FREE_MONITORS = 10;
    static final int BOUGHT_MONITORS = 100;
    private static final String MONITOR_LIST = "kjj-api/api/monitor/issue/List/V2.4.1";
    private static final String RIGHTS = "kjj-api/api/rights/mylist/V2.3.9";
    private static final String PEOPLE_LIST = "kjj-api/api/issue/follow/followPeopleList";
    private static final String FUND_LIST = "kjj-api/api/issue/follow/follow/fund/list";
    private static final String COMPANIES = "com-api/api/searchInfo/findListedCompanyDetail";
    private static final String PEOPLE = "com-api/api/persionInfo/persion/info/detial";
    private static final String FUNDS = "com-api/api/fundMold/fund/product/detail/V2";
    private static final String DYNAMIC_LIST = "kjj-api/api/issue/collect/dynamic/List/V2.4.9";
    private static final String NEWS_LIST = "kjj-api/api/issue/collect/news/List";
    private static final String MAIN_LIST = "kjj-api/api/monitor/issue/main/list/V2.4.9";
    private static final String SETTINGS = "kjj-api/api/push/member/push/setting/V2.3.7";
    /** Push setting field changed by each update type: MsgSettingActivity sends 0 and 1, MonitorSettingActivity 4, 5, 7, 8. */
    private static final Map<String, String> SETTING_OF_TYPE = new LinkedHashMap<>();

    static {
        SETTING_OF_TYPE.put("0", "pushOptionStatus");
        SETTING_OF_TYPE.put("1", "pushSystemStatus");
        SETTING_OF_TYPE.put("4", "pushSystemStatus");
        SETTING_OF_TYPE.put("5", "pushWixinStatus");
        SETTING_OF_TYPE.put("7", "pushMessageStatus");
        SETTING_OF_TYPE.put("8", "pushAbnormalTrackStatus");
    }

    private final StubServer server;
    /** member id -> esId -> monitorType (1 company, 2 person, 3 fund, 4 Hong Kong stock), in the order added */
    private final Map<String, Map<Integer, Integer>> watched = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> dynamics = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> news = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> settings = new ConcurrentHashMap<>();

    private WatchlistHandlers(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        WatchlistHandlers h = new WatchlistHandlers(server);
        server.handle("kjj-api/api/monitor/issue/monitor", h::monitor);
        server.handle("kjj-api/api/monitor/batch", h::monitorBatch);
        server.handle("kjj-api/api/issue/follow/batch", h::followBatch);
        server.handle(MAIN_LIST, h::watchedDynamics);
        server.handle("kjj-api/api/monitor/issue/edid/arr", h::monitorIds);
        server.handle("kjj-api/api/monitor/one/click/monitor", r -> JSON.parseObject("{\"num\":\"" + h.watched(r).size() + "\"}"));
        server.handle(MONITOR_LIST, r -> h.watchedRows(r, h.watchable(), types(r.param("monitorType"), 1, 2, 3, 4)));
        server.handle("kjj-api/api/issue/follow/company", r -> h.follow(r, "esId", 1));
        server.handle("kjj-api/api/issue/follow/followPeople", r -> h.follow(r, "peopleId", 2));
        server.handle("kjj-api/api/issue/follow/followFund", r -> h.follow(r, "fundId", 3));
        server.handle("kjj-api/api/issue/follow/company/isfollow", r -> h.isFollowed(r, "esId"));
        server.handle("kjj-api/api/issue/follow/isfollowPeople", r -> h.isFollowed(r, "peopleId"));
        server.handle("kjj-api/api/issue/follow/isfollowFund", r -> h.isFollowed(r, "fundId"));
        server.handle("kjj-api/api/issue/follow/follow/type/all", r -> ids(h.watched(r).keySet()));
        server.handle("kjj-api/api/issue/follow/company/List", r -> h.watchedRows(r, h.companyRows(1, 1), types(null, 1, 4)));
        server.handle("kjj-api/api/issue/follow/agency/List", r -> h.watchedRows(r, h.companyRows(0, 3), types(null, 1)));
        server.handle(PEOPLE_LIST, r -> h.watchedRows(r, h.catalog(PEOPLE), types(null, 2)));
        server.handle(FUND_LIST, r -> h.watchedRows(r, h.catalog(FUNDS), types(null, 3)));
        server.handle("kjj-api/api/issue/collect/dynamic", r -> toggle(h.collected(r, h.dynamics, DYNAMIC_LIST, "id"), r.param("dynamicId")));
        server.handle("kjj-api/api/issue/collect/news", r -> toggle(h.collected(r, h.news, NEWS_LIST, "newsId"), r.param("dynamicId")));
        server.handle("kjj-api/api/issue/collect/pull/all/id", r -> ids(h.collected(r, h.dynamics, DYNAMIC_LIST, "id")));
        server.handle("kjj-api/api/issue/collect/pull/allNews/id", r -> ids(h.collected(r, h.news, NEWS_LIST, "newsId")));
        server.handle(DYNAMIC_LIST, r -> h.collectedRows(r, h.dynamics, DYNAMIC_LIST, "id",
                MAIN_LIST, "com-api/api/dynamicExtend/index"));
        server.handle(NEWS_LIST, r -> h.collectedRows(r, h.news, NEWS_LIST, "newsId"));
        server.handle(SETTINGS, h::settings);
        server.handle("kjj-api/api/push/member/push/setting/V2.3.4", h::settings);
        server.handle("kjj-api/api/push/update/push/setting/V2.3.7", h::updateSetting);
    }

    /** Adds the entity (status 5) or removes it when already there (7); over the quota 3 (not bought) or 2. */
    private Object monitor(StubRequest request) throws StubException {
        Map<Integer, Integer> ids = watched(request);
        int esId = id(request, "esId");
        if (ids.remove(esId) != null) {
            return answer(7, "已取消监控", "", 0, ids);
        }
        JSONObject full = overQuota(ids, 1);
        if (full != null) {
            return full;
        }
        ids.put(esId, request.number("monitorType", 1));
        return answer(5, "监控成功", "", 1, ids);
    }

    /** listVo: [{esIds: [..], infoType}]; adds those not yet there, all or none. */
    private Object monitorBatch(StubRequest request) throws StubException {
        Map<Integer, Integer> ids = watched(request);
        Map<Integer, Integer> adding = adding(request, ids);
        JSONObject full = overQuota(ids, adding.size());
        if (full != null) {
            return full;
        }
        ids.putAll(adding);
        return answer(5, "添加自选成功", "", adding.size(), ids);
    }

    /** The daily's recommended topics, listVo as for monitorBatch, are followed; answers how many were new. */
    private Object followBatch(StubRequest request) throws StubException {
        Map<Integer, Integer> ids = watched(request);
        Map<Integer, Integer> adding = adding(request, ids);
        ids.putAll(adding);
        return adding.size();
    }

    /** esId -> infoType of the listVo entities not in ids yet. */
    private static Map<Integer, Integer> adding(StubRequest request, Map<Integer, Integer> ids) {
        Map<Integer, Integer> adding = new LinkedHashMap<>();
        JSONArray groups = JSON.parseArray(request.param("listVo"));
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            JSONArray esIds = group.getJSONArray("esIds");
            for (int j = 0; esIds != null && j < esIds.size(); j++) {
                if (!ids.containsKey(esIds.getInteger(j))) {
                    adding.put(esIds.getInteger(j), group.getIntValue("infoType"));
                }
            }
        }
        return adding;
    }

    /** The watchlist's dynamics: those of the data file about an entity the member watches, one page. */
    private Object watchedDynamics(StubRequest request) throws StubException {
        Map<Integer, Integer> ids = watched(request);
        JSONArray rows = new JSONArray();
        for (Object o : catalog(MAIN_LIST)) {
            if (ids.containsKey(StubRequest.numberOf(((JSONObject) o).getString("esId"), -1))) {
                rows.add(o);
            }
        }
        return request.page(rows, 10);
    }

    /** The refusal when adding would pass the quota, else null. */
    private JSONObject overQuota(Map<Integer, Integer> ids, int adding) throws StubException {
        JSONObject right = monitorRight();
        boolean bought = right != null && right.getBooleanValue("buy");
        if (ids.size() + adding <= (bought ? BOUGHT_MONITORS : FREE_MONITORS)) {
            return null;
        }
        return bought ? answer(2, "监控数量已达上限" + BOUGHT_MONITORS + "个", "", 0, ids)
                : answer(3, "免费监控" + FREE_MONITORS + "个已用完，购买监控权益可监控更多主体",
                right == null ? "" : right.getString("jumpOnlyCode"), 0, ids);
    }

    private Object monitorIds(StubRequest request) throws StubException {
        JSONObject answer = new JSONObject(true);
        answer.put("companyEsIds", idsOfTypes(watched(request), 1, 4));
        answer.put("peopleEsIds", idsOfTypes(watched(request), 2));
        answer.put("fundEsIds", idsOfTypes(watched(request), 3));
        JSONObject right = monitorRight();
        answer.put("totalNum", right != null && right.getBooleanValue("buy") ? BOUGHT_MONITORS : FREE_MONITORS);
        return answer;
    }

    /** status 0: followed now; 1: no longer followed. */
    private Object follow(StubRequest request, String idName, int type) throws StubException {
        Map<Integer, Integer> ids = watched(request);
        int esId = id(request, idName);
        if (ids.remove(esId) != null) {
            return answer(1, "取消关注", "", 0, ids);
        }
        ids.put(esId, type);
        return answer(0, "关注成功", "", 1, ids);
    }

    private Object isFollowed(StubRequest request, String idName) throws StubException {
        Map<Integer, Integer> ids = watched(request);
        return answer(ids.containsKey(id(request, idName)) ? 0 : 1, "", "", 0, ids);
    }

    /** The rows of the watched entities of these types, newest first, one page. */
    private Object watchedRows(StubRequest request, JSONArray catalog, Set<Integer> types) throws StubException {
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(watched(request).entrySet());
        JSONArray rows = new JSONArray();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (types.contains(entries.get(i).getValue())) {
                JSONObject row = find(catalog, "esId", entries.get(i).getKey());
                if (row != null) {
                    row.put("monitorType", entries.get(i).getValue());
                    row.put("isAttention", true);
                    row.put("monitorStatus", 1);
                    rows.add(row);
                }
            }
        }
        return request.page(rows, 10);
    }

    /**
     * The company records of a companyType (1 listed; 0 fund companies, financial and investment institutions) as
     * rows of infoType, named by their full name.
     */
    private JSONArray companyRows(int companyType, int infoType) throws StubException {
        JSONArray rows = StubRequest.where(catalog(COMPANIES), "companyType", String.valueOf(companyType));
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            row.put("companyName", row.getString("gsqc"));
            row.put("infoName", row.getString("gsjc"));
            row.put("infoType", infoType);
        }
        return rows;
    }

    /** Companies of both companyTypes, people and funds: their records as rows (a fund has no stock code). */
    private JSONArray watchable() throws StubException {
        JSONArray all = companyRows(1, 1);
        all.addAll(companyRows(0, 3));
        all.addAll(catalog(PEOPLE));
        for (Object fund : catalog(FUNDS)) {
            ((JSONObject) fund).put("stockCode", "");
            all.add(fund);
        }
        return all;
    }

    /** The collected rows (key: their id field), newest first, one page. */
    private Object collectedRows(StubRequest request, Map<String, Set<Integer>> store, String path, String key, String... morePaths)
            throws StubException {
        JSONArray catalog = catalog(path);
        for (String more : morePaths) {
            catalog.addAll(catalog(more));
        }
        List<Integer> ids = new ArrayList<>(collected(request, store, path, key));
        JSONArray rows = new JSONArray();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JSONObject row = find(catalog, key, ids.get(i));
            if (row != null) {
                rows.add(row);
            }
        }
        return request.page(rows, 10);
    }

    private Object settings(StubRequest request) throws StubException {
        String member = memberId(request);
        JSONObject setting = settings.get(member);
        if (setting == null) {
            setting = (JSONObject) server.data(SETTINGS);
            settings.put(member, setting);
        }
        return setting;
    }

    /** type names the switch (SETTING_OF_TYPE), status is 1 for on and 0 for off. */
    private Object updateSetting(StubRequest request) throws StubException {
        JSONObject setting = (JSONObject) settings(request);
        String field = SETTING_OF_TYPE.get(request.param("type"));
        String status = request.param("status");
        if (field == null || !("0".equals(status) || "1".equals(status))) {
            throw new StubException(400, "参数错误");
        }
        setting.put(field, Integer.parseInt(status));
        return setting;
    }

    /** What the member monitored and followed; a new member watches nothing. */
    private Map<Integer, Integer> watched(StubRequest request) throws StubException {
        return watched.computeIfAbsent(memberId(request), member -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private Set<Integer> collected(StubRequest request, Map<String, Set<Integer>> store, String path, String key)
            throws StubException {
        String member = memberId(request);
        Set<Integer> ids = store.get(member);
        if (ids == null) {
            ids = java.util.Collections.synchronizedSet(new LinkedHashSet<>());
            for (Object o : catalog(path)) {
                ids.add(((JSONObject) o).getIntValue(key));
            }
            store.put(member, ids);
        }
        return ids;
    }

    /** status 0: collected now; 1: no longer collected. */
    private static Object toggle(Set<Integer> ids, String id) throws StubException {
        int value = StubRequest.numberOf(id, -1);
        if (value < 0) {
            throw new StubException(400, "参数错误");
        }
        boolean added = ids.add(value);
        if (!added) {
            ids.remove(value);
        }
        JSONObject answer = ids(ids);
        answer.put("status", added ? 0 : 1);
        answer.put("msg", added ? "收藏成功" : "取消收藏");
        return answer;
    }

    private JSONObject monitorRight() throws StubException {
        JSONArray rights = ((JSONObject) server.data(RIGHTS)).getJSONArray("rightList");
        return find(rights, "rightsId", 2);
    }

    private JSONArray catalog(String path) throws StubException {
        return server.items(path);
    }

    private String memberId(StubRequest request) throws StubException {
        return request.member().getString("id");
    }

    private static JSONObject answer(int status, String msg, String jumpOnlyCode, int addNum, Map<Integer, Integer> ids) {
        JSONObject answer = ids(ids.keySet());
        answer.put("msg", msg);
        answer.put("jumpOnlyCode", jumpOnlyCode == null ? "" : jumpOnlyCode);
        answer.put("addNum", addNum);
        answer.put("status", status);
        return answer;
    }

    /** An AttentionBean whose esIds is the comma-separated id list. */
    private static JSONObject ids(Set<Integer> ids) {
        JSONObject answer = new JSONObject(true);
        StringBuilder joined = new StringBuilder();
        synchronized (ids) {
            for (Integer id : ids) {
                joined.append(joined.length() > 0 ? "," : "").append(id);
            }
        }
        answer.put("esIds", joined.toString());
        answer.put("msg", "");
        answer.put("buyUrl", "");
        answer.put("jumpOnlyCode", "");
        answer.put("addNum", 0);
        answer.put("status", 1);
        return answer;
    }

    private static List<String> idsOfTypes(Map<Integer, Integer> ids, Integer... types) {
        Set<Integer> wanted = types(null, types);
        List<String> list = new ArrayList<>();
        synchronized (ids) {
            for (Map.Entry<Integer, Integer> e : ids.entrySet()) {
                if (wanted.contains(e.getValue())) {
                    list.add(String.valueOf(e.getKey()));
                }
            }
        }
        return list;
    }

    /** The one type asked for, or all the given types when none (or 0) is asked for. */
    private static Set<Integer> types(String asked, Integer... all) {
        Set<Integer> types = new LinkedHashSet<>();
        int one = StubRequest.numberOf(asked, 0);
        if (one != 0) {
            types.add(one);
        } else {
            java.util.Collections.addAll(types, all);
        }
        return types;
    }

    private static JSONObject find(JSONArray items, String key, int value) {
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item != null && StubRequest.numberOf(item.getString(key), Integer.MIN_VALUE) == value) {
                return item;
            }
        }
        return null;
    }

    private static int id(StubRequest request, String name) throws StubException {
        int id = request.number(name, -1);
        if (id <= 0) {
            throw new StubException(400, "参数错误");
        }
        return id;
    }
}
