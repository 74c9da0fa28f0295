/*
 * Calls integration services at addresses the caller supplies. getItems fetches the item list for
 * a service order as an RxJava stream. associateItem posts an association and returns the reply
 * body as plain text. Both use the IntegrationRetrofit service held by the BaseApi wrapper. Every
 * failure, including a missing payload, goes to verifyErrorDefault with the injected context,
 * which the generated subclass must set first.
 */
package btime.com.br.core.api.integration;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.AssociateItemRequest;
import btime.com.br.core.modelresponse.ItemResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import retrofit2.Call;
import retrofit2.Callback;

@EBean(scope = EBean.Scope.Singleton)
public class IntegrationApi implements IIntegrationApi {
    private BaseApi<IntegrationRetrofit> integrationApi = new BaseApi<>(IntegrationRetrofit.class);

    @RootContext
    Context context;

    @Override
    public void getItems(String url, Integer serviceOrderId, final ResponseServer<ArrayList<ItemResponse>> responseServer) {
        // The request runs on the IO pool, and its results are delivered on the main thread.
        integrationApi.getApi().getItems(url, serviceOrderId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<ListResponse<ItemResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<ListResponse<ItemResponse>> response) {
                // success is called only when data exists. A missing payload becomes a blank
                // Exception routed to the default handler.
                if (response.getData() != null) {
                    responseServer.success(response.getData().getList());
                } else {
                    integrationApi.verifyErrorDefault(context, new Exception(), responseServer);

                }
            }

            @Override
            public void onError(Throwable e) {
                integrationApi.verifyErrorDefault(context, e, responseServer);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void associateItem(String url, AssociateItemRequest request, final ResponseServer<String> responseServer) {

        integrationApi.getApi().associateItem(url, request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // A 2xx status with no body counts as a failure too.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // string() reads the whole body into memory and can throw IOException. The
                        // catch below also takes any exception thrown inside success itself and
                        // routes it to the error handler.
                        responseServer.success(response.body().string());
                    } catch (Exception e) {
                        integrationApi.verifyErrorDefault(context, e, responseServer);
                    }
                } else {
                    integrationApi.verifyErrorDefault(context, new Exception(), responseServer);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response arrives at all, for example on a network error.
                integrationApi.verifyErrorDefault(context, t, responseServer);
            }
        });

    }
}
