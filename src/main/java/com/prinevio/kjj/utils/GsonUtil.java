package com.prinevio.kjj.utils;

/**
 * Gson's JSON text of an object (the same as JsonUtils.serialize).
 */
public class GsonUtil {

    public static String toJson(Object obj) {
        return JsonUtils.serialize(obj);
    }
}
