/*
 * Checks an email against a workspace through the workspace use case and reports the result to the
 * email view. A spinner shows while the call runs, and the idling counter brackets the call.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.EmailContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.usecase.workspace.GetWorkspaceUseCase;
import btime.com.br.app.util.EspressoIdlingUtil;
import btime.com.br.core.modelresponse.ErrorResponse;

public class EmailPresenter extends Presenter<EmailContract.EmailView> implements EmailContract.EmailPresenter {

    /**
     * Assigned in EmailPresenter_.init_, and null until then.
     */
    GetWorkspaceUseCase getWorkspaceUseCase;

    @Override
    public void validateEmail(String email, String workspace) {
        EspressoIdlingUtil.increment();

        getView().showSpinner();
        getWorkspaceUseCase.validateEmail(new ResponseViewListerner<Integer>() {
            @Override
            public void success(Integer size) {

                // A positive count means a match, so 3 gives onValidated(true, email) and 0 gives
                // false. Both branches hide the spinner and lower the counter.
                if (size > 0) {
                    getView().onValidated(true, email);
                    getView().hideSpinner();
                    EspressoIdlingUtil.decrement();
                } else {
                    getView().onValidated(false, email);
                    getView().hideSpinner();
                    EspressoIdlingUtil.decrement();
                }
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onError(errorResponse.getMen());
                getView().hideSpinner();
                EspressoIdlingUtil.decrement();
            }
        }, email, workspace);
    }

}
