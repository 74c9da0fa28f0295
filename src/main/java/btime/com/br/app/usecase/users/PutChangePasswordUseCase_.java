/*
 * Provides one shared PutChangePasswordUseCase created with the application context, whose UserApi
 * comes from that API's own shared instance.
 */
package btime.com.br.app.usecase.users;

import android.content.Context;

import btime.com.br.core.api.users.UserApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PutChangePasswordUseCase_
    extends PutChangePasswordUseCase
{

    private Context appContext;
    /**
     * Set on the first getInstance_ call and returned unchanged on all later ones, whatever
     * context they pass.
     */
    private static PutChangePasswordUseCase_ instance;

    private PutChangePasswordUseCase_(Context context) {
        appContext = context;
    }

    public static PutChangePasswordUseCase_ getInstance_(Context context) {
        if (instance == null) {
            // The caller's view-change notifier is removed during setup and put back afterward, so
            // injection runs with none in place.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new PutChangePasswordUseCase_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        userApi = UserApi_.getInstance_(appContext);
    }

}
