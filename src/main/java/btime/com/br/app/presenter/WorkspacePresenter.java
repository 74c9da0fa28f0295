package btime.com.br.app.presenter;

import btime.com.br.app.contract.WorkspaceContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.usecase.workspace.GetWorkspaceUseCase;
import btime.com.br.core.modelresponse.ErrorResponse;

/**
 * Presenter of the workspace step of the legacy login: a workspace the server finds is valid. The
 * API answers any other status as an error, so an error means the workspace is not valid.
 */
public class WorkspacePresenter extends Presenter<WorkspaceContract.WorkspaceView> implements WorkspaceContract.WorkspacePresenter {

    GetWorkspaceUseCase getWorkspaceUseCase;

    @Override
    public void validateWorkspace(String workspace) {
        getView().showSpinner();
        getWorkspaceUseCase.validateWorkspace(new ResponseViewListerner<Integer>() {
            @Override
            public void success(Integer code) {
                getView().onValidated(true, workspace);
                getView().hideSpinner();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onValidated(false, workspace);
                getView().hideSpinner();
            }
        }, workspace);
    }
}
