/*
 * Serializes a request map to JSON with fastjson, logs it, passes the text to
 * RSAUtil.encryptByPublicKey and returns a new map holding only that result under the key data.
 * The methods differ in what they do first: nothing, add a version entry, or add a version entry
 * and wrap the map in a one-element list.
 */
package com.prinevio.kjj.utils;

import com.alibaba.fastjson.JSON;
import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum MapConversionJsonUtils implements Serializable {
    INSTANCE;

    /**
     * map转换为json格式数据
     */
    public static Map<String, String> getObject(Map<String, String> map) {
        String text = JSON.toJSONString(map);
        Map<String, String> map1 = new HashMap<>();
        LogUtil.e("request body====" + text);
        String dataValue = RSAUtil.encryptByPublicKey(text);
        map1.put("data", dataValue);
        return map1;
    }

    public static Map<String, String> getObjectNew(Map<String, Object> map) {
        // Writes the app version into the caller's own map, so the entry outlives the call and
        // replaces any existing version key.
        map.put("version", AppUtils.getAppVersionName());
        String text = JSON.toJSONString(map);
        LogUtil.i("request body====" + text);
        Map<String, String> map1 = new HashMap<>();
        String dataValue = RSAUtil.encryptByPublicKey(text);
        map1.put("data", dataValue);
        return map1;
    }

    public static Map<String, String> getObjectNewList(Map<String, String> map) {
        map.put("version", AppUtils.getAppVersionName());
        List<Map<String, String>> mapList = new ArrayList<>();
        mapList.add(map);
        Map<String, Object> mp = new HashMap<>();
        // The list is serialized on its own, so the outer JSON carries infoStr as an escaped
        // string like "[{...}]", not a nested array.
        mp.put("infoStr", JSON.toJSONString(mapList));
        String text = JSON.toJSONString(mp);
        LogUtil.i("request body====" + text);
        Map<String, String> map1 = new HashMap<>();
        String dataValue = RSAUtil.encryptByPublicKey(text);
        map1.put("data", dataValue);
        return map1;
    }
}
