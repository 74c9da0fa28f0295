/*
 * Subclass that gives WorkspacePresenter its workspace use case, fetched through
 * GetWorkspaceUseCase_.getInstance_ with the held Context. Each getInstance_ call makes a new
 * presenter. rebind replaces the Context and fetches the use case again.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.workspace.GetWorkspaceUseCase_;

public final class WorkspacePresenter_
    extends WorkspacePresenter
{

    private Context appContext_;

    private WorkspacePresenter_(Context context) {
        appContext_ = context;
        init_();
    }

    public static WorkspacePresenter_ getInstance_(Context context) {
        return new WorkspacePresenter_(context);
    }

    public void rebind(Context context) {
        appContext_ = context;
        init_();
    }

    private void init_() {
        getWorkspaceUseCase = GetWorkspaceUseCase_.getInstance_(appContext_);
    }

}
