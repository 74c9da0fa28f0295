/*
 * Provides a single process-wide PutStatusOrdersUseCase. getInstance_ builds it lazily on the
 * application context and gives it its OrderApi, LocationController and EventController before
 * use; later calls return the cached instance.
 */
package btime.com.br.app.usecase.orders;

import android.content.Context;

import btime.com.br.app.controller.EventController_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.core.api.order.OrderApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PutStatusOrdersUseCase_
    extends PutStatusOrdersUseCase
{

    private static PutStatusOrdersUseCase_ instance_;
    private Context context_;

    private PutStatusOrdersUseCase_(Context context) {
        context_ = context;
    }

    public static PutStatusOrdersUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is cleared for the duration of construction, and the caller's previous
            // notifier is restored afterward.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PutStatusOrdersUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * init_ runs right after the constructor, so context_ is already set when the dependencies are
     * looked up with it.
     */
    private void init_() {
        orderApi = OrderApi_.getInstance_(context_);
        locationController = LocationController_.getInstance_(context_);
        eventController = EventController_.getInstance_(context_);
    }

}
