/*
 * Keeps one PhotoMapper_, created on first request from the application context; init_ sets the
 * session and context that the download and the upload marking use.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.app.Session_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoMapper_ extends PhotoMapper {
  private Context context_;

  private PhotoMapper_(Context context) {
    context_ = context;
  }

  public static PhotoMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // The active OnViewChangedNotifier is set to null during creation and restored afterwards.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new PhotoMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    session = Session_.getInstance_(context_);
    context = context_;
  }

  private static PhotoMapper_ instance_;
}
