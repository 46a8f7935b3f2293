package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * One call to the stand-in server: its path, its decrypted parameters, the caller's token, and the
 * server's data and state.
 */
public class StubRequest {
    public final String path;
    public final JSONObject params;
    public final String token;
    public final StubState state;
    private final StubServer server;

    StubRequest(StubServer server, String path, JSONObject params, String token) {
        this.server = server;
        this.path = path;
        this.params = params;
        this.token = token;
        this.state = server.state;
    }

    public String param(String name) {
        return params.getString(name);
    }

    /** The whole-number parameter name, or otherwise when it is missing or no number. */
    public int number(String name, int otherwise) {
        return numberOf(param(name), otherwise);
    }

    static int numberOf(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The page pageIndex (from 0) of pageSize (or pageNum, defaultSize unless asked) items of all. */
    public JSONArray page(List<?> all, int defaultSize) {
        return slice(all, number("pageIndex", 0), number("pageSize", number("pageNum", defaultSize)));
    }

    /** The items index * size up to (index + 1) * size of all. */
    static JSONArray slice(List<?> all, int index, int size) {
        JSONArray page = new JSONArray();
        if (index >= 0 && size > 0) {
            for (long i = (long) index * size; i < Math.min(all.size(), (long) (index + 1) * size); i++) {
                page.add(all.get((int) i));
            }
        }
        return page;
    }

    /**
     * The answer of the data file of this path (stubs/server/data/<path with / as _>.json, freshly read) to this
     * request. A file {"key": {request field: item field, ...}, "items": [...]} answers the item whose item field
     * equals the first request field the request gives, and null (the server's "none") for an unknown or missing
     * key. Another file {"items": [...]} answers its {@link #filtered} items, one page of them when the request
     * names a pageIndex. Any other file answers as it is.
     */
    public Object data() throws StubException {
        Object file = server.data(path);
        JSONObject rule = file instanceof JSONObject ? (JSONObject) file : new JSONObject();
        if (rule.containsKey("key")) {
            for (Map.Entry<String, Object> key : rule.getJSONObject("key").entrySet()) {
                if (!blank(param(key.getKey()))) {
                    JSONArray found = where(rule.getJSONArray("items"), (String) key.getValue(), param(key.getKey()));
                    return found.isEmpty() ? null : found.get(0);
                }
            }
            return null;
        }
        if (rule.containsKey("items")) {
            JSONArray items = filtered(rule);
            return params.containsKey("pageIndex") ? page(items, 10) : items;
        }
        return file;
    }

    /** The {@link #filtered(JSONObject)} items of this path's data file. */
    public JSONArray filtered() throws StubException {
        return filtered((JSONObject) server.data(path));
    }

    /**
     * The items of a data file {"filter": {request field: item field, ...}, "all": value, "items": [...]} whose item
     * fields equal each request field the request gives; a blank value, or the "all" value, filters nothing.
     */
    private JSONArray filtered(JSONObject rule) {
        JSONArray items = rule.getJSONArray("items");
        JSONObject filters = rule.containsKey("filter") ? rule.getJSONObject("filter") : new JSONObject();
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            String value = param(filter.getKey());
            if (!blank(value) && !value.trim().equals(rule.getString("all"))) {
                items = where(items, (String) filter.getValue(), value);
            }
        }
        return items;
    }

    /** The items whose field equals value. */
    static JSONArray where(List<?> items, String field, String value) {
        JSONArray found = new JSONArray();
        for (Object item : items) {
            Object mine = ((JSONObject) item).get(field);
            if (mine != null && mine.toString().equals(value.trim())) {
                found.add(item);
            }
        }
        return found;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The data file of this path, a list. */
    public JSONArray list() throws StubException {
        return (JSONArray) data();
    }

    /** The data file of another path, as it is. */
    public Object data(String otherPath) throws StubException {
        return server.data(otherPath);
    }

    /** The items of another path's data file (the file when it is a list, else its "items"). */
    public JSONArray items(String otherPath) throws StubException {
        return server.items(otherPath);
    }

    /**
     * The member of the caller's token, or an error when the token is not logged in.
     */
    public JSONObject member() throws StubException {
        String mobile = token == null ? null : state.tokens.get(token);
        if (mobile == null) {
            throw new StubException(401, "请先登录");
        }
        return state.members.get(mobile);
    }
}
