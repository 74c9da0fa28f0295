/*
 * A concrete AddCollaboratorPresenter that keeps a Context and sets the roles, companies and
 * user-creation use cases from their getInstance_ factories when it is built. Its constructor is
 * private, so getInstance_ is the only way to get one.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.companies.GetCompaniesUseCase_;
import btime.com.br.app.usecase.users.GetUserRolesUseCase_;
import btime.com.br.app.usecase.users.PostUsersUseCase_;

public final class AddCollaboratorPresenter_
    extends AddCollaboratorPresenter
{

    private Context context_;

    private AddCollaboratorPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static AddCollaboratorPresenter_ getInstance_(Context context) {
        return new AddCollaboratorPresenter_(context);
    }

    private void init_() {
        getUserRolesUseCase = GetUserRolesUseCase_.getInstance_(context_);
        getCompaniesUseCase = GetCompaniesUseCase_.getInstance_(context_);
        postUserUseCase = PostUsersUseCase_.getInstance_(context_);
    }

    /**
     * Swaps the context and creates all three use cases again against it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
