/*
 * Retrofit description of the refund HTTP endpoints, implemented at runtime through BaseApi and
 * called from RefundApi. Each reply is wrapped in the generic Response envelope, whose data
 * RefundApi unwraps. Three endpoints return RxJava Observables, while getRefundPaymentDocuments
 * returns a Call, which is why RefundApi uses enqueue for it.
 */
package btime.com.br.core.api.refunds;

import btime.com.br.core.modelrequest.DocumentAssociationRequest;
import btime.com.br.core.modelrequest.RefundUserRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PaginationResponse;
import btime.com.br.core.modelresponse.PaymentDocumentResponse;
import btime.com.br.core.modelresponse.RefundResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.UserResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RefundRetrofit {

    /**
     * requestOptions carries the caller's request already serialized to JSON, URL-encoded as a
     * query parameter.
     */
    @GET("/refunds")
    Observable<Response<PaginationResponse<RefundResponse>>> getRefunds(
            @Query("requestOptions") String requestOptions);

    @GET("/refunds/payments/{refundPaidId}/documents")
    Call<Response<ListResponse<PaymentDocumentResponse>>> getRefundPaymentDocuments(
            @Path("refundPaidId") Integer refundPaidId);

    @PUT("/refunds")
    Observable<Response<UserResponse>> putRefundUser(
            @Body RefundUserRequest refundUserRequest);

    /**
     * The refundId argument fills the entityId path segment; the reply is a raw Response with
     * untyped data.
     */
    @PUT("/refunds/{entityId}/documents")
    Observable<Response> putDocumentAssociation(
            @Path("entityId") Integer refundId,
            @Body DocumentAssociationRequest request);
}
