/*
 * Converts a Retrofit response body as a JSON envelope: code 200 yields the data field parsed by
 * the Gson adapter, while any other code becomes a BaseException carrying msg and code.
 */
package com.prinevio.kjj.httpserver.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.prinevio.kjj.base.BaseException;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class BaseResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private Gson gson;

    BaseResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory; the body is closed in finally on every path.
        String response = value.string();
        try {
            JSONObject jsonObject = new JSONObject(response);
            Logger.json(response);
            // optInt gives 0 when code is missing, which fails like any non-200 value.
            int code = jsonObject.optInt("code");
            if (code != 200) {
                String msg = jsonObject.optString("msg");
                throw new BaseException(msg, code);
            } else {
                // optString turns an object or array under data back into JSON text for the
                // adapter.
                String data = jsonObject.optString("data");
                return this.adapter.fromJson(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new BaseException("解析数据失败", 1001);
        } finally {
            value.close();
        }
    }
}
