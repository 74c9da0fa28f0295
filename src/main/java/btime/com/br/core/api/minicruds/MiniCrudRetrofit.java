/*
 * Describes the four GET endpoints behind the lookups as RxJava Observables. All of them hit
 * /minicruds and differ only in the fixed entity query, and the filtered two add a requestOptions
 * query that holds JSON.
 */
package btime.com.br.core.api.minicruds;

import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PaymentTypeResponse;
import btime.com.br.core.modelresponse.PendencyTypeResponse;
import btime.com.br.core.modelresponse.RefundsTypeResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.UnproductiveTypeResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MiniCrudRetrofit {
    /**
     * The leading slash resolves the path from the host root, dropping any path segment of the
     * base URL.
     */
    @GET("/minicruds?entity=unproductive")
    Observable<Response<ListResponse<UnproductiveTypeResponse>>> getServiceOrdersUnproductives();

    @GET("/minicruds?entity=pending")
    Observable<Response<ListResponse<PendencyTypeResponse>>> getServiceOrdersPendencies();

    @GET("/minicruds?entity=paymentType")
    Observable<Response<ListResponse<PaymentTypeResponse>>> getPaymentType(@Query("requestOptions") String requestOptions);

    @GET("/minicruds?entity=refundType")
    Observable<Response<ListResponse<RefundsTypeResponse>>> getRefundsType(@Query("requestOptions") String requestOptions);

}
