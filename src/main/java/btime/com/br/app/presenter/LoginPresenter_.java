/*
 * Subclass that fills LoginPresenter's five collaborators from a Context. getInstance_ returns a
 * new presenter on every call, and rebind stores a new context and reruns init_, so all five are
 * fetched again.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.usecase.login.ForgotPasswordUseCase_;
import btime.com.br.app.usecase.login.LoginUseCase_;
import btime.com.br.app.usecase.users.GetUsersUseCase_;

public final class LoginPresenter_
    extends LoginPresenter
{

    private Context context_;

    private LoginPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static LoginPresenter_ getInstance_(Context context) {
        return new LoginPresenter_(context);
    }

    /**
     * Must run before any presenter method, since each of those methods uses these fields.
     */
    private void init_() {
        loginUseCase = LoginUseCase_.getInstance_(context_);
        passwordUseCase = ForgotPasswordUseCase_.getInstance_(context_);
        getUsersUseCase = GetUsersUseCase_.getInstance_(context_);
        session = Session_.getInstance_(context_);
        baseDao = BaseDao_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
