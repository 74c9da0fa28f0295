/*
 * Keeps one process-wide MiniCrudApi, created lazily on the first request with the application
 * context and then handed to every caller. init_ copies that context into the inherited field that
 * the error paths read.
 */
package btime.com.br.core.api.minicruds;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MiniCrudApi_ extends MiniCrudApi {
  private Context context_;
  private static MiniCrudApi_ instance_;

  private MiniCrudApi_(Context context) {
    context_ = context;
  }

  public static MiniCrudApi_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new MiniCrudApi_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    context = context_;
  }
}
