/*
 * Subclass of OrderService that assigns its order and document APIs, location and event
 * controllers, session, order DAO and new-service use case. Each comes from its getInstance_
 * factory with the service itself as Context. It also offers an intent builder for starting the
 * service.
 */
package btime.com.br.app.service;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.controller.EventController_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.usecase.services.PostNewServiceUseCase_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.core.api.documents.DocumentsApi_;
import btime.com.br.core.api.order.OrderApi_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class OrderService_
    extends OrderService
{


    @Override
    public void onCreate() {
        // init_ runs before super.onCreate, so every dependency field is already set when the
        // superclass's onCreate executes.
        init_();
        super.onCreate();
    }

    /**
     * The builder's Intent names OrderService_, not OrderService, so starting it brings up this
     * subclass and its init_ wiring.
     */
    public static OrderService_.IntentBuilder_ intent(Context context) {
        return new OrderService_.IntentBuilder_(context);
    }

    private void init_() {
        orderApi = OrderApi_.getInstance_(this);
        documentsApi = DocumentsApi_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        eventController = EventController_.getInstance_(this);
        session = Session_.getInstance_(this);
        orderDao = OrderDao_.getInstance_(this);
        postNewServiceUseCase = PostNewServiceUseCase_.getInstance_(this);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<OrderService_ .IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, OrderService_.class);
        }

    }

}
