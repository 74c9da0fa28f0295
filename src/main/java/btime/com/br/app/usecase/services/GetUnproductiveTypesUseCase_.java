/*
 * Returns the shared GetUnproductiveTypesUseCase, created on first request with the application
 * context and given its MiniCrudApi and ServiceMapper. After that, the same object comes back each
 * time.
 */
package btime.com.br.app.usecase.services;

import android.content.Context;

import btime.com.br.app.mapper.ServiceMapper_;
import btime.com.br.core.api.minicruds.MiniCrudApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetUnproductiveTypesUseCase_ extends GetUnproductiveTypesUseCase {
    private static GetUnproductiveTypesUseCase_ instance_;
    private Context context_;

    private GetUnproductiveTypesUseCase_(Context context) {
        context_ = context;
    }

    public static GetUnproductiveTypesUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The previous notifier is saved and replaced with null before construction, then put
            // back, so the caller's notifier is the same after the call as before.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetUnproductiveTypesUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        miniCrudApi = MiniCrudApi_.getInstance_(context_);
        serviceMapper = ServiceMapper_.getInstance_(context_);
    }

}
