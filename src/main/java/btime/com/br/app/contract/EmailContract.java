/*
 * Validates an email with a confirmation code; the view receives a success flag and a message.
 */
package btime.com.br.app.contract;

public interface EmailContract {

    interface EmailView {
        void onError(String message);
        void onValidated(boolean success, String message);
        void showSpinner();
        void hideSpinner();
    }

    interface EmailPresenter {
        void validateEmail(String email, String confirmationCode);
    }
}
