package com.prinevio.kjj.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TUtil {

    /**
     * A new instance of the i-th type argument that o's class gives its generic superclass, made
     * with the no-argument constructor (for example the presenter P of SomeActivity extends
     * BaseKotlinActivity&lt;P&gt;). Null when there is no such class argument or it cannot be made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            Type type = o.getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) return null;
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[i];
            if (argument instanceof ParameterizedType) argument = ((ParameterizedType) argument).getRawType();
            if (!(argument instanceof Class)) return null;
            return ((Class<T>) argument).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /** The last path segment: "https://a.example/doc/report.pdf" gives "report.pdf". */
    public static String getFileNameWithSuffix(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
