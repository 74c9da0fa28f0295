/*
 * Lists places from the places API, or loads a single place, and delivers app models to a view
 * listener. A list request can carry paging, search text, company and type filters, and name
 * ordering. getPlaces assembles paging, ordering and filter objects, and getPlaceFilterRequest
 * decides whether any filter is sent at all. getPlace maps its reply with a Realm instance that is
 * opened and closed around the mapping. Errors from both calls are forwarded unchanged.
 */
package btime.com.br.app.usecase.places;

import btime.com.br.app.enums.Ordination;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.PlaceMapper;
import btime.com.br.app.model.Place;
import btime.com.br.core.api.places.PlacesApi;
import btime.com.br.core.enums.PlaceType;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.OrdinationRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelrequest.PlaceFilterRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.PlaceResponse;

import io.realm.Realm;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class GetPlacesUseCase {

    @Bean
    PlacesApi placesApi;

    @Bean
    PlaceMapper placeMapper;

    /**
     * A null ordination falls back to Ordination.ASC. The sort field is always "name", so
     * ordination only picks the direction, through getOption().
     */
    public void getPlaces(Integer page, Integer limit, PlaceType placeType, String query, Integer[]companiesId, Ordination ordination, ResponseViewListerner<ArrayList<Place>> listerner) {

        if(ordination == null){
            ordination = Ordination.ASC;
        }

        String ord = ordination.getOption();
        PaginateRequest paginateRequest = new PaginateRequest();
        paginateRequest.setPage(page);
        paginateRequest.setLimit(limit);

        OrdinationRequest ordinationRequest = new OrdinationRequest();
        ordinationRequest.setField("name");
        ordinationRequest.setType(ord);

        // query is passed through as given. The filter argument is null when neither companies nor
        // a type was requested.
        placesApi.getPlaces(query, getPlaceFilterRequest(companiesId, placeType), ordinationRequest, paginateRequest, new ResponseServer<ArrayList<PlaceResponse>>() {
            @Override
            public void success(ArrayList<PlaceResponse> response) {
                ArrayList<Place> places = placeMapper.toPlaces(response);
                listerner.success(places);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        });

    }

    /**
     * The integer passed as userId is the id handed to placesApi.getPlace to fetch the place.
     */
    public void getPlace(Integer userId, ResponseViewListerner<Place> listerner) {

        placesApi.getPlace(userId, new ResponseServer<PlaceResponse>() {
            @Override
            public void success(PlaceResponse response) {
                // The default Realm is closed right after toPlace and before the listener runs, so
                // the mapper has a live instance only while it maps.
                Realm realm = Realm.getDefaultInstance();
                Place place = placeMapper.toPlace(response, realm);
                realm.close();
                listerner.success(place);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        });
    }

    /**
     * Returns null when nothing would be filtered, so the API call carries no filter. An empty
     * companiesId array with a null placeType gives null, while companiesId {3} alone gives a
     * filter with only companies set.
     */
    private PlaceFilterRequest getPlaceFilterRequest(Integer[]companiesId, PlaceType placeType){

        PlaceFilterRequest placeFilterRequest = new PlaceFilterRequest();

        if(companiesId != null && companiesId.length > 0){
            placeFilterRequest.setCompanies(companiesId);
        }

        if(placeType != null){
            // PlaceType.PLACE maps to "location"; any other non-null type maps to "person".
            String placeTypeName = placeType.equals(PlaceType.PLACE)? "location":"person";
            placeFilterRequest.setType(placeTypeName);
        }

        return placeFilterRequest.getCompanies() != null || placeFilterRequest.getType() != null ? placeFilterRequest : null;
    }

}
