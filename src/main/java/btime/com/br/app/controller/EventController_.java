/*
 * Supplies one lazily created EventController_ per process on the application context, wiring its
 * OrderApi, LocationController, Session, EventDao, OrderDao, OrderUtil, EventFactory and context
 * fields from their own generated singletons.
 */
package btime.com.br.app.controller;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.EventDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.factory.EventFactory_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.app.util.OrderUtil_;
import btime.com.br.core.api.order.OrderApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventController_
        extends EventController {

    private static EventController_ instance_;
    private Context context_;

    private EventController_(Context context) {
        context_ = context;
    }

    public static EventController_ getInstance_(Context context) {
        if (instance_ == null) {
            // The previous OnViewChangedNotifier is replaced by null during construction and
            // init_, then put back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new EventController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Every collaborator is built from the application context of the first getInstance_ call;
     * later calls with another context reuse that first instance.
     */
    private void init_() {
        orderApi = OrderApi_.getInstance_(context_);
        locationController = LocationController_.getInstance_(context_);
        session = Session_.getInstance_(context_);
        eventDao = EventDao_.getInstance_(context_);
        orderDao = OrderDao_.getInstance_(context_);
        orderUtil = OrderUtil_.getInstance_(context_);
        eventFactory = EventFactory_.getInstance_(context_);
        context = context_;
    }

}
