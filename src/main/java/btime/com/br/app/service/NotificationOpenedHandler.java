/*
 * Handles a tapped OneSignal notification by reopening the app. It scans recent tasks for one
 * whose base intent belongs to this package and restarts that intent with
 * FLAG_ACTIVITY_REORDER_TO_FRONT. If none is found, the splash screen starts in a new, cleared
 * task, and it is told to open its second tab when the notification template is
 * group-service-order. The context field must be assigned before a notification arrives.
 */
package btime.com.br.app.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import btime.com.br.app.view.activity.SplashScreenActivity_;
import btime.com.br.core.wrapper.Crashlytics;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.List;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    Context context;

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // Only the splash-screen path uses this flag; the reordered task's intent does not carry
        // it.
        boolean openSecondTab = "group-service-order".equals(result.notification.payload.templateName);
        boolean resumeActivity = false;

        // Bring the app's existing task to the front if there is one
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // Integer.MAX_VALUE asks for as many recent tasks as the system will return, and
                // flags 0 applies no extra filter.
                List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(Integer.MAX_VALUE, 0);
                for (ActivityManager.RecentTaskInfo recentTaskItem : recentTasks) {
                    ComponentName componentName = recentTaskItem.baseIntent.getComponent();
                    // A task whose base intent has no component cannot be matched to a package, so
                    // it is skipped.
                    if (componentName == null) {
                        continue;
                    }
                    String appInfo = componentName.getPackageName();
                    if (appInfo.equals(context.getApplicationContext().getPackageName())) {
                        Log.d("CHEGUEI AQUI", "OK");
                        // A copy of the task's base intent is started, so addFlags does not change
                        // the original.
                        Intent mIntent = new Intent(recentTaskItem.baseIntent);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(mIntent);
                        resumeActivity = true;
                        break;
                    }
                }
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
            return;
        }

        if (!resumeActivity) {
            // NEW_TASK with CLEAR_TASK clears any existing task for the activity before the splash
            // screen starts.
            SplashScreenActivity_.intent(context)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .openSecondTabAutomatically(openSecondTab)
                    .start();
        }
    }
}
