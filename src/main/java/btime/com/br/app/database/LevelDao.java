/*
 * Prunes stored levels down to a given id set and lists every level from highest id to lowest.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.Level;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collection;

public class LevelDao extends BaseDao {

    /**
     * Removes levels whose id is not in ids. Null or empty ids deletes nothing, so the table is
     * not emptied by accident.
     */
    public void deleteAllWithoutIds(Realm realm, Collection<Integer> ids) {
        if (ids != null && !ids.isEmpty()) {
            RealmResults<Level> levels = realm.where(Level.class)
                    .not()
                    .in("id", ids.toArray(new Integer[0]))
                    .findAll();

            deleteAll(realm, levels);
        }
    }

    public RealmResults<Level> getAllLevels(Realm realm) {
        // A descending sort puts the highest id first.
        return realm.where(Level.class).sort("id", Sort.DESCENDING).findAll();
    }
}
