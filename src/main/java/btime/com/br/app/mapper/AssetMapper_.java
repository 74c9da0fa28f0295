/*
 * Lazily created singleton AssetMapper built around the application context. During construction,
 * the view-change notifier is swapped for null and then restored.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetMapper_ extends AssetMapper {
  private static AssetMapper_ instance_;
  private Context context_;

  private AssetMapper_(Context context) {
    context_ = context;
  }

  private void init_() {
    // Copies the stored application context into the inherited context field, so the mapper sees
    // it after construction.
    context = context_;
  }

  /**
   * The first call fixes the instance, and later calls ignore their context argument.
   */
  public static AssetMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new AssetMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }
}
