/*
 * Supplies a single shared LoginUseCase. getInstance_ builds it once on the application context,
 * assigns its AuthApi and UserSessionMapper, and returns the stored instance from then on.
 */
package btime.com.br.app.usecase.login;

import android.content.Context;

import btime.com.br.app.mapper.UserSessionMapper_;
import btime.com.br.core.api.auth.AuthApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginUseCase_
    extends LoginUseCase
{

    private static LoginUseCase_ instance_;
    private Context context_;

    private LoginUseCase_(Context context) {
        context_ = context;
    }

    public static LoginUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new LoginUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Dependencies are filled in init_, after the constructor, so both are set before
        // getInstance_ hands the object to any caller.
        authApi = AuthApi_.getInstance_(context_);
        userSessionMapper = UserSessionMapper_.getInstance_(context_);
    }

}
