/*
 * Lazily creates one process-wide UserDao bound to the application context, and injects the shared
 * Session before returning it.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserDao_
    extends UserDao
{

    private static UserDao_ instance_;
    private Context context_;

    private UserDao_(Context context) {
        context_ = context;
    }

    /**
     * Later calls return the first instance regardless of the context given, and the notifier is
     * detached during construction and restored afterwards.
     */
    public static UserDao_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new UserDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context_);
    }

}
