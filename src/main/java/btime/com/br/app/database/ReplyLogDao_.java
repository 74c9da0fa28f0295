/*
 * Supplies one shared ReplyLogDao, created on the first getInstance_ call with the application
 * context and given its session by init_.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReplyLogDao_
    extends ReplyLogDao
{

    private static ReplyLogDao_ instance_;
    private Context context;

    private ReplyLogDao_(Context context) {
        this.context = context;
    }

    public static ReplyLogDao_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while building the object and restored
            // afterwards, leaving the caller's notifier as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ReplyLogDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context);
    }

}
