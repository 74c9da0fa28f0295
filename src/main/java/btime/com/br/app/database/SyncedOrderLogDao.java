/*
 * Reads SyncedOrderLog entries by yearlyId and purges expired ones. deleteExpiredLogs opens a
 * Realm from getInstance and starts an async query for entries whose expiresAt is at or before
 * now. The delete and the close happen in the result callback. An exception while starting is
 * logged, not rethrown.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.SyncedOrderLog;
import btime.com.br.core.wrapper.Crashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;

public class SyncedOrderLogDao extends BaseDao {

    public SyncedOrderLog getSyncedOrderLog(Realm realm, String yearlyId) {
        // Gives null when no log has this yearlyId.
        return realm.where(SyncedOrderLog.class)
                .equalTo("yearlyId", yearlyId)
                .findFirst();
    }

    public void deleteExpiredLogs() {
        try {
            delete();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    private void delete() {
        Realm realm = getInstance();
        Date now = Calendar.getInstance().getTime();

        RealmResults<SyncedOrderLog> results = realm.where(SyncedOrderLog.class)
                .lessThanOrEqualTo("expiresAt", now)
                .findAllAsync();

        // The listener removes itself so the delete and the close run only once.
        results.addChangeListener(response -> {
            results.removeAllChangeListeners();
            deleteAll(realm, response);
            realm.close();
        });
    }
}
