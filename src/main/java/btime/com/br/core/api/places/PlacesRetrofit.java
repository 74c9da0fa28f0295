/*
 * Declares the HTTP endpoints for places and levels; filters, ordination and paging travel as JSON
 * text in query parameters.
 */
package btime.com.br.core.api.places;

import btime.com.br.core.modelrequest.NewPlaceLevelRequest;
import btime.com.br.core.modelresponse.LevelResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PlaceLevelResponse;
import btime.com.br.core.modelresponse.PlaceResponse;
import btime.com.br.core.modelresponse.Response;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlacesRetrofit {

    /**
     * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any path the base URL carries.
     */
    @GET("/places")
    Observable<Response<ListResponse<PlaceResponse>>> getPlaces(
            @Query("search") String search,
            @Query("filters") String filters,
            @Query("ordination") String ordination,
            @Query("paginate") String paginate
    );

    @GET("/places/{id}")
    Observable<Response<PlaceResponse>> getPlace(
            @Path("id") Integer placeId
    );

    @GET("/levels")
    Observable<Response<ListResponse<LevelResponse>>> getLevels(
            @Query("requestOptions") String requestOptions
    );

    @GET("/places/levels")
    Observable<Response<ListResponse<PlaceLevelResponse>>> getPlaceLevels(
            @Query("filters") String filters,
            @Query("paginate") String paginate
    );

    /**
     * Returns a Call rather than an Observable because PlacesApi runs this request synchronously
     * with execute(); the request object is sent as the body by the configured converter.
     */
    @POST("/places/levels")
    Call<Response<PlaceLevelResponse>> postPlaceLevel(
            @Body NewPlaceLevelRequest placeLevel
    );

}
