/*
 * Presenter that asks the unproductive-types use case for the list and hands the outcome to the
 * attached view. On success the view gets the list; on failure it gets the error's getMen text.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.UnproductiveContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.UnproductiveType;
import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase;
import btime.com.br.app.usecase.services.GetUnproductiveTypesUseCase;
import btime.com.br.core.modelresponse.ErrorResponse;

import java.util.ArrayList;

public class UnproductivePresenter extends Presenter<UnproductiveContract.UnproductiveView> implements UnproductiveContract.UnproductivePresenter{

    PutStatusOrdersUseCase putStatusOrdersUseCase;
    GetUnproductiveTypesUseCase getUnproductiveTypesUseCase;

    @Override
    public void getTypesUnproductives() {
        // getView() is read inside each callback, when the response arrives, not when the request
        // is made.
        getUnproductiveTypesUseCase.getUnproductiveTypes(new ResponseViewListerner<ArrayList<UnproductiveType>>() {
            @Override
            public void success(ArrayList<UnproductiveType> response) {
                getView().onTypesProductives(response);
            }

            @Override
            public void error(ErrorResponse error) {
                // Only the getMen text of the error reaches the view; the ErrorResponse itself is
                // not passed on.
                getView().onError(error.getMen());
            }
        });
    }
}
