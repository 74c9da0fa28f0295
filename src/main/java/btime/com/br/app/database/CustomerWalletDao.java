/*
 * Queries customer wallet entries, optionally limited to one company, and deletes entries whose
 * customer id is in a given set.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.CustomerWallet;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;

public class CustomerWalletDao extends BaseDao {

    public RealmResults<CustomerWallet> getAllCustomersFromWallet(Realm realm) {
        return realm.where(CustomerWallet.class).findAll();
    }

    public RealmResults<CustomerWallet> getAllCustomersFromWallet(Realm realm, Integer companyId) {
        // Follows the companies link: an entry matches if any of its linked companies has this id.
        return realm.where(CustomerWallet.class).equalTo("companies.id", companyId).findAll();
    }

    public void deleteAllCustomersWithIds(Realm realm, Collection<Integer> ids) {
        // ids must not be null, and an empty set deletes nothing. Matching uses customerId, not
        // the entry's own key.
        if (!ids.isEmpty()) {
            RealmResults<CustomerWallet> customers = realm.where(CustomerWallet.class)
                    .in("customerId", ids.toArray(new Integer[0]))
                    .findAll();

            deleteAll(realm, customers);
        }
    }
}
