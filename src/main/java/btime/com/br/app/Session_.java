/*
 * Process-wide Session singleton bound to the application context, with its CoreSession wired when
 * it is first created.
 */
package btime.com.br.app;

import android.content.Context;

import btime.com.br.core.CoreSession_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Session_ extends Session {
    private Context context_;
    private static Session_ instance_;

    private Session_(Context context) {
        super(context);
        this.context_ = context;
    }

    /**
     * Only the first call's context is used, as its application context. Later calls return the
     * same object whatever they pass.
     */
    public static Session_ getInstance_(Context context) {
        if(instance_ == null) {
            // The current view-change notifier is set to null while the singleton is built and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)null);
            instance_ = new Session_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance_;
    }

    private void init_() {
        // Sets the dependency that logout uses and assigns context again, which the constructor
        // already set.
        this.coreSession = CoreSession_.getInstance_(this.context_);
        this.context = this.context_;
    }
}
