/*
 * Starts the app process. It sets up remote config, logging, Firebase, Intercom, the default Realm
 * database and OneSignal push handling, then starts the core module and, on API 21 and above,
 * schedules a periodic background job. The injected fields are filled by the generated subclass
 * before this onCreate runs, and onCreate depends on that order. It also observes the whole
 * process lifecycle and records in shared preferences whether the app is in the background.
 */
package btime.com.br.app;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import btime.com.br.app.controller.RemoteConfigController;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.model.UpdateList;
import btime.com.br.app.service.JobOrderService;
import btime.com.br.app.service.NotificationOpenedHandler;
import btime.com.br.core.api.InitCore;

import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

import io.intercom.android.sdk.Intercom;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.shipbook.shipbooksdk.ShipBook;

import org.greenrobot.eventbus.EventBus;

public class AppApplication extends Application implements LifecycleObserver {

    /**
     * Job id for the periodic order job; scheduling again with the same id replaces the pending
     * job instead of adding a second one.
     */
    private static final int BACKGROUND_CONNECTION = 1;

    /**
     * Assigned by AppApplication_.init_ before super.onCreate; they stay null if this class is
     * created directly, and onCreate would then fail on the first call.
     */
    InitCore initCore;

    NotificationOpenedHandler notificationOpenedHandler;

    Session session;

    BaseDao baseDao;

    RemoteConfigController remoteConfigController;


    @Override
    public void onCreate() {
        super.onCreate();

        remoteConfigController.init();

        // Process-wide events: ON_START fires when the first activity starts and ON_STOP after the
        // last one stops, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        ShipBook.start(this,
                getString(R.string.shipbook_app_id),
                getString(R.string.shipbook_app_key));

        FirebaseApp.initializeApp(this);
        Intercom.initialize(this,
                getString(R.string.intercom_api_key),
                getString(R.string.intercom_app_id));

        Realm.init(this);

        // Realm.init must come before this builder. The file is named after the package,
        // AutoMigration runs when the stored schema is older than 46, and compactOnLaunch may
        // shrink the file when it opens.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(getPackageName() + ".realm")
                .schemaVersion(46)
                .migration(new AutoMigration())
                .compactOnLaunch()
                .build();

        Realm.setDefaultConfiguration(config);

        // Pushes that arrive while the app is in focus still show as system notifications, and
        // each received push posts an UpdateList event on the default EventBus so subscribers can
        // refresh.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationOpenedHandler(notificationOpenedHandler)
                .setNotificationReceivedHandler(notification -> EventBus.getDefault().post(new UpdateList()))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Core init runs after Realm already has its default configuration.
        initCore.init();

        if (Build.VERSION.SDK_INT >= 21) {
            scheduleOrderJob(getApplicationContext());
        }
    }

    /**
     * Registers JobOrderService to run every 90000 ms with any network, and the job persists
     * across reboots. Android raises periodic intervals below its minimum to that minimum. If no
     * JobScheduler is returned, nothing is scheduled.
     */
    private void scheduleOrderJob(Context context){

        if (Build.VERSION.SDK_INT >= 21) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                ComponentName serviceName = new ComponentName(context, JobOrderService.class);
                JobInfo jobInfo = new JobInfo.Builder(BACKGROUND_CONNECTION, serviceName)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPeriodic(90000)
                        .setPersisted(true)
                        .build();
                jobScheduler.schedule(jobInfo);
            }
        }
    }

    /**
     * Both callbacks write the same key, so it holds the latest process transition. Until the
     * first write it reads as false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        session.savePreferencesBoolean("IS_APPLICATION_IN_BACKGROUND", false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        session.savePreferencesBoolean("IS_APPLICATION_IN_BACKGROUND", true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }
}
