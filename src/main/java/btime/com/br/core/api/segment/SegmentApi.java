/*
 * Implements ISegmentApi over the SegmentRetrofit endpoints obtained from a BaseApi wrapper. Both
 * methods run the request on the IO scheduler and deliver callbacks on the Android main thread,
 * reporting success from onNext. Transport errors and responses lacking data both go to
 * verifyErrorDefault with the injected context. The generated SegmentApi_ subclass supplies that
 * context.
 */
package btime.com.br.core.api.segment;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.ApplySegmentRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.SegmentResponse;

import com.google.gson.Gson;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Single shared bean; getInstance_ in SegmentApi_ creates it and sets context.
 */
@EBean(scope = EBean.Scope.Singleton)
public class SegmentApi implements ISegmentApi {

    @RootContext
    Context context;

    /**
     * Provides the SegmentRetrofit proxy via getApi() and the shared error handling via
     * verifyErrorDefault.
     */
    private BaseApi<SegmentRetrofit> segmentApi = new BaseApi<>(SegmentRetrofit.class);

    @Override
    public void applySegmentBulk(ArrayList<ApplySegmentRequest> applySegmentRequest, final ResponseServer<ArrayList<ArrayList<Integer>>> listener) {
        // The whole list of requests goes out in one POST body, and the reply, a list of integer
        // lists, is passed to the listener unchanged.
        segmentApi.getApi().applySegmentBulk(applySegmentRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ArrayList<ArrayList<Integer>>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Response<ArrayList<ArrayList<Integer>>> response) {
                        if (response.getData() != null) {
                            listener.success(response.getData());
                        } else {
                            // A response without data becomes a generic Exception, so the listener
                            // goes through the same error path as a failed request.
                            segmentApi.verifyErrorDefault(context, new Exception(), listener);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        segmentApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onGetSegments(PaginateRequest requestOptions, final ResponseServer<ArrayList<SegmentResponse>> listener) {
        // The pagination options are serialized to JSON and sent as the paginate query value.
        segmentApi.getApi().onGetSegments(new Gson().toJson(requestOptions))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ListResponse<SegmentResponse>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<ListResponse<SegmentResponse>> listResponse) {
                        if (listResponse.getData() != null) {
                            // Only the inner list is handed on, so the other fields of the
                            // ListResponse wrapper never reach the listener.
                            listener.success(listResponse.getData().getList());
                        } else {
                            segmentApi.verifyErrorDefault(context, new Exception(), listener);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        segmentApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
