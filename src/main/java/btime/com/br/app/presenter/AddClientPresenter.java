/*
 * Presenter for the add-client screen that passes customer creation and company loading to use
 * cases and reports each outcome to the attached view. Both calls give the use case an anonymous
 * listener. On success it passes the result to a view callback. On error it passes only the
 * error's getMen() text to onError, so the view has one error path for both requests.
 */
package btime.com.br.app.presenter;

import android.net.Uri;

import btime.com.br.app.contract.AddClientContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase;
import btime.com.br.app.usecase.customers.PostCustomerUseCase;
import btime.com.br.core.modelresponse.ErrorResponse;

import com.google.android.libraries.places.api.model.Place;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class AddClientPresenter extends Presenter<AddClientContract.AddClientView> implements AddClientContract.AddClientPresenter {

    @Bean
    GetCompaniesUseCase getCompaniesUseCase;
    @Bean
    PostCustomerUseCase postCustomerUseCase;

    @Override
    public void createCustomer(Uri uri, String name, String email, Integer role, Place place) {
        // The Uri, role and Place are passed on unchanged, and the presenter checks none of the
        // arguments itself.
        postCustomerUseCase.createCustomer(uri, name, email, role, place, new ResponseViewListerner<Customer>() {
            @Override
            public void success(Customer response) {
                getView().onCreateCustomerSuccess(response);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onError(errorResponse.getMen());
            }
        });
    }

    @Override
    public void getInfo() {
        // The arguments 1, 10 and null are fixed, so every call asks for the same first page, and
        // this class keeps no page counter to ask for more.
        getCompaniesUseCase.getCompanies(1, 10, null, new ResponseViewListerner<ArrayList<Company>>() {
            @Override
            public void success(ArrayList<Company> listCompanyResponse) {
                getView().onGetInfoSuccess(listCompanyResponse);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onError(errorResponse.getMen());
            }
        });
    }
}
