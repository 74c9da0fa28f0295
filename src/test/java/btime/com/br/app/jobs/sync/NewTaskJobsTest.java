/*
 * Exercises the main screen's centre button for a role that forbids QR codes, so the button opens
 * a new task. Online, the order is posted and a success toast is shown. Offline, the order is
 * built from Realm reference data, flagged offline, and later run through its checklist and
 * uploaded. offlineMain logs in, runs OfflineDataService until the synced flag is set, swaps the
 * role and opens the main screen. setUp clears that flag first, so the wait sees a fresh run.
 * awaitOfflineOrder polls Realm for an order flagged offline. tearDown destroys the main
 * controller, which every test must set.
 */
package btime.com.br.app.jobs.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.jobs.execution.ExecutionSupport;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.Sign;
import btime.com.br.app.model.SyncedOrderLog;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.service.OrderService_;
import btime.com.br.app.view.activity.CheckListActivity_;
import btime.com.br.app.view.activity.DetailServiceActivity_;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.NewOfflinePlaceActivity_;
import btime.com.br.app.view.activity.SelectListActivity_;
import btime.com.br.core.enums.Filter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A new task from the centre button, online and offline, and a place registered offline.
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
        // Cleared so a later wait on this flag passes only after OfflineDataService has run in
        // this test.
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

        // btn_qrcode is the centre button; with this role it creates the task directly, and the
        // wait ends on the success toast.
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
        // The id is a boxed Integer, compared as one; places registered offline carry a null id,
        // as the last test checks.
        assertEquals(Integer.valueOf(1), order.getPlace().getId());
        assertEquals("1", order.getServiceId());
        // A new offline order starts as RECEIVED, with an Event row keyed by its uuid whose status
        // is "open".
        assertEquals(Filter.RECEIVED, order.getFilter());
        assertEquals("open", realm.where(Event.class).equalTo("serviceOrderUuid", order.getUuid()).findFirst().getStatus());
    }

    @Test
    public void anOfflineTaskWithNoAddressRunsAndIsUploaded() throws Exception {
        offlineMain();
        // Robolectric reports permissions as denied unless granted, so location and storage are
        // granted before the task is started.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.get().findViewById(R.id.btn_qrcode).performClick();
        SyncJobs.pick(main.get(), "North works");
        SyncJobs.pick(main.get(), "Tower a - floor 3");
        String uuid = awaitOfflineOrder().getUuid();

        // its details read the missing address as "-": accept, then start
        Robolectric.buildActivity(DetailServiceActivity_.class, DetailServiceActivity_.intent(app).uuid(uuid).get()).setup()
                .get().findViewById(R.id.btn_yes).performClick();
        TestBackend.await(() -> realm.where(Order.class).equalTo("uuid", uuid).findFirst().getFilter() == Filter.ACCEPT);
        Robolectric.buildActivity(DetailServiceActivity_.class, DetailServiceActivity_.intent(app).uuid(uuid).get()).setup()
                .get().findViewById(R.id.btn_yes).performClick();
        ExecutionSupport.awaitFix(() -> realm.where(Order.class).equalTo("uuid", uuid).findFirst().getFilter() == Filter.EXECUTION);

        // its checklist: the required yes/no and signature answered, then finished and uploaded
        CheckListActivity_ checklist = Robolectric.buildActivity(CheckListActivity_.class, CheckListActivity_.intent(app).uuid(uuid).get()).setup().get();
        RecyclerView list = checklist.findViewById(R.id.rv_checklist);
        // Rows are found by adapter position: row 1 is the required yes/no question, answered no,
        // and row 12 is the signature.
        ExecutionSupport.row(list, 1).findViewById(R.id.btn_no).performClick();
        ExecutionSupport.row(list, 12).findViewById(R.id.fl_sign).performClick();
        Intent signed = new Intent();
        // A small file in private storage is returned as the signing screen's result, with its URI
        // in a Sign extra.
        File file = new File(app.getFilesDir(), "sign.png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Sign sign = new Sign();
        sign.setSignUri(Uri.fromFile(file));
        signed.putExtra("result_sign", sign);
        // receiveResult needs the exact intent the checklist started for a result, taken here from
        // its next started-for-result activity.
        shadowOf(checklist).receiveResult(shadowOf(checklist).getNextStartedActivityForResult().intent, Activity.RESULT_OK, signed);
        ((EditText) ExecutionSupport.row(list, 12).findViewById(R.id.et_name)).setText("Paula Green");
        checklist.findViewById(R.id.btn_finish).performClick();
        // Finishing asks for confirmation in a dialog; the wait then ends once the checklist
        // activity is finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ExecutionSupport.awaitFix(checklist::isFinishing);

        // Creating OrderService_ starts the upload; a SyncedOrderLog row appears once an order has
        // been sent.
        Robolectric.buildService(OrderService_.class).create();
        TestBackend.await(() -> realm.where(SyncedOrderLog.class).findFirst() != null);
        JsonObject created = null;
        // Looks through every service-order row on the backend. The upload is the row whose
        // mobileId equals the local uuid; rows without a mobileId are skipped. If none match,
        // created stays null and the next line throws.
        for (JsonElement row : SyncJobs.rows(app, "service-orders")) {
            if (row.getAsJsonObject().has("mobileId") && row.getAsJsonObject().get("mobileId").getAsString().equals(uuid)) {
                created = row.getAsJsonObject();
            }
        }
        assertEquals(1, created.get("placeId").getAsInt());
        // serviceStatus is a nested object; its name must be "completed" after finishing.
        assertEquals("completed", created.getAsJsonObject("serviceStatus").get("name").getAsString());
    }

    @Test
    public void anEmptyOfflineStoreAnswersWithADialog() throws Exception {
        TestBackend.login(app, "ana@acme.test", "secret1");
        SyncJobs.role(app, NEW_TASK_ROLE);
        // Marks the offline data as synced without running the service, so Realm holds no
        // reference data to build a task from.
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
        // The picker's result code goes back to the main screen with no data, while the form it
        // started is opened separately below.
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(picker).getResultCode(), null);

        NewOfflinePlaceActivity_ newPlace = Robolectric.buildActivity(NewOfflinePlaceActivity_.class, form).setup().get();
        // typed level by level from the widest, each field waiting for the one above and offering its place levels
        assertEquals("City", ((TextView) newPlace.findViewById(R.id.tv_fourth_level_title)).getText().toString());
        // The third level is disabled until the fourth, widest level has a value; the second level
        // is checked the same way after.
        assertFalse(newPlace.findViewById(R.id.et_third_level).isEnabled());
        assertEquals("Springfield", type(newPlace, R.id.et_fourth_level, "spring"));
        assertFalse(newPlace.findViewById(R.id.et_second_level).isEnabled());
        assertEquals("Tower A", type(newPlace, R.id.et_third_level, "tow"));
        assertEquals("Floor 3", type(newPlace, R.id.et_second_level, "fl"));
        assertEquals("Room", ((TextView) newPlace.findViewById(R.id.tv_first_level_title)).getText().toString());
        ((EditText) newPlace.findViewById(R.id.et_first_level)).setText("Annex");
        newPlace.findViewById(R.id.btn_finish).performClick();

        Order order = awaitOfflineOrder();
        assertEquals("Annex", order.getPlace().getName());
        // Four getPlaceLevelValue steps go from the new place up to its widest level, the city
        // typed first.
        assertEquals("Springfield", order.getPlace().getPlaceLevelValue().getPlaceLevelValue().getPlaceLevelValue().getPlaceLevelValue().getValue());
        // A null id means the place exists only locally and has not yet been created on the
        // server.
        assertNull(order.getPlace().getId());
        // companyIds is kept as a string, here holding the one chosen company.
        assertEquals("1", order.getPlace().getCompanyIds());
    }

    /** Types into a level field and picks its first suggestion. */
    private static String type(Activity form, int field, String text) {
        // Sets the prefix so the field's adapter offers suggestions, then writes the adapter's
        // first item back as the text and returns what the field shows.
        AutoCompleteTextView view = form.findViewById(field);
        view.setText(text);
        view.setText(view.getAdapter().getItem(0).toString());
        return view.getText().toString();
    }

    /** ana's main screen once the offline data is in Realm, her role without QR codes. */
    private void offlineMain() throws Exception {
        TestBackend.login(app, "ana@acme.test", "secret1");
        // Creates the service and delivers one start command, flags 0 and start id 1, as the
        // system would on a start.
        Robolectric.buildService(OfflineDataService_.class).create().startCommand(0, 1);
        // The synced flag, cleared in setUp, is set once the service has stored the offline data.
        TestBackend.await(() -> session.getPreferencesBoolean("IS_OFFLINE_DATA_SYNCED"));
        SyncJobs.role(app, NEW_TASK_ROLE);
        main = Robolectric.buildActivity(MainActivity_.class).setup();
    }

    private Order awaitOfflineOrder() {
        // A one-element array lets the lambda write a result, since captured locals must be
        // effectively final.
        Order[] found = new Order[1];
        TestBackend.await(() -> {
            for (Order order : realm.where(Order.class).findAll()) {
                // Keeps the last offline order in result order and never replaces a found one with
                // null.
                found[0] = order.isOffline() ? order : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }
}
