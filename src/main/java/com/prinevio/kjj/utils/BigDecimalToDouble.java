/*
 * A fastjson serializer that writes a BigDecimal field as a plain double number. Values with more
 * digits than a double can hold are rounded on output.
 */
package com.prinevio.kjj.utils;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;

public class BigDecimalToDouble implements ObjectSerializer {
    @Override
    public void write(JSONSerializer jsonSerializer, Object o, Object o1, Type type, int i) throws IOException {
        BigDecimal number = (BigDecimal) o;
        jsonSerializer.write(number.doubleValue());
    }
}
