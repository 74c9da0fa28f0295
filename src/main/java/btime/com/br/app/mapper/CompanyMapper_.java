/*
 * Provides one shared CompanyMapper, created on first request, with its context field set to the
 * application context.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyMapper_ extends CompanyMapper {
  private static CompanyMapper_ instance_;
  private Context context_;

  private CompanyMapper_(Context context) {
    context_ = context;
  }

  /**
   * Later calls return the first instance whatever context they pass.
   */
  public static CompanyMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new CompanyMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    context = context_;
  }
}
