/*
 * Manages offline checklists and treats those whose service type is action_plan separately. The
 * service-id prune, the async loader and getOfflineChecklist exclude action_plan checklists, while
 * getActionPlanChecklist returns only one of them. The async loader filters by company text ids
 * and service type ids, keeps the pending result in offlineChecklists, and passes one loaded
 * result to the consumer.
 */
package btime.com.br.app.database;

import androidx.core.util.Consumer;

import btime.com.br.app.model.OfflineChecklist;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Collection;

public class OfflineChecklistDao extends BaseDao {

    private RealmResults<OfflineChecklist> offlineChecklists;

    /**
     * Deletes every checklist tied to another service, except action_plan ones. The given
     * service's checklists and all action plans stay.
     */
    public void deleteIfServiceIdIsNot(String serviceId, Realm realm) {

        RealmQuery<OfflineChecklist> query = realm.where(OfflineChecklist.class)
                .notEqualTo("serviceId", serviceId)
                .and()
                .notEqualTo("service.type", "action_plan");

        RealmResults<OfflineChecklist> list = query
                .findAll();

        deleteAll(realm, list);
    }

    public void deleteAllChecklists(Realm realm) {
        deleteAll(realm, realm.where(OfflineChecklist.class).findAll());
    }

    public void getAllOfflineChecklistAsync(Realm realm, Integer companyId, Collection<Integer> typeIds, Consumer<RealmResults<OfflineChecklist>> consumer) {

        RealmQuery<OfflineChecklist> query = realm.where(OfflineChecklist.class);

        // The action_plan exclusion always applies. The and() chains it to the optional filters
        // added below.
        query = query.notEqualTo("service.type", "action_plan")
                .and();

        if(companyId != null) {
            // companyIds is text, so the id is matched between its separators.
            query = containsId(query, "companyIds", companyId)
                    .and();
        }

        // Null or empty typeIds leaves the service type unfiltered.
        if (typeIds != null && !typeIds.isEmpty()) {
            query = query.in("service.typeId", typeIds.toArray(new Integer[0]));
        }

        offlineChecklists = query.findAllAsync();
        // The listener removes itself on first delivery, so the consumer is called once with the
        // loaded result.
        offlineChecklists.addChangeListener(realmResults -> {
            realmResults.removeAllChangeListeners();
            consumer.accept(realmResults);
        });
    }

    /**
     * Returns a checklist that is not an action plan, or null if there is none. No sort is
     * applied, so this query does not fix which row comes first.
     */
    public OfflineChecklist getOfflineChecklist(Realm realm) {

        return realm.where(OfflineChecklist.class)
                .notEqualTo("service.type", "action_plan")
                .findFirst();
    }

    /**
     * Returns null when no action_plan checklist is stored.
     */
    public OfflineChecklist getActionPlanChecklist(Realm realm) {
        return realm.where(OfflineChecklist.class)
                .equalTo("service.type", "action_plan")
                .findFirst();
    }

    /**
     * Compares serviceId strings. Unlike deleteIfServiceIdIsNot, this does not spare action_plan
     * checklists. Null or empty ids deletes nothing.
     */
    public void deleteAllOfflineChecklistsWithoutIds(Realm realm, Collection<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            RealmResults<OfflineChecklist> checklists = realm.where(OfflineChecklist.class)
                    .not().in("serviceId", ids.toArray(new String[0]))
                    .findAll();

            deleteAll(realm, checklists);
        }
    }
}
