/*
 * Creates NewRefundPresenter with its companies and refund use cases taken from their getInstance_
 * factories for a Context; rebind takes a new Context and fetches both again.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.companies.GetCompaniesUseCase_;
import btime.com.br.app.usecase.refunds.PutRefundUserUseCase_;

public final class NewRefundPresenter_
    extends NewRefundPresenter
{

    private Context context_;

    private NewRefundPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static NewRefundPresenter_ getInstance_(Context context) {
        // Each call returns a new presenter, with no view set yet.
        return new NewRefundPresenter_(context);
    }

    private void init_() {
        getCompaniesUseCase = GetCompaniesUseCase_.getInstance_(context_);
        putRefundUserUseCase = PutRefundUserUseCase_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
