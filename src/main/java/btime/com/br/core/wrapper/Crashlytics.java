package btime.com.br.core.wrapper;

import android.util.Log;

/**
 * Crash and event reporting. Firebase Crashlytics is not on the class path here, so everything is
 * written to the Android log under the tag "Crashlytics".
 */
public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * Names the signed-in user in the reports that follow.
     */
    public static void registerUser(String workspaceName, String userId, String userName, String email) {
        Log.i(TAG, String.format("User %s (%s, %s) in workspace %s", userId, userName, email, workspaceName));
    }
}
