/*
 * Looks up one PlaceLevelValue by id in the given Realm, giving null when no row matches.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.PlaceLevelValue;

import io.realm.Realm;

public class PlaceLevelValueDao extends BaseDao {

    public PlaceLevelValue getById(Realm realm, Integer id) {
        return realm.where(PlaceLevelValue.class)
                .equalTo("id", id)
                .findFirst();
    }
}
