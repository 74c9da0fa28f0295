/*
 * Pairs the add-client screen with its presenter: the presenter loads companies and creates a
 * customer, and reports back through the view's success or error callbacks.
 */
package btime.com.br.app.contract;

import android.net.Uri;

import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public interface AddClientContract {
    interface AddClientPresenter {
        void getInfo();
        /**
         * place is the Google Places model, not the app's own Place class.
         */
        void createCustomer(Uri photoUri, String name, String federalTaxNumber, Integer companyId, Place place);
    }

    interface AddClientView {
        void onError(String errorMessage);
        void onCreateCustomerSuccess(Customer customer);
        void onGetInfoSuccess(List<Company> companies);
    }
}
