/*
 * Builds Event records for an order's status change. getBaseEvent stamps a new id, the current
 * time, the order's status code and UUID, and zero coordinates. createEventFor then requests one
 * location fix for statuses that need position before passing the event to the callback. eventDao
 * and locationController must be injected before use. Events are not saved here, and the callback
 * receives them.
 */
package btime.com.br.app.factory;

import btime.com.br.app.Session;
import btime.com.br.app.database.EventDao;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.Order;
import btime.com.br.app.util.LocationController;
import btime.com.br.core.wrapper.Crashlytics;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.util.Calendar;

public class EventFactory {

    EventDao eventDao;

    Session session;

    LocationController locationController;

    public void createEventFor(Realm realm, Order order, Consumer<Event> callback) {
        Event event = getBaseEvent(realm, order);

        switch (order.getFilter()) {
            case EXECUTION:
            case REFUSED:
            case COMPLETED:
            case PENDING:
            case CANCELED:
                createWithLocation(event, callback);
                break;
            // Unproductive orders also copy the reason id and free-text reason into the event
            // before the location request.
            case UNPRODUCTIVE:
                event.setReasonId(order.getReasonId());
                event.setDescription(order.getDescriptionReason());
                createWithLocation(event, callback);
                break;
            // Any other filter skips the location request and delivers the event at once with 0,0
            // coordinates.
            default:
                done(callback, event);
                break;
        }
    }

    private void createWithLocation(Event event, Consumer<Event> callback) {
        locationController.requestSingleUpdate(location -> {

            // A null fix leaves the 0,0 set by getBaseEvent, and the callback still runs.
            if (location != null) {
                event.setLatitude(location.getLatitude());
                event.setLongitude(location.getLongitude());
            }

            done(callback, event);
        });
    }

    /**
     * Exceptions thrown by the callback are logged to Crashlytics and swallowed, so they do not
     * propagate into the location callback or createEventFor.
     */
    private void done(Consumer<Event> callback, Event event) {
        try {
            callback.accept(event);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    public Event getBaseEvent(Realm realm, Order order) {

        Event event = new Event();
        event.setId(nextId(realm));
        event.setEventDate(Calendar.getInstance().getTime());
        event.setStatus(order.getFilter().getOption());
        event.setServiceOrderUuid(order.getUuid());
        event.setLatitude(0d);
        event.setLongitude(0d);

        return event;
    }

    /**
     * The next id is one above the highest stored event id, or 1 when no events exist, e.g. a
     * stored maximum of 41 gives 42.
     */
    private Integer nextId(Realm realm) {
        Number id = eventDao.getMaxEventId(realm);
        if (id == null) {
            return 1;
        }
        return id.intValue() + 1;
    }
}
