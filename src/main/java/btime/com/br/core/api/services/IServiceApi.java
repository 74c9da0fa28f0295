/*
 * Declares the service operations. Listing services with an optional filter, and creating or
 * updating service orders, report through a ResponseServer callback. One create variant blocks and
 * returns the order directly.
 */
package btime.com.br.core.api.services;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.NewServiceRequest;
import btime.com.br.core.modelresponse.OrderResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.ServiceResponse;

import java.util.ArrayList;

public interface IServiceApi {
    void getServices(ResponseServer<ArrayList<ServiceResponse>> listerner, FilterRequest filter);

    void postServiceOrders(NewServiceRequest request, ResponseServer<btime.com.br.core.modelresponse.Response> listener);

    void putServiceOrder(Integer id, NewServiceRequest request, ResponseServer<btime.com.br.core.modelresponse.Response> listener);

    /**
     * Blocks the calling thread until the server answers, then returns the order data, or null
     * when none could be read.
     */
    OrderResponse postServiceOrderSynchronously(NewServiceRequest request);
}
