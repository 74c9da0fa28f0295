/*
 * Queries and prunes locally stored users through a Realm the caller supplies. Single lookups and
 * deletion run synchronously, while the optionally group-filtered listing runs as an asynchronous
 * Realm query whose first loaded result is handed to a callback once.
 */
package btime.com.br.app.database;

import androidx.core.util.Consumer;

import btime.com.br.app.model.User;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;

public class UserDao extends BaseDao {

    /**
     * Keeps the pending async result referenced until its listener fires, and each
     * getAllUsersAsync call replaces it.
     */
    private RealmResults<User> users;

    public User getUser(Realm realm, String userId) {

        return realm.where(User.class)
                .equalTo("id", userId)
                .findFirst();
    }

    public void getAllUsersAsync(Realm realm, Collection<Integer> groupIds, Consumer<RealmResults<User>> callback) {

        // A null or empty groupIds means no group filter, so every user is returned.
        if (groupIds != null && !groupIds.isEmpty()) {
            users = realm.where(User.class)
                    .in("groupId", groupIds.toArray(new Integer[groupIds.size()]))
                    .findAllAsync();
        } else {
            users = realm.where(User.class).findAllAsync();
        }

        users.addChangeListener(results -> {
            // Listeners are removed before the callback runs, so it fires only for the first
            // loaded result and later data changes do not call it again.
            results.removeAllChangeListeners();
            callback.accept(results);
        });
    }

    //Método para excluir os usuarios cujos ids não estão na coleção informada.
    public void deleteAllUsersWithoutIds(Realm realm, Collection<String> ids) {

        // A null or empty ids deletes nothing instead of every user.
        if (ids != null && !ids.isEmpty()) {
            deleteAll(realm, realm.where(User.class)
                    .not()
                    .in("id", ids.toArray(new String[ids.size()]))
                    .findAll());
        }
    }
}
