/*
 * Keeps a single BaseDao instance, created lazily by getInstance_ on the application context. Its
 * session is taken from Session_ during creation, while the view-change notifier is temporarily
 * replaced with null. Every later call returns that same object.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseDao_ extends BaseDao {
  private Context context_;

  private static BaseDao_ instance_;

  private BaseDao_(Context context) {
    context_ = context;
  }

  public static BaseDao_ getInstance_(Context context) {
    if (instance_ == null) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        instance_ = new BaseDao_(context.getApplicationContext());
        instance_.init_();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
      return instance_;
  }

  private void init_() {
      session = Session_.getInstance_(context_);
  }

}
