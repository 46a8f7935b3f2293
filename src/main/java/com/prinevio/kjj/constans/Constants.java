package com.prinevio.kjj.constans;

/**
 * Intent extra keys.
 */
public class Constants {
    public static final String INTENT_ID = "intent_id";
    public static final String IS_L2 = "is_l2";
}
