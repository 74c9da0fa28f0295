package btime.com.br.app.usecase.places;

import android.content.Context;

import btime.com.br.app.mapper.PlaceMapper_;
import btime.com.br.core.api.places.PlacesApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetPlacesUseCase_
    extends GetPlacesUseCase
{

    private Context context_;
    private static GetPlacesUseCase_ instance_;

    private GetPlacesUseCase_(Context context) {
        context_ = context;
    }

    public static GetPlacesUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context, so later context arguments are ignored.
            instance_ = new GetPlacesUseCase_(context.getApplicationContext());
            instance_.init_();
            // Restores the notifier that was active before injection.
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        placesApi = PlacesApi_.getInstance_(context_);
        placeMapper = PlaceMapper_.getInstance_(context_);
    }

}
