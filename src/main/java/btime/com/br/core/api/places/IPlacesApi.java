/*
 * Contract for place and level lookups: the four query methods return nothing and report their
 * results through a ResponseServer callback, while postPlaceLevel returns its result directly to
 * the caller.
 */
package btime.com.br.core.api.places;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.LevelFilterRequest;
import btime.com.br.core.modelrequest.NewPlaceLevelRequest;
import btime.com.br.core.modelrequest.OrdinationRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelrequest.PlaceFilterRequest;
import btime.com.br.core.modelresponse.LevelResponse;
import btime.com.br.core.modelresponse.PlaceLevelResponse;
import btime.com.br.core.modelresponse.PlaceResponse;

import java.util.ArrayList;

public interface IPlacesApi {

    /**
     * The term, filter, ordination and paginate arguments become query parameters of the place
     * search; in PlacesApi null objects are left out and an empty term is sent as null.
     */
    void getPlaces(String term, PlaceFilterRequest filter, OrdinationRequest orderBy, PaginateRequest paginate, ResponseServer<ArrayList<PlaceResponse>> responseServer);

    void getPlace(Integer id, ResponseServer<PlaceResponse> dataResponseServer);

    void getLevels(FilterRequest filter, ResponseServer<ArrayList<LevelResponse>> responseServer);

    void getPlaceLevels(LevelFilterRequest filter, PaginateRequest paginate, ResponseServer<ArrayList<PlaceLevelResponse>> responseServer);

    Integer postPlaceLevel(NewPlaceLevelRequest newPlaceLevelRequest);
}
