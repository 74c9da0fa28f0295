/*
 * Declares the GET that fetches the checklists belonging to one service.
 */
package btime.com.br.core.api.checklist;

import btime.com.br.core.modelresponse.CheckListResponse;
import btime.com.br.core.modelresponse.Response;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CheckListRetrofit {
    /**
     * The path has no leading slash, so it resolves below the base URL's path. A null metadata
     * value leaves that query parameter out of the request.
     */
    @GET("checklists/{serviceId}")
    Observable<Response<ArrayList<CheckListResponse>>> onCheckList(@Path("serviceId") String serviceId, @Query("metadata") String metadata );
}
