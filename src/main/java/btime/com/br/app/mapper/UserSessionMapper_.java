/*
 * Generated subclass that keeps one lazily created UserSessionMapper per process, built on the
 * application context.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserSessionMapper_ extends UserSessionMapper {
  private Context context_;
  
  private UserSessionMapper_(Context context) {
    context_ = context;
  }
  
  public static UserSessionMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current OnViewChangedNotifier is cleared during construction and restored afterward.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new UserSessionMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }
  
  private static UserSessionMapper_ instance_;
  
  /**
   * Empty because UserSessionMapper has no fields to inject.
   */
  private void init_() {
  }
  
}
