/*
 * Validates a workspace name; the view controls the spinner and receives a success flag with a
 * message.
 */
package btime.com.br.app.contract;

public interface WorkspaceContract {

    interface WorkspaceView {
        void showSpinner();
        void hideSpinner();
        void onError(String message);
        void onValidated(boolean success, String message);
    }

    interface WorkspacePresenter {
        void validateWorkspace(String workspace);
    }
}
