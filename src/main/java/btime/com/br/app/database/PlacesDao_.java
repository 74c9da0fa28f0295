/*
 * Holds one PlacesDao for the process, built on the first getInstance_ call from the application
 * context, with session set by init_.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlacesDao_
    extends PlacesDao
{

    private static PlacesDao_ instance_;
    private Context context;

    private PlacesDao_(Context context) {
        this.context = context;
    }

    public static PlacesDao_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared for construction and init_, then restored, so
            // the caller's notifier is unaffected.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PlacesDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context);
    }

}
