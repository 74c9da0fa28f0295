/*
 * Backs the "more" menu. It loads the logged-in user from the local database, picks a logout
 * message from order counts, and refreshes role access data into the session. Its fields are
 * assigned by MenuMorePresenter_'s init_.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.Session;
import btime.com.br.app.contract.MenuMoreContract;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.UserDao;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.User;
import btime.com.br.app.usecase.workspace.GetWorkspaceUseCase;
import btime.com.br.app.util.SessionUtil;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ModuleUpdateResponse;

import io.realm.Realm;

public class MenuMorePresenter extends Presenter<MenuMoreContract.MenuMoreView> implements MenuMoreContract.MenuMorePresenter {

    UserDao userDao;

    OrderDao orderDao;

    Session session;

    GetWorkspaceUseCase getWorkspaceUseCase;

    @Override
    public void getUser(Realm realm) {
        User user;

        // The view hears nothing when there is no session or no stored user for that id.
        if (session.getUserSession() != null) {
            user = userDao.getUser(realm, session.getUserSession().getId());

            if (user != null) {
                getView().onGetUserSuccess(user);
            }
        }
    }

    @Override
    public void logout(Realm realm) {
        // Finished orders take precedence. Execution 2 with sending 1 shows the sending message,
        // execution 2 with sending 0 shows the execution message, and both at 0 allow exit. Sizes
        // are never negative, so one branch always runs, and each test queries the DAO again.
        if (getSizeOrdersExecution(realm) == 0 && getSizeOrdersSending(realm) == 0) {
            getView().showExitMessage();
        } else if (getSizeOrdersExecution(realm) > 0 && getSizeOrdersSending(realm) == 0) {
            getView().showExecutionTasksMessage();
        } else if (getSizeOrdersSending(realm) > 0) {
            getView().showSendingTasksMessage();
        }
    }

    @Override
    public void updateRoleConfigurations() {
        getWorkspaceUseCase.updateRoleConfigurations(new ResponseViewListerner<ModuleUpdateResponse>() {
            @Override
            public void success(ModuleUpdateResponse moduleUpdateResponse) {
                // Access data is written to the session before the view is told, so the view reads
                // the updated values. An error leaves both untouched.
                SessionUtil.updateAccesses(moduleUpdateResponse, session);
                getView().onUpdateRoleConfiguration();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
            }
        });
    }

    private int getSizeOrdersExecution(Realm realm) {
        return orderDao.getPausedExecutionOrders(realm).size();
    }

    private int getSizeOrdersSending(Realm realm) {
        return orderDao.getFinishedOrders(realm).size();
    }

}
