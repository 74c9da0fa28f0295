/*
 * Reads and prunes locally stored unproductive types through a Realm the caller supplies, and
 * removal goes through the inherited deleteAll.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.UnproductiveType;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;

public class UnproductiveTypeDao extends BaseDao {

    /**
     * Returns every stored unproductive type with no filter or sort applied.
     */
    public RealmResults<UnproductiveType> getUnproductiveTypes(Realm realm) {
        return realm.where(UnproductiveType.class).findAll();
    }
    /**
     * Removes each record whose id is absent from ids, e.g. ids {1, 2} keeps types 1 and 2 and
     * deletes type 3.
     */
    public void deleteUnproductiveTypeIfNotIn(Realm realm, Collection<Integer> ids) {
        // Empty ids delete nothing rather than every unproductive type.
        if (!ids.isEmpty())
            deleteAll(realm, realm.where(UnproductiveType.class).not().in("id", ids.toArray(new Integer[ids.size()])).findAll());
    }
}
