/*
 * Creates a RefundsPresenter wired with its refunds use case from a Context. rebind replaces the
 * Context and fetches the use case again.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.usecase.refunds.GetRefundsUseCase_;

public final class RefundsPresenter_ extends RefundsPresenter {
   private Context context_;
   
   private RefundsPresenter_(Context context) {
      context_ = context;
      init_();
   }

   public static RefundsPresenter_ getInstance_(Context context) {
      return new RefundsPresenter_(context);
   }

   private void init_() {
      getRefundsUseCase = GetRefundsUseCase_.getInstance_(context_);
   }

   public void rebind(Context context) {
      context_ = context;
      init_();
   }

}
