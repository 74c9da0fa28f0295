/*
 * Fetches four lookup lists from the server through a Retrofit service wrapped by BaseApi. Each
 * request runs on the RxJava io scheduler, and its callbacks are delivered on the Android main
 * thread. Every method subscribes once and forwards the result to the caller's ResponseServer.
 * Stream errors go to BaseApi.verifyErrorDefault with the injected context, so all the lookups
 * share one error path. The filtered lookups first serialize their FilterRequest to JSON and send
 * it as a query string.
 */
package btime.com.br.core.api.minicruds;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PaymentTypeResponse;
import btime.com.br.core.modelresponse.PendencyTypeResponse;
import btime.com.br.core.modelresponse.RefundsTypeResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.UnproductiveTypeResponse;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;

@EBean
public class MiniCrudApi implements IMiniCrudApi {

    /**
     * This field is injected after construction, so it can only be used once the bean is
     * initialised; every error path passes it to verifyErrorDefault.
     */
    @RootContext
    Context context;

    private BaseApi<MiniCrudRetrofit> miniCrudApi;


    public MiniCrudApi() {
        // Builds the Retrofit-backed service once per instance; all four lookups reuse it through
        // getApi().
        miniCrudApi = new BaseApi(MiniCrudRetrofit.class);
    }


    public void getUnproductiveTypes(ResponseServer<ListResponse<UnproductiveTypeResponse>> listerner) {
        // subscribeOn moves the network call to the io pool, and observeOn brings onNext and
        // onError back to the main thread, so the listener may touch views.
        miniCrudApi.getApi().getServiceOrdersUnproductives().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<ListResponse<UnproductiveTypeResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ListResponse<UnproductiveTypeResponse>> unproductiveTypeResponseResponse) {
                // The whole ListResponse is handed over as received, so a null data object reaches
                // success as null.
                listerner.success(unproductiveTypeResponseResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures are turned into the shared default error reporting
                // for this listener.
                miniCrudApi.verifyErrorDefault(context, e, listerner);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getPendencyTypes(ResponseServer<ListResponse<PendencyTypeResponse>> listerner) {
        miniCrudApi.getApi().getServiceOrdersPendencies().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<ListResponse<PendencyTypeResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ListResponse<PendencyTypeResponse>> pendencyTypeResponseResponse) {
                listerner.success(pendencyTypeResponseResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                miniCrudApi.verifyErrorDefault(context, e, listerner);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getPaymentType(FilterRequest filterRequest, ResponseServer<ArrayList<PaymentTypeResponse>> listerner) {
        // A null filter becomes a null query value, which Retrofit leaves out of the URL, so the
        // request carries only the entity parameter.
        String convertPaginationForString = filterRequest != null ? new Gson().toJson(filterRequest) : null;

        miniCrudApi.getApi().getPaymentType(convertPaginationForString).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<ListResponse<PaymentTypeResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ListResponse<PaymentTypeResponse>> listResponseResponse) {
                // When data is null, the listener gets the default error, as with the other lookups.
                if (listResponseResponse.getData() != null)
                    listerner.success(listResponseResponse.getData().getList());
                else
                    miniCrudApi.verifyErrorDefault(context, new Exception(), listerner);
            }

            @Override
            public void onError(Throwable e) {
                miniCrudApi.verifyErrorDefault(context, e, listerner);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getRefundsType(FilterRequest filterRequest, ResponseServer<ArrayList<RefundsTypeResponse>> listerner) {
        // Uses the same conversion as getPaymentType; the JSON goes into the requestOptions query
        // parameter.
        String convertFilter = filterRequest != null ? new Gson().toJson(filterRequest) : null;

        // Only the inner list is delivered, so the listener receives none of the other
        // ListResponse fields.
        miniCrudApi.getApi().getRefundsType(convertFilter).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<ListResponse<RefundsTypeResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ListResponse<RefundsTypeResponse>> listResponseResponse) {
                // Null data reaches the listener as the default error.
                if (listResponseResponse.getData() != null)
                    listerner.success(listResponseResponse.getData().getList());
                else
                    miniCrudApi.verifyErrorDefault(context, new Exception(), listerner);
            }

            @Override
            public void onError(Throwable e) {
                miniCrudApi.verifyErrorDefault(context, e, listerner);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
