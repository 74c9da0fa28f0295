/*
 * Keeps one GetServicesUseCase. The first getInstance_ call builds it from the application context
 * and injects ServiceApi and ServiceMapper, and later calls reuse it.
 */
package btime.com.br.app.usecase.services;

import android.content.Context;

import btime.com.br.app.mapper.ServiceMapper_;
import btime.com.br.core.api.services.ServiceApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetServicesUseCase_ extends GetServicesUseCase {
    private static GetServicesUseCase_ instance_;
    private Context context_;

    private GetServicesUseCase_(Context context) {
        context_ = context;
    }

    public static GetServicesUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // Construction runs with the notifier set to null, and the previous notifier is
            // restored once init_ has finished.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetServicesUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The API and the mapper must both be set here, since each of the class's methods calls
     * serviceApi and most also call serviceMapper.
     */
    private void init_() {
        serviceApi = ServiceApi_.getInstance_(context_);
        serviceMapper = ServiceMapper_.getInstance_(context_);
    }

}
