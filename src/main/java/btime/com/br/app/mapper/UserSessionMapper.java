/*
 * Builds the app's UserSession from a login response: identity fields, the workspace name, the
 * group, one boolean per access flag, and a count of associated companies. toWorkspace is its only
 * helper. The class holds no state, and UserSessionMapper_ supplies a shared instance.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.model.UserSession;
import btime.com.br.app.model.Workspace;
import btime.com.br.core.modelresponse.LoginResponse;
import btime.com.br.core.modelresponse.WorkspaceResponse;

public class UserSessionMapper {

    public UserSession fromLoginResponse(LoginResponse loginResponse) {
        // The session is created before the check, so a null response or one without an id yields
        // an empty session rather than null.
        UserSession userSession = new UserSession();
        if (loginResponse != null && loginResponse.getId() != null) {
            userSession.setId(loginResponse.getId());
            userSession.setRoleId(loginResponse.getRoleId());
            userSession.setName(loginResponse.getName());
            userSession.setEmail(loginResponse.getEmail());
            userSession.setWorkspace(toWorkspace(loginResponse.getWorkspaceResponse()));
            userSession.setGroupId(loginResponse.getGroupId());
            // Each access permission is copied one to one from the nested accesses response into
            // its own session flag.
            userSession.setCanAddCustomer(loginResponse.getAccessesResponse().canAddCustomer());
            userSession.setCanAddRefund(loginResponse.getAccessesResponse().canAddRefund());
            userSession.setCanAddUser(loginResponse.getAccessesResponse().canAddUser());
            userSession.setCanAddServiceOrder(loginResponse.getAccessesResponse().canAddServiceOrder());
            userSession.setCanAddSOWithUser(loginResponse.getAccessesResponse().canAddSOWithUser());
            userSession.setCanListCompany(loginResponse.getAccessesResponse().canListCompany());
            userSession.setCanListPriority(loginResponse.getAccessesResponse().canListPriority());
            userSession.setCanOpenSOWithQRCode(loginResponse.getAccessesResponse().canOpenSOWithQRCode());
            userSession.setShouldHideAcceptView(loginResponse.getAccessesResponse().shouldHideAcceptView());
            userSession.setShouldHideExecutionView(loginResponse.getAccessesResponse().shouldHideExecutionView());
            userSession.setCanOpenSimpleSO(loginResponse.getAccessesResponse().canOpenSimpleSO());
            userSession.setCanCreateActionPlan(loginResponse.getAccessesResponse().canCreateActionPlan());
            userSession.setShouldShowDistanceAlert(loginResponse.getAccessesResponse().shouldShowDistanceAlert());
            userSession.setShouldUsePlaces(loginResponse.getAccessesResponse().shouldUsePlaces());
            userSession.setShouldUseSegment(loginResponse.getAccessesResponse().shouldUseSegment());
            // Only the number of companies is stored, not the companies themselves: an array of
            // three gives 3, and a missing array gives 0.
            if (loginResponse.getCompanies() != null) {
                userSession.setCompaniesAssociations(loginResponse.getCompanies().length);
            } else {
                userSession.setCompaniesAssociations(0);
            }
        }
        return userSession;
    }

    private Workspace toWorkspace(WorkspaceResponse workspaceResponse) {
        // Only the name is copied; no other workspace data from the response is carried into the
        // session.
        Workspace workspace = new Workspace();
        workspace.setName(workspaceResponse.getName());
        return workspace;
    }

}
