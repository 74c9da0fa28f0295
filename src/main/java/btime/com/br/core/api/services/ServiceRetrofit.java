/*
 * Declares the HTTP endpoints that Retrofit turns into calls for services and service orders. Most
 * methods return RxJava observables, and one POST returns a plain Call for blocking use.
 */
package btime.com.br.core.api.services;

import btime.com.br.core.modelrequest.NewServiceRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.OrderResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.ServiceResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServiceRetrofit {
    @GET("/services")
    Observable<Response<ListResponse<ServiceResponse>>> getServices(@Query("requestOptions") String requestOptions);

    @POST("/service-orders")
    Observable<Response> postServiceOrders(@Body NewServiceRequest request);

    /**
     * Hits the same endpoint as postServiceOrders, but returns a Call so the caller can execute it
     * synchronously and read the typed order data.
     */
    @POST("/service-orders")
    Call<Response<OrderResponse>> postServiceOrdersSynchronously(@Body NewServiceRequest request);


    /**
     * The id fills the {id} segment, and the request is sent as the JSON body.
     */
    @PUT("/service-orders/{id}")
    Observable<Response> putServiceOrder(@Path("id") Integer id, @Body NewServiceRequest request);
}
