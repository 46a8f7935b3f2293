package com.prinevio.kjj.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON text to and from the app's beans (Gson), and to a plain map (fastjson, which keeps whole
 * numbers whole).
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String serialize(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T deserialize(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T deserialize(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static Map<String, Object> JsonToMap(String json) {
        return JSON.parseObject(json);
    }
}
