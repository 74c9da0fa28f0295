/*
 * Keeps one shared PlaceRespository per process, created on first request and bound to the
 * application Context. Its use case and DAO fields are filled right after construction.
 */
package btime.com.br.app.repository;

import android.content.Context;

import btime.com.br.app.database.PlacesDao_;
import btime.com.br.app.usecase.places.GetPlacesUseCase_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaceRespository_
    extends PlaceRespository
{

    private Context appContext_;
    private static PlaceRespository_ instance_;

    private PlaceRespository_(Context context) {
        appContext_ = context;
    }

    /**
     * Builds the instance only on the first call; later calls ignore their Context argument. The
     * view-change notifier is set to null while init_ runs and restored afterwards.
     */
    public static PlaceRespository_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application Context so the long-lived shared instance does not keep the
            // caller's Context, such as an Activity, referenced.
            instance_ = new PlaceRespository_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        getPlacesUseCase = GetPlacesUseCase_.getInstance_(appContext_);
        placesDao = PlacesDao_.getInstance_(appContext_);
    }

}
