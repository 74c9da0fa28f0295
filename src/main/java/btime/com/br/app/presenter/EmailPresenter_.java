/*
 * Subclass that gives EmailPresenter its workspace use case from a Context. Each getInstance_ call
 * makes a new presenter, and rebind replaces the context and fetches the use case again.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.workspace.GetWorkspaceUseCase_;

@SuppressWarnings("unchecked")
public final class EmailPresenter_
        extends EmailPresenter {
    private Context context_;

    private EmailPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static EmailPresenter_ getInstance_(Context context) {
        return new EmailPresenter_(context);
    }

    private void init_() {
        getWorkspaceUseCase = GetWorkspaceUseCase_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
