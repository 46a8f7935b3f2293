/*
 * Small helpers: copying to the clipboard, a channel lookup passed on to AppUtils, and MD5 hex
 * digests, where the 16-digit form is cut from the 32-digit one.
 */
package com.prinevio.kjj.utils.crash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.base.commonlibrary.utils.AppUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LUtils {

    /** Puts text on the clipboard. */
    public static void clipText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and then nothing is copied.
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getChannel(Context context) {
        return AppUtils.getChannel(context);
    }

    /** The MD5 of the text's UTF-8 bytes as 32 lower-case hex digits: "abc" gives "900150983cd24fb0d6963f7d28e17f72". */
    public static String md5(String text) {
        try {
            // String.valueOf makes a null text hash as the four letters "null" instead of
            // throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Masking turns each signed byte into 0..255, so byte -1 prints as "ff" and each byte
            // gives exactly two digits.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The middle 16 hex digits (8 to 24) of md5. */
    public static String get16BitMD5(String text) {
        String md5 = md5(text);
        // The empty result from 385 is passed on unchanged. For "abc" this gives
        // "3cd24fb0d6963f7d".
        return md5.isEmpty() ? "" : md5.substring(8, 24);
    }
}
