/*
 * Loads every company asynchronously and deletes companies in bulk, either keeping or removing a
 * given id set. The companies field holds the pending async result while its one-shot listener
 * waits for the first load. Deletes go through the inherited deleteAll, which opens its own
 * transaction.
 */
package btime.com.br.app.database;

import androidx.core.util.Consumer;

import btime.com.br.app.model.Company;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;

public class CompanyDao extends BaseDao {

    private RealmResults<Company> companies;

    public void getCompanies(Realm realm, Consumer<RealmResults<Company>> consumer) {
        companies = realm.where(Company.class).findAllAsync();

        // The listener removes itself on the first delivery, so the consumer gets one loaded
        // result instead of every later change.
        companies.addChangeListener(realmResults -> {
            realmResults.removeAllChangeListeners();
            consumer.accept(realmResults);
        });
    }

    /**
     * Keeps only companies whose id is in ids. A null or empty set deletes nothing rather than
     * every row.
     */
    public void deleteAllCompaniesWithoutIds(Realm realm, Collection<Integer> ids) {
        if(ids != null && !ids.isEmpty()) {
            RealmResults<Company> companies = realm.where(Company.class)
                    .not()
                    .in("id", ids.toArray(new Integer[0]))
                    .findAll();

            deleteAll(realm, companies);
        }
    }

    public void deleteAll(Realm realm) {
        RealmResults<Company> companies = realm.where(Company.class).findAll();
        deleteAll(realm, companies);
    }

    public void deleteAllCompaniesWithIds(Realm realm, Collection<Integer> ids) {
        // Unlike deleteAllCompaniesWithoutIds, this method requires ids to be non-null. An empty
        // set skips the delete.
        if (!ids.isEmpty()) {
            RealmResults<Company> companies = realm.where(Company.class)
                    .in("id", ids.toArray(new Integer[0]))
                    .findAll();

            deleteAll(realm, companies);
        }
    }
}
