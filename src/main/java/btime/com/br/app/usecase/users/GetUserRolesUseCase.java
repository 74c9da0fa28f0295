/*
 * Fetches the user's roles from UserApi and converts them into app Role models before handing them
 * to the caller's listener; an error passes straight through. Both fields must be filled by the
 * shared instance's init before any call.
 */
package btime.com.br.app.usecase.users;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.RoleMapper;
import btime.com.br.app.model.Role;
import btime.com.br.core.api.users.UserApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.RoleResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class GetUserRolesUseCase {

    @Bean
    UserApi userApi;
    @Bean
    RoleMapper roleMapper;

    /**
     * The mapper's callback is bound to listerner::success, so the listener gets the mapped list
     * only once mapping finishes, while an ErrorResponse is forwarded unchanged.
     */
    public void getUserRoles(ResponseViewListerner<ArrayList<Role>> listerner) {
        userApi.onGetUserRoles(new ResponseServer<ArrayList<RoleResponse>>() {
            @Override
            public void success(ArrayList<RoleResponse> response) {
                roleMapper.toleRole(response, listerner::success);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        });
    }

}
