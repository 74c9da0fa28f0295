/*
 * Creates a customer from a name, an email, an optional company, an optional avatar image and a
 * Place. All work runs on a new thread because the document upload and the address conversion are
 * blocking calls. The avatar is uploaded first and its document id is attached to the request. The
 * Place is then turned into an address request, and finally the customer is posted and the
 * response is mapped to a Customer. Only a failed address conversion stops the flow early.
 */
package btime.com.br.app.usecase.customers;

import android.content.Context;
import android.net.Uri;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.AddressMapper;
import btime.com.br.app.mapper.CustomerMapper;
import btime.com.br.app.model.Customer;
import btime.com.br.core.api.customers.CustomerApi;
import btime.com.br.core.api.documents.DocumentsApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.CustomerRequest;
import btime.com.br.core.modelresponse.CustomerResponse;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;

public class PostCustomerUseCase {

    DocumentsApi documentsApi;

    CustomerApi customerApi;

    AddressMapper addressMapper;

    CustomerMapper customerMapper;

    /**
     * Passed to the address conversion; the singleton subclass sets it to the application context.
     */
    Context context;

    public void createCustomer(Uri imageSelected, String name, String email, Integer companyId, Place place, ResponseViewListerner<Customer> listerner) {

        // A fresh thread is started on each call; listener callbacks arrive off the caller's
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CustomerRequest customerRequest = new CustomerRequest();
                customerRequest.setName(name);
                customerRequest.setEmail(email);
                // A null company leaves companies unset; otherwise the request carries a
                // one-element array.
                if(companyId != null)
                    customerRequest.setCompanies(new Integer[]{companyId});

                Response<DocumentResponse> documentResponse = null;
                if(imageSelected != null){
                    try {
                        // A failed upload is only logged, and the customer is still created, just
                        // without an avatar.
                        documentResponse = documentsApi.onPostDocuments("avatar", imageSelected);
                    } catch (IOException e) {
                        Crashlytics.logException(e);
                    }
                }

                // An avatar id is set only when the upload returned a response holding data.
                if(documentResponse != null && documentResponse.getData() != null){
                    customerRequest.setAvatar(documentResponse.getData().getId());
                }

                try {
                    customerRequest.setAddressRequest(addressMapper.placeToAdressRequest(place, context));
                } catch (IOException e) {
                    // The listener receives an empty ErrorResponse, and the return ensures no
                    // create request is sent.
                    ErrorResponse errorResponse = new ErrorResponse();
                    listerner.error(errorResponse);

                    Crashlytics.logException(e);
                    return;
                }

                customerApi.onPostCreate(customerRequest, new ResponseServer<CustomerResponse>() {
                    @Override
                    public void success(CustomerResponse customerResponse) {
                        // The mapped Customer is delivered from whatever thread customerApi uses
                        // for its callback.
                        listerner.success(customerMapper.toCustomer(customerResponse));
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        listerner.error(errorResponse);
                    }
                });
            }
        }).start();


    }
}
