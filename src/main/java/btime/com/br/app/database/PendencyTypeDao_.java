/*
 * Shares one PendencyTypeDao, created on the first getInstance_ call and kept in a static field.
 * It holds the application context rather than the caller's, and init_ sets its session.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PendencyTypeDao_
    extends PendencyTypeDao
{

    private static PendencyTypeDao_ instance_;
    private Context context;

    private PendencyTypeDao_(Context context) {
        this.context = context;
    }

    public static PendencyTypeDao_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is cleared while the object is built and restored
            // afterwards, so the caller's notifier is left unchanged.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PendencyTypeDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context);
    }

}
