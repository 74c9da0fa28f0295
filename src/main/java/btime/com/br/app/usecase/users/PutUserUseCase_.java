/*
 * Gives the app one shared PutUserUseCase. It is built with the application context and, on first
 * request, injected with shared DocumentsApi, UserApi and UserMapper instances.
 */
package btime.com.br.app.usecase.users;

import android.content.Context;

import btime.com.br.app.mapper.UserMapper_;
import btime.com.br.core.api.documents.DocumentsApi_;
import btime.com.br.core.api.users.UserApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PutUserUseCase_
    extends PutUserUseCase
{

    private Context appContext;
    /**
     * Null until first requested; after that every caller gets this object and its context
     * argument is not used.
     */
    private static PutUserUseCase_ instance;

    private PutUserUseCase_(Context context) {
        appContext = context;
    }

    public static PutUserUseCase_ getInstance_(Context context) {
        if (instance == null) {
            // The view-change notifier in effect is cleared while the instance is built and
            // injected, then restored for the caller.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new PutUserUseCase_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    /**
     * Runs once after construction, filling the three fields both update methods depend on.
     */
    private void init_() {
        documentsApi = DocumentsApi_.getInstance_(appContext);
        userApi = UserApi_.getInstance_(appContext);
        userMapper = UserMapper_.getInstance_(appContext);
    }

}
