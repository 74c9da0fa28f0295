/*
 * Logs a user in and out against the auth endpoints and keeps the login token in the shared
 * session. onLogin builds a request from its arguments, runs the call on an I/O thread and
 * delivers results on the main thread. On success the token is saved to CoreSession before the
 * listener is told, and errors go to the shared error handler. onLogout sends the token the
 * session currently holds and only logs failures.
 */
package btime.com.br.core.api.auth;

import android.content.Context;

import btime.com.br.core.CoreSession;
import btime.com.br.core.api.BaseApi;
import btime.com.br.core.api.InitCore;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.LoginRequest;
import btime.com.br.core.modelresponse.LoginResponse;
import btime.com.br.core.modelresponse.RegisterResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.wrapper.Crashlytics;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import retrofit2.Call;
import retrofit2.Callback;

@EBean(scope = EBean.Scope.Singleton)
public class AuthApi implements IAuthApi {

    @Bean
    InitCore initCore;

    @Bean
    CoreSession coreSession;

    /**
     * Retrofit-backed service for the auth endpoints; it also supplies the shared error handling
     * used in onError.
     */
    private BaseApi<AuthRetrofit> authApi = new BaseApi<>(AuthRetrofit.class);

    @RootContext
    Context context;

    @Override
    public void onRegister(ResponseServer<RegisterResponse> responseServer) {
    }

    @Override
    public void onLogin(String workspace, final String email, String password, Boolean forceLogin, final ResponseServer<LoginResponse> listerner) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setWorkspace(workspace);
        loginRequest.setEmail(email);
        loginRequest.setPassword(password);
        // forceLogin travels as the ForceLogin header, not in the body. subscribeOn puts the
        // network call on the I/O pool and observeOn moves callbacks to the main thread, so the
        // listener may touch views.
        authApi.getApi().onLogin(loginRequest, forceLogin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<LoginResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<LoginResponse> response) {
                        // Only a response that carries data reaches the listener. Because the
                        // token is stored first, the listener already finds it in the session.
                        if (response.getData() != null){
                            coreSession.setTokenUser(response.getData().getToken());
                            listerner.success(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        authApi.verifyErrorDefault(context,e,listerner);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onLogout() {
        // The response is not inspected, and a failed request is only reported to crash logging,
        // so the caller gets no signal either way.
        authApi.getApi().onLogout(coreSession.getTokenUser()).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Crashlytics.logException(t);
            }
        });
    }

}
