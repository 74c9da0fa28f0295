/*
 * Checks the DAO queries against a default Realm emptied before each test. JSON written with
 * single quotes is parsed into response objects, turned into models by the generated mappers,
 * saved through the DAOs or a plain transaction, and read back by company, service type, place
 * level or user group. Mapping, saving and the async queries answer through callbacks, so each
 * test runs the main looper until its holder is filled before asserting. Results are compared as
 * sorted names or ids, so no assertion depends on the order Realm returns rows in.
 */
package btime.com.br.app.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.RealmTestSupport;
import btime.com.br.app.mapper.CustomerMapper_;
import btime.com.br.app.mapper.SegmentMapper_;
import btime.com.br.app.mapper.ServiceMapper_;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.Segment;
import btime.com.br.app.model.Service;
import btime.com.br.core.modelresponse.CustomerResponse;
import btime.com.br.core.modelresponse.SegmentResponse;
import btime.com.br.core.modelresponse.ServiceResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Mapped responses saved through the DAOs into the Realm stand-in, then found by the DAOs'
 * queries, as the screens and the offline data service use them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoQueryTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final Gson gson = new Gson();
    /**
     * Opened empty in setUp and closed in tearDown, so no rows carry over from one test to the
     * next.
     */
    private Realm realm;

    @Before
    public void setUp() {
        realm = RealmTestSupport.emptyRealm(context);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Swaps every single quote for a double quote before Gson reads the text, so JSON can sit in
     * Java strings unescaped: {'id': 1} becomes {"id": 1}. A quote inside a value would be swapped
     * as well.
     */
    private <T> T parse(String json, TypeToken<T> type) {
        return gson.fromJson(json.replace('\'', '"'), type.getType());
    }

    @Test
    public void customersOfACompanyAreFoundByTheIdsTheyWereSavedWith() throws InterruptedException {
        ArrayList<CustomerResponse> responses = parse("[{'id': 1, 'name': 'Alfa', 'companies': [{'id': 3}]},"
                + " {'id': 2, 'name': 'Beta', 'companies': [{'id': 3}, {'id': 7}]}, {'id': 4, 'name': 'Gama', 'companies': [{'id': 7}]},"
                + " {'id': 5, 'name': 'Delta', 'companies': [{'id': 17}, {'id': 70}]}]",
                new TypeToken<ArrayList<CustomerResponse>>() { });
        // The mapper answers through a callback; the reference stays null until it runs, which is
        // what the wait below checks.
        AtomicReference<ArrayList<Customer>> mapped = new AtomicReference<>();
        CustomerMapper_.getInstance_(context).toCustomer(responses, mapped::set);
        RealmTestSupport.await(() -> mapped.get() != null);

        CustomerDao dao = CustomerDao_.getInstance_(context);
        AtomicBoolean saved = new AtomicBoolean();
        // Only onSuccess sets the flag; after an error it stays false and the wait fails its
        // assertion after about five seconds.
        dao.saveAllAsync(realm, mapped.get(), new BaseDao.AsyncListener() {
            @Override public void onExecuted() { }
            @Override public void onError() { }
            @Override public void onSuccess() { saved.set(true); }
        });
        RealmTestSupport.await(saved::get);

        // Company 7 is listed by Beta (3 and 7) and Gama (7) only; Delta's 17 and 70 contain the
        // digit 7 but must not match.
        AtomicReference<RealmResults<Customer>> ofCompany7 = new AtomicReference<>();
        dao.getAllCustomersAsync(realm, 7, ofCompany7::set);
        RealmTestSupport.await(() -> ofCompany7.get() != null);
        assertEquals(Arrays.asList("Beta", "Gama"), namesOf(ofCompany7.get()));

        // Every customer whose id is not in the list is removed, so of ids 1, 2, 4 and 5 only 2,
        // Beta, remains.
        dao.deleteAllCustomersWithoutIds(realm, Collections.singletonList(2));
        assertEquals(Collections.singletonList("Beta"), namesOf(dao.getAllCustomers(realm)));
    }

    @Test
    public void offlineChecklistsAreFilteredByCompanyAndKeepActionPlansApart() throws InterruptedException {
        // s1 is a visit for companies 3 and 17, s2 an action plan for 7, s3 a repair for 7 and 3;
        // the service type ids 4, 5 and 6 are what the type filter matches on.
        ArrayList<ServiceResponse> responses = parse("[{'id': 's1', 'name': 'Visita', 'serviceType': {'id': 4, 'name': 'visit'}, 'companies': [{'id': 3}, {'id': 17}]},"
                + " {'id': 's2', 'name': 'Plano', 'serviceType': {'id': 5, 'name': 'action_plan'}, 'companies': [{'id': 7}]},"
                + " {'id': 's3', 'name': 'Reparo', 'serviceType': {'id': 6, 'name': 'repair'}, 'companies': [{'id': 7}, {'id': 3}]}]",
                new TypeToken<ArrayList<ServiceResponse>>() { });
        OfflineChecklistDao dao = OfflineChecklistDao_.getInstance_(context);
        for (ServiceResponse response : responses) {
            Service service = ServiceMapper_.getInstance_(context).toService(response);
            OfflineChecklist offlineChecklist = new OfflineChecklist();
            offlineChecklist.setServiceId(service.getId());
            offlineChecklist.setService(service);
            offlineChecklist.setChecklistsJson("[]");
            offlineChecklist.setCompanies(service.getCompanies());
            dao.save(realm, offlineChecklist, null);
        }

        // Both s2 and s3 name company 7, yet only s3 comes back, so the company query leaves the
        // action plan out.
        AtomicReference<RealmResults<OfflineChecklist>> ofCompany7 = new AtomicReference<>();
        dao.getAllOfflineChecklistAsync(realm, 7, null, ofCompany7::set);
        RealmTestSupport.await(() -> ofCompany7.get() != null);
        assertEquals(1, ofCompany7.get().size());
        assertEquals("s3", ofCompany7.get().get(0).getServiceId());

        // With no company and types 4 and 5, only s1 is returned: s2 has type 5 but is still left
        // out, while getActionPlanChecklist finds exactly it.
        AtomicReference<RealmResults<OfflineChecklist>> ofType4 = new AtomicReference<>();
        dao.getAllOfflineChecklistAsync(realm, null, Arrays.asList(4, 5), ofType4::set);
        RealmTestSupport.await(() -> ofType4.get() != null);
        assertEquals(1, ofType4.get().size());
        assertEquals("s1", ofType4.get().get(0).getServiceId());
        assertEquals("s2", dao.getActionPlanChecklist(realm).getServiceId());
    }

    @Test
    public void placesOfACompanyLeaveOutIdsThatOnlyHoldItsDigits() throws InterruptedException {
        // Each place uses its company ids text as uuid and name too, so the three rows have
        // distinct keys and copyToRealmOrUpdate inserts rather than overwrites.
        realm.executeTransaction(r -> {
            for (String companyIds : new String[]{"7", "3|7|9", "17|70"}) {
                Place place = new Place();
                place.setUuid(companyIds);
                place.setName(companyIds);
                place.setCompanyIds(companyIds);
                r.copyToRealmOrUpdate(place);
            }
        });

        // "7" and "3|7|9" hold company 7, while "17|70" only contains its digit, so two places are
        // expected.
        AtomicReference<RealmResults<Place>> ofCompany7 = new AtomicReference<>();
        PlacesDao_.getInstance_(context).getAllPlacesAsync(realm, 7, ofCompany7::set);
        RealmTestSupport.await(() -> ofCompany7.get() != null);
        assertEquals(2, ofCompany7.get().size());
    }

    @Test
    public void segmentsMatchTheirPlaceLevelsServiceTypesAndUserGroups() {
        // Segment 1 has place level 20, service type 4 and group 9; 2 has a place level but no
        // service type; 3 a service type but no place level; 4 is like 1 but in group 8.
        ArrayList<SegmentResponse> responses = parse("["
                + "{'id': 1, 'segmentPlaceLevel': [{'id': 1, 'placeLevelId': 20}], 'segmentServiceType': [{'id': 1, 'serviceTypeId': 4}], 'segmentUserGroup': [{'id': 1, 'userGroupId': 9}]},"
                + "{'id': 2, 'segmentPlaceLevel': [{'id': 2, 'placeLevelId': 21}], 'segmentServiceType': [], 'segmentUserGroup': [{'id': 2, 'userGroupId': 9}]},"
                + "{'id': 3, 'segmentPlaceLevel': [], 'segmentServiceType': [{'id': 3, 'serviceTypeId': 4}], 'segmentUserGroup': [{'id': 3, 'userGroupId': 9}]},"
                + "{'id': 4, 'segmentPlaceLevel': [{'id': 4, 'placeLevelId': 20}], 'segmentServiceType': [{'id': 4, 'serviceTypeId': 4}], 'segmentUserGroup': [{'id': 4, 'userGroupId': 8}]}]",
                new TypeToken<ArrayList<SegmentResponse>>() { });
        ArrayList<Segment> segments = SegmentMapper_.getInstance_(context).toSegments(responses);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(segments));
        SegmentDao dao = SegmentDao_.getInstance_(context);

        // Common segments need a listed place level, the service type and the group, so 1
        // qualifies and 4 fails on its group; the exclusive queries pick 2 and 3, each lacking the
        // other kind of link.
        assertEquals(Collections.singletonList(1), idsOf(dao.getCommonSegments(realm, Arrays.asList(20, 21), 4, 9)));
        assertEquals(Collections.singletonList(2), idsOf(dao.getExclusivePlaceLevelSegments(realm, Arrays.asList(20, 21), 9)));
        assertEquals(Collections.singletonList(3), idsOf(dao.getExclusiveServiceTypeSegments(realm, 4, 9)));

        // Ids 2 and 3 are deleted; the check reads back with a plain Realm query rather than
        // through the DAO.
        dao.deleteAllWithoutIds(realm, Arrays.asList(1, 4));
        assertEquals(Arrays.asList(1, 4), idsOf(realm.where(Segment.class).findAll()));
    }

    /**
     * Sorted, so the assertions do not rely on Realm's result order; idsOf does the same for
     * segment ids.
     */
    private static List<String> namesOf(List<Customer> customers) {
        List<String> names = new ArrayList<>();
        for (Customer customer : customers) {
            names.add(customer.getName());
        }
        Collections.sort(names);
        return names;
    }

    private static List<Integer> idsOf(List<Segment> segments) {
        List<Integer> ids = new ArrayList<>();
        for (Segment segment : segments) {
            ids.add(segment.getId());
        }
        Collections.sort(ids);
        return ids;
    }
}
