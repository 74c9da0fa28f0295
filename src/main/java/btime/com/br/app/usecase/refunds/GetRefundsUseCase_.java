/*
 * Supplies GetRefundsUseCase with its dependencies and keeps one shared instance in a static
 * field. The first getInstance_ call creates it with the application context, and init_ fills
 * refundApi and refundMapper from their own shared instances. Later calls return the same object
 * and ignore the context given.
 */
package btime.com.br.app.usecase.refunds;

import android.content.Context;

import btime.com.br.app.mapper.RefundMapper_;
import btime.com.br.core.api.refunds.RefundApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetRefundsUseCase_
    extends GetRefundsUseCase
{

    private Context context_;
    private static GetRefundsUseCase_ instance_;

    private GetRefundsUseCase_(Context context) {
        context_ = context;
    }

    public static GetRefundsUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is held aside as null while the instance is created, then
            // restored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetRefundsUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        refundApi = RefundApi_.getInstance_(context_);
        refundMapper = RefundMapper_.getInstance_(context_);
    }

}
