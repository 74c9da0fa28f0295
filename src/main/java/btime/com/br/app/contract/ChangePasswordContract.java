/*
 * Lets the change-password screen ask its presenter to change or recover the password, with a
 * success and a failure callback for each.
 */
package btime.com.br.app.contract;

public interface ChangePasswordContract {

    interface ChangePasswordView {
        void onPasswordChangeSuccess();
        void onPasswordChangeError();
        void onRecoveryPasswordSuccess();
        void onRecoveryPasswordFailed();
    }

    interface ChangePasswordPresenter {
        void changePassword(String currentPassword, String newPassword, String passwordConfirmation);
        /**
         * Takes no arguments, unlike the login and recovery contracts, which pass an email.
         */
        void recoveryPassword();
    }
}
