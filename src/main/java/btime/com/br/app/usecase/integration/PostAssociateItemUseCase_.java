/*
 * Holds the single shared PostAssociateItemUseCase. getInstance_ creates it on the first call,
 * wires its IntegrationApi from the same application context, and returns the cached object on
 * every later call.
 */
package btime.com.br.app.usecase.integration;

import android.content.Context;

import btime.com.br.core.api.integration.IntegrationApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostAssociateItemUseCase_
    extends PostAssociateItemUseCase
{

    private static PostAssociateItemUseCase_ instance_;
    private Context context_;

    private PostAssociateItemUseCase_(Context context) {
        context_ = context;
    }

    public static PostAssociateItemUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored instead of the caller's, so the cached instance
            // does not keep the context that first requested it.
            instance_ = new PostAssociateItemUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        integrationApi = IntegrationApi_.getInstance_(context_);
    }

}
