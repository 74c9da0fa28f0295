/*
 * Requests one page of place levels for the "location" place type and passes them to a view
 * listener as app models. Each call builds a new filter and a new paging object and sends them
 * together. The ResponseServer callback maps a success with PlaceMapper.toPlaceLevel and forwards
 * an error unchanged.
 */
package btime.com.br.app.usecase.places;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.PlaceMapper;
import btime.com.br.app.model.PlaceLevel;
import btime.com.br.core.api.places.PlacesApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.LevelFilterRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.PlaceLevelResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class GetPlaceLevelsUseCase {

    @Bean
    PlacesApi placesApi;

    @Bean
    PlaceMapper placeMapper;

    /**
     * page and limit go into the PaginateRequest as given, with no range check here; page 2 with
     * limit 20 is sent as exactly those two numbers.
     */
    public void getPlaceLevels(int page, int limit, ResponseViewListerner<ArrayList<PlaceLevel>> listerner) {

        LevelFilterRequest levelFilterRequest = new LevelFilterRequest();
        // Unlike getLevels, no enabled flag is set, so this filter does not restrict on that
        // field.
        levelFilterRequest.setPlaceType("location");

        PaginateRequest paginateRequest = new PaginateRequest();
        paginateRequest.setPage(page);
        paginateRequest.setLimit(limit);

        placesApi.getPlaceLevels(levelFilterRequest, paginateRequest, new ResponseServer<ArrayList<PlaceLevelResponse>>() {
            @Override
            public void success(ArrayList<PlaceLevelResponse> response) {
                ArrayList<PlaceLevel> levels = placeMapper.toPlaceLevel(response);
                listerner.success(levels);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        });

    }

}
