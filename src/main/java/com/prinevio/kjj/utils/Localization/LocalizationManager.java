/*
 * Downloads a JSON object over HTTP in a background AsyncTask, saves its text in the app's default
 * SharedPreferences, and looks up string values in that saved copy. fetchLocalizationData only
 * starts the download. getLocalizedString reads whatever was saved last, so it returns an empty
 * string for every key until a fetch has succeeded.
 */
package com.prinevio.kjj.utils.Localization;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalizationManager {

    private static final String TAG = "LocalizationManager";
    private static final String KEY_LOCALIZATION_DATA = "localization_data";

    private Context context;

    public LocalizationManager(Context context) {
        this.context = context;
    }

    private void updateLocalizationData(JSONObject data) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LOCALIZATION_DATA, data.toString());
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // lookup made right after this already sees the new text.
        editor.apply();
    }

    public void fetchLocalizationData() {
        // 这里的URL需要替换为您的本地化数据JSON文件的URL
        String url = "https://example.com/your/localization/data.json";

        // Returns immediately; the body is read and parsed off the main thread, and the result is
        // stored later in onPostExecute.
        new FetchLocalizationDataTask().execute(url);
    }

    private class FetchLocalizationDataTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            if (params.length == 0) {
                return null;
            }

            String url = params[0];

            try {
                URL urlObject = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlObject.openConnection();
                try {
                    // getInputStream throws IOException on connection failures and on HTTP error
                    // statuses, which sends control to the catch below.
                    InputStream in = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder stringBuilder = new StringBuilder();

                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }

                    return new JSONObject(stringBuilder.toString());
                } finally {
                    // Runs whether the parsed object is returned or an exception moves on to the
                    // catch.
                    connection.disconnect();
                }
            } catch (IOException | JSONException e) {
                Log.e(TAG, "Error fetching localization data", e);
            }

            // A null result makes onPostExecute skip the write, so the previously stored data
            // stays in place.
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            if (data != null) {
                updateLocalizationData(data);
            }
        }
    }

    public String getLocalizedString(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String localizationDataStr = sharedPreferences.getString(KEY_LOCALIZATION_DATA, "");

        try {
            JSONObject localizationData = new JSONObject(localizationDataStr);
            // A missing key gives an empty string rather than an exception.
            return localizationData.optString(key, "");
        } catch (JSONException e) {
            // Reached when the stored text is absent or is not a JSON object.
            Log.e(TAG, "Error parsing localization data JSON", e);
            return "";
        }
    }
}
