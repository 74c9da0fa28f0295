package btime.com.br.core.api.customers;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.CustomerRequest;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelresponse.CustomerResponse;

import java.util.ArrayList;

/**
 * Contract for customer requests. Each method returns nothing and reports its result or error only
 * through the ResponseServer it is given.
 */
public interface ICustomerApi {

    void getCustomers(ResponseServer<ArrayList<CustomerResponse>> responseServer, FilterRequest filterRequest);

    void getCustomer(ResponseServer<CustomerResponse> responseServer, Integer customerId);

    /**
     * The argument order is reversed from the getters: the request comes first and the callback
     * second.
     */
    void onPostCreate(CustomerRequest customerRequest, ResponseServer<CustomerResponse> responseServer);
}
