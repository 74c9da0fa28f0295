/*
 * Supplies one shared GetUserRolesUseCase per process, wiring its UserApi and RoleMapper from
 * their own shared instances on the first request.
 */
package btime.com.br.app.usecase.users;

import android.content.Context;

import btime.com.br.app.mapper.RoleMapper_;
import btime.com.br.core.api.users.UserApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetUserRolesUseCase_
    extends GetUserRolesUseCase
{

    private Context appContext;
    /**
     * Created lazily on the first getInstance_ call and reused afterward; the context passed on
     * later calls is ignored.
     */
    private static GetUserRolesUseCase_ instance;

    private GetUserRolesUseCase_(Context context) {
        appContext = context;
    }

    public static GetUserRolesUseCase_ getInstance_(Context context) {
        if (instance == null) {
            // The current view-change notifier is detached while dependencies are injected and
            // then restored, so injection runs with no notifier set and the caller's notifier is
            // back in place afterward.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so the singleton holds no
            // reference to a short-lived Activity context.
            instance = new GetUserRolesUseCase_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        userApi = UserApi_.getInstance_(appContext);
        roleMapper = RoleMapper_.getInstance_(appContext);
    }

}
