/*
 * Supplies GetPaymentTypeUserCase with its dependencies and keeps one shared instance in a static
 * field. On the first getInstance_ call it is built with the application context, and init_ fills
 * miniCrudApi and refundMapper from their shared instances. Later calls return that same object
 * and ignore the context argument.
 */
package btime.com.br.app.usecase.refunds;

import android.content.Context;

import btime.com.br.app.mapper.RefundMapper_;
import btime.com.br.core.api.minicruds.MiniCrudApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetPaymentTypeUserCase_
    extends GetPaymentTypeUserCase
{

    private Context context_;
    private static GetPaymentTypeUserCase_ instance_;

    private GetPaymentTypeUserCase_(Context context) {
        context_ = context;
    }

    public static GetPaymentTypeUserCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is replaced with null while the instance is built and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetPaymentTypeUserCase_(context.getApplicationContext());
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
