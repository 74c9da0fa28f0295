/*
 * Keeps one process-wide ForgotPasswordUseCase. getInstance_ creates it lazily with the
 * application context and gives it its UserApi before returning it; later calls reuse it.
 */
package btime.com.br.app.usecase.login;

import android.content.Context;

import btime.com.br.core.api.users.UserApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgotPasswordUseCase_
    extends ForgotPasswordUseCase
{

    private static ForgotPasswordUseCase_ instance_;
    private Context context_;

    private ForgotPasswordUseCase_(Context context) {
        context_ = context;
    }

    public static ForgotPasswordUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is cleared during construction and the previous one restored afterward,
            // so it is left as it was before this call.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ForgotPasswordUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        userApi = UserApi_.getInstance_(context_);
    }

}
