/*
 * Retrofit description of the two segment endpoints used by SegmentApi, each returning an RxJava
 * Observable of the Response envelope.
 */
package btime.com.br.core.api.segment;

import btime.com.br.core.modelrequest.ApplySegmentRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.SegmentResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SegmentRetrofit {

    /**
     * Without a leading slash these paths resolve against the base URL's path, whereas the refund
     * paths starting with '/' replace that path.
     */
    @POST("segments/apply/bulk")
    Observable<Response<ArrayList<ArrayList<Integer>>>> applySegmentBulk(
            @Body ArrayList<ApplySegmentRequest> applySegmentRequest);

    @GET("segments")
    Observable<Response<ListResponse<SegmentResponse>>> onGetSegments(
            @Query("paginate") String paginate);
}
