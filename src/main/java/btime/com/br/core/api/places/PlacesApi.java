/*
 * Fetches places, levels and place-level links from the server, and creates place-level links,
 * through the PlacesRetrofit interface held by a BaseApi. Each query method turns its request
 * objects into JSON strings with Gson, subscribes on the io scheduler and delivers the result to
 * the ResponseServer on the Android main thread. Transport errors go through
 * BaseApi.verifyErrorDefault with the injected context, and so does a reply without data in the
 * list methods, so the listener's failure path is decided there. postPlaceLevel is the one
 * blocking call and returns the new id or null.
 */
package btime.com.br.core.api.places;

import android.content.Context;
import android.text.TextUtils;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.LevelFilterRequest;
import btime.com.br.core.modelrequest.NewPlaceLevelRequest;
import btime.com.br.core.modelrequest.OrdinationRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelrequest.PlaceFilterRequest;
import btime.com.br.core.modelresponse.LevelResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PlaceLevelResponse;
import btime.com.br.core.modelresponse.PlaceResponse;
import btime.com.br.core.modelresponse.Response;

import com.google.gson.Gson;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

@EBean
public class PlacesApi implements IPlacesApi {

    /**
     * Set by PlacesApi_ to the application context; verifyErrorDefault receives it on every
     * failure path.
     */
    @RootContext
    Context context;

    /**
     * Every request goes through placesApi.getApi(), which exposes the PlacesRetrofit endpoints.
     */
    private BaseApi<PlacesRetrofit> placesApi = new BaseApi<>(PlacesRetrofit.class);

    @Override
    public void getPlaces(String term, PlaceFilterRequest filter, OrdinationRequest orderBy,
                          PaginateRequest paginate, final ResponseServer<ArrayList<PlaceResponse>> listener) {

        // Each optional argument is sent as a JSON string in one query parameter; a null object
        // stays null, so Retrofit leaves that parameter out of the URL instead of sending the text
        // null.
        String jsonFilter = filter == null ? null : new Gson().toJson(filter);
        String sortBy = orderBy == null ? null : new Gson().toJson(orderBy);
        String jsonPaginate = paginate == null ? null : new Gson().toJson(paginate);
        // Both null and an empty term become null, so a blank search sends no search parameter
        // rather than search= with an empty value.
        term = TextUtils.isEmpty(term) ? null : term;

        // subscribeOn runs the HTTP call on the io scheduler wherever it sits in the chain, while
        // observeOn moves onNext and onError onto the main thread so the listener can touch views.
        placesApi.getApi().getPlaces(term, jsonFilter, sortBy, jsonPaginate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ListResponse<PlaceResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ListResponse<PlaceResponse>> response) {
                        // The listener gets only the inner list; a reply without a data envelope
                        // is treated as a failure with a bare Exception rather than passed on as
                        // null.
                        if (response.getData() != null)
                            listener.success(response.getData().getList());
                        else
                            placesApi.verifyErrorDefault(context, new Exception(), listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        placesApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPlace(Integer id, final ResponseServer<PlaceResponse> listener) {

        // The id fills the {id} path segment, e.g. 42 requests /places/42.
        placesApi.getApi().getPlace(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PlaceResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PlaceResponse> response) {
                        // Whatever getData() returns, including null, is handed to success.
                        listener.success(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        placesApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getLevels(FilterRequest filter, final ResponseServer<ArrayList<LevelResponse>> listener) {
        // With a null filter no requestOptions parameter is sent.
        String jsonFilter = filter != null ? new Gson().toJson(filter) : null;

        placesApi.getApi().getLevels(jsonFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ListResponse<LevelResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ListResponse<LevelResponse>> response) {

                        if (response.getData() != null)
                            listener.success(response.getData().getList());
                        else
                            placesApi.verifyErrorDefault(context, new Exception(), listener);

                    }

                    @Override
                    public void onError(Throwable e) {
                        placesApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getPlaceLevels(LevelFilterRequest filter, PaginateRequest paginate, final ResponseServer<ArrayList<PlaceLevelResponse>> listener) {
        // Filters and paginate are serialized independently, so either may be omitted while the
        // other is still sent.
        String jsonFilter = filter != null ? new Gson().toJson(filter) : null;
        String jsonPaginate = paginate != null ? new Gson().toJson(paginate) : null;

        placesApi.getApi().getPlaceLevels(jsonFilter, jsonPaginate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ListResponse<PlaceLevelResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ListResponse<PlaceLevelResponse>> response) {
                        if (response.getData() != null)
                            listener.success(response.getData().getList());
                        else
                            placesApi.verifyErrorDefault(context, new Exception(), listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        placesApi.verifyErrorDefault(context, e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Wraps the blocking call so callers never see IOException; a network failure and a rejected
     * or empty reply both yield null, which the caller cannot tell apart.
     */
    @Override
    public Integer postPlaceLevel(NewPlaceLevelRequest newPlaceLevelRequest) {
        try {
            return postPlaceLevelSynchronously(newPlaceLevelRequest);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Runs the Retrofit Call with execute(), which blocks the current thread until the reply
     * arrives, so it has to be called off the Android main thread.
     */
    private Integer postPlaceLevelSynchronously(NewPlaceLevelRequest newPlaceLevelRequest) throws IOException {
        retrofit2.Response<Response<PlaceLevelResponse>> response
                = placesApi.getApi().postPlaceLevel(newPlaceLevelRequest).execute();

        // body() is null for non-2xx replies, so the null check below covers both an HTTP error
        // and a missing body.
        Response<PlaceLevelResponse> resp = response.body();
        // The id is returned only when the status is 2xx and both the body and its data are
        // present; e.g. a 400 reply, or a body whose data is null, returns null.
        if (response.isSuccessful() && resp != null && resp.getData() != null) {
            return resp.getData().getId();
        } else {
            return null;
        }
    }
}
