/*
 * Provides a lazily created, process-wide ServiceApi bound to the application context. init_
 * copies that context into the inherited context field before the instance is returned.
 */
package btime.com.br.core.api.services;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceApi_ extends ServiceApi {
    private Context context_;
    private static ServiceApi_ instance_;

    private ServiceApi_(Context context) {
        context_ = context;
    }

    public static ServiceApi_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is cleared during construction and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ServiceApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }
}
