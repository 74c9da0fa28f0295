/*
 * Lazily builds one process-wide UnproductiveTypeDao bound to the application context, and gives
 * it the shared Session before handing it out.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnproductiveTypeDao_
    extends UnproductiveTypeDao
{

    private static UnproductiveTypeDao_ instance_;
    private Context context_;

    private UnproductiveTypeDao_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call constructs the instance, and later calls return that same object
     * whatever context they pass.
     */
    public static UnproductiveTypeDao_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is detached while the instance is built and init_
            // runs, then put back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored rather than the caller's, so the long-lived
            // instance does not keep an activity reachable.
            instance_ = new UnproductiveTypeDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context_);
    }

}
