/*
 * Maps place, place level and level responses into local models, taking identity already stored in
 * Realm so existing records keep their uuid. toPlace is the core step: it copies the plain fields
 * and converts the field values and the chain of level values. It then looks the place up through
 * PlacesDao and maps its companies through CompanyMapper. Batch methods open one default Realm,
 * pass it to each single mapping and close it at the end. Callers of the overloads that take a
 * Realm own the instance they pass.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.database.PlaceLevelDao;
import btime.com.br.app.database.PlaceLevelValueDao;
import btime.com.br.app.database.PlacesDao;
import btime.com.br.app.model.Level;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.PlaceFieldValue;
import btime.com.br.app.model.PlaceLevel;
import btime.com.br.app.model.PlaceLevelValue;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.enums.PlaceFieldType;
import btime.com.br.core.modelresponse.LevelResponse;
import btime.com.br.core.modelresponse.PlaceCompanyResponse;
import btime.com.br.core.modelresponse.PlaceFieldValueResponse;
import btime.com.br.core.modelresponse.PlaceLevelResponse;
import btime.com.br.core.modelresponse.PlaceLevelValueResponse;
import btime.com.br.core.modelresponse.PlaceResponse;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class PlaceMapper {

    CompanyMapper companyMapper;

    PlacesDao placesDao;

    PlaceLevelDao placeLevelDao;

    PlaceLevelValueDao placeLevelValueDao;

    /**
     * One Realm serves the whole batch and is closed after the loop; a null response yields a null
     * entry in the list.
     */
    public ArrayList<Place> toPlaces(ArrayList<PlaceResponse> placeResponseArrayList) {
        ArrayList<Place> places = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (PlaceResponse placeResponse : placeResponseArrayList) {
            places.add(toPlace(placeResponse, realm));
        }
        realm.close();
        return places;
    }

    /**
     * realm must be open on the calling thread and is used for the place and level-value lookups;
     * it is not closed here.
     */
    public Place toPlace(PlaceResponse placeResponse, Realm realm) {
        if (placeResponse == null) return null;

        Place place = new Place();
        place.setId(placeResponse.getId());
        place.setName(placeResponse.getName());
        place.setResume(placeResponse.getResume());
        // Search joins name and resume directly, so "Ab" and "Cd" give "AbCd" before
        // StringUtil.removeSpecialCharacters runs.
        place.setSearch(StringUtil.removeSpecialCharacters(String.format("%s%s", placeResponse.getName(), placeResponse.getResume())));
        place.setComposedName(place.getTextFilter());
        place.setPlaceType(placeResponse.getType().getOption());
        place.setPlaceFieldValues(toPlaceFieldValue(placeResponse.getPlaceFieldValueResponse()));
        place.setPlaceLevelValue(toPlaceLevelValue(realm, placeResponse.getPlaceLevelValueResponse()));
        place.setPlaceLevelId(placeResponse.getPlaceLevelId());
        // A stored place keeps its uuid and supported service types; a new place uses its server
        // id as uuid, so id 7 gives "7".
        Place placeDataBase = placesDao.getById(realm, place.getId());
        if (placeDataBase != null) {
            place.setUuid(placeDataBase.getUuid());
            place.setSupportedServiceTypes(placeDataBase.getSupportedServiceTypes());
        } else {
            place.setUuid(place.getId().toString());
        }
        // Companies are read through a live Guava view, so removing null companies also removes
        // their PlaceCompanyResponse entries from the collection the getter returned.
        Collection companiesResponse = Collections2.transform(placeResponse.getPlaceCompanyResponse(), PlaceCompanyResponse::getCompany);
        Iterables.removeIf(companiesResponse, Predicates.isNull());
        place.setCompanies(companyMapper.toCompanySync(new ArrayList<>(companiesResponse)));
        return place;
    }

    /**
     * Walks the parent chain recursively, giving each ancestor its own uuid lookup, and stops at
     * the first null parent. The name comes from the level response; the value is the level
     * value's own name.
     */
    private PlaceLevelValue toPlaceLevelValue(Realm realm, PlaceLevelValueResponse placeLevelValueResponse) {
        if (placeLevelValueResponse == null) {
            return null;
        }
        PlaceLevelValue placeLevelValue = new PlaceLevelValue();
        placeLevelValue.setId(placeLevelValueResponse.getId());
        placeLevelValue.setName(placeLevelValueResponse.getLevelResponse().getName());
        placeLevelValue.setValue(placeLevelValueResponse.getName());
        placeLevelValue.setLevelId(placeLevelValueResponse.getLevelResponse().getId());
        PlaceLevelValue placeLevelValueDb = placeLevelValueDao.getById(realm, placeLevelValueResponse.getId());
        // An existing record keeps its uuid; otherwise a new random UUID is drawn on each call.
        if (placeLevelValueDb != null) {
            placeLevelValue.setUuid(placeLevelValueDb.getUuid());
        } else {
            placeLevelValue.setUuid(UUID.randomUUID().toString());
        }
        if (placeLevelValueResponse.getParentResponse() != null) {
            placeLevelValue.setPlaceLevelValue(toPlaceLevelValue(realm, placeLevelValueResponse.getParentResponse()));
        }
        return placeLevelValue;
    }

    private RealmList<PlaceFieldValue> toPlaceFieldValue(ArrayList<PlaceFieldValueResponse> placeFieldValueResponseArrayList) {
        RealmList<PlaceFieldValue> placeFields = new RealmList<>();
        for (PlaceFieldValueResponse placeFieldValueResponse : placeFieldValueResponseArrayList) {
            // Fields of type ADDRESS are left out of the list.
            if (placeFieldValueResponse.getPlaceFieldResponse().getFieldTypeResponse().getName() == PlaceFieldType.ADDRESS)
                continue;
            PlaceFieldValue placeFieldValue = new PlaceFieldValue();
            placeFieldValue.setId(placeFieldValueResponse.getId());
            placeFieldValue.setName(placeFieldValueResponse.getPlaceFieldResponse().getName());
            placeFieldValue.setPlaceFieldType(placeFieldValueResponse.getPlaceFieldResponse().getFieldTypeResponse().getName().getOption());
            // Only String values are copied; any other value type leaves value unset.
            if (placeFieldValueResponse.getValue() instanceof String)
                placeFieldValue.setValue((String) placeFieldValueResponse.getValue());
            placeFields.add(placeFieldValue);
        }
        return placeFields;
    }

    /**
     * One Level per response, in input order, with name and id copied.
     */
    public ArrayList<Level> toLevel(ArrayList<LevelResponse> levelResponseArrayList) {
        ArrayList<Level> levels = new ArrayList<>();
        for (LevelResponse levelResponse : levelResponseArrayList) {
            levels.add(toLevel(levelResponse));
        }
        return levels;
    }

    private Level toLevel(LevelResponse levelResponse) {
        Level level = new Level();
        level.setName(levelResponse.getName());
        level.setId(levelResponse.getId());
        return level;
    }

    /**
     * Opens one Realm for the batch and closes it after all levels are mapped.
     */
    public ArrayList<PlaceLevel> toPlaceLevel(ArrayList<PlaceLevelResponse> placeLevelResponse) {
        Realm realm = Realm.getDefaultInstance();
        ArrayList<PlaceLevel> placeLevels = new ArrayList<>();
        for (PlaceLevelResponse levelResponse : placeLevelResponse) {
            placeLevels.add(toPlaceLevel(realm, levelResponse));
        }
        realm.close();
        return placeLevels;
    }

    /**
     * A level already stored under its id keeps its uuid; otherwise a new random UUID is drawn, so
     * unsaved levels get a different uuid on each mapping.
     */
    public PlaceLevel toPlaceLevel(Realm realm, PlaceLevelResponse placeLevelResponse) {
        PlaceLevel placeLevelDataBase = placeLevelDao.getById(realm, placeLevelResponse.getId());
        PlaceLevel placeLevel = new PlaceLevel();
        placeLevel.setId(placeLevelResponse.getId());
        placeLevel.setName(placeLevelResponse.getName());
        placeLevel.setLevelId(placeLevelResponse.getLevelResponse().getId());
        if (placeLevelDataBase != null) {
            placeLevel.setUuid(placeLevelDataBase.getUuid());
        } else {
            placeLevel.setUuid(UUID.randomUUID().toString());
        }
        return placeLevel;
    }
}
