/*
 * Supplies one process-wide GetChecklistUseCase wired with the checklist API and mapper instances.
 * It is built lazily from the application context on the first getInstance_ call. init_ runs
 * before the instance is returned, so callers never see it with empty fields.
 */
package btime.com.br.app.usecase.checklist;

import android.content.Context;

import btime.com.br.app.mapper.CheckListMapper_;
import btime.com.br.core.api.checklist.ChecklistApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetChecklistUseCase_
        extends GetChecklistUseCase {

    private static GetChecklistUseCase_ instance_;
    private Context context_;

    private GetChecklistUseCase_(Context context) {
        this.context_ = context;

    }

    /**
     * Fills the inherited dependency fields from their own getInstance_ calls, all with the
     * application context.
     */
    private void init_() {
        checklistApi = ChecklistApi_.getInstance_(context_);
        checkListMapper = CheckListMapper_.getInstance_(context_);
    }



    public static GetChecklistUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active OnViewChangedNotifier is replaced by null while the instance is built and
            // restored afterwards, so construction runs with no notifier in place.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
                    .replaceNotifier(null);
            // The application context is stored rather than the caller's, so the long-lived
            // singleton does not keep an Activity alive.
            instance_ = new GetChecklistUseCase_(context
                    .getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

}
