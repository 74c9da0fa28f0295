/*
 * Provides a lazily created, process-wide UserApi bound to the application context. init_ copies
 * that context into the inherited context field so that the error paths can use it.
 */
package btime.com.br.core.api.users;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserApi_ extends UserApi {
    private Context context_;
    private static UserApi_ instance_;

    private UserApi_(Context context) {
        context_ = context;
    }

    public static UserApi_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the given one, so the singleton holds no
            // Activity.
            instance_ = new UserApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }
}
