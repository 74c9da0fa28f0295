/*
 * Holds the Realm helpers shared by the DAOs in this package: synchronous and asynchronous
 * upserts, bulk deletes, and an id matcher for text fields that hold several ids. Callers pass in
 * a Realm they own and these helpers do not close it. getInstance returns the default Realm, which
 * the caller must close. The session field is inherited by subclasses and set through setSession
 * or by the singleton holders.
 */
package btime.com.br.app.database;

import btime.com.br.app.Session;
import btime.com.br.core.wrapper.Crashlytics;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Collection;

public class BaseDao {

    private static final String NEW_PATH_PREFIX = "/~/schemaV12-";
    private static final String OLD_PATH_PREFIX = "/~/schemaV11-";
    Session session;

    /**
     * copyToRealmOrUpdate inserts the object or overwrites the stored row with the same primary
     * key. The callback is optional and runs inside the transaction, before the commit.
     */
    public void save(Realm realm, RealmObject object, final Listener callback) {
        realm.executeTransaction(realm1 -> {
            realm1.copyToRealmOrUpdate(object);
            if (callback != null) {
                callback.onExecuted();
            }
        });
    }

    public Realm getInstance() {
        return Realm.getDefaultInstance();
    }

    /**
     * The transaction body runs on a Realm background thread, so onExecuted is called there,
     * before the copy. onSuccess and onError arrive later on the calling thread. A null listener
     * throws at once, because listener::onSuccess is bound when this method is called.
     */
    public void saveAsync(Realm realm, RealmObject object, final AsyncListener listener) {
        realm.executeTransactionAsync(realm1 -> {
                    listener.onExecuted();
                    realm1.copyToRealmOrUpdate(object);
                },
                listener::onSuccess,
                error -> {
                    // The error is logged to Crashlytics before onError, so the failure is
                    // recorded even if the listener ignores it.
                    Crashlytics.logException(error);
                    listener.onError();
                });
    }

    /**
     * Same flow as saveAsync, but the whole collection is copied in one transaction: either every
     * element is stored or none is.
     */
    public void saveAllAsync(Realm realm, Collection<? extends RealmObject> object, final AsyncListener listener) {
        realm.executeTransactionAsync(realm1 -> {
                    listener.onExecuted();
                    realm1.copyToRealmOrUpdate(object);
                },
                listener::onSuccess,
                error -> {
                    Crashlytics.logException(error);
                    listener.onError();
                });
    }

    /**
     * Variant with no listener: success gives no notice, and failures only reach Crashlytics.
     */
    public void saveAllAsync(Realm realm, Collection<? extends RealmObject> object) {
        realm.executeTransactionAsync(realm1 -> realm1.copyToRealmOrUpdate(object),
                Crashlytics::logException);
    }

    /**
     * Runs a synchronous write transaction. A null result set makes it a no-op, and an empty one
     * deletes nothing.
     */
    void deleteAll(Realm realm, final RealmResults<? extends RealmObject> realmObjects) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (realmObjects != null) {
                    realmObjects.deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Matches one id in a field of ids joined by "|": 1 matches "1", "1|7", "7|1" and "3|1|7",
     * but not "10|11".
     */
    <E> RealmQuery<E> containsId(RealmQuery<E> query, String fieldName, Integer id) {
        // The four branches cover the id standing alone, first, last and in the middle. Because
        // the separators are included, id 1 does not match inside 10 or 21.
        String value = String.valueOf(id);
        return query.beginGroup().equalTo(fieldName, value)
                .or().beginsWith(fieldName, value + "|")
                .or().endsWith(fieldName, "|" + value)
                .or().contains(fieldName, "|" + value + "|").endGroup();
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Callback invoked from inside a write transaction.
     */
    public interface Listener {
        void onExecuted();
    }

    /**
     * onError and onSuccess report the outcome after an async transaction ends.
     */
    public interface AsyncListener extends Listener {
        void onError();
        void onSuccess();
    }
}
