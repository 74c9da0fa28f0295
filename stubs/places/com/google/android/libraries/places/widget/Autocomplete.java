/*
 * Stand-in for Google Places' Autocomplete (com.google.android.libraries.places.widget). The
 * autocomplete screen is part of Google's Places service and isn't here: the Intent names that
 * screen, and a result Intent carries the picked Place as an extra.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {

    private static final String EXTRA_PLACE = "places/selected_place";

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) {
                fieldNames.add(field.name());
            }
            return new Intent()
                    .setClassName(context, "com.google.android.libraries.places.widget.AutocompleteActivity")
                    .putExtra("places/mode", mode.name())
                    .putStringArrayListExtra("places/fields", fieldNames);
        }
    }
}
