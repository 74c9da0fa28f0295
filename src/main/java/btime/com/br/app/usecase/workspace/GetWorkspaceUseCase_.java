/*
 * Lazily builds one shared GetWorkspaceUseCase bound to the application context. It fills the API
 * and mapper fields from their own shared instances.
 */
package btime.com.br.app.usecase.workspace;

import android.content.Context;

import btime.com.br.app.mapper.UserSessionMapper_;
import btime.com.br.core.api.workspace.WorkspaceApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetWorkspaceUseCase_
    extends GetWorkspaceUseCase
{

    private static GetWorkspaceUseCase_ instance_;
    private Context context_;

    private GetWorkspaceUseCase_(Context context) {
        context_ = context;
    }

    /**
     * The first call creates and initialises the instance, and later calls return it and ignore
     * their context argument. The notifier in effect before init_ is swapped out and then restored
     * afterwards.
     */
    public static GetWorkspaceUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetWorkspaceUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        }
        return instance_;
    }

    private void init_() {
        workspaceApi = WorkspaceApi_.getInstance_(context_);
        userSessionMapper = UserSessionMapper_.getInstance_(context_);
    }

}
