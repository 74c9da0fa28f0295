package btime.com.br.app.jobs.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.Order;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.NewOfflinePlaceActivity_;
import btime.com.br.app.view.activity.SelectListActivity_;
import btime.com.br.core.enums.Filter;

import com.google.gson.JsonObject;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * E1 to E3: a new task from the centre button, online and offline, and a place registered offline.
 */
@RunWith(RobolectricTestRunner.class)
public class NewTaskJobsTest {

    /** acme's owner role without QR codes, so that the centre button opens a new task. */
    static final String NEW_TASK_ROLE = "{\"newServiceOrder\":true,\"listCompany\":true,\"newSOWithUser\":true,"
            + "\"listPriority\":true,\"qrcode\":false,\"actionPlan\":true,\"places\":true,\"segment\":true}";

    private final Application app = ApplicationProvider.getApplicationContext();
    private final Session session = Session_.getInstance_(app);
    private Realm realm;
    private ActivityController<MainActivity_> main;

    @Before
    public void setUp() throws Exception {
        TestBackend.start(app);
        session.savePreferencesBoolean("IS_OFFLINE_DATA_SYNCED", false);
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        realm.close();
        TestBackend.stop();
    }

    @Test
    public void theCentreButtonCreatesATaskOnline() throws Exception {
        // beta's owner may open tasks but not by QR code; one company, customer and service
        SyncJobs.login(app, "beta", "lee@beta.test", "secret4");
        main = Robolectric.buildActivity(MainActivity_.class).setup();

        main.get().findViewById(R.id.btn_qrcode).performClick();
        TestBackend.await(() -> app.getString(R.string.msg_service_order_success).equals(ShadowToast.getTextOfLatestToast()));

        JsonObject created = SyncJobs.serverOrder(app, 2);
        assertEquals(1, created.get("customerId").getAsInt());
        assertEquals("1", created.get("serviceId").getAsString());
    }

    @Test
    public void theCentreButtonCreatesATaskOfflineFromRealm() throws Exception {
        offlineMain();
        main.get().findViewById(R.id.btn_qrcode).performClick();
        SyncJobs.pick(main.get(), "North works");
        SyncJobs.pick(main.get(), "Tower a - floor 3");

        // place 1's segments offer only service 1 of North Works, so it is taken at once
        Order order = awaitOfflineOrder();
        assertEquals(Integer.valueOf(1), order.getPlace().getId());
        assertEquals("1", order.getServiceId());
        assertEquals(Filter.RECEIVED, order.getFilter());
        assertEquals("open", realm.where(Event.class).equalTo("serviceOrderUuid", order.getUuid()).findFirst().getStatus());
    }

    @Test
    public void anEmptyOfflineStoreAnswersWithADialog() throws Exception {
        TestBackend.login(app, "ana@acme.test", "secret1");
        SyncJobs.role(app, NEW_TASK_ROLE);
        session.savePreferencesBoolean("IS_OFFLINE_DATA_SYNCED", true);
        main = Robolectric.buildActivity(MainActivity_.class).setup();

        main.get().findViewById(R.id.btn_qrcode).performClick();
        TestBackend.await(() -> SyncJobs.dialogMessage().equals(app.getString(R.string.msg_project_not_found)));
    }

    @Test
    public void aPlaceRegisteredOfflineCarriesTheNewTask() throws Exception {
        offlineMain();
        main.get().findViewById(R.id.btn_qrcode).performClick();
        SyncJobs.pick(main.get(), "North works");

        // no place matches the typed name, so the picker offers to register it
        ShadowActivity.IntentForResult request = SyncJobs.nextScreen(main.get());
        SelectListActivity_ picker = Robolectric.buildActivity(SelectListActivity_.class, request.intent).setup().get();
        ((SearchView) picker.findViewById(R.id.search_bar)).setQuery("Annex", false);
        assertEquals("Annex", ((TextView) picker.findViewById(R.id.tv_item_to_register)).getText().toString());
        picker.findViewById(R.id.ll_register).performClick();
        Intent form = shadowOf(picker).getNextStartedActivity();
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(picker).getResultCode(), null);

        NewOfflinePlaceActivity_ newPlace = Robolectric.buildActivity(NewOfflinePlaceActivity_.class, form).setup().get();
        // the lower level fields wait for the ones above them
        assertFalse(newPlace.findViewById(R.id.et_second_level).isEnabled());
        assertFalse(newPlace.findViewById(R.id.et_third_level).isEnabled());
        ((EditText) newPlace.findViewById(R.id.et_first_level)).setText("Annex");
        newPlace.findViewById(R.id.btn_finish).performClick();

        Order order = awaitOfflineOrder();
        assertEquals("Annex", order.getPlace().getName());
        assertNull(order.getPlace().getId());
        assertEquals("1", order.getPlace().getCompanyIds());
    }

    /** ana's main screen once the offline data is in Realm, her role without QR codes. */
    private void offlineMain() throws Exception {
        TestBackend.login(app, "ana@acme.test", "secret1");
        Robolectric.buildService(OfflineDataService_.class).create().startCommand(0, 1);
        TestBackend.await(() -> session.getPreferencesBoolean("IS_OFFLINE_DATA_SYNCED"));
        SyncJobs.role(app, NEW_TASK_ROLE);
        main = Robolectric.buildActivity(MainActivity_.class).setup();
    }

    private Order awaitOfflineOrder() {
        Order[] found = new Order[1];
        TestBackend.await(() -> {
            for (Order order : realm.where(Order.class).findAll()) {
                found[0] = order.isOffline() ? order : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }
}
