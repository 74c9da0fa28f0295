/*
 * Loads the list of companies that match a filter. The filter is serialized to JSON with Gson and
 * sent as a single query parameter. The call runs on the I/O pool and results come back on the
 * main thread. The listener receives only the list, unwrapped from the response envelope.
 */
package btime.com.br.core.api.companies;

import android.content.Context;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelresponse.CompanyResponse;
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

@EBean(scope = EBean.Scope.Singleton)
public class CompanyApi implements ICompanyApi {

    @RootContext
    Context context;

    private BaseApi<CompanyRetrofit> companyApi = new BaseApi<>(CompanyRetrofit.class);

    @Override
    public void getCompanies(FilterRequest filterRequest, final ResponseServer<ArrayList<CompanyResponse>> listener) {
        // Serializing the whole FilterRequest lets one query value carry every filter field; by
        // default Gson leaves null fields out.
        companyApi.getApi().getCompanies(new Gson().toJson(filterRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ListResponse<CompanyResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ListResponse<CompanyResponse>> response) {
                        // A response with no data goes through the same error handler as a failed
                        // call, using a fresh Exception with no message. The listener therefore
                        // sees one kind of failure either way.
                        if (response.getData() != null)
                            listener.success(response.getData().getList());
                        else
                            companyApi.verifyErrorDefault(context, new Exception(), listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        companyApi.verifyErrorDefault(context,e,listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
