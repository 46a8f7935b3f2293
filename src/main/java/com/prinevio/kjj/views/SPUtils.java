/*
 * Keeps app settings in one lazily opened SharedPreferences file held in a static field, plus
 * search history in two other preference files. Each static accessor first calls checkSp, which
 * opens the shared file from BaseApplication.mContext unless getInstance has already opened it.
 * Int, float and boolean values go in as strings through putStringValue and are parsed back,
 * falling back to the caller's default. Search history is kept two ways: as comma-terminated text
 * in the "historyStr" and "search_history" files, and as a JSON list of SearchHintBean under the
 * "history" key of the main file.
 */
package com.prinevio.kjj.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.prinevio.kjj.base.BaseApplication;
import com.prinevio.kjj.ui.search.bean.SearchHintBean;
import com.prinevio.kjj.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TargetApi(9)
public class SPUtils {

    /**
     * Null until the first checkSp or getInstance call; once set, it is reused and later Context
     * arguments are ignored.
     */
    private static SharedPreferences sp;
    private static SPUtils instance = new SPUtils();
    public static Context mContext;
    public static final String FILE_NAME = "raltaren1";

    /**
     * Requires BaseApplication.mContext to be non-null on the first call, since that is the
     * Context used to open the file.
     */
    private static void checkSp() {
        if (sp == null) {
            sp = getInstance(BaseApplication.mContext);
        }
    }

    /**
     * The check runs inside the class lock, so two threads racing on first use still open the file
     * only once; the context is consulted only then.
     */
    public static SharedPreferences getInstance(Context context) {
        synchronized (SPUtils.class) {
            if (sp == null) {
                //MODE_MULTI_PROCESS 允许多进程使用SP
                sp = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
            }
        }
        return sp;
    }

    public static String getStringValue(String key, String defaultValue) {
        checkSp();
        return sp.getString(key, defaultValue);
    }

    /**
     * Returns null when "history" is absent or empty; otherwise the JSON array is parsed with a
     * TypeToken so the element type survives erasure and items come back as SearchHintBean.
     */
    public static List<SearchHintBean> getHistoryBeanList() {
        checkSp();
        String result = sp.getString("history", "");
        if (!result.equals("")) {
            Type typeOfDest = new TypeToken<List<SearchHintBean>>() {
            }.getType();
            List<SearchHintBean> listType = (List<SearchHintBean>) JsonUtils.deserialize(result, typeOfDest);
            return listType;
        }
        return null;
    }

    /**
     * Clears only the FILE_NAME file; the "historyStr" and "search_history" files are left intact.
     */
    public static void clearAllData(){
        checkSp();
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * apply queues the write asynchronously, whereas the commit calls used by the history methods
     * write synchronously.
     */
    public static void putStringValue(String key, String value) {
        checkSp();
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Writes to the "historyStr" file, not the shared one. Every value, the first included, is
     * stored as "value,". A value is skipped when the stored
     * text already contains value plus comma as a substring.
     */
    public static void saveData(String key, String value) {
        checkSp();
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences history1 = BaseApplication.mContext.getSharedPreferences("historyStr", 0);
        String history = history1.getString(key, "");
        SharedPreferences.Editor edit1 = history1.edit();
        if (history.length() == 0) {
            edit1.putString(key, value + ",");
            edit1.commit();
            return;
        }
        StringBuilder builder = new StringBuilder(history);
        if (!history.contains(value + ",")) {
            edit1.putString(key, builder.append(value + ",").toString());
            edit1.commit();
        }

    }

    /**
     * Removes the key from the main file with a synchronous commit; entries written by saveData
     * live in "historyStr" and are not touched here.
     */
    public static void cleanHistory(String key){
        checkSp();
        SharedPreferences.Editor edit1 = sp.edit();
        edit1.remove(key);
        edit1.commit();
    }

    public static void remoceKey(String key) {
        checkSp();
        SharedPreferences.Editor edit1 = sp.edit();
        edit1.remove(key);
        edit1.apply();
    }

    /**
     * The text is split on commas; split drops trailing empty strings, so "a,b," gives ["a","b"],
     * and only the first 20 items, the oldest appended, are returned. Returns null when nothing is
     * stored or any exception is thrown.
     */
    public static List<String> getHistoryList(String key) {
        try {
            checkSp();
            SharedPreferences history1 = BaseApplication.mContext.getSharedPreferences("historyStr", 0);
            String history = history1.getString(key, "");
            if (history.length() > 0) {
                // Arrays.asList gives a fixed-size list, and subList is a view of it, so callers
                // cannot add or remove items.
                List<String> historyList = Arrays.asList(history.split(","));
                if (historyList.size() > 20) {
                    List<String> list = historyList.subList(0, 20);
                    return list;
                }
                return historyList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appends to the "history" key of the "search_history" file, skipping a keyword when keyword
     * plus comma already appears as a substring.
     */
    public static void save(String keyword) {
        checkSp();
        SharedPreferences searchSP = BaseApplication.mContext.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String history = searchSP.getString("history", "");
        StringBuilder builder = new StringBuilder(history);
        if (!history.contains(keyword + ",")) {
            SharedPreferences.Editor edit = searchSP.edit();
            builder.append(keyword + ",");
            edit.putString("history", builder.toString());
            edit.commit();
        }
    }

    /**
     * Drops stored beans whose showName equals the new one, appends the new bean last, then writes
     * the list back as JSON. Example: stored [A, B], saving B2 with B's showName, gives [A, B2].
     */
    public static void saveBean(SearchHintBean data) {
        checkSp();
        List<SearchHintBean> historyList = getHistoryBeanList();
        List<SearchHintBean> history = null;
        if (historyList != null) {
            history = historyList;
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).showName.equals(data.showName)) {
                    history.remove(i);
                }
            }
            history.add(data);
        } else {
            history = new ArrayList<>();
            history.add(data);
        }
        SharedPreferences.Editor edit1 = sp.edit();
        edit1.putString("history", JsonUtils.serialize(history));
        edit1.commit();
    }

    /**
     * Never returns null: an empty stored string splits to a one-element array holding "". Longer
     * histories are cut to their first 50 items.
     */
    public static String[] getHistoryList() {
        checkSp();
        SharedPreferences searchSP = BaseApplication.mContext.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String history = searchSP.getString("history", "");
        String[] histories = history.split(",");
        if (histories.length > 50) {
            String[] temp = new String[50];
            System.arraycopy(histories, 0, temp, 0, 50);
            return temp;
        } else {
            return histories;
        }
    }

    /**
     * Stored as text, so 5 becomes "5", read back by getIntValue.
     */
    public static void putIntValue(String key, int value) {
        putStringValue(key, String.valueOf(value));
    }

    /**
     * A missing key yields the default's text, which parses back to the default; stored text that
     * is not an integer throws NumberFormatException, which is caught, so the default is returned.
     */
    public static int getIntValue(String key, int defaultValue) {
        try {
            return Integer.valueOf(SPUtils.getStringValue(key, String.valueOf(defaultValue)));
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static void putFloatValue(String key, float value) {
        putStringValue(key, String.valueOf(value));
    }

    public static float getFloatValue(String key, float defaultValue) {
        try {
            return Float.valueOf(SPUtils.getStringValue(key, String.valueOf(defaultValue)));
        } catch (Exception e) {

        }

        return defaultValue;
    }

    public static void putBooleanValue(String key, boolean value) {
        putStringValue(key, String.valueOf(value));
    }

    /**
     * Boolean.valueOf does not throw: any text other than "true", ignoring case, gives false, so a
     * stored "yes" returns false rather than the default.
     */
    public static boolean getBooleanValue(String key, boolean defaultValue) {
        try {
            String res = SPUtils.getStringValue(key, String.valueOf(defaultValue));
            return Boolean.valueOf(res);
        } catch (Exception e) {

        }

        return defaultValue;
    }

    public SPUtils() {
    }

    /**
     * Reads with the typed getter matching defaultObject, so it pairs with entries stored in that
     * native type. A null default is read as a String; any other type, such as Long, returns null.
     */
    public <T> T get(String key, T defaultObject) {
        checkSp();
        if (defaultObject instanceof String || defaultObject == null) {
            return (T) sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return (T) (Integer) sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return (T) (Boolean) sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return (T) (Float) sp.getFloat(key, (Float) defaultObject);
        }
        return null;
    }

}
