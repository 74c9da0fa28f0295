/*
 * Supplies GetLevelsUseCase with its dependencies and keeps one shared instance in a static field.
 * The first getInstance_ call builds the object with the application context, and init_ fills
 * placesApi and placeMapper from their own shared instances. Later calls return that same object
 * and ignore the context they pass in.
 */
package btime.com.br.app.usecase.places;

import android.content.Context;

import btime.com.br.app.mapper.PlaceMapper_;
import btime.com.br.core.api.places.PlacesApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetLevelsUseCase_
    extends GetLevelsUseCase
{

    private Context context_;
    private static GetLevelsUseCase_ instance_;

    private GetLevelsUseCase_(Context context) {
        context_ = context;
    }

    public static GetLevelsUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is swapped for null while the instance is built,
            // then restored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetLevelsUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        placesApi = PlacesApi_.getInstance_(context_);
        placeMapper = PlaceMapper_.getInstance_(context_);
    }

}
