/*
 * Fetches QR codes through the QRCodeRetrofit interface held by a BaseApi, in the same way as the
 * places client. Each call runs on the io scheduler and reports on the Android main thread,
 * passing data to ResponseServer.success and sending transport errors and replies without data to
 * verifyErrorDefault with the injected context.
 */
package btime.com.br.core.api.qrcode;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.QRCodeResponse;
import btime.com.br.core.modelresponse.Response;

import com.google.gson.Gson;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@EBean
public class QRCodeApi implements IQRCodeApi {

    @RootContext
    Context context;

    /**
     * qrcodeApi.getApi() yields the QRCodeRetrofit endpoints used by both methods.
     */
    private BaseApi<QRCodeRetrofit> qrcodeApi = new BaseApi<>(QRCodeRetrofit.class);

    @Override
    public void getQRCode(String qRCodeId, final ResponseServer<QRCodeResponse> listener) {
        // The id is sent as a string path segment, e.g. abc requests qrcodes/abc relative to the
        // base URL.
        qrcodeApi.getApi().getQRCode(qRCodeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<QRCodeResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<QRCodeResponse> response) {
                        // A missing data object is reported as a failure with a bare Exception, so
                        // success never receives null here.
                        if (response.getData() != null)
                            listener.success(response.getData());
                        else
                            qrcodeApi.verifyErrorDefault(context, new Exception(), listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        qrcodeApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getQRCodes(PaginateRequest paginate, final ResponseServer<ArrayList<QRCodeResponse>> listener) {
        // A null paginate means the paginate query parameter is left out of the request.
        String jsonPaginate = paginate != null ? new Gson().toJson(paginate) : null;

        qrcodeApi.getApi().getQRCodes(jsonPaginate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ListResponse<QRCodeResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ListResponse<QRCodeResponse>> response) {
                        // Also guards a null response before unwrapping the list from its
                        // ListResponse; a miss at either level is routed to verifyErrorDefault.
                        if (response != null && response.getData() != null)
                            listener.success(response.getData().getList());
                        else
                            qrcodeApi.verifyErrorDefault(context, new Exception(), listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        qrcodeApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
