/*
 * Provides a single InitCore per process, built on the application context, and fills its
 * coreSession and aboutDevice fields from their own singletons before returning it. Callers still
 * have to invoke init() to configure ApiClient.
 */
package btime.com.br.core.api;

import android.content.Context;

import btime.com.br.core.CoreSession_;
import btime.com.br.core.util.AboutDevice_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InitCore_
    extends InitCore {

  private static InitCore_ instance_;
  private Context context_;

  private InitCore_(Context context) {
    context_ = context;
  }

  public static InitCore_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new InitCore_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    // This is the same CoreSession_ instance the rest of the app gets, so the token saved through
    // it is the one the headers send.
    coreSession = CoreSession_.getInstance_(context_);
    aboutDevice = AboutDevice_.getInstance_(context_);
  }

}
