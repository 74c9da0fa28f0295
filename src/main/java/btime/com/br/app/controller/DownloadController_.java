/*
 * Provides one lazily created DownloadController_ per process, bound to the application context,
 * with its Session, BaseDao and context fields filled in by init_ before the instance is returned.
 */
package btime.com.br.app.controller;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadController_
        extends DownloadController {

    private static DownloadController_ instance_;
    private Context context_;

    private DownloadController_(Context context) {
        context_ = context;
    }

    public static DownloadController_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current OnViewChangedNotifier is swapped for null while construction and init_
            // run, then restored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DownloadController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context_);
        baseDao = BaseDao_.getInstance_(context_);
        context = context_;
    }

}
