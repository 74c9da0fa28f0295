package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * One shared instance per process, created on first use.
 */
public final class ChecklistDao_ extends ChecklistDao {
  private Context context_;

  private static ChecklistDao_ instance_;

  private ChecklistDao_(Context context) {
    context_ = context;
  }

  public static ChecklistDao_ getInstance_(Context context) {
    if (instance_ == null) {
        // The active notifier is set aside during init and restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        // The application context is stored, not the caller's.
        instance_ = new ChecklistDao_(context.getApplicationContext());
        instance_.init_();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
      return instance_;
  }

  private void init_() {
      session = Session_.getInstance_(context_);
  }

}
