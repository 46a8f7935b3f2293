package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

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

    /** The page pageIndex (from 0) of pageSize (defaultSize unless asked) items of all. */
    public JSONArray page(List<?> all, int defaultSize) {
        return slice(all, number("pageIndex", 0), number("pageSize", defaultSize));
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
     * The data file of this path (stubs/server/data/<path with / as _>.json), freshly read.
     */
    public Object data() throws StubException {
        return server.data(path);
    }

    /** The data file of this path, a list. */
    public JSONArray list() throws StubException {
        return (JSONArray) data();
    }

    /** The data file of another path. */
    public Object data(String otherPath) throws StubException {
        return server.data(otherPath);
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
