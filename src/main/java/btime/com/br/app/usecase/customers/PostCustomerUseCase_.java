/*
 * Supplies one process-wide PostCustomerUseCase, built lazily from the application context. init_
 * wires the documents and customer APIs, the address and customer mappers, and the context field
 * before getInstance_ returns the instance. Every later call returns that same object.
 */
package btime.com.br.app.usecase.customers;

import android.content.Context;

import btime.com.br.app.mapper.AddressMapper_;
import btime.com.br.app.mapper.CustomerMapper_;
import btime.com.br.core.api.customers.CustomerApi_;
import btime.com.br.core.api.documents.DocumentsApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCustomerUseCase_
        extends PostCustomerUseCase {

    private static PostCustomerUseCase_ instance_;
    private Context context_;

    private PostCustomerUseCase_(Context context) {
        this.context_ = context;

    }

    private void init_() {
        documentsApi = DocumentsApi_.getInstance_(context_);
        customerApi = CustomerApi_.getInstance_(context_);
        addressMapper = AddressMapper_.getInstance_(context_);
        customerMapper = CustomerMapper_.getInstance_(context_);
        // The inherited context field receives the application context, which createCustomer
        // passes to the address conversion.
        context = context_;
    }



    public static PostCustomerUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // No OnViewChangedNotifier is active during construction; the previous notifier is
            // restored once init_ finishes.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
                    .replaceNotifier(null);
            instance_ = new PostCustomerUseCase_(context
                    .getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

}
