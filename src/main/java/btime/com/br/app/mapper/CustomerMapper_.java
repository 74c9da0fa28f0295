/*
 * Provides one shared CustomerMapper, created on first request. Its address, avatar, asset and
 * company mappers come from their own shared instances.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerMapper_ extends CustomerMapper {
  private static CustomerMapper_ instance_;
  private Context context_;

  private CustomerMapper_(Context context) {
    context_ = context;
  }

  public static CustomerMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new CustomerMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  /**
   * Every mapper toCustomer calls is assigned here, so the instance is complete before
   * getInstance_ returns it.
   */
  private void init_() {
    addressMapper = AddressMapper_.getInstance_(context_);
    avatarMapper = AvatarMapper_.getInstance_(context_);
    assetMapper = AssetMapper_.getInstance_(context_);
    companyMapper = CompanyMapper_.getInstance_(context_);
    context = context_;
  }
}
