package btime.com.br.core.api.auth;

import btime.com.br.core.modelrequest.LoginRequest;
import btime.com.br.core.modelresponse.LoginResponse;
import btime.com.br.core.modelresponse.Response;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthRetrofit {

    /**
     * Relative path, resolved against the base URL. A null forceLogin leaves the header out.
     */
    @POST("auth/login")
    Observable<Response<LoginResponse>> onLogin(@Body LoginRequest loginRequest, @Header("ForceLogin") Boolean forceLogin);

    /**
     * Provider login overload. The token is sent as a query parameter, so it is part of the URL.
     */
    @POST("auth/login/{provider}")
    Observable<Response<LoginResponse>>onLogin(@Path("provider") String provider, @Query("token") String tokenFirebaser);

    /**
     * The token is passed in, as the session that holds it is cleared before the call is sent.
     */
    @POST("auth/logout")
    Call<Response> onLogout(@Header("authorization") String token);

}
