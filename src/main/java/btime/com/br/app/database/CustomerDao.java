/*
 * Reads customers, either all at once or asynchronously filtered by company, and deletes those
 * missing from a given id set. The async result is held in the customers field while its listener
 * waits for the first load, and that listener hands one result to the consumer.
 */
package btime.com.br.app.database;

import androidx.core.util.Consumer;

import btime.com.br.app.model.Customer;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Collection;

public class CustomerDao extends BaseDao {

    private RealmResults<Customer> customers;

    public RealmResults<Customer> getAllCustomers(Realm realm) {
        return realm.where(Customer.class).findAll();
    }

    public void getAllCustomersAsync(Realm realm, Integer companyId, Consumer<RealmResults<Customer>> consumer) {

        // With a null companyId no filter is added, so every customer is returned.
        RealmQuery<Customer> query = realm.where(Customer.class);

        if(companyId != null) {
            // companyIds is stored as text, so the id is matched between its separators.
            query = containsId(query, "companyIds", companyId);
        }

        customers = query.findAllAsync();
        // The listener removes itself on first delivery, so the consumer receives exactly one
        // loaded result.
        customers.addChangeListener(realmResults -> {
            realmResults.removeAllChangeListeners();
            consumer.accept(realmResults);
        });
    }

    /**
     * Deletes customers whose id is not in ids. For example, ids {1, 2} keeps customers 1 and 2
     * and removes customer 3. Null or empty ids deletes nothing.
     */
    public void deleteAllCustomersWithoutIds(Realm realm, Collection<Integer> ids) {
        if(ids != null && !ids.isEmpty()) {
            RealmResults<Customer> customers = realm.where(Customer.class)
                    .not()
                    .in("id", ids.toArray(new Integer[0]))
                    .findAll();

            deleteAll(realm, customers);
        }
    }
}
