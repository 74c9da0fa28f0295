/*
 * Provides a single SegmentDao, created lazily from the application context, with session set by
 * init_.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SegmentDao_
    extends SegmentDao
{

    private static SegmentDao_ instance_;
    private Context context;

    private SegmentDao_(Context context) {
        this.context = context;
    }

    public static SegmentDao_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is taken away during construction and restored after init_,
            // so the caller's notifier stays the same.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SegmentDao_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context);
    }

}
