/*
 * Supplies GetPlaceLevelsUseCase with its dependencies and keeps one shared instance in a static
 * field. The first getInstance_ call builds it with the application context, and init_ then takes
 * placesApi and placeMapper from their own shared instances. Every later call returns that object
 * whatever context is passed.
 */
package btime.com.br.app.usecase.places;

import android.content.Context;

import btime.com.br.app.mapper.PlaceMapper_;
import btime.com.br.core.api.places.PlacesApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetPlaceLevelsUseCase_
    extends GetPlaceLevelsUseCase
{

    private Context context_;
    private static GetPlaceLevelsUseCase_ instance_;

    private GetPlaceLevelsUseCase_(Context context) {
        context_ = context;
    }

    public static GetPlaceLevelsUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is set aside as null while the instance is built, then put
            // back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetPlaceLevelsUseCase_(context.getApplicationContext());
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
