/*
 * Keeps one shared PlacesApi, created on the first request and bound to the application context so
 * the instance holds no Activity; the view-change notifier is cleared while it is built and then
 * restored.
 */
package btime.com.br.core.api.places;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlacesApi_ extends PlacesApi {

    private Context context_;

    private static PlacesApi_ instance_;

    private PlacesApi_(Context context) {
        context_ = context;
    }

    public static PlacesApi_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PlacesApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }
}
