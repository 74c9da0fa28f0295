/*
 * Queries Place rows from the caller's Realm, with optional type, id and text filters and a row
 * limit. It also loads places asynchronously and prunes places whose ids are missing from a kept
 * set.
 */
package btime.com.br.app.database;

import androidx.core.util.Consumer;

import btime.com.br.app.model.Place;
import btime.com.br.core.enums.PlaceType;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collection;

public class PlacesDao extends BaseDao {

    /**
     * Keeping the async results in a field holds a strong reference until the first result
     * arrives; a reference held only locally could be collected before its listener fires. Each
     * call replaces it.
     */
    private RealmResults<Place> places;

    public RealmResults<Place> getAllPlaces(Realm realm) {
        return realm.where(Place.class).findAll();
    }

    public RealmResults<Place> getLimitedPlaces(Realm realm, PlaceType type, long limit) {
        // A null type leaves out the placeType condition; either way, places with a null or zero
        // id are excluded before the limit.
        return (type == null ? realm.where(Place.class) :
                realm.where(Place.class)
                        .equalTo("placeType", type.getOption()))
                .isNotNull("id")
                .and().notEqualTo("id", 0)
                .limit(limit)
                .findAll();
    }

    public RealmResults<Place> getPlacesBySearch(Realm realm, long limit, PlaceType type, String search) {
        return (type == null ? realm.where(Place.class) :
                realm.where(Place.class)
                        .equalTo("placeType", type.getOption()))
                .isNotNull("id")
                .and().notEqualTo("id", 0)
                .and().contains("search", search, Case.INSENSITIVE)
                .sort("name", Sort.ASCENDING)
                .limit(limit).findAll();
    }

    public void getAllPlacesAsync(Realm realm, Integer serviceTypeId, Consumer<RealmResults<Place>> placesChange) {

        // companyIds is text, so the id is matched between its separators, e.g. serviceTypeId 12
        // matches "3|12" but not "120".
        RealmQuery<Place> query = serviceTypeId != null ? containsId(realm.where(Place.class), "companyIds", serviceTypeId) :
                realm.where(Place.class);

        this.places = query.findAllAsync();
        this.places.addChangeListener(places -> {
            // The listener removes itself before handing over the results, so placesChange is
            // called once, with the first delivered result.
            places.removeAllChangeListeners();
            placesChange.accept(places);
        });
    }

    public void deleteAllPlacesWithoutIds(Realm realm, Collection<Integer> ids) {
        // Null or empty ids delete nothing. With ids {1, 2}, places 1 and 2 and any place with a
        // null id are kept.
        if (ids != null && !ids.isEmpty()) {
            RealmResults<Place> results = realm.where(Place.class)
                    .not().in("id", ids.toArray(new Integer[0])).and().isNotNull("id")
                    .findAll();
            deleteAll(realm, results);
        }
    }

    public Place getById(Realm realm, Integer id) {
        return realm.where(Place.class).equalTo("id", id).findFirst();
    }
}
