package com.prinevio.kjj.utils;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * fastjson deserializer that reads a JSON number as a Double and wraps it in a BigDecimal.
 */
public class DoubleToBigDecimal implements ObjectDeserializer {
    /**
     *
     * @param parser fastjson解析类
     * @param type 反序列化的类型
     * @param fieldName
     * @param <T>
     * @return
     */
    @Override
    public <T> T deserialze(DefaultJSONParser parser, java.lang.reflect.Type type, Object fieldName) {
        // BigDecimal.valueOf(double) uses the shortest decimal string of the value,
        // so 0.1 stays 0.1
        Double d = parser.parseObject(Double.class);
        if (d == null) {
            return null;
        }
        return (T)BigDecimal.valueOf(d);
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }

}
