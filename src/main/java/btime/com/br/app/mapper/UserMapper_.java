/*
 * Generated subclass that keeps one lazily created UserMapper per process and wires its
 * dependencies from the other mappers' and BaseDao's own singletons.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.app.database.BaseDao_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserMapper_ extends UserMapper {
  private Context context_;

  private UserMapper_(Context context) {
    context_ = context;
  }

  public static UserMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current OnViewChangedNotifier is cleared while the instance is built and restored
      // afterward; the application context is kept, so the singleton holds no shorter-lived
      // context.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new UserMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private static UserMapper_ instance_;

  private void init_() {
    addressMapper = AddressMapper_.getInstance_(context_);
    avatarMapper = AvatarMapper_.getInstance_(context_);
    baseDao = BaseDao_.getInstance_(context_);
    context = context_;
  }
}
