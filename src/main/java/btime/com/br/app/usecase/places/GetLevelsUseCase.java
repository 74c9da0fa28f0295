/*
 * Fetches the enabled levels of the "location" place type from the places API and hands them to a
 * view listener as app models. Each call builds its own request. The API answers through a
 * ResponseServer callback: on success the levels go through PlaceMapper, and on error the
 * ErrorResponse is forwarded unchanged.
 */
package btime.com.br.app.usecase.places;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.PlaceMapper;
import btime.com.br.app.model.Level;
import btime.com.br.core.api.places.PlacesApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.LevelFilterRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.LevelResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class GetLevelsUseCase {

    @Bean
    PlacesApi placesApi;

    @Bean
    PlaceMapper placeMapper;

    /**
     * There is no return value. The result reaches listerner only from inside the API callback,
     * after toLevel has converted the response list.
     */
    public void getLevels(ResponseViewListerner<ArrayList<Level>> listerner) {

        FilterRequest request = new FilterRequest();

        LevelFilterRequest levelFilterRequest = new LevelFilterRequest();
        // The filter asks only for enabled levels, and the place type is fixed to "location"; the
        // caller cannot change either.
        levelFilterRequest.setEnabled(true);
        levelFilterRequest.setPlaceType("location");

        request.setFilter(levelFilterRequest);
        placesApi.getLevels(request, new ResponseServer<ArrayList<LevelResponse>>() {
            @Override
            public void success(ArrayList<LevelResponse> response) {
                ArrayList<Level> levels = placeMapper.toLevel(response);
                listerner.success(levels);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        });

    }

}
