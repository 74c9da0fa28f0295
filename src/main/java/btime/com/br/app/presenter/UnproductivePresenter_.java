/*
 * Subclass that fills UnproductivePresenter's two use-case fields from their getInstance_
 * factories with the held Context. getInstance_ builds a new presenter on each call. rebind
 * re-runs the wiring with a new Context.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase_;
import btime.com.br.app.usecase.services.GetUnproductiveTypesUseCase_;

public final class UnproductivePresenter_
    extends UnproductivePresenter
{

    private Context appContext_;

    private UnproductivePresenter_(Context context) {
        appContext_ = context;
        init_();
    }

    public static UnproductivePresenter_ getInstance_(Context context) {
        return new UnproductivePresenter_(context);
    }

    public void rebind(Context context) {
        appContext_ = context;
        init_();
    }

    private void init_() {
        putStatusOrdersUseCase = PutStatusOrdersUseCase_.getInstance_(appContext_);
        getUnproductiveTypesUseCase = GetUnproductiveTypesUseCase_.getInstance_(appContext_);
    }

}
