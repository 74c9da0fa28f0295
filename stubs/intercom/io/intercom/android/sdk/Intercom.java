/*
 * Stand-in for Intercom's Android SDK (io.intercom.android.sdk.Intercom), a customer-chat service
 * that can't be reached here. It keeps who the app says the user is; the messenger is the service's
 * own screen, so displaying it only logs.
 */
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static final String TAG = "Intercom";

    private static Intercom client;

    private final String appId;
    private String userId;
    private UserAttributes userAttributes;

    private Intercom(String appId) {
        this.appId = appId;
    }

    public static void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(appId);
    }

    public static Intercom client() {
        return client;
    }

    public void registerUnidentifiedUser() {
        userId = null;
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
    }

    public void updateUser(UserAttributes userAttributes) {
        this.userAttributes = userAttributes;
    }

    public void displayMessenger() {
        Log.i(TAG, "messenger of app " + appId + " for " + (userId == null ? "an unidentified user" : "user " + userId)
                + (userAttributes == null ? "" : " (" + userAttributes.getName() + ", " + userAttributes.getEmail() + ")"));
    }

    public void logout() {
        userId = null;
        userAttributes = null;
    }
}
