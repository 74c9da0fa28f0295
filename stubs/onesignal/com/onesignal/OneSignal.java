/*
 * Stand-in for OneSignal's Android SDK (com.onesignal.OneSignal), a push-notification service that
 * can't be reached here. It keeps the settings the app gives it and, as the service does when an
 * install registers, gives this install ids of its own, kept in the app's private storage.
 */
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OneSignal {

    private static Context appContext;
    private static Builder settings;

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /**
     * Answers on the main thread, as the service does once the install is registered.
     */
    public static void idsAvailable(final IdsAvailableHandler handler) {
        final String userId = installId("userId");
        final String registrationId = installId("registrationId");
        new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(userId, registrationId));
    }

    private static String installId(String name) {
        SharedPreferences preferences = appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String id = preferences.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(name, id).apply();
        }
        return id;
    }

    public static class Builder {
        private final Context context;
        OSInFocusDisplayOption displayOption;
        NotificationOpenedHandler openedHandler;
        NotificationReceivedHandler receivedHandler;
        boolean unsubscribeWhenNotificationsAreDisabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.receivedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            this.unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
            settings = this;
        }
    }
}
