/*
 * Prunes stored dynamic QR codes down to a given id set and fetches one code by id.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.DynamicQRCode;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;

public class DynamicQRCodeDao extends BaseDao {

    /**
     * Null or empty ids skips the delete instead of clearing every row. Otherwise every code whose
     * id is not listed is removed.
     */
    public void deleteAllWithoutIds(Realm realm, Collection<Integer> ids) {
        if (ids != null && !ids.isEmpty()) {
            RealmResults<DynamicQRCode> qrCodes = realm.where(DynamicQRCode.class)
                    .not()
                    .in("id", ids.toArray(new Integer[0]))
                    .findAll();

            deleteAll(realm, qrCodes);
        }
    }

    /**
     * Returns null when no row has this id.
     */
    public DynamicQRCode getById(Realm realm, Integer id) {
        return realm.where(DynamicQRCode.class)
                .equalTo("id", id)
                .findFirst();
    }
}
