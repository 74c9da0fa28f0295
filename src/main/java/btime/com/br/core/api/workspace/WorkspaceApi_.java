/*
 * Keeps a single WorkspaceApi subclass for the process, created on the first getInstance_ call and
 * reused afterwards; init_ copies the stored application context into the inherited context field
 * so WorkspaceApi's callbacks can use it.
 */
package btime.com.br.core.api.workspace;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkspaceApi_ extends WorkspaceApi {
    private Context context_;
    private static WorkspaceApi_ instance_;

    private WorkspaceApi_(Context context) {
        this.context_ = context;
    }

    public static WorkspaceApi_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the bean is built and put
            // back afterwards.
            final OnViewChangedNotifier notifier  = OnViewChangedNotifier.replaceNotifier(null);
            // Only the application context is stored, so the singleton never holds on to the
            // Activity or other short-lived context passed in.
            instance_ = new WorkspaceApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(notifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }
}
