/*
 * Creates OrderPresenter with GetOrdersUseCase and OrderDao taken from their getInstance_
 * factories for a Context; rebind swaps the Context and fetches both again.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.usecase.orders.GetOrdersUseCase_;

public final class OrderPresenter_
    extends OrderPresenter
{

    private Context context_;

    private OrderPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static OrderPresenter_ getInstance_(Context context) {
        return new OrderPresenter_(context);
    }

    private void init_() {
        getOrdersUseCase = GetOrdersUseCase_.getInstance_(context_);
        orderDao = OrderDao_.getInstance_(context_);
    }

    /**
     * Only the dependencies are replaced; the view set on the presenter stays.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
