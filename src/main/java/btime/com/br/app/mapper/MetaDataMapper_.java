/*
 * Supplies one MetaDataMapper_, created on first request from the application context; init_ is
 * empty because the mapper has no dependencies.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MetaDataMapper_ extends MetaDataMapper {
  private Context context_;

  private MetaDataMapper_(Context context) {
    context_ = context;
  }

  public static MetaDataMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // The active OnViewChangedNotifier is cleared while the instance is built and put back
      // afterwards.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new MetaDataMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
  }

  private static MetaDataMapper_ instance_;
}
