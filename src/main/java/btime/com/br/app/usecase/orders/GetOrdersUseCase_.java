/*
 * Holds the one shared GetOrdersUseCase. The first getInstance_ call builds it on the application
 * context and fills all seven dependencies, from the order API through the session, before
 * returning it; later calls return the same object.
 */
package btime.com.br.app.usecase.orders;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.controller.DownloadController_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.database.SyncedOrderLogDao_;
import btime.com.br.app.mapper.AddressMapper_;
import btime.com.br.app.mapper.OrderMapper_;
import btime.com.br.core.api.order.OrderApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetOrdersUseCase_
    extends GetOrdersUseCase
{

    private static GetOrdersUseCase_ instance_;
    private Context context_;

    private GetOrdersUseCase_(Context context) {
        context_ = context;
    }

    public static GetOrdersUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is swapped for null during construction and put back afterward, so the
            // previous notifier is restored for other code.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetOrdersUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * All seven fields are assigned here, before getInstance_ returns the instance to its first
     * caller.
     */
    private void init_() {
        orderApi = OrderApi_.getInstance_(context_);
        orderMapper = OrderMapper_.getInstance_(context_);
        addressMapper = AddressMapper_.getInstance_(context_);
        orderDao = OrderDao_.getInstance_(context_);
        syncedOrderLogDao = SyncedOrderLogDao_.getInstance_(context_);
        downloadController = DownloadController_.getInstance_(context_);
        session = Session_.getInstance_(context_);
    }

}
