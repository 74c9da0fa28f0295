/*
 * Declares the service-order endpoints for Retrofit. List reads return RxJava Observables, while
 * the event, bulk event, reply and status writes return Call objects that OrderApi runs with
 * execute or enqueue. Request bodies are the given model objects, and list filters travel as JSON
 * strings in query parameters.
 */
package btime.com.br.core.api.order;

import btime.com.br.core.modelrequest.BulkEventsRequest;
import btime.com.br.core.modelrequest.ContentChecklistRequest;
import btime.com.br.core.modelrequest.EventRequest;
import btime.com.br.core.modelrequest.OrderStatusRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.PaginationOrderResponse;
import btime.com.br.core.modelresponse.PaginationResponse;
import btime.com.br.core.modelresponse.Response;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderRetrofit {

   /**
    * Without a leading slash, this path is appended to the base URL's path, whereas
    * /service-orders/list starts from the host root.
    */
   @GET("service-orders")
   Observable<Response<PaginationOrderResponse>> onServiceOrders(@Query("requestOptions") String requestOptions);

   @GET("/service-orders/list")
   Observable<Response<PaginationOrderResponse>> onAvailableServiceOrders(@Query("filters") String requestOptions, @Query("paginate") String paginate, @Query("search") String search);

   /**
    * The String argument fills the orderId path segment, and the PaginateRequest is sent as the
    * requestOptions query value.
    */
   @GET("service-orders/{orderId}/addresses")
   Observable<Response<PaginationResponse>> onPostServiceOrderAddresses(@Path("orderId") String postalCode, @Query("requestOptions") PaginateRequest paginateRequest);

   /**
    * In each write below, the orderId path segment is filled from the Integer argument.
    */
   @POST("service-orders/{orderId}/events")
   Call<Response> onPostServiceOderEvent(@Path("orderId") Integer serviceOderId, @Body EventRequest eventRequest);

   @POST("service-orders/{orderId}/events/bulk")
   Call<Response> onPostServiceOrderBulkEvents(@Path("orderId") Integer serviceOderId, @Body BulkEventsRequest bulkEventsRequest);

   @POST("service-orders/{orderId}/replies")
   Call<Response>onPostServiceOrderReplies(@Path("orderId") Integer serviceOderId, @Body ContentChecklistRequest contentChecklistRequest);

   @PUT("service-orders/{orderId}/statuses")
   Call<Response>onPutServiceOrderStatus(@Path("orderId") Integer serviceOderId, @Body OrderStatusRequest orderStatusRequest);
}
