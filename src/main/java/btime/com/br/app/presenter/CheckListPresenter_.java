/*
 * Builds a new CheckListPresenter for each getInstance_ call with the given context and assigns
 * its three use cases in init_. rebind replaces the context and runs init_ again, so all three
 * fields are reassigned from the new context.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.integration.GetItemsUseCase_;
import btime.com.br.app.usecase.integration.PostAssociateItemUseCase_;
import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase_;

public final class CheckListPresenter_
    extends CheckListPresenter
{

    private Context context_;

    private CheckListPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static CheckListPresenter_ getInstance_(Context context) {
        return new CheckListPresenter_(context);
    }

    private void init_() {
        putStatusOrdersUseCase = PutStatusOrdersUseCase_.getInstance_(context_);
        getItemsUseCase = GetItemsUseCase_.getInstance_(context_);
        postAssociateItemUseCase = PostAssociateItemUseCase_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
