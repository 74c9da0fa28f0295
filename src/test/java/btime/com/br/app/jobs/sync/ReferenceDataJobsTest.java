/*
 * Checks the reference data the app downloads by itself. The splash starts OfflineDataService for
 * a signed-in user, and the service fills Realm and Session preferences before setting
 * IS_OFFLINE_DATA_SYNCED. Opening the main screen fetches the lists, the checklist and the
 * profile. setUp logs in and clears the synced flag, so each wait on it sees a fresh run. Another
 * test shows that stored Realm rows are kept while a finished order waits for upload, and replaced
 * once no orders remain.
 */
package btime.com.br.app.jobs.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.PendencyType;
import btime.com.br.app.model.UnproductiveType;
import btime.com.br.app.model.User;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.SplashScreenActivity_;
import btime.com.br.core.enums.Filter;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The reference data the app fetches by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceDataJobsTest {

    private static final String SYNCED = "IS_OFFLINE_DATA_SYNCED";

    private final Application app = ApplicationProvider.getApplicationContext();
    private final Session session = Session_.getInstance_(app);
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        TestBackend.start(app);
        TestBackend.login(app, "ana@acme.test", "secret1");
        session.savePreferencesBoolean(SYNCED, false);
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
        TestBackend.stop();
    }

    @Test
    public void theSplashStartsTheOfflineDownloadForASignedInUser() {
        // Removed so the assertion at the end reads a value written by this run.
        session.removePreferenceString("SUPPORTED_SERVICES_1");
        ActivityController<SplashScreenActivity_> splash = Robolectric.buildActivity(SplashScreenActivity_.class).setup();
        Intent started = null;
        // the splash routes when its logo animation ends
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(OfflineDataService_.class.getName(), started.getComponent().getClassName());
        splash.pause().stop().destroy();

        // The service is built with the exact intent the splash sent, so any extras it carried
        // reach the service.
        Robolectric.buildService(OfflineDataService_.class, started).create().startCommand(0, 1);
        TestBackend.await(() -> session.getPreferencesBoolean(SYNCED));

        // the segments that reach place 1 (Floor 3 of Springfield) offer service types 1 and 3
        assertEquals("[1,3]", session.getPreferencesString("SUPPORTED_SERVICES_1"));
    }

    @Test
    public void staleRowsStayWhileFinishedOrdersWaitForUpload() {
        Company stale = new Company();
        stale.setId(99);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(stale));
        // Stores a completed order that has not been uploaded yet.
        SyncJobs.finishedOrder(realm, "waiting", 7, Filter.COMPLETED, Uri.parse("file:///none.png"));

        runOfflineDataService();
        // While that order waits, the service run keeps company 99 even though the backend no
        // longer has it.
        assertNotNull(realm.where(Company.class).equalTo("id", 99).findFirst());

        // With no orders left and the flag cleared again, a second run can be awaited and is free
        // to replace the stored rows.
        realm.executeTransaction(r -> r.where(Order.class).findAll().deleteAllFromRealm());
        session.savePreferencesBoolean(SYNCED, false);
        runOfflineDataService();
        assertNull(realm.where(Company.class).equalTo("id", 99).findFirst());
    }

    @Test
    public void anActionPlanUserWithoutSegmentsGetsOnlyTheUsers() throws Exception {
        TestBackend.login(app, "rita@acme.test", "secret3");

        Robolectric.buildService(OfflineDataService_.class).create().startCommand(0, 1);
        // Waits until exactly three users are stored, then checks that no company was fetched for
        // this role.
        TestBackend.await(() -> realm.where(User.class).findAll().size() == 3);

        assertTrue(realm.where(Company.class).findAll().isEmpty());
    }

    @Test
    public void mainStartFetchesTheListsAndTheProfile() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ main = controller.get();
        // Both a user row and a checklist row must be stored before the assertions read them.
        TestBackend.await(() -> realm.where(User.class).findFirst() != null
                && realm.where(OfflineChecklist.class).findFirst() != null);

        assertEquals(2, realm.where(PendencyType.class).findAll().size());
        assertEquals(2, realm.where(UnproductiveType.class).findAll().size());
        // the action-plan service
        assertEquals("3", realm.where(OfflineChecklist.class).findFirst().getServiceId());
        TextView name = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.tv_name);
        // The drawer header shows the profile name in upper case.
        assertEquals("ANA LIMA", name.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Runs one service start and waits for the synced flag; callers must clear the flag before a
     * second call, or the wait passes at once.
     */
    private void runOfflineDataService() {
        Robolectric.buildService(OfflineDataService_.class).create().startCommand(0, 1);
        TestBackend.await(() -> session.getPreferencesBoolean(SYNCED));
    }
}
