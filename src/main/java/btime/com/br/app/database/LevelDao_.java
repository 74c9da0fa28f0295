/*
 * Creates one LevelDao on first request, using the application context and a session from
 * Session_. The view-change notifier is set aside while it is built. Subsequent calls return that
 * instance and ignore their context.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LevelDao_ extends LevelDao {
  private Context context_;

  private static LevelDao_ instance_;

  private LevelDao_(Context context) {
    context_ = context;
  }

  public static LevelDao_ getInstance_(Context context) {
    if (instance_ == null) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        instance_ = new LevelDao_(context.getApplicationContext());
        instance_.init_();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
      return instance_;
  }

  private void init_() {
      session = Session_.getInstance_(context_);
  }

}
