/*
 * Copies the server's access flags from a module update response into the logged-in user's session
 * and returns how many of five "add/open" permissions are granted. All fifteen flags are read
 * before the login check, so the count is computed even when nobody is logged in. The session is
 * only modified when isLogged() is true.
 */
package btime.com.br.app.util;

import btime.com.br.app.Session;
import btime.com.br.app.model.UserSession;
import btime.com.br.core.modelresponse.ModuleUpdateResponse;

public class SessionUtil {

    /**
     * Each flag is read through getAccessesResponse() on the response, so the response and its
     * accesses object must be non-null or this throws before any session update. The result ranges
     * from 0 to 5.
     */
    public static int updateAccesses(ModuleUpdateResponse workspacesResponse, Session session){

        boolean canAddCostumer            = workspacesResponse.getAccessesResponse().canAddCustomer();
        boolean canAddRefound             = workspacesResponse.getAccessesResponse().canAddRefund();
        boolean canAddUser                = workspacesResponse.getAccessesResponse().canAddUser();
        boolean canAddServiceOrder        = workspacesResponse.getAccessesResponse().canAddServiceOrder();
        boolean canAddSOWithUser          = workspacesResponse.getAccessesResponse().canAddSOWithUser();
        boolean canListCompany            = workspacesResponse.getAccessesResponse().canListCompany();
        boolean canListPriority           = workspacesResponse.getAccessesResponse().canListPriority();
        boolean canOpenSOWithQRCode       = workspacesResponse.getAccessesResponse().canOpenSOWithQRCode();
        boolean shouldHideAcceptView      = workspacesResponse.getAccessesResponse().shouldHideAcceptView();
        boolean canOpenSimpleSO           = workspacesResponse.getAccessesResponse().canOpenSimpleSO();
        boolean canCreateActionPlan       = workspacesResponse.getAccessesResponse().canCreateActionPlan();
        boolean shouldHideExecutionView   = workspacesResponse.getAccessesResponse().shouldHideExecutionView();
        boolean shouldShowDistanceAlert   = workspacesResponse.getAccessesResponse().shouldShowDistanceAlert();
        boolean shouldUsePlaces           = workspacesResponse.getAccessesResponse().shouldUsePlaces();
        boolean shouldUseSegment          = workspacesResponse.getAccessesResponse().shouldUseSegment();

        // When no user is logged in, the session is left untouched, but the count below is still
        // returned.
        if(session.isLogged()){

            UserSession userSession = session.getUserSession();
            userSession.setCanAddCustomer(canAddCostumer);
            userSession.setCanAddRefund(canAddRefound);
            userSession.setCanAddUser(canAddUser);
            userSession.setCanAddServiceOrder(canAddServiceOrder);
            userSession.setCanAddSOWithUser(canAddSOWithUser);
            userSession.setCanListCompany(canListCompany);
            userSession.setCanListPriority(canListPriority);
            userSession.setCanOpenSOWithQRCode(canOpenSOWithQRCode);
            userSession.setCanOpenSimpleSO(canOpenSimpleSO);
            userSession.setCanCreateActionPlan(canCreateActionPlan);
            userSession.setShouldHideAcceptView(shouldHideAcceptView);
            userSession.setShouldHideExecutionView(shouldHideExecutionView);
            userSession.setShouldShowDistanceAlert(shouldShowDistanceAlert);
            userSession.setShouldUsePlaces(shouldUsePlaces);
            userSession.setShouldUseSegment(shouldUseSegment);

            // Stores the updated object back through the session's setter after all fifteen flags
            // are assigned.
            session.setUserSession(userSession);
        }

        // Only canAddCostumer, canAddRefound, canAddServiceOrder, canAddUser and canOpenSimpleSO
        // are counted; the list, view and usage flags do not affect it. For example, if only
        // customer and service-order creation are granted, the result is 2.
        int count = 0;

        if(canAddCostumer)
            count++;

        if(canAddRefound)
            count++;

        if(canAddServiceOrder)
            count++;

        if (canAddUser)
            count++;

        if(canOpenSimpleSO)
            count++;

        return count;
    }
}
