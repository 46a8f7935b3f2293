package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONObject;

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

    /**
     * The data file of this path (stubs/server/data/<path with / as _>.json), freshly read.
     */
    public Object data() throws StubException {
        return server.data(path);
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
