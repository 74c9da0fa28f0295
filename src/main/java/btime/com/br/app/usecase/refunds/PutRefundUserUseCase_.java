/*
 * Supplies PutRefundUserUseCase with its dependencies and keeps one shared instance in a static
 * field. The first getInstance_ call builds it with the application context. init_ then fills
 * session, refundApi and documentsApi from their own shared instances and sets the context field.
 * Later calls return that object and ignore their context argument.
 */
package btime.com.br.app.usecase.refunds;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.core.api.documents.DocumentsApi_;
import btime.com.br.core.api.refunds.RefundApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PutRefundUserUseCase_
    extends PutRefundUserUseCase
{

    private Context context_;
    private static PutRefundUserUseCase_ instance_;

    private PutRefundUserUseCase_(Context context) {
        context_ = context;
    }

    public static PutRefundUserUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is replaced by null while the instance is built and
            // restored once init_ has run.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PutRefundUserUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        session = Session_.getInstance_(context_);
        refundApi = RefundApi_.getInstance_(context_);
        documentsApi = DocumentsApi_.getInstance_(context_);
        // The context field receives the application context, which the parent class uses to reach
        // the main looper when it posts the refund call.
        context = context_;
    }

}
