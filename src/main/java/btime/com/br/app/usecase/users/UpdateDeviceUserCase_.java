/*
 * Supplies one shared UpdateDeviceUserCase bound to the application context, injecting shared
 * Session and UserApi instances on the first request.
 */
package btime.com.br.app.usecase.users;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.core.api.users.UserApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateDeviceUserCase_
    extends UpdateDeviceUserCase
{

    private Context appContext;
    /**
     * Created once on the first getInstance_ call; later calls return it and ignore their context.
     */
    private static UpdateDeviceUserCase_ instance;

    private UpdateDeviceUserCase_(Context context) {
        appContext = context;
    }

    public static UpdateDeviceUserCase_ getInstance_(Context context) {
        if (instance == null) {
            // The active view-change notifier is taken out during construction and restored after,
            // so the caller's notifier is left as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new UpdateDeviceUserCase_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        session = Session_.getInstance_(appContext);
        userApi = UserApi_.getInstance_(appContext);
    }

}
