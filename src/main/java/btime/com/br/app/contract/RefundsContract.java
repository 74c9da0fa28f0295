/*
 * The refunds presenter loads a page of refunds matching a FilterRefund; the view gets the list or
 * an error message.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.FilterRefund;
import btime.com.br.app.model.Refund;

import java.util.List;

public interface RefundsContract {
    interface RefundsView {
        void showSpinner();
        void hideSpinner();
        void onRefunds(List<Refund> refunds);
        void onError(String errorMessage);
    }

    interface RefundsPresenter {
        /**
         * page and limit are primitive ints, while filter is an object.
         */
        void getRefunds(int page, int limit, FilterRefund filter);
    }
}
