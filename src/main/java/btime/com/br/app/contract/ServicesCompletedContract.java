/*
 * The completed-services presenter fetches a page of orders using a top value, a local filter and
 * optional exact filters.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.model.Order;
import btime.com.br.core.enums.Filter;

import java.util.List;

public interface ServicesCompletedContract {

    interface ServicesCompletedView {
        void onOrders(List<Order> orders);
        void onError(String errorMessage);
        void showSpinner();
        void hideSpinner();
        /**
         * There are two progress indicators, loading and spinner, and the loading one is hidden
         * through hiddenLoading.
         */
        void showLoading();
        void hiddenLoading();
    }

    interface ServicesCompletedPresenter {
        /**
         * exact is varargs and can be left out.
         */
        void getOrders(int page, int limit, String topValue, FilterLocalOrder filter, Filter... exact);
    }
}
