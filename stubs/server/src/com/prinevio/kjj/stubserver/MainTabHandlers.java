package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Read paths of the start-up and the main tabs whose answer depends on the request: pages of a
 * list, a list filtered or ordered by what the request asks for, the unlocked ones of the data clues,
 * a company's peers for one report period, and the member of the caller's token. The items come from
 * each path's data file.
 */
final class MainTabHandlers {
    /** predictType values of good results; preType 1 asks for these, preType 0 for the others. */
    private static final List<String> GOOD_RESULTS = Arrays.asList("预增", "略增", "扭亏", "续盈");

    private MainTabHandlers() {
    }

    static void register(StubServer server) {
        server.handle("com-api/api/dynamicExtend/index", MainTabHandlers::dynamics);
        server.handle("com-api/api/dynamic/dynamic/report/sentence/list", r -> r.page(r.list(), 10));
        server.handle("kjj-api/api/monitor/api/monitor/recommenV2.4.7", MainTabHandlers::monitorRecommend);
        server.handle("kjj-api/api/diverse/suggest/all/V2.1", MainTabHandlers::dailyRecommend);
        server.handle("kjj-api/api/diverse/today/daily/V2", MainTabHandlers::todayDaily);
        server.handle("kjj-api/api/diverse/daily/report/total/V2", MainTabHandlers::dailyTotal);
        server.handle("com-api/api/stock/stock/market/condition", MainTabHandlers::stockQuotes);
        server.handle("com-api/api/dcHushen/performance/thunderstorm/first/page", MainTabHandlers::performance);
        server.handle("com-api/api/home/page/shares/ranking", MainTabHandlers::ranking);
        server.handle("kjj-api/api/dataclue/unlock/list",
                r -> r.page(StubRequest.where(r.items("kjj-api/api/dataclue/list"), "isUnlock", "1"), 10));
        server.handle("com-api/api/company/peers/compare/more/list", MainTabHandlers::peers);
    }

    /** The peer comparison of the company and report period asked for (infoId, datestr) with one page of its peers; null for none. */
    private static Object peers(StubRequest request) throws StubException {
        JSONArray found = request.filtered();
        if (found.isEmpty()) {
            return null;
        }
        JSONObject answer = found.getJSONObject(0);
        answer.put("peersCompanyList", request.page(answer.getJSONArray("peersCompanyList"), 12));
        return answer;
    }

    /** The shares of the plate asked for (plateType) by their change: type 2 lowest first, else highest first; one page. */
    private static Object ranking(StubRequest request) throws StubException {
        JSONArray rows = request.filtered();
        rows.sort(Comparator.comparingDouble(row -> ((JSONObject) row).getDoubleValue("chg")));
        if (!"2".equals(request.param("type"))) {
            Collections.reverse(rows);
        }
        return request.page(rows, 15);
    }

    /** One tab of the dynamics feed: its dynamicType, only the important ones for imId 2, one page. */
    private static Object dynamics(StubRequest request) throws StubException {
        String type = request.param("dynamicType");
        boolean important = "2".equals(request.param("imId"));
        JSONArray items = new JSONArray();
        for (Object o : request.list()) {
            JSONObject item = (JSONObject) o;
            if ((type == null || type.equals(item.getString("dynamicType"))) && (!important || item.getIntValue("imId") == 2)) {
                items.add(item);
            }
        }
        return request.page(items, 10);
    }

    /** "换一批": batches of six, starting again from the first after the last. */
    private static Object monitorRecommend(StubRequest request) throws StubException {
        JSONArray all = request.list();
        int batches = Math.max(1, (all.size() + 5) / 6);
        return StubRequest.slice(all, request.number("pageIndex", 0) % batches, 6);
    }

    /** Batches of six; pageIndex starts at 1 and isNextPage tells whether another batch follows. */
    private static Object dailyRecommend(StubRequest request) throws StubException {
        JSONObject answer = (JSONObject) request.data();
        JSONArray all = answer.getJSONArray("list");
        int index = Math.max(0, request.number("pageIndex", 1) - 1);
        answer.put("list", StubRequest.slice(all, index, 6));
        answer.put("isNextPage", (index + 1) * 6 < all.size());
        return answer;
    }

    /** The daily report of dateStr, one page of its rows: a past day's own (someday's file), else today's. */
    private static Object todayDaily(StubRequest request) throws StubException {
        JSONObject answer = (JSONObject) request.data();
        JSONArray day = StubRequest.where(request.items("kjj-api/api/diverse/someday/daily/V2"), "dateStr",
                String.valueOf(request.param("dateStr")));
        answer.put("list", request.page(day.isEmpty() ? answer.getJSONArray("list") : day, 20));
        JSONObject member = memberOrNull(request);
        answer.put("memberId", member != null ? member.getString("id") : "");
        return answer;
    }

    /** The count of dynamics of dateStr: a past day's from its report in the daily history, else today's. */
    private static Object dailyTotal(StubRequest request) throws StubException {
        JSONObject total = (JSONObject) request.data();
        for (Object day : StubRequest.where(request.items("kjj-api/api/diverse/old/daily/report/month/date/V2"),
                "dateStr", String.valueOf(request.param("dateStr")))) {
            total.put("dailyReportTotal", ((JSONObject) day).getIntValue("dynamicNum"));
        }
        return total;
    }

    /** The quotes of the comma-separated stockCodes asked for. */
    private static Object stockQuotes(StubRequest request) throws StubException {
        String codes = request.param("stockCodes");
        List<String> wanted = Arrays.asList(codes == null ? new String[0] : codes.split(","));
        JSONArray quotes = new JSONArray();
        for (Object o : request.list()) {
            if (wanted.contains(((JSONObject) o).getString("stockCode"))) {
                quotes.add(o);
            }
        }
        return quotes;
    }

    /** preType 1: results forecast to rise; preType 0: forecast to fall. */
    private static Object performance(StubRequest request) throws StubException {
        String preType = request.param("preType");
        JSONArray items = new JSONArray();
        for (Object o : request.list()) {
            boolean good = GOOD_RESULTS.contains(((JSONObject) o).getString("predictType"));
            if (preType == null || good == "1".equals(preType)) {
                items.add(o);
            }
        }
        return items;
    }

    private static JSONObject memberOrNull(StubRequest request) {
        try {
            return request.member();
        } catch (StubException e) {
            return null;
        }
    }


}
