/*
 * Declares the customer endpoints as Retrofit methods. The list and single fetches return RxJava
 * Observables. Create, avatar and document calls return Call objects that the caller must execute
 * or enqueue. Every reply is parsed into the shared Response wrapper.
 */
package btime.com.br.core.api.customers;

import btime.com.br.core.modelrequest.CustomerRequest;
import btime.com.br.core.modelrequest.DocumentAssociationRequest;
import btime.com.br.core.modelresponse.AvatarResponse;
import btime.com.br.core.modelresponse.CustomerResponse;
import btime.com.br.core.modelresponse.DocumentAssociationResponse;
import btime.com.br.core.modelresponse.ListResponse;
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

public interface CustomerRetrofit {
    /**
     * The leading slash makes each path here resolve from the host root, discarding any path
     * segment of the base URL.
     */
    @GET("/customers")
    Observable<Response<ListResponse<CustomerResponse>>> getCustomers(@Query("requestOptions") String requestOptions);

    /**
     * customerId fills {entityId}. Retrofit rejects a null path value, so the id must not be null.
     */
    @GET("/customers/{entityId}")
    Observable<Response<CustomerResponse>> getCustomer(@Path("entityId") Integer customerId);

    @GET("/customers/{entityId}/avatars")
    Call<Response<PaginationResponse<AvatarResponse>>> getAvatar(@Path("entityId") Integer entityId);

    /**
     * The CustomerRequest is serialized as the request body. The reply's data holds the created
     * customer, which CustomerApi checks before reporting success.
     */
    @POST("/customers")
    Call<Response<CustomerResponse>> create(@Body CustomerRequest customerRequest);

    @GET("/customers/{entityId}/documents")
    Call<Response<PaginationResponse<DocumentAssociationResponse>>> getDocumentAssociation(@Path("entityId") Integer entityId);

    /**
     * Sends the association as the body of a PUT on the customer's documents path, and the reply
     * is parsed as a customer.
     */
    @PUT("/customers/{entityId}/documents")
    Call<Response<CustomerResponse>> documentAssociation(@Path("entityId") Integer entityId, @Body DocumentAssociationRequest documentAssociationRequest);

}
