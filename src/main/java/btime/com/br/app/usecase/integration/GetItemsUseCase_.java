/*
 * Provides one shared GetItemsUseCase per process. The first getInstance_ call builds it on the
 * application context and fills its IntegrationApi and ItemMapper fields. Every later call returns
 * that same object, whatever context it passes.
 */
package btime.com.br.app.usecase.integration;

import android.content.Context;

import btime.com.br.app.mapper.ItemMapper_;
import btime.com.br.core.api.integration.IntegrationApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetItemsUseCase_
    extends GetItemsUseCase
{

    private static GetItemsUseCase_ instance_;
    private Context context_;

    private GetItemsUseCase_(Context context) {
        context_ = context;
    }

    public static GetItemsUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is cleared while the instance is built and restored afterward,
            // so construction runs with no notifier set.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetItemsUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        integrationApi = IntegrationApi_.getInstance_(context_);
        itemMapper = ItemMapper_.getInstance_(context_);
    }

}
