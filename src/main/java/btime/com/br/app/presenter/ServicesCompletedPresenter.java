/*
 * Fetches completed orders after a given order id and shows them on the completed-services view.
 * The fetch is narrowed by a text query, a local filter and any number of service filters. A
 * spinner and a test idling counter track the request.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.ServicesCompletedContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.usecase.orders.GetOrdersUseCase;
import btime.com.br.app.util.EspressoIdlingUtil;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.modelresponse.ErrorResponse;

import java.util.List;

public class ServicesCompletedPresenter extends Presenter<ServicesCompletedContract.ServicesCompletedView> implements ServicesCompletedContract.ServicesCompletedPresenter {

    GetOrdersUseCase getOrdersUseCase;

    public ServicesCompletedPresenter(){}

    @Override
    public void getOrders(int lastIdOrder, int limit, String query, FilterLocalOrder typeFilterService, Filter... filterServices) {
        EspressoIdlingUtil.increment();
        getView().showSpinner();
        // filterServices is varargs, so a call with no filters passes an empty array, not null, to
        // the use case.
        getOrdersUseCase.getCompletedOrdersList(lastIdOrder, limit, new ResponseViewListerner() {
            @Override
            public void success(Object obj) {
                getView().onOrders((List) obj);
                getView().hideSpinner();
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                // On error the spinner is hidden before the message is shown, the reverse of the
                // order on the success path.
                getView().hideSpinner();
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();
            }
        },query,typeFilterService,filterServices);
    }
}
