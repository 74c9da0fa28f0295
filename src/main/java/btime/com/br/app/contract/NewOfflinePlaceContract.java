/*
 * Walks a four-level place hierarchy to create a place offline. getLevels and each level query
 * read from the given Realm, and the matching level names come back to the view as string lists
 * through the found callbacks. The show callbacks each carry a single name, and createPlace builds
 * the place from a PlaceForm and returns it through onPlaceCreated.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.Place;
import btime.com.br.app.model.PlaceForm;

import io.realm.Realm;

import java.util.ArrayList;

public interface NewOfflinePlaceContract {

    interface NewOfflinePlaceView {
        /**
         * There is no found callback for the first level; it only has showFirstLevel.
         */
        void onFourthLevelFound(ArrayList<String> levels);
        void onThirdLevelFound(ArrayList<String> levels);
        void onSecondLevelFound(ArrayList<String> levels);
        void onPlaceCreated(Place place);
        void showFourthLevel(String name);
        void showThirdLevel(String name);
        void showSecondLevel(String name);
        void showFirstLevel(String name);
    }

    interface NewOfflinePlacePresenter {
        void getFourthPlaceLevel(Realm realm, String level);
        void getThirdPlaceLevel(Realm realm, String level);
        void getSecondPlaceLevel(Realm realm, String level);
        void getLevels(Realm realm);
        /**
         * Unlike the level queries, createPlace takes no Realm.
         */
        void createPlace(PlaceForm placeForm);
    }
}
