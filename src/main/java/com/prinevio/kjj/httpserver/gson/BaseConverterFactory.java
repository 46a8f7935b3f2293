/*
 * Produces one body converter for each answer type, all sharing one Gson.
 */
package com.prinevio.kjj.httpserver.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for ApiServer's answers, each unwrapped by BaseResponseBodyConverter.
 */
public class BaseConverterFactory extends Converter.Factory {
    private final Gson gson;

    private BaseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static BaseConverterFactory create() {
        return new BaseConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit asks for each method's answer type. The adapter is looked up for that exact
        // type, so the unwrapped data is read as that type.
        return new BaseResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
