/*
 * Drives the password-recovery screen. It looks up the workspaces tied to an email and asks the
 * backend to start a recovery for a chosen email and tenant. Results and error messages go to the
 * view.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.RecoveryPasswordContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.Workspace;
import btime.com.br.app.usecase.login.ForgotPasswordUseCase;
import btime.com.br.app.usecase.users.GetUsersUseCase;
import btime.com.br.app.util.EspressoIdlingUtil;
import btime.com.br.core.modelresponse.ErrorResponse;

import java.util.ArrayList;
import java.util.Collections;

public class RecoveryPasswordPresenter extends Presenter<RecoveryPasswordContract.RecoveryPasswordView> implements RecoveryPasswordContract.RecoveryPasswordPresenter {

    ForgotPasswordUseCase passwordUseCase;
    GetUsersUseCase getUsersUseCase;

    public RecoveryPasswordPresenter(){}

    @Override
    public void recoveryPassword(final String email, final String tenant) {
        // The spinner opened here is closed in both callbacks, after the result or error has been
        // shown.
        getView().showSpinner();
        passwordUseCase.onRecoveryPassword(email, tenant, new ResponseViewListerner() {
            @Override
            public void success(Object obj) {
                getView().onRecoveryPasswordSuccess();
                getView().hideSpinner();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                getView().hideSpinner();
            }
        });
    }

    @Override
    public void selectWorkspace(String email) {
        // The test idling counter goes up before the request, and each callback brings it back
        // down once.
        EspressoIdlingUtil.increment();
        getView().showSpinner();
        getUsersUseCase.getUserWorkspace(email,new ResponseViewListerner<ArrayList<Workspace>>() {
            @Override
            public void success(ArrayList<Workspace> workspaces) {
                // Sorts in place by Workspace's natural ordering, so the view receives an ordered
                // list and the use case's own list is reordered too.
                Collections.sort(workspaces);
                getView().onGetUserWorkspaces(workspaces);
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();

            }
        });
    }
}
