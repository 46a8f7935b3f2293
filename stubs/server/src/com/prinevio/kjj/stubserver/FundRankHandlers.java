package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The fund rankings: funds of one type (typeName, "0" for all) ordered by the column sortName
 * (0 net value, 1 day, 2 month, 3 three months, 4 year, 5 three years, 6 since start, 7 scale),
 * sort "0" highest first and "1" lowest first; managers ordered by sort (3/2 best return, 7/6 largest
 * drawdown, 1/0 years in office, odd highest first). Both answer the page pageIndex (from 0) of pageSize.
 */
final class FundRankHandlers {
    private static final String[] FUND_COLUMNS = {"unitNetValue", "unitNetValueRatio", "ratioMonthOne",
            "ratioMonthThree", "ratioYearOne", "ratioYearThree", "ratioToNow", "fundScale"};

    private FundRankHandlers() {
    }

    static void register(StubServer server) {
        server.handle("com-api/api/fundMold/fund/product/sort/List", FundRankHandlers::funds);
        server.handle("com-api/api/fundMold/fund/manager/list", FundRankHandlers::managers);
    }

    private static Object funds(StubRequest request) throws StubException {
        String type = request.param("typeName");
        List<JSONObject> funds = new ArrayList<>();
        for (Object o : request.list()) {
            if (type == null || type.equals("0") || type.equals(((JSONObject) o).getString("fundType"))) {
                funds.add((JSONObject) o);
            }
        }
        int column = request.number("sortName", -1);
        if (column >= 0 && column < FUND_COLUMNS.length) {
            sort(funds, FUND_COLUMNS[column], !"1".equals(request.param("sort")));
        }
        return request.page(funds, 10);
    }

    private static Object managers(StubRequest request) throws StubException {
        List<JSONObject> managers = new ArrayList<>();
        for (Object o : request.list()) {
            managers.add((JSONObject) o);
        }
        int sort = request.number("sort", 3);
        String[] fields = {"workTotalDays", "nowBestRepay", null, "maxretra"};
        if (sort >= 0 && sort / 2 < fields.length && fields[sort / 2] != null) {
            sort(managers, fields[sort / 2], sort % 2 == 1);
        }
        return request.page(managers, 10);
    }

    private static void sort(List<JSONObject> items, String field, boolean highestFirst) {
        Comparator<JSONObject> byValue = Comparator.comparingDouble(item -> value(item.getString(field)));
        items.sort(highestFirst ? byValue.reversed() : byValue);
    }

    /** The number in a figure such as "-12.35%" or "532.10亿". */
    private static double value(String figure) {
        try {
            return Double.parseDouble(figure.replaceAll("[^0-9.\\-]", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
