/*
 * Keeps one DocumentMapper_, created on first request from the application context so no
 * shorter-lived context is held; init_ has no dependencies to wire.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DocumentMapper_ extends DocumentMapper {
  private Context context_;

  private DocumentMapper_(Context context) {
    context_ = context;
  }

  public static DocumentMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current OnViewChangedNotifier is replaced by null while the instance is built and
      // initialised, and the previous one is restored afterwards.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new DocumentMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
  }

  private static DocumentMapper_ instance_;
}
