/*
 * Requests a page of refunds after a given id, using a limit and a filter, and shows it on the
 * refunds view. A spinner and a test idling counter are kept in step with the request.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.RefundsContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.FilterRefund;
import btime.com.br.app.usecase.refunds.GetRefundsUseCase;
import btime.com.br.app.util.EspressoIdlingUtil;
import btime.com.br.core.modelresponse.ErrorResponse;

import java.util.List;

public class RefundsPresenter extends Presenter<RefundsContract.RefundsView> implements RefundsContract.RefundsPresenter {

    GetRefundsUseCase getRefundsUseCase;

    public RefundsPresenter(){}

    @Override
    public void getRefunds(int lastRefundId, int limit, FilterRefund filterRefund) {
        EspressoIdlingUtil.increment();
        getView().showSpinner();
        getRefundsUseCase.getRefunds(lastRefundId, limit, filterRefund, new ResponseViewListerner() {
            @Override
            public void success(Object obj) {
                // The untyped listener delivers an Object, which is cast to a raw List. A result
                // of any other type throws ClassCastException here.
                getView().onRefunds((List) obj);
                getView().hideSpinner();
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                getView().hideSpinner();
                EspressoIdlingUtil.decrement();
            }
        });
    }
}
