/*
 * Stand-in for OneSignal's OSNotificationPayload: what a notification carries (the app reads only
 * the name of the template it was sent with).
 */
package com.onesignal;

public class OSNotificationPayload {
    public String templateName;
}
