/*
 * Stores the logged-in user and app flags in the default SharedPreferences. The user session is
 * kept as Gson JSON under the UserSession class name and parsed again on every read, and the
 * display checks derive from it. Logout notifies the auth API, Intercom and the core session, then
 * wipes all preferences except the previous workspace name and cancels every notification.
 * coreSession is set by Session_, so logout needs that generated instance.
 */
package btime.com.br.app;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import btime.com.br.app.model.UserSession;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.CoreSession;
import btime.com.br.core.api.auth.AuthApi_;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.gson.Gson;

import io.intercom.android.sdk.Intercom;

public class Session {

    private static final String TOKEN = "token";

    CoreSession coreSession;

    Context context;

    public Session(Context context) {
        this.context = context;
    }

    public boolean isLogged() {
        return getUserSession() != null;
    }

    /**
     * A missing entry reads as an empty string, which Gson parses to null, so nothing saved means
     * logged out.
     */
    public UserSession getUserSession() {
        try {
            Gson gson = new Gson();
            String json = getPreferencesString(UserSession.class.getName());
            return gson.fromJson(json, UserSession.class);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    public void setUserSession(UserSession userData) {
        Gson gson = new Gson();
        String json = gson.toJson(userData);
        savePreferencesString(UserSession.class.getName(), json);
    }

    public void savePreferencesString(String key, String value) {

        // Null or empty values are not written, so the old value under the key stays. Stored
        // values are trimmed.
        if (!StringUtil.isNullOrEmpty(value)) {
            SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
            preferences.putString(key, value.trim());
            preferences.apply();
        }
    }

    public String getPreferencesString(String key) {

        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }


    public void logout() {

        String workspaceName = null;
        try {

            // The workspace name is read before any cleanup because the clear below removes the
            // stored session.
            UserSession userSession = getUserSession();
            workspaceName = userSession != null && userSession.getWorkspace() != null ? userSession.getWorkspace().getName() : null;

            AuthApi_.getInstance_(context).onLogout();

            Intercom.client().logout();

            coreSession.logout();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing before saving makes PREVIOUS_WORKSPACE the only entry that can survive
            // logout; it still passes the empty check in savePreferencesString.
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();

            savePreferencesString("PREVIOUS_WORKSPACE", workspaceName);

            NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nMgr != null) {
                nMgr.cancelAll();
            }
        }

    }

    /**
     * Empty string when no token is stored.
     */
    public String getTokenUser() {
        return getPreferencesString(TOKEN);
    }

    public void savePreferencesBoolean(String key, boolean value) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferences.putBoolean(key, value);
        preferences.apply();
    }

    /**
     * Missing keys read as false.
     */
    public Boolean getPreferencesBoolean(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public void savePreferencesInt(String key, int value) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferences.putInt(key, value);
        preferences.apply();
    }

    /**
     * Missing keys read as 0.
     */
    public int getPreferencesInt(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    /**
     * Remove preference
     */
    public void removePreferenceString(String preference) {
        // A null key is ignored.
        if (preference != null) {
            SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
            preferences.remove(preference);
            preferences.apply();
        }
    }

    /**
     * && binds before ||, so this is true with no session or when both views are hidden. Hiding
     * only the accept view keeps the details screen.
     */
    public boolean shouldOmitDetailsScreen() {
        UserSession userSession = getUserSession();
        return userSession == null || userSession.shouldHideAcceptView() && userSession.shouldHideExecutionView();
    }

    /**
     * With no session the accept step is shown.
     */
    public boolean shouldDisplayAcceptStep() {
        UserSession userSession = getUserSession();
        return userSession == null || !userSession.shouldHideAcceptView();
    }

    /**
     * Replaces the context used for every later preference read and write.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
