/*
 * Deletes and looks up ActionPlan records in Realm by their uuid field. The delete query is built
 * before the write transaction opens. The listener is then called inside that transaction, right
 * after the matching records are removed.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.ActionPlan;

import io.realm.Realm;
import io.realm.RealmResults;

public class ActionPlanDao extends BaseDao {
    public void deleteActionPlanByUuid(Realm realm, String uuid, Listener listener) {
        final RealmResults<ActionPlan> actionPlans = realm.where(ActionPlan.class)
                .equalTo("uuid", uuid)
                .findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                actionPlans.deleteAllFromRealm();
                // This runs inside the transaction, before the commit. A null listener throws
                // here, which cancels the transaction, so the deletion is not saved.
                listener.onExecuted();
            }
        });
    }

    public ActionPlan getActionPlanByUuid(Realm realm, String uuid) {
        return realm.where(ActionPlan.class)
                .equalTo("uuid", uuid)
                .findFirst();
    }
}
