/*
 * Loads one page of places from the remote use case, sorted ascending, and answers from the local
 * Realm store when that request fails. On success the remote list is passed straight through. On
 * error the DAO is queried with the same place type and limit, filtered by the search text when
 * one is given. The caller then gets the stored rows or, if none match, the original error.
 */
package btime.com.br.app.repository;

import android.text.TextUtils;

import btime.com.br.app.database.PlacesDao;
import btime.com.br.app.enums.Ordination;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.Place;
import btime.com.br.app.usecase.places.GetPlacesUseCase;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.enums.PlaceType;
import btime.com.br.core.modelresponse.ErrorResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class PlaceRespository {

    /**
     * Every request asks for page 1 with 10 rows. These fields are static and not final, so
     * changing them affects every instance.
     */
    static int PAGE = 1;
    static int LIMIT = 10;

    GetPlacesUseCase getPlacesUseCase;

    PlacesDao placesDao;

    /**
     * The realm argument is used only later, inside the error callback, so it has to stay open
     * until the use case responds.
     */
    public void getPlaces(Realm realm, PlaceType placeType, String search, Integer[] array, ResponseViewListerner<ArrayList<Place>> responseViewListerner){
        getPlacesUseCase.getPlaces(PAGE, LIMIT,
                placeType, search, array,
                Ordination.ASC, new ResponseViewListerner<ArrayList<Place>>() {
                    @Override
                    public void success(ArrayList<Place> response) {
                        responseViewListerner.success(response);
                    }

                    @Override
                    public void error(ErrorResponse error) {
                        // Fall back to the locally stored places when the request fails
                        RealmResults results;
                        // TextUtils.isEmpty treats both null and "" as empty, and either takes the
                        // unfiltered limited query. Any other search text goes through
                        // StringUtil.removeSpecialCharacters before the search query.
                        if(TextUtils.isEmpty(search)) {
                            results = placesDao.getLimitedPlaces(realm, placeType, LIMIT);
                        } else {
                            results = placesDao.getPlacesBySearch(realm, LIMIT, placeType,
                                    StringUtil.removeSpecialCharacters(search));
                        }

                        // An empty local result reports the remote error rather than an empty
                        // success, so the caller never gets an empty list from this fallback.
                        if (results.isEmpty()) {
                            responseViewListerner.error(error);
                        }else {
                            // Copies the RealmResults elements into a plain ArrayList, the type
                            // the caller's listener expects.
                            responseViewListerner.success(new ArrayList<Place>(results));
                        }
                    }
                });

    }

}
