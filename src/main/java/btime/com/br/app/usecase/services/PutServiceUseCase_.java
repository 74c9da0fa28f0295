/*
 * Holds one PutServiceUseCase, created on the first getInstance_ call with the application context
 * and given its ServiceApi; the same instance is returned afterwards.
 */
package btime.com.br.app.usecase.services;

import android.content.Context;

import btime.com.br.core.api.services.ServiceApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PutServiceUseCase_ extends PutServiceUseCase {
    private static PutServiceUseCase_ instance_;
    private Context context_;

    private PutServiceUseCase_(Context context) {
        context_ = context;
    }

    public static PutServiceUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is set to null during construction, and the saved one is put back after
            // init_.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PutServiceUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        serviceApi = ServiceApi_.getInstance_(context_);
    }

}
