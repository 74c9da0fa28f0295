/*
 * Fetches the checklists for one service and passes the server's whole response envelope to the
 * listener. The call runs on the I/O pool with results on the main thread. Any error goes to the
 * shared handler in BaseApi together with this bean's context.
 */
package btime.com.br.core.api.checklist;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.CheckListResponse;
import btime.com.br.core.modelresponse.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class ChecklistApi implements IChecklistApi {

    private BaseApi<CheckListRetrofit> checkListApi = new BaseApi<>(CheckListRetrofit.class);

    @RootContext
    Context context;

    @Override
    public void onGetChecklistByServiceId(String serviceId, final ResponseServer<Response<ArrayList<CheckListResponse>>> listener) {
        // metadata is passed as null, so the request carries only the service id.
        checkListApi.getApi().onCheckList(serviceId,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ArrayList<CheckListResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ArrayList<CheckListResponse>> response) {
                        // The envelope is forwarded without checks, so the listener must cope with
                        // a response whose data is null.
                        listener.success(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // context is the root context the singleton was built with, which is the
                        // application context.
                        checkListApi.verifyErrorDefault(context,e,listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
