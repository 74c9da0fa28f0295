/*
 * Supplies one shared PostUsersUseCase bound to the application context. On the first request it
 * injects shared UserApi and DocumentsApi instances and the root context.
 */
package btime.com.br.app.usecase.users;

import android.content.Context;

import btime.com.br.core.api.documents.DocumentsApi_;
import btime.com.br.core.api.users.UserApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostUsersUseCase_
    extends PostUsersUseCase
{

    private Context appContext;
    /**
     * Created on the first getInstance_ call; every later call returns it and ignores the context
     * passed in.
     */
    private static PostUsersUseCase_ instance;

    private PostUsersUseCase_(Context context) {
        appContext = context;
    }

    public static PostUsersUseCase_ getInstance_(Context context) {
        if (instance == null) {
            // The current view-change notifier is swapped out while the instance is built and
            // restored afterward, leaving it as the caller had it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new PostUsersUseCase_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        userApi = UserApi_.getInstance_(appContext);
        documentsApi = DocumentsApi_.getInstance_(appContext);
        // The root context field receives the application context, not the context the caller
        // passed.
        context = appContext;
    }

}
