/*
 * getInstance_ builds a new DynamicQRCodeDao on every call, keeping the context exactly as passed,
 * and loads its session in the constructor. rebind swaps in another context and reloads the
 * session.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

public final class DynamicQRCodeDao_ extends DynamicQRCodeDao {
  private Context context_;

  private DynamicQRCodeDao_(Context context) {
    context_ = context;
      init_();
  }

  public static DynamicQRCodeDao_ getInstance_(Context context) {
    return new DynamicQRCodeDao_(context);
  }

  private void init_() {
      session = Session_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
