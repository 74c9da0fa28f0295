/*
 * Sends service and service-order requests through a Retrofit interface built by BaseApi and
 * delivers the results to ResponseServer callbacks on the Android main thread. The three callback
 * methods subscribe to RxJava observables that run on the io scheduler. Their failures go to
 * BaseApi.verifyErrorDefault together with the context field, which the generated ServiceApi_
 * subclass fills in. The synchronous create path instead executes a Retrofit Call on the caller's
 * thread and turns an IO failure or an empty reply into null.
 */
package btime.com.br.core.api.services;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.NewServiceRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.OrderResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.ServiceResponse;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;

public class ServiceApi implements IServiceApi {

    /**
     * Package-private so that ServiceApi_ can assign it after construction; on an instance created
     * directly it stays null, and that null is what the error callbacks pass to
     * verifyErrorDefault.
     */
    Context context;

    /**
     * Supplies the ServiceRetrofit proxy and the shared error handling used by the callback
     * methods.
     */
    private BaseApi<ServiceRetrofit> serviceApi = new BaseApi<>(ServiceRetrofit.class);

    @Override
    public void getServices(ResponseServer<ArrayList<ServiceResponse>> listerner, FilterRequest filter) {
        // The filter travels as JSON in the requestOptions query parameter; a null filter gives a
        // null value, which Retrofit leaves out of the URL.
        String requestOptions = filter != null ? new Gson().toJson(filter) : null;
        // subscribeOn runs the request on the io scheduler, and observeOn moves onNext and onError
        // to the main thread, so the listener may touch views.
        serviceApi.getApi().getServices(requestOptions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ListResponse<ServiceResponse>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ListResponse<ServiceResponse>> response) {
                        // The listener receives the bare list rather than the envelope; a body
                        // without data is reported as the default error.
                        if (response.getData() != null) {
                            listerner.success(response.getData().getList());
                        } else {
                            serviceApi.verifyErrorDefault(context, new Exception(), listerner);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        serviceApi.verifyErrorDefault(context, e, listerner);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void postServiceOrders(NewServiceRequest request, ResponseServer<btime.com.br.core.modelresponse.Response> listener) {
        // The whole envelope goes to the listener unchecked, so a 2xx body with no data still
        // counts as success; only transport and HTTP errors reach verifyErrorDefault.
        serviceApi.getApi().postServiceOrders(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response response) {
                        listener.success(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        serviceApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void putServiceOrder(Integer id, NewServiceRequest request, ResponseServer<btime.com.br.core.modelresponse.Response> listener) {
        // Same flow as postServiceOrders, with the order id filling the path segment.
        serviceApi.getApi().putServiceOrder(id, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response response) {
                        listener.success(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        serviceApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public OrderResponse postServiceOrderSynchronously(NewServiceRequest request) {
       // Only IOException is caught; it is logged through the Crashlytics wrapper and turned into
       // null, so null covers both a failed call and an unreadable reply.
       try {
            return  sendServiceOrderSynchronously(request);
        } catch (IOException e) {
            Crashlytics.logException(e);
            return  null;
       }
    }

    private OrderResponse sendServiceOrderSynchronously(NewServiceRequest request) throws IOException {

        // execute() runs on the current thread, and a RuntimeException thrown here passes through
        // postServiceOrderSynchronously uncaught.
        Call<Response<OrderResponse>> callback = serviceApi.getApi().postServiceOrdersSynchronously(request);
        retrofit2.Response<Response<OrderResponse>> response = callback.execute();
        Response<OrderResponse> bodyResponse = response.body();

        // Returns null unless the status is 2xx and the envelope carries data; for example, both a
        // 400 reply and a 200 with null data return null.
        if(response.isSuccessful() && bodyResponse != null && bodyResponse.getData() != null)
            return bodyResponse.getData();

        return null;
    }
}
