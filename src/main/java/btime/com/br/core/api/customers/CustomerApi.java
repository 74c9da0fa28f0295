/*
 * Fetches a filtered customer list or a single customer through RxJava streams, and creates a
 * customer through an enqueued Retrofit call. Each result or failure goes to the caller's
 * ResponseServer. Every method reaches its endpoint through getApi() on the shared BaseApi
 * wrapper. Failures go through verifyErrorDefault together with the injected context, so that
 * field must be set before any call. The two reactive fetches deliver their callbacks on the
 * Android main thread.
 */
package btime.com.br.core.api.customers;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.CustomerRequest;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelresponse.CustomerResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.Response;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Singleton scope means one instance, with its injected context, serves every caller.
 */
@EBean(scope = EBean.Scope.Singleton)
public class CustomerApi implements ICustomerApi {

    /**
     * Wraps the CustomerRetrofit service. Each request here is built from getApi(), and each
     * failure is passed to its verifyErrorDefault.
     */
    private BaseApi<CustomerRetrofit> customerApi = new BaseApi<>(CustomerRetrofit.class);

    /**
     * The generated subclass sets this from the application context in init_. Every error path
     * hands it to verifyErrorDefault.
     */
    @RootContext
    Context context;

    @Override
    public void getCustomers(final ResponseServer<ArrayList<CustomerResponse>> listerner, FilterRequest filter) {
        // A null filter leaves the query value null, and Retrofit omits a null @Query parameter,
        // so the request goes out without requestOptions.
        String requestOptions = null;
        if (filter != null) {
            // The whole filter travels as one JSON string in the requestOptions query parameter,
            // not as separate fields.
            requestOptions = new Gson().toJson(filter);
        }
        // subscribeOn puts the network call on the IO pool wherever it sits in the chain.
        // observeOn delivers onNext and onError on the main thread, so the listener may touch
        // views.
        customerApi.getApi().getCustomers(requestOptions).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<ListResponse<CustomerResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<ListResponse<CustomerResponse>> customersResponseResponse) {
                // A response with no data is not passed to success. It goes to the default error
                // handling with a blank Exception.
                if (customersResponseResponse.getData() != null)
                    listerner.success(customersResponseResponse.getData().getList());
                else
                    customerApi.verifyErrorDefault(context, new Exception(), listerner);
            }

            @Override
            public void onError(Throwable e) {
                customerApi.verifyErrorDefault(context, e, listerner);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCustomer(final ResponseServer<CustomerResponse> listerner, Integer customerId) {
        customerApi.getApi().getCustomer(customerId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<CustomerResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<CustomerResponse> response) {
                // Unlike getCustomers, there is no null check here: a response whose data is null
                // reaches success as null.
                listerner.success(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                customerApi.verifyErrorDefault(context, e, listerner);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onPostCreate(CustomerRequest request, final ResponseServer<CustomerResponse> responseServer) {

        // enqueue runs the POST asynchronously, and exactly one of onResponse or onFailure fires
        // for it.
        customerApi.getApi().create(request).enqueue(new Callback<Response<CustomerResponse>>() {
            @Override
            public void onResponse(Call<Response<CustomerResponse>> call, final retrofit2.Response<Response<CustomerResponse>> response) {
                // Success is reported only for a 2xx status with a body whose data is non-null.
                // The early return skips the error reporting below.
                if (response.isSuccessful()) {
                    try {
                        Response<CustomerResponse> body = response.body();
                        if (body != null) {
                            CustomerResponse customerResponse = body.getData();
                            if (customerResponse != null) {
                                responseServer.success(customerResponse);
                                return;
                            }
                        }
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }

                // A non-2xx status, an empty body or null data all end here. They produce an empty
                // ErrorResponse, so nothing from the server's reply reaches the listener.
                ErrorResponse errorResponse = new ErrorResponse();
                responseServer.error(errorResponse);
            }

            @Override
            public void onFailure(Call<Response<CustomerResponse>> call, Throwable t) {
                // Failures with no HTTP response at all, such as network or conversion errors, go
                // to the shared default handler instead.
                customerApi.verifyErrorDefault(context, t, responseServer);
            }
        });
    }

}
