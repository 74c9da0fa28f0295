/*
 * Creates the single ChangePasswordPresenter on first use with the application context. It wires
 * the two use cases and the session, then returns that same instance on every later call.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.usecase.login.ForgotPasswordUseCase_;
import btime.com.br.app.usecase.users.PutChangePasswordUseCase_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordPresenter_
    extends ChangePasswordPresenter
{

    private Context context_;
    /**
     * Held statically so that every getInstance_ call after the first returns the same presenter.
     */
    private static ChangePasswordPresenter_ instance_;

    private ChangePasswordPresenter_(Context context) {
        context_ = context;
    }

    public static ChangePasswordPresenter_ getInstance_(Context context) {
        if (instance_ == null) {
            // Suspends the current OnViewChangedNotifier during construction and puts it back once
            // init_ has run.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ChangePasswordPresenter_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        putChangePasswordUseCase = PutChangePasswordUseCase_.getInstance_(context_);
        passwordUseCase = ForgotPasswordUseCase_.getInstance_(context_);
        session = Session_.getInstance_(context_);
    }

}
