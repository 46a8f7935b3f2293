package com.prinevio.kjj.utils;

import android.content.Context;

public class PhoneUtils {

    /** The number with its middle four digits hidden: "13812345678" gives "138****5678". */
    public static String hidePhone(Context context, String phone) {
        return StringUtils.mobilenumberDesensitization(phone);
    }
}
