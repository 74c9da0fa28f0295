/*
 * Creates the single OrderMapper_ on first request from the application context and fills every
 * field of OrderMapper in init_ before handing it out.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.util.LocationController_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderMapper_ extends OrderMapper {
  private Context context_;

  private OrderMapper_(Context context) {
    context_ = context;
  }

  public static OrderMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // Clears the current OnViewChangedNotifier while building and restores the previous one
      // afterwards.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new OrderMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  /**
   * Each dependency comes from its own getInstance_ call with the same application context.
   * context is assigned last and is what toOrder uses to reach the main looper.
   */
  private void init_() {
    session = Session_.getInstance_(context_);
    customerMapper = CustomerMapper_.getInstance_(context_);
    serviceMapper = ServiceMapper_.getInstance_(context_);
    checkListMapper = CheckListMapper_.getInstance_(context_);
    addressMapper = AddressMapper_.getInstance_(context_);
    metaDataMapper = MetaDataMapper_.getInstance_(context_);
    assetMapper = AssetMapper_.getInstance_(context_);
    locationController = LocationController_.getInstance_(context_);
    snapshotMapper = SnapshotMapper_.getInstance_(context_);
    placeMapper = PlaceMapper_.getInstance_(context_);
    documentMapper = DocumentMapper_.getInstance_(context_);
    context = context_;
  }

  private static OrderMapper_ instance_;
}
