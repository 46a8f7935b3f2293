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
        // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827...
        Double d = parser.parseObject(Double.class);
        return (T)new BigDecimal(d);
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }

}
