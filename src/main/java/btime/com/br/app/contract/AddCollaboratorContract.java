/*
 * Defines the add-collaborator presenter, which loads roles and companies and creates a user, and
 * the view callbacks it answers with.
 */
package btime.com.br.app.contract;

import android.net.Uri;

import btime.com.br.app.model.Company;
import btime.com.br.app.model.Role;

import java.util.ArrayList;

public interface AddCollaboratorContract {
    interface AddCollaboratorView {
        /**
         * Roles and companies arrive together in one callback.
         */
        void onGetInfoSuccess(ArrayList<Role> roles, ArrayList<Company> companies);
        void onGetInfoError(String message);
        void onCreateUserSucess();
        void onCreateUserError(String message);
    }

    interface AddCollaboratorPresenter {
        void getInfo();
        void createUser(String name, String email, Integer roleId, Integer companyId, Uri photoUri);
    }
}
