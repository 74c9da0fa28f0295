/*
 * Forwards order status updates to PutStatusOrdersUseCase.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.DetailServiceContract;
import btime.com.br.app.model.Order;
import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class DetailServicePresenter extends Presenter<DetailServiceContract.DetailServiceView> implements DetailServiceContract.DetailServicePresenter {

    @Bean
    PutStatusOrdersUseCase putStatusOrdersUseCase;

    /**
     * No listener is passed, so this presenter gives the view no callback on success or failure.
     */
    @Override
    public void updateOrderStatus(Order order) {

        putStatusOrdersUseCase.updateStatus(order);
    }
}
