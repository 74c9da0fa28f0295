/*
 * The more-menu presenter loads the user, logs out and refreshes role configuration, and the view
 * can show exit, execution-tasks or sending-tasks messages.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.User;

import io.realm.Realm;

public interface MenuMoreContract {

    interface MenuMoreView {
        void onGetUserSuccess(User user);
        /**
         * Unlike the bottom-navigation variant, this callback carries no company id.
         */
        void onUpdateRoleConfiguration();
        void showExitMessage();
        void showExecutionTasksMessage();
        void showSendingTasksMessage();
    }

    interface MenuMorePresenter {
        void getUser(Realm mRealm);
        void logout(Realm realm);
        void updateRoleConfigurations();
    }
}
