/*
 * Presenter for the add-collaborator screen. getInfo chains two requests: companies are fetched
 * only after roles succeed, so onGetInfoSuccess gets both lists together, and a failure at either
 * stage goes to onGetInfoError. createUser passes the form fields to the users use case. Each
 * public method increments EspressoIdlingUtil and decrements it once on every finishing branch,
 * which keeps the counter balanced for UI tests.
 */
package btime.com.br.app.presenter;

import android.net.Uri;

import btime.com.br.app.contract.AddCollaboratorContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Role;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase;
import btime.com.br.app.usecase.users.GetUserRolesUseCase;
import btime.com.br.app.usecase.users.PostUsersUseCase;
import btime.com.br.app.util.EspressoIdlingUtil;
import btime.com.br.core.modelresponse.ErrorResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class AddCollaboratorPresenter extends Presenter<AddCollaboratorContract.AddCollaboratorView> implements AddCollaboratorContract.AddCollaboratorPresenter {

    @Bean
    GetUserRolesUseCase getUserRolesUseCase;
    @Bean
    GetCompaniesUseCase getCompaniesUseCase;
    @Bean
    PostUsersUseCase postUserUseCase;

    @Override
    public void getInfo() {
        // One increment covers both chained requests, and exactly one of the three finishing
        // branches below undoes it.
        EspressoIdlingUtil.increment();
        getUserRolesUseCase.getUserRoles(new ResponseViewListerner<ArrayList<Role>>() {
            @Override
            public void success(ArrayList<Role> userRolesResponse) {
                // The companies call is nested in the roles success branch so that
                // userRolesResponse is still in scope for the combined callback. It asks for page
                // 1 with limit 10 and a null third argument.
                getCompaniesUseCase.getCompanies(1, 10, null, new ResponseViewListerner<ArrayList<Company>>() {
                    @Override
                    public void success(ArrayList<Company> companyListResponse) {
                        // The view is given the data before the decrement, so an idling test
                        // resumes only after onGetInfoSuccess has run.
                        getView().onGetInfoSuccess(userRolesResponse, companyListResponse);
                        EspressoIdlingUtil.decrement();
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        getView().onGetInfoError(errorResponse.getMen());
                        EspressoIdlingUtil.decrement();
                    }
                });
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onGetInfoError(errorResponse.getMen());
                EspressoIdlingUtil.decrement();
            }
        });
    }

    @Override
    public void createUser(String name, String email, Integer role_id, Integer company_id, Uri image) {
        EspressoIdlingUtil.increment();
        // The Integer returned on success is ignored, and the view only learns that creation
        // worked.
        postUserUseCase.createUser(name, email, role_id, company_id, image, new ResponseViewListerner<Integer>() {
            @Override
            public void success(Integer userResponse) {
                getView().onCreateUserSucess();
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onCreateUserError(errorResponse.getMen());
                EspressoIdlingUtil.decrement();
            }
        });
    }
}
