/*
 * App id, key and secret strings for several third-party platforms, each given as an id plus a key
 * or secret. As static final String literals they are compile-time constants inlined into the code
 * that reads them. Changing one therefore requires recompiling those callers.
 */
package com.prinevio.kjj.constans;

/**
 * UM的common库，常量
 */

public class UmConstans {

    public static final String QQ_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_KEY = "YOUR_QQ_APP_KEY";
    public static final String WX_ID = "YOUR_WX_APP_ID";
    public static final String WX_SECRET = "YOUR_WX_APP_SECRET";
    public static final String WB_ID = "YOUR_WB_APP_ID";
    public static final String WB_SECRET = "YOUR_WB_APP_SECRET";
    public static final String UMVerufy_Secret = "YOUR_UM_VERIFY_SECRET";
    public static final String XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String XIAOMI_SECRET = "YOUR_XIAOMI_APP_SECRET";
    public static final String OPPO_ID = "YOUR_OPPO_APP_ID";
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";
}
