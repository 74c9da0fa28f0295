/*
 * Creates a new DetailServicePresenter for each getInstance_ call and assigns its single use case
 * from the given context. rebind swaps the context and reassigns that use case.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase_;

public final class DetailServicePresenter_
    extends DetailServicePresenter
{

    private Context context_;

    private DetailServicePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static DetailServicePresenter_ getInstance_(Context context) {
        return new DetailServicePresenter_(context);
    }

    private void init_() {
        putStatusOrdersUseCase = PutStatusOrdersUseCase_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
