package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Read paths of the dynamics screens (search, detail, filtered and abnormal lists, AI announcements)
 * whose answer depends on the request: one page of a list, the items holding a search word, and the
 * one item an id asks for. The items come from each path's data file.
 */
final class DynamicsHandlers {
    private DynamicsHandlers() {
    }

    static void register(StubServer server) {
        for (String path : new String[]{"com-api/api/dynamic/today/abnormal/list/v2.3.4",
                "com-api/api/abnormal/stock/list", "com-api/api/dynamic/ai/announcement/list",
                "com-api/api/dynamic/hot/stock/ai/announcement/list/all"}) {
            server.handle(path, r -> r.page(r.list(), 10));
        }
        server.handle("com-api/api/dynamicExtend/sentence/search", DynamicsHandlers::search);
        server.handle("com-api/api/dynamicExtend/dynamic/detail",
                r -> find(r.list(), "dynamicSentenceRecordVo.id", r.param("dynamicId")));
        server.handle("com-api/api/dynamic/rights/issue/object/list", DynamicsHandlers::increaseDetail);
        server.handle("com-api/api/dynamic/obj/move/list", DynamicsHandlers::movesOf);
    }

    /** Dynamics of the tab's dynamicType ("0" for all) whose sentence or name holds searchWord; none for a blank word. */
    private static Object search(StubRequest request) throws StubException {
        String word = request.param("searchWord");
        String type = request.param("dynamicType");
        JSONArray found = new JSONArray();
        if (word != null && !word.trim().isEmpty()) {
            for (Object o : request.list()) {
                JSONObject item = (JSONObject) o;
                boolean typeMatches = type == null || type.isEmpty() || type.equals("0") || type.equals(item.getString("dynamicType"));
                if (typeMatches && (contains(item, "sentence", word.trim()) || contains(item, "infoName", word.trim()))) {
                    found.add(item);
                }
            }
        }
        return request.page(found, 10);
    }

    /** One page of the abnormal movements of the company infoId asks for. */
    private static Object movesOf(StubRequest request) throws StubException {
        JSONArray found = new JSONArray();
        for (Object o : request.list()) {
            if (((JSONObject) o).getString("infoId").equals(request.param("infoId"))) {
                found.add(o);
            }
        }
        return request.page(found, 15);
    }

    /** The increase detail with one page (pageIndex, pageSize) of its objectList; total counts them all. */
    private static Object increaseDetail(StubRequest request) throws StubException {
        JSONObject answer = (JSONObject) request.data();
        JSONArray all = answer.getJSONArray("objectList");
        answer.put("objectList", request.page(all, 20));
        answer.put("total", all.size());
        return answer;
    }

    /** The item whose field (a dotted path) equals id, else an error answer. */
    private static Object find(JSONArray items, String field, String id) throws StubException {
        for (Object o : items) {
            Object value = o;
            for (String part : field.split("\\.")) {
                value = value instanceof JSONObject ? ((JSONObject) value).get(part) : null;
            }
            if (value != null && id != null && value.toString().equals(id.trim())) {
                return o;
            }
        }
        throw new StubException(404, "没有找到 " + id);
    }

    private static boolean contains(JSONObject item, String field, String word) {
        String value = item.getString(field);
        return value != null && value.contains(word);
    }

}
