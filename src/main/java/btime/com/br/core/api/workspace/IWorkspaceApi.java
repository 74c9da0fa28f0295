/*
 * Contract for asynchronous workspace checks and module-role configuration loading; each method
 * reports its outcome to the given ResponseServer listener instead of returning a value.
 */
package btime.com.br.core.api.workspace;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ModuleUpdateResponse;

public interface IWorkspaceApi {

    void validateWorkspace(ResponseServer<Integer> listener, String workspaceName);

    void validateEmail(ResponseServer<Integer> listener, String email, String workspaceName);

    void getModuleRoleConfigurations(ResponseServer<ModuleUpdateResponse> listener);
}
