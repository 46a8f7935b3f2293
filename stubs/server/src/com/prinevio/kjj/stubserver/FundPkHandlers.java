package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Reads of the fund PK: the figures of the funds asked for (comma-separated fundCodes, in the order
 * asked), and the fund search by a part of the name or code.
 */
final class FundPkHandlers {
    private FundPkHandlers() {
    }

    static void register(StubServer server) {
        server.handle("com-api/api/fundMold/fund/product/pk/info/list", FundPkHandlers::byCodes);
        server.handle("com-api/api/fundMold/fund/product/pk/netvalue/list", FundPkHandlers::byCodes);
        server.handle("com-api/api/fundMold/fund/product/pk/stock/list", FundPkHandlers::byCodes);
        server.handle("com-api/api/kjj/search/product/list", FundPkHandlers::search);
    }

    private static Object byCodes(StubRequest request) throws StubException {
        String codes = request.param("fundCodes");
        List<String> wanted = Arrays.asList(codes == null ? new String[0] : codes.split(","));
        JSONArray funds = new JSONArray();
        for (String code : wanted) {
            for (Object o : request.list()) {
                if (code.trim().equals(((JSONObject) o).getString("fundCode"))) {
                    funds.add(o);
                }
            }
        }
        return funds;
    }

    private static Object search(StubRequest request) throws StubException {
        String name = request.param("productName");
        JSONArray found = new JSONArray();
        for (Object o : request.list()) {
            JSONObject info = ((JSONObject) o).getJSONObject("productInfo");
            if (name == null || name.isEmpty() || info.getString("fundName").contains(name) || info.getString("fundCode").contains(name)) {
                found.add(o);
            }
        }
        return found;
    }
}
