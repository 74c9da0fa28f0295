/*
 * A concrete AddClientPresenter that holds a Context and fills both use-case fields from their
 * getInstance_ factories when it is built. The constructor is private, so instances come only from
 * getInstance_.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.companies.GetCompaniesUseCase_;
import btime.com.br.app.usecase.customers.PostCustomerUseCase_;

public final class AddClientPresenter_
    extends AddClientPresenter
{

    private Context context_;

    private AddClientPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static AddClientPresenter_ getInstance_(Context context) {
        return new AddClientPresenter_(context);
    }

    private void init_() {
        postCustomerUseCase = PostCustomerUseCase_.getInstance_(context_);
        getCompaniesUseCase = GetCompaniesUseCase_.getInstance_(context_);
    }

    /**
     * Replaces the stored context and rebuilds both use cases from it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
