/*
 * Supplies the single shared ChecklistApi instance, built once with the application context.
 */
package btime.com.br.core.api.checklist;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChecklistApi_
    extends ChecklistApi
{

    private static ChecklistApi_ instance_;
    private Context context_;

    private ChecklistApi_(Context context) {
        context_ = context;
    }

    public static ChecklistApi_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view notifier is cleared during construction and restored afterwards, keeping
            // bean setup apart from any view being built.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ChecklistApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Fills the @RootContext field that the error handling in onError depends on.
        context = context_;
    }

}
