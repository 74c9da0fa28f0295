/*
 * Supplies GetRefundsTypeUseCase with its dependencies and keeps one shared instance in a static
 * field. The first getInstance_ call builds it with the application context, and init_ sets
 * miniCrudApi and refundMapper from their own shared instances. Every later call returns that
 * object regardless of the context passed.
 */
package btime.com.br.app.usecase.refunds;

import android.content.Context;

import btime.com.br.app.mapper.RefundMapper_;
import btime.com.br.core.api.minicruds.MiniCrudApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetRefundsTypeUseCase_
    extends GetRefundsTypeUseCase
{

    private Context context_;
    private static GetRefundsTypeUseCase_ instance_;

    private GetRefundsTypeUseCase_(Context context) {
        context_ = context;
    }

    public static GetRefundsTypeUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null during construction and put
            // back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetRefundsTypeUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        miniCrudApi = MiniCrudApi_.getInstance_(context_);
        refundMapper = RefundMapper_.getInstance_(context_);
    }

}
