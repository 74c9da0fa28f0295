/*
 * Returns every stored Service from the given Realm, unfiltered.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.Service;

import io.realm.Realm;
import io.realm.RealmResults;

public class ServiceDao extends BaseDao {

    public RealmResults<Service> getAllServices(Realm realm) {
        return realm.where(Service.class).findAll();
    }
}
