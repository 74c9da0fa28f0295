/*
 * Tests OrderPresenter together with OrderDao against the TestBackend and the default Realm. The
 * presenter downloads the user's orders for the statuses in LISTED into Realm and signals the
 * view. The tests then query Realm through OrderDao for text search, status filtering and the
 * scheduling sort. One test seeds two local orders, then checks that the RECEIVED one is removed
 * by the download while the PAUSE one stays. A Realm instance is opened in setUp, shared by
 * presenter and dao, and closed in tearDown after the backend stops.
 */
package btime.com.br.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.contract.OrderContract;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.model.Order;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.enums.Filter;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * "My tasks": the download into Realm, the local search, filter and sort, and the clean-up of
 * orders the server no longer lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderPresenterTest {

    /**
     * Statuses requested from the server; every test downloads with this same set.
     */
    private static final Filter[] LISTED = {Filter.OPEN, Filter.ACCEPT, Filter.RECEIVED, Filter.EXECUTION, Filter.PAUSE};

    private final Context context = ApplicationProvider.getApplicationContext();
    private final View view = new View();
    private final OrderDao orderDao = OrderDao_.getInstance_(context);
    private OrderPresenter presenter;
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        TestBackend.start(context);
        // The same Realm instance is passed to getOrders and to every OrderDao query, so downloads
        // and asserts see one database.
        realm = Realm.getDefaultInstance();
        TestBackend.login(context, "tom@acme.test", "secret2");
        presenter = OrderPresenter_.getInstance_(context);
        presenter.setView(view);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
        realm.close();
    }

    @Test
    public void downloadsMyOrdersThenSearchesFiltersAndSortsThemLocally() {
        presenter.getOrders(realm, 1, 1000, LISTED);
        TestBackend.await(() -> view.loaded);

        // Newest first, as the list shows them; the open order was reported as received.
        ArrayList<Order> list = new ArrayList<>(realm.copyFromRealm(orderDao.getActivities(realm, "")));
        // The list was detached with copyFromRealm, so sortByScheduling later reorders a plain
        // ArrayList rather than Realm results.
        assertEquals(Arrays.asList("2024-0008", "2024-0007", "2024-0006", "2024-0005", "2024-0004"), yearlyIds(list));
        // The search term goes through removeSpecialCharacters before the query; two of the five
        // orders match it.
        assertEquals(Arrays.asList("2024-0008", "2024-0004"),
                yearlyIds(orderDao.getActivities(realm, StringUtil.removeSpecialCharacters("Downtown"))));

        // As OrderFragment.filterList narrows the list by status.
        RealmQuery<Order> query = orderDao.filterActivities(realm, "");
        // statusEqualTo is called on the dao, not on the query, yet the filter shows in
        // query.findAll. So the dao keeps the query from filterActivities, and these two calls
        // must come in this order.
        orderDao.statusEqualTo(new ArrayList<>(Collections.singletonList("received")));
        List<String> received = yearlyIds(query.findAll());
        // Sorted so the assert checks which orders match, not the order the query returns them in.
        Collections.sort(received);
        assertEquals(Arrays.asList("2024-0004", "2024-0005"), received);

        // Only 2024-0004 is scheduled; orders without a date keep their order after it.
        presenter.sortByScheduling(list);
        // Trace: 2024-0004 has the only date and moves to the front; 0008, 0007, 0006 and 0005
        // follow in their earlier newest-first order.
        assertEquals(Arrays.asList("2024-0004", "2024-0008", "2024-0007", "2024-0006", "2024-0005"), yearlyIds(list));
        assertTrue(view.sorted);
        // Realm held no local orders before this download, so nothing was removed.
        assertFalse(view.removed);
    }

    @Test
    public void removesOnlyUntouchedOrdersTheServerNoLongerLists() {
        // Seeds two local orders in one transaction before the download: 98 as RECEIVED and 99 as
        // PAUSE.
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(order(98, Filter.RECEIVED));
            r.copyToRealmOrUpdate(order(99, Filter.PAUSE));
        });

        presenter.getOrders(realm, 1, 1000, LISTED);
        // Waits for onOrdersRemoved rather than onOrders, since the clean-up is what is checked.
        TestBackend.await(() -> view.removed);

        assertNull(orderDao.getByOrderId(realm, 98));
        // The PAUSE order survives with its yearly id intact, while the RECEIVED one is gone.
        assertEquals("2024-0099", orderDao.getByOrderId(realm, 99).getYearlyId());
    }

    @Test
    public void reportsTheErrorWhenTheServerCannotBeReached() {
        TestBackend.stop();

        presenter.getOrders(realm, 1, 1000, LISTED);
        TestBackend.await(() -> view.error != null);

        assertEquals(context.getString(R.string.msg_error_server), view.error);
        // A failed download leaves Realm without any order.
        assertTrue(orderDao.getAllOrders(realm).isEmpty());
    }

    /**
     * Builds an unmanaged order; the yearly id is "2024-00" plus the id, so 98 gives 2024-0098,
     * which suits two-digit ids.
     */
    private static Order order(int id, Filter filter) {
        Order order = new Order();
        order.setUuid("local-" + id);
        order.setId(id);
        order.setYearlyId("2024-00" + id);
        order.setFilter(filter);
        return order;
    }

    /**
     * Reduces orders to their yearly ids so they compare with plain string lists; Realm results
     * are accepted as well, being lists.
     */
    private static List<String> yearlyIds(List<Order> orders) {
        List<String> ids = new ArrayList<>();
        for (Order order : orders) {
            ids.add(order.getYearlyId());
        }
        return ids;
    }

    /**
     * Records each callback; error keeps the last message so the test can compare it with the
     * string resource.
     */
    private static class View implements OrderContract.OrderView {
        boolean loaded;
        boolean removed;
        boolean sorted;
        String error;

        @Override
        public void onOrders() {
            loaded = true;
        }

        @Override
        public void onOrdersRemoved() {
            removed = true;
        }

        @Override
        public void onOrdersSorted() {
            sorted = true;
        }

        @Override
        public void onError(String errorMessage) {
            error = errorMessage;
        }
    }
}
