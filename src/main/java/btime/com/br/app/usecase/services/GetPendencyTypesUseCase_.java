/*
 * Creates GetPendencyTypesUseCase once, on the application context, and wires in its MiniCrudApi
 * and ServiceMapper before returning it; each later getInstance_ call hands back that same
 * instance.
 */
package btime.com.br.app.usecase.services;

import android.content.Context;

import btime.com.br.app.mapper.ServiceMapper_;
import btime.com.br.core.api.minicruds.MiniCrudApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetPendencyTypesUseCase_ extends GetPendencyTypesUseCase {
    private static GetPendencyTypesUseCase_ instance_;
    private Context context_;

    private GetPendencyTypesUseCase_(Context context) {
        context_ = context;
    }

    public static GetPendencyTypesUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is cleared while the instance is constructed and the saved one is
            // restored afterwards, so construction leaves the caller's notifier state as it found
            // it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetPendencyTypesUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Both fields are assigned here, because the parent class only declares them.
     */
    private void init_() {
        miniCrudApi = MiniCrudApi_.getInstance_(context_);
        serviceMapper = ServiceMapper_.getInstance_(context_);
    }

}
