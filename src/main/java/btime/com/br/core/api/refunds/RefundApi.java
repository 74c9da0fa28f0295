/*
 * Implements IRefundApi by calling the RefundRetrofit endpoints through a BaseApi wrapper and
 * turning each HTTP outcome into a call on the caller's ResponseServer listener. Three methods
 * subscribe to RxJava Observables, running the request on the IO scheduler and delivering
 * callbacks on the Android main thread, while getRefundPaymentDocuments enqueues a Retrofit Call
 * instead. Errors on the Observable paths, and responses missing data in getRefunds, go through
 * BaseApi.verifyErrorDefault with the injected context; the documents call reports every failure
 * as error(null). The context field is filled by the generated RefundApi_ subclass.
 */
package btime.com.br.core.api.refunds;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.model.ArrayPaginationList;
import btime.com.br.core.modelrequest.DocumentAssociationRequest;
import btime.com.br.core.modelrequest.RefundRequest;
import btime.com.br.core.modelrequest.RefundUserRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PaginationResponse;
import btime.com.br.core.modelresponse.PaymentDocumentResponse;
import btime.com.br.core.modelresponse.RefundResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.UserResponse;

import com.google.gson.Gson;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Application-wide singleton bean; RefundApi_.getInstance_ creates it and sets context.
 */
@EBean(scope = EBean.Scope.Singleton)
public class RefundApi implements IRefundApi {

    @RootContext
    Context context;

    /**
     * Wraps the RefundRetrofit interface: getApi() gives the endpoint proxy, and
     * verifyErrorDefault routes failures to a listener using context.
     */
    private BaseApi<RefundRetrofit> refundApi = new BaseApi<>(RefundRetrofit.class);

    @Override
    public void getRefunds(final ResponseServer<ArrayList<RefundResponse>> listener, RefundRequest request) {

        // Collects every RefundResponse from the emitted responses. It is declared as ArrayList
        // but built as ArrayPaginationList, and this object is what the listener receives.
        final ArrayList<RefundResponse> refundResponses = new ArrayPaginationList();

        // The request object is serialized to a JSON string and sent as the requestOptions query
        // value. subscribeOn moves the call to an IO thread, and observeOn brings the callbacks
        // back to the main thread.
        refundApi.getApi().getRefunds(new Gson().toJson(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PaginationResponse<RefundResponse>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    // Set once a response without data has been reported as an error, so
                    // onComplete does not also report success for the same call.
                    private boolean failed;

                    @Override
                    public void onNext(@NonNull Response<PaginationResponse<RefundResponse>> response) {
                        if (response.getData() == null || response.getData().getResponses() == null) {
                            failed = true;
                            refundApi.verifyErrorDefault(context, new Exception(), listener);
                            return;
                        }
                        // Responses are appended in emission order. An empty responses list adds
                        // nothing, but it is not treated as a failure.
                        for (RefundResponse response1 : response.getData().getResponses()) {
                            refundResponses.add(response1);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        refundApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes without any emission, the listener gets an empty
                        // list. onError ends the stream, so onComplete never follows it.
                        if (!failed) {
                            listener.success(refundResponses);
                        }
                    }
                });
    }

    @Override
    public void getRefundPaymentDocuments(final ResponseServer<ListResponse<PaymentDocumentResponse>> listener, Integer refundPaidId) {
        refundApi.getApi().getRefundPaymentDocuments(refundPaidId).enqueue(new Callback<Response<ListResponse<PaymentDocumentResponse>>>() {
            @Override
            public void onResponse(Call<Response<ListResponse<PaymentDocumentResponse>>> call, retrofit2.Response<Response<ListResponse<PaymentDocumentResponse>>> response) {
                if (response.isSuccessful()) {
                    Response<ListResponse<PaymentDocumentResponse>> response1 = response.body();
                    if (response1 != null) {
                        ListResponse<PaymentDocumentResponse> data = response1.getData();
                        // A count of zero is treated like a missing body. For example, a 200
                        // response whose data reports count 0 falls through to error(null) instead
                        // of succeeding with an empty list.
                        if (data != null && data.getCount() != 0) {
                            listener.success(data);
                            return;
                        }
                    }
                }
                listener.error(null);
            }

            @Override
            public void onFailure(Call<Response<ListResponse<PaymentDocumentResponse>>> call, Throwable t) {
                // The throwable is discarded, so to the listener a network failure looks the same
                // as an empty or unsuccessful response.
                listener.error(null);
            }
        });

    }

    @Override
    public void putRefundUser(RefundUserRequest request, final ResponseServer<UserResponse> listener) {
        refundApi.getApi().putRefundUser(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<UserResponse>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Response<UserResponse> refundResponse) {
                        // Success is signalled here with the unwrapped data as received;
                        // onComplete below adds nothing.
                        listener.success(refundResponse.getData());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        refundApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void putDocumentAssociation(Integer refundId, DocumentAssociationRequest request, final ResponseServer listener) {
        refundApi.getApi().putDocumentAssociation(refundId, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Response refundResponse) {
                        listener.success(refundResponse.getData());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        refundApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
