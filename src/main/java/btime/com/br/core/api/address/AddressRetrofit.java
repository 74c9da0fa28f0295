/*
 * Declares the POST that creates an address. The request is sent as the JSON body, and the
 * server's envelope around the new record comes back.
 */
package btime.com.br.core.api.address;

import btime.com.br.core.modelrequest.AddressRequest;
import btime.com.br.core.modelresponse.AddressResponse;
import btime.com.br.core.modelresponse.Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddressRetrofit {

    @POST("/addresses")
    Call<Response<AddressResponse>> create(@Body AddressRequest addressRequest);

}
