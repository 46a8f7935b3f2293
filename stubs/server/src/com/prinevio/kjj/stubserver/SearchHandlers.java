package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

/**
 * Search paths: the items of each path's data file whose names hold the keyword asked for (an empty
 * list when none does), and the address of the relation page between two chosen names.
 */
final class SearchHandlers {
    private SearchHandlers() {
    }

    static void register(StubServer server) {
        server.handle("com-api/api/search/total", SearchHandlers::total);
        server.handle("com-api/api/kjj/search/relation/company/list",
                r -> r.page(matching(r.list(), r.param("name"), "companyName", "gsjc", "gpdm"), 10));
        server.handle("com-api/api/kjj/search/relation/persion/list",
                r -> r.page(matching(r.list(), r.param("name"), "name", "companyName"), 10));
        server.handle("com-api/api/kjj/search/relation/url", SearchHandlers::relationUrl);
    }

    /** Each group of the search answer, keeping the items whose own names hold searchWord. */
    private static Object total(StubRequest request) throws StubException {
        String word = request.param("searchWord");
        JSONObject all = (JSONObject) request.data();
        JSONObject answer = new JSONObject(true);
        answer.put("stockList", matching(all.getJSONArray("stockList"), word, "stockName", "stockCode"));
        answer.put("agencyList", matching(all.getJSONArray("agencyList"), word, "companyName"));
        answer.put("fundList", matching(all.getJSONArray("fundList"), word, "fundName", "fundCode"));
        answer.put("peopleList", matching(all.getJSONArray("peopleList"), word, "personName"));
        return answer;
    }

    /** The data file holds the page's address; the two names go on as nameFrom and nameTo. */
    private static Object relationUrl(StubRequest request) throws StubException {
        String from = request.param("nameFrom");
        String to = request.param("nameTo");
        if (blank(from) || blank(to)) {
            throw new StubException(400, "请选择两个公司查询");
        }
        JSONObject answer = (JSONObject) request.data();
        answer.put("url", answer.getString("url") + "?nameFrom=" + from.trim() + "&nameTo=" + to.trim());
        return answer;
    }

    /** Items with a field of the given names that holds the keyword, ignoring case; none for a blank keyword. */
    private static JSONArray matching(JSONArray items, String keyword, String... fields) {
        JSONArray found = new JSONArray();
        if (items == null || blank(keyword)) {
            return found;
        }
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            for (String field : fields) {
                String value = item.getString(field);
                if (value != null && value.toLowerCase(Locale.ROOT).contains(word)) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
