/*
 * A concrete AvailableOrdersPresenter tied to a Context. When it is built, it fills the two use
 * cases and the Session from their getInstance_ factories, so session is set before any load or
 * assign call.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.usecase.orders.GetOrdersUseCase_;
import btime.com.br.app.usecase.services.PutServiceUseCase_;

public final class AvailableOrdersPresenter_
    extends AvailableOrdersPresenter
{

    private Context context_;

    private AvailableOrdersPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static AvailableOrdersPresenter_ getInstance_(Context context) {
        return new AvailableOrdersPresenter_(context);
    }

    private void init_() {
        getOrdersUseCase = GetOrdersUseCase_.getInstance_(context_);
        putServiceUseCase = PutServiceUseCase_.getInstance_(context_);
        session = Session_.getInstance_(context_);
    }

    /**
     * Replaces the context and rebuilds the two use cases and the session from it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
