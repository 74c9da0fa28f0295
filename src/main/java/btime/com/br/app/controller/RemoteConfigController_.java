/*
 * Lazily builds one process-wide RemoteConfigController, detaching the view-change notifier while
 * it is built and restoring it afterwards. It does not run the base init(), so callers still have
 * to call init() themselves.
 */
package btime.com.br.app.controller;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemoteConfigController_
    extends RemoteConfigController
{

    private Context context_;
    private static RemoteConfigController_ instance_;

    private RemoteConfigController_(Context context) {
        context_ = context;
    }

    public static RemoteConfigController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the static instance does not keep the caller's
            // Activity alive.
            instance_ = new RemoteConfigController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
