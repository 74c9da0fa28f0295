/*
 * Handles password changes and password-recovery requests, forwarding each to a use case and
 * mapping its success or failure to one view callback. The response body is ignored on both paths;
 * only whether the call succeeded matters.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.Session;
import btime.com.br.app.contract.ChangePasswordContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.usecase.login.ForgotPasswordUseCase;
import btime.com.br.app.usecase.users.PutChangePasswordUseCase;
import btime.com.br.core.modelresponse.ErrorResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Singleton scope: one instance is shared, and its fields are filled in by
 * ChangePasswordPresenter_.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ChangePasswordPresenter extends Presenter<ChangePasswordContract.ChangePasswordView> implements ChangePasswordContract.ChangePasswordPresenter {

    @Bean
    PutChangePasswordUseCase putChangePasswordUseCase;

    @Bean
    ForgotPasswordUseCase passwordUseCase;

    @Bean
    Session session;

    /**
     * Passes the current, new and confirmation passwords to the use case without checking them
     * here.
     */
    @Override
    public void changePassword(String currentPassword, String newPassword, String confirmPassword) {

        ResponseViewListerner responseViewListerner = new ResponseViewListerner() {
            @Override
            public void success(Object response) {

                getView().onPasswordChangeSuccess();
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onPasswordChangeError();
            }
        };

        putChangePasswordUseCase.changePassword(currentPassword, newPassword, confirmPassword, responseViewListerner);
    }

    /**
     * Requests recovery for the stored user's email and workspace name. Without a user session it
     * reports onRecoveryPasswordFailed at once and sends no request.
     */
    @Override
    public void recoveryPassword() {

        if (session.getUserSession() == null) {
            getView().onRecoveryPasswordFailed();
            return;
        }

        String email = session.getUserSession().getEmail();
        String workspace = session.getUserSession().getWorkspace().getName();

        ResponseViewListerner responseViewListerner = new ResponseViewListerner() {
            @Override
            public void success(Object response) {
                getView().onRecoveryPasswordSuccess();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onRecoveryPasswordFailed();
            }
        };

        passwordUseCase.onRecoveryPassword(email, workspace, responseViewListerner);
    }
}
