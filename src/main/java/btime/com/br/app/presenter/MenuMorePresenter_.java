/*
 * Holds a single MenuMorePresenter in a static field. The first getInstance_ call builds it with
 * the application context and runs init_. Later calls return that same object, whatever context
 * they pass.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.database.UserDao_;
import btime.com.br.app.usecase.workspace.GetWorkspaceUseCase_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuMorePresenter_
    extends MenuMorePresenter
{

    private static MenuMorePresenter_ instance_;
    private Context context_;

    private MenuMorePresenter_(Context context) {
        context_ = context;
    }

    public static MenuMorePresenter_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is cleared while the instance is built and
            // initialised, then put back, so the caller's notifier is the same afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MenuMorePresenter_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        userDao = UserDao_.getInstance_(context_);
        orderDao = OrderDao_.getInstance_(context_);
        session = Session_.getInstance_(context_);
        getWorkspaceUseCase = GetWorkspaceUseCase_.getInstance_(context_);
    }

}
