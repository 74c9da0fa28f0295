/*
 * Loads user data: a filtered, paged user list, a single user by id, and a user's workspaces. Each
 * method builds its request and calls UserApi with a callback. The response is converted with
 * UserMapper or WorkspaceMapper before the listener's success runs, and any ErrorResponse goes to
 * error unchanged. The three injected fields are set by the shared instance's init and must be in
 * place before any method runs.
 */
package btime.com.br.app.usecase.users;

import android.text.TextUtils;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.UserMapper;
import btime.com.br.app.mapper.WorkspaceMapper;
import btime.com.br.app.model.User;
import btime.com.br.app.model.Workspace;
import btime.com.br.core.api.users.UserApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.CompanyFilterRequest;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.LikeRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.UserResponse;
import btime.com.br.core.modelresponse.WorkspaceUserResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class GetUsersUseCase {
    @Bean
    UserMapper userMapper;
    @Bean
    UserApi userApi;
    @Bean
    WorkspaceMapper workspaceMapper;

    /**
     * Builds one FilterRequest holding an optional name match, an optional company filter and the
     * paging values, then requests the list. For example page 2, limit 20, companiesIds {3, 7} and
     * textFind "ana" sends all three parts.
     */
    public void getUsers(int page, int limit, Integer[] companiesIds, ResponseViewListerner<ArrayList<User>> listerner, String textFind) {

        FilterRequest filterRequest = new FilterRequest();


        // TextUtils.isEmpty treats null and "" alike, so no name filter is sent for either.
        if (!TextUtils.isEmpty(textFind)) {
            LikeRequest likeRequest = new LikeRequest();
            likeRequest.setName(textFind);
            filterRequest.setLikeRequest(likeRequest);
        }

        // A null or zero-length array leaves the company filter unset rather than sending an empty
        // list.
        if (companiesIds != null && companiesIds.length > 0) {
            CompanyFilterRequest companyFilterRequest = new CompanyFilterRequest();
            companyFilterRequest.setCompanyId(companiesIds);
            filterRequest.setFilter(companyFilterRequest);
        }

        // Paging is sent on every call, with page and limit passed as given and not checked.
        PaginateRequest paginateRequest = new PaginateRequest();
        paginateRequest.setPage(page);
        paginateRequest.setLimit(limit);

        filterRequest.setPaginateRequest(paginateRequest);

        userApi.getUsers(new ResponseServer<ArrayList<UserResponse>>() {
            @Override
            public void success(ArrayList<UserResponse> response) {
                // The mapper delivers its list through a callback, and only then is the listener
                // told of success.
                userMapper.toUser(response, lists -> {
                    listerner.success(lists);
                });
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        }, filterRequest);
    }

    /**
     * userId must parse as a decimal int; otherwise Integer.valueOf throws NumberFormatException
     * in the caller's thread before any request is sent.
     */
    public void getUser(String userId, ResponseViewListerner<User> listener) {
        userApi.onGetUser(Integer.valueOf(userId), new ResponseServer<UserResponse>() {
            @Override
            public void success(UserResponse response) {
                // Mapping runs only for a non-null response, so a null body leads to neither
                // success nor error.
                if (response != null) {

                    User user = userMapper.toUser(response);

                    listener.success(user);
                }
            }

            @Override
            public void error(ErrorResponse error) {
                listener.error(error);
            }
        });
    }

    /**
     * Here the id goes to the API as the string itself, unlike getUser, which parses it to an
     * Integer.
     */
    public void getUserWorkspace(String userId, ResponseViewListerner<ArrayList<Workspace>> listener) {
        userApi.onGetUserWorkspaces(userId, new ResponseServer<ArrayList<WorkspaceUserResponse>>() {
            @Override
            public void success(ArrayList<WorkspaceUserResponse> userWorkspaceResponses) {
                // An empty result skips the mapper and reports a new empty list, so the listener
                // gets success with zero workspaces rather than an error.
                if (!userWorkspaceResponses.isEmpty()) {
                    workspaceMapper.toWorkspace(userWorkspaceResponses, workspaces -> {
                        listener.success(workspaces);
                    });
                } else {
                    listener.success(new ArrayList<>());
                }
            }

            @Override
            public void error(ErrorResponse error) {
                listener.error(error);
            }
        });
    }
}
