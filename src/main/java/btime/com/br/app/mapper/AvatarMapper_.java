/*
 * Lazily created singleton AvatarMapper built around the application context. During construction,
 * the view-change notifier is swapped for null and then restored.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AvatarMapper_ extends AvatarMapper {
  private static AvatarMapper_ instance_;
  private Context context_;

  private AvatarMapper_(Context context) {
    context_ = context;
  }

  private void init_() {
  }

  /**
   * The first call fixes the instance, and later calls ignore their context argument.
   */
  public static AvatarMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new AvatarMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }
}
