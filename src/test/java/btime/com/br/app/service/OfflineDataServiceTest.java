/*
 * Starts OfflineDataService_ under Robolectric with a logged-in account and checks what it leaves
 * behind. On success the synced flag in the Session preferences turns true, the service stops
 * itself and Realm holds the expected count of each reference model. With the backend down the
 * service still stops itself, the flag stays false and no companies are stored. Each test waits on
 * one of these signals before asserting.
 */
package btime.com.br.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.DynamicQRCode;
import btime.com.br.app.model.Level;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.PlaceLevel;
import btime.com.br.app.model.Segment;
import btime.com.br.app.model.User;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The offline reference data: OfflineDataService runs the SplashScreenPresenter chain into Realm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineDataServiceTest {

    /**
     * Preference key the service sets once the data is in; the tests reset it and wait on it.
     */
    private static final String SYNCED = "IS_OFFLINE_DATA_SYNCED";

    private final Context context = ApplicationProvider.getApplicationContext();
    private final Session session = Session_.getInstance_(context);
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        TestBackend.start(context);
        realm = Realm.getDefaultInstance();
        // ana may open orders with segments and places, and with QR codes: every step runs.
        TestBackend.login(context, "ana@acme.test", "secret1");
        // Reset so a value left by an earlier run cannot end the await at once.
        session.savePreferencesBoolean(SYNCED, false);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
        realm.close();
    }

    @Test
    public void downloadsTheReferenceDataIntoRealm() {
        // create and then startCommand run the service's lifecycle as the system would, with flags
        // 0 and start id 1.
        ServiceController<OfflineDataService_> service = Robolectric.buildService(OfflineDataService_.class).create().startCommand(0, 1);
        // The flag is the completion signal; the counts below are read only after it turns true.
        TestBackend.await(() -> session.getPreferencesBoolean(SYNCED));

        // The shadow records that the service called stopSelf once done.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The expected counts follow the backend's data for this account.
        assertEquals(2, realm.where(Company.class).findAll().size());
        assertEquals(3, realm.where(Place.class).findAll().size());
        assertEquals(4, realm.where(Level.class).findAll().size());
        assertEquals(5, realm.where(PlaceLevel.class).findAll().size());
        assertEquals(3, realm.where(User.class).findAll().size());
        assertEquals(2, realm.where(Segment.class).findAll().size());
        // Service 3 is internal, so not offered offline.
        assertEquals(2, realm.where(OfflineChecklist.class).findAll().size());
        assertEquals(3, realm.where(DynamicQRCode.class).findAll().size());
    }

    @Test
    public void aFailingStepStopsTheChain() {
        // With the backend stopped, the service's requests cannot reach it.
        TestBackend.stop();

        ServiceController<OfflineDataService_> service = Robolectric.buildService(OfflineDataService_.class).create().startCommand(0, 1);
        // The flag never turns true here, so the wait is on the self-stop instead.
        TestBackend.await(() -> shadowOf(service.get()).isStoppedBySelf());

        assertFalse(session.getPreferencesBoolean(SYNCED));
        // No companies were written, so the failed run leaves this model empty.
        assertTrue(realm.where(Company.class).findAll().isEmpty());
    }
}
