/*
 * Reads, filters and deletes Order rows in Realm, always on a Realm passed in by the caller.
 * searchQuery builds the shared text search that several readers start from. filterActivities and
 * filterActionPlans store that query in filterQuery, and the narrowing methods then add conditions
 * to it in place. They only take effect after one of those two calls and before the caller runs
 * the returned query. Deleting a single order runs in a background transaction and then removes
 * its checklists and events through checklistDao and eventDao.
 */
package btime.com.br.app.database;

import android.text.TextUtils;

import btime.com.br.app.model.Event;
import btime.com.br.app.model.Order;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.wrapper.Crashlytics;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class OrderDao extends BaseDao {

    /**
     * Both are assigned from outside this class and are read only by deleteDependencies, so they
     * must be set before an order is deleted.
     */
    ChecklistDao checklistDao;
    EventDao eventDao;

    /**
     * Holds the query from the latest filterActivities or filterActionPlans call; every narrowing
     * method below changes it in place and does nothing while it is null.
     */
    private RealmQuery<Order> filterQuery;

    public RealmResults<Order> getAllOrdersWithCompanies(Realm realm, ArrayList<String> ids) {
        // Narrows the full order set to case-insensitive companyName matches, e.g. ids ["acme"]
        // keeps an order whose companyName is "ACME".
        return getAllOrders(realm).where().in("companyName", ids.toArray(new String[0]), Case.INSENSITIVE).findAll();
    }

    public RealmResults<Order> getAllOrders(Realm realm) {
        return realm.where(Order.class).findAll();
    }

    public RealmResults<Order> getAllOrdersWithIdNonNull(Realm realm) {
        return realm.where(Order.class).isNotNull("yearlyId").findAll();
    }

    public RealmResults<Order> getActivities(Realm realm, String search) {
        // Newest orders come first, ordered by createdAt.
        return searchQuery(realm, search).sort("createdAt", Sort.DESCENDING).findAll();
    }

    private RealmQuery<Order> searchQuery(Realm realm, String search) {
        RealmQuery<Order> realmQuery = realm.where(Order.class);

        // A null or empty search adds no condition, so every order matches. The group keeps the
        // four ORs as one clause, so a condition chained after it, such as the type check in
        // getActionPlans, applies to all four rather than only the last.
        if (!TextUtils.isEmpty(search)) {
            realmQuery.beginGroup()
                    .contains("customer.search", search, Case.INSENSITIVE).or()
                    .contains("service.search", search, Case.INSENSITIVE).or()
                    .contains("place.search", search, Case.INSENSITIVE).or()
                    .contains("search", search, Case.INSENSITIVE)
                    .endGroup();
        }

        return realmQuery;

    }

    public RealmResults<Order> getActionPlans(Realm realm, String searchText) {
        return searchQuery(realm, searchText).and().equalTo("type", "ACTIONPLAN").findAll();
    }

    public Order getExecutionOrder(Realm realm) {
        // findFirst gives null when no order is in EXECUTION.
        return realm.where(Order.class).equalTo("filter", Filter.EXECUTION.toString()).findFirst();
    }

    public RealmResults<Order> getPausedExecutionOrders(Realm realm) {
        return realm.where(Order.class)
                .equalTo("filter", Filter.PAUSE.toString()).or()
                .equalTo("filter", Filter.EXECUTION.toString())
                .findAll();
    }

    public RealmResults<Order> getFinishedOrders(Realm realm) {
        // Eight statuses count as finished here, including PENDING and ACTIONPLAN.
        return realm.where(Order.class)
                .equalTo("filter", Filter.REFUSED.toString()).or()
                .equalTo("filter", Filter.COMPLETED.toString()).or()
                .equalTo("filter", Filter.UNPRODUCTIVE.toString()).or()
                .equalTo("filter", Filter.CANCELED.toString()).or()
                .equalTo("filter", Filter.PENDING.toString()).or()
                .equalTo("filter", Filter.UNRESOLVED.toString()).or()
                .equalTo("filter", Filter.RESOLVED.toString()).or()
                .equalTo("filter", Filter.ACTIONPLAN.toString()).findAll();
    }

    public void deleteAllOrdersWithIds(Realm realm, Collection<Integer> ids) {
        RealmResults<Order> orderResults = realm.where(Order.class)
                .in("id", ids.toArray(new Integer[0]))
                .findAll();

        // The ids are matched on the calling thread, and the deletion of those results runs in a
        // synchronous transaction on the same Realm.
        realm.executeTransaction(realm1 -> orderResults.deleteAllFromRealm());
    }

    public void deleteOrderFromRealm(Realm realm, Order order, DeleteListener listener) {
        // The uuid and id are read on the calling thread because a managed Realm object cannot be
        // used inside the background Realm; the order is found again there by uuid.
        final String orderUuid = order.getUuid();
        final int orderId = order.getId();
        realm.executeTransactionAsync(bgRealm -> cascadeDelete(bgRealm, orderUuid, orderId),
                listener::orderDeleted,
                error -> {
                    // On failure the error goes to Crashlytics.logException and the caller's Realm
                    // is closed; the listener is called only on success.
                    Crashlytics.logException(error);
                    realm.close();
                });
    }

    private void cascadeDelete(Realm realm, String orderUuid, int orderId) {
        // The order may already be gone when the background transaction runs; then nothing is
        // deleted, its dependencies included.
        Order order = getByOrderUuid(realm, orderUuid);
        if (order != null) {
            order.deleteFromRealm();
            // The deleted order can no longer be read, so the uuid and id captured earlier are
            // what identify its checklists and events.
            deleteDependencies(realm, order, orderUuid, orderId);
        }
    }

    public Order getByOrderUuid(Realm realm, String orderUuid) {
        return realm.where(Order.class)
                .equalTo("uuid", orderUuid)
                .findFirst();
    }

    // Only runs once the order itself has been removed
    private void deleteDependencies(Realm realm, Order order, String orderUuid, int orderId) {
        if (!order.isValid()) {
            checklistDao.cascadeDeleteByServiceOrderId(realm, orderUuid, orderId);
            eventDao.deleteEventsByOrderId(realm, orderUuid, orderId);
        }
    }

    public Order getByOrderId(Realm realm, Integer id) {
        return realm.where(Order.class)
                .equalTo("id", id)
                .findFirst();
    }

    /**
     * Both objects are written in one transaction, so either both are stored or neither is; an
     * existing row with the same primary key is overwritten.
     */
    public void saveOfflineOrder(Realm realm, Order order, Event openEvent) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(order);
                realm.copyToRealmOrUpdate(openEvent);
            }
        });
    }

    private RealmResults<Order> getReceivedOrdersAsync(Realm realm) {
        return realm.where(Order.class)
                .equalTo("filter", Filter.OPEN.toString()).or()
                .equalTo("filter", Filter.ACCEPT.toString()).or()
                .equalTo("filter", Filter.RECEIVED.toString())
                .findAllAsync();
    }

    public RealmQuery<Order> filterActivities(Realm realm, String searchText) {
        // Replaces any earlier filterQuery, so conditions added during a previous filter session
        // are dropped.
        filterQuery = searchQuery(realm, searchText);
        return filterQuery;
    }

    public RealmQuery<Order> filterActionPlans(Realm realm, String searchText) {
        filterQuery = searchQuery(realm, searchText).and().equalTo("type", "ACTIONPLAN");
        return filterQuery;
    }

    public void headquarterNameEqualTo(ArrayList<String> names) {
        if (filterQuery != null) {
            // Keeps orders whose customer, or that customer's parent, has one of the names,
            // case-insensitively; grouping stops the OR from joining earlier or later conditions.
            filterQuery.beginGroup()
                    .in("customer.parent.name", names.toArray(new String[0]), Case.INSENSITIVE).or()
                    .in("customer.name", names.toArray(new String[0]), Case.INSENSITIVE)
                    .endGroup().and();
        }
    }

    public void customerNameEqualTo(ArrayList<String> ids) {
        if (filterQuery != null) {
            filterQuery
                    .in("customer.name", ids.toArray(new String[0]), Case.INSENSITIVE).and();
        }
    }

    public void placeNameEqualTo(ArrayList<String> names) {
        if (filterQuery != null) {
            filterQuery
                    .in("place.composedName", names.toArray(new String[0]), Case.INSENSITIVE).and();
        }
    }

    public void serviceNameEqualTo(ArrayList<String> names) {
        if (filterQuery != null) {
            filterQuery
                    .in("service.name", names.toArray(new String[0]), Case.INSENSITIVE).and();
        }
    }

    public void companyNameEqualTo(ArrayList<String> names) {
        if (filterQuery != null) {
            filterQuery
                    .in("companyName", names.toArray(new String[0]), Case.INSENSITIVE).and();
        }
    }

    public void placeIdEqualTo(Integer id) {
        if (filterQuery != null) {
            filterQuery
                    .equalTo("place.id", id).and();
        }
    }

    public void statusEqualTo(ArrayList<String> filters) {
        if (filterQuery != null) {
            // Status strings are compared case-insensitively against the filter field.
            filterQuery.in("filter", filters.toArray(new String[0]), Case.INSENSITIVE).and();
        }
    }

    public void orderUuid(String uuid) {
        if (filterQuery != null) {
            filterQuery.equalTo("uuid", uuid).and();
        }
    }

    public void schedulingEqualTo(Date date) {
        if (filterQuery != null) {
            // Compares the whole Date value, so only orders scheduled at exactly that moment
            // match.
            filterQuery.equalTo("scheduling", date);
        }
    }

    public void schedulingBetween(Date start, Date end) {
        if (filterQuery != null) {
            // Realm's between includes both ends of the range.
            filterQuery.between("scheduling", start, end);
        }
    }

    /**
     * Called once the background delete transaction succeeds.
     */
    public interface DeleteListener {
        void orderDeleted();
    }
}
