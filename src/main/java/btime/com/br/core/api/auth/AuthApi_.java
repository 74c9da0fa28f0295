/*
 * Supplies the single shared AuthApi instance and wires its dependencies on first use.
 */
package btime.com.br.core.api.auth;

import android.content.Context;

import btime.com.br.core.CoreSession_;
import btime.com.br.core.api.InitCore_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthApi_
    extends AuthApi
{

    private static AuthApi_ instance_;
    private Context context_;

    private AuthApi_(Context context) {
        context_ = context;
    }

    public static AuthApi_ getInstance_(Context context) {
        if (instance_ == null) {
            // The static view notifier is set to null while the bean is built and restored
            // afterwards. This keeps building the bean from attaching to a layout in progress.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AuthApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Each dependency is itself a singleton, obtained with the same application context.
        initCore = InitCore_.getInstance_(context_);
        coreSession = CoreSession_.getInstance_(context_);
        context = context_;
    }

}
