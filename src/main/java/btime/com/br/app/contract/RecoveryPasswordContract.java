/*
 * Handles password recovery by email and federal tax number, along with workspace selection and
 * spinner control on the view.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.Workspace;

import java.util.ArrayList;

public interface RecoveryPasswordContract {

    interface RecoveryPasswordView {
        void showSpinner();
        void hideSpinner();
        void onError(String message);
        void onRecoveryPasswordSuccess();
        void onGetUserWorkspaces(ArrayList<Workspace> workspaces);
    }

    interface RecoveryPasswordPresenter {
        void recoveryPassword(String email, String federalTaxNumber);
        /**
         * Takes a String, while the view receives Workspace objects.
         */
        void selectWorkspace(String workspace);
    }
}
