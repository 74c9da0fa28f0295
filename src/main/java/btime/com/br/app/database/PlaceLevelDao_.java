/*
 * Keeps a single PlaceLevelDao for the whole process, built lazily with the application context;
 * init_ sets session.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaceLevelDao_
    extends PlaceLevelDao
{

    private static PlaceLevelDao_ instance_;
    private Context context;

    private PlaceLevelDao_(Context context) {
        this.context = context;
    }

    public static PlaceLevelDao_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is set aside during construction and put back
            // afterwards, so building the shared object leaves it as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PlaceLevelDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context);
    }

}
