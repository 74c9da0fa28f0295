/*
 * Connects the new service-order form to two use cases: getInfo fetches companies with page 1,
 * limit 10 and null as the third argument, and sendNewService posts the date, customer, place,
 * asset, service, user, priority, company, address, Google Places place and observation. Each
 * outcome becomes its own view call carrying no error details, and the view must be set first,
 * since the callbacks call getView().
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.NewServiceContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.Address;
import btime.com.br.app.model.Company;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase;
import btime.com.br.app.usecase.services.PostNewServiceUseCase;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.Response;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Presenter of the new service-order form: loads the companies and sends the new order online.
 */
public class NewServicePresenter extends Presenter<NewServiceContract.NewServiceView> implements NewServiceContract.NewServicePresenter {

    GetCompaniesUseCase getCompaniesUseCase;

    PostNewServiceUseCase postNewServiceUseCase;

    @Override
    public void getInfo() {
        getCompaniesUseCase.getCompanies(1, 10, null, new ResponseViewListerner<ArrayList<Company>>() {
            @Override
            public void success(ArrayList<Company> companies) {
                getView().onGetInfoSuccess(companies);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                // The ErrorResponse is dropped; the view only learns that loading failed.
                getView().onGetInfoError();
            }
        });
    }

    /**
     * The arguments go to PostNewServiceUseCase in the order the form passes them.
     */
    @Override
    public void sendNewService(Calendar date, Integer customerId, Integer placeId, Integer assetId, String serviceId, String userId, Integer priorityId, Integer companyId, Address address, Place place, String observation) {
        // Nothing is checked here: null ids, address or place go to the use case as given.
        postNewServiceUseCase.postNewService(date, customerId, placeId, assetId, serviceId, userId, priorityId, companyId, address, place, observation, new ResponseViewListerner<Response>() {
            @Override
            public void success(Response response) {
                // The Response body is not read; any success counts as sent.
                getView().onServiceSendSucess();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onServiceSendError();
            }
        });
    }
}
