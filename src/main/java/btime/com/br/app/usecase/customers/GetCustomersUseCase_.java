/*
 * Supplies one process-wide GetCustomersUseCase, created lazily from the application context.
 * init_ assigns the customer API and mapper instances before getInstance_ returns it. Any context
 * passed after the first call is ignored.
 */
package btime.com.br.app.usecase.customers;

import android.content.Context;

import btime.com.br.app.mapper.CustomerMapper_;
import btime.com.br.core.api.customers.CustomerApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetCustomersUseCase_
        extends GetCustomersUseCase {

    private static GetCustomersUseCase_ instance_;
    private Context context_;

    private GetCustomersUseCase_(Context context) {
        this.context_ = context;

    }

    private void init_() {
        // The dependencies are themselves shared instances taken from the same application
        // context.
        customerApi = CustomerApi_.getInstance_(context_);
        customerMapper = CustomerMapper_.getInstance_(context_);
    }



    public static GetCustomersUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is set aside while the object is built and restored afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
                    .replaceNotifier(null);
            instance_ = new GetCustomersUseCase_(context
                    .getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

}
