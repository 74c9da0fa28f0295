/*
 * Lazily creates the one RefundApi instance on the first getInstance_ call and stores the
 * application context, not the caller's, into the inherited context field through init_. Later
 * calls ignore their context argument.
 */
package btime.com.br.core.api.refunds;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundApi_ extends RefundApi {

    private Context context_;

    private RefundApi_(Context context) {
        context_ = context;
    }

    public static RefundApi_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active notifier is detached while the bean is built and restored afterwards.
            OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RefundApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

    private static RefundApi_ instance_;
}
