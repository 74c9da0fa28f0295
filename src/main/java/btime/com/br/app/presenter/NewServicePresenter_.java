/*
 * Creates NewServicePresenter with GetCompaniesUseCase and PostNewServiceUseCase taken from their
 * getInstance_ factories for a Context; rebind swaps the Context and fetches both again.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.companies.GetCompaniesUseCase_;
import btime.com.br.app.usecase.services.PostNewServiceUseCase_;

public final class NewServicePresenter_
    extends NewServicePresenter
{

    private Context context_;

    private NewServicePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static NewServicePresenter_ getInstance_(Context context) {
        return new NewServicePresenter_(context);
    }

    /**
     * Called from both the constructor and rebind, so the use cases are set before any presenter
     * method can run.
     */
    private void init_() {
        getCompaniesUseCase = GetCompaniesUseCase_.getInstance_(context_);
        postNewServiceUseCase = PostNewServiceUseCase_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
