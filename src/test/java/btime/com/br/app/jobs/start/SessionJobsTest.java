package btime.com.br.app.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.util.LocationController;
import btime.com.br.app.util.LocationController_;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.MenuMoreActivity_;
import btime.com.br.app.view.activity.NewLoginActivity_;
import btime.com.br.core.enums.Filter;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

/**
 * Log out, live permission refresh, forced-update prompt, push-device registration,
 * location reporting, Intercom help: the main and "more" screens of a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    private final Application app = Screens.app();
    private final Session session = Session_.getInstance_(app);

    @Before
    public void setUp() throws Exception {
        // Recording starts before the backend and the login, so the requests they trigger are in
        // the buffer too.
        Screens.recordServed();
        TestBackend.start(app);
        TestBackend.login(app, "tom@acme.test", "secret2");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // Restores the System.out that recordServed saved, so later tests print normally.
        Screens.stopRecording();
        TestBackend.stop();
    }

    @Test
    public void mainScreenRegistersThePushDevice() {
        Screens.open(MainActivity_.class, new Intent());
        Screens.awaitServed("PUT /users/2/devices", 200);
    }

    @Test
    public void noUpdatePromptWhileRemoteConfigAsksForNone() {
        Screens.open(MainActivity_.class, new Intent());
        Screens.pass(Duration.ofSeconds(2));
        // No forced-update default is set, so no alert may appear within two seconds.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theUpdatePromptOpensTheStoreWhenItHasANewerVersion() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaultsAsync(Collections.singletonMap("android_forceupdate", true));
        // The remote default is set asynchronously, so the test waits until it reads true before
        // opening the screen.
        TestBackend.await(() -> config.getBoolean("android_forceupdate"));
        // Sets the version the updater treats as latest. The finally block clears it, so later
        // tests see none.
        System.setProperty(AppUpdaterUtils.LATEST_VERSION_PROPERTY, "3.26.0");
        try {
            MainActivity_ main = Screens.open(MainActivity_.class, new Intent());
            Screens.pass(Duration.ofSeconds(2));
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            // The prompt's message is msg_update with "3.26.0" filled in.
            assertEquals(String.format(app.getString(R.string.msg_update), "3.26.0"), shadowOf(prompt).getMessage().toString());
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A hundred milliseconds let the click's handler start the store intent.
            Screens.pass(Duration.ofMillis(100));
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // Only the store prefix is checked, not the package id that follows it.
            assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        } finally {
            System.clearProperty(AppUpdaterUtils.LATEST_VERSION_PROPERTY);
        }
    }

    @Test
    public void connectingRefreshesThePermissionsOfTheSession() {
        UserSession user = session.getUserSession();
        // Both permissions are switched off in the stored session before the screen opens.
        // Connecting fetches the module-role configurations and is expected to turn both back on
        // and show the QR button.
        user.setCanOpenSOWithQRCode(false);
        user.setCanAddServiceOrder(false);
        session.setUserSession(user);
        MainActivity_ main = Screens.open(MainActivity_.class, new Intent());
        FloatingActionButton newTask = main.findViewById(R.id.btn_qrcode);

        Screens.awaitServed("GET /workspaces/module-roles/configurations", 200);
        TestBackend.await(() -> session.getUserSession().canOpenSOWithQRCode());
        assertTrue(session.getUserSession().canAddServiceOrder());
        assertTrue(newTask.isOrWillBeShown());
    }

    @Test
    public void locationIsReportedOnlyForASession() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5);
        fix.setLongitude(-46.6);
        LocationController locationController = LocationController_.getInstance_(app);
        UserSession user = session.getUserSession();
        session.removePreferenceString(UserSession.class.getName());
        // Sent with no stored session. Since the final count is one, this call must send nothing.
        locationController.sendLocation(fix);

        session.setUserSession(user);
        // The permissions are granted and GPS is enabled, so that opening the main screen can
        // start location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The controller asks the LocationManager of the context it was built with: the process's
        // first Application, which on a device is the only one.
        Field context = LocationController.class.getDeclaredField("context");
        // The controller's private context field is read by reflection to reach the
        // LocationManager it listens to.
        context.setAccessible(true);
        LocationManager locations = ((Context) context.get(locationController)).getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Screens.open(MainActivity_.class, new Intent());
        shadowOf(locations).simulateLocation(fix);
        Screens.awaitServed("POST /maps/upsert-location", 200);
        // Exactly one upsert is served: the one for the simulated fix after the session was
        // restored.
        assertEquals(1, Screens.served("POST /maps/upsert-location"));
    }

    @Test
    public void logOutAsksFirstThenEndsTheSession() {
        Activity more = Screens.open(MenuMoreActivity_.class, new Intent());
        Screens.tap(more, R.id.btn_logout);
        // Logging out asks first. The positive answer ends the session and returns to login.
        assertEquals(app.getString(R.string.message_exit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);

        Screens.started(NewLoginActivity_.class);
        assertFalse(session.isLogged());
        // The workspace is kept as PREVIOUS_WORKSPACE, which login compares against to decide
        // whether local data is wiped.
        assertEquals("acme", session.getPreferencesString("PREVIOUS_WORKSPACE"));
        Screens.awaitServed("POST /auth/logout", 200);
    }

    @Test
    public void ordersNotYetSentHoldTheLogOutBack() {
        Activity more = Screens.open(MenuMoreActivity_.class, new Intent());
        // A paused order gives the "in execution" warning. The negative answer keeps the session.
        save("paused", Filter.PAUSE);
        Screens.tap(more, R.id.btn_logout);
        assertEquals(app.getString(R.string.message_exit_orders_execution), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);

        save("done", Filter.COMPLETED);
        Screens.tap(more, R.id.btn_logout);
        // With a completed order also stored, the warning changes to the "sending" one. Even the
        // positive answer leaves the user logged in.
        assertEquals(app.getString(R.string.message_exit_orders_sending), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(session.isLogged());
    }

    @Test
    public void helpOpensTheMessengerForTheUserOfTheSession() {
        Activity more = Screens.open(MenuMoreActivity_.class, new Intent());
        Screens.tap(more, R.id.btn_help);
        // Help resets Intercom once, which the stored flag records, and logs the messenger opening
        // for the session's user.
        assertTrue(session.getPreferencesBoolean("INTERCOM_RESETED"));
        assertTrue(messenger(0).endsWith("for user 2-acme (Tom Reis, tom@acme.test)"));

        // Without a session, More's help does nothing; the login screen's help is for anyone.
        session.removePreferenceString(UserSession.class.getName());
        Screens.tap(more, R.id.btn_help);
        // Without a session, the second tap logs nothing new.
        assertEquals(1, ShadowLog.getLogsForTag("Intercom").size());
        Screens.tap(Screens.open(NewLoginActivity_.class, new Intent()), R.id.tv_help);
        // Index 1 is the login screen's help, which is logged for an unidentified user.
        assertTrue(messenger(1).contains("for an unidentified user"));
    }

    private static String messenger(int shown) {
        // Returns the message of the Intercom log entry at that index, in the order the entries
        // were logged.
        return ShadowLog.getLogsForTag("Intercom").get(shown).msg;
    }

    private void save(String uuid, Filter filter) {
        Order order = new Order();
        order.setUuid(uuid);
        order.setFilter(filter);
        // Each call writes one order with the given filter in its own transaction.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(order));
    }
}
