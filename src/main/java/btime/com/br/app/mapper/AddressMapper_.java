/*
 * Lazily created singleton AddressMapper built around the application context. During
 * construction, the view-change notifier is swapped for null and then restored.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressMapper_ extends AddressMapper {
  private static AddressMapper_ instance_;
  private Context context_;

  private AddressMapper_(Context context) {
    context_ = context;
  }

  private void init_() {
  }

  /**
   * The first call fixes the instance, and later calls ignore their context argument.
   */
  public static AddressMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new AddressMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }
}
