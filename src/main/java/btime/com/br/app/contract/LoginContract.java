/*
 * The login presenter signs in, recovers passwords and selects a workspace, while the view
 * controls the spinner and handles outcomes, including a separate login conflict case.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.Workspace;

import java.util.ArrayList;

public interface LoginContract {

    interface LoginView {
        void showSpinner();
        void hideSpinner();
        void onError(String message);
        void onLogin();
        void onLoginConflict();
        void onRecoveryPasswordSucess();
        void onGetUserWorkspaces(ArrayList<Workspace> workspaces);
    }

    interface LoginPresenter {
        /**
         * save is a boxed Boolean, so null can reach the implementation.
         */
        void executeLogin(String email, String password, String secret, Boolean save);
        void recoveryPassword(String email, String document);
        /**
         * Takes the chosen workspace as a String, while the view receives Workspace objects.
         */
        void selectWorkspace(String workspace);
    }
}
