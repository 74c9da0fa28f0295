/*
 * Gives the app one shared GetUsersUseCase, created with the application context on first request
 * and injected with shared UserApi, UserMapper and WorkspaceMapper instances.
 */
package btime.com.br.app.usecase.users;

import android.content.Context;

import btime.com.br.app.mapper.UserMapper_;
import btime.com.br.app.mapper.WorkspaceMapper_;
import btime.com.br.core.api.users.UserApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetUsersUseCase_
    extends GetUsersUseCase
{

    private Context appContext;
    /**
     * Null until the first getInstance_ call; later calls return this object and ignore their
     * context argument.
     */
    private static GetUsersUseCase_ instance;

    private GetUsersUseCase_(Context context) {
        appContext = context;
    }

    public static GetUsersUseCase_ getInstance_(Context context) {
        if (instance == null) {
            // The active view-change notifier is set aside during construction and injection, then
            // put back, so the caller's notifier is unchanged afterward.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new GetUsersUseCase_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    /**
     * Runs once, right after construction, and fills the three fields the parent class reads.
     */
    private void init_() {
        userApi = UserApi_.getInstance_(appContext);
        userMapper = UserMapper_.getInstance_(appContext);
        workspaceMapper = WorkspaceMapper_.getInstance_(appContext);
    }

}
