/*
 * Singleton subclass of AboutDevice built through getInstance_, which keeps the application
 * context, copies it into the injected context field and runs init once. Later calls return that
 * same instance whatever context they pass.
 */
package btime.com.br.core.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutDevice_
        extends AboutDevice {

    private static AboutDevice_ instance_;
    private Context appContext;

    private AboutDevice_(Context context) {
        appContext = context;
    }

    public static AboutDevice_ getInstance_(Context context) {
        if (instance_ == null) {
            // Swaps in a null view notifier while the bean is built and initialised, then restores
            // the previous notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AboutDevice_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = appContext;
        init();
    }

}
