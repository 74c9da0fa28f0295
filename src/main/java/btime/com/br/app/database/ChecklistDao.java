/*
 * Reads a service order's checklists, grouped by category, and removes a service order's
 * checklists together with their sign and photos. The two reads query an in-memory RealmList. The
 * cascade delete opens no transaction of its own, so the caller must already be inside a Realm
 * write transaction.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.CheckList;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

public class ChecklistDao extends BaseDao {

    /**
     * Filters to one category and orders by ordination, so the items appear in their display order
     * within that category.
     */
    public RealmResults<CheckList> getChecklists(RealmList<CheckList> realmList, int categoryId) {
        return realmList.where()
                .equalTo("checkListCategoryId", categoryId)
                .sort("ordination", Sort.ASCENDING)
                .findAll();
    }

    /**
     * distinct keeps one checklist per category id, so the result works as a category list ordered
     * by categoryOrdination.
     */
    public RealmResults<CheckList> getCategories(RealmList<CheckList> realmList) {
        return realmList.where()
                .distinct("checkListCategoryId")
                .sort("categoryOrdination", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Dependencies are deleted first, while each checklist object is still valid. Deleting the
     * checklists first would leave no way to reach their sign and photos.
     */
    void cascadeDeleteByServiceOrderId(Realm realm, String serviceOrderUuid, int orderId) {
        RealmResults<CheckList> checklists = getChecklistByServiceOrderId(realm, serviceOrderUuid, orderId);
        for (CheckList checklist : checklists) {
            deleteChecklistDependencies(checklist);
        }
        checklists.deleteAllFromRealm();
    }

    private void deleteChecklistDependencies(CheckList checklist) {
        // The sign is optional, but photos are assumed to be a non-null list.
        if (checklist.getSign() != null) {
            checklist.getSign().deleteFromRealm();
        }
        checklist.getPhotos().deleteAllFromRealm();
    }

    /**
     * Matches either the numeric id written as text or the uuid. For example, order 42 finds rows
     * stored under "42" as well as rows stored under its uuid.
     */
    private RealmResults<CheckList> getChecklistByServiceOrderId(Realm realm, String serviceOrderUuid, int serviceOrderId) {
        return realm.where(CheckList.class)
                .equalTo("serviceOrderUuid", String.valueOf(serviceOrderId))
                .or()
                .equalTo("serviceOrderUuid", serviceOrderUuid)
                .findAll();
    }

    public CheckList getChecklistByIdByServiceOrder(Realm realm, String idByserviceOrder) {

        return realm.where(CheckList.class)
                .equalTo("idByServiceOrder", idByserviceOrder)
                .findFirst();


    }
}
