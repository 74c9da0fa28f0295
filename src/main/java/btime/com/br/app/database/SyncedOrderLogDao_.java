/*
 * Returns one shared SyncedOrderLogDao, created on the first getInstance_ call with the
 * application context, and gives it its session through init_.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SyncedOrderLogDao_
    extends SyncedOrderLogDao
{

    private static SyncedOrderLogDao_ instance_;
    private Context context;

    private SyncedOrderLogDao_(Context context) {
        this.context = context;
    }

    public static SyncedOrderLogDao_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the object is built and put back
            // afterwards, so the caller's notifier is left unchanged.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SyncedOrderLogDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context);
    }

}
