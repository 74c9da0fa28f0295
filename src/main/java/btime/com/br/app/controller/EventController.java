/*
 * Records status events for orders and reports them to the server through OrderApi. newEvent has
 * EventFactory build an event, saves it asynchronously through EventDao and, for orders in accept,
 * execution or pause state, pushes the order status; sendBulkEvents posts every stored event of an
 * order in one request. When sendEvent runs with lastItem true and the server accepts it, the
 * order is marked synced, deleted from Realm with its image and document files, logged, and
 * refresh and progress messages go out on the EventBus. Each step opens its own Realm from
 * OrderDao and closes it when that step ends.
 */
package btime.com.br.app.controller;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.database.EventDao;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.factory.EventFactory;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.SyncedOrderLog;
import btime.com.br.app.model.UpdateList;
import btime.com.br.app.model.UpdateProgress;
import btime.com.br.app.util.LocationController;
import btime.com.br.app.util.OrderUtil;
import btime.com.br.core.api.order.OrderApi;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.BulkEventsRequest;
import btime.com.br.core.modelrequest.EventRequest;
import btime.com.br.core.modelrequest.OrderStatusRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.util.DateUtil;
import btime.com.br.core.util.ImageUtils;

import com.google.common.collect.Collections2;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventController {

    Context context;

    OrderApi orderApi;

    LocationController locationController;

    Session session;

    EventDao eventDao;

    OrderDao orderDao;

    OrderUtil orderUtil;

    EventFactory eventFactory;

    /**
     * Send all events at once
     */
    public boolean sendBulkEvents(final Order order) throws IOException {

        boolean response;
        Realm realm = orderDao.getInstance();
        try {
            final RealmResults<Event> events = eventDao.getAllEvents(realm, order.getUuid(), order.getId());


            if (!events.isEmpty()) {
                // Collections2.transform returns a lazy view, so each Event is converted only when
                // the request body is iterated; the Realm is closed only after the post call
                // returns. Null entries map to null.
                Collection<EventRequest> eventRequests = Collections2.transform(events, input -> {
                    if (input != null)
                        return buildEventRequest(input, order);
                    return null;
                });

                final BulkEventsRequest bulkEventsRequest = new BulkEventsRequest(eventRequests);
                response = orderApi.onPostServiceOrderBulkEvents(order.getId(), bulkEventsRequest);
            } else {
                // No stored events means no request is sent and the result is false.
                response = false;
            }
        } finally {
            realm.close();
        }


        return response;
    }

    private EventRequest buildEventRequest(Event event, Order order) {
        EventRequest eventRequest = new EventRequest();
        eventRequest.setLatitude(event.getLatitude());
        eventRequest.setLongitude(event.getLongitude());
        // Event dates are sent as UTC text in yyyy-MM-dd HH:mm:ss form.
        eventRequest.setEventDate(DateUtil.formatDateAsUtc(event.getEventDate(), "yyyy-MM-dd HH:mm:ss"));
        eventRequest.setStatus(event.getStatus());

        // Evidence document, reason and description are attached only when the event status equals
        // the UNPRODUCTIVE option; any other status sends just position, date and status.
        if (order.getEvidenceId() != null && event.getStatus().equals(Filter.UNPRODUCTIVE.getOption())) {
            eventRequest.setDocumentId(order.getEvidenceId());
        }

        if (event.getReasonId() != null && event.getStatus().equals(Filter.UNPRODUCTIVE.getOption())) {
            eventRequest.setReasonId(event.getReasonId());
        }

        if (!TextUtils.isEmpty(event.getDescription()) && event.getStatus().equals(Filter.UNPRODUCTIVE.getOption())) {
            eventRequest.setDescription(event.getDescription());
        }
        return eventRequest;
    }


    public void newEvent(final Order order, final NewEventListener listener) {
        final Realm realm = orderDao.getInstance();

        // The Realm opened here is handed to the factory and closed only after saveEvent has been
        // started from the callback.
        eventFactory.createEventFor(realm, order, event -> {
            saveEvent(order, event, listener);
            realm.close();
        });
    }

    private void saveEvent(final Order order, final Event event, final NewEventListener listener) {
        final Realm realm = orderDao.getInstance();

        // A second Realm serves the async save and is closed in both onSuccess and onError before
        // the listener runs; onExecuted does nothing.
        eventDao.saveAsync(realm, event, new BaseDao.AsyncListener() {
            @Override
            public void onSuccess() {
                realm.close();
                if (isReceivedOrExecutionEvent(order.getFilter())) {
                    // lastItem false means this status push never triggers the synced-order
                    // cleanup.
                    sendEvent(order, false);
                }
                if (listener != null)
                    listener.onSuccess();
            }

            @Override
            public void onError() {
                realm.close();
                if (listener != null)
                    listener.onError();
            }

            @Override
            public void onExecuted() {

            }
        });

    }


    public void sendEvent(final Order order, final boolean lastItem) {
        // The status sent is the option text of the order's current filter; server errors are
        // dropped with no retry and no callback.
        orderApi.onPutServiceOrderStatus(order.getId(), new OrderStatusRequest(order.getFilter().getOption()), new ResponseServer<Boolean>() {
            @Override
            public void success(Boolean response) {
                if (lastItem)
                    handleSyncedOrder(order);
            }

            @Override
            public void error(ErrorResponse errorResponse) {

            }
        });
    }


    private void handleSyncedOrder(Order order) {
        final Realm realm = orderDao.getInstance();

        // The order is moved to SERVER_OK with the current time as upload date before it is
        // removed.
        order.setFilter(Filter.SERVER_OK);
        order.setDateUploadServer(Calendar.getInstance().getTime());

        // File URIs are collected before the delete, while the order's data is still readable; the
        // files themselves are removed only after Realm reports the delete.
        List<Uri> imagesToDelete = orderUtil.getImagesToDelete(order);
        List<Uri> documentsToDelete = orderUtil.getDocumentsToDelete(order);

        orderDao.deleteOrderFromRealm(realm, order, () -> {

            session.removePreferenceString(order.getUuid());
            ImageUtils.deleteImagesUri(imagesToDelete, context);
            ImageUtils.deleteImagesUri(documentsToDelete, context);

            logSyncedOrder(realm, order);

            EventBus.getDefault().post(new UpdateList());

            sendSuccessNotification(order);

            realm.close();
        });
    }

    /**
     * Saves a log entry recording that the given order was synced.
     */
    private void logSyncedOrder(Realm realm, Order order) {
        Date now = Calendar.getInstance().getTime();
        // The log time is the current time plus 30 seconds, stored with the order's yearly id.
        final Date syncedDate = DateUtil.addSeconds(now, 30);

        orderDao.save(realm, new SyncedOrderLog(order.getYearlyId(), syncedDate), null);

    }

    private void sendSuccessNotification(Order order) {
        // The title is the synchronization title followed by the yearly id; both progress numbers
        // are zero.
        EventBus.getDefault().post(new UpdateProgress(order.getId(), context.getString(R.string.synchronization_title) + order.getYearlyId(), context.getString(R.string.synchronization_finish), 0, 0));
    }

    private boolean isReceivedOrExecutionEvent(Filter status) {
        // True only for ACCEPT, EXECUTION and PAUSE; other filters save the event without pushing
        // the status.
        return status == Filter.ACCEPT || status == Filter.EXECUTION || status == Filter.PAUSE;
    }

    /**
     * Callbacks for newEvent, fired after the local save succeeds or fails, independent of the
     * server push.
     */
    public interface NewEventListener {
        void onSuccess();

        void onError();
    }

}
