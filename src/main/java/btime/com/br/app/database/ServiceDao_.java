/*
 * Keeps one ServiceDao for the process, built on the first getInstance_ call from the application
 * context, with session set in init_.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceDao_
    extends ServiceDao
{

    private static ServiceDao_ instance_;
    private Context context;

    private ServiceDao_(Context context) {
        this.context = context;
    }

    public static ServiceDao_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clearing the view-change notifier while creating and initialising the object, then
            // restoring it, leaves the caller's notifier untouched.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ServiceDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context);
    }

}
