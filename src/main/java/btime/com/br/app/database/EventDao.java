/*
 * Reads a service order's events in date order, deletes them, and reports the highest event id.
 */
package btime.com.br.app.database;

import btime.com.br.app.model.Event;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class EventDao extends BaseDao {

    public RealmResults<Event> getAllEvents(Realm realm, String uuid, Integer idFromServer) {
        // A null server id becomes an empty string so the query keeps both branches. It matches
        // rows stored under either the id text or the uuid, ordered by ascending eventDate.
        String currentId = idFromServer != null ? String.valueOf(idFromServer) : "";
        return realm.where(Event.class)
                .equalTo("serviceOrderUuid", currentId)
                .or()
                .equalTo("serviceOrderUuid", uuid)
                .sort("eventDate", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Opens no transaction itself, so it must be called inside one. The int id is boxed, so it is
     * never null here.
     */
    void deleteEventsByOrderId(Realm realm, String serviceOrderUuid, int orderIdFromServer) {
        RealmResults<Event> events = getAllEvents(realm, serviceOrderUuid, orderIdFromServer);
        events.deleteAllFromRealm();
    }

    public Number getMaxEventId(Realm realm) {
        // Returns null when no events exist.
        return realm.where(Event.class).max("id");
    }
}
