/*
 * Forwards workspace checks and module-role lookups to the workspace API. Each call is wrapped in
 * a ResponseServer adapter that hands the server's success value or ErrorResponse straight to the
 * caller's ResponseViewListerner. GetWorkspaceUseCase_ fills in the fields before use, so a plain
 * instance leaves them null.
 */
package btime.com.br.app.usecase.workspace;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.UserSessionMapper;
import btime.com.br.core.api.workspace.WorkspaceApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ModuleUpdateResponse;

public class GetWorkspaceUseCase {

    /**
     * Set by GetWorkspaceUseCase_.init_, and every method dereferences it.
     */
    WorkspaceApi workspaceApi;

    UserSessionMapper userSessionMapper;

    /**
     * Validates a workspace name. The Integer from the server reaches listerner.success unchanged,
     * and failures reach listerner.error.
     */
    public void validateWorkspace(final ResponseViewListerner<Integer> listerner, String workspace) {
        workspaceApi.validateWorkspace(new ResponseServer<Integer>() {
            @Override
            public void success(Integer userSession) {
                listerner.success(userSession);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        }, workspace);
    }

    /**
     * Forwards the same way as validateWorkspace, but sends the email along with the workspace.
     */
    public void validateEmail(final ResponseViewListerner<Integer> listerner, String workspace, String email) {
        workspaceApi.validateEmail(new ResponseServer<Integer>() {
            @Override
            public void success(Integer userSession) {
                listerner.success(userSession);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        }, workspace, email);
    }

    /**
     * Fetches the module role configurations and passes the ModuleUpdateResponse through
     * unchanged.
     */
    public void updateRoleConfigurations(final ResponseViewListerner<ModuleUpdateResponse> listerner) {
        workspaceApi.getModuleRoleConfigurations(new ResponseServer<ModuleUpdateResponse>() {
            @Override
            public void success(ModuleUpdateResponse modules) {
                listerner.success(modules);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        });
    }
}
