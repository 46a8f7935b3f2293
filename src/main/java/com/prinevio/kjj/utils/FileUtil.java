/*
 * Reads a whole asset file into a UTF-8 string, returning an empty string if opening or reading
 * throws IOException.
 */
package com.prinevio.kjj.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    public static String getStringFromAsset(Context context, String fileName) {
        String str = "";

        try {
            InputStream is = context.getResources().getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            str = new String(buffer, "utf-8");
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return str;
    }
}
