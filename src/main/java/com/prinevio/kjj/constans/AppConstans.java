/*
 * App-wide constants plus a few static helpers. Two methods append fixed query parameters to a
 * URL, and one reads a stored id. A shared code list and a storage path are kept as static state.
 */
package com.prinevio.kjj.constans;

import android.os.Environment;

import com.base.commonlibrary.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppConstans {
    public static final int PAY_FLAG = 1;
    //设置finishRefresh时间
    public static final int  finishRefreshTime = 100;

    public static final int SUBJECT_TO_ARTICLELISTALL = 101;

    //权限的id
    public static final int rightsId_jk = 2;
    public static final int rightsId_yd = 3;
    public static final int rightsId_ai = 4;

    //广告id
    public static final String hotGuanggao = "YOUR_AD_SDK_ID";

    /**
     * Arrays.asList gives a fixed-size list, so contains and set work but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Integer> blueBgType = Arrays.asList(1,3,4,14,16,18,19);

    public static final List<Integer> goToStockActivity = Arrays.asList(3,4);

    public static String getUUid() {
        return MMKVUtils.INSTANCE.decodeString("uuid_android", "");
    }

    public static List<String> listCode = new ArrayList<>();

    /**
     * 外部存储根目录
     */
    public static final String ROOT_STORAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/laohucaijingl/";

    /**
     * Appends with &, so the URL should already carry a query string; for example a?id=5 becomes
     * a?id=5&memberId= followed by UserConstans.userId.
     */
    public static String getNewsWebUrl(String newsWebUrl) {
        return newsWebUrl + "&memberId=" + UserConstans.userId;
    }

    public static String getRelationChartMinUrl(String newsWebUrl) {
        return newsWebUrl + "&scartype=1&platform=lh";
    }

    // 隐藏loading常量
    public static String HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";

}
