/*
 * Supplies one shared ActionPlanDao whose session comes from Session_. The first getInstance_ call
 * builds it from the application context, with the view-change notifier cleared during setup and
 * then restored. Later calls return that same object and ignore their context argument.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActionPlanDao_ extends ActionPlanDao {
  private Context context_;

  private static ActionPlanDao_ instance_;

  private ActionPlanDao_(Context context) {
    context_ = context;
  }

  public static ActionPlanDao_ getInstance_(Context context) {
    if (instance_ == null) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        instance_ = new ActionPlanDao_(context.getApplicationContext());
        instance_.init_();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
      return instance_;
  }

  private void init_() {
      session = Session_.getInstance_(context_);
  }

}
