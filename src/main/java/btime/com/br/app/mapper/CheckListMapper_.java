/*
 * Provides one shared CheckListMapper for the process, created on first request. Its DAO and
 * photo-mapper fields are filled from those classes' own shared instances, which CheckListMapper
 * needs before its first mapping call.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.app.database.ChecklistDao_;
import btime.com.br.app.database.PendencyTypeDao_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckListMapper_ extends CheckListMapper {
    private static CheckListMapper_ instance_;
    private Context context_;

    private CheckListMapper_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call builds the instance, using the application context; later calls return
     * it whatever context they pass.
     */
    public static CheckListMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CheckListMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Assigns every dependency the mapping methods read before the instance is handed out.
     */
    private void init_() {
        checklistDao = ChecklistDao_.getInstance_(context_);
        pendencyTypeDao = PendencyTypeDao_.getInstance_(context_);
        photoMapper = PhotoMapper_.getInstance_(context_);
        context = context_;
    }
}
