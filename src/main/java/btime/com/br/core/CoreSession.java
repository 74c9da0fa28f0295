/*
 * Keeps the user's auth token in the app's default SharedPreferences under the key "token". The
 * context field must be set before any method runs, because every read and write looks up the
 * preferences through it; CoreSession_ sets it.
 */
package btime.com.br.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class CoreSession {

    private String TOKEN = "token";
    Context context;

    public void logout() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(TOKEN).apply();
    }

    public String getTokenUser() {
        return getPreferencesString(TOKEN);
    }

    public void setTokenUser(String token) {
        savePreferencesString(TOKEN, token);
    }

    private void savePreferencesString(String key, String value) {
        // Null or empty values are skipped, so setTokenUser cannot clear a stored token and only
        // logout removes it. Stored values are trimmed.
        if (!TextUtils.isEmpty(value)) {
            SharedPreferences.Editor mEditorPref = PreferenceManager.getDefaultSharedPreferences(context).edit();
            mEditorPref.putString(key, value.trim());
            mEditorPref.apply();
        }
    }

    private String getPreferencesString(String key) {
        // Returns an empty string when no token is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

}
