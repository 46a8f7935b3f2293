/*
 * Keeps the signed-in user's profile in static fields mirrored into MMKV key-value storage,
 * alongside stored timestamps, ad counters, switches and helpers over lists held statically by
 * MainActivity. At startup initApp loads the profile from storage, so it must run before the
 * fields are read. setUserContent later writes both memory and storage, and cleanUser wipes both.
 * The ad helpers build one key per position by appending the position to a fixed prefix. The
 * favourite toggles and the VIP rights lookups read and change MainActivity's static collections
 * directly.
 */
package com.prinevio.kjj.constans;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.commonlibrary.utils.MMKVUtils;
import com.prinevio.kjj.bean.MemberBean;
import com.prinevio.kjj.bean.VipRightsBean;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.utils.DateUtil;

import java.util.Date;

public class UserConstans {
    /**
     * Profile fields are app-wide state shared by every caller; after initApp or cleanUser an
     * absent value is "" rather than null.
     */
    public static String mobile;
    public static String nickName;
    public static String headImg;
    public static String openId;
    public static String token;
    public static String sex;
    public static String userId;
    public static boolean isVip = false;
    /**
     * Set only through setManyBuy; initApp does not read its stored key, so after a restart this
     * stays false until setManyBuy is called again.
     */
    public static boolean manyBuy = false;

    /**
     * Each field reads its own key with "" or false as the fallback, so on a fresh install token
     * is empty and isLogin returns false.
     */
    public static void initApp(Context context) {
        mobile = MMKVUtils.INSTANCE.decodeString("user_mobile", "");
        nickName = MMKVUtils.INSTANCE.decodeString("user_nikename", "");
        headImg = MMKVUtils.INSTANCE.decodeString("user_headimg", "");
        openId = MMKVUtils.INSTANCE.decodeString("user_openid", "");
        token = MMKVUtils.INSTANCE.decodeString("user_token", "");
        sex = MMKVUtils.INSTANCE.decodeString("user_sex", "");
        userId = MMKVUtils.INSTANCE.decodeString("user_id", "");
        isVip = MMKVUtils.INSTANCE.decodeBoolean("user_isvip", false);
    }


    /**
     * isManyBuy is unboxed here, so a null argument throws NullPointerException before anything is
     * stored; otherwise the field and the stored key get the same value.
     */
    public static void setManyBuy(Boolean isManyBuy) {
        if (isManyBuy) {
            manyBuy = true;
        } else
            manyBuy = false;
        MMKVUtils.INSTANCE.encode("alert_many_buy_key", isManyBuy);
    }

    /**
     * Login is judged only by a non-empty token; null and "" both count as signed out.
     */
    public static boolean isLogin() {
        if (TextUtils.isEmpty(UserConstans.token)) {
            return false;
        }
        return true;
    }

    /**
     * Blank bean fields never overwrite: a bean with token "abc" and an empty nickName replaces
     * the token in memory and storage but keeps the earlier nickName.
     */
    public static void setUserContent(MemberBean bean) {
        if (!TextUtils.isEmpty(bean.getId())) {
            userId = bean.getId();
            MMKVUtils.INSTANCE.encode("user_id", bean.getId());
        }

        if (!TextUtils.isEmpty(bean.getMobile())) {
            mobile = bean.getMobile();
            MMKVUtils.INSTANCE.encode("user_mobile", bean.getMobile());
        }

        if (!TextUtils.isEmpty(bean.getNickName())) {
            nickName = bean.getNickName();
            MMKVUtils.INSTANCE.encode("user_nikename", bean.getNickName());
        }

        if (!TextUtils.isEmpty(bean.getHeadImg())) {
            headImg = bean.getHeadImg();
            MMKVUtils.INSTANCE.encode("user_headimg", bean.getHeadImg());
        }

        if (!TextUtils.isEmpty(bean.getOpenId())) {
            openId = bean.getOpenId();
            MMKVUtils.INSTANCE.encode("user_openid", bean.getOpenId());
        }

        if (!TextUtils.isEmpty(bean.getToken())) {
            token = bean.getToken();
            MMKVUtils.INSTANCE.encode("user_token", bean.getToken());
        }

        if (!TextUtils.isEmpty(bean.getSex())) {
            sex = bean.getSex();
            MMKVUtils.INSTANCE.encode("user_sex", bean.getSex());
        }

        // VIP is recomputed on every call: only a vipType of exactly "1" sets it, and any other
        // value, empty or null, clears it and stores false.
        if (!TextUtils.isEmpty(bean.getVipType()) &&
                TextUtils.equals(bean.getVipType(), "1")) {
            isVip = true;
            MMKVUtils.INSTANCE.encode("user_isvip", true);
        } else {
            isVip = false;
            MMKVUtils.INSTANCE.encode("user_isvip", false);
        }

    }

    /**
     * Fields become "" rather than null so TextUtils checks and isLogin see an empty state; the
     * eight keys initApp reads are then deleted, while manyBuy and the alert and ad keys are kept.
     */
    public static void cleanUser(Context context) {
        mobile = "";
        nickName = "";
        headImg = "";
        openId = "";
        token = "";
        sex = "";
        userId = "";
        isVip = false;
        String[] keys = {
                "user_mobile",
                "user_nikename",
                "user_headimg",
                "user_openid",
                "user_token",
                "user_sex",
                "user_id",
                "user_isvip"
        };
        MMKVUtils.INSTANCE.removeKeys(keys);
    }

    private static final String ALERT_MANY_TIME_KEY = "alert_many_time_key";

    /**
     * Empty or null dates are ignored, so the last stored value survives and getAlertManyTime
     * returns "" until the first non-empty write.
     */
    public static void setAlertManyTime(String date) {
        if (!TextUtils.isEmpty(date)) {
            MMKVUtils.INSTANCE.encode(ALERT_MANY_TIME_KEY, date);
        }
    }

    /**
     * 获取弹窗提示时间
     */
    public static String getAlertManyTime() {
        String timeStart = MMKVUtils.INSTANCE.decodeString(ALERT_MANY_TIME_KEY, "");
        return timeStart;
    }

    /**
     * 新闻收藏
     */
    public static void newsCollectSaveId(Integer id) {
        // Toggles the id in MainActivity.mNewIds: an id already present is removed and an absent
        // one is added, so two calls with the same id restore the set. Any exception is printed
        // and swallowed.
        try {
            if (MainActivity.mNewIds.contains(id)) {
                MainActivity.mNewIds.remove(id);
            } else {
                MainActivity.mNewIds.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏
     */
    public static void collectSaveId(Integer id) {
        // Same toggle as newsCollectSaveId, but on MainActivity.mEventIds.
        try {
            if (MainActivity.mEventIds.contains(id)) {
                MainActivity.mEventIds.remove(id);
            } else {
                MainActivity.mEventIds.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 收藏
     * */
    public static void saveOrRemove(Integer id) {
        try {
            // Id 0 is never toggled; a null id fails the unboxing in this comparison and ends in
            // the catch block.
            if (id != 0) {
                if (MainActivity.mEsIds.contains(id)) {
                    MainActivity.mEsIds.remove(id);
                } else {
                    MainActivity.mEsIds.add(id);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 获取小工具最后扫描时间
     */
    public static String getMiniToolLastScanTime(String keyExt) {
        // Each keyExt gets its own key, "minitool_lastscan_" plus keyExt; the result is "" if that
        // key was never saved.
        String key = "minitool_lastscan_" + keyExt;
        String lastScanTime = MMKVUtils.INSTANCE.decodeString(key, "");
        Log.d("lastScanTime get ", lastScanTime + key);
        return lastScanTime;
    }

    /**
     * 保存小工具最后扫描时间
     *
     */
    public static void saveLastScanMiniToolTime(String keyExt) {
        String key = "minitool_lastscan_" + keyExt;
        // The current time is stored as yyyy-MM-dd HH:mm:ss text, the same string
        // getMiniToolLastScanTime returns.
        String lastScanTime = DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        Log.d("lastScanTime", lastScanTime + "key = " + key);
        MMKVUtils.INSTANCE.encode(key, lastScanTime);
    }


    /**
     * 获取灰色模式时间
     */
    public static String getGrayPatternTime() {
        String timeStart = MMKVUtils.INSTANCE.decodeString(UserConstans.GRAY_PATTERN_TIME_KEY, "");
        return timeStart;
    }

    private static final String GRAY_PATTERN_TIME_KEY = "graypattern_time_key";

    public static final String GRAY_PATTERN_SWITCH_KEY = "graypattern+switch_key";

    /**
     * Unlike the alert setters, this writes whatever it gets, including an empty string.
     */
    public static void setGrayPattenTime(String date) {
        MMKVUtils.INSTANCE.encode(GRAY_PATTERN_TIME_KEY, date);
    }

    /**
     * 设置弱化开关
     *
     */
    public static void setGrayPatternSwitch(boolean isOn) {
        MMKVUtils.INSTANCE.encode(GRAY_PATTERN_SWITCH_KEY, isOn);
    }

    /**
     * 获取弱化开关
     */
    public static boolean getGrayPatternSwitch() {
        // The switch reads as off when it was never stored.
        boolean isOn = MMKVUtils.INSTANCE.decodeBoolean(GRAY_PATTERN_SWITCH_KEY, false);
        return isOn;
    }

    //获得扫盘信息sp
    public static void setAlertDailySaveTime(String date) {
        // Same empty-string guard as setAlertManyTime; the key constant is public, so other
        // classes can use it directly.
        if (!TextUtils.isEmpty(date)) {
            MMKVUtils.INSTANCE.encode(ALERT_DAILY_SAVE_TIME_KEY, date);
        }
    }

    public static String getAlertDailySaveTime() {
        String timeStart = MMKVUtils.INSTANCE.decodeString(ALERT_DAILY_SAVE_TIME_KEY, "");
        return timeStart;
    }

    public static final String ALERT_DAILY_SAVE_TIME_KEY = "alert_dailysave_time_key";


    //获得广告弹窗信息sp
    public static void setAlertAdvertTime(String date) {
        if (!TextUtils.isEmpty(date)) {
            MMKVUtils.INSTANCE.encode(ALERT_ADVERT_TIME_KEY, date);
        }
    }

    public static String getAlertAdvertTime() {
        String timeStart = MMKVUtils.INSTANCE.decodeString(ALERT_ADVERT_TIME_KEY, "");
        return timeStart;
    }

    public static final String ALERT_ADVERT_TIME_KEY = "alert_advert_time_key";


    /**
     * 保存广告相关信息
     * 最后显示时间
     */
    public static void saveAdvertLastShowTime(String position,String time) {
        if (!TextUtils.isEmpty(time)) {
            // Keys join prefix and position with no separator, e.g. position "home" gives
            // "ad_show_date_lasthome".
            MMKVUtils.INSTANCE.encode(AD_SHOW_DATE_LAST+position, time);
        }
    }

    public static String getAdvertLastShowTime(String position) {
        String time = MMKVUtils.INSTANCE.decodeString(AD_SHOW_DATE_LAST+position, "");
        // This maps a null result to "", so callers get either a non-empty time or "".
        if (time != null && !time.isEmpty()) {
            return time;
        }
        return "";
    }

    /**
     * 累加广告显示次数
     */
    public static void addAdvertShowTotalNum(String position,int num) {
        // The count is kept as a decimal string: a stored "3" plus num 2 writes "5", and a missing
        // key counts as 0. A stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        String prevStr = MMKVUtils.INSTANCE.decodeString(AD_SHOW_TOTAL_NUM+position, "");
        int prev = 0;
        if (prevStr != null && !prevStr.isEmpty()) {
            prev = Integer.parseInt(prevStr);
        }

        int totalNum = prev + num;
        Log.d("successMainAd  ", "totalNUm = " + String.valueOf(totalNum));
        MMKVUtils.INSTANCE.encode(AD_SHOW_TOTAL_NUM+position, String.valueOf(totalNum));
    }

    public static int getAdvertShowTotalNum(String position) {
        // Returns 0 when nothing is stored; same parsing rule as addAdvertShowTotalNum.
        String totalNumStr = MMKVUtils.INSTANCE.decodeString(AD_SHOW_TOTAL_NUM+position, "");
        if (totalNumStr != null && !totalNumStr.isEmpty()) {
            Log.d("successMainAd ", "totalNumStr " + totalNumStr);
            return Integer.parseInt(totalNumStr);
        }
        return 0;
    }

    /**
     * 最后一次广告请求时间
     */
    public static void saveAdvertLastRequestTime(String position,String time) {
        if (!TextUtils.isEmpty(time)) {
            MMKVUtils.INSTANCE.encode(AD_SHOW_REQUEST_TIME+position, time);
        }
    }

    public static String getAdvertLastRequestTime(String position) {
        String time = MMKVUtils.INSTANCE.decodeString(AD_SHOW_REQUEST_TIME+position, "");
        return time;
    }

    /**
     * 最后一次广告版本
     */
    public static void saveAdvertLastVersion(String position,int version) {
        // The version is stored as text, so getAdvertLastVersion returns that text, or "" if none
        // was saved.
        MMKVUtils.INSTANCE.encode(AD_SHOW_VERSION+position, String.valueOf(version));
    }

    public static String getAdvertLastVersion(String position) {
        String version = MMKVUtils.INSTANCE.decodeString(AD_SHOW_VERSION+position, "");
        return version;
    }

    public static final String AD_SHOW_VERSION = "ad_show_version";
    public static final String AD_SHOW_TOTAL_NUM = "ad_show_total_num";
    public static final String AD_SHOW_REQUEST_TIME = "ad_show_request_time";
    public static final String AD_SHOW_DATE_LAST = "ad_show_date_last";


    /**
     * 清除广告缓存信息
     *
     */
    public static void cleanAdvertLocalInfo(String position) {
        // Only the show count and the last show date are removed; the request time and version for
        // the position stay stored, and the next addAdvertShowTotalNum starts counting from 0.
        String show_total_num_key = AD_SHOW_TOTAL_NUM+position;
        String show_date_last_key = AD_SHOW_DATE_LAST+position;
        MMKVUtils.INSTANCE.removeKey(show_total_num_key);
        MMKVUtils.INSTANCE.removeKey(show_date_last_key);
    }

    public static int getRightsExpire(int rightsId, int productType) {
        // Returns 2 when the list is empty or no entry matches both productType and rightsId.
        // Every entry is scanned and the last match wins: two matches with isExpire 0 and then 1
        // give 1.
        int expire = 2;
        int num = MainActivity.mineVipRightsBeans.size();
        if (num > 0) {
            for (VipRightsBean vipRightsBean : MainActivity.mineVipRightsBeans) {
                if (vipRightsBean.getProductType() == productType && vipRightsBean.getRightsId() == rightsId) {
                    expire = vipRightsBean.isExpire();
                }
            }

        }
        return expire;
    }

    public static VipRightsBean getMineVipRithtsBean(int rightsId, int productType) {
        // Returns the last entry matching both ids, or null when none matches.
        VipRightsBean vipRightsBean = null;
        int num = MainActivity.mineVipRightsBeans.size();
        if (num > 0) {
            for (VipRightsBean vipRights : MainActivity.mineVipRightsBeans) {
                if (vipRights.getProductType() == productType && vipRights.getRightsId() == rightsId) {
                    vipRightsBean = vipRights;
                }
            }
        }
        return vipRightsBean;
    }

    public static int isJinZuanVip() {
        // The result equals getRightsExpire(2, 3): the same scan, with productType fixed to 3 and
        // rightsId fixed to 2.
        int expire = 2; //默认身份
        int num = MainActivity.mineVipRightsBeans.size();
        if (num > 0) {
            for (VipRightsBean vipRightsBean : MainActivity.mineVipRightsBeans) {
                if (vipRightsBean.getProductType() == 3 //金钻VIP
                        && vipRightsBean.getRightsId() == 2) {
                    expire = vipRightsBean.isExpire();
                }
            }
        }
        return expire;
    }

    public static VipRightsBean getMineVipRithtsBean(int rightsId) {
        // Scans for entries with rightsId 2 across all product types; the last one found is
        // returned, or null.
        VipRightsBean vipRightsBean = null;
        int num = MainActivity.mineVipRightsBeans.size();
        if (num > 0) {
            for (VipRightsBean vipRights : MainActivity.mineVipRightsBeans) {
                if (vipRights.getRightsId() == 2) {
                    vipRightsBean = vipRights;
                }
            }
        }
        return vipRightsBean;
    }
}
