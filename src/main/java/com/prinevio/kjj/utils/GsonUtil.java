package com.prinevio.kjj.utils;

import com.google.gson.Gson;

/**
 * Gson's JSON text of an object.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
