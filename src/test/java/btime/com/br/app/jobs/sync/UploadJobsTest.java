/*
 * Exercises the upload service against the test backend. Each test seeds finished orders in Realm
 * through SyncJobs.finishedOrder, runs OrderService_ under Robolectric until the service stops
 * itself, then checks both the local Realm and what the backend now holds. A SyncedOrderLog row
 * appearing in Realm is the signal the tests wait on for a completed upload. The reply helper
 * reads a checklist item's stored answer back from the backend by service, order and item id.
 */
package btime.com.br.app.jobs.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.SyncedOrderLog;
import btime.com.br.app.service.OrderService_;
import btime.com.br.core.enums.Filter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * OrderService uploads the finished orders stored in Realm, then deletes them locally.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The DAO takes the Realm on each call, so its lookups below read the same instance the test
     * seeds and keeps open.
     */
    private final OrderDao orderDao = OrderDao_.getInstance_(app);
    private Realm realm;
    /**
     * URI of a small file written in setUp, so that the photo upload finds an existing file.
     */
    private Uri photo;

    @Before
    public void setUp() throws Exception {
        // Starts the test backend and signs in before any order is stored or Realm is opened.
        TestBackend.start(app);
        TestBackend.login(app, "tom@acme.test", "secret2");
        realm = Realm.getDefaultInstance();
        File file = new File(app.getFilesDir(), "site.png");
        // The content only has to exist. The failing-photo tests instead use a file name that is
        // never written at that point.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        photo = Uri.fromFile(file);
    }

    @After
    public void tearDown() {
        // Teardown runs in the reverse order of setUp.
        realm.close();
        TestBackend.stop();
    }

    @Test
    public void uploadsACompletedOrderThenDeletesItLocally() throws Exception {
        // A completed order with server id 7 whose item 101 is answered yes and carries one photo.
        SyncJobs.finishedOrder(realm, "done-7", 7, Filter.COMPLETED, photo);

        runOrderService();
        // The service stopping is not enough; the SyncedOrderLog row marks a finished upload, so
        // the assertions wait for it.
        TestBackend.await(() -> realm.where(SyncedOrderLog.class).findFirst() != null);

        assertNull(orderDao.getByOrderUuid(realm, "done-7"));
        assertEquals("completed", SyncJobs.serverOrder(app, 7).getAsJsonObject("serviceStatus").get("name").getAsString());
        // After the upload, the reply to item 101 of service 1 holds the yes answer and exactly
        // one document, the photo.
        JsonObject reply = reply(1, 7, 101);
        assertTrue(reply.get("reply").getAsBoolean());
        assertEquals(1, reply.getAsJsonArray("documents").size());
        // The log keeps the yearly id that finishedOrder derives from id 7.
        assertEquals("2024-7", realm.where(SyncedOrderLog.class).findFirst().getYearlyId());
        // The session preference keyed by the order uuid reads back as an empty string once the
        // order is uploaded.
        assertEquals("", Session_.getInstance_(app).getPreferencesString("done-7"));
    }

    @Test
    public void createsAnOfflineOrderAtTheServerBeforeItsReplies() throws Exception {
        // as the offline centre-button flow creates it: no server id, a place from Realm
        Order order = SyncJobs.finishedOrder(realm, "offline-1", null, Filter.COMPLETED, photo);
        // The created server row must carry this place's id 1, which is asserted below.
        Place place = new Place();
        place.setUuid("place-1");
        place.setId(1);
        order.setPlace(place);
        order.setCompanyId(1);
        // With no server id and the offline flag set, the test expects the order to be created at
        // the server, where it is found by its uuid as mobileId.
        order.setOffline(true);
        // finishedOrder already stored this order, so this copy updates the same row with the
        // place, company and offline flag.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(order));

        runOrderService();
        TestBackend.await(() -> realm.where(SyncedOrderLog.class).findFirst() != null);

        JsonObject created = null;
        // The created row has no id known in advance, so it is matched by mobileId; rows without a
        // mobileId are skipped by the has check.
        for (JsonElement row : SyncJobs.rows(app, "service-orders")) {
            if (row.getAsJsonObject().has("mobileId") && row.getAsJsonObject().get("mobileId").getAsString().equals("offline-1")) {
                created = row.getAsJsonObject();
            }
        }
        assertEquals(1, created.get("placeId").getAsInt());
        assertEquals("completed", created.getAsJsonObject("serviceStatus").get("name").getAsString());
        // The reply is looked up under the id the server assigned to the created order.
        assertTrue(reply(1, created.get("id").getAsInt(), 101).get("reply").getAsBoolean());
        assertNull(orderDao.getByOrderUuid(realm, "offline-1"));
    }

    @Test
    public void createsAnOfflineOrderByCustomerWithNoPlace() throws Exception {
        // the offline flow of a role without places gives the order a customer and no place
        Order order = SyncJobs.finishedOrder(realm, "offline-2", null, Filter.COMPLETED, photo);
        // A customer with id 1 and no place, as the offline flow gives a role without places.
        Customer customer = new Customer();
        customer.setId(1);
        order.setCustomer(customer);
        order.setCompanyId(1);
        order.setOffline(true);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(order));

        runOrderService();
        TestBackend.await(() -> realm.where(SyncedOrderLog.class).findFirst() != null);

        assertNull(orderDao.getByOrderUuid(realm, "offline-2"));
    }

    @Test
    public void aPhotoThatFailsToUploadHoldsBackTheFinalStatus() throws Exception {
        // Not written yet, so the first run cannot upload the photo.
        File missing = new File(app.getFilesDir(), "later.png");
        SyncJobs.finishedOrder(realm, "held-7", 7, Filter.COMPLETED, Uri.fromFile(missing));

        runOrderService();
        // After the first run the order is still stored locally as COMPLETED, and the server holds
        // no document for the item.
        assertEquals(Filter.COMPLETED, orderDao.getByOrderUuid(realm, "held-7").getFilter());
        assertEquals(0, reply(1, 7, 101).getAsJsonArray("documents").size());

        // the next run uploads the photo and ends the order
        Files.write(missing.toPath(), new byte[]{1, 2, 3});
        // The second run happens after the file exists, so the photo goes up and the order is
        // removed locally.
        runOrderService();
        TestBackend.await(() -> realm.where(SyncedOrderLog.class).findFirst() != null);
        assertNull(orderDao.getByOrderUuid(realm, "held-7"));
        assertEquals(1, reply(1, 7, 101).getAsJsonArray("documents").size());
    }

    @Test
    public void aPausedOrderWhosePhotoFailsToUploadLetsTheServiceStop() throws Exception {
        SyncJobs.finishedOrder(realm, "paused-7", 7, Filter.PAUSE, Uri.fromFile(new File(app.getFilesDir(), "later.png")));

        runOrderService();
        // The order stays paused locally, yet its reply already reached the server, and
        // runOrderService returning shows the service still stopped itself.
        assertEquals(Filter.PAUSE, orderDao.getByOrderUuid(realm, "paused-7").getFilter());
        assertTrue(reply(1, 7, 101).get("reply").getAsBoolean());
    }

    private void runOrderService() {
        // Only create() is driven. The method returns once the shadow reports that the service
        // called stopSelf.
        ServiceController<OrderService_> service = Robolectric.buildService(OrderService_.class).create();
        TestBackend.await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    /** The reply the backend holds for a checklist item of an order. */
    private JsonObject reply(int serviceId, int orderId, int itemId) throws Exception {
        // For order 7 this encodes {"serviceOrder":{"id":7}} into the query string that filters
        // the checklist by order.
        String metadata = URLEncoder.encode("{\"serviceOrder\":{\"id\":" + orderId + "}}", "UTF-8");
        // Scans the checklist items of the service and returns the reply object of the item with
        // this id, or null when no item matches.
        for (JsonElement item : JsonParser.parseString(
                TestBackend.get(app, "checklists/" + serviceId + "?metadata=" + metadata)).getAsJsonObject().getAsJsonArray("result")) {
            if (item.getAsJsonObject().get("id").getAsInt() == itemId) {
                return item.getAsJsonObject().getAsJsonObject("reply");
            }
        }
        return null;
    }
}
