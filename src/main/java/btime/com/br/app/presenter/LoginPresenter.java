/*
 * Drives the login screen: logging in, password recovery and listing a user's workspaces, each
 * through its use case, with results sent to the login view. A successful login stores the
 * session. When the workspace differs from the one saved in preferences, it wipes the local
 * database before telling the view. The collaborators in the fields are assigned by
 * LoginPresenter_'s init_.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.Session;
import btime.com.br.app.contract.LoginContract;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.interfaces.Callback;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.model.Workspace;
import btime.com.br.app.usecase.login.ForgotPasswordUseCase;
import btime.com.br.app.usecase.login.LoginUseCase;
import btime.com.br.app.usecase.users.GetUsersUseCase;
import btime.com.br.app.util.EspressoIdlingUtil;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.wrapper.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;

public class LoginPresenter extends Presenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    LoginUseCase loginUseCase;

    ForgotPasswordUseCase passwordUseCase;

    GetUsersUseCase getUsersUseCase;

    Session session;

    BaseDao baseDao;

    @Override
    public void executeLogin(String workspace, String login, String password, Boolean isAlive) {

        // The idling counter is raised here and lowered once in each listener branch, so it
        // returns to its start value when the call settles.
        EspressoIdlingUtil.increment();

        getView().showSpinner();

        loginUseCase.onLogin(workspace, login, password, isAlive, new ResponseViewListerner<UserSession>() {
            @Override
            public void success(UserSession userSession) {
                // The session is set first, so it is already in place when onLogin runs through
                // the callback.
                session.setUserSession(userSession);
                clearDatabaseIfNeeded(workspace, () -> getView().onLogin());
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                notifyViewAboutLoginError(errorResponse);
                EspressoIdlingUtil.decrement();
            }
        });
    }

    private void notifyViewAboutLoginError(ErrorResponse errorResponse) {
        // 409 (HTTP Conflict) gets its own view callback. Every other code shows the response
        // message.
        if (errorResponse.getErrorCode() == 409) {
            getView().onLoginConflict();
        } else {
            getView().onError(errorResponse.getMen());
        }
    }

    /**
     * The comparison ignores case, so a saved "Team" and an entered "team" match and only the
     * callback runs. Otherwise every object is deleted inside one transaction, the change is
     * logged, and the callback runs from within that transaction block.
     */
    private void clearDatabaseIfNeeded(String workspace, Callback callback) {
        String firstWorkspace = session.getPreferencesString("PREVIOUS_WORKSPACE").toLowerCase();
        String secondWorkspace = workspace.toLowerCase();
        if (!firstWorkspace.equals(secondWorkspace)) {
            baseDao.getInstance().executeTransaction(realm -> {
                realm.deleteAll();
                Crashlytics.log(String.format("Changed from %s to %s", firstWorkspace, secondWorkspace));
                callback.done();
            });
        } else {
            callback.done();
        }
    }

    @Override
    public void recoveryPassword(String email, String cnpj) {
        // The spinner is hidden in both listener branches, after the view is notified.
        getView().showSpinner();

        passwordUseCase.onRecoveryPassword(email, cnpj, new ResponseViewListerner() {
            @Override
            public void success(Object result) {
                getView().onRecoveryPasswordSucess();
                getView().hideSpinner();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onError(errorResponse.getMen());
                getView().hideSpinner();
            }
        });
    }

    @Override
    public void selectWorkspace(String cnpj) {
        EspressoIdlingUtil.increment();

        getView().showSpinner();

        getUsersUseCase.getUserWorkspace(cnpj, new ResponseViewListerner<ArrayList<Workspace>>() {
            @Override
            public void success(ArrayList<Workspace> workspaces) {
                // Sorted in place by Workspace's natural ordering before the view gets the list.
                Collections.sort(workspaces);
                getView().onGetUserWorkspaces(workspaces);
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onError(errorResponse.getMen());
                EspressoIdlingUtil.decrement();
            }
        });
    }

}
