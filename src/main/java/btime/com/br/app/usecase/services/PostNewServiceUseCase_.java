/*
 * Builds the single PostNewServiceUseCase on first request using the application context. It then
 * fills in ServiceApi, AddressMapper, PlacesApi, PlacesDao and the root context, and later
 * getInstance_ calls return the same object.
 */
package btime.com.br.app.usecase.services;

import android.content.Context;

import btime.com.br.app.database.PlacesDao_;
import btime.com.br.app.mapper.AddressMapper_;
import btime.com.br.core.api.places.PlacesApi_;
import btime.com.br.core.api.services.ServiceApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostNewServiceUseCase_ extends PostNewServiceUseCase {
    private static PostNewServiceUseCase_ instance_;
    private Context context_;

    private PostNewServiceUseCase_(Context context) {
        context_ = context;
    }

    public static PostNewServiceUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active notifier is swapped for null while the instance is constructed and
            // injected, and it is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PostNewServiceUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        serviceApi = ServiceApi_.getInstance_(context_);
        addressMapper = AddressMapper_.getInstance_(context_);
        placesApi = PlacesApi_.getInstance_(context_);
        placesDao = PlacesDao_.getInstance_(context_);
        // The root context is the application context stored by the constructor. postNewService
        // passes it to the address mapper when it converts a Google Place.
        context = context_;
    }

}
