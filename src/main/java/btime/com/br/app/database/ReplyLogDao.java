/*
 * Removes ReplyLog rows whose expiresAt is at or before now. It opens a Realm from getInstance,
 * runs an async query, and deletes and closes in the result callback.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.ReplyLog;
import btime.com.br.core.wrapper.Crashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;

public class ReplyLogDao extends BaseDao {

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

        RealmResults<ReplyLog> results = realm.where(ReplyLog.class)
                .lessThanOrEqualTo("expiresAt", now)
                .findAllAsync();

        // The listener removes itself first so it runs once; the Realm stays open until the
        // results arrive, then closes.
        results.addChangeListener(response -> {
            results.removeAllChangeListeners();
            deleteAll(realm, response);
            realm.close();
        });
    }
}
