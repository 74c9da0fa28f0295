/*
 * Provides one ItemMapper_, created on first request from the application context; init_ copies
 * that context into the inherited context field that toItem uses to reach the main looper.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemMapper_ extends ItemMapper {
  private Context context_;

  private ItemMapper_(Context context) {
    context_ = context;
  }

  public static ItemMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // Swaps the current OnViewChangedNotifier for null during construction and restores the
      // previous one after init_.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new ItemMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    context = context_;
  }

  private static ItemMapper_ instance_;
}
