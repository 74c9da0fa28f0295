package btime.com.br.core.api.integration;

import btime.com.br.core.modelrequest.AssociateItemRequest;
import btime.com.br.core.modelresponse.ItemResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.Response;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IntegrationRetrofit {
    @GET
    Observable<Response<ListResponse<ItemResponse>>> getItems(@Url String url, @Query("serviceOrderId") Integer serviceOrderId);

    /**
     * The reply stays a raw ResponseBody, so the caller gets the text whatever its format.
     */
    @POST
    Call<ResponseBody> associateItem(@Url String url, @Body AssociateItemRequest associateItemRequest);

}
