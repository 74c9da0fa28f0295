package btime.com.br.app.database;

import btime.com.br.app.model.PendencyType;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;

public class PendencyTypeDao extends BaseDao {
    public RealmResults<PendencyType> getPendencyTypes(Realm realm) {
        return realm.where(PendencyType.class).findAll();
    }

    public void deletePendencyTypeIfNotIn(Realm realm, Collection<String> pendencyTypeIds) {
        // Removes every pendency type whose id is not in the collection, so only the listed ids
        // remain. An empty collection deletes nothing rather than every pendency type.
        if (!pendencyTypeIds.isEmpty()) {
            RealmResults<PendencyType> results = realm.where(PendencyType.class)
                    .not().in("id", pendencyTypeIds.toArray(new String[0]))
                    .findAll();
            deleteAll(realm, results);
        }
    }
}
