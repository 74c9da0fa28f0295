/*
 * Provides one ContributorDao for the whole app, created on the first getInstance_ call from the
 * application context. Its session is filled from Session_ while the view-change notifier is
 * swapped out. Later calls reuse that same instance and ignore the context they pass.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContributorDao_ extends ContributorDao {
  private Context context_;

  private static ContributorDao_ instance_;

  private ContributorDao_(Context context) {
    context_ = context;
  }

  public static ContributorDao_ getInstance_(Context context) {
    if (instance_ == null) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        instance_ = new ContributorDao_(context.getApplicationContext());
        instance_.init_();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
      return instance_;
  }

  private void init_() {
      session = Session_.getInstance_(context_);
  }

}
