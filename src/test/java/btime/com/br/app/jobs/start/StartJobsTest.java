/*
 * Checks the app's start-up path under Robolectric. The manifest's Application schedules a
 * periodic, persisted job, and a process-lifecycle observer writes a background flag into Session
 * preferences. The splash screen routes to login, the main screen or a checklist, depending on the
 * stored session, the Realm orders and the intent extras. The OneSignal handlers installed at
 * start-up post list reloads on EventBus and reopen the splash. setUp starts the test backend and
 * clears the stored user session; tearDown closes the screens before stopping the backend.
 */
package btime.com.br.app.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import btime.com.br.app.AppApplication_;
import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.enums.OrderType;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.UpdateList;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.service.JobOrderService;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.view.activity.CheckListActivity_;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.NewLoginActivity_;
import btime.com.br.app.view.activity.SplashScreenActivity_;
import btime.com.br.core.enums.Filter;

import com.google.android.material.tabs.TabLayout;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Start-up, splash routing, push handling: the real Application from the manifest and
 * the launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Preference key the lifecycle observer writes: true once the process has gone to the
     * background, false again once an activity starts.
     */
    private static final String BACKGROUND = "IS_APPLICATION_IN_BACKGROUND";

    /**
     * Expected to be the manifest's Application, as the first test asserts, so the app's own
     * start-up code has run before any test body.
     */
    private final Application app = Screens.app();
    private final Session session = Session_.getInstance_(app);

    @Before
    public void setUp() throws Exception {
        // The backend has to be up before any login or splash routing below sends a request.
        TestBackend.start(app);
        // Session_ outlives a test's Application: each test starts logged out.
        session.removePreferenceString(UserSession.class.getName());
    }

    @After
    public void tearDown() {
        // Screens are closed first, then the backend is stopped, the reverse of the order in
        // setUp.
        Screens.closeAll();
        TestBackend.stop();
    }

    @Test
    public void startUpSchedulesTheOrderJobAndWatchesTheProcess() {
        assertTrue(app instanceof AppApplication_);
        // Job id 1 is read directly; if nothing was scheduled under it, getPendingJob returns null
        // and the next line fails with a NullPointerException rather than an assertion message.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(JobOrderService.class.getName(), job.getService().getClassName());
        // Both flags must hold: the job repeats, and it is kept across device reboots.
        assertTrue(job.isPeriodic() && job.isPersisted());

        // The process lifecycle records going to the background and coming back (the provider
        // that feeds it is one a device starts from the manifest).
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup() runs create, start and resume; pause then stop makes this the last visible
        // activity to leave.
        ActivityController<SplashScreenActivity_> screen = Robolectric.buildActivity(SplashScreenActivity_.class).setup();
        screen.pause().stop();
        // ProcessLifecycleOwner reports the process as stopped only after a short delay once the
        // last activity stops, so a second of clock time passes before the flag is read.
        Screens.pass(Duration.ofSeconds(1));
        assertTrue(session.getPreferencesBoolean(BACKGROUND));
        // Starting the activity again reports the process start at once, with no delay, so the
        // flag is false straight away.
        screen.start();
        assertFalse(session.getPreferencesBoolean(BACKGROUND));
        screen.stop().destroy();
    }

    @Test
    public void splashSendsWhoIsLoggedOutToLogin() {
        // setUp removed the stored session, so a plain launch has to land on login.
        splash(new Intent());
        Screens.started(NewLoginActivity_.class);

        // A session that can't be read counts as logged out.
        session.savePreferencesString(UserSession.class.getName(), "{not json");
        splash(new Intent());
        Screens.started(NewLoginActivity_.class);
    }

    @Test
    public void splashSendsWhoIsLoggedInToMainOrToTheOrderInExecution() throws Exception {
        TestBackend.login(app, "tom@acme.test", "secret2");
        splash(new Intent());
        // The default of true makes the assertion fail when the extra is missing: it passes only
        // when the main screen got the extra explicitly set to false.
        assertFalse(Screens.started(MainActivity_.class).getBooleanExtra("openSecondTabAutomatically", true));
        // The same launch also starts the offline-data service, read here as the next started
        // service.
        assertEquals(OfflineDataService_.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // An order whose filter is EXECUTION makes the splash open that order's checklist instead
        // of the main screen.
        Order order = new Order();
        order.setUuid("u-7");
        order.setFilter(Filter.EXECUTION);
        order.setType("DEFAULT");
        // copyToRealmOrUpdate replaces any stored order with the same uuid instead of adding a
        // second one.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(order));
        splash(new Intent());
        Intent checklist = Screens.started(CheckListActivity_.class);
        assertEquals("u-7", checklist.getStringExtra("uuid"));
        // The type string "DEFAULT" set on the order comes back as the OrderType.DEFAULT enum in
        // the extra.
        assertEquals(OrderType.DEFAULT, checklist.getSerializableExtra("serviceOrderType"));

        // The second tab asked for by a push wins over the order in execution.
        splash(new Intent().putExtra("openSecondTabAutomatically", true));
        // The default here is false, so this passes only when the extra was really set to true.
        assertTrue(Screens.started(MainActivity_.class).getBooleanExtra("openSecondTabAutomatically", false));
    }

    @Test
    public void pushesReloadTheListsAndOpenTheSecondTab() throws Exception {
        TestBackend.login(app, "tom@acme.test", "secret2");
        Lists lists = new Lists();
        EventBus.getDefault().register(lists);
        ((OneSignal.NotificationReceivedHandler) handler("receivedHandler")).notificationReceived(new OSNotification());
        // Unregistered before asserting so this subscriber does not stay on the shared default bus
        // for later tests.
        EventBus.getDefault().unregister(lists);
        // Exactly one reload: a second UpdateList posted for the same push would fail this.
        assertEquals(1, lists.reloads);

        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification = new OSNotification();
        opened.notification.payload = new OSNotificationPayload();
        // With this template name, the opened handler asks the splash for the second tab, as the
        // next assertions check.
        opened.notification.payload.templateName = "group-service-order";
        ((OneSignal.NotificationOpenedHandler) handler("openedHandler")).notificationOpened(opened);
        Intent splash = Screens.started(SplashScreenActivity_.class);
        assertTrue(splash.getBooleanExtra("openSecondTabAutomatically", false));
        // The flags must equal exactly NEW_TASK and CLEAR_TASK together; any other flag on the
        // intent fails the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());

        // The splash hands the extra on (above); the main screen then opens on the group's tab.
        MainActivity_ main = Screens.open(MainActivity_.class, new Intent().putExtra("openSecondTabAutomatically", true));
        // Tab positions are zero-based, so 1 is the second tab.
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    /** A handler that the Application gave OneSignal at start-up. */
    private static Object handler(String name) throws Exception {
        // Reads OneSignal's private static settings field by reflection, then the named handler
        // field inside it. get(null) works because settings is static. If the library renames
        // either field, this throws NoSuchFieldException.
        Field settings = OneSignal.class.getDeclaredField("settings");
        settings.setAccessible(true);
        Field handler = settings.getType().getDeclaredField(name);
        handler.setAccessible(true);
        return handler.get(settings.get(null));
    }

    public static class Lists {
        int reloads;

        @Subscribe
        public void onUpdateList(UpdateList updateList) {
            // EventBus's default POSTING mode calls this on the posting thread, so the count is
            // already raised when notificationReceived returns.
            reloads++;
        }
    }

    /**
     * Opens the splash with the given extras, then moves the clock ten seconds so its delayed
     * routing has fired before the caller reads the started activity.
     */
    private void splash(Intent intent) {
        Screens.open(SplashScreenActivity_.class, intent);
        Screens.pass(Duration.ofSeconds(10));
    }
}
