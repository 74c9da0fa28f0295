/*
 * Keeps one shared SegmentPlaceLevelMapper_ created from the application context on the first
 * getInstance_ call. init_ fills placeMapper from PlaceMapper_'s own shared instance, so all
 * place-level mapping uses the same PlaceMapper. Later calls return the cached instance.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SegmentPlaceLevelMapper_ extends SegmentPlaceLevelMapper
{
    private Context context_;

    private SegmentPlaceLevelMapper_(Context context) {
        context_ = context;
    }

    public static SegmentPlaceLevelMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SegmentPlaceLevelMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        placeMapper = PlaceMapper_.getInstance_(context_);
    }

    private static SegmentPlaceLevelMapper_ instance_;

}
