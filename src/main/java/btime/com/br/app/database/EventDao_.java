/*
 * Shares a single EventDao built from the application context on first use, with its session
 * loaded from Session_. The view-change notifier is replaced with null during construction and
 * then put back. Every later call returns the cached object.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventDao_ extends EventDao {
  private Context context_;

  private static EventDao_ instance_;

  private EventDao_(Context context) {
    context_ = context;
  }

  public static EventDao_ getInstance_(Context context) {
    if (instance_ == null) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        instance_ = new EventDao_(context.getApplicationContext());
        instance_.init_();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
      return instance_;
  }

  private void init_() {
      session = Session_.getInstance_(context_);
  }

}
