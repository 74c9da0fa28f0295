/*
 * Supplies one shared OrderApi, built lazily on the first call with the application context. init_
 * then copies that context into the inherited field used by error handling.
 */
package btime.com.br.core.api.order;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderApi_ extends OrderApi {
  private Context context_;
  private static OrderApi_ instance_;

  private OrderApi_(Context context) {
    context_ = context;
  }

  public static OrderApi_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new OrderApi_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    context = context_;
  }
}
