/*
 * Returns one shared PlaceLevelValueDao, created on the first getInstance_ call from the
 * application context and given its session by init_.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaceLevelValueDao_
    extends PlaceLevelValueDao
{

    private static PlaceLevelValueDao_ instance_;
    private Context context;

    private PlaceLevelValueDao_(Context context) {
        this.context = context;
    }

    public static PlaceLevelValueDao_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clearing the view-change notifier while the object is created and initialised, then
            // restoring it, leaves the caller's notifier unchanged.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PlaceLevelValueDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context);
    }

}
