/*
 * Lazily holds one Realm taken from BaseDao and fetches a new one after it has been closed.
 */
package btime.com.br.app;

import btime.com.br.app.database.BaseDao;

import io.realm.Realm;

public class RealmInstanceManager {

    private BaseDao baseDao;
    private Realm realm;

    public void initialize(BaseDao baseDao) {
        this.baseDao = baseDao;
    }

    /**
     * initialize must be called first; otherwise openRealm fails on the null baseDao.
     */
    public Realm getRealm() {
        openRealm();
        return realm;
    }

    private void openRealm() {
        if (realm == null || realm.isClosed()) {
            this.realm = baseDao.getInstance();
        }
    }

    public void closeRealm() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        // Clearing the field makes the next getRealm fetch a fresh instance.
        realm = null;
    }
}
