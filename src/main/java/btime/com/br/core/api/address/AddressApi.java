/*
 * Sends a new address to the server and hands back the id of the created record. The one public
 * method enqueues the POST asynchronously. Every outcome goes to the listener's success callback:
 * a 2xx status, an error status, an empty body or a network failure. Null stands for "no id", so
 * callers must treat a null id as failure.
 */
package btime.com.br.core.api.address;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.AddressRequest;
import btime.com.br.core.modelresponse.AddressResponse;
import btime.com.br.core.modelresponse.Response;

import org.androidannotations.annotations.EBean;

import retrofit2.Call;
import retrofit2.Callback;

@EBean(scope = EBean.Scope.Singleton)
public class AddressApi implements IAddressApi {

    /**
     * Retrofit-backed service for the address endpoint; getApi() is called for each request to
     * reach the AddressRetrofit proxy.
     */
    private BaseApi<AddressRetrofit> addressApi = new BaseApi<>(AddressRetrofit.class);

    @Override
    public void onPostCreate(AddressRequest addressRequest, final ResponseServer<Integer> responseServer) {
        addressApi.getApi().create(addressRequest).enqueue(new Callback<Response<AddressResponse>>() {
            @Override
            public void onResponse(Call<Response<AddressResponse>> call, retrofit2.Response<Response<AddressResponse>> response) {
                // An id comes back only when the status is 2xx and both the envelope body and its
                // data are present. Any other case falls through to the null report below.
                if (response.isSuccessful()) {
                    try {
                        Response<AddressResponse> addressResponse = response.body();
                        if (addressResponse != null) {
                            AddressResponse data = addressResponse.getData();
                            if (data != null) {
                                responseServer.success(data.getId());
                                // Returning here stops the null report below from firing a second
                                // callback for the same request.
                                return;
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                responseServer.success(null);
            }

            @Override
            public void onFailure(Call<Response<AddressResponse>> call, Throwable t) {
                t.printStackTrace();
                responseServer.success(null);
            }
        });
    }

}
