/*
 * Creates one PlaceMapper_ on first request from the application context and fills its company
 * mapper and three DAOs in init_ through their own getInstance_ calls; PlaceMapper itself keeps no
 * context.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.app.database.PlaceLevelDao_;
import btime.com.br.app.database.PlaceLevelValueDao_;
import btime.com.br.app.database.PlacesDao_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaceMapper_ extends PlaceMapper {
  private Context context_;

  private PlaceMapper_(Context context) {
    context_ = context;
  }

  public static PlaceMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // Swaps the current OnViewChangedNotifier for null while building, then restores the
      // previous one.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new PlaceMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    companyMapper = CompanyMapper_.getInstance_(context_);
    placesDao = PlacesDao_.getInstance_(context_);
    placeLevelDao = PlaceLevelDao_.getInstance_(context_);
    placeLevelValueDao = PlaceLevelValueDao_.getInstance_(context_);
  }

  private static PlaceMapper_ instance_;
}
