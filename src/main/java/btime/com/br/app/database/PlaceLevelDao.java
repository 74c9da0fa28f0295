/*
 * Reads PlaceLevel rows by id or by level and name, and prunes rows not in a kept set of ids.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.PlaceLevel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;

public class PlaceLevelDao extends BaseDao {

    public PlaceLevel getById(Realm realm, Integer id) {
        return realm.where(PlaceLevel.class)
                .equalTo("id", id)
                .findFirst();
    }

    public void deleteAllWithoutIds(Realm realm, Collection<Integer> ids) {
        // A null or empty set deletes nothing rather than every level; with ids {1, 2}, every
        // level whose id is anything else is passed to deleteAll.
        if (ids != null && !ids.isEmpty()) {
            RealmResults<PlaceLevel> results = realm.where(PlaceLevel.class)
                    .not().in("id", ids.toArray(new Integer[0]))
                    .findAll();

            deleteAll(realm, results);
        }
    }

    /**
     * levelId must match exactly, while the name only has to contain the text, case-insensitively,
     * e.g. "cen" finds "Centro".
     */
    public RealmResults<PlaceLevel> getByNameByLevelId(Realm realm, String placeLevelName, Integer placeLevelId) {
        return realm.where(PlaceLevel.class)
                .equalTo("levelId", placeLevelId)
                .and()
                .contains("name", placeLevelName, Case.INSENSITIVE)
                .findAll();
    }
}
