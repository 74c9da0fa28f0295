package btime.com.br.app.presenter;

import android.text.TextUtils;

import btime.com.br.app.contract.NewOfflinePlaceContract;
import btime.com.br.app.database.LevelDao;
import btime.com.br.app.database.PlaceLevelDao;
import btime.com.br.app.model.Level;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.PlaceForm;
import btime.com.br.app.model.PlaceLevel;
import btime.com.br.app.model.PlaceLevelValue;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Presenter of the offline place form. The stored levels, highest id first, name the first to
 * fourth fields: the first is the place itself, the fourth the widest level.
 */
public class NewOfflinePlacePresenter extends Presenter<NewOfflinePlaceContract.NewOfflinePlaceView> implements NewOfflinePlaceContract.NewOfflinePlacePresenter {

    LevelDao levelDao;

    PlaceLevelDao placeLevelDao;

    private List<Level> levels = new ArrayList<>();

    @Override
    public void getLevels(Realm realm) {
        levels = realm.copyFromRealm(levelDao.getAllLevels(realm));
        if (levels.size() > 0) getView().showFirstLevel(levels.get(0).getName());
        if (levels.size() > 1) getView().showSecondLevel(levels.get(1).getName());
        if (levels.size() > 2) getView().showThirdLevel(levels.get(2).getName());
        if (levels.size() > 3) getView().showFourthLevel(levels.get(3).getName());
    }

    @Override
    public void getFourthPlaceLevel(Realm realm, String level) {
        getView().onFourthLevelFound(findPlaceLevelNames(realm, 3, level));
    }

    @Override
    public void getThirdPlaceLevel(Realm realm, String level) {
        getView().onThirdLevelFound(findPlaceLevelNames(realm, 2, level));
    }

    @Override
    public void getSecondPlaceLevel(Realm realm, String level) {
        getView().onSecondLevelFound(findPlaceLevelNames(realm, 1, level));
    }

    /**
     * Names of the stored place levels of the field's level that contain the typed text.
     */
    private ArrayList<String> findPlaceLevelNames(Realm realm, int index, String text) {
        ArrayList<String> names = new ArrayList<>();
        if (index < levels.size()) {
            for (PlaceLevel placeLevel : placeLevelDao.getByNameByLevelId(realm, text, levels.get(index).getId())) {
                names.add(placeLevel.getName());
            }
        }
        return names;
    }

    /**
     * The filled fields become a chain of level values, from the place up to the widest level;
     * empty fields are left out. The place takes the name of the narrowest filled field.
     */
    @Override
    public void createPlace(PlaceForm placeForm) {
        String[] values = {placeForm.getFirstLevelValue(), placeForm.getSecondLevelValue(),
                placeForm.getThirdLevelValue(), placeForm.getFourthLevelValue()};
        PlaceLevelValue placeLevelValue = null;
        for (int i = Math.min(levels.size(), values.length) - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(values[i])) {
                PlaceLevelValue child = new PlaceLevelValue();
                child.setUuid(UUID.randomUUID().toString());
                child.setLevelId(levels.get(i).getId());
                child.setName(levels.get(i).getName());
                child.setValue(values[i]);
                child.setPlaceLevelValue(placeLevelValue);
                placeLevelValue = child;
            }
        }

        Place place = new Place();
        place.setUuid(UUID.randomUUID().toString());
        place.setPlaceLevelValue(placeLevelValue);
        if (placeLevelValue != null) {
            place.setName(placeLevelValue.getValue());
            place.setComposedName(place.getTextFilter());
        }
        getView().onPlaceCreated(place);
    }
}
