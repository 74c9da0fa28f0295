/*
 * Keeps one OfflineChecklistDao for the app, built the first time getInstance_ runs, from the
 * application context. Its session is loaded from Session_ while the view-change notifier is
 * replaced with null, and the old notifier is restored afterwards. Every later call returns that
 * same object.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfflineChecklistDao_ extends OfflineChecklistDao {
  private Context context_;

  private static OfflineChecklistDao_ instance_;

  private OfflineChecklistDao_(Context context) {
    context_ = context;
  }

  public static OfflineChecklistDao_ getInstance_(Context context) {
    if (instance_ == null) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        instance_ = new OfflineChecklistDao_(context.getApplicationContext());
        instance_.init_();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
      return instance_;
  }

  private void init_() {
      session = Session_.getInstance_(context_);
  }

}
