/*
 * Singleton that opens the Google Places autocomplete screen from a BaseActivity and hands the
 * chosen Place, with its coordinates and address, to the most recently registered listener. The
 * host activity must forward its onActivityResult calls here for the listener to be notified.
 */
package btime.com.br.app.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import btime.com.br.app.R;
import btime.com.br.app.view.activity.BaseActivity;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;
import java.util.List;

/**
 * Classe para facilitar a seleção de um ponto no mapa
 */
public class PlacePickerController {

    /**
     * Singleton desta classe
     */
    private static PlacePickerController instance;

    /**
     * Request code that onActivityResult checks to recognise the autocomplete result.
     */
    private final int PLACE_PICKER_REQUEST = 32;

    /**
     * Eventos do controlador
     */
    private PlacePickerListerner placePickerListerner;

    private PlacePickerController() {
        instance = this;
    }

    public static PlacePickerController getInstance() {
        if (instance == null) {
            new PlacePickerController();
        }
        return instance;
    }

    public void selectPlace(final Context context, AutocompleteActivityMode mode, PlacePickerListerner placePickerListerner) {

        // Only a BaseActivity can start the screen; any other context is ignored and the listener
        // is not stored.
        if (context instanceof BaseActivity) {
            this.placePickerListerner = placePickerListerner;

            BaseActivity activity = (BaseActivity) context;
            // Only LAT_LNG and ADDRESS are requested, so other Place fields are not filled in.
            List<Place.Field> fields = Arrays.asList(Place.Field.LAT_LNG, Place.Field.ADDRESS);
            Intent intent = new Autocomplete.IntentBuilder(mode, fields).build(activity);

            // Places is initialized with the map API key from resources, and a client created,
            // before the screen starts.
            Places.initialize(activity, activity.getString(R.string.google_android_map_api_key));
            Places.createClient(activity);

            activity.startActivityForResult(intent, PLACE_PICKER_REQUEST);

        }
    }

    /**
     * Obtem resultado do PlacePicker
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {

        // Cancelled or unrelated results are ignored; the listener is never cleared, so it stays
        // registered for the next selection.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(intent);

            if (placePickerListerner != null) {
                placePickerListerner.onPlaceSelected(place);
            }
        }
    }


    /**
     * Interface de callbacks para os eventos da seleção do local
     */
    public interface PlacePickerListerner {
        void onPlaceSelected(Place place);
    }

}
