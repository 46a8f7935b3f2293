package com.prinevio.kjj.utils;

import java.nio.charset.Charset;

public class ChineseToFirstCharUtil {
    /** First code (area * 100 + position) of each initial's block in GB2312's level-1 characters. */
    private static final int[] BLOCK_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * The lower-case pinyin initial of every character: "中国" gives "zg". Latin letters are
     * lowered, and other characters (level-2 hanzi, digits, signs) are kept as they are.
     */
    public static String getSpells(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(initial(c));
        }
        return sb.toString();
    }

    private static char initial(char c) {
        if (c < 0x80) return Character.toLowerCase(c);
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) return c;
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= BLOCK_START[i] && code < BLOCK_START[i + 1]) return INITIALS[i];
        }
        return c;
    }
}
