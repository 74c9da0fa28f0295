/*
 * Returns every stored User record as a synchronous Realm result.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.User;

import io.realm.Realm;
import io.realm.RealmResults;

public class ContributorDao extends BaseDao {

    public RealmResults<User> getAllUsers(Realm realm) {
        return realm.where(User.class).findAll();
    }
}
