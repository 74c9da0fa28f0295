/*
 * The detail-service presenter updates an order's status; the view declares no callbacks.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.Order;

public interface DetailServiceContract {

    interface DetailServiceView {
    }

    interface DetailServicePresenter {
        void updateOrderStatus(Order order);
    }
}
